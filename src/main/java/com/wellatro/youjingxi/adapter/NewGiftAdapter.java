/*
 * Fills BaseListAdapter's shared item_record row with a coupon's name on the left and its amount
 * followed by 元 on the right. tv_sub is not set here.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.NewGiftBean;

import java.util.List;

/**
 * Coupons of the new-user gift dialog (MainActivity): name and amount.
 */
public class NewGiftAdapter extends BaseListAdapter<BaseListAdapter.Row> {

    public NewGiftAdapter(Context context, List<NewGiftBean> list) {
        super(context, list, R.layout.item_record);
    }

    @Override
    void bind(Row holder, Object item) {
        NewGiftBean bean = (NewGiftBean) item;
        holder.tv_title.setText(bean.volumename);
        holder.tv_right.setText(bean.volumemoney + "元");
    }
}
