// Stand-in for the Android support library's FragmentStatePagerAdapter (not served here): adds each page's fragment
// through the FragmentManager into the ViewPager, and removes it (keeping its saved state) when it leaves the range.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * This stub does not override saveState or restoreState, so page states and fragments are not kept
 * when the pager saves its state; the library stores them in a Bundle.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private android.app.FragmentTransaction curTransaction;
    private final ArrayList<android.app.Fragment.SavedState> savedState = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentPrimaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragments.size() > position) {
            Fragment existing = fragments.get(position);
            if (existing != null) {
                return existing;
            }
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.framework.beginTransaction();
        }
        Fragment fragment = getItem(position);
        SupportFragmentHost host = fragment.obtainHost();
        if (savedState.size() > position) {
            android.app.Fragment.SavedState state = savedState.get(position);
            if (state != null && !host.isAdded()) {
                host.setInitialSavedState(state);
            }
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // Only menu visibility is set, here and in setPrimaryItem; the library also calls
        // setUserVisibleHint on the fragment.
        host.setMenuVisibility(false);
        fragments.set(position, fragment);
        curTransaction.add(container.getId(), host);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        SupportFragmentHost host = fragment.obtainHost();
        if (curTransaction == null) {
            curTransaction = fragmentManager.framework.beginTransaction();
        }
        while (savedState.size() <= position) {
            savedState.add(null);
        }
        savedState.set(position, host.isAdded() ? fragmentManager.framework.saveFragmentInstanceState(host) : null);
        if (fragments.size() > position) {
            fragments.set(position, null);
        }
        curTransaction.remove(host);
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.obtainHost().setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.obtainHost().setMenuVisibility(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            android.app.FragmentTransaction transaction = curTransaction;
            curTransaction = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
