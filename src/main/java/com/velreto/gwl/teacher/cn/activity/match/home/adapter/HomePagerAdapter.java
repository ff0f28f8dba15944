/*
 * Pager adapter that serves a fixed list of fragments with a parallel list of tab titles. Position
 * n maps to fragments.get(n) and titles.get(n).
 */
package com.velreto.gwl.teacher.cn.activity.match.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    private List<String> titles;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, so titles needs at least as many entries, or
        // getPageTitle goes out of bounds.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
