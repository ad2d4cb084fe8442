/*
 * Serves Fragments and tab titles from two parallel sources, matched by position.
 */
package com.galtabex.library.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 标签页 ViewPager 的适配器：每页一个 Fragment，页标题供 TabLayout 显示
 */
public class AbsTabViewPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public AbsTabViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Uses the shorter of the two sources, so neither getItem nor getPageTitle reads past its
        // end. For example, 3 titles and 4 fragments show 3 pages.
        return Math.min(titles.length, fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
