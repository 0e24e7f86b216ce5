/*
 * Lays out adapter items left to right in a single row and scrolls it horizontally.
 * onLayoutChildren fills from x = 0 until the width is covered. scrollHorizontallyBy asks fill to
 * add the items coming in at the exposed edge, shifts all children by the scroll, then recycles
 * those wholly off screen. The child order always matches left-to-right order, because addAt
 * appends at the right and inserts at index 0 on the left. With looping on, the next position
 * after the last item is 0, and the one before 0 is the last.
 */
package com.wellatro.youjingxi.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row; with looping on, the first item follows the last one, so the row never ends.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The pre-layout pass is skipped, so no predictive item animations are laid out.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        // Items are added until the right edge reaches the width; with a width of 1080 and items
        // 300 wide, positions 0 to 3 are placed (the fourth ends at 1200).
        for (int i = 0; i < getItemCount() && left < getWidth(); i++) {
            left = getDecoratedRight(addAt(recycler, i, true, left));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // fill reads the first or last child, so an empty row must not reach it.
        if (getChildCount() == 0) {
            return 0;
        }
        dx = fill(dx, recycler);
        offsetChildrenHorizontal(-dx);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // A view whose edge lies exactly on 0 or on the width is still kept.
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }

    /** Adds the views that come into sight; the distance that can be scrolled. */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        int count = getItemCount();
        // A positive dx moves the content left, so new items enter at the right.
        while (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            // Stop once the last item, after the shift, still reaches the width: a right edge of
            // 1200 with dx 100 gives 1100 ≥ 1080.
            if (getDecoratedRight(last) - dx >= getWidth()) {
                break;
            }
            int position = getPosition(last) + 1;
            if (position == count) {
                if (!looperEnable) {
                    // Without looping the scroll is cut to what the last item still extends past
                    // the width; a right edge of 1150 allows 70, and a flush edge allows 0.
                    return Math.max(0, getDecoratedRight(last) - getWidth());
                }
                position = 0;
            }
            // A zero-width item would never cover the gap, so the loop stops instead of adding
            // views forever.
            if (getDecoratedMeasuredWidth(addAt(recycler, position, true, getDecoratedRight(last))) == 0) {
                break;
            }
        }
        while (dx < 0) {
            View first = getChildAt(0);
            if (getDecoratedLeft(first) - dx <= 0) {
                break;
            }
            int position = getPosition(first) - 1;
            if (position < 0) {
                if (!looperEnable) {
                    // The result is the first item's left edge when it is negative; a left edge of
                    // -50 gives -50, bringing that item flush to 0.
                    return Math.min(0, getDecoratedLeft(first));
                }
                position = count - 1;
            }
            if (getDecoratedMeasuredWidth(addAt(recycler, position, false, getDecoratedLeft(first))) == 0) {
                break;
            }
        }
        return dx;
    }

    /** Lays out the item at the end of the row from edge on, or at its start up to edge. */
    private View addAt(RecyclerView.Recycler recycler, int position, boolean atEnd, int edge) {
        View view = recycler.getViewForPosition(position);
        // Index -1 appends after all children and 0 inserts before them, keeping child order equal
        // to screen order.
        addView(view, atEnd ? -1 : 0);
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        // At the start, the item ends at the edge; a 300-wide item with an edge of 200 spans -100
        // to 200.
        int left = atEnd ? edge : edge - width;
        layoutDecorated(view, left, 0, left + width, getDecoratedMeasuredHeight(view));
        return view;
    }
}
