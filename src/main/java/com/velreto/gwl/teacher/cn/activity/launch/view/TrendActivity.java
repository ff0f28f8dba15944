/*
 * Entry screen offering login or registration: initView wires both buttons to onClick and
 * subscribes to the default EventBus. onClick opens the chosen screen, forwarding any className
 * extra this screen was launched with, then closes itself. A Colse event posted elsewhere, which
 * the login screen posts on success, also closes it. onDestroy drops the subscription.
 */
package com.velreto.gwl.teacher.cn.activity.launch.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.login.model.Colse;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginActivity;
import com.velreto.gwl.teacher.cn.activity.register.view.RegisterActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_login) View mLoginTrend;

    @BindView(R.id.btn_register) View mRegisterTrend;

    /**
     * Optional extra from the launching intent; when it is null or empty it is not forwarded to
     * the next screen.
     */
    private String className;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_trend);
    }

    @Override
    public void initView() {
        super.initView();
        mLoginTrend.setOnClickListener(this);
        mRegisterTrend.setOnClickListener(this);
        // Subscribing here lets onColseEvent run; onDestroy unregisters so the bus stops holding
        // this activity.
        EventBus.getDefault().register(this);
        className = getIntent().getStringExtra("className");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_login:
                intent.setClass(this, LoginActivity.class);
                if (!StringUtils.isNullOrEmpty(className)) {
                    intent.putExtra("className", className);
                }
                startActivity(intent);
                break;
            case R.id.btn_register:
                intent.setClass(this, RegisterActivity.class);
                if (!StringUtils.isNullOrEmpty(className)) {
                    intent.putExtra("className", className);
                }
                startActivity(intent);
                break;
        }
        // Runs after either branch, so this screen leaves the back stack once the next screen is
        // started.
        finish();
    }

    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onColseEvent(Colse event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
