/*
 * Generic fragment base that ties BaseFragment to presenters extending DownloadBasePresenter and
 * adds no members.
 */
package com.galtabex.vip.lesson.download.ui;

import com.galtabex.vip.common.ui.BaseFragment;
import com.galtabex.vip.lesson.download.presenter.DownloadBasePresenter;

public abstract class AbsDownloadFragment<P extends DownloadBasePresenter> extends BaseFragment<P> {
}
