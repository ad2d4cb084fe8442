// Stand-in for supermvp's MvpPresenter (the library is not served here): a presenter bound to a view V and a model M.
// The perform* methods are how the screens (DataBindingActivity / DataBindingFragment) drive it; see MvpBasePresenter.
package com.jaldavio.supermvp.android;

import com.jaldavio.supermvp.model.BaseModel;

public interface MvpPresenter<V extends MvpView, M extends BaseModel> {

    /** Whether the view is alive (attached and its Activity not finishing); results should only go to it then. */
    boolean i_();

    /** The view this presenter drives. */
    V n();

    /** The screen has been created and its binding is ready. */
    void performCreate();

    /** The screen has become visible (started). */
    void performStart();

    /** The screen has come to the foreground. */
    void performResume();

    /** The screen is leaving the foreground. */
    void performPause();

    /** The screen is being destroyed: the presenter lets go of its view. */
    void performDestroy();
}
