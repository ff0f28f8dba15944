/*
 * Stores and reads single values in one private preferences file named GRAPHICS_GWL. Other helpers
 * such as AppInfo use this same file for the login token and the app id.
 */
package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static void putInt(Context context, String key, int value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread and its success flag is ignored. Each
        // put opens its own editor, so several writes are never batched together.
        editor.commit();
    }

    public static void putString(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static void putBoolean(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Integer getInt(Context context, String key, int defValue)
    {
        // The default is returned only when the key is absent; a key stored under another type
        // makes SharedPreferences throw ClassCastException.
        return context.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue)
    {
        return context.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        return context.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).getBoolean(key, defValue);

    }

}
