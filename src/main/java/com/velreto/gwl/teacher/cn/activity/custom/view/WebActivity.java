/*
 * Loads the page named by the intent's "url" extra, after passing it through
 * RetrofitUtils.toServer, into a ProgressWebView under a toolbar, with an optional "title" extra.
 * initView sets up the toolbar and then the WebView, which runs JavaScript and DOM storage and
 * keeps every link it follows inside itself. Back steps through the WebView's history first and
 * leaves the screen only when there is none. The WebView is paused and resumed with the activity,
 * and on destroy files are removed from the app cache directory.
 */
package com.velreto.gwl.teacher.cn.activity.custom.view;

import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.ProgressWebView;

import java.io.File;

public class WebActivity extends BaseActivity {

    Toolbar toolbar;

    @BindView(R.id.webView1)
    ProgressWebView webView;

    @BindView(R.id.title)
    TextView mTitleTextView;

    //递归删除目录中修改时间早于指定时间的文件，返回删除的数量
    private int deleteOldFiles(File fileOrDirectory, long now) {
        // Children are recursed into before their own delete is tried, so a directory is removed
        // only once it is empty. For example, cache/a/b.txt counts 1 for b.txt, then 2 when the
        // emptied a is deleted too.
        int num = 0;
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            try {
                for (File child : fileOrDirectory.listFiles()) {
                    if (child.isDirectory()) {
                        num += deleteOldFiles(child, now);
                    }
                    if (child.lastModified() < now && child.delete()) {
                        num++;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the scan of this directory, and the count gathered so far is
                // still returned.
                e.printStackTrace();
            }
        }
        return num;
    }

    void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setPadding(0,statusBarHeight,0,0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
    }

    @SuppressLint("NewApi")
    protected void initWebView() {
        Intent intent = getIntent();
        String dataString = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // An empty or missing title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
        }
        //设置支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(RetrofitUtils.toServer(dataString));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用或禁用DOM缓存
        webSettings.setDomStorageEnabled(true);
        //设置WebView是否应使用其内置的变焦机构
        webSettings.setBuiltInZoomControls(true);
        //设置WebView是否使用其宽视口模式,我们把网页设置成自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        //重新设置布局并显示，我们设置成与WebView大小一致，也就是充满屏幕。
        webSettings.setLoadWithOverviewMode(true);
        //设置插件的状态 on表示默认的支持的，on_demand表示用户只能看见网页的默认内容
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(RetrofitUtils.toServer(dataString));
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);// 设置是否显示水平滚动条

        // Display zoom controls exist from Honeycomb, so hiding them is gated on the SDK level.
        // Pinch zoom stays on through setBuiltInZoomControls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //设置WebView是否应使用其内置的变焦机构
            webSettings.setBuiltInZoomControls(true);
            //不启动缩放按钮
            webSettings.setDisplayZoomControls(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each clicked URL in this WebView and returning true keeps navigation
                // in-app and builds the history that back walks.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, and the activity is closed only when nothing is
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cutoff is the current time, so nearly every file in the cache directory qualifies.
        // The deleted count is not used.
        deleteOldFiles(getCacheDir(), System.currentTimeMillis());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is acted on here. Repeats from a held key go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity and resumed after it, mirroring the lifecycle
        // order.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
