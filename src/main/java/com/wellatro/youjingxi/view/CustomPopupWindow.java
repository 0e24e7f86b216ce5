/*
 * Builds a CustomPopupWin from a layout resource. The Builder collects context, layout, size,
 * focus, outside-touch and animation settings, and builder() passes itself to the private
 * constructor, which inflates the layout and applies them. The context and layout must be set
 * before builder(), since the constructor inflates from them at once.
 */
package com.wellatro.youjingxi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A popup built from a layout with {@link Builder}, shown over a screen's layout.
 */
public class CustomPopupWindow extends CustomPopupWin {
    private final Context context;

    private CustomPopupWindow(Builder builder) {
        // Inflated with no parent, so the root's layout params are not applied; the popup's size
        // comes only from width and height.
        super(LayoutInflater.from(builder.context).inflate(builder.contentViewId, null), builder.width, builder.height);
        context = builder.context;
        setFocusable(builder.focus);
        setOutsideTouchable(builder.outsideCancel);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(builder.animationStyle);
    }

    /** Shows the popup over the given layout (inflated only to stand for the screen's window). */
    public CustomPopupWindow showAtLocation(int parentLayoutId, int gravity, int x, int y) {
        showAtLocation(LayoutInflater.from(context).inflate(parentLayoutId, null), gravity, x, y);
        return this;
    }

    public View getItemView(int viewId) {
        return getContentView().findViewById(viewId);
    }

    public static class Builder {
        private Context context;
        /**
         * Unset ints stay 0, so a width or height left unset gives a zero-sized popup, and
         * animation style 0 turns animations off.
         */
        private int contentViewId, width, height, animationStyle;
        /**
         * Both default to false: the popup is not focusable and is not dismissed by outside
         * touches unless set.
         */
        private boolean focus, outsideCancel;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int layoutId) {
            contentViewId = layoutId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Focus lets the popup's window take key events, which CustomPopupWin needs to route Back
         * to its listener.
         */
        public Builder setFouse(boolean focus) {
            this.focus = focus;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            animationStyle = style;
            return this;
        }

        /**
         * Each call makes a new popup from the current settings, so one Builder can make several.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
