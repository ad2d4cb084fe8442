// Stand-in for the Android support library's Fragment (not served here): a fragment carried by a framework
// SupportFragmentHost, which forwards the framework callbacks to it; a LifecycleOwner and ViewModelStoreOwner.
package android.support.v4.app;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore;
    private Bundle arguments;
    private SupportFragmentHost host;

    public Fragment() {
    }

    /** The framework fragment that carries this one, made on first use. */
    SupportFragmentHost obtainHost() {
        if (host == null) {
            host = SupportFragmentHost.create(this);
            onHostCreated(host);
        }
        return host;
    }

    void onHostCreated(SupportFragmentHost newHost) {
    }

    /** The host, or null before this fragment was first handed to a FragmentManager. */
    SupportFragmentHost peekHost() {
        return host;
    }

    void bindRestoredHost(SupportFragmentHost restoredHost, Bundle restoredArguments) {
        host = restoredHost;
        arguments = restoredArguments;
    }

    void prepareForAttach() {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Attached again after it was destroyed (e.g. a pager page that comes back): start a new lifecycle.
            lifecycleRegistry = new LifecycleRegistry(this);
        }
    }

    void dispatchLifecycle(Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    void clearViewModels() {
        if (viewModelStore != null) {
            viewModelStore.clear();
            viewModelStore = null;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * The store is made even when the fragment has no context; the library throws
     * IllegalStateException when ViewModels are asked of a detached fragment.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public void setArguments(Bundle args) {
        arguments = args;
        if (host != null) {
            host.updateArguments(args);
        }
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        Activity activity = host == null ? null : host.getActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public Context getContext() {
        return host == null ? null : host.getContext();
    }

    public View getView() {
        return host == null ? null : host.getView();
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()"
                    + " or this was called before onCreateView().");
        }
        return view;
    }

    public final FragmentManager getFragmentManager() {
        android.app.FragmentManager manager = host == null ? null : host.getFragmentManager();
        return manager == null ? null : new FragmentManager(manager);
    }

    public final FragmentManager getChildFragmentManager() {
        if (host == null || host.getHost() == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return new FragmentManager(host.getChildFragmentManager());
    }

    public final LayoutInflater getLayoutInflater() {
        return host == null ? null : host.getLayoutInflater();
    }

    public final Fragment getParentFragment() {
        return host == null ? null : SupportFragmentHost.supportFragmentOf(host.getParentFragment());
    }

    public final boolean isAdded() {
        return host != null && host.isAdded();
    }

    public final boolean isDetached() {
        return host != null && host.isDetached();
    }

    public final Resources getResources() {
        return requireHost().getResources();
    }

    public final CharSequence getText(int resId) {
        return requireHost().getText(resId);
    }

    public final String getString(int resId) {
        return requireHost().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return requireHost().getString(resId, formatArgs);
    }

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityForResult(intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireHost().requestPermissions(permissions, requestCode);
    }

    private SupportFragmentHost requireHost() {
        if (host == null || host.getHost() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    // Callbacks, called by the host in the framework's order.

    public void onAttach(Context context) {
        Activity activity = host == null ? null : host.getActivity();
        if (activity != null) {
            onAttach(activity);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    /**
     * The callbacks here have empty bodies and record nothing, so a subclass that skips a super
     * call goes unnoticed; the library throws SuperNotCalledException in that case.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }
}
