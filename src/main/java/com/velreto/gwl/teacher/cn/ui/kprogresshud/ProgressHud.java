package com.velreto.gwl.teacher.cn.ui.kprogresshud;

import android.content.Context;

/**
 * One shared loading HUD: show replaces the one on screen, dismiss may be called at any time.
 */
public class ProgressHud {
    private static KProgressHUD hud;

    public static void show(Context context, String label) {
        dismiss();
        if (context == null) {
            return;
        }
        hud = KProgressHUD.create(context)
                .setLabel(label)
                .show();
    }

    public static void dismiss() {
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
    }
}
