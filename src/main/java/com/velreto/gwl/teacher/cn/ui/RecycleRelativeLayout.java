/*
 * A RelativeLayout with no behaviour of its own: all three constructors and onMeasure pass
 * straight through to the RelativeLayout implementation.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecycleRelativeLayout extends RelativeLayout {


    public RecycleRelativeLayout(Context context) {
        super(context);
    }

    public RecycleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
