/*
 * View contract for list screens hosted in an activity, pairing list callbacks with page behavior.
 */
package com.galtabex.vip.common.list.ui;

import com.galtabex.vip.common.list.presenter.BaseListPresenter;
import com.galtabex.vip.common.ui.PageView;

public interface ListActivityView<P extends BaseListPresenter>
        extends ListMvpView<P>, PageView<P> {
}
