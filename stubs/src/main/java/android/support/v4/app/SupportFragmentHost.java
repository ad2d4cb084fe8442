// Stand-in part of the Android support library's fragments (not served here): the framework fragment that carries one
// support Fragment through the framework FragmentManager and forwards every framework callback to it.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only the callbacks overridden below reach the support fragment. A framework callback such as
 * onHiddenChanged stops at this host: the framework FragmentManager calls it here when a
 * transaction hides or shows the host. The support library instead calls the support fragment's
 * own onHiddenChanged.
 */
public class SupportFragmentHost extends android.app.DialogFragment {

    private static final String KEY_CLASS = "android.support.v4.app.SupportFragmentHost:class";
    private static final String KEY_ARGUMENTS = "android.support.v4.app.SupportFragmentHost:arguments";

    private Fragment fragment;

    /** Used by the framework FragmentManager when it re-creates the host after a restart. */
    public SupportFragmentHost() {
    }

    static SupportFragmentHost create(Fragment fragment) {
        SupportFragmentHost host = new SupportFragmentHost();
        host.fragment = fragment;
        Bundle hostArguments = new Bundle();
        hostArguments.putString(KEY_CLASS, fragment.getClass().getName());
        if (fragment.getArguments() != null) {
            hostArguments.putBundle(KEY_ARGUMENTS, fragment.getArguments());
        }
        host.setArguments(hostArguments);
        return host;
    }

    /** The support fragment behind a framework fragment, or null when it is not one of these hosts. */
    static Fragment supportFragmentOf(android.app.Fragment frameworkFragment) {
        if (frameworkFragment instanceof SupportFragmentHost) {
            return ((SupportFragmentHost) frameworkFragment).getFragment();
        }
        return null;
    }

    Fragment getFragment() {
        if (fragment == null) {
            fragment = restoreFragment();
        }
        return fragment;
    }

    void updateArguments(Bundle arguments) {
        Bundle hostArguments = getArguments();
        if (hostArguments == null) {
            return;
        }
        if (arguments != null) {
            hostArguments.putBundle(KEY_ARGUMENTS, arguments);
        } else {
            hostArguments.remove(KEY_ARGUMENTS);
        }
    }

    private Fragment restoreFragment() {
        Bundle hostArguments = getArguments();
        String className = hostArguments == null ? null : hostArguments.getString(KEY_CLASS);
        if (className == null) {
            throw new IllegalStateException("SupportFragmentHost " + this + " has no support fragment");
        }
        Fragment restored;
        try {
            ClassLoader loader = SupportFragmentHost.class.getClassLoader();
            restored = (Fragment) Class.forName(className, true, loader).getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
        Bundle arguments = hostArguments.getBundle(KEY_ARGUMENTS);
        if (arguments != null) {
            arguments.setClassLoader(restored.getClass().getClassLoader());
        }
        restored.bindRestoredHost(this, arguments);
        return restored;
    }

    Dialog createDefaultDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Fragment target = getFragment();
        if (target instanceof DialogFragment) {
            return ((DialogFragment) target).onCreateDialog(savedInstanceState);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment target = getFragment();
        target.prepareForAttach();
        target.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment target = getFragment();
        if (!(target instanceof DialogFragment)) {
            setShowsDialog(false);
        }
        target.onCreate(savedInstanceState);
        target.dispatchLifecycle(android.arch.lifecycle.Lifecycle.Event.ON_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getFragment().onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragment().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragment().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Fragment target = getFragment();
        target.onStart();
        target.dispatchLifecycle(android.arch.lifecycle.Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment target = getFragment();
        target.onResume();
        target.dispatchLifecycle(android.arch.lifecycle.Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        Fragment target = getFragment();
        target.dispatchLifecycle(android.arch.lifecycle.Lifecycle.Event.ON_PAUSE);
        target.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        Fragment target = getFragment();
        target.dispatchLifecycle(android.arch.lifecycle.Lifecycle.Event.ON_STOP);
        target.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        getFragment().onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Fragment target = getFragment();
        target.dispatchLifecycle(android.arch.lifecycle.Lifecycle.Event.ON_DESTROY);
        target.onDestroy();
        super.onDestroy();
        // A fragment's ViewModels are not kept across a configuration change here: they end with it.
        target.clearViewModels();
    }

    @Override
    public void onDetach() {
        getFragment().onDetach();
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getFragment().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getFragment().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        getFragment().onLowMemory();
    }

    @Override
    public String toString() {
        return "SupportFragmentHost{" + fragment + "}";
    }
}
