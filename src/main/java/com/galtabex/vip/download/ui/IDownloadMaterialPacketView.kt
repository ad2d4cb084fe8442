package com.galtabex.vip.download.ui

import com.galtabex.vip.download.presenter.DownloadMaterialPacketPresenter
import com.galtabex.vip.lesson.download.ui.DownloadCourseView as IDownload

/**
 * 资料包下载
 */
interface IDownloadMaterialPacketView : IDownload<DownloadMaterialPacketPresenter>
