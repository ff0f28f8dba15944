/*
 * Item decoration that gives every item the same spacing on all four sides, so two neighbouring
 * items end up twice the spacing apart.
 */
package com.velreto.gwl.teacher.cn.activity.course.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels, since Rect offsets are pixel values.
     */
    int spacing;

    public GridSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = spacing;
        }
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
