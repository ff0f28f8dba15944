/*
 * Sizes an image view to the full available width and to a height that keeps the drawable's aspect
 * ratio. With no drawable it falls back to normal ImageView measuring.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 按图片宽高比根据可用宽度计算高度的ImageView
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = this.getDrawable();

        if(d != null){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height ignores the height spec: width 1080 with a 400x300 drawable gives
            // ceil(1080*300/400) = 810.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
