/*
 * Fixed save path for edited images: phopo/img.png under the app's external files directory,
 * computed once when the class loads.
 */
package com.velreto.gwl.teacher.cn.photo.paths;

import com.velreto.gwl.teacher.cn.SysApplication;

import java.io.File;

/**
 * 编辑后的图片保存地址
 */
public class PhotoPath {
    public static String path = SysApplication.getInstance().getExternalFilesDir(null) + File.separator + "phopo" + File.separator + "img.png";
}
