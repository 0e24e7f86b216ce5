/*
 * Shows RewardUserBean rows through BaseListAdapter with layout_reward_bar. The drawing lives in
 * ViewHolder.show, so this list adapter and HomeOpenBoxRecordAdapter's RecyclerView share one
 * binding path.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.RewardUserBean;

import java.util.List;

/**
 * Winners of a box (RewardUserBean): avatar, message and prize picture, in the row of the home
 * page's winner bar (R.layout.layout_reward_bar). HomeOpenBoxRecordAdapter shows the same rows.
 */
public class RewardBoxRecordAdapter extends BaseListAdapter<RewardBoxRecordAdapter.ViewHolder> {

    public RewardBoxRecordAdapter(Context context, List list) {
        super(context, list, R.layout.layout_reward_bar);
    }

    @Override
    ViewHolder holder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bind(ViewHolder holder, Object item) {
        holder.show(mContext, (RewardUserBean) item);
    }

    /**
     * Extends RecyclerView.ViewHolder so that HomeOpenBoxRecordAdapter can use it as its
     * RecyclerView holder. Here it also serves as BaseListAdapter's holder type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_msg;
        ImageView iv_img;

        ViewHolder(View view) {
            super(view);
            iv_header = view.findViewById(R.id.iv_header);
            tv_msg = view.findViewById(R.id.tv_msg);
            iv_img = view.findViewById(R.id.iv_img);
        }

        /**
         * Takes the context as an argument because this static class has no adapter context. It
         * loads the avatar and prize images through BaseListAdapter's image helper.
         */
        void show(Context context, RewardUserBean bean) {
            image(context, bean.noticeheadimgur, iv_header);
            tv_msg.setText(bean.noticeMsg);
            image(context, bean.noticebigimgpath, iv_img);
        }
    }
}
