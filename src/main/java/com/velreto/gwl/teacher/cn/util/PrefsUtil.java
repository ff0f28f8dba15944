package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static void putInt(Context paramContext, String paramString, int paramInt)
    {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).edit();
        localEditor.putInt(paramString, paramInt);
        localEditor.commit();
    }

    public static void putString(Context paramContext, String paramString1, String paramString2)
    {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).edit();
        localEditor.putString(paramString1, paramString2);
        localEditor.commit();
    }


    public static void putBoolean(Context paramContext, String paramString, boolean paramBoolean)
    {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).edit();
        localEditor.putBoolean(paramString, paramBoolean);
        localEditor.commit();
    }

    public static Integer getInt(Context paramContext, String paramString, int paramInt)
    {
        return paramContext.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).getInt(paramString, paramInt);
    }

    public static String getString(Context paramContext, String paramString1, String paramString2)
    {
        return paramContext.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).getString(paramString1, paramString2);
    }

    public static boolean getBoolean(Context paramContext, String paramString, boolean paramBoolean)
    {
        return paramContext.getSharedPreferences("GRAPHICS_GWL", Context.MODE_PRIVATE).getBoolean(paramString, paramBoolean);

    }

}
