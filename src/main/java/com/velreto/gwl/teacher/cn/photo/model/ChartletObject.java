package com.velreto.gwl.teacher.cn.photo.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A sticker image placed by three matrices. curentMatrix is what draw uses, savedMatrix holds a
 * snapshot, and gestureMatrix collects the moves of a gesture.
 */
public class ChartletObject {
    public static final String PAGEAGE="com.velreto.gwl.teacher.cn.photo.model.ChartletObject";
    private Bitmap bitmap;
    // 用于图片缩放，移动
    //备份的矩阵
    private Matrix savedMatrix = new Matrix();
    //当前的矩阵
    private Matrix curentMatrix = new Matrix();
    //移动时改变矩阵
    private Matrix gestureMatrix = new Matrix();

    /**
     * 用当前矩阵绘制贴图
     */
    public void draw(Canvas canvas, Paint paint) {
        // bitmap must be set with setBitmap before this is called.
        canvas.drawBitmap(bitmap, curentMatrix, paint);
    }

    /**
     * @return 贴图图片
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @return 贴图当前的Matrix
     */
    public Matrix getCurentMatrix() {
        return curentMatrix;
    }

    /**
     * @return 移动时改变的Matrix
     */
    public Matrix getGestureMatrix() {
        return gestureMatrix;
    }

    /**
     * 获取贴图当前的区域
     *
     * @param bitmapParam 当前的贴图
     * @return 返回的矩形
     */
    public Rect getRect(Bitmap bitmapParam) {
        // 取得x,y轴缩放倍数及横纵向平移像素
        float[] values = new float[9];
        // Maps the bitmap's top-left (0,0) and bottom-right (w,h) corners through curentMatrix and
        // truncates them to int. For example, scale 2 and translate (10,20) on a 100x50 bitmap
        // give left 10, top 20, right 210, bottom 120. Only these two corners are used, so under
        // rotation right can be less than left.
        curentMatrix.getValues(values);
        // 左上角为原点坐标系，右边方向为X正轴方向，下边方向为Y正轴方向
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        float x1 = values[0] * bitmapParam.getWidth() + values[1] * 0 + values[2];
        float y1 = values[3] * bitmapParam.getWidth() + values[4] * 0 + values[5];
        float x2 = values[0] * 0 + values[1] * bitmapParam.getHeight() + values[2];
        float y2 = values[3] * 0 + values[4] * bitmapParam.getHeight() + values[5];
        float x3 = values[0] * bitmapParam.getWidth() + values[1] * bitmapParam.getHeight() + values[2];
        float y3 = values[3] * bitmapParam.getWidth() + values[4] * bitmapParam.getHeight() + values[5];
        Rect rect = new Rect();
        rect.left = (int) x0;
        rect.top = (int) y0;
        rect.right = (int) x3;
        rect.bottom = (int) y3;
        return rect;
    }

    /**
     * @return 贴图保存的矩阵
     */
    public Matrix getSavedMatrix() {
        return savedMatrix;
    }

    /**
     * 在 gestureMatrix 上追加平移
     *
     * @param dx 横向位移
     * @param dy 纵向位移
     * @return 是否成功
     */
    public boolean postTranslate(float dx, float dy) {
        // Only gestureMatrix changes. The drawn image moves only once a caller copies gestureMatrix
        // in with setMatrix.
        return gestureMatrix.postTranslate(dx, dy);
    }

    /**
     * @param sx 横向缩放倍数
     * @param sy 纵向缩放倍数
     * @param px x轴锚点坐标
     * @param py y轴锚点坐标
     * @return 是否成功
     */
    public boolean postScale(float sx, float sy, float px, float py) {
        return gestureMatrix.postScale(sx, sy, px, py);
    }

    //设置图片
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    /**
     * 设置当前矩阵
     */
    public void setCurentMatrix(Matrix curentMatrix) {
        // Keeps the passed object itself, so later changes the caller makes to it move the
        // sticker. setMatrix copies the values instead.
        this.curentMatrix = curentMatrix;
    }

    //设置矩阵
    public void setMatrix(Matrix matrix) {
        curentMatrix.set(matrix);
    }

    /**
     * gestureMatrix 设置为备份的矩阵 savedMatrix
     */
    public void updateGestureMatrix() {
        // If updateSavedMatrix runs first, gestureMatrix starts from the current position and the
        // gesture moves build on it.
        this.gestureMatrix.set(savedMatrix);
    }

    /**
     * 备份当前
     */
    public void updateSavedMatrix() {
        this.savedMatrix.set(curentMatrix);
    }
}
