/*
 * Shows teachers grouped by specialty in swipeable tabs. initView creates the presenter and
 * requests specialties right away. showSpecialty then builds a pager adapter from the result and
 * links the tab layout to the pager. onDestroy detaches the presenter.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.adapter.SpecialtyPagerAdapter;
import com.velreto.gwl.teacher.cn.activity.course.fragmeng.SpecialtyView;
import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ISpecialtyPresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.SpecialtyPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

public class TeachersActivity extends BaseActivity implements SpecialtyView {
    private SpecialtyPagerAdapter adapter;
    private ISpecialtyPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showSpecialty(SpecialtyModel specialtyModel) {
        // Inserts an entry with empty fields at index 0, so that tab comes before every loaded
        // specialty; this changes the received model's own list.
        specialtyModel.getData().add(0,new SpecialtyModel.Data("",""));
        // Each call builds a new adapter that replaces any earlier one on the pager.
        adapter = new SpecialtyPagerAdapter(specialtyModel,getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the new adapter's pages.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_teachers);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        presenter = new SpecialtyPresenterImpl(this,this);
        presenter.loadSpecialties();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
