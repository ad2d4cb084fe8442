/*
 * Lists the materials of one packet and lets the user queue downloads of a single row or of every
 * row not yet queued. A download request flows from the row click or downloadAll into
 * checkNetworkAndDownload, which handles the network and mobile-data consent. It then goes to
 * checkSpaceAndDownload, which compares the total size with free external storage, and on to
 * launchDownload, which hands the items to the view model through enqueueMaterial or
 * enqueueMaterials. initLoadMore binds the view model's materialList to the adapter, loads the
 * packet named by the host activity's intent, and registers a listener on a shared downloader that
 * onDestroy removes again. The fragment itself is the adapter's item delegate, so onBindItem draws
 * every row.
 */
package com.galtabex.vip.material.ui

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.file.FileUtil
import com.galtabex.library.file.ProgressDialogHelper
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.gone as setGone
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.download.DownloadManager as IDownloader
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.lesson.download.KCDownloadListener
import com.galtabex.vip.material.model.bean.IDownloadMaterial
import com.galtabex.vip.material.model.bean.MaterialDb
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.material.vm.MaterialViewModel
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.setting.model.DownloadSettings as SettingModel
import com.galtabex.vip.setting.model.StorageUtils
import com.galtabex.vip.util.ToastUtil
import com.galtabex.vip.wrapper.KcPermissionRequestFragment

class MaterialListFragment : AbsLoadMoreFragment<MaterialDb, MaterialViewModel>(), RecyclerDelegate<MaterialDb>, KcPermissionRequestFragment.Callback {
    /**
     * Assigned only in initLoadMore; onDestroy reads it, so initLoadMore must have run first or
     * the lateinit access throws.
     */
    private lateinit var downloader: IDownloader<IDownloadMaterial>

    /**
     * Created lazily and reused for the mobile-network consent prompt shown by
     * checkNetworkAndDownload.
     */
    private var spaceLackDialog: CommonConfirmTipDialog? = null
    /**
     * Created lazily and reused for the low-storage warning shown by checkSpaceAndDownload.
     */
    private var mobileNetworkDialog: CommonConfirmTipDialog? = null

    companion object {
        private const val TAG = "MaterialListFragment"

        /**
         * The bundle stays empty; the packet to show is read from the host activity's intent by
         * getMaterialPacket, not from these arguments.
         */
        fun newInstance(): MaterialListFragment {
            val fragment = MaterialListFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity, so every fragment of that activity shares one MaterialViewModel,
     * including materialList and the clickable flag; activity!! throws if called while detached.
     */
    override fun createLoadMoreViewModel(): MaterialViewModel {
        return ViewModelProviders.of(activity!!).get(MaterialViewModel::class.java)
    }

    override val itemLayoutResId: Int
        get() = R.layout.material_list_item

    /**
     * Keeps only items whose downloadStatus is null, so downloaded or downloading ones are
     * skipped; a null list becomes empty. Unlike the row click, this path does no
     * storage-permission check and no debounce.
     */
    fun downloadAll() {
        //全部一键下载
        viewModel.materialList.value.orEmpty().filter {
            it.downloadStatus == null
        }.let {
            checkNetworkAndDownload(it)
        }
    }

    /**
     * Null status shows the download icon and hides the status text; status 1 shows grey
     * "downloaded" text; any other non-null value shows "downloading" in a different grey.
     */
    override fun onBindItem(view: View, data: MaterialDb, position: Int) {

        //隐藏下载icon,显示下载状态
        if (data.downloadStatus == null) {
            view.findViewById<TextView>(R.id.material_list_item_status).setGone()
            view.findViewById<ImageView>(R.id.material_list_item_download).setVisible()
        } else {
            when (data.downloadStatus) {
                1 -> {
                    view.findViewById<TextView>(R.id.material_list_item_status).setVisible()
                    view.findViewById<ImageView>(R.id.material_list_item_download).setGone()
                    view.findViewById<TextView>(R.id.material_list_item_status).setTextColor(resources.getColor(R.color.gray_cc))
                    view.findViewById<TextView>(R.id.material_list_item_status).text = "已下载"
                }
                else -> {
                    view.findViewById<TextView>(R.id.material_list_item_status).setVisible()
                    view.findViewById<ImageView>(R.id.material_list_item_download).setGone()
                    view.findViewById<TextView>(R.id.material_list_item_status).setTextColor(resources.getColor(R.color.gray_aa))
                    view.findViewById<TextView>(R.id.material_list_item_status).text = "正在下载"
                }
            }
        }
        // The label copies the icon's visibility, so it must run after the branch above has set
        // that visibility.
        view.findViewById<View>(R.id.material_list_item_download_label).visibility = view.findViewById<ImageView>(R.id.material_list_item_download).visibility
        // The title is the name plus an extension the view model derives from the url.
        view.findViewById<TextView>(R.id.material_list_item_title).text = data.name + viewModel.getFileTypeExtensionName(data.url)
        view.findViewById<TextView>(R.id.material_list_item_size).text = FileUtil.formatSize(data.size)
        view.findViewById<ImageView>(R.id.material_list_file_type).setImageResource(viewModel.getFileTypeImage(data.url))

        // Clicks on a row whose status is already non-null do nothing, which stops the same item
        // from being queued twice.
        view.findViewById<ImageView>(R.id.material_list_item_download).setOnClickListener {
            if (data.downloadStatus != null) {
                return@setOnClickListener
            }
            //权限检查
            if (ContextCompat.checkSelfPermission(KcApplication.sApp,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //防抖
                if (viewModel.clickable) {
                    // Debounce: after one accepted click the shared clickable flag blocks further
                    // single-item clicks for 2000 ms, and the view model's handler resets it.
                    checkNetworkAndDownload(listOf(data))
                    viewModel.clickable = false
                    viewModel.getHandler().postDelayed({ viewModel.clickable = true }, 2000)
                }
            } else {
                // The click is not replayed after the user grants access, because
                // onPermissionGranted is empty; the user has to tap again.
                KcPermissionRequestFragment.requestPermissions(childFragmentManager, false, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * permission权限申请失败
     */
    override fun onPermissionDenied(permission: String, manually: Boolean) {
        // Explains the denial; the positive button requests the same permission again with true as
        // the second argument.
        val content = this.getString(R.string.permission_file)
        PermissionDialog.show(childFragmentManager!!, "需要使用文件权限", content,
                R.drawable.ic_toast_storage_jurisdiction, object : PermissionDialog.Callback {
            override fun onPositiveViewClick() {
                KcPermissionRequestFragment.requestPermissions(childFragmentManager, true, permission)
            }

            override fun onCancelViewClick() {}
        })
    }

    override fun onPermissionGranted(permissions: Array<out String>) {

    }

    /**
     * Returns silently when there is no network. On mobile data it proceeds at once if the user
     * has already allowed it. Otherwise it asks first, and a confirm stores the consent so later
     * calls skip the dialog. Any non-mobile connection goes straight to the space check.
     */
    private fun checkNetworkAndDownload(source: List<MaterialDb>) {
        // check network state
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        val model = SettingModel.getInstance()
        //判断是否是2g--3g--4g等,wifi不管
        if (NetworkUtils.isMobileNetwork(context)) {
            if (model.isMobileDownloading()) {//是否允许了在该网络环境下下载
                checkSpaceAndDownload(source)
            } else {
                // The dialog instance is reused, but its listener is replaced on every show, so
                // confirm always acts on the latest source.
                if (spaceLackDialog == null) {
                    spaceLackDialog = CommonConfirmTipDialog(context)
                }
                spaceLackDialog?.let {
                    it.show()
                    it.setTitle(R.color.black,
                            R.string.dialog_net_state_title, 18)
                    it.setContent(R.color.gray_70,
                            R.string.dialog_net_state_content_download)
                    it.setCancleTxt(R.color.dialog_cancle_bule,
                            R.string.cancel)
                    it.setConfirmTxt(R.color.dialog_cancle_bule,
                            R.string.allow)

                    it.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                        override fun confirmClick() {
                            model.setMobileDownloading(true)
                            checkSpaceAndDownload(source)
                        }

                        override fun cancleClick() {
                            //取消不处理
                        }
                    }
                    )
                }
            }
        } else {
            checkSpaceAndDownload(source)
        }
    }

    /**
     * Returns true only when the download starts at once. The warning path returns false even if
     * the user later confirms, and callers ignore the value. Example with 1000 MB free: a total of
     * 800 starts, because 900 > 800; 950 shows the warning; 1000 shows the not-enough toast and
     * stops.
     */
    private fun checkSpaceAndDownload(source: List<MaterialDb>): Boolean {
        var totalSize = 0L
        source.forEach {
            // Items with a null size count as 0 bytes.
            totalSize += it.size.orElse(0L)
        }
        val externalPath = Environment.getExternalStorageDirectory()
        val freeSpace = StorageUtils.getAvailableSize(externalPath.absolutePath)
        if (totalSize >= freeSpace) {
            ToastUtil.showToastResId(KcApplication.sApp.appContext,
                    R.drawable.ic_toast_warning_golden,
                    R.string.view_download_material_downloading_not_enough)
            return false
        }

        if (freeSpace * 0.9f > totalSize) {
            launchDownload(source)
            return true
        }

        //提示用户空间不够,仍下载
        if (mobileNetworkDialog == null) {
            mobileNetworkDialog = CommonConfirmTipDialog(context)
        }
        mobileNetworkDialog?.let {
            it.show()
            it.setTitle(R.color.black,
                    R.string.view_download_lesson_downloading_limit_space)
            it.setCancleTxt(R.color.dialog_cancle_bule,
                    R.string.cancel)
            it.setConfirmTxt(R.color.dialog_cancle_bule,
                    R.string.view_download_lesson_downloading_limit_space_confirm)
            it.setClickListener(
                    object : CommonConfirmTipDialog.OnDialogClickListener {
                        override fun confirmClick() {
                            launchDownload(source)//仍下载
                        }

                        override fun cancleClick() {
                            //取消不处理
                        }
                    })
        }
        return false
    }

    private fun launchDownload(source: List<MaterialDb>) {
        // Each enqueue callback dismisses this loading message, on success and on error.
        ProgressDialogHelper.showLoadingMessage(context, "载入中")
        // A single item only updates its own row on success; a batch redraws the whole list.
        if (source.size == 1) {
            enqueueMaterial(source[0])
        } else {
            enqueueMaterials(source)
        }
    }

    private fun enqueueMaterials(source: List<MaterialDb>) {
        // Each item is stamped with the current time, so items in one batch may differ by a few
        // milliseconds.
        for (i in source.indices) {
            source[i].apply {
                atime = System.currentTimeMillis()
            }
        }
        viewModel.startMaterialListDownloadingQueue(getMaterialPacket(), source,
                object : SuperRetrofit.ResultCallback<List<MaterialDb>> {
                    override fun onSuccess(data: List<MaterialDb>?) {
                        ProgressDialogHelper.dismissLoading()
                        // Once the batch is accepted it clears completed entries, redraws every
                        // row, shows the queued toast, and asks the view model to check for
                        // overall completion.
                        viewModel.deleteDownloadCompletedQueue()
                        getRecyclerAdapter().notifyDataSetChanged()
                        ToastUtil.showToastTip(KcApplication.sApp.appContext,
                                R.drawable.ic_toast_success_golden,
                                "缓存资料已加入到下载队列")
                        viewModel.checkHasAllCompleted()

                    }

                    override fun onError(code: Int, error: String?) {
                        ProgressDialogHelper.dismissLoading()
                        ToastUtil.showTextToast(KcApplication.sApp.appContext,
                                "文件资料加入到下载队列失败")
                    }
                }
        )
    }

    private fun enqueueMaterial(materialDb: MaterialDb) {
        materialDb.atime = System.currentTimeMillis()
        viewModel.startDownload(getMaterialPacket(), materialDb,
                object : SuperRetrofit.ResultCallback<MaterialDb> {
                    override fun onSuccess(data: MaterialDb) {
                        ProgressDialogHelper.dismissLoading()
                        viewModel.deleteDownloadCompletedQueue()

                        // Linear search of the adapter items by materialId. It copies the returned
                        // status into the first match and redraws only that position. The cast
                        // assumes every adapter item is a MaterialDb.
                        for (it in 0 until getRecyclerAdapter().items.size) {
                            val item = getRecyclerAdapter().items[it] as MaterialDb
                            if (item.materialId == data.materialId) {
                                item.downloadStatus = data.downloadStatus
                                getRecyclerAdapter().notifyItemChanged(it)
                                break
                            }
                        }

                        ToastUtil.showToastTip(KcApplication.sApp.appContext,
                                R.drawable.ic_toast_success_golden,
                                "缓存资料已加入到下载队列")
                        viewModel.checkHasAllCompleted()
                    }

                    override fun onError(code: Int, error: String?) {
                        ProgressDialogHelper.dismissLoading()
                        ToastUtil.showTextToast(KcApplication.sApp.appContext,
                                "文件资料加入到下载队列失败")
                    }
                }
        )
    }

    /**
     * Reads the packet from the intent on every call; the id is not cached.
     */
    private fun getPacketId() = getMaterialPacket().id

    private fun getMaterialPacket(): MaterialPacketDb {
        // The packet travels in the activity intent under the key "extra"; a missing intent or a
        // missing or mistyped extra throws.
        return activity!!.intent!!.getSerializableExtra("extra") as MaterialPacketDb
    }

    override fun initLoadMore() {
        // The observer is attached before loadMaterials, so the first loaded list reaches the
        // adapter.
        viewModel.materialList.observe(this, Observer {
            getRecyclerAdapter().setItems(it)
        })

        viewModel.loadMaterials(getPacketId())

        // Only item changes and all-start events refresh statuses; uid, completion, progress and
        // error events are ignored here.
        downloadListener = object : KCDownloadListener<IDownloadMaterial> {
            override fun onItemChanged(dItem: IDownloadMaterial?) {
                refreshAdapter()
            }

            override fun onAllStart() {
                refreshAdapter()
            }

            override fun onUidChanged(dItem: String?) {
            }

            override fun onComplete(dItem: IDownloadMaterial?) {
            }

            override fun onProgress(dItem: IDownloadMaterial, mb: Int) {
            }

            override fun onError(dItem: IDownloadMaterial?, exception: Throwable?) {
            }
        }

        // The downloader is a shared holder instance that outlives this fragment, hence the
        // matching removal in onDestroy.
        downloader = IDownloader.MaterialDownloadHolder.getInstance()
        downloader.addDownloadListener(downloadListener)
    }

    fun refreshAdapter() {
        // Asks the view model to refresh the statuses of the rows currently shown for this packet;
        // success redraws every row and errors are ignored.
        viewModel.refreshMaterialStatus(getPacketId(),
                getRecyclerAdapter().items, object : SuperRetrofit.ResultCallback<MutableList<MaterialDb>> {
            override fun onError(code: Int, error: String?) {
            }

            override fun onSuccess(data: MutableList<MaterialDb>?) {
                getRecyclerAdapter().notifyDataSetChanged()
            }
        })
    }

    override fun loadMoreCallBack() {


    }

    /**
     * Set in initLoadMore together with downloader and removed from it in onDestroy.
     */
    private lateinit var downloadListener: KCDownloadListener<IDownloadMaterial>
    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<MaterialDb> {
        return object : MultiTypeRecyclerViewAdapter<MaterialDb>(getRecyclerView()) {
            /**
             * The adapter hands item creation and binding back to this fragment, so
             * itemLayoutResId and onBindItem are used for every row.
             */
            override fun getItemFactory(): RecyclerDelegate<MaterialDb> = this@MaterialListFragment
        }

    }

    override fun showErrorView() {
        super.showErrorView()
        showErrorPage(View.OnClickListener {
            //重新加载
            showLoadingPage()
            // Retry shows the loading page and reloads the same packet's materials.
            viewModel.loadMaterials(getPacketId())
        })
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyView("恭喜你", "你发现了一个不毛之地\n这里现在什么都没有")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so the shared downloader stops calling refreshAdapter on this
        // destroyed fragment.
        downloader.removeDownloadListener(downloadListener)
    }
}
