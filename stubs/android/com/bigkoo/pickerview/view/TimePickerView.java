/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a date picker
 * dialog that hands the chosen day (at the time of day it was opened) to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            c.set(year, month, day);
            listener.onTimeSelect(c.getTime(), view);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
