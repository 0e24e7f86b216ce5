package com.wellatro.youjingxi.adapter;

import android.content.Context;

import java.util.List;

/**
 * Free blind boxes (MagicBoxBean, FragmentFree): the rows of MagicAdapter, with "免费抽" in place
 * of the price.
 */
public class FreeAdapter extends MagicAdapter {

    public FreeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    void bind(Row holder, Object item) {
        super.bind(holder, item);
        holder.tv_right.setText("免费抽");
    }
}
