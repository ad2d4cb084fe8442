/*
 * Pager adapter serving fragments and tab titles by position. The count comes from the fragment
 * list, so titles must have at least that many entries.
 */
package com.galtabex.vip.common.list.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ListPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	private String[] titles;
	   
	public ListPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
		super(fm);
		this.titles = titles;
		// The list is stored as given, so later changes to it show in getItem and getCount.
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
