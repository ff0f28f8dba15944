/*
 * Records freehand strokes: onTouchEvent builds a Path from down, move and up events, and draw
 * paints the stroke in progress on the canvas it is given and keeps that canvas. On up, the stroke
 * is drawn onto that canvas and added to a static list shared by every instance.
 */
package com.velreto.gwl.teacher.cn.photo.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.velreto.gwl.teacher.cn.photo.view.OperateView;

import java.util.ArrayList;
import java.util.List;

public class TuYaObject {
    private View view;
    public static final String PAGEAGE="com.velreto.gwl.teacher.cn.photo.model.TuYaObject";
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath;
    private Paint mBitmapPaint;
    private Paint mPaint;
    private DrawPath dp;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Static, so each call of the four-argument constructor replaces the list for all instances.
     */
    private static List<DrawPath> savePath;
    private static final float TOUCH_TOLERANCE = 4;

    private float mX, mY;


    public TuYaObject() {
    }

    public TuYaObject(Context context, int screenWidth, int screenHeight, View view) {
        this.view = view;
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(5);
        savePath = new ArrayList<>();
    }

    private void redrawOnBitmap(View view) {
        for (DrawPath drawPath : savePath) {
            // Replays every recorded stroke onto the last canvas passed to draw.
            mCanvas.drawPath(drawPath.path, drawPath.paint);
        }

        view.invalidate();// 刷新图像
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Moves under 4 px on both axes are skipped; from (10,10) to (12,15) dy is 5, so a curve
        // is added with (10,10) as control, ending at the midpoint (11,12.5).
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_up() {
        // Needs draw to have run first, since mCanvas is only set there, and needs a prior
        // ACTION_DOWN to create mPath and dp.
        mPath.lineTo(mX, mY);
        // commit the path to our offscreen
        mCanvas.drawPath(mPath, mPaint);
        // kill this so we don't double draw
        savePath.add(dp);
        // Clearing mPath stops draw from painting the finished stroke again.
        mPath = null;
    }

    /**
     * @param mCanvasParam 调用其他类提供的画布并绘制
     */
    public void draw(Canvas mCanvasParam) {
        this.mCanvas=mCanvasParam;

        if (mPath != null) {
            mCanvas.drawPath(mPath, mPaint);
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public boolean onTouchEvent(MotionEvent event, OperateView view) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();
                dp = new DrawPath();
                dp.path = mPath;
                dp.paint = mPaint;
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                break;
            // Other actions return without invalidating the view.
            default:
                return true;
        }
        view.invalidate();
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
