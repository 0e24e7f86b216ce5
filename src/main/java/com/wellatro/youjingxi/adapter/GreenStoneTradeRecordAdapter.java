package com.wellatro.youjingxi.adapter;

import android.content.Context;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.StoneTradeRecordBean;

import java.util.List;

/**
 * Green-stone records (StoneTradeRecordBean) of one tab: maxstae 1 buy and 2 recycle add stones,
 * 3 open box spends them, which sets the sign of the amount.
 */
public class GreenStoneTradeRecordAdapter extends BaseListAdapter<BaseListAdapter.Row> {
    int maxstae;

    public GreenStoneTradeRecordAdapter(Context context, List list, int maxstae) {
        super(context, list, R.layout.item_record);
        this.maxstae = maxstae;
    }

    @Override
    void bind(Row holder, Object item) {
        StoneTradeRecordBean bean = (StoneTradeRecordBean) item;
        holder.tv_title.setText(bean.title);
        holder.tv_sub.setText(bean.createtime);
        holder.tv_right.setText((maxstae == 3 ? "-" : "+") + bean.msmoney);
    }
}
