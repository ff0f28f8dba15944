/*
 * Forgotten-password screen: the user enters a mobile number, requests an SMS code, then submits a
 * new password twice together with the code. Clicks go to a ForgotPasswordPresenter, which calls
 * back through the ForgotView methods. While a code is pending, the TimeCountDown button shows the
 * seconds left via onTick. A status of "1" stores the returned token and closes the screen.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.register.model.ForgotModel;
import com.velreto.gwl.teacher.cn.activity.register.presenter.ForgotPasswordContract;
import com.velreto.gwl.teacher.cn.activity.register.presenter.ForgotPasswordPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.TimeCountDown;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

/**
 * 类描述：忘记密码界面
 * 包名： com.velreto.gwl.teacher.cn.activity.register.view
 */

public class ForgotActivity extends BaseActivity implements ForgotView, TimeCountDown.TimeCountDownListener {

    @BindView(R.id.edit_phone_number)
    EditText mPhoneMobile;

    @BindView(R.id.edit_password)
    EditText mPassword;

    @BindView(R.id.edit_repeat_password)
    EditText mRepePw;

    @BindView(R.id.edit_capt)
    EditText mSmsCode;

    /**
     * Counts down after a code is sent, and reports each second to onTick once initView has set
     * the listener.
     */
    @BindView(R.id.btn_capt)
    TimeCountDown captBtn;

    @BindView(R.id.btn_register)
    Button mRegisterBtn;

    Toolbar toolbar;

    ForgotPasswordContract presenter;

    void initToolbar(){

        setTitle("");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setPadding(0,statusBarHeight,0,0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onTick(int time) {
        // Null after the binding is cleared, so late ticks are ignored.
        if (captBtn != null){
            captBtn.setText(time+"");
        }
    }


    @OnClick
    void onCaptGetClick() {
        String mobile = mPhoneMobile.getText().toString();
        // An empty mobile gets the "enter your number" toast and a malformed one the "enter a
        // correct number" toast. Only a valid number reaches the presenter, and the early return
        // skips the toast.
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

    @OnClick
    void onForgetClick() {
        // Passes the raw text of all four fields; any checking is left to the presenter.
        presenter.forgetPassword(mPhoneMobile.getText().toString(),
                mPassword.getText().toString(),
                mRepePw.getText().toString(),
                mSmsCode.getText().toString()

        );
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onForgotSuccess(ForgotModel model) {

        if (model.getStatus().equals("1")){
            String token = model.getData().getToken();
            // Saved under the "LOGIN_TOKEN" key, the same key RegisterActivity uses.
            PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", token);
            ToastUtil.showToast(model.getMessage());
            finish();
        }else{
            ToastUtil.showToast(model.getMessage());
        }
    }

    @Override
    public void disableCaptButton() {

        if (captBtn != null){
            captBtn.setEnabled(false);
        }
    }

    @Override
    public void onCaptchaSent(ForgotModel model) {
        ToastUtil.showToast("验证码正在发送");
        // Starts the countdown whose ticks arrive in onTick.
        captBtn.startCountDown();
    }

    @Override
    public void enableCaptButton() {

        if (captBtn != null){
            captBtn.setEnabled(true);
            // Restores the button label that the countdown replaced with numbers.
            captBtn.setText("获取");
        }
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_sys_forgot);
        // The activity serves as both the view callback and the context.
        presenter = new ForgotPasswordPresenter(this,this);
        initToolbar();
    }

    @Override
    public void initView() {
        super.initView();
        // Requires captBtn to be bound already.
        captBtn.setOnTimerCountDownListener(this);
    }
}
