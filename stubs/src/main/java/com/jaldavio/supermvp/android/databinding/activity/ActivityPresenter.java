// Stand-in for supermvp's ActivityPresenter (the library is not served here): a presenter whose view is an
// Activity screen; the lifecycle and accessors come from MvpBasePresenter.
package com.jaldavio.supermvp.android.databinding.activity;

import android.app.Activity;
import android.content.Intent;

import com.jaldavio.supermvp.android.MvpBasePresenter;
import com.jaldavio.supermvp.android.databinding.DataBindingView;
import com.jaldavio.supermvp.model.BaseModel;

public abstract class ActivityPresenter<V extends DataBindingView, M extends BaseModel> extends MvpBasePresenter<V, M> {

    public ActivityPresenter(V view) {
        super(view);
    }

    /** The Intent the Activity was started with. */
    @Override
    public Intent getIntent() {
        Activity activity = getActivity();
        return activity != null ? activity.getIntent() : null;
    }
}
