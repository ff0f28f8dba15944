/*
 * Shows short toasts through one shared Toast built on the application context, so a new message
 * replaces the text of the current one instead of queuing behind it.
 */
package com.velreto.gwl.teacher.cn.util;

import android.widget.Toast;

import com.velreto.gwl.teacher.cn.SysApplication;

public class ToastUtil {
    public static Toast toast;
	public static void showToast(String text){
		if(toast==null){
			toast=Toast.makeText(SysApplication.getInstance(), text, Toast.LENGTH_SHORT);
		}else{
			toast.setText(text);
		}
        toast.show();
	}
}
