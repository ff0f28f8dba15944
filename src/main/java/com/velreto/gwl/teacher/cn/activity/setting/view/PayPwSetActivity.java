/*
 * Sets or changes the payment password from three grid inputs: old, new and repeat. A title extra
 * in the launching intent decides whether the old-password section is shown, and that same title
 * goes to the presenter's input check. On save, valid input is sent as MD5 hashes of the new and
 * old passwords, and onResult closes the screen when the status is "1" or shows the server message
 * otherwise.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.PasswordContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.PasswordPresenter;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class PayPwSetActivity extends BaseActivity implements View.OnClickListener, ResultView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.pswView0)
    GridPasswordView mOldPassword;

    @BindView(R.id.pswView1)
    GridPasswordView mPassword;

    @BindView(R.id.pswView2)
    GridPasswordView mRepeatPassword;

    @BindView(R.id.save)
    TextView mSave;

    @BindView(R.id.layout_updata_password)
    View mLayoutUpdataPassword;

    /**
     * Stays null when the intent has no extras, and is passed as is to checkPasswordInput.
     */
    private PasswordContract presenter;
    private String title;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_pw_setting_activity);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        loadTitle();
        presenter = new PasswordPresenter(this, this);
        mSave.setOnClickListener(this);
    }

    void loadTitle() {
        // Without extras the old-password layout keeps its layout-file visibility and the title
        // stays null.
        if (getIntent().getExtras() == null) {
            return;
        }
        title = getIntent().getExtras().getString("title");
        // An empty or missing title hides the old-password section; otherwise the section is shown
        // with the title as its heading.
        if (TextUtils.isEmpty(title)) {
            mLayoutUpdataPassword.setVisibility(View.GONE);
        } else {
            mLayoutUpdataPassword.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
    }

    @Override
    public void onResult(BaseResponse response) {
        // Status is compared as the string "1", and any other value shows the server's message.
        if ("1".equals(response.getStatus())) {
            ToastUtil.showToast("保存成功");
            finish();
        } else {
            ToastUtil.showToast(response.getMessage());
        }
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (presenter.checkPasswordInput(title, mOldPassword.getPassWord(), mPassword.getPassWord(),
                        mRepeatPassword.getPassWord())) {
                    // Only valid input reaches here. A blank old password is sent as null instead
                    // of being hashed.
                    presenter.savePayPassword(Md5Util.md5(mPassword.getPassWord()),
                            TextUtils.isEmpty(mOldPassword.getPassWord()) ? null : Md5Util.md5(mOldPassword.getPassWord()));
                }
                break;
        }
    }
}
