// Stand-in for supermvp's DataBindingActivity (the library is not served here): an AppCompatActivity that creates
// its presenter, inflates its content layout through data binding and passes the screen's lifecycle to the presenter.
package com.jaldavio.supermvp.android.databinding.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaldavio.supermvp.android.MvpPresenter;

public abstract class DataBindingActivity<P extends MvpPresenter> extends AppCompatActivity {

    private P presenter;

    /** Creates the presenter of this screen (called in onCreate, before the layout is inflated). */
    public abstract P createPresenter();

    /** The layout resource of the screen's content. */
    public abstract int getContentLayout();

    /** Receives the binding of the inflated content layout, once it is the content view. */
    public abstract void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState);

    public P getPresenter() {
        return presenter;
    }

    /** The Activity of this view: the screen itself. */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayout(), null, false);
        setContentView(binding.getRoot());
        finishCreateDataBinding(binding, savedInstanceState);
        if (presenter != null) {
            presenter.performCreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.performStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.performResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.performPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.performDestroy();
        }
        super.onDestroy();
    }
}
