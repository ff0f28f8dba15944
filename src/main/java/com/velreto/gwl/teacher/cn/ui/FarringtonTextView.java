/*
 * A text view whose every constructor replaces its typeface with the one from TypefaceLoader, so
 * the font applies whether the view is built in code or inflated from XML.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.velreto.gwl.teacher.cn.ui.font.TypefaceLoader;

public class FarringtonTextView extends android.support.v7.widget.AppCompatTextView {

    public FarringtonTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public FarringtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public FarringtonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    public void applyTypeface(Context context) {
        // Below Lollipop the view keeps its default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTypeface(TypefaceLoader.getTypeface(context));
            getPaint();

        }
    }
}
