/*
 * Material-packet page built on the shared download-complete base. Its setLessonCount first runs
 * the base handling and then passes the count to listener, which the host uses for its badge. It
 * also supplies the presenter, the empty-state text and images, a complete action that does
 * nothing, and a null download key.
 */
package com.galtabex.vip.download.ui

import com.galtabex.vip.R
import com.galtabex.vip.common.ui.AbsDownloadCompleteFragment
import com.galtabex.vip.download.presenter.DownloadMaterialPacketPresenter

class DownloadMaterialPacketFragment : AbsDownloadCompleteFragment<DownloadMaterialPacketPresenter>(), IDownloadMaterialPacketView {

    /**
     * Stays null until the host sets it, so counts reported before then are not passed on.
     */
    var listener: OnDownloadCountChangeListener? = null

    override fun setLessonCount(count: Int) {
        super.setLessonCount(count)
        listener?.onDownloadCountChange(count)
    }

    override fun createPresenter(): DownloadMaterialPacketPresenter {
        return DownloadMaterialPacketPresenter(this)
    }

    override fun getEmptyText(count : Int): String {
        return "有"+count+"个资料正在下载"
    }

    override fun getEmptyMessageArgs(): Array<Int> {
        return arrayOf(R.drawable.library_img_empty, R.string.material_list_empty_up, R.string.material_list_empty_down)
    }

    override fun createCompleteAction(): AbsDownloadCompleteFragment.CompleteActionHandler {
        return AbsDownloadCompleteFragment.CompleteActionHandler { }
    }

    override fun getDownloadKey(): String? = null

}
