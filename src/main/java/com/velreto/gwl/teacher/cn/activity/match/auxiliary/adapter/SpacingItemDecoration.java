/*
 * Gives every item the same insets whatever its position: three spacings on each side and two
 * above and below.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing*3;
        outRect.right = spacing*3;
        // Vertical insets of neighbouring items add up, so two rows sit four spacings apart, for
        // example 16 pixels for spacing 4.
        outRect.bottom = spacing*2;
        outRect.top = spacing*2;
    }
}
