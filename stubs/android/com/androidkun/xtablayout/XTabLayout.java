/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry here serves: a horizontal,
 * scrollable strip of text tabs with an indicator under the selected one, optionally tied to a ViewPager.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Selecting a tab, by a tap, by addTab on the first tab or by a page change, restyles the old and
 * new tab, scrolls to the new one, redraws the indicator in dispatchDraw and notifies the
 * listener. Colors are fixed and the XML attributes only reach HorizontalScrollView, unlike
 * XTabLayout, which reads its xTab attributes for colors, indicator and mode.
 */
public class XTabLayout extends HorizontalScrollView {
    private static final int SELECTED = 0xFFED2100, NORMAL = 0xFF484848;
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private Tab selected;
    private OnTabSelectedListener listener;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator.setColor(SELECTED);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, 0, pad, 0);
        tab.view.setOnClickListener(v -> selectTab(tab));
        return tab;
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        style(tab, false);
        if (selected == null) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Makes one tab per page title of the pager's adapter and keeps the selection and the current page in step. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        if (pager.getCurrentItem() < tabs.size()) {
            selectTab(tabs.get(pager.getCurrentItem()));
        }
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(pager));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size()) {
                    selectTab(tabs.get(position));
                }
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab old = selected;
        selected = tab;
        if (old != null && old != tab) {
            style(old, false);
        }
        style(tab, true);
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        invalidate();
        if (listener == null) {
            return;
        }
        if (old == tab) {
            listener.onTabReselected(tab);
        } else {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
    }

    private void style(Tab tab, boolean on) {
        tab.view.setTextColor(on ? SELECTED : NORMAL);
        tab.view.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            View v = selected.view;
            float h = 2 * getResources().getDisplayMetrics().density;
            int x = strip.getLeft();
            canvas.drawRect(x + v.getLeft() + v.getPaddingLeft(), getHeight() - h, x + v.getRight() - v.getPaddingRight(), getHeight(), indicator);
        }
    }

    public static class Tab {
        private TextView view;
        private Object tag;
        private int position;

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Shows the page of the selected tab. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager pager;

        public ViewPagerOnTabSelectedListener(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            pager.setCurrentItem(tab.position);
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
