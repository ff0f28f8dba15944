/*
 * Gives RecyclerView items horizontal and vertical offsets from their adapter position, in a
 * pattern that repeats every three positions.
 */
package com.velreto.gwl.teacher.cn.activity.home.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        parent.getAdapter().getItemCount();

        // Position 0 leaves outRect untouched, so the first item gets no spacing; every other item
        // also gets top and bottom offsets equal to spacing.
        if (position != 0) {
            switch (position % 3) {
                // With spacing 8, position 4 lands in case 1 and gets left 24 and right 8, while
                // position 3 gets 24 on both sides.
                case 0:
                    outRect.left = spacing * 3;
                    outRect.right = spacing * 3;
                    break;
                case 1:
                    outRect.left = spacing * 3;
                    outRect.right = spacing;
                    break;
                case 2:
                    outRect.left = spacing;
                    outRect.right = spacing * 3;
                    break;
            }

            outRect.top = outRect.bottom = spacing;
        }
    }
}
