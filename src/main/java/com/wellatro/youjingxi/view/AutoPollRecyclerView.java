package com.wellatro.youjingxi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself a little every frame between start() and stop(), along whichever axis its
 * layout manager scrolls.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long DELAY = 16;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 2);
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        postDelayed(poll, DELAY);
    }

    public void stop() {
        removeCallbacks(poll);
    }
}
