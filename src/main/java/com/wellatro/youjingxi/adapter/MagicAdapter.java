package com.wellatro.youjingxi.adapter;

import android.content.Context;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.MagicBoxBean;

import java.util.List;

/**
 * Blind boxes (MagicBoxBean): picture, name, draws, product count, prize range and price. Taps are
 * handled by the callers' item click listeners.
 */
public class MagicAdapter extends BaseListAdapter<BaseListAdapter.Row> {

    public MagicAdapter(Context context, List list) {
        super(context, list, R.layout.item_image_record);
    }

    @Override
    void bind(Row holder, Object item) {
        MagicBoxBean bean = (MagicBoxBean) item;
        image(mContext, bean.bigimgpath, holder.iv_img);
        holder.tv_title.setText(bean.boxname);
        holder.tv_sub.setText(bean.opennumber + "人已抽  共" + bean.boxnumber + "款商品  " + bean.minmoney + "~" + bean.maxmoney + "元");
        holder.tv_right.setText(bean.unitprice + "魔石");
    }
}
