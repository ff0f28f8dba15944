/*
 * Drives the login screen against the test backend through three routes: the Mine tab's gate, a
 * Find-tab tile's gate, and opening it directly with a wrong password. Each test checks the token
 * AppInfo keeps and which screen comes next. The static helpers gate, type, canLogIn and login are
 * public so that other test classes can reach and fill the same screens. canLogIn skips the app
 * and asks the backend directly whether a mobile and password pair is still accepted.
 */
package com.velreto.gwl.teacher.cn.activity.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.fragment.MineFragment;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchListActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.Md5Util;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {

    /** The login gate of the Mine tab, then the given button of TrendActivity. */
    public static <T extends Activity> T gate(MainActivity main, int button, Class<T> type) {
        // A signed-out tap on the Mine tab is expected to start TrendActivity rather than switch
        // tabs; next fails if another screen starts.
        main.findViewById(R.id.layout_mime).performClick();
        TrendActivity trend = next(main, TrendActivity.class);
        trend.findViewById(button).performClick();
        // The gate has to finish itself when its button is pressed, so it does not stay behind the
        // screen it opens.
        assertTrue(trend.isFinishing());
        return next(trend, type);
    }

    /**
     * The id must name an EditText, or the cast throws ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Whether the stand-in lets this phone log in with this password. */
    public static boolean canLogIn(String mobile, String password) throws IOException {
        // Builds the login query itself, hashing "gwl-" plus the password with Md5Util, and treats
        // a reply containing "status":"1" as accepted; any other reply gives false. For example,
        // after a password change, canLogIn(MOBILE, PASSWORD) returns false.
        return fetch(backend.base() + "/v2/app/account/login?mobile=" + mobile + "&password=" + Md5Util.md5("gwl-" + password))
                .contains("\"status\":\"1\"");
    }

    /** Logs the seeded teacher in on the login screen with this password. */
    public static void login(LoginActivity login, String password) {
        type(login, R.id.edit_phone_number, MOBILE);
        type(login, R.id.edit_password, password);
        // The click only sends the request, so callers wait with waitFor for the screen to finish
        // or for a toast.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void gateThenLoginLandsOnTheMineTab() {
        MainActivity main = startMain();
        LoginActivity login = gate(main, R.id.btn_login, LoginActivity.class);
        login(login, PASSWORD);
        // A successful login finishes the login screen, and the checks below run only after that
        // point.
        waitFor(login::isFinishing);
        assertFalse(AppInfo.getLoginToken().isEmpty());
        // The query recorded for account/login must not contain the text "password" anywhere, in a
        // parameter name or in a value.
        assertFalse(backend.lastQuery("account/login").contains("password"));
        // After login, MainActivity has to show MineFragment in layout_content and keep it
        // visible; the token alone is not enough.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        assertTrue(shown instanceof MineFragment);
        assertTrue(shown.isVisible());
    }

    @Test
    public void aGateForAScreenOpensThatScreenAfterLogin() {
        MainActivity main = startMain();
        // The Find tab's tiles appear later, so the test waits for layout_kjfz to exist before
        // clicking it.
        waitFor(() -> main.findViewById(R.id.layout_kjfz) != null);
        main.findViewById(R.id.layout_kjfz).performClick();
        TrendActivity trend = next(main, TrendActivity.class);
        trend.findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(trend, LoginActivity.class);
        login(login, PASSWORD);
        waitFor(login::isFinishing);
        // After a tile's gate, the login screen must start the gated screen, MatchListActivity,
        // and not return to MainActivity.
        assertEquals(MatchListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // Opened directly with a null intent, so no gate screen comes first.
        LoginActivity login = open(LoginActivity.class, null);
        login(login, "wrong-1");
        // The toast text comes from the server's reply.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertTrue(AppInfo.getLoginToken().isEmpty());
    }
}
