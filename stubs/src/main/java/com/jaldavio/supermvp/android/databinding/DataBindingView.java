// Stand-in for supermvp's DataBindingView (the library is not served here): the view interface of a data binding
// Activity screen, driven by presenter P.
package com.jaldavio.supermvp.android.databinding;

import com.jaldavio.supermvp.android.MvpView;

public interface DataBindingView<P> extends MvpView<P> {
}
