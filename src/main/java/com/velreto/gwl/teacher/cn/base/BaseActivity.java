/*
 * Base activity that sets up the immersive status bar, ButterKnife view binding and analytics page
 * tracking, and adds each activity to the application-wide list held by SysApplication. In
 * onCreate, initCreate runs before ButterKnife.bind, so a subclass that sets its layout there gets
 * its views bound. initView runs after binding, so it can use the bound fields. onDestroy undoes
 * the same steps in turn.
 */
package com.velreto.gwl.teacher.cn.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.util.InputMethodCleaner;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    /**
     * The same three permissions are used by both checkPermissionAllGranted and
     * requestPermissions, so a subclass can replace the array to change both.
     */
    protected String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public int statusBarHeight = 0;
    Unbinder unbinder;

    /**
     * Returns "" for null or empty input, so callers can concatenate or set text without null
     * checks.
     */
    public String nullToEmpty(String str) {
        if (StringUtils.isNullOrEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Returns false at the first permission that is not granted, and true only when all of them
     * are granted.
     */
    protected boolean checkPermissionAllGranted() {
        for (String p : this.permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * The code is passed back to onRequestPermissionsResult so that the caller can match the
     * answer.
     */
    protected void requestPermissions(int code) {
        ActivityCompat.requestPermissions(this, permissions, code);
    }

    public void initCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
    }

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ImmersionBar.with(this).destroy();
        SysApplication.getInstance().finishActivity(this);
        InputMethodCleaner.clearInputMethodViews(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The toolbar's home/up button closes the activity and does not navigate up.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
