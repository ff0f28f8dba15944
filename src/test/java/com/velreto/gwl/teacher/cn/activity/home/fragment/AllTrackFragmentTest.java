/*
 * Hosts the all-tracks fragment in a bare FragmentActivity rather than its usual tab. This checks
 * the track list, the count in the search hint, the buy button and pay dialog, and the reload that
 * the refresh broadcast triggers once a purchase is on record. It also checks that the fragment
 * loads inside a hidden tab, and that an Alipay answer arriving after the host is destroyed ends
 * with a toast and not a crash.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackScreens;
import com.velreto.gwl.teacher.cn.ui.PayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AllTrackFragmentTest extends TrackScreens {

    @Test
    public void listsTracksInAnyHostAndReloadsOnThePaidBroadcast() throws Exception {
        signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllTrackFragment()).commitNow();
        ListView list = host.findViewById(R.id.list_view);
        waitFor(() -> list.getChildCount() > 0);
        // The search hint carries the number of tracks the backend returned.
        assertEquals("共14首伴奏", ((EditText) host.findViewById(R.id.search)).getHint().toString());
        // Rows are grouped under letter headers, so the first row's texts begin with the header
        // letter.
        assertTrue(texts(list).startsWith("A\n阿里郎\n"));
        View buy = host.findViewById(R.id.buy_btn);
        assertEquals(View.VISIBLE, buy.getVisibility());

        list.getChildAt(0).performClick();
        // Tapping a track while the buy button shows opens the static pay dialog with the price.
        assertTrue(texts(PayDialog.payDialog.getWindow().getDecorView()).contains("¥19.9\n"));
        // The static dialog is dismissed so it does not stay open into the rest of the test.
        PayDialog.payDialog.dismiss();

        boughtBefore();
        // The broadcast makes the fragment reload, and once the purchase is on record the buy
        // button is hidden.
        host.sendBroadcast(new Intent("com.velreto.gewolian.cn.RefreshTrackReceiver"));
        waitFor(() -> buy.getVisibility() == View.GONE);
    }

    @Test
    public void aTabItsPagerHidesBeforeItIsMadeStillLoads() {
        FragmentActivity host = hiddenTab(new AllTrackFragment());
        ListView list = host.findViewById(R.id.list_view);
        waitFor(() -> list.getChildCount() > 0);
    }

    @Test
    public void anAlipayAnswerAfterTheTabIsGoneEndsQuietly() {
        signIn();
        ActivityController<FragmentActivity> started = Robolectric.buildActivity(FragmentActivity.class).setup();
        started.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllTrackFragment()).commitNow();
        View buy = started.get().findViewById(R.id.buy_btn);
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        // The toast count is taken before the Alipay tap, so the wait below sees the toast that
        // comes after the host is gone.
        int toasts = ShadowToast.shownToastCount();
        PayDialog.payDialog.findViewById(R.id.btn_alipay).performClick();
        started.pause().stop().destroy();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The order the backend recorded last must be an Alipay one, which shows the request went
        // out before the host was destroyed.
        assertEquals("alipay", lastOrder().get("kind").getAsString());
    }
}
