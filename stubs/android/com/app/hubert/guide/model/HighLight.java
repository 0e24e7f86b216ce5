/* Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: a view left uncovered by a guide page. */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    public final View view;
    public final int round;
    public final int padding;
    public final RelativeGuide relativeGuide;

    HighLight(View view, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    /** Every shape is drawn as a rectangle with corners of radius round. */
    public enum Shape {
        RECTANGLE
    }
}
