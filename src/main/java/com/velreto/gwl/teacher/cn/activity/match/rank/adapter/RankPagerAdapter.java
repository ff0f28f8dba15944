/*
 * Serves a fixed list of fragments as ViewPager pages, with a parallel list of tab titles read at
 * the same index.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
	public List<Fragment> fragments;
	private List<String> titles;

	public RankPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles=titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles need at least as many entries as fragments, because getCount reads only the
		// fragment list and a shorter title list throws here.
		return titles.get(position);
	}
}
