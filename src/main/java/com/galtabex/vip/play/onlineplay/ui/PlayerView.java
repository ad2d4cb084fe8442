package com.galtabex.vip.play.onlineplay.ui;

import com.galtabex.vip.common.ui.FragmentPageView;
import com.galtabex.vip.play.onlineplay.presenter.AbsPlayerPresenter;

/**
 * 视频播放器View
 */
public interface PlayerView<P extends AbsPlayerPresenter> extends FragmentPageView<P> {
}
