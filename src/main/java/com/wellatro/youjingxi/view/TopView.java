package com.wellatro.youjingxi.view;

import android.view.View;
import android.widget.TextView;

/**
 * A screen's top bar as BaseActivity wires it: the back view closes the screen, the right view's click
 * goes to the screen's onClickEvent. Any of them may be null.
 */
public class TopView {
    public final View back;
    public final View right;

    public TopView(View back, TextView title) {
        this(back, title, null);
    }

    public TopView(View back, TextView title, View right) {
        this.back = back;
        this.right = right;
    }
}
