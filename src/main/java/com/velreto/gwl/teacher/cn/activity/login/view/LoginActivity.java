/*
 * Login screen: reads the phone number and password fields, hands them to LoginPresenterImpl and
 * acts on the LoginModel it returns. On status "1" it posts a Colse event so the entry screen
 * closes and stores the token and phone number in preferences. It then lets IntentRouter route
 * onward when a className extra was passed, or otherwise opens MainActivity, and finishes. Any
 * other status shows the server's message and keeps the screen open.
 */
package com.velreto.gwl.teacher.cn.activity.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.login.model.Colse;
import com.velreto.gwl.teacher.cn.activity.login.model.LoginModel;
import com.velreto.gwl.teacher.cn.activity.login.presenter.LoginPresenter;
import com.velreto.gwl.teacher.cn.activity.login.presenter.LoginPresenterImpl;
import com.velreto.gwl.teacher.cn.activity.register.view.ForgotActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.IntentRouter;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {
    @BindView(R.id.edit_phone_number) EditText mPhoneNumber;

    @BindView(R.id.edit_password) EditText mPassword;

    @BindView(R.id.btn_login) View mLoginBtn;

    @BindView(R.id.forgot_password) TextView mForgotPassword;

    /**
     * Forwarded by the entry screen; being non-empty only selects routing through IntentRouter
     * over opening MainActivity.
     */
    private String className;

    private LoginPresenter presenter;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
    }

    @Override public void initView() {
        super.initView();
        // Passes this as both the LoginView and the Context the presenter holds weakly.
        presenter = new LoginPresenterImpl(this, this);
        className = getIntent().getStringExtra("className");
        mLoginBtn.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                presenter.login(mPhoneNumber.getText().toString(), mPassword.getText().toString());
                break;
            case R.id.forgot_password:
                presenter.forgotPassword();
                break;
        }
    }

    @Override public void showForgotPasswordPage() {
        startActivity(new Intent(this, ForgotActivity.class));
    }

    @Override public void showLoginResult(LoginModel model) {
        // Only the exact string "1" counts as success; anything else falls through to the message
        // toast.
        if (model.getStatus().equals("1")) {
            // Posted before navigation so TrendActivity, if still open, finishes itself.
            EventBus.getDefault().post(new Colse());
            PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN",
                    model.getData().getToken());
            // Saves the number as currently typed in the field, not a value taken from the
            // response.
            PrefsUtil.putString(SysApplication.getInstance(), "mobileNumber",
                    mPhoneNumber.getText().toString());
            if (!StringUtils.isNullOrEmpty(className)) {
                IntentRouter.getInstance(this).routeFromIntent(new WeakReference<Context>(this));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else {
            ToastUtil.showToast(model.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity.
        presenter.detach();
    }
}
