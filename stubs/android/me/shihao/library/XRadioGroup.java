/*
 * Stand-in for XRadioGroup (me.shihao.library), which no registry here serves: a LinearLayout that keeps
 * one RadioButton checked among all those inside it, nested layouts included.
 */
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class XRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    private void watch(View v) {
        if (v instanceof RadioButton) {
            RadioButton button = (RadioButton) v;
            button.setOnCheckedChangeListener(this::onChecked);
            onChecked(button, button.isChecked());
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void onChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked || button.getId() == checkedId) {
            return;
        }
        View old = checkedId == View.NO_ID ? null : findViewById(checkedId);
        checkedId = button.getId();
        if (old instanceof RadioButton) {
            ((RadioButton) old).setChecked(false);
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }
}
