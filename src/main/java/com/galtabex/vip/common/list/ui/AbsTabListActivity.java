/*
 * Activity that shows several list fragments in a ViewPager with a TabLayout. Once the page
 * factory reports the binding ready, it gathers titles and fragments from subclass hooks, reusing
 * any fragments the fragment manager already holds. It then builds the pager adapter and links the
 * tabs to it. Its network error page shows only while the pager is empty, and it can reload every
 * child list at once.
 */
package com.galtabex.vip.common.list.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.common.list.presenter.DelegatingListPresenter;
import com.galtabex.vip.common.presenter.BaseActivityPresenter;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.databinding.AbsTabListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示TabList的Activity
 */
public abstract class AbsTabListActivity<P extends BaseActivityPresenter> extends BaseDatabindingActivity<P> implements ViewPager.OnPageChangeListener {

    /**
     * Tab labels, indexed in step with fragments; there must be at least as many entries as
     * fragments.
     */
    private String[] titles;

    private List<Fragment> fragments = new ArrayList<>();

    private ListPagerAdapter pagerAdapter;
    /**
     * Set in setupViews. The tab and header helpers below rely on it, so they work only after the
     * binding is ready.
     */
    private AbsTabListBinding tabListBinding;


    public TabLayout getTabLayout() {
        return tabListBinding.tabLayout;
    }

    @Override
    protected PageFactory<P> createPageFactory() {
        return new PageFactory<P>() {
            @Override
            public int getContentLayout() {
                return R.layout.acty_abs_tab_list;
            }

            @Override
            public P createPresenter() {
                return AbsTabListActivity.this.providePresenter();
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
                onBindingReady((AbsTabListBinding) binding);
            }


        };
    }

    protected void onBindingReady(AbsTabListBinding binding) {
        // Order matters: setupViews needs the titles and fragments from initTabs to build the
        // pager adapter.
        initTabs();
        setupViews(binding);
    }

    private void initTabs() {
        // prepareData runs before the title and tab hooks, so subclasses can set up the state
        // those hooks read.
        prepareData();
        setHeaderTitle(getPageTitle());
        titles = getTitles();
        // Reuses fragments the manager already holds, for example ones restored when the activity
        // is recreated, instead of creating a second set through getFragments2.
        if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
            fragments = getSupportFragmentManager().getFragments();
        }
        else {
            fragments = getFragments2();
        }
    }

    private void setupViews(ViewDataBinding binding) {
        tabListBinding = (AbsTabListBinding) binding;
        // The activity's loading page stays up until a child fragment calls showNormalPage through
        // showContent.
        showLoadingPage();
        pagerAdapter = new ListPagerAdapter(getSupportFragmentManager(), titles, fragments);
        tabListBinding.viewPager.setAdapter(pagerAdapter);
        // With the default of 2, ViewPager keeps two pages on each side of the current one alive.
        tabListBinding.viewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        tabListBinding.viewPager.addOnPageChangeListener(this);
        tabListBinding.tabLayout.setTabMode(getTabMode());
        tabListBinding.tabLayout.setupWithViewPager(tabListBinding.viewPager);
        tabListBinding.tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    /**
     * 隐藏TabLayout
     */
    public void hideTabLayout() {
        tabListBinding.tabLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏头部区域
     */
    protected void hideHeader() {
        tabListBinding.viewDividerLine.setVisibility(View.GONE);
    }

    @Override
    public void showNetErrPage(View.OnClickListener retryListener) {
        // Shown only while the pager has no child views. Once any tab page exists, errors stay
        // inside the fragments.
        if (tabListBinding.viewPager.getChildCount() == 0) {
            super.showNetErrPage(retryListener);
        }
    }

    public void refreshFragments() {
        for (Fragment fragment : fragments) {
            // Every fragment must be a ListMvpViewFragment. Fragments that have no presenter yet
            // are skipped, and the others reload their current page.
            ListMvpViewFragment listMvpViewFragment = (ListMvpViewFragment) fragment;
            if (listMvpViewFragment.getPresenter() != null) {
                ((DelegatingListPresenter) listMvpViewFragment.getPresenter()).loadCurrentPage();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }


    /**
     * Overridable; setupViews passes this value to setOffscreenPageLimit.
     */
    public int getOffscreenPageLimit() {
        return 2;
    }


    /**
     * Overridable; setupViews passes this value to setTabMode.
     */
    public int getTabMode() {
        return TabLayout.MODE_FIXED;
    }


    //获取Title显示时拥有的Fragment
    public abstract List<Fragment> getFragments2();

    //此方法中准备View显示
    public abstract void prepareData();

    //获取标题栏的标题
    public abstract String getPageTitle();

    //获取Tab的标签字符串数组
    public abstract String[] getTitles();

    //提供显示此页面使用的Presenter
    protected abstract P providePresenter();
}
