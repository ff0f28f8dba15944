/*
 * Screen for changing the password of a logged-in account: it sends the old password and the new
 * one, typed twice, to a ResetPasswordPresenter, which reports back through onForgotSuccess. On a
 * status of "1" it clears the stored login token, closes every open activity and starts the login
 * screen afresh. Any other status shows the server's message.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginActivity;
import com.velreto.gwl.teacher.cn.activity.register.model.ForgotModel;
import com.velreto.gwl.teacher.cn.activity.register.presenter.ResetPasswordContract;
import com.velreto.gwl.teacher.cn.activity.register.presenter.ResetPasswordPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

/**
 * 类描述：修改密码界面
 * 包名： com.velreto.gwl.teacher.cn.activity.register.view
 */

public class AmendPasswordActivity extends BaseActivity implements ForgotSuccessCallback{

    @BindView(R.id.edit_old_password)
    EditText mOldPassword;

    @BindView(R.id.edit_password)
    EditText mPassword;

    @BindView(R.id.edit_repeat_password)
    EditText mRepePw;

    @BindView(R.id.btn_register)
    Button mRegisterBtn;

    /**
     * Looked up by id in initToolbar rather than bound.
     */
    Toolbar toolbar;

    ResetPasswordContract presenter;

    void initToolbar(){

        setTitle("");
        // Needs the layout that initCreate sets first, or the toolbar is not found.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        // Pushes the toolbar content below the status bar by the status bar's height.
        toolbar.setPadding(0,statusBarHeight,0,0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Wired to the btn_register button by the generated binding class.
     */
    @OnClick
    void onAmendClick(){
        presenter.resetPassword(mOldPassword.getText().toString(),
                mPassword.getText().toString(),mRepePw.getText().toString());
    }

    @Override
    public void onForgotSuccess(ForgotModel model) {

        if (model.getStatus().equals("1")){
            ToastUtil.showToast("密码已修改，请重新登陆");
            AppInfo.clearLoginToken();
            SysApplication.getInstance().finishAllActivities();
            Intent intent = new Intent(SysApplication.getInstance(),LoginActivity.class);
            // Required because the login screen is started from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SysApplication.getInstance().startActivity(intent);

        }else{
            ToastUtil.showToast(model.getMessage());
        }
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_sys_amend);
        // The activity is passed as both constructor arguments; the layout must already be set
        // before initToolbar runs.
        presenter = new ResetPasswordPresenter(this,this);
        initToolbar();
    }
}
