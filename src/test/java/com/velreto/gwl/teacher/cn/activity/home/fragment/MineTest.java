/*
 * Tests the Mine tab: the profile header, a profile answered after the main screen is gone, the
 * wallet behind the pay-password check, and clearing the cache. Its public helpers are used by
 * other tests too. openMine signs in and shows the tab. reach scrolls a row fully into view. opens
 * taps a view and returns the new dialog of a given type, and pick sets the wheels of a picker
 * dialog and confirms it. opens records the dialogs already shown before the tap, and shown then
 * looks only among dialogs added since.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.BalanceActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.PayPwSetActivity;
import com.velreto.gwl.teacher.cn.constant.AppConstants;
import com.velreto.gwl.teacher.cn.ui.photoview.ImagePreviewDialog;
import com.velreto.gwl.teacher.cn.util.DateUtil;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import backend.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestSupport {

    /** Signed in, the app's start, then the Mine tab once the stand-in's profile shows. */
    public static MainActivity openMine() {
        signIn();
        MainActivity main = startMain();
        main.findViewById(R.id.layout_mime).performClick();
        waitFor(() -> main.findViewById(R.id.nickname) != null && text(main, R.id.nickname).length() > 0);
        return main;
    }

    /** The Mine tab's row, scrolled into view and checked to show whole on the screen. */
    public static View reach(Activity main, int id) {
        View row = main.findViewById(id);
        // Asks for the whole row to be brought on screen, without animation.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        waitFor(() -> true);
        Rect shown = new Rect();
        // The visible part must equal the row's full size, so a row that is only partly on screen
        // fails here.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.width() == row.getWidth() && shown.height() == row.getHeight());
        return row;
    }

    /** Taps the view and waits for a new dialog of this type on the view's screen that shows this text. */
    public static <T extends Dialog> T opens(View view, Class<T> type, String text) {
        // A copy of the dialogs already shown, so a dialog that was open before the tap is never
        // returned even if it shows the same text.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        view.performClick();
        waitFor(() -> shown(before, view, type, text) != null);
        // Called again after the wait to return the dialog that made the wait succeed.
        return shown(before, view, type, text);
    }

    private static <T extends Dialog> T shown(List<Dialog> before, View view, Class<T> type, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context is often a wrapper such as a themed context around the activity,
            // so wrappers are peeled off until an Activity, or a context that is not a wrapper, is
            // reached.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // The dialog must be new, of the asked type, showing, owned by the view's screen and
            // contain the text, so a dialog left on another screen does not count.
            if (!before.contains(dialog) && type.isInstance(dialog) && dialog.isShowing() && owner == view.getContext()
                    && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return type.cast(dialog);
            }
        }
        // Null means no match yet, and opens keeps waiting.
        return null;
    }

    /** Taps the row, then turns the wheels of the picker it opens to these values and confirms. */
    public static void pick(View row, int... values) {
        // An empty text puts no condition on the dialog's contents, since every string contains
        // it.
        AlertDialog dialog = opens(row, AlertDialog.class, "");
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in child order, so values[0] goes to the first wheel
        // found. Passing more values than wheels throws IndexOutOfBoundsException, and wheels
        // beyond the values keep their value.
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close, so callers see the effect of confirming.
        waitFor(() -> !dialog.isShowing());
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // A NumberPicker is itself a ViewGroup, so it is matched first and its inner views are not
        // searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void showsTheProfileHeader() {
        MainActivity main = openMine();
        assertEquals("王老师", text(main, R.id.nickname));
        int day = DateUtil.getDayOfWeek(new Date());
        // The background comes from a drawable named bg_me_ plus today's day number from DateUtil,
        // so the check changes with the day it runs.
        assertEquals(main.getResources().getIdentifier("bg_me_" + day, "drawable", main.getPackageName()),
                shadowOf(main.findViewById(R.id.bg_image).getBackground()).getCreatedFromResId());
        ImageView header = main.findViewById(R.id.header);
        // Glide fades the avatar in, so the loaded bitmap sits in layer 1 of a TransitionDrawable
        // once it arrives.
        waitFor(() -> header.getDrawable() instanceof TransitionDrawable);
        GlideBitmapDrawable avatar = (GlideBitmapDrawable) ((TransitionDrawable) header.getDrawable()).getDrawable(1).getCurrent();
        assertEquals(48, avatar.getBitmap().getWidth());
        header.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProfileAnsweredAfterMainIsGoneIsOnlyCached() {
        signIn();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        int served = backend.served("user/info");
        started.get().findViewById(R.id.layout_mime).performClick();
        // Runs the pending tab switch so the Mine fragment exists and sends its profile request
        // before the activity is destroyed.
        started.get().getSupportFragmentManager().executePendingTransactions();
        started.pause().stop().destroy();
        withoutCrash(() -> answered("user/info", served + 1));
        // The late profile still lands in preferences under USER_INFO even though no screen is
        // left to show it.
        assertTrue(PrefsUtil.getString(SysApplication.getInstance(), "USER_INFO", "").contains("王老师"));
    }

    @Test
    public void walletOpensBehindThePayPasswordCheck() {
        // With no pay password on the backend, tapping the wallet leads to setting one.
        Profile.setPayPassword(backend, "1", null);
        MainActivity main = openMine();
        View wallet = reach(main, R.id.layout_wallet);
        wallet.performClick();
        next(main, PayPwSetActivity.class);
        // The backend stores the MD5 hash of the password, so setting that hash makes the next tap
        // open the balance.
        Profile.setPayPassword(backend, "1", Md5Util.md5("135790"));
        wallet.performClick();
        next(main, BalanceActivity.class);
        assertTrue(PrefsUtil.getBoolean(SysApplication.getInstance(), "has_password", false));
        // After the password is cleared on the backend, the wallet still opens the balance,
        // because the has_password flag saved earlier is used.
        Profile.setPayPassword(backend, "1", null);
        wallet.performClick();
        assertEquals(BalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearsTheCache() throws Exception {
        // A file in a track folder under the external files path gives the cache clearing
        // something to delete.
        File track = new File(AppConstants.externalFilesPath, "track/a.mp3");
        track.getParentFile().mkdirs();
        assertTrue(track.createNewFile());
        MainActivity main = openMine();
        opens(reach(main, R.id.layout_delete_cache), android.support.v7.app.AlertDialog.class, "是否清除缓存")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing removes the track folder but keeps the external files directory itself.
        assertFalse(track.getParentFile().exists());
        assertTrue(new File(AppConstants.externalFilesPath).isDirectory());
    }
}
