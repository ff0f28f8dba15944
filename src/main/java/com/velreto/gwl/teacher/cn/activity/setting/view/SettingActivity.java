/*
 * Settings screen whose four rows lead to a logout confirmation, a password-change screen, a
 * version check and an agreement page in WebActivity. initCreate sets the layout; initView then
 * builds the toolbar and both presenters before registering click listeners. Version results are
 * shown by showVersion, and logout() tears down the session and restarts at LoginActivity.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.home.header.VersionContract;
import com.velreto.gwl.teacher.cn.activity.home.header.VersionPresenter;
import com.velreto.gwl.teacher.cn.activity.home.model.Version;
import com.velreto.gwl.teacher.cn.activity.home.view.VersionView;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginActivity;
import com.velreto.gwl.teacher.cn.activity.register.view.AmendPasswordActivity;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.LoginOutContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.LoginOutPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, VersionView, LogoutListener {

    @BindView(R.id.user_deal)
    View mUserDeal;
    @BindView(R.id.check_update)
    View mCheckUpdate;
    @BindView(R.id.amend_password)
    View mAmendPassword;
    @BindView(R.id.login_out)
    TextView mLoginOut;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * VersionPresenter built in initView with this activity as its VersionView; check_update
     * clicks call checkVersion on it.
     */
    private VersionContract updateChecker;

    private LoginOutContract presenter;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
    }

    @Override
    public void logout() {
        AppInfo.clearLoginToken();
        SysApplication.getInstance().finishAllActivities();
        PrefsUtil.putString(SysApplication.getInstance(), "homes_track", "");
        Intent intent = new Intent(SysApplication.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SysApplication.getInstance().startActivity(intent);
    }

    @Override
    public void showVersion(Version version) {
        // A newer build is offered only when data is present and version_no, parsed as an integer,
        // exceeds this app's version code: version_no "12" against code 11 opens the dialog, while
        // "11" or null data falls through to the toast.
        if (version.getData() != null && Integer.valueOf(version.getData().getVersion_no()) > AppInfo.getVersionCode(this)) {
            DialogHelper.showAlertDialog(this, "", "检测到新的版本,是否需要前往下载", "", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The download link carries the login token and client_type=1 as query
                    // parameters and is opened with ACTION_VIEW, so another app handles it.
                    String query = "?token=" + AppInfo.getLoginToken() + "&client_type=1";
                    Uri uri = Uri.parse(RetrofitUtils.toServer("https://api.example/v2/app/version/download" + query));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                    DialogHelper.dismissDialog();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogHelper.dismissDialog();
                }
            });
        } else {
            ToastUtil.showToast("当前版本已是最新版本");
        }
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        // Pushes the toolbar contents down by the inherited statusBarHeight so they sit below the
        // status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        // Presenters are created before any listener is set, so no click can reach a null
        // presenter.
        presenter = new LoginOutPresenter(this, this);
        updateChecker = new VersionPresenter(true, this, this);
        mUserDeal.setOnClickListener(this);
        mCheckUpdate.setOnClickListener(this);
        mAmendPassword.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_out:
                DialogHelper.showAlertDialog(this, "", "是否想要退出？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.logOut();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.dismissDialog();
                    }
                });
                break;
            case R.id.amend_password:
                startActivity(new Intent(this, AmendPasswordActivity.class));
                break;
            case R.id.check_update:
                updateChecker.checkVersion();
                break;
            case R.id.user_deal:
                // Agreement URL with the login token and agreement_type=0, opened inside
                // WebActivity with an empty title.
                String login_url = "https://api.example/v2/app/agreement/page?token=" + AppInfo.getLoginToken() + "&agreement_type=0";
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", login_url);
                startActivity(intent);
                break;
        }
    }

}
