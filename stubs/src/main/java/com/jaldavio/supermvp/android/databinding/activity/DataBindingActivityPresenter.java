// Stand-in for supermvp's DataBindingActivityPresenter (the library is not served here): the presenter of a
// DataBindingActivity, with an IModel model.
package com.jaldavio.supermvp.android.databinding.activity;

import com.jaldavio.supermvp.android.databinding.DataBindingView;
import com.jaldavio.supermvp.model.IModel;

public abstract class DataBindingActivityPresenter<V extends DataBindingView, M extends IModel>
        extends ActivityPresenter<V, M> {

    public DataBindingActivityPresenter(V view) {
        super(view);
    }

    /** Whether the presenter takes over the screen's back action (it does not, unless a presenter says so). */
    public boolean isBackIntercepted() {
        return false;
    }
}
