/*
 * Lists MessageBean items through BaseListAdapter. holder() builds a ViewHolder that looks up the
 * four views of item_message, and bind() fills them for each row with title, text, time and
 * picture.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.MessageBean;

import java.util.List;

/**
 * Messages (MessageBean) in the rows MessageActivity also uses (R.layout.item_message).
 */
public class MessageAdapter extends BaseListAdapter<MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context, List<MessageBean> list) {
        super(context, list, R.layout.item_message);
    }

    @Override
    ViewHolder holder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bind(ViewHolder holder, Object item) {
        MessageBean bean = (MessageBean) item;
        holder.tv_title.setText(bean.title);
        holder.tv_content.setText(bean.msg);
        holder.tv_time.setText(bean.createtime);
        // The picture goes through BaseListAdapter's image() helper with the adapter's context, as
        // in the other adapters.
        image(mContext, bean.imgpath, holder.iv_message);
    }

    /**
     * Holds the row's four views as found in item_message. bind() writes only to these fields.
     */
    static class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_message;

        ViewHolder(View view) {
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            tv_time = view.findViewById(R.id.tv_time);
            iv_message = view.findViewById(R.id.iv_message);
        }
    }
}
