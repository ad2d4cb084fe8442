/*
 * Presenter for the screen that lists material packets whose download has finished. The header is
 * filled from model counts and from storage sizes. loadCourses refreshes the header, then asks the
 * model for the completed list; the callback fills the adapter or shows the empty view. The
 * download listener from createListener updates the count when an item changes and reloads the
 * list and header when an item completes. Tapping a row opens MaterialDownloadCompleteActivity
 * with the packet as a serializable extra.
 */
package com.galtabex.vip.download.presenter

import android.databinding.ViewDataBinding
import android.os.Bundle

import com.jaldavio.superadapter.base.ItemHolder as IViewHolder
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.file.FileUtil
import com.galtabex.vip.R
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.presenter.AbsDownloadCompletePresenter
import com.galtabex.vip.databinding.MaterialPacketListItemBinding
import com.galtabex.vip.download.model.DownloadMaterialPacketModel
import com.galtabex.vip.download.model.IDownloadMaterialPacketModel
import com.galtabex.vip.download.ui.IDownloadMaterialPacketView
import com.galtabex.vip.download.DownloadManager as IDownloader
import com.galtabex.vip.lesson.download.DownloadItem as IDownloadItem
import com.galtabex.vip.lesson.download.KCDownloadListener
import com.galtabex.vip.material.model.bean.IDownloadMaterial
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.material.ui.MaterialDownloadCompleteActivity
import com.galtabex.vip.setting.model.StorageModel

class DownloadMaterialPacketPresenter(view:IDownloadMaterialPacketView) : AbsDownloadCompletePresenter<IDownloadMaterialPacketView, IDownloadMaterialPacketModel>(view) {

    override fun createModel(): IDownloadMaterialPacketModel {
        return DownloadMaterialPacketModel()
    }

    override fun getLessonCount(): Int {
        return model.refreshDownloadingCount()
    }

    override fun updateHeader() {
        // The header writes only to an attached view, so calls made after the view detaches are
        // ignored.
        if (!isViewAttached) {
            return
        }
        view?.setCourseCount(getState())
        view?.setLessonCount(getLessonCount())
        val storageModel = StorageModel.getInstance()
        val location = storageModel.currentLocation

        // Used space is total minus free, all read from the current storage location of the
        // StorageModel singleton.
        val freeBrain = location.freeBrain
        val totalBrain = location.totalBrain
        val usedBrain = totalBrain - freeBrain
        // Because 1 is divided by a Double, the division is floating point, so the result is a
        // real percentage. For example, total 1000 and free 250 give used 750, then 750 × 0.001 ×
        // 100 = 75. The toInt() call then truncates any fraction.
        view?.setProgress((usedBrain * (1 / totalBrain.toDouble()) * 100).toInt())
        view?.showMessage(activity.getString(R.string.frag_download_course_label,
                FileUtil.formatSize(usedBrain),
                FileUtil.formatSizeWithUnit(true, false, freeBrain)))
    }

    override fun loadCourses() {
        updateHeader()
        // The result arrives through a callback, so each branch checks again that the view is
        // still attached before touching it.
        model.refreshCompletedMaterialPacketList(activity, object : SuperRetrofit.ResultCallback<List<MaterialPacketDb>> {
            override fun onSuccess(models: List<MaterialPacketDb>?) {
                if (!isViewAttached) {
                    return
                }
                view?.hideLoading()
                // A non-null list goes to the adapter even when it is empty. Only a null result
                // switches to the empty view.
                if (models != null) {
                    adapter.setData(models)
                } else {
                    view?.showEmptyView()
                }
                //没有已完成的资料时同步一次
                if (model.refreshDownloadingCount() == 0) {
                    model.setNonNewDownloadQueue()
                }
            }

            override fun onError(code: Int, message: String?) {
                if (!isViewAttached) {
                    return
                }
                view?.showEmptyView()

            }
        })
    }

    /**
     * Completion of any item reloads the whole list and recomputes the header, not only the row
     * that changed.
     */
    fun downloadItemComplete() {
        loadCourses()
    }

    override fun createAdapter(): DataBindingRecyclerAdapter<*> {
       return object : DataBindingRecyclerAdapter<MaterialPacketDb>(activity) {
            override fun getHolder(viewType: Int): IViewHolder<MaterialPacketDb, ViewDataBinding> {
                return object : IViewHolder<MaterialPacketDb, ViewDataBinding> {

                    override fun getLayoutId(): Int {
                        return R.layout.material_packet_list_item
                    }

                    override fun attachView(binding: ViewDataBinding?) {

                    }

                    override fun bindData(item: MaterialPacketDb, binding: ViewDataBinding?, position: Int) {
                        // The cast relies on the layout from getLayoutId producing a
                        // MaterialPacketListItemBinding. Any other binding type would throw here.
                        val itemBinding = binding as MaterialPacketListItemBinding
                        itemBinding.titleText.text = item.name
                        itemBinding.introText.text = item.intro
                    }
                }

            }
        }
    }


    override fun createManager(): IDownloader<out IDownloadItem> {
        // The shared holder instance is returned, so this presenter listens to the same manager as
        // other users of it.
        val downloader = IDownloader.MaterialDownloadHolder.getInstance()
        return downloader
    }

    override fun createListener(): KCDownloadListener<out IDownloadItem> {
        return object : KCDownloadListener<IDownloadMaterial> {
            override fun onItemChanged(material: IDownloadMaterial?) {
                // The count update is posted through the handler rather than run inside the
                // listener callback. The attach check runs when the runnable executes, not when it
                // is posted.
                handler.post(object : Runnable {
                    override fun run() {
                        if (isViewAttached) {
                            view?.setCourseCount(getState())
                        }
                    }
                })
            }

            override fun onProgress(material: IDownloadMaterial?, progress: Int) {

            }

            override fun onComplete(material: IDownloadMaterial?) {
                downloadItemComplete()
            }

            override fun onError(material: IDownloadMaterial?, error: Throwable?) {

            }

            override fun onAllStart() {

            }

            override fun onUidChanged(message: String?) {
            }
        }
    }

    override fun getState(): Int {
        return model.refreshDownloadingStatus()
    }

    override fun onItemClick(item: Any) {
        // The clicked item must be a MaterialPacketDb, or the cast throws. The receiving screen
        // reads it under the key "extra".
        ActivityNavigator.startActivity(activity, MaterialDownloadCompleteActivity::class.java, Bundle().apply {
            putSerializable("extra", item as MaterialPacketDb)
        })
    }
}
