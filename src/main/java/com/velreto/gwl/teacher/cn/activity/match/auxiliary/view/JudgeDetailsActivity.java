/*
 * Shows one judge's name, description and photo. initView reads the judge id from the launching
 * Intent, creates an AuxiliaryPresenter bound to this activity and asks it to load the details.
 * The presenter answers through showJudgeDetails, and onDestroy detaches it.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgeDetailsModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter.AuxiliaryContract;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter.AuxiliaryPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

public class JudgeDetailsActivity extends BaseActivity implements JudgeDetailsView {
    /**
     * Created in initView, so onDestroy depends on initView having run before it.
     */
    private AuxiliaryContract presenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.photo)
    ImageView mPhoto;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.summary)
    TextView mSummary;

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        // A top padding of statusBarHeight, taken from BaseActivity, keeps the toolbar content
        // below the status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showJudgeDetails(JudgeDetailsModel model) {
        mName.setText(model.getData().getName());
        mSummary.setText(model.getData().getDesc());

        // Glide decodes the photo as a bitmap cropped to fill the view, and shows the same loading
        // drawable both while loading and on failure.
        Glide.with(this)
                .load(model.getData().getPhoto())
                .asBitmap().centerCrop()
                .placeholder(R.drawable.ic_picture_loading_l)
                .error(R.drawable.ic_picture_loading_l)
                .into(mPhoto);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_judge_details_acitivty);
    }

    @Override
    public void initView() {
        super.initView();

        setupToolbar();
        // JudgesListActivity puts this extra when an item is tapped; if it is absent,
        // getStringExtra yields null and that null goes to the presenter.
        String id = getIntent().getStringExtra("id");

        presenter = new AuxiliaryPresenter(this, this);
        presenter.loadJudgeDetails(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
