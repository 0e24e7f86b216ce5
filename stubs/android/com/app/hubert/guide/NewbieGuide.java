/*
 * Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: shows its pages one after
 * the other as a dark overlay over the activity with holes at the highlighted views and each highlight's
 * layout beside it; a tap goes to the next page. A label's guide shows once.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder collects pages, and show() adds one full-screen Overlay per page to the activity's
 * content view, where a tap removes it and shows the next. Each Overlay inflates one layout per
 * highlight, lays it out above or below the hole, and draws the dark layer with the holes cleared.
 * Unlike NewbieGuide, this offers no always-show option, show count or guide listener.
 */
public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            if (sp.getBoolean(label, false)) {
                return;
            }
            sp.edit().putBoolean(label, true).apply();
            showPage(0);
        }

        private void showPage(int i) {
            if (i >= pages.size()) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            Overlay overlay = new Overlay(activity, pages.get(i));
            overlay.setOnClickListener(v -> {
                content.removeView(overlay);
                showPage(i + 1);
            });
            content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private static class Overlay extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GuidePage page;

        Overlay(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            for (HighLight h : page.highLights) {
                addView(LayoutInflater.from(context).inflate(h.relativeGuide.layout, this, false));
            }
        }

        private RectF rect(HighLight h) {
            int[] at = new int[2], own = new int[2];
            h.view.getLocationInWindow(at);
            getLocationInWindow(own);
            float left = at[0] - own[0] - h.padding, top = at[1] - own[1] - h.padding;
            return new RectF(left, top, left + h.view.getWidth() + 2 * h.padding, top + h.view.getHeight() + 2 * h.padding);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            for (int i = 0; i < page.highLights.size(); i++) {
                HighLight h = page.highLights.get(i);
                RectF hole = rect(h);
                View guide = getChildAt(i);
                int w = guide.getMeasuredWidth(), gh = guide.getMeasuredHeight();
                int x = (int) Math.max(0, Math.min(hole.left, getWidth() - w));
                int y = (int) (h.relativeGuide.gravity == Gravity.TOP ? hole.top - gh : hole.bottom);
                guide.layout(x, y, x + w, y + gh);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xB3000000);
            for (HighLight h : page.highLights) {
                canvas.drawRoundRect(rect(h), h.round, h.round, clear);
            }
            canvas.restoreToCount(layer);
        }
    }
}
