/*
 * Covers the settings screen when signed in. The openSettings helper reaches it from the main
 * screen's Mine tab and is public so that other tests can reuse it. Logging out must finish both
 * the settings and main screens, clear the token and a cached preference, start the login screen
 * from the application, and leave the old token rejected by the server. The agreement row must
 * hand the next activity an https agreement URL.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTestSupport {

    /** Signed in: Main, the Mine tab, then its settings row. */
    public static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.layout_mime).performClick();
        waitFor(() -> main.findViewById(R.id.layout_set) != null);
        main.findViewById(R.id.layout_set).performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void logOutClosesEverythingAndOpensLogin() throws IOException {
        signIn();
        String token = AppInfo.getLoginToken();
        // Seeds a cached value so the test can check that logging out clears it as well as the
        // token.
        PrefsUtil.putString(SysApplication.getInstance(), "homes_track", "cached");
        MainActivity main = startMain();
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(setting::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("", AppInfo.getLoginToken());
        assertEquals("", PrefsUtil.getString(SysApplication.getInstance(), "homes_track", ""));
        // The login screen is started through the application object, so the started intent is
        // read from the application's shadow, not from an activity's.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(SysApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // The old token must no longer work: the logout call made with it answers with the "please
        // log in again" text.
        assertTrue(fetch(backend.base() + "/v2/app/account/logout?token=" + token).contains("请重新登录"));
    }

    @Test
    public void theUserAgreementIsAskedForOverHttps() {
        signIn();
        SettingActivity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.user_deal).performClick();
        String url = shadowOf(setting).getNextStartedActivity().getStringExtra("url");
        // The URL passed in the intent's "url" extra must use https and the agreement page path; a
        // failure prints the URL.
        assertTrue(url, url.startsWith("https://api.example/v2/app/agreement/page?"));
    }
}
