/*
 * Builds an AlertDialog around one or two NumberPicker wheels whose labels come from
 * String.valueOf of each option. The setters only store state; show builds fresh wheels from it
 * each time, refills the second wheel whenever the first one moves, and on OK stores the chosen
 * indexes and reports them to the listener with 0 as the third index.
 */
package com.velreto.gwl.teacher.cn.ui.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with one wheel per given option list. With linkage, the second list shown is the one at
 * the first wheel's position. The callers' third list is always null: there is no third wheel.
 */
public class OptionsPicker<T> {

    private final Context context;
    private String title;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private boolean linkage;
    /**
     * Index 0 is for the first wheel, index 1 for the second.
     */
    private final boolean[] cyclic = new boolean[2];
    /**
     * Initial positions before show, and the last confirmed positions after OK, so a later show
     * opens where the user left off.
     */
    private final int[] selected = new int[2];
    private OnOptionsSelectListener listener;

    public OptionsPicker(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.linkage = linkage;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker wheel1 = addWheel(layout);
        // The second wheel exists only when a second-level list was given.
        final NumberPicker wheel2 = options2 == null ? null : addWheel(layout);

        fill(wheel1, options1, selected[0], cyclic[0]);
        if (wheel2 != null) fill(wheel2, column2(selected[0]), selected[1], cyclic[1]);

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Moving the first wheel refills the second from the matching list and resets it
                // to the top entry.
                if (wheel2 != null) fill(wheel2, column2(newValue), 0, cyclic[1]);
            }
        });

        new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected[0] = wheel1.getValue();
                        // Without a second wheel the second index is reported as 0.
                        selected[1] = wheel2 == null ? 0 : wheel2.getValue();
                        if (listener != null) {
                            listener.onOptionsSelect(selected[0], selected[1], 0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private List<T> column2(int option1) {
        // Without linkage the first inner list is shown wherever the first wheel is; with linkage,
        // options2 [[a1, a2], [b1]] and index 1 shows [b1].
        return item(options2, linkage ? option1 : 0);
    }

    private static <E> E item(List<E> list, int index) {
        // A missing list or an index past the end gives null, which fill shows as a single blank
        // entry.
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus and raising the
        // keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row equally between the wheels.
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fill(NumberPicker wheel, List<T> items, int selected, boolean cyclic) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        // Keeps a one-entry array valid when there are no items; a real first item overwrites it.
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // Labels are cleared before the range changes, so old labels are never paired with a range
        // of a different length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // A saved index past the end is pulled back to the last entry; selected 5 over 3 items
        // gives 2.
        wheel.setValue(Math.min(selected, names.length - 1));
        // Set after the range, since changing the range can change the wheel's wrapping.
        wheel.setWrapSelectorWheel(cyclic);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }
}
