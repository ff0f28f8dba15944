/*
 * Two-tab screen built on a ViewPager: an UnScoreFragment and a ScoreFragment, both given the
 * competition id from the launch intent. The tabs are created from the pager and then each one
 * gets a custom label view, so the order of fragments and titles must stay in step.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.home.adapter.HomePagerAdapter;
import com.velreto.gwl.teacher.cn.activity.match.home.fragment.ScoreFragment;
import com.velreto.gwl.teacher.cn.activity.match.home.fragment.UnScoreFragment;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreMainActivity extends BaseActivity {

  @BindView(R.id.tablayout) TabLayout mTabLayout;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.viewpager) ViewPager mViewpager;

  private String[] tabTitles = { "", "" };
  private List<String> tabTitleList;
  HomePagerAdapter pagerAdapter;
  private UnScoreFragment unScoreFragment;
  private ScoreFragment scoreFragment;
  private List<Fragment> fragments;

  void initToolbar() {
    setSupportActionBar(mToolbar);
    setTitle("");
    mToolbar.setPadding(0, statusBarHeight, 0, 0);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  @Override
  public void initCreate(Bundle savedInstanceState) {
    super.initCreate(savedInstanceState);
    setContentView(R.layout.layout_score_main_activity);
  }

  @Override
  public void initView() {
    super.initView();

    initToolbar();

    // Arrays.asList gives a fixed-size list backed by tabTitles, so titles can be replaced but not
    // added or removed.
    tabTitleList = Arrays.asList(tabTitles);
    fragments = new ArrayList<>();

    String competitionId = getIntent().getStringExtra("competitionId");

    // Both fragments receive this same Bundle instance and read competitionId from it.
    Bundle bundle = new Bundle();
    bundle.putString("competitionId", competitionId);

    unScoreFragment = UnScoreFragment.getInstance();
    scoreFragment = ScoreFragment.getInstance();

    unScoreFragment.setArguments(bundle);
    scoreFragment.setArguments(bundle);


    // The order here sets tab order: index 0 is the unscored list and index 1 the scored list,
    // matching the titles at the same positions.
    fragments.add(unScoreFragment);
    fragments.add(scoreFragment);


    pagerAdapter =
        new HomePagerAdapter(getSupportFragmentManager(), fragments, tabTitleList);
    mViewpager.setAdapter(pagerAdapter);


    mTabLayout.setupWithViewPager(mViewpager);

    // The loop follows the title count; getTabAt returns null past the last tab that
    // setupWithViewPager created, and the check skips those.
    for (int i = 0; i < tabTitleList.size(); i++) {

      TabLayout.Tab tab = mTabLayout.getTabAt(i);
      if (tab != null) {
        tab.setCustomView(R.layout.item_tab);
        TextView tv_name = tab.getCustomView().findViewById(R.id.tv_name);
        tv_name.setText(tabTitleList.get(i));
      }
    }
    // The custom views are added after setupWithViewPager has already selected tab 0, so its label
    // is marked selected by hand; this relies on there being at least one tab.
    mTabLayout.getTabAt(0).getCustomView().setSelected(true);
  }
}
