// Stand-in for the Android support library's FragmentManager (not served here): wraps the framework FragmentManager
// and translates support fragments to and from the framework fragments that carry them.
package android.support.v4.app;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return SupportFragmentHost.supportFragmentOf(framework.findFragmentById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        return SupportFragmentHost.supportFragmentOf(framework.findFragmentByTag(tag));
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment frameworkFragment : framework.getFragments()) {
            Fragment fragment = SupportFragmentHost.supportFragmentOf(frameworkFragment);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    public void popBackStack() {
        framework.popBackStack();
    }

    public int getBackStackEntryCount() {
        return framework.getBackStackEntryCount();
    }

    public void putFragment(Bundle bundle, String key, Fragment fragment) {
        SupportFragmentHost host = fragment.peekHost();
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager");
        }
        framework.putFragment(bundle, key, host);
    }

    public Fragment getFragment(Bundle bundle, String key) {
        return SupportFragmentHost.supportFragmentOf(framework.getFragment(bundle, key));
    }

    /**
     * A new wrapper is made on each request, so two wrappers count as equal when they wrap the
     * same framework manager; the library's FragmentManager keeps Object identity.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FragmentManager && ((FragmentManager) other).framework == framework;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(framework);
    }
}
