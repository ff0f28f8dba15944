package com.velreto.gwl.teacher.cn.photo.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

/**
 * 自定义涂鸦
 */
public class TuyaDraw {
	/**
	 * A drawn image placed by the same three matrices as the stickers: curentMatrix for drawing,
	 * savedMatrix as the snapshot and gestureMatrix for gesture moves. path is only stored, and draw
	 * uses bitmap alone.
	 */
	public static final String PAGEAGE="com.velreto.gwl.teacher.cn.photo.model.TuyaDraw";
	private Path path;
	private Bitmap bitmap;// 保存选择的贴图
	// 用于图片缩放，移动
	//备份的矩阵
	private Matrix savedMatrix = new Matrix();
	//当前的矩阵
	private Matrix curentMatrix = new Matrix();
	//移动时改变矩阵
	private Matrix gestureMatrix = new Matrix();

	/**
	 * 用当前矩阵绘制涂鸦图片，图片为空或已回收时不绘制
	 */
	public void draw(Canvas canvas, Paint paint) {

		// Exceptions while drawing are logged instead of thrown, so a failure here does not reach
		// the caller's draw pass.
		try {
			if (bitmap!=null&&!bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, curentMatrix, paint);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("TuyaDraw", "涂鸦出问题了");
		}
		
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
	 * @return 贴图Path
	 */
	public Path getPath() {
		return path;
	}


	/**
	 * @return 贴图保存的矩阵
	 */
	public Matrix getSavedMatrix() {
		return savedMatrix;
	}
	//设置图片
 	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	/**
	 * 设置当前矩阵
	 */
	public void setCurentMatrix(Matrix curentMatrix) {
		// Stores the passed object itself, so the caller's later changes move the image. setMatrix
		// copies the values instead.
		this.curentMatrix = curentMatrix;
	}
	//设置矩阵
	public void setMatrix(Matrix matrix) {
		curentMatrix.set(matrix);
	}
	//设置路径
	public void setPath(Path path) {
		this.path = path;
	}
	/**
	 * 在 gestureMatrix 上追加平移
	 *
	 * @param dx 横向位移
	 * @param dy 纵向位移
	 * @return 是否成功
	 */
	public boolean postTranslate(float dx, float dy) {
		// Only gestureMatrix changes. The image moves only after a caller copies gestureMatrix into
		// curentMatrix.
		return gestureMatrix.postTranslate(dx, dy);
	}
	/**
	 * @param sx
	 *            横向缩放倍数
	 * @param sy
	 *            纵向缩放倍数
	 * @param px
	 *            x轴锚点坐标
	 * @param py
	 *            y轴锚点坐标
	 * @return 是否成功
	 */
	public boolean postScale(float sx, float sy, float px, float py) {
		return gestureMatrix.postScale(sx, sy, px, py);
	}

	// gestureMatrix 恢复为备份的矩阵
	public void updateGestureMatrix() {
		this.gestureMatrix.set(savedMatrix);
	}
	/**
	 * Copies the values, so later changes to the argument do not affect gestureMatrix.
	 */
	public void updateGestureMatrix(Matrix matrix) {
		this.gestureMatrix.set(matrix);
	}

	//备份当前的
	public void updateSavedMatrix() {
		this.savedMatrix.set(curentMatrix);
	}
	/**
	 * Copies the values, so the snapshot stays fixed even if the argument changes later.
	 */
	public void updateSavedMatrix(Matrix matrix) {
		this.savedMatrix.set(matrix);
	}
}
