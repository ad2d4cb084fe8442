/*
 * Base screen that hosts one Fragment in R.id.fragment_container, below the title bar supplied by
 * BaseDatabindingActivity. Its page factory supplies a FragmentPresenter and the content layout.
 * Once data binding finishes, it reuses a Fragment restored by the FragmentManager, or adds a new
 * one from createFragment. refresh swaps in a fresh instance. adjustTitleLayout is an empty hook
 * called after creation and on each configuration change.
 */
package com.galtabex.common;

import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.FragmentPresenter;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.common.ui.FragmentPageHost;

/**
 * 承载单个 Fragment 的页面：标题栏由 BaseDatabindingActivity 提供，内容区放入子类 {@link #createFragment()} 创建的 Fragment
 */
public abstract class BaseFragmentActivity extends BaseDatabindingActivity<FragmentPresenter>
        implements FragmentPageHost {

    /**
     * Currently hosted Fragment. It stays null until finishCreateDataBinding runs, and each
     * refresh replaces it.
     */
    private Fragment fragment;

    /**
     * 创建页面承载的 Fragment
     */
    public abstract Fragment createFragment();

    @Override
    protected PageFactory<FragmentPresenter> createPageFactory() {
        return new PageFactory<FragmentPresenter>() {
            @Override
            public FragmentPresenter createPresenter() {
                return new FragmentPresenter(BaseFragmentActivity.this);
            }

            @Override
            public int getContentLayout() {
                return R.layout.activity_base_fragment;
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding contentLayout, Bundle savedInstanceState) {
                // 页面重建时沿用 FragmentManager 恢复的 Fragment
                fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // New Fragment only on first creation. After recreation the FragmentManager has
                // already re-added the old instance, and adding another would stack two Fragments
                // in the container.
                if (fragment == null) {
                    fragment = createFragment();
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity's state has been saved. The cost is that the change is lost if that
                    // saved state is restored.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, fragment)
                            .commitAllowingStateLoss();
                }
                adjustTitleLayout();
            }
        };
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * 重新创建承载的 Fragment
     */
    @Override
    public void refresh() {
        FragmentManager fm = getSupportFragmentManager();
        // replace removes whatever Fragment is in the container, so the old instance is dropped
        // rather than layered under the new one.
        fragment = createFragment();
        fm.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /**
     * 按当前状态（如屏幕方向）调整标题栏，页面创建和配置变化时调用
     */
    public void adjustTitleLayout() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is readjusted only after super has applied the new configuration.
        adjustTitleLayout();
    }
}
