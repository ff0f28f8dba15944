/*
 * Gives each item in a two-column grid uneven left and right insets chosen by adapter position,
 * plus equal top and bottom insets.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ParityItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ParityItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Even positions get the wider gap on the left, odd positions on the right
        if ((index % 2) == 0) {
            // With spacing 4, even positions get 12 left and 4 right, and odd positions get 4 left
            // and 12 right.
            outRect.left = spacing*3;
            outRect.right = spacing;
        } else if ((index % 2) == 1) {
            outRect.left = spacing;
            outRect.right = spacing*3;
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
