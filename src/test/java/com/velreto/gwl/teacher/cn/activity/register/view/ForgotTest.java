/*
 * Drives the password-reset screen through Robolectric against the backend object shared by these
 * tests. A helper asks for an SMS code, reads that code back from the backend and submits it with
 * the new password. One test reaches the screen from the login screen's forgot link and checks
 * that the reset succeeds. The other opens the screen directly with an unregistered phone and
 * checks that it is refused. Success is judged by the toast, the stored login token, which
 * passwords still log in, and the query the backend recorded.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.canLogIn;
import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.gate;
import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ForgotTest extends AppTestSupport {

    /** Asks for a code for this phone, then sends the form with it and the new password twice. */
    private static void reset(ForgotActivity forgot, String mobile, String password) {
        type(forgot, R.id.edit_phone_number, mobile);
        forgot.findViewById(R.id.btn_capt).performClick();
        // The code must not be read until the "code is being sent" toast has shown, so that the
        // code request has been answered before backend.smsCode(mobile) is asked for it.
        waitFor(() -> "验证码正在发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forgot, R.id.edit_capt, backend.smsCode(mobile));
        type(forgot, R.id.edit_password, password);
        type(forgot, R.id.edit_repeat_password, password);
        // Runs pending main-looper tasks so that anything posted while typing has happened before
        // the submit button is clicked.
        ShadowLooper.idleMainLooper();
        forgot.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void resetAForgottenPassword() throws IOException {
        MainActivity main = startMain();
        LoginActivity login = gate(main, R.id.btn_login, LoginActivity.class);
        login.findViewById(R.id.forgot_password).performClick();
        // The reset screen is started from the login screen, which stays underneath; the test
        // later checks that the login screen is not finishing.
        ForgotActivity forgot = next(login, ForgotActivity.class);
        reset(forgot, MOBILE, "new-654321");
        // The toast and token checks only hold once the reset screen has closed itself, so the
        // test waits for that first.
        waitFor(forgot::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertFalse(AppInfo.getLoginToken().isEmpty());
        assertFalse(login.isFinishing());
        assertTrue(canLogIn(MOBILE, "new-654321"));
        // The old password must stop working, not just the new one start working.
        assertFalse(canLogIn(MOBILE, PASSWORD));
        // The recorded query for the reset call must not contain the text "password", so the new
        // password does not travel in the query under that name.
        assertFalse(backend.lastQuery("account/forget").contains("password"));
    }

    @Test
    public void anUnknownPhoneIsRefused() {
        // Opened directly with no intent and without signing in, so no login screen sits behind
        // it.
        ForgotActivity forgot = open(ForgotActivity.class, null);
        // This number is not registered with the backend, so the reset must fail on the server
        // side.
        reset(forgot, "13900000009", "new-654321");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
        // A refused reset must leave no login token behind.
        assertTrue(AppInfo.getLoginToken().isEmpty());
    }
}
