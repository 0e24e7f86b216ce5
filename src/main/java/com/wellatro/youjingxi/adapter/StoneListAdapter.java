package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.View;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.TakeGreenStoneActivity;
import com.wellatro.youjingxi.bean.StoneBean;

import java.util.List;

/**
 * Red packets (StoneBean) of one TakeGreenStoneActivity tab: state 1 can be taken ("立即领取"),
 * state 2 must be unlocked ("解锁"), state 3 are taken (no button). The button hands the packet's
 * order number and its own label to TakeGreenStoneActivity.checkHB.
 */
public class StoneListAdapter extends BaseListAdapter<BaseListAdapter.Row> {
    int state;

    public StoneListAdapter(Context context, List list, int state) {
        super(context, list, R.layout.item_record);
        this.state = state;
    }

    @Override
    void bind(Row holder, Object item) {
        StoneBean bean = (StoneBean) item;
        holder.tv_title.setText(bean.title);
        holder.tv_sub.setText(bean.createtime);
        holder.tv_right.setText(bean.hufeiprice + "元");
        if (state == 1 || state == 2) {
            holder.tv_action.setVisibility(View.VISIBLE);
            holder.tv_action.setText(state == 1 ? "立即领取" : "解锁");
            holder.tv_action.setOnClickListener(v -> ((TakeGreenStoneActivity) mContext)
                    .checkHB(bean.orderno, holder.tv_action.getText().toString()));
        }
    }
}
