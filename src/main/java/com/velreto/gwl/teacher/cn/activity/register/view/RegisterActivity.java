/*
 * Sign-up screen: it collects the mobile number, the password twice, the SMS code and the
 * agreement checkbox, and forwards them to RegisterPresenterImpl, which validates them and calls
 * back through RegisterView. The code button counts down after a code is sent, reporting each
 * second to onTick. On a status of "1" the screen broadcasts a Colse event and stores the login
 * token. It then opens either the route carried in the intent or the main screen, and closes
 * itself.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.login.model.Colse;
import com.velreto.gwl.teacher.cn.activity.register.model.RegisterModel;
import com.velreto.gwl.teacher.cn.activity.register.presenter.RegisterContract;
import com.velreto.gwl.teacher.cn.activity.register.presenter.RegisterPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.TimeCountDown;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.IntentRouter;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 类描述：注册界面
 * 包名： com.velreto.gwl.teacher.cn.activity.register.view
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView, TimeCountDown.TimeCountDownListener {

    @BindView(R.id.edit_phone_number)
    EditText mPhoneMobile;

    @BindView(R.id.edit_password)
    EditText mPassword;

    @BindView(R.id.edit_repeat_password)
    EditText mRepePw;

    @BindView(R.id.edit_capt)
    EditText mSmsCode;

    /**
     * Its checked state is passed to the presenter, which refuses to register until the box is
     * ticked.
     */
    @BindView(R.id.ck_deal)
    CheckBox mCheckBox;

    @BindView(R.id.btn_capt)
    TimeCountDown captBtn;

    @BindView(R.id.btn_register)
    View mRegisterBtn;

    /**
     * Opens the user agreement through onClick, not through a binding.
     */
    @BindView(R.id.click_text)
    TextView mDeal;

    /**
     * Taken from the "className" intent extra; when it is empty or absent, success opens
     * MainActivity instead of the routed target.
     */
    private String targetClassName;


    private RegisterContract presenter;


    @Override
    public void onTick(int seconds) {
        if (captBtn != null) {
            captBtn.setText(seconds + "");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The activity itself is the click listener for the agreement link; the register and code
        // buttons are bound separately.
        mDeal.setOnClickListener(this);
        captBtn.setOnTimerCountDownListener(this);
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        // The checkbox state goes along so the presenter can check it after the field checks.
        presenter.register(mPhoneMobile.getText().toString(),
                mPassword.getText().toString(),
                mRepePw.getText().toString(),
                mSmsCode.getText().toString(),
                mCheckBox.isChecked()
        );
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.click_text) {
            // Builds the agreement page URL with the current login token and agreement_type=0,
            // then opens it in WebActivity with a title.
            String url = "https://teacher-api.example/v2/app/agreement/page?" + "token=" + AppInfo.getLoginToken() + "&agreement_type=0";
            Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @OnClick
    void onCaptGetClick() {
        String mobile = mPhoneMobile.getText().toString();
        // Same checks as on the forgotten-password screen: an empty or malformed number gets a
        // toast, and a valid one goes to the presenter.
        String param = null;
        if (!StringUtils.isNullOrEmpty(mobile)) {

            if (!ScreenUtils.isPhoneNumber(mobile)) {
                param = "请输入正确的手机号";
            } else {
                presenter.getCaptcha(mobile);
                return;
            }
        } else {
            param = "请输入您的手机号";
        }
        ToastUtil.showToast(param);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRegisterSuccess(RegisterModel model) {

        if (model.getStatus().equals("1")) {

            // Posted before the screen changes, for any subscriber listening for Colse events on
            // the default EventBus.
            org.greenrobot.eventbus.EventBus.getDefault().post(new Colse());
            String token = model.getData().getToken();
            PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", token);
            ToastUtil.showToast(model.getMessage());
            if (!StringUtils.isNullOrEmpty(targetClassName)) {
                // IntentRouter decides the route from this activity's intent; only whether
                // targetClassName is non-empty is checked here.
                IntentRouter.getInstance(this).routeFromIntent(new WeakReference<Context>(this));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // Runs on both branches, so the sign-up screen leaves the back stack once the next
            // screen starts.
            finish();

        } else {
            ToastUtil.showToast(model.getMessage());
        }
    }

    @Override
    public void disableCaptButton() {
        if (captBtn != null) {
            captBtn.setEnabled(false);
        }
    }

    @Override
    public void onCaptchaSent(RegisterModel model) {
        ToastUtil.showToast("验证码正在发送");
        captBtn.startCountDown();
    }

    @Override
    public void enableCaptButton() {
        if (captBtn != null) {
            captBtn.setEnabled(true);
            captBtn.setText("获取");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_sys_register);
        presenter = new RegisterPresenterImpl(this, this);
        targetClassName = getIntent().getStringExtra("className");
    }



}
