// Stand-in for supermvp's MvpView (the library is not served here): the view side of a screen, driven by a
// presenter of type P; it tells the presenter which Activity it lives in.
package com.jaldavio.supermvp.android;

import android.app.Activity;

public interface MvpView<P> {

    Activity getActivity();
}
