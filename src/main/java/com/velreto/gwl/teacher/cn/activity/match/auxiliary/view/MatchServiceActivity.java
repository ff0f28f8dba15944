/*
 * Shows four tappable rows, each of which opens WebActivity with a title and a web address. Every
 * address carries the current login token from AppInfo as its token query parameter, read at click
 * time. initView makes this activity the click listener of all four rows, and onClick picks the
 * extras by the clicked view's id.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

public class MatchServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.layout_question)
    LinearLayout mLayoutQuestion;

    @BindView(R.id.layout_result)
    LinearLayout mLayoutResult;

    @BindView(R.id.layout_result_inquiry)
    LinearLayout mLayoutResultInquiry;

    @BindView(R.id.layout_live)
    LinearLayout mLayoutLive;

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_match_service_activity);
    }

    @Override
    public void initView() {
        super.initView();

        setupToolbar();

        // These four views are the only users of this listener, so onClick only has to handle
        // their ids.
        mLayoutQuestion.setOnClickListener(this);
        mLayoutResult.setOnClickListener(this);
        mLayoutResultInquiry.setOnClickListener(this);
        mLayoutLive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The Intent is built before the switch, so an id outside the four cases would start
        // WebActivity with no title or url extras.
        Intent intent = new Intent(this, WebActivity.class);
        // Switching on resource ids requires them to be compile-time constants, as they are in an
        // application module.
        switch (view.getId()) {
            case R.id.layout_question:
                intent.putExtra("title", "问题留言");
                // Each case pairs a fixed title with one path on the same service; only the path
                // and the title differ between the cases.
                intent.putExtra("url", "https://api.example/v2/app/competition/serve/leaveWord?token="
                        + AppInfo.getLoginToken());
                break;
            case R.id.layout_result:
                intent.putExtra("title", "结果公布");
                intent.putExtra("url", "https://api.example/v2/app/competition/serve/resultPublish?token="
                        + AppInfo.getLoginToken());
                break;
            case R.id.layout_result_inquiry:
                intent.putExtra("title", "成绩查询");
                intent.putExtra("url", "https://api.example/v2/app/competition/serve/scoreInquiry?token="
                        + AppInfo.getLoginToken());
                break;
            case R.id.layout_live:
                intent.putExtra("title", "直播");
                intent.putExtra("url", "https://api.example/v2/app/competition/serve/live?token="
                        + AppInfo.getLoginToken());
                break;
        }
        startActivity(intent);
    }
}
