/*
 * Builds a bottom tab in code as a vertical pair: a 24 dp icon over an 11 sp title. The owner sets
 * the title, index and both drawables, and calls setSelectedButton to swap the icon and title
 * colour. A tap passes the stored index to MainActivity.setFragmentShow. The click casts the
 * context, so the view must live in a MainActivity.
 */
package com.wellatro.youjingxi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.youjingxi.activity.MainActivity;

/**
 * A bottom tab of MainActivity: an icon over a title. A tap shows the tab's fragment.
 */
public class NativeTabButton extends LinearLayout {
    /**
     * These are the title colours for the selected and the unselected states.
     */
    private static final int COLOR_SELECTED = 0xFFFF5A3C, COLOR_UNSELECTED = 0xFF888888;

    private final ImageView icon;
    private final TextView title;
    private Drawable selectedImage, unselectedImage;
    private int index;

    public NativeTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The icon side is 24 dp in pixels, so 72 px at density 3.0.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(11);
        title.setTextColor(COLOR_UNSELECTED);
        addView(title);
        setOnClickListener(v -> ((MainActivity) getContext()).setFragmentShow(index));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelectedImage(Drawable drawable) {
        selectedImage = drawable;
    }

    /**
     * The unselected drawable is also shown right away, so a tab looks unselected until
     * setSelectedButton is called.
     */
    public void setUnselectedImage(Drawable drawable) {
        unselectedImage = drawable;
        icon.setImageDrawable(drawable);
    }

    public void setSelectedButton(boolean selected) {
        // A drawable that was never set is null here, which leaves the icon empty.
        icon.setImageDrawable(selected ? selectedImage : unselectedImage);
        title.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }
}
