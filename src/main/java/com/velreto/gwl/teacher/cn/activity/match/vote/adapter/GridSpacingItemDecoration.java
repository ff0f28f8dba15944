/*
 * Sets per-item offsets for a grid RecyclerView from one spacing value, choosing left and right by
 * the item's column.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int spacing;

  public GridSpacingItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    // two columns: the outer edge of each column gets three times the spacing
    int column = position % 2;
    // With spacing 8, position 4 is column 0 and gets left 24 and right 8, while position 5 gets
    // left 8 and right 24. NO_POSITION (-1) gives column -1, so only top and bottom are set.
    if (column == 0) {
      outRect.left = this.spacing * 3;
      outRect.right = this.spacing;
    } else if (column == 1) {
      outRect.left = this.spacing;
      outRect.right = this.spacing * 3;
    }
    outRect.top = this.spacing;
    outRect.bottom = this.spacing;
  }
}
