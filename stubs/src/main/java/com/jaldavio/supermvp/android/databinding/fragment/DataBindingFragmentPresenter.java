// Stand-in for supermvp's DataBindingFragmentPresenter (the library is not served here): the presenter of a
// DataBindingFragment, with an IModel model; the lifecycle and accessors come from MvpBasePresenter.
package com.jaldavio.supermvp.android.databinding.fragment;

import android.content.Intent;

import com.jaldavio.supermvp.android.MvpBasePresenter;
import com.jaldavio.supermvp.android.databinding.b_2;
import com.jaldavio.supermvp.model.IModel;

public abstract class DataBindingFragmentPresenter<V extends b_2, M extends IModel> extends MvpBasePresenter<V, M> {

    public DataBindingFragmentPresenter(V view) {
        super(view);
    }

    /** The Intent of the screen, as the fragment view reports it. */
    @Override
    public Intent getIntent() {
        V view = getView();
        return view != null ? view.getIntent() : null;
    }
}
