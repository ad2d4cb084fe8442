/*
 * Shows the finished downloads of one material packet, opens each by file type, and offers a
 * multi-select edit mode for deleting. The list, the edit flag, the selection count and the
 * select-all flag all live in a MaterialViewModel shared with the host activity. initLoadMore
 * registers a download listener and LiveData observers, then asks for the list; the list observer
 * fills the adapter and the music play queue. onBindItem draws each row and wires its taps: in
 * edit mode a tap toggles the row's check, otherwise it opens the file. Reported deletions are
 * removed from the adapter and the music list, and the screen closes when nothing is left.
 */
package com.galtabex.vip.material.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.file.FileUtil
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.gone as setGone
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.download.DownloadManager as IDownloader
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.lesson.download.KCDownloadListener
import com.galtabex.vip.material.model.FileType
import com.galtabex.vip.material.model.bean.IDownloadMaterial
import com.galtabex.vip.material.model.bean.MaterialDb
import com.galtabex.vip.material.vm.MaterialViewModel
import com.galtabex.vip.musicPlayer.MusicItem
import com.galtabex.vip.musicPlayer.MusicPlayerManager
import com.galtabex.vip.musicPlayer.ui.MusicPlayerActivity
import com.galtabex.vip.reviewpdf.ui.PdfReviewActivity
import com.galtabex.vip.util.ToastUtil
import java.io.File

class MaterialDownloadCompleteFragment : AbsLoadMoreFragment<MaterialDb,MaterialViewModel>(),RecyclerDelegate<MaterialDb>{

    /**
     * Added to the downloader in initLoadMore and removed in onDestroy; only its onComplete
     * callback does any work.
     */
    private lateinit var downloadListener: KCDownloadListener<IDownloadMaterial>
    private lateinit var downloader: IDownloader<IDownloadMaterial>

    override fun createLoadMoreViewModel(): MaterialViewModel {
        // The view model is scoped to the activity, so the activity and this fragment read and
        // write the same edit, selection and list state.
        return ViewModelProviders.of(activity!!).get(MaterialViewModel::class.java)
    }

    override fun loadMoreCallBack() {
    }

    override fun onBindItem(view: View, data: MaterialDb, position: Int) {
        // The checkbox is shown only in edit mode, and a null edit flag counts as false.
        view.findViewById<ImageView>(R.id.checbox).setVisibleOrGone(viewModel.editModel.value.orElse(false))
        view.findViewById<ImageView>(R.id.checbox).setImageResource(if (data.isChecked) R.drawable.ic_material_list_selected else R.drawable.ic_material_list_checkbox)
        view.findViewById<ImageView>(R.id.material_list_file_type).setImageResource(viewModel.getFileTypeImage(data.url))
        view.findViewById<TextView>(R.id.material_list_item_title).setText(data.name + viewModel.getFileTypeExtensionName(data.url))
        view.findViewById<TextView>(R.id.material_list_item_size).text = FileUtil.formatSize(data.size)
        // Status and download controls stay hidden because every row here is a finished download.
        view.findViewById<TextView>(R.id.material_list_item_status).setGone()
        view.findViewById<ImageView>(R.id.material_list_item_download).setGone()
        view.findViewById<View>(R.id.material_list_item_download_label).setGone()

        val onClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                if (viewModel.editModel.value.orElse(false)) {
                    data.setChecked((!data.isChecked!!) as Boolean?)
                    // The count changes by one per tap. With 2 of 3 rows selected, checking the
                    // third gives 3, which equals the item count, so selectAll becomes true;
                    // unchecking it again gives 2 and false.
                    val selectNumber = if (data.isChecked!!) {
                        (viewModel.selectNumber.value.orElse(0) + 1)
                    } else {
                        (viewModel.selectNumber.value.orElse(0) - 1)
                    }
                    viewModel.selectNumber.value = selectNumber
                    viewModel.selectAll.value = selectNumber == getRecyclerAdapter().items.size
                    // Only this row is redrawn, to swap its checkbox image.
                    getRecyclerAdapter().notifyItemChanged(position)
                } else {
                    // If the saved file no longer exists, a toast asks the user to delete and
                    // download again, and nothing is opened.
                    val path = IDownloader.MaterialDownloadHolder.getInstance().getDownloadPath(data)
                    if (!File(path).exists()) {
                        ToastUtil.showTextToast(KcApplication.sApp.appContext, "下载的资料已损坏，请删除后重新下载")
                        return
                    }
                    val url = data.url
                    val bundle = Bundle()
                    bundle.putSerializable("extra", data)
                    // The screen that opens gets the material itself under "extra" and its local
                    // saved path under "url".
                    bundle.putString("url", viewModel.getMaterialSavedPath(data))

                    val fileType = viewModel.getFileType(url)
                    when (fileType) {
                        FileType.PDF -> {
                            bundle.putString("title", data.name + ".pdf")
                            ActivityNavigator.startActivity(context, PdfReviewActivity::class.java, bundle)
                        }
                        FileType.MP3 -> {
                            // The player source is set again only when this item is not already
                            // the playing music.
                            if (MusicPlayerManager.getInstance().playerMusicManager.playingMusic != data) {
                                MusicPlayerManager.getInstance().playerMusicManager.setPaySource(data)
                            }
                            bundle.putString("title", data.name)
                            ActivityNavigator.startActivity(context, MusicPlayerActivity::class.java, bundle)
                        }
                        // Unknown file types are only logged.
                        FileType.UN_KNOW -> {
                            Logger2.logInfoWithTag(MaterialDownloadCompleteFragment.TAG, "未知文件类型，打开失败")
                        }
                    }
                }
            }
        }
        view.setOnClickListener(onClickListener)
        // Long-press is armed only outside edit mode. It turns edit mode on and runs the tap
        // handler, so the pressed row becomes the first selection.
        if (!viewModel.editModel.value.orElse(false)) {
            view.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    viewModel.editModel.value = true
                    onClickListener.onClick(v)
                    // The scroll is posted so that it runs after the rows redraw for edit mode.
                    getRecyclerView().post(Runnable {
                        getRecyclerView().scrollToPosition(position)
                        getRecyclerView().smoothScrollToPosition(position)
                    })
                    return true
                }
            })
        } else {
            view.setOnLongClickListener(null)
        }

    }

    /**
     * Returns the packet id from the host activity, or -1 if the host is another activity or has
     * no packet.
     */
    private fun getPacketId(): Int {
        return ((activity as? MaterialDownloadCompleteActivity)?.getMaterialPacket()?.id).orElse(-1)
    }
    override fun initLoadMore() {

        downloadListener = object : KCDownloadListener<IDownloadMaterial> {
            override fun onAllStart() {
            }

            override fun onItemChanged(material: IDownloadMaterial?) {
            }

            override fun onProgress(material: IDownloadMaterial?, progress: Int) {
            }

            // Any finished download reloads this packet's list and clears the select-all flag.
            override fun onComplete(material: IDownloadMaterial?) {
                viewModel.loadDownloadMaterialList(getPacketId())
                viewModel.selectAll.value = false
            }

            override fun onError(material: IDownloadMaterial?, e: Throwable?) {
            }

            override fun onUidChanged(action: String?) {
            }

        }
        downloader = IDownloader.MaterialDownloadHolder.getInstance()
        downloader.addDownloadListener(downloadListener)

        // Each new list replaces the adapter items and rebuilds the play queue.
        viewModel.materialList.observe(this, Observer {
            getRecyclerAdapter().items = it
            // only mp3 files go into the play queue
            MusicPlayerManager.getInstance().playerMusicManager.setPlayQueue(ArrayList(it?.filter { it.downloadUrl.endsWith(".mp3") }))
        })

        // Leaving edit mode clears every check. Either change redraws all rows, so checkboxes and
        // long-press wiring follow the new mode.
        viewModel.editModel.observe(this, Observer {
            if(!(it.orElse(false))){
                getRecyclerAdapter().items.forEach {
                    it.setChecked(false as Boolean?)
                }
            }
            getRecyclerAdapter().notifyDataSetChanged()
        })


        // Deleted items are first dropped from the music list. Each one is then removed from the
        // adapter by its index, with a removal animation for every item.
        viewModel.deletedMaterialList.observe(this, Observer {
            MusicPlayerManager.getInstance().playerMusicManager.musicList.removeAll(it ?: emptyList())
            val deleteMaterial : MusicItem? = MusicPlayerManager.getInstance().playerMusicManager.playingMusic
            it?.forEach {
                val index : Int = getRecyclerAdapter().items.indexOf(it)
                getRecyclerAdapter().items.removeAt(index)
                getRecyclerAdapter().notifyItemRemoved(index)
                // If the deleted item equals the playing music, playback stops and the activity
                // refreshes its play button.
                if (it.equals(deleteMaterial)){
                    MusicPlayerManager.getInstance().stop()
                    (activity as MaterialDownloadCompleteActivity).refreshPlayingButton()
                }
            }
            // Once deletions empty the list, the activity's service is stopped and the screen
            // finishes.
            if (getRecyclerAdapter().items.isEmpty()) {
                (activity as MaterialDownloadCompleteActivity).stopService()
                activity?.finish()
            }
        })

        // The first load runs after the observers are attached, so its result reaches them.
        viewModel.loadDownloadMaterialList(getPacketId())
    }

    override val itemLayoutResId: Int
        get() = R.layout.material_list_item

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<MaterialDb> {
        // The adapter uses this fragment as its item delegate, so onBindItem draws every row.
        return object : MultiTypeRecyclerViewAdapter<MaterialDb>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<MaterialDb> = this@MaterialDownloadCompleteFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the shared downloader from calling back into a destroyed
        // fragment.
        downloader.removeDownloadListener(downloadListener)
    }


    /**
     * Checks or unchecks every row and sets the count to match: 5 rows give 5 when selecting, or 0
     * otherwise. The selectAll flag itself is left to the caller.
     */
    fun selectAll(isSelectAll:Boolean){
        getRecyclerAdapter().items.forEach { it.setChecked(isSelectAll as Boolean?) }
        viewModel.selectNumber.value = if(isSelectAll) getRecyclerAdapter().items.size else 0
        getRecyclerAdapter().notifyDataSetChanged()
    }

    companion object {
        /**
         * Tag used when logging unknown file types.
         */
        private const val TAG = "MaterialDownloadCompleteFragment"
    }
}
