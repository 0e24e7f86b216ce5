package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.RewardUserBean;

import java.util.List;

/**
 * Winners of all boxes (RewardUserBean) in the home page's auto-scrolling list, in the rows of
 * RewardBoxRecordAdapter. The looping layout manager wraps the list around.
 */
public class HomeOpenBoxRecordAdapter extends RecyclerView.Adapter<RewardBoxRecordAdapter.ViewHolder> {
    Context mContext;
    List<RewardUserBean> mList;

    public HomeOpenBoxRecordAdapter(Context context, List<RewardUserBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RewardBoxRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RewardBoxRecordAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_reward_bar, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RewardBoxRecordAdapter.ViewHolder holder, int position) {
        holder.show(mContext, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
