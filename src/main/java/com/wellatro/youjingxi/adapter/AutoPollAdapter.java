package com.wellatro.youjingxi.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.CarRcordBean;

import java.util.List;

/**
 * Records (CarRcordBean: nickname and title) of CarActivity's self-scrolling list. It reports an
 * endless count and repeats the records, so the scrolling never reaches an end.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<BaseListAdapter.Row> {
    List mList;

    public AutoPollAdapter(List list) {
        mList = list;
    }

    @Override
    public BaseListAdapter.Row onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseListAdapter.Row(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseListAdapter.Row holder, int position) {
        CarRcordBean bean = (CarRcordBean) mList.get(position % mList.size());
        holder.tv_title.setText(bean.nickname);
        holder.tv_sub.setText(bean.title);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
