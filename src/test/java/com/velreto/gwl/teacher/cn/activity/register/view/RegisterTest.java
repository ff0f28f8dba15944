/*
 * Covers the sign-up screen through Robolectric. One test signs up with a real SMS code from the
 * backend and expects the user to end up signed in on the Mine tab. One follows the agreement link
 * into the web page. One walks through each local form check in turn before letting one request
 * reach the server. The fill helper types every field, sets the agreement box and submits. It
 * never requests a code itself, so callers pass either a real code or a dummy one.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.canLogIn;
import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.gate;
import static com.velreto.gwl.teacher.cn.activity.login.view.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.home.fragment.MineFragment;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestSupport {

    /**
     * Phone number for the new account; the sign-up test expects registering it to succeed.
     */
    private static final String NEW = "13900000002";

    /**
     * Sets all four text fields and the agreement checkbox, lets the main looper run, then clicks
     * register, so each call is one complete submission.
     */
    private static void fill(RegisterActivity register, String mobile, String code, String password, String repeat, boolean agree) {
        type(register, R.id.edit_phone_number, mobile);
        type(register, R.id.edit_capt, code);
        type(register, R.id.edit_password, password);
        type(register, R.id.edit_repeat_password, repeat);
        ((CheckBox) register.findViewById(R.id.ck_deal)).setChecked(agree);
        ShadowLooper.idleMainLooper();
        register.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerWithAnSmsCode() throws IOException {
        MainActivity main = startMain();
        RegisterActivity register = gate(main, R.id.btn_register, RegisterActivity.class);
        type(register, R.id.edit_phone_number, NEW);
        register.findViewById(R.id.btn_capt).performClick();
        waitFor(() -> "验证码正在发送".equals(ShadowToast.getTextOfLatestToast()));
        // Right after a code is requested, the request button must be disabled.
        assertFalse(register.findViewById(R.id.btn_capt).isEnabled());
        // Uses the code the backend issued for NEW, so the server accepts the registration.
        fill(register, NEW, backend.smsCode(NEW), "abc123", "abc123", true);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppInfo.getLoginToken().isEmpty());
        assertTrue(canLogIn(NEW, "abc123"));
        // The recorded register query must not contain the text "password".
        assertFalse(backend.lastQuery("account/register").contains("password"));
        // After sign-up the main screen must show MineFragment in its content area.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof MineFragment);
    }

    @Test
    public void theAgreementLinkOpensThePageOnTheStandIn() throws IOException {
        MainActivity main = startMain();
        RegisterActivity register = gate(main, R.id.btn_register, RegisterActivity.class);
        register.findViewById(R.id.click_text).performClick();
        WebActivity web = next(register, WebActivity.class);
        // The intent that opens the web screen carries an https address.
        assertTrue(web.getIntent().getStringExtra("url").startsWith("https://"));
        String url = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
        // The WebView must actually load a URL that starts with the backend's base and the
        // agreement page path; the failure message shows the URL that was loaded.
        assertTrue(url, url.startsWith(backend.base() + "/v2/app/agreement/page?"));
        // Fetching that URL must return a page containing the user agreement title.
        assertTrue(fetch(url).contains("用户协议"));
    }

    /**
     * The submissions are ordered so that each one fixes only the fault the previous one was
     * rejected for: phone number, empty code, five-character password, mismatched repeat,
     * unchecked agreement. Each step must produce its own toast.
     */
    @Test
    public void theFormIsCheckedBeforeTheServerIsAsked() {
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.edit_phone_number, "12345");
        // An invalid number is rejected before any code request is sent; the assertion that the
        // backend has no code for "12345" confirms this.
        register.findViewById(R.id.btn_capt).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(register, "12345", "1", "abc123", "abc123", true);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(register, NEW, "", "abc123", "abc123", true);
        assertEquals("请填写您收到的验证码", ShadowToast.getTextOfLatestToast());
        // "abc12" is five characters, one short of the six-character minimum.
        fill(register, NEW, "1", "abc12", "abc12", true);
        assertEquals("密码长底不能小于6位", ShadowToast.getTextOfLatestToast());
        fill(register, NEW, "1", "abc123", "abc124", true);
        assertEquals("两次密码不正确", ShadowToast.getTextOfLatestToast());
        fill(register, NEW, "1", "abc123", "abc123", false);
        assertEquals("请先阅读用户使用协议并钩选我已阅读", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertNull(backend.smsCode("12345"));
        // Every field now passes the local checks, but the code "1" was never issued, so only the
        // server can reject it, and the result arrives asynchronously.
        fill(register, NEW, "1", "abc123", "abc123", true);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A rejected code must not leave a login token.
        assertTrue(AppInfo.getLoginToken().isEmpty());
    }
}
