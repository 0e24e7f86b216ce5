/*
 * Stand-in for SmartRefreshLayout 1.0.x, which no registry here serves: a container of one content view
 * (from XML). Pulling it down past the header's height refreshes; pulling it up where the content can scroll
 * no further loads more; finishRefresh / finishLoadmore end that state.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * drag() moves the content and both text bars by half the finger's travel, and release() either
 * settles at one bar height and calls the listener or springs back. finish() then returns to idle
 * after the delay. XML attributes only reach FrameLayout, unlike SmartRefreshLayout, which reads
 * its srl attributes and takes pluggable headers and footers.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int barHeight;
    private final int touchSlop;
    private View content;
    private TextView header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true;
    private int state = IDLE;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;
    private float downY, offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = addBar(Gravity.TOP);
        footer = addBar(Gravity.BOTTOM);
        move(0);
    }

    private TextView addBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private void move(float y) {
        offset = y;
        content.setTranslationY(y);
        header.setTranslationY(y - barHeight);
        footer.setTranslationY(y + barHeight);
        header.setText(state == REFRESHING ? "正在刷新..." : y >= barHeight ? "释放立即刷新" : "下拉可以刷新");
        footer.setText(state == LOADING ? "正在加载..." : -y >= barHeight ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    /** Follows a gesture; true while it is a pull this layout handles. */
    private boolean drag(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && state == IDLE && Math.abs(dy) > touchSlop && (dy > 0
                        ? enableRefresh && refreshListener != null && !content.canScrollVertically(-1)
                        : enableLoadmore && loadmoreListener != null && !content.canScrollVertically(1))) {
                    pull = dy > 0 ? 1 : -1;
                    downY = e.getY();
                    dy = 0;
                }
                if (pull != 0) {
                    move(pull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    release();
                }
                pull = 0;
                break;
        }
        return pull != 0;
    }

    private void release() {
        if (pull > 0 && offset >= barHeight) {
            state = REFRESHING;
            move(barHeight);
            refreshListener.onRefresh(this);
        } else if (pull < 0 && -offset >= barHeight) {
            state = LOADING;
            move(-barHeight);
            loadmoreListener.onLoadmore(this);
        } else {
            move(0);
        }
    }

    /**
     * The content jumps straight back to its place, unlike SmartRefreshLayout, which scrolls it
     * back with an animation.
     */
    private RefreshLayout finish(int from, int delayed) {
        postDelayed(() -> {
            if (state == from) {
                state = IDLE;
                move(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        return finish(LOADING, delayed);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }
}
