/*
 * Single-span grid layout manager that measures the RecyclerView itself from its first item rather
 * than from all of its items.
 */
package com.velreto.gwl.teacher.cn.activity.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLayoutManager extends GridLayoutManager {
    // Measures to the full available width and the height of the first item
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With no items there is no view to measure, so the default measuring is used.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View itemView = recycler.getViewForPosition(0);
        if (itemView != null) {
            measureChild(itemView, widthSpec, heightSpec);
            // Width is taken as the spec's size whatever its mode.
            int measureWidth = View.MeasureSpec.getSize(widthSpec);
            int measureHeight = itemView.getMeasuredHeight();
            setMeasuredDimension(measureWidth, measureHeight);
        }

    }

    protected MyLayoutManager() {
        // Span count 1 gives one item per row.
        super(null, 1);
    }


}
