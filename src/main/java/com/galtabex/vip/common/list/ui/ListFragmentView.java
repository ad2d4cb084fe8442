/*
 * View contract for list screens hosted in a fragment, combining list callbacks with fragment page
 * behavior.
 */
package com.galtabex.vip.common.list.ui;

import com.galtabex.vip.common.list.presenter.DelegatingListPresenter;
import com.galtabex.vip.common.ui.FragmentPageView;

public interface ListFragmentView<P extends DelegatingListPresenter>
        extends ListMvpView<P>, FragmentPageView<P> {
}
