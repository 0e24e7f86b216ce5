/*
 * Draws each exchange record as an image row. Glide loads bigimgpath with the default placeholder,
 * and the text views get the product name, a price-and-time line and the state label.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.ExchangeRecordBean;

import java.util.List;

/**
 * Exchanged products (ExchangeRecordBean) of one tab; maxstae 0 待发货, 1 已发货, 2 已完成 is shown on
 * every row.
 */
public class ExchangeRecordAdapter extends BaseListAdapter<BaseListAdapter.Row> {
    static final String[] STATES = {"待发货", "已发货", "已完成"};
    int maxstae;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecordBean> list, int maxstae) {
        super(context, list, R.layout.item_image_record);
        this.maxstae = maxstae;
    }

    @Override
    void bind(Row holder, Object item) {
        ExchangeRecordBean bean = (ExchangeRecordBean) item;
        image(mContext, bean.bigimgpath, holder.iv_img);
        holder.tv_title.setText(bean.productname);
        holder.tv_sub.setText("￥" + bean.unitprice + "  " + bean.createtime);
        // Indexes STATES by the tab's maxstae, which must be 0 to 2; every row in one adapter
        // shows the same label.
        holder.tv_right.setText(STATES[maxstae]);
    }
}
