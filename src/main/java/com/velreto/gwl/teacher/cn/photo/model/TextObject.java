/*
 * Holds a text sticker: the caller supplies the rendered text image, which drawText paints through
 * curentMatrix, and when selected it adds a blue frame plus two icons on the top-right and
 * bottom-right corners. Moves follow three matrices: updateSavedMatrix snapshots the current
 * placement, updateGestureMatrix resets the gesture matrix to it, postTranslate and postScale
 * build on that, and setMatrix copies the result back. getRect maps a bitmap through the text,
 * control or point matrix to give hit areas; the last two matrices exist only after a selected
 * draw.
 */
package com.velreto.gwl.teacher.cn.photo.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;

public class TextObject {
    /**
     * Selectors for getRect's where argument: the text image matrix, the top-right control icon
     * matrix and the bottom-right point icon matrix.
     */
    public static int TEXT_MATRIX_RECT = 0;
    public static int CONTROL_MATRIX_RECT = 1;
    public static int PNT_MATRIX_RECT = 2;
    public static final String PAGEAGE = "com.velreto.gwl.teacher.cn.photo.model.TextObject";
    // XY 方向的坐标尺寸
    private Context context;
    private int offsetX;
    private int offsetY;
    private int textX;
    private int textY;
    private int textCenterX;
    private int textCenterY;
    private int DwonX;
    private int DwonY;
    private int DefaultColor = Color.WHITE;
    private int mRectClolr = 0xff6a5acd;
    /**
     * 当选择时，所画的边框
     */
    private Rect mTextRect;
    /**
     * 需要绘制的文本
     */
    private String mText = "双击更改文字";
    private Paint mTextPaint;
    private Paint mRectPaint;
    // 当前的模式
    private int mode = 0;
    private Context mContext;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

    //字体大小
    private int textSize;
    private int color = Color.WHITE;
    private String typeface;
    private boolean bold = false;
    private boolean italic = false;
    private int textWidth, textHeight;
    //贴图类型
    private int type = 0;
    //select选择状态
    private boolean isSelect;
    //保存图片
    private Bitmap bitmap, mBitmap, mControlBitmap, mPntBitmap;
    //保存图片的Matrix
    private Matrix curentMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix gestureMatrix = new Matrix();
    private Matrix mControlMatrix, mPntMatrix;
    //原文字size
    public float mTextSize = 60;
    //rectf 空间
    private Rect rect;

    /**
     * Prepares a 2 px blue stroke paint for the selection frame and decodes both corner icons, so
     * SysApplication must already hold its instance when a TextObject is made.
     */
    public TextObject() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.BLUE);
        mRectPaint.setStrokeWidth(2);
        mControlBitmap = BitmapFactory.decodeResource(SysApplication.getInstance().getResources(), R.drawable.text_right_top_control);
        mPntBitmap = BitmapFactory.decodeResource(SysApplication.getInstance().getResources(), R.drawable.text_top_pnt_a);
    }

    public void setText(String mText) {
        this.mText = mText;
    }


    private Bitmap getIconPhoto() {
        return bitmap;
    }

    //创建一个新的文字边框贴图
    public Bitmap CreatNewPhoto() {
        // Needs mBitmap set. Yields a transparent image the size of the text image with only an
        // outline; the 2 px stroke is centred on the edges, so half of it falls outside and is
        // clipped.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mRectPaint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 绘制文字贴图，选中时再绘制边框和两个控制图标
     */
    public void drawText(Canvas canvas) {
        canvas.drawBitmap(mBitmap, curentMatrix, paint);

        float[] values = new float[9];
        curentMatrix.getValues(values);
        if (isSelect) {
            // This rect takes only the translation and ignores scale: for translation (50,80),
            // scale 2 and a 100x40 image it is (50,80,150,120), while the image spans to
            // (250,160).
            rect = new Rect();
            rect.left = (int) values[2];
            rect.top = (int) values[5];
            rect.right = (int) (getBitmap().getWidth() + values[2]);
            rect.bottom = (int) (getBitmap().getHeight() + values[5]);
            // A fresh frame bitmap is allocated on every selected draw and replaces the bitmap
            // field.
            bitmap = CreatNewPhoto();
            canvas.drawBitmap(bitmap, curentMatrix, mRectPaint);

            mPntMatrix = new Matrix();
            Matrix matrix = new Matrix();
            // Centres the point icon on the image's bottom-right corner in image space; a 200x80
            // image and a 40x40 icon give an offset of (180,60).
            matrix.postTranslate(bitmap.getWidth() - (mPntBitmap.getWidth() / 2), bitmap.getHeight() - (mPntBitmap.getHeight() / 2));
            // setConcat applies the offset first and curentMatrix after it, so the icon follows
            // the sticker's scale and position.
            mPntMatrix.setConcat(curentMatrix, matrix);
            canvas.drawBitmap(mPntBitmap, mPntMatrix, paint);

            mControlMatrix = new Matrix();
            Matrix matrix2 = new Matrix();
            // The y term works out to minus half the icon height, which centres the control icon
            // on the top-right corner instead.
            matrix2.postTranslate(bitmap.getWidth() - (mControlBitmap.getWidth() / 2), (bitmap.getHeight() - (mControlBitmap.getHeight() / 2)) - (bitmap.getHeight()));
            mControlMatrix.setConcat(curentMatrix, matrix2);
            canvas.drawBitmap(mControlBitmap, mControlMatrix, paint);
        }

    }
    /**
     * @return 贴图的图片
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * @return 当前的Matrix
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
     * Null until a selected drawText or setRect has run.
     */
    public Rect getRect() {
        return rect;
    }

    /**
     * 获取贴图当前的区域
     *
     * @param bitmapParam 当前的贴图
     * @return 返回的矩形
     */
    public Rect getRect(Bitmap bitmapParam, int where) {
        // 取得x,y轴缩放倍数及横纵向平移像素
        float[] values = new float[9];
        // CONTROL and PNT need a selected drawText first, because their matrices are built there;
        // any other where value leaves all nine values zero, giving (0,0,0,0).
        if (where == TEXT_MATRIX_RECT) {
            curentMatrix.getValues(values);
        } else if (where == CONTROL_MATRIX_RECT) {
            mControlMatrix.getValues(values);
        } else if (where == PNT_MATRIX_RECT) {
            mPntMatrix.getValues(values);
        }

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
        // The int casts truncate toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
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

    public boolean getSelect() {
        return isSelect;
    }

    public String getText() {
        return mText;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getType() {
        return type;
    }

    /**
     * 在 gestureMatrix 上追加平移
     *
     * @param dx 横向位移
     * @param dy 纵向位移
     * @return 是否成功
     */
    public boolean postTranslate(float dx, float dy) {
        // Only gestureMatrix changes. curentMatrix moves only when a caller copies gestureMatrix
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
        // Scales the gesture matrix about (px,py); curentMatrix is untouched until setMatrix.
        return gestureMatrix.postScale(sx, sy, px, py);
    }


    //设置图片
    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * 设置当前矩阵
     */
    public void setCurentMatrix(Matrix curentMatrix) {
        // Keeps the caller's object, so later edits to it change drawing; setMatrix copies the
        // values instead.
        this.curentMatrix = curentMatrix;
    }

    //设置矩阵
    public void setMatrix(Matrix matrix) {
        curentMatrix.set(matrix);
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * Decides whether drawText adds the frame and rebuilds the icon matrices.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float spacing(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        // Euclidean distance between two points, e.g. (0,0) to (3,4) gives 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * gestureMatrix 设置为备份的矩阵 savedMatrix
     */
    public void updateGestureMatrix() {
        // Run after updateSavedMatrix so that a gesture starts from the current placement rather
        // than an old snapshot.
        this.gestureMatrix.set(savedMatrix);
    }

    /**
     * 备份当前
     */
    public void updateSavedMatrix() {
        this.savedMatrix.set(curentMatrix);
    }


}
