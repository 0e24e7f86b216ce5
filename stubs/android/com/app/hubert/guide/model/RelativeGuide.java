/* Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: a layout shown beside a highlight. */
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    /** Gravity.TOP puts the layout above the highlight, anything else below it. */
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
