/*
 * Shows a screen with a back-enabled toolbar whose title comes from the launching intent's "title"
 * extra. initCreate sets the layout and initView then wires the toolbar. mTitle is filled by the
 * view binding, so it must be bound before initToolbar runs.
 */
package com.velreto.gwl.teacher.cn.activity.custom.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

public class NotContentActivity extends BaseActivity {

    private Toolbar toolbar;

    @BindView(R.id.title)
    TextView mTitle;

    void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the action bar's own title so the text appears only in mTitle.
        setTitle("");
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        toolbar.setPadding(0,statusBarHeight,0,0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_not_content);
    }
    @Override
    public void initView() {
        super.initView();
        initToolbar();
    }
}
