package com.velreto.gwl.teacher.cn.activity.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLayoutManager extends GridLayoutManager {
    // Measures to the full available width and the height of the first item
    @Override
    public void a(RecyclerView.o recycler, RecyclerView.s state, int widthSpec, int heightSpec) {
        View itemView = recycler.c(0);
        if (itemView != null) {
            a(itemView, widthSpec, heightSpec);
            int measureWidth = View.MeasureSpec.getSize(widthSpec);
            int measureHeight = itemView.getMeasuredHeight();
            f(measureWidth, measureHeight);
        }

    }

    protected MyLayoutManager() {
        super(null, 0);
    }


}
