package com.velreto.gwl.teacher.cn.ui.font;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceLoader {

    private static final String FONT = "fonts/Farrington.ttf";

    private static Typeface typeface;

    /**
     * The font is read from the assets once and shared by every view.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT);
        }
        return typeface;
    }
}
