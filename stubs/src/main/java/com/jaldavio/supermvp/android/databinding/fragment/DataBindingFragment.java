// Stand-in for supermvp's DataBindingFragment (the library is not served here): a support Fragment that creates its
// presenter, inflates its content layout through data binding and passes the fragment's lifecycle to the presenter.
package com.jaldavio.supermvp.android.databinding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.supermvp.android.MvpPresenter;

/**
 * Order: onCreate creates the presenter; onCreateView inflates {@link #getContentLayout()}, hands the binding to
 * {@link #finishCreateDataBinding}, calls {@link #C_()} (the view is created) and, for the first view, the
 * presenter's create; onStart / onResume / onPause / onDestroy reach the presenter; {@link #onVisible()} follows
 * each resume.
 */
public abstract class DataBindingFragment<P extends MvpPresenter> extends Fragment {

    private P presenter;
    private boolean presenterCreated;

    /** Creates the presenter of this fragment (called in onCreate). */
    public abstract P createPresenter();

    /** The layout resource of the fragment's content. */
    public abstract int getContentLayout();

    /** Receives the binding of the freshly inflated content layout. */
    public abstract void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState);

    public P getPresenter() {
        return presenter;
    }

    /** The Intent of the hosting Activity. */
    public Intent getIntent() {
        Activity activity = getActivity();
        return activity != null ? activity.getIntent() : null;
    }

    /** Obfuscated hook: the fragment's view and binding have just been created. */
    protected void C_() {
    }

    /** The fragment has come to the foreground (called after each resume). */
    protected void onVisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getContentLayout(), container, false);
        finishCreateDataBinding(binding, savedInstanceState);
        C_();
        if (presenter != null && !presenterCreated) {
            presenterCreated = true;
            presenter.performCreate();
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.performStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.performResume();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.performPause();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.performDestroy();
        }
        super.onDestroy();
    }
}
