/*
 * Tests changing the password from Settings and logging in again with the new one. A successful
 * change finishes every open screen, clears the token and starts LoginActivity from the
 * application. The test then checks that the old password no longer works, using canLogIn, and
 * that the updatePwd query never contains the text "password". A wrong old password is refused and
 * leaves the session as it was.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.canLogIn;
import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.login;
import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.type;
import static com.velreto.gwl.teacher.cn.activity.setting.view.SettingTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginActivity;
import com.velreto.gwl.teacher.cn.activity.setting.view.SettingActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AmendPasswordTest extends AppTestSupport {

    /**
     * The new password is typed into both the new and the repeat fields, so these tests never
     * produce a mismatch.
     */
    private static void amend(AmendPasswordActivity amend, String old, String password) {
        type(amend, R.id.edit_old_password, old);
        type(amend, R.id.edit_password, password);
        type(amend, R.id.edit_repeat_password, password);
        amend.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws IOException {
        signIn();
        MainActivity main = startMain();
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.amend_password).performClick();
        AmendPasswordActivity amend = next(setting, AmendPasswordActivity.class);
        amend(amend, PASSWORD, "new-654321");
        // A successful change finishes the amend screen, and also finishes Settings and
        // MainActivity and clears the stored token.
        waitFor(amend::isFinishing);
        assertEquals("密码已修改，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing() && main.isFinishing());
        assertEquals("", AppInfo.getLoginToken());
        // The login screen is started from the application context, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(SysApplication.getInstance()).getNextStartedActivity();
        LoginActivity login = open(LoginActivity.class, intent);
        login(login, "new-654321");
        waitFor(login::isFinishing);
        assertFalse(AppInfo.getLoginToken().isEmpty());
        // Logging in after the change leads to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The backend itself must reject the old password.
        assertFalse(canLogIn(MOBILE, PASSWORD));
        assertFalse(backend.lastQuery("account/updatePwd").contains("password"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        signIn();
        AmendPasswordActivity amend = open(AmendPasswordActivity.class, null);
        amend(amend, "wrong-1", "new-654321");
        // The server's refusal shows as a toast, the screen stays open, and the token is kept.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(amend.isFinishing());
        assertFalse(AppInfo.getLoginToken().isEmpty());
    }
}
