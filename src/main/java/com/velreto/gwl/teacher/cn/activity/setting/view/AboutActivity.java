/*
 * Shows the app version and the company's service phone and WeChat number, and opens the dialer
 * when the service row is tapped. initView sets up the click listener and toolbar, then
 * loadCompanyInfo. That method first shows any company JSON cached under "company_info", then asks
 * a CompanyPresenter for fresh data, which comes back through showCompany. companyPhone links
 * showCompany and onClick: until a status "1" company has been shown it stays null, and taps on
 * the service row do nothing.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.Company;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.CompanyPresenter;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.LoadablePresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener, CompanyView {

    @BindView(R.id.version_no)
    TextView mVersionNo;
    @BindView(R.id.service_tel)
    View mServiceTel;

    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.wechat_no)
    TextView mWechatNo;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    LoadablePresenter presenter;

    /**
     * Set only by showCompany, and read by onClick as the number to dial.
     */
    String companyPhone;

    /**
     * The cached copy is shown first so the screen has data before the presenter answers. An empty
     * or missing preference goes straight to the load.
     */
    private void loadCompanyInfo() {
        String json = PrefsUtil.getString(SysApplication.getInstance(), "company_info", "");

        if (!StringUtils.isNullOrEmpty(json)) {
            Company company = GsonUtil.fromJson(json, Company.class);
            showCompany(company);
        }

        presenter = new CompanyPresenter(AboutActivity.this, this);
        presenter.load();
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        // Top padding of statusBarHeight, which comes from BaseActivity, moves the toolbar content
        // below the status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showCompany(Company company) {
        // A status other than "1" leaves both text views and companyPhone unchanged.
        if (company.getStatus().equals("1")) {
            mobile.setText(company.getData().getMobile());
            mWechatNo.setText(company.getData().getWxno());
            companyPhone = company.getData().getMobile();
        }
    }


    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_about_us);
    }

    @Override
    public void initView() {
        super.initView();
        // The version name gets a "v" prefix, so "1.2" is shown as "v1.2".
        mVersionNo.setText("v" + AppInfo.getVersionName(this));
        mServiceTel.setOnClickListener(this);
        initToolbar();
        loadCompanyInfo();
    }

    @Override
    public void onClick(View v) {
        // No intent is sent until a phone number has been received. ACTION_DIAL opens the dialer
        // with the number filled in and does not place the call.
        if (v.getId() == R.id.service_tel && !StringUtils.isNullOrEmpty(companyPhone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyPhone)));
        }
    }
}
