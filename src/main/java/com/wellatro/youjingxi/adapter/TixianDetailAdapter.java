/*
 * Fills the shared item_record row with a withdrawal record: remake as the title, createtime below
 * it, and txmoney followed by 元 on the right. Nothing else is bound.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.TixianDetailBean;

import java.util.List;

/**
 * Withdrawal records (TixianDetailBean): status text, time and amount.
 */
public class TixianDetailAdapter extends BaseListAdapter<BaseListAdapter.Row> {

    public TixianDetailAdapter(Context context, List list) {
        super(context, list, R.layout.item_record);
    }

    @Override
    void bind(Row holder, Object item) {
        TixianDetailBean bean = (TixianDetailBean) item;
        holder.tv_title.setText(bean.remake);
        holder.tv_sub.setText(bean.createtime);
        holder.tv_right.setText(bean.txmoney + "元");
    }
}
