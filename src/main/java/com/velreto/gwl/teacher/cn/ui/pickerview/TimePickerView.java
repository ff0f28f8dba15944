/*
 * Builds an AlertDialog with year, month and day NumberPicker wheels that start from the stored
 * date. One listener on the year and month wheels resets the day wheel's upper bound to that
 * month's length. On OK the three values become a new Date at midnight, which is stored and passed
 * to the listener.
 */
package com.velreto.gwl.teacher.cn.ui.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog with year, month and day wheels; the day wheel follows the month's length.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context context;
    private String title;
    private boolean cyclic;
    /**
     * Default bounds for the year wheel; setRange replaces both.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private Date date = new Date();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // Clamps the start year into the range, so a date outside it opens at the nearest end of
        // the range.
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        final NumberPicker yearWheel = addWheel(layout, startYear, endYear, year);
        // Calendar months run from 0, wheel months from 1.
        final NumberPicker monthWheel = addWheel(layout, 1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day wheel's bound uses the clamped year, so it matches the year wheel's starting
        // value.
        final NumberPicker dayWheel = addWheel(layout, 1, daysOf(year, calendar.get(Calendar.MONTH) + 1),
                calendar.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Lowering the bound pulls a higher day down to it, so 31 becomes 30 when April is
                // chosen.
                dayWheel.setMaxValue(daysOf(yearWheel.getValue(), monthWheel.getValue()));
                // Applied again because changing the range can change the wheel's wrapping.
                dayWheel.setWrapSelectorWheel(cyclic);
            }
        };
        yearWheel.setOnValueChangedListener(monthLength);
        monthWheel.setOnValueChangedListener(monthLength);

        new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // Clearing zeroes the time fields, so the result is midnight of the chosen
                        // day.
                        picked.clear();
                        // The month is shifted back to Calendar's 0-based value.
                        picked.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
                        date = picked.getTime();
                        if (listener != null) {
                            listener.onTimeSelect(date);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 of the month lets getActualMaximum return the month's length, for example 29 for a
        // leap-year February and 28 otherwise.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private NumberPicker addWheel(LinearLayout layout, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // The value is set after min and max because NumberPicker keeps it inside that range.
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(cyclic);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
