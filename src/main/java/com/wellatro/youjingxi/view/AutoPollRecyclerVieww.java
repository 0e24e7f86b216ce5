package com.wellatro.youjingxi.view;

import android.content.Context;
import android.util.AttributeSet;

/** The car screen's name for {@link AutoPollRecyclerView}. */
public class AutoPollRecyclerVieww extends AutoPollRecyclerView {

    public AutoPollRecyclerVieww(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
