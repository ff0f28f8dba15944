/*
 * Pairs one doodle stroke path with the paint it is drawn with.
 */
package com.velreto.gwl.teacher.cn.photo.model;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 用于保存涂鸦
 */
public class DrawPath {
	public static final String PAGEAGE="com.velreto.gwl.teacher.cn.photo.model.DrawPath";
	//保存涂鸦路径
	public Path path;
	//保存画笔
	public Paint paint;
	
}
