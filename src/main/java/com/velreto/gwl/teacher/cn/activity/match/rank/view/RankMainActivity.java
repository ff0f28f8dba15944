/*
 * Shows two ranking tabs, specialty and popularity, in a ViewPager linked to a TabLayout.
 * initCreate sets the layout that holds the bound toolbar, pager and tab views. initView sets up
 * the toolbar and reads competitionId from the launching Intent. It passes competitionId to the
 * fragments in a Bundle and builds the pager adapter from the fragment list and titles. Finally it
 * gives each tab a custom item_tab view that shows its title.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.adapter.RankPagerAdapter;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment.PopularityFragment;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment.SpecialtyFragment;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankMainActivity extends BaseActivity {


    private List<Fragment> fragments;

    private SpecialtyFragment specialtyFragment;
    private PopularityFragment popularityFragment;

    /**
     * Tab labels in display order: index 0 is the specialty tab and index 1 the popularity tab,
     * the same order fragments are added in initView.
     */
    private String tabNames[] = new String[]{"专业排行", "人气排行"};
    private List<String> tabTitles;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    RankPagerAdapter pagerAdapter;


    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_rank_main_activity);
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        // Moves the toolbar content down by statusBarHeight, a value taken from BaseActivity, so
        // it sits below the status bar area.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        // Arrays.asList gives a fixed-size view over tabNames, so tabTitles can be read but not
        // grown or shrunk.
        tabTitles = Arrays.asList(tabNames);
        fragments = new ArrayList<>();
        String competitionId = getIntent().getStringExtra("competitionId");
        Bundle bundle = new Bundle();
        // Both fragments get this same Bundle, so each reads competitionId under this key.
        bundle.putString("competitionId", competitionId);
        specialtyFragment = SpecialtyFragment.getInstance();
        popularityFragment = PopularityFragment.getInstance();

        specialtyFragment.setArguments(bundle);
        popularityFragment.setArguments(bundle);

        fragments.add(SpecialtyFragment.getInstance());
        fragments.add(PopularityFragment.getInstance());

        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewpager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, so the tabs the loop below fetches exist only after
        // this call.
        mTabLayout.setupWithViewPager(mViewpager);

        //设置TabLayout
        for (int i = 0; i < tabTitles.size(); i++) {
            // The null check skips any index for which no tab was created, for example if the
            // adapter had fewer pages than tabTitles.
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_tab);
                TextView layoutTextView = tabAt.getCustomView().findViewById(R.id.tv_name);
                layoutTextView.setText(tabTitles.get(i));
            }
        }

        // Sets tab 0's custom view to selected directly, so selection styling in item_tab marks
        // the first page on entry.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
