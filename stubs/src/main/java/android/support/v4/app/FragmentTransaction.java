// Stand-in for the Android support library's FragmentTransaction (not served here): a framework FragmentTransaction
// that is given the framework hosts of the support fragments.
package android.support.v4.app;

/**
 * Only these operations are offered here, while the library's FragmentTransaction also has attach,
 * detach, commitNow and setCustomAnimations.
 */
public class FragmentTransaction {

    final android.app.FragmentTransaction framework;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        framework.add(fragment.obtainHost(), tag);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        framework.add(containerViewId, fragment.obtainHost());
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        framework.add(containerViewId, fragment.obtainHost(), tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        framework.replace(containerViewId, fragment.obtainHost());
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        framework.replace(containerViewId, fragment.obtainHost(), tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        framework.remove(fragment.obtainHost());
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        framework.hide(fragment.obtainHost());
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        framework.show(fragment.obtainHost());
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        framework.addToBackStack(name);
        return this;
    }

    public int commit() {
        return framework.commit();
    }

    public int commitAllowingStateLoss() {
        return framework.commitAllowingStateLoss();
    }
}
