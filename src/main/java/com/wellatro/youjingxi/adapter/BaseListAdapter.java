package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.wellatro.youjingxi.R;

import java.util.List;

/**
 * Common part of the list adapters: keeps the caller's list (callers refill it and notify), inflates
 * one row layout and keeps the row's holder in the view tag.
 */
abstract class BaseListAdapter<H> extends BaseAdapter {
    Context mContext;
    List mList;
    int mLayout;

    BaseListAdapter(Context context, List list, int layout) {
        mContext = context;
        mList = list;
        mLayout = layout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        H holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(mLayout, viewGroup, false);
            holder = holder(view);
            view.setTag(holder);
        } else {
            holder = (H) view.getTag();
        }
        bind(holder, mList.get(i));
        return view;
    }

    /** The rows of R.layout.item_record; adapters with their own row layout override this. */
    H holder(View view) {
        return (H) new Row(view);
    }

    abstract void bind(H holder, Object item);

    static void image(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_default).into(iv);
    }

    /**
     * Holder of R.layout.item_record (title, a line below it, a value on the right, an action
     * button that starts hidden) and of R.layout.item_image_record (an image beside the first three).
     */
    static class Row extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_sub;
        TextView tv_right;
        TextView tv_action;

        Row(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_sub = view.findViewById(R.id.tv_sub);
            tv_right = view.findViewById(R.id.tv_right);
            tv_action = view.findViewById(R.id.tv_action);
        }
    }
}
