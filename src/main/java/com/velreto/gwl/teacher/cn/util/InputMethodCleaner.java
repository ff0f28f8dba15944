/*
 * Clears the InputMethodManager's private references to views of a given context. It reads three
 * known field names by reflection and sets each to null when it holds a View whose context is the
 * one passed. Afterwards that manager no longer reaches those views, or their context, through
 * these fields. A null context or a missing service ends the method at once.
 */
package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodCleaner {

    public static void clearInputMethodViews(Context context) {
        if (context == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // These are private field names inside InputMethodManager; when a name is absent on a
        // platform version, getDeclaredField throws, and the catch moves on to the next name.
        String[] viewNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field = null;
        Object fieldObj = null;

        for (String name : viewNames) {
            try {
                field = imm.getClass().getDeclaredField(name);

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                fieldObj = field.get(imm);
                if (fieldObj != null && fieldObj instanceof View) {
                    View fieldView = (View) fieldObj;

                    // A view from another context ends the whole method, so the names later in the
                    // array are not examined either.
                    if (fieldView.getContext() != context) {
                        // 持有的View不属于该Context时不处理
                        return;
                    } else {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
