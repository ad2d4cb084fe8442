/*
 * Fragment list view that can switch its host to the content state.
 */
package com.galtabex.vip.common.list.ui;

import com.galtabex.vip.common.list.presenter.DelegatingListPresenter;

public interface TabListView<P extends DelegatingListPresenter> extends ListFragmentView<P> {
    void showContent();//不显示任何错误信息

}
