/*
 * Horizontal bar view: callers set max and progress, each setter schedules a redraw, and onDraw
 * fills a rectangle from the left edge in proportion to progress over max.
 */
package com.velreto.gwl.teacher.cn.plugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording progress bar, filled from the left by progress / max.
 */
public class ProgressView extends View {

    private final Paint paint = new Paint();
    private int max;
    private int progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4E4E);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With max at zero or below nothing is drawn, which also keeps the division away from
        // zero.
        if (max > 0) {
            // Progress above max is capped so the bar never passes the right edge; width 300,
            // progress 30 and max 60 fill 150 pixels.
            canvas.drawRect(0, 0, getWidth() * Math.min(progress, max) / (float) max, getHeight(), paint);
        }
    }
}
