/*
 * An image editor view that shows a base bitmap scaled to the screen width and layers three kinds
 * of overlay on it: freehand strokes (each flattened into its own bitmap), text labels and sticker
 * bitmaps, each with its own matrix. onTouchEvent sends each event to one handler chosen by the
 * status set through setStatus: 0 draws strokes, 1 selects, moves, scales or edits text, 2 pans or
 * pinch-zooms the base image and every overlay together, and 3 drags stickers. Whole-scene
 * transforms follow one sequence. On down, imageMatrix is copied into savedMatrix and each overlay
 * gets updateSavedMatrix. On move, a candidate is built in tempMatrix, checked with isOutOfBounds,
 * and committed only if it passes. init must run after layout and before any touch or draw does
 * anything, because both skip while baseBitmap is null and the stroke paint is only created there.
 * operationHistory records additions in order so that undo can remove the newest one.
 */
package com.velreto.gwl.teacher.cn.photo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.photo.model.ChartletObject;
import com.velreto.gwl.teacher.cn.photo.model.TextObject;
import com.velreto.gwl.teacher.cn.photo.model.TuyaDraw;

import java.util.ArrayList;
import java.util.List;

public class OperateView extends AppCompatImageView {
    /**
     * Maps the base bitmap into view coordinates; onDraw and getCanvasBitmap both draw the base
     * image with it, and only committed gestures change it.
     */
    Matrix imageMatrix;
    private Paint imagePaint;
    private Paint strokePaint;
    /**
     * Set to the screen width in init; isOutOfBounds accepts an on-screen base width only between
     * this value and three times it.
     */
    int fitWidth;
    int fitHeight;
    /**
     * Touch-down point, truncated to whole pixels, for text and sticker drags; each move offset is
     * measured from it rather than from the previous move.
     */
    private int downPosX;
    private int downPosY;
    /**
     * Last point accepted into the stroke path; smoothPathTo uses it as the quadratic control
     * point and finishPath ends the path on it.
     */
    private float lastX;
    private float lastY;
    private Paint defaultPaint = new Paint();
    private Bitmap baseBitmap;
    private Path tuyaPath;
    /**
     * Replaced by finishPath with a canvas over each new stroke bitmap.
     */
    private Canvas canvas;
    private boolean drawingEnabled;
    private boolean moving;
    private float picScale = 0.4f;
    /**
     * Midpoint between the selected text's mapped top-left and far corners, recorded when its
     * scale handle is pressed; the text scales around this point.
     */
    float[] pivot;
    /**
     * Screen position of the selected text's mapped top-left corner; scale-drag distances are
     * measured from here.
     */
    float anchorX;
    float anchorY;
    /**
     * Screen position of the selected text's mapped far corner, where the bitmap's (width, height)
     * lands.
     */
    float cornerX;
    float cornerY;
    private boolean multiAdd;
    public final double maxScale;
    private Rect imageBounds;
    private Point origin;
    /**
     * Touch mode read by onTouchEvent: 0 stroke, 1 text, 2 pan/zoom, 3 sticker; other values
     * consume touches but do nothing.
     */
    private int status;
    /**
     * Candidate base matrix for the current gesture step; isOutOfBounds reads only this matrix, so
     * it must hold the candidate before the check.
     */
    Matrix tempMatrix;
    /**
     * Snapshot of imageMatrix at gesture start; each move rebuilds tempMatrix from it, so deltas
     * do not pile up across move events.
     */
    Matrix savedMatrix;
    private long lastActionTime;
    /**
     * 0 for no gesture, 1 for a one-finger pan, 2 for a two-finger pinch.
     */
    int pointerMode;
    float startDistance;
    float downY;
    /**
     * Finger spacing when the second pointer went down; it starts at 1 so the pinch ratio never
     * divides by zero.
     */
    float oldDistance;
    float downX;
    /**
     * Times of the last two text-body taps; if they are less than 600 ms apart the edit dialog
     * opens.
     */
    long previousTapTime;
    long lastTapTime;
    boolean outOfBounds;
    List<TuyaDraw> tuyaDraws;
    List<TextObject> textObjects;
    List<ChartletObject> chartletObjects;
    /**
     * Each added stroke, text and sticker in the order it was added; undo reads the last entry's
     * class to know which list to trim.
     */
    private List<Object> operationHistory;
    boolean chartletTouched;
    ChartletObject selectedChartlet;
    Rect selectionRect;
    boolean textTouched;
    boolean controlTouched;
    boolean scaleTouched;
    TextObject selectedText;
    OnOperateListener listener;
    private Context context;
    private int screenWidth;
    private int screenHeight;

    /**
     * Only the two-argument constructor, which is the one used when inflating from XML, sets
     * MATRIX scale type and reads the screen size; here screenWidth and screenHeight keep their
     * default zero.
     */
    public OperateView(Context context) {
        super(context);
        this.maxScale = 2.0;
        this.origin = new Point(0, 0);
        this.imageMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastActionTime = 0L;
        this.pointerMode = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.oldDistance = 1.0f;
        this.outOfBounds = false;
        this.tuyaDraws = new ArrayList<TuyaDraw>();
        this.textObjects = new ArrayList<TextObject>();
        this.chartletObjects = new ArrayList<ChartletObject>();
        this.operationHistory = new ArrayList<Object>();
        this.chartletTouched = false;
        this.selectedChartlet = null;
        this.selectionRect = null;
        this.textTouched = false;
        this.controlTouched = false;
        this.scaleTouched = false;
        this.selectedText = null;
        this.drawingEnabled = false;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.moveX = 0.0f;
        this.moveY = 0.0f;
        this.context = context;
    }

    /**
     * The context must be an Activity, because it is cast to one to read the screen width and
     * height.
     */
    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxScale = 2.0;
        this.origin = new Point(0, 0);
        this.imageMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastActionTime = 0L;
        this.pointerMode = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.oldDistance = 1.0f;
        this.outOfBounds = false;
        this.tuyaDraws = new ArrayList<TuyaDraw>();
        this.textObjects = new ArrayList<TextObject>();
        this.chartletObjects = new ArrayList<ChartletObject>();
        this.operationHistory = new ArrayList<Object>();
        this.chartletTouched = false;
        this.selectedChartlet = null;
        this.selectionRect = null;
        this.textTouched = false;
        this.controlTouched = false;
        this.scaleTouched = false;
        this.selectedText = null;
        this.defaultPaint = new Paint();
        this.drawingEnabled = false;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.moveX = 0.0f;
        this.moveY = 0.0f;
        this.context = context;
        super.setScaleType(ImageView.ScaleType.MATRIX);
        screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        screenHeight = ScreenUtils.getScreenHeight((Activity) context);
    }

    public OperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.maxScale = 2.0;
        this.origin = new Point(0, 0);
        this.imageMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastActionTime = 0L;
        this.pointerMode = 0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.oldDistance = 1.0f;
        this.outOfBounds = false;
        this.tuyaDraws = new ArrayList<TuyaDraw>();
        this.textObjects = new ArrayList<TextObject>();
        this.chartletObjects = new ArrayList<ChartletObject>();
        this.operationHistory = new ArrayList<Object>();
        this.chartletTouched = false;
        this.selectedChartlet = null;
        this.selectionRect = null;
        this.textTouched = false;
        this.controlTouched = false;
        this.scaleTouched = false;
        this.selectedText = null;
        this.defaultPaint = new Paint();
        this.drawingEnabled = false;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.moveX = 0.0f;
        this.moveY = 0.0f;
        this.context = context;
    }


    /**
     * Straight-line distance from (x, y) to the first pointer of the event; the text scale drag
     * uses it.
     */
    private float distanceToPointer(MotionEvent e, float x, float y) {
        float dx = x - e.getX(0);
        float dy = y - e.getY(0);
        return (float) Math.sqrt((dx * dx + dy * dy));
    }

    /**
     * Records the start as the last point so the first smoothPathTo call has a reference.
     */
    private void startPath(float x, float y) {
        this.tuyaPath.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * On down, hit-tests stickers in list order and selects the first whose rect contains the
     * touch. On move, it translates that sticker by the total offset since down. onDraw draws
     * later stickers on top, but this loop still picks the earliest match.
     */
    private void handleChartletTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPosX = (int) e.getX();
                downPosY = (int) e.getY();
                //选择对象
                for (int i = 0; i < chartletObjects.size(); i++) {
                    chartletTouched = chartletObjects.get(i).getRect(chartletObjects.get(i).getBitmap()).contains(downPosX, downPosY);
                    if (chartletTouched) {
                        selectedChartlet = chartletObjects.get(i);
                        selectedChartlet.updateSavedMatrix();
                        break;
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否按在触摸面上
                if (chartletTouched) {
                    //执行位移
                    selectedChartlet.updateGestureMatrix();
                    // Example: down at (100, 200), move to (130, 190) gives a translate of (30,
                    // -10). updateGestureMatrix is called first on every move, so the translate is
                    // applied to a fresh gesture matrix each time.
                    selectedChartlet.postTranslate(e.getX() - downPosX, e.getY() - downPosY);
                    // isOutOfBounds checks tempMatrix, which a sticker drag never changes, and the
                    // drag goes ahead whatever the result.
                    outOfBounds = isOutOfBounds();
                    selectedChartlet.setMatrix(selectedChartlet.getGestureMatrix());
                    invalidate();
                }
                break;
        }
    }


    /**
     * Shows a dialog with an empty text field and only a confirm button. The text is re-rendered
     * only when the input is non-empty, so empty input or dismissing the dialog leaves the label
     * as it was.
     */
    private void showEditTextDialog(final TextObject textObject) {
        final EditText editText = new EditText(context);
        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(context);
        inputDialog.setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog, int which) {
                        String inputText = editText.getText().toString();
                        if (!TextUtils.isEmpty(inputText)) {
                            updateText(textObject, inputText);
                        }

                    }
                }).show();

    }

    /**
     * Adds a quadratic segment only after the pointer has moved at least 4 px on either axis. The
     * previous point is the control point and the midpoint is the end point. Example: last (10,
     * 10), new (20, 10) gives quadTo(10, 10, 15, 10), then (20, 10) becomes the last point.
     * Smaller moves leave the last point unchanged, so they add up until the threshold is reached.
     */
    private void smoothPathTo(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(lastY - y);
        if (dx >= 4.0f || dy >= 4.0f) {
            tuyaPath.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * On down, clears every selection and then takes the first text whose control, scale or body
     * rect contains the touch, checked in that priority. A control hit opens the editor. A scale
     * hit records corner geometry. A body hit checks for a double tap or starts a drag. On move,
     * the selected text is translated or scaled.
     */
    private void handleTextTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPosX = (int) e.getX();
                downPosY = (int) e.getY();
                //全部取消选择
                for (int i = 0; i < textObjects.size(); i++) {
                    textObjects.get(i).setSelect(false);
                }
                //选择对象
                for (int i = 0; i < textObjects.size(); i++) {
                    // These three flags are overwritten for each object tested, so after the loop
                    // they describe the matched object, or are all false when nothing matched.
                    textTouched = textObjects.get(i).getRect(textObjects.get(i).getBitmap(), textObjects.get(i).TEXT_MATRIX_RECT).contains(downPosX, downPosY);
                    controlTouched = textObjects.get(i).getRect(textObjects.get(i).getBitmap(), textObjects.get(i).CONTROL_MATRIX_RECT).contains(downPosX, downPosY);
                    scaleTouched = textObjects.get(i).getRect(textObjects.get(i).getBitmap(), textObjects.get(i).PNT_MATRIX_RECT).contains(downPosX, downPosY);
                    if (controlTouched) {
                        selectedText = textObjects.get(i);
                        showEditTextDialog(selectedText);
                    } else if (scaleTouched) {
                        selectedText = textObjects.get(i);
                        Bitmap b = selectedText.getBitmap();
                        float[] values = new float[9];
                        textObjects.get(i).getCurentMatrix().getValues(values);
                        // Maps bitmap points (0, 0) and (w, h) through the text matrix. Example:
                        // scale 2, no skew, translate (50, 100), bitmap 100x40 gives anchor (50,
                        // 100), corner (250, 180), startDistance about 215.4 and pivot (150, 140).
                        this.anchorX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
                        this.anchorY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
                        this.cornerX = values[Matrix.MSCALE_X] * b.getWidth() + values[Matrix.MSKEW_X] * b.getHeight() + values[Matrix.MTRANS_X];
                        this.cornerY = values[Matrix.MSKEW_Y] * b.getWidth() + values[Matrix.MSCALE_Y] * b.getHeight() + values[Matrix.MTRANS_Y];
                        this.startDistance = distance(this.anchorX, this.anchorY, cornerX, cornerY);
                        this.pivot = midpoint(this.anchorX, this.anchorY, cornerX, cornerY);
                        for (int j = 0; j < textObjects.size(); j++) {
                            selectedText.updateSavedMatrix();
                        }
                    } else if (textTouched) {
                        selectedText = textObjects.get(i);
                        // 判断双击
                        previousTapTime = lastTapTime;
                        lastTapTime = System.currentTimeMillis();
                        // The tap times are shared by all text objects, so two quick taps on
                        // different labels also count as a double tap. A double tap breaks out of
                        // the loop before setSelect(true), so the label stays unselected.
                        if (lastTapTime - previousTapTime < 600) {
                            showEditTextDialog(selectedText);
                            break;
                        }
                        selectedText.updateSavedMatrix();
                    } else {
                        // The label at this index was not hit; skipping here avoids the selection
                        // and break below, so later labels can still match.
                        continue;
                    }
                    selectedText.setSelect(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否按在触摸面上
                if (textTouched) {
                    //执行位移
                    selectedText.updateGestureMatrix();
                    selectedText.postTranslate(e.getX() - downPosX, e.getY() - downPosY);
                } else if (scaleTouched) {
                    selectedText.updateGestureMatrix();
                    float newDistance = distanceToPointer(e, this.anchorX, this.anchorY);
                    float scale = newDistance / this.startDistance;
                    selectedText.postScale(scale, scale, this.pivot[0], this.pivot[1]);
                } else {
                    break;
                }
                outOfBounds = isOutOfBounds();
                selectedText.setMatrix(selectedText.getGestureMatrix());
                invalidate();
                break;
        }
    }

    private float[] midpoint(float x1, float y1, float x2, float y2) {
        return new float[]{(x1 + x2) / 2.0f, (y1 + y2) / 2.0f};
    }

    /**
     * Once 20 strokes are stored, every touch in this mode shows a toast and is ignored; undo
     * frees room by removing strokes. Down starts a new path, move extends it and up flattens it
     * into a stroke bitmap.
     */
    private void handleTuyaTouch(MotionEvent e) {
        if (tuyaDraws.size() >= 20) {
            ToastUtil.showToast("涂鸦次数不能高于20次");
            return;
        }

        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tuyaPath = new Path();
                startPath(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                smoothPathTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                finishPath();
                break;
        }
    }

    /**
     * The action is masked so second-finger down and up events are seen. Any pointer up sets the
     * mode to 0, so after lifting one finger of a pinch the remaining finger does nothing until a
     * fresh down.
     */
    private void handleMultiTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerMode = 1;
                downX = event.getX();
                downY = event.getY();
                // Snapshots the base and every overlay together so they all move from the same
                // starting state and stay aligned.
                savedMatrix.set(imageMatrix);
                for (int i = 0; i < tuyaDraws.size(); i++) {
                    tuyaDraws.get(i).updateSavedMatrix();
                }
                for (int i = 0; i < textObjects.size(); i++) {
                    textObjects.get(i).updateSavedMatrix();
                }
                for (int i = 0; i < chartletObjects.size(); i++) {
                    chartletObjects.get(i).updateSavedMatrix();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pointerMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerMode == 2) {
                    tempMatrix.set(savedMatrix);
                    // Relative to the spacing at second-finger down: 200 px then 300 px gives 1.5,
                    // applied to the snapshot rather than to the last frame.
                    float scale = pointerSpacing(event) / oldDistance;
                    // The pivot is the screen centre in screen pixels, rounded down by integer
                    // division, and it is shared by the base and every overlay.
                    tempMatrix.postScale(scale, scale, screenWidth / 2, screenHeight / 2);
                    for (int i = 0; i < tuyaDraws.size(); i++) {
                        tuyaDraws.get(i).updateGestureMatrix();
                        tuyaDraws.get(i).postScale(scale, scale, screenWidth / 2, screenHeight / 2);
                    }
                    for (int i = 0; i < textObjects.size(); i++) {
                        textObjects.get(i).updateGestureMatrix();
                        textObjects.get(i).postScale(scale, scale, screenWidth / 2, screenHeight / 2);
                    }
                    for (int i = 0; i < chartletObjects.size(); i++) {
                        chartletObjects.get(i).updateGestureMatrix();
                        chartletObjects.get(i).postScale(scale, scale, screenWidth / 2, screenHeight / 2);
                    }
                    outOfBounds = isOutOfBounds();
                    // A rejected step returns before committing, so imageMatrix and each overlay
                    // keep the last accepted values; onTouchEvent still invalidates afterwards.
                    if (outOfBounds) {
                        return;
                    }
                    imageMatrix.set(tempMatrix);
                    for (int i = 0; i < tuyaDraws.size(); i++) {
                        tuyaDraws.get(i).setMatrix(tuyaDraws.get(i).getGestureMatrix());
                    }
                    for (int i = 0; i < textObjects.size(); i++) {
                        textObjects.get(i).setMatrix(textObjects.get(i).getGestureMatrix());
                    }
                    for (int i = 0; i < chartletObjects.size(); i++) {
                        chartletObjects.get(i).setMatrix(chartletObjects.get(i).getGestureMatrix());
                    }
                } else if (this.pointerMode == 1) {
                    tempMatrix.set(savedMatrix);
                    tempMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    for (int i = 0; i < tuyaDraws.size(); i++) {
                        tuyaDraws.get(i).updateGestureMatrix();
                        tuyaDraws.get(i).postTranslate(event.getX() - downX, event.getY() - downY);
                    }
                    for (int i = 0; i < textObjects.size(); i++) {
                        textObjects.get(i).updateGestureMatrix();
                        textObjects.get(i).postTranslate(event.getX() - downX, event.getY() - downY);
                    }
                    for (int i = 0; i < chartletObjects.size(); i++) {
                        chartletObjects.get(i).updateGestureMatrix();
                        chartletObjects.get(i).postTranslate(event.getX() - downX, event.getY() - downY);
                    }
                    outOfBounds = isOutOfBounds();
                    // When the base bitmap's pixel height is more than the view height, the bounds
                    // check is skipped so tall images can still be panned.
                    if (baseBitmap.getHeight() > this.getHeight()) {
                        outOfBounds = false;
                    }
                    if (outOfBounds) {
                        return;
                    }
                    imageMatrix.set(tempMatrix);
                    for (int i = 0; i < tuyaDraws.size(); i++) {
                        tuyaDraws.get(i).setMatrix(tuyaDraws.get(i).getGestureMatrix());
                    }
                    for (int i = 0; i < textObjects.size(); i++) {
                        textObjects.get(i).setMatrix(textObjects.get(i).getGestureMatrix());
                    }
                    for (int i = 0; i < chartletObjects.size(); i++) {
                        chartletObjects.get(i).setMatrix(chartletObjects.get(i).getGestureMatrix());
                    }
                } else {
                    break;
                }
                invalidate();
                break;
            // The second finger switches to pinch mode; the spacing and fresh snapshots taken here
            // become the reference for every later pinch move.
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerMode = 2;
                oldDistance = pointerSpacing(event);
                savedMatrix.set(imageMatrix);
                for (int i = 0; i < tuyaDraws.size(); i++) {
                    tuyaDraws.get(i).updateSavedMatrix();
                }
                for (int i = 0; i < textObjects.size(); i++) {
                    textObjects.get(i).updateSavedMatrix();
                }
                for (int i = 0; i < chartletObjects.size(); i++) {
                    chartletObjects.get(i).updateSavedMatrix();
                }
                break;
        }
    }


    /**
     * Distance between the first two pointers; it is only called when the event carries at least
     * two pointers.
     */
    private float pointerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Ends the path on the last accepted point and draws it with strokePaint onto a new view-sized
     * ARGB_4444 bitmap, then stores that bitmap as a stroke in both lists. tuyaPath is cleared so
     * onDraw stops drawing the live path. A down event must come first, or tuyaPath is null.
     */
    private void finishPath() {
        this.tuyaPath.lineTo(this.lastX, this.lastY);
        Bitmap ret = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
        this.canvas = new Canvas(ret);
        canvas.drawPath(this.tuyaPath, this.strokePaint);
        TuyaDraw tuyaDraw = new TuyaDraw();
        tuyaDraw.setBitmap(ret);
        tuyaPath = null;
        tuyaDraws.add(tuyaDraw);
        operationHistory.add(tuyaDraw);
    }

    // 图片宽度小于适配宽度或大于其三倍时视为越界
    private boolean isOutOfBounds() {
        // Maps bitmap points (0, 0) and (width, 0) through tempMatrix; the length of that mapped
        // top edge is the on-screen width of the base image, even under rotation or skew. Example:
        // with fitWidth 1080 and a 1080-wide base, scale 0.97 gives 1047.6 and is rejected, while
        // scale 3.0 gives exactly 3240 and is accepted.
        float[] values = new float[9];
        tempMatrix.getValues(values);
        float topLeftCornerX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
        float topLeftCornerY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];

        float bottomRightCornerX = values[Matrix.MSCALE_X] * baseBitmap.getWidth() + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
        float bottomRightCornerY = values[Matrix.MSKEW_Y] * baseBitmap.getWidth() + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
        float dx = topLeftCornerX - bottomRightCornerX;
        float dy = topLeftCornerY - bottomRightCornerY;
        double length = Math.sqrt(dx * dx + dy * dy);
        if (length < fitWidth || length > fitWidth * 3) {
            return true;
        }
        return false;
    }

    /**
     * Points the existing canvas at the new bitmap, and creates a canvas only when none exists
     * yet.
     */
    private void setCanvas(Bitmap bitmap3) {
        if (canvas == null) {
            this.canvas = new Canvas(bitmap3);
        } else {
            canvas.setBitmap(bitmap3);
        }
    }

    public float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Scales both axes by newWidth / width so the aspect ratio is kept, with filtering on.
     * Example: 2000x1500 scaled to width 1080 uses factor 0.54 and gives 1080x810.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        Matrix matrix = new Matrix();
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        int scaledWidth = newBM.getWidth();
        int scaledHeight = newBM.getHeight();
        return newBM;
    }

    /**
     * Maps the bitmap's (0, 0) and (width, height) through imageMatrix and truncates both to ints.
     * The result is a true bounding rect only while the matrix has no rotation or flip.
     */
    public Rect getMappedRect(Bitmap defaultBitmap) {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float srcX1 = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
        float srcY1 = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
        float srcX2 = values[Matrix.MSCALE_X] * defaultBitmap.getWidth() + values[Matrix.MSKEW_X] * defaultBitmap.getHeight() + values[Matrix.MTRANS_X];
        float srcY2 = values[Matrix.MSKEW_Y] * defaultBitmap.getWidth() + values[Matrix.MSCALE_Y] * defaultBitmap.getHeight() + values[Matrix.MTRANS_Y];
        Rect rect = new Rect();
        rect.left = (int) srcX1;
        rect.top = (int) srcY1;
        rect.right = (int) srcX2;
        rect.bottom = (int) srcY2;
        return rect;
    }


    /**
     * 撤销删除上一次的操作
     */
    public void undo() {
        // Depends on each list growing in step with the history, so the newest history entry of a
        // type is always the last element of its list. Classes are matched by canonical-name
        // string, so an instance of any other class is only dropped from the history. Text edits
        // are not recorded, so undo removes a whole label.
        if (operationHistory != null && operationHistory.size() > 0) {
            if (operationHistory.get(operationHistory.size() - 1).getClass().getCanonicalName().equals("com.velreto.gwl.teacher.cn.photo.model.TuyaDraw")) {
                tuyaDraws.remove(tuyaDraws.size() - 1);
            } else if (operationHistory.get(operationHistory.size() - 1).getClass().getCanonicalName().equals("com.velreto.gwl.teacher.cn.photo.model.TextObject")) {
                textObjects.remove(textObjects.size() - 1);
            } else if (operationHistory.get(operationHistory.size() - 1).getClass().getCanonicalName().equals("com.velreto.gwl.teacher.cn.photo.model.ChartletObject")) {
                chartletObjects.remove(chartletObjects.size() - 1);
            }
            operationHistory.remove(operationHistory.size() - 1);
        }
        invalidate();
    }

    /**
     * Centres the sticker horizontally and places its top one bitmap height above the view centre,
     * then scales it 1.5 times around that top-left point. Example: view 1080x1600 with a 200x200
     * bitmap gives offset (440, 600), and the sticker covers 440..740 by 600..900. The view must
     * be laid out, or the position is based on a zero size.
     */
    public void addChartlet(int drawable) {
        ChartletObject chartletObject = new ChartletObject();

        Bitmap prize = BitmapFactory.decodeResource(getResources(), drawable);
        Matrix matrix = new Matrix();
        int centerX = this.getWidth() / 2 - prize.getWidth() / 2;
        int centerY = this.getHeight() / 2 - prize.getHeight();
        matrix.postTranslate(centerX, centerY);
        matrix.postScale(1.5f, 1.5f, centerX, centerY);
        chartletObject.setCurentMatrix(matrix);
        chartletObject.setBitmap(prize);
        chartletObjects.add(chartletObject);
        operationHistory.add(chartletObject);
        invalidate();
    }

    /**
     * Scales the source to the screen width, then centres it horizontally and vertically within
     * the view height. Example: a 1080x810 base in a 1600-high view is translated by (0, 395).
     * postTranslate adds to whatever imageMatrix already holds, so each extra init call shifts it
     * again.
     */
    public void init(Context context, Bitmap defaultBitmap, final View parent, final View zoomLayout) {
        baseBitmap = scaleBitmap(defaultBitmap, screenWidth);
        fitWidth = screenWidth;
        fitHeight = screenHeight;
        imageBounds = new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
        imageMatrix.postTranslate(screenWidth / 2 - baseBitmap.getWidth() / 2, (this.getHeight() - baseBitmap.getHeight()) / 2);
        //设置画笔
        imagePaint = new Paint(Paint.DITHER_FLAG);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth((float) 3);
    }

    public void addText(final TextObject textObject, LinearLayout mTextView) {
        //已有未修改的默认文字时只选中它
        if (textObjects != null && textObjects.size() > 0) {
            for (int i = 0; i < textObjects.size(); i++) {
                if (textObjects.get(i).getText().equals("双击更改文字")) {
                    textObjects.get(i).setSelect(true);
                    return;
                }
            }
        }


        Paint paintTriangle = new Paint();
        paintTriangle.setColor(Color.BLUE);

        // Renders the text in red at size 50 into a bitmap as wide as the measured text and 20 px
        // taller than the line height. The baseline sits half a line height above the bottom; a 59
        // px line gives a 79 px bitmap with baseline 50. Empty text measures zero width and cannot
        // make a bitmap, so the text must be non-empty.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int width = (int) paint.measureText(textObject.getText());
        int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        Bitmap result = Bitmap.createBitmap(width, height + 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawText(textObject.getText(), 1.0F, result.getHeight() - height / 2, paint);
        Matrix matrix = new Matrix();
        // Centred horizontally, with the top one line height above the view centre.
        int centerX = this.getWidth() / 2 - width / 2;
        int centerY = this.getHeight() / 2 - height;
        matrix.postTranslate(centerX, centerY);
        textObject.setCurentMatrix(matrix);
        textObject.setBitmap(result);
        textObject.setSelect(true);
        textObject.setTextWidth(width);
        textObjects.add(textObject);
        operationHistory.add(textObject);
        invalidate();
    }

    /**
     * Re-renders the label bitmap with the same font settings but keeps its matrix, so its
     * position, scale and top-left corner stay put while the width follows the new text.
     */
    public void updateText(TextObject textObject, String text) {

        textObject.setText(text);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int width = (int) paint.measureText(textObject.getText());
        int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        Bitmap result = Bitmap.createBitmap(width, height + 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawText(textObject.getText(), 1.0F, result.getHeight() - height / 2, paint);
        textObject.setBitmap(result);
        textObject.setSelect(true);
        invalidate();

    }

    /**
     * Up to ten shrink steps of 0.97 around the screen centre, each committed only if it passes
     * isOutOfBounds. A rejected step leaves imageMatrix unchanged, so every later step builds the
     * same candidate and is rejected too. Example: a 2160 px wide image ends near 1592 after all
     * ten steps, while a 1100 px one fails at 1067 and stays as it is.
     */
    public void zoomOut() {
        for (int j = 0; j < 10; j++) {
            savedMatrix.set(imageMatrix);
            for (int i = 0; i < tuyaDraws.size(); i++) {
                tuyaDraws.get(i).updateSavedMatrix();
            }
            for (int i = 0; i < textObjects.size(); i++) {
                textObjects.get(i).updateSavedMatrix();
            }
            for (int i = 0; i < chartletObjects.size(); i++) {
                chartletObjects.get(i).updateSavedMatrix();
            }
            tempMatrix.set(savedMatrix);
            float scale = 0.97f;
            tempMatrix.postScale(scale, scale, screenWidth / 2, screenHeight / 2);
            for (int i = 0; i < tuyaDraws.size(); i++) {
                tuyaDraws.get(i).updateGestureMatrix();
                tuyaDraws.get(i).postScale(scale, scale, screenWidth / 2, screenHeight / 2);
            }
            for (int i = 0; i < textObjects.size(); i++) {
                textObjects.get(i).updateGestureMatrix();
                textObjects.get(i).postScale(scale, scale, screenWidth / 2, screenHeight / 2);
            }
            for (int i = 0; i < chartletObjects.size(); i++) {
                chartletObjects.get(i).updateGestureMatrix();
                chartletObjects.get(i).postScale(scale, scale, screenWidth / 2, screenHeight / 2);
            }

            outOfBounds = isOutOfBounds();
            if (outOfBounds) {
                continue;
            }
            imageMatrix.set(tempMatrix);
            for (int i = 0; i < tuyaDraws.size(); i++) {
                tuyaDraws.get(i).setMatrix(tuyaDraws.get(i).getGestureMatrix());
            }
            for (int i = 0; i < textObjects.size(); i++) {
                textObjects.get(i).setMatrix(textObjects.get(i).getGestureMatrix());
            }
            for (int i = 0; i < chartletObjects.size(); i++) {
                chartletObjects.get(i).setMatrix(chartletObjects.get(i).getGestureMatrix());
            }
            invalidate();

        }
    }

    /**
     * Moves the scene so the base image's mapped top-left, measured from imageMatrix, lands at the
     * view origin. The offset is applied to a copy of savedMatrix and committed without regard to
     * the bounds result.
     */
    public void centerImage() {
        Rect mappedRect = getMappedRect(baseBitmap);
        tempMatrix.set(savedMatrix);
        tempMatrix.postTranslate(-mappedRect.left, -mappedRect.top);

        for (int i = 0; i < tuyaDraws.size(); i++) {
            tuyaDraws.get(i).updateGestureMatrix();
            tuyaDraws.get(i).postTranslate(-mappedRect.left, -mappedRect.top);
        }
        for (int i = 0; i < textObjects.size(); i++) {
            textObjects.get(i).updateGestureMatrix();
            textObjects.get(i).postTranslate(-mappedRect.left, -mappedRect.top);
        }
        for (int i = 0; i < chartletObjects.size(); i++) {
            chartletObjects.get(i).updateGestureMatrix();
            chartletObjects.get(i).postTranslate(-mappedRect.left, -mappedRect.top);
        }
        outOfBounds = isOutOfBounds();
        imageMatrix.set(tempMatrix);
        for (int i = 0; i < tuyaDraws.size(); i++) {
            tuyaDraws.get(i).setMatrix(tuyaDraws.get(i).getGestureMatrix());
        }
        for (int i = 0; i < textObjects.size(); i++) {
            textObjects.get(i).setMatrix(textObjects.get(i).getGestureMatrix());
        }
        for (int i = 0; i < chartletObjects.size(); i++) {
            chartletObjects.get(i).setMatrix(chartletObjects.get(i).getGestureMatrix());
        }
        invalidate();
    }

    /**
     * Compares the base bitmap's own pixel height, not its scaled height, with the view height.
     */
    public void fitIfTall() {
        int imageHeight = baseBitmap.getHeight();
        if (imageHeight > this.getHeight()) {
            fitImage();
        }
    }

    /**
     * Two zoomOut calls allow at most twenty 0.97 steps, about 0.54 overall, before realigning to
     * the origin.
     */
    public void fitImage() {

        //缩小到合适尺寸
        for (int j = 0; j < 2; j++) {
            zoomOut();
        }
        centerImage();
    }

    /**
     * Refits the on-screen scene first, which also changes what the view shows, then draws the
     * base, strokes, stickers and text bitmaps with their current matrices into a canvas sized to
     * the base bitmap. Every label is left unselected afterwards.
     */
    public Bitmap getCanvasBitmap() {
        fitImage();
        Bitmap bitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(baseBitmap, imageMatrix, null);
        if (tuyaDraws != null) {
            for (int i = 0; i < tuyaDraws.size(); i++) {
                canvas.drawBitmap(tuyaDraws.get(i).getBitmap(), tuyaDraws.get(i).getCurentMatrix(), null);
            }
        }
        if (chartletObjects != null) {
            for (int i = 0; i < chartletObjects.size(); i++) {
                canvas.drawBitmap(chartletObjects.get(i).getBitmap(), chartletObjects.get(i).getCurentMatrix(), null);
            }
        }
        if (textObjects != null) {
            for (int i = 0; i < textObjects.size(); i++) {
                textObjects.get(i).setSelect(false);
                canvas.drawBitmap(textObjects.get(i).getBitmap(), textObjects.get(i).getCurentMatrix(), null);
            }
        }
        canvas.save();
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseBitmap != null) {
            // The draw filter adds anti-aliasing and bitmap filtering to every paint used below.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.save();

            // The draw order puts strokes over the base, stickers over strokes, labels over
            // stickers, and the unfinished live path on top of all.
            canvas.drawBitmap(baseBitmap, imageMatrix, strokePaint);
            if (tuyaDraws != null) {
                for (int i = 0; i < tuyaDraws.size(); i++) {
                    tuyaDraws.get(i).draw(canvas, strokePaint);
                }
            }
            if (chartletObjects != null) {
                for (int i = 0; i < chartletObjects.size(); i++) {
                    chartletObjects.get(i).draw(canvas, strokePaint);
                }
            }
            if (textObjects != null) {
                for (int i = 0; i < textObjects.size(); i++) {
                    textObjects.get(i).drawText(canvas);
                }
            }


            if (tuyaPath != null) {
                canvas.drawPath(this.tuyaPath, strokePaint);
            }
        }
    }

    /**
     * Returns true for every event once a base bitmap exists, so the view keeps receiving the rest
     * of each gesture; before init it declines touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (baseBitmap == null) {
            return false;
        }
        if (this.status == 0) {
            handleTuyaTouch(e);
        } else if (this.status == 1) {
            handleTextTouch(e);
        } else if (this.status == 2) {
            handleMultiTouch(e);
        } else if (this.status == 3) {
            handleChartletTouch(e);
        }
        invalidate();
        return true;
    }

    public void setMultiAdd(boolean multi) {
        multiAdd = multi;
    }

    public void setOnListener(OnOperateListener listener) {
        this.listener = listener;
    }

    public void setPicScale(float scale) {
        picScale = scale;
    }

    /**
     * Picks the touch mode read by onTouchEvent; see the status field for the values.
     */
    public void setStatus(int position) {
        status = position;
    }

    public interface OnOperateListener {

    }

    /**
     * Java runs these field initializers before each constructor body wherever they appear, so the
     * constructors' assignments repeat the same zeros.
     */
    private float startX = 0.0f;
    private float startY = 0.0f;
    private float moveX = 0.0f;
    private float moveY = 0.0f;

}
