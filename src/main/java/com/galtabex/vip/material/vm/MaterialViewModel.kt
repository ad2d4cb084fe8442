/*
 * Backs a lesson's material screen. It loads pages of material packets from the network and a list
 * of materials through MaterialModel, and publishes the results through MutableLiveData fields and
 * through pageLiveData states (EMPTY, NORMAL, ERROR, OPEN_DIALOG, CLOSE_DIALOG). Download requests
 * go to MaterialModel only after its downloader is started. In edit mode it loads the locally
 * downloaded materials, deletes the checked ones and then clears the selection state. The last
 * materials response is kept in result so that checkHasAllCompleted can recompute hasAllComplete,
 * and small helpers map a URL suffix to a file type, an icon and an extension.
 */
package com.galtabex.vip.material.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.download.DownloadManager
import com.galtabex.vip.download.LessonDownloadController
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.material.model.FileType
import com.galtabex.vip.material.model.MaterialModel
import com.galtabex.vip.material.model.bean.MaterialDb
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.util.ToastUtil

class MaterialViewModel : LoadMoreViewModel() {

    /**
     * Last response from loadMaterials, stored even when it is null or empty. Before that call
     * succeeds it stays null, so checkHasAllCompleted reports true.
     */
    private var result: PagedResult<MaterialDb>? = null

    /**
     * 课程资料包列表
     */
    val materialPacketList = MutableLiveData<MutableList<MaterialPacketDb>>()

    /**
     * 删除的资料列表
     */
    val deletedMaterialList = MutableLiveData<List<MaterialDb>>()

    /**
     * 资料列表
     */
    val materialList = MutableLiveData<MutableList<MaterialDb>>()

    // 检查是否有所有资料都在一个已下载/下载中的状态
    val hasAllComplete = MutableLiveData<Boolean>()

    /**
     * 是否进入编辑状态
     */
    val editModel = MutableLiveData<Boolean>()

    /**
     * 是否全选
     */
    val selectAll = MutableLiveData<Boolean>()

    /**
     * 选择删除的资料的数量
     * 0 - 没有选择任何资料
     */
    val selectNumber = MutableLiveData<Int>()

    private val materialModel = MaterialModel()

    /**
     * 是否可点击
     */
    var clickable = true

    /**
     * 加载资料包列表
     */
    fun loadMaterialPackets(lessonId: Int) {
        // Read once, so the page that is requested and the page passed to onRequestSuccess are the
        // same number; each page asks for 30 items.
        val pageNumber = nextPageNumber
        val observable = KCSuperRetrofit.getInstance().defaultService.getMaterialPackets(lessonId, 30, pageNumber)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<PagedResult<MaterialPacketDb>?> {
            override fun onSuccess(result: PagedResult<MaterialPacketDb>?) {
                // Paging bookkeeping runs before the empty check, so it happens for empty pages
                // too.
                onRequestSuccess(result?.page, pageNumber)
                if (result == null || result.list.isNullOrEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                    return
                }
                // The page's list becomes the whole LiveData value; it is not merged with earlier
                // pages here.
                materialPacketList.value = result.list
                pageLiveData.value = PageLiveData.NORMAL
            }

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    /**
     * 加载资料列表
     */
    fun loadMaterials(lessonId: Int) {
        materialModel.loadMaterials(lessonId, object : SuperRetrofit.ResultCallback<PagedResult<MaterialDb>?> {

            override fun onSuccess(result: PagedResult<MaterialDb>?) {
                // A null response and an empty list are treated alike; setLoadCompleted is called
                // only when there are items.
                if (result == null || result.list.isNullOrEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                } else {
                    materialList.value = result.list
                    setLoadCompleted()
                    pageLiveData.value = PageLiveData.NORMAL
                }
                // Stored on every success, including null, and hasAllComplete is recomputed right
                // away from this response.
                this@MaterialViewModel.result = result
                checkHasAllCompleted()
            }

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    /**
     * Returns 0 for unknown types, meaning no drawable resource.
     */
    fun getFileTypeImage(url: String): Int {
        return when (getFileType(url)) {
            FileType.MP3 -> com.galtabex.vip.R.drawable.ic_filetype_sound
            FileType.PDF -> com.galtabex.vip.R.drawable.ic_filetype_pdf
            else -> 0
        }
    }

    /**
     * The suffix match is case-sensitive and checks the very end of the string, so "a.MP3" or
     * "a.pdf?x=1" both give UN_KNOW.
     */
    fun getFileType(url: String): FileType {
        return when {
            url.endsWith(".mp3") -> FileType.MP3
            url.endsWith(".pdf") -> FileType.PDF
            else -> FileType.UN_KNOW
        }
    }

    /**
     * Returns an empty string for unknown types, so appending it adds nothing.
     */
    fun getFileTypeExtensionName(url: String): String {
        return when (getFileType(url)) {
            FileType.MP3 -> ".mp3"
            FileType.PDF -> ".pdf"
            else -> ""
        }
    }

    fun startDownload(materialPacketDb: MaterialPacketDb, materialDb: MaterialDb,
                      listener: SuperRetrofit.ResultCallback<MaterialDb>) {
        // 先开启下载队列的下载器
        materialModel.startDownloader()
        materialModel.downloadMaterial(materialPacketDb, materialDb, listener)
    }

    fun startMaterialListDownloadingQueue(materialPacketDb: MaterialPacketDb,
                                          materialDbList: List<MaterialDb>,
                                          listener: SuperRetrofit.ResultCallback<List<MaterialDb>>) {
        // 先开启下载队列的下载器
        materialModel.startDownloader()
        materialModel.downloadMaterials(materialPacketDb, materialDbList, listener)
    }

    fun refreshMaterialStatus(packetId: Int
                              , data: MutableList<MaterialDb>
                              , listener: SuperRetrofit.ResultCallback<MutableList<MaterialDb>>) {
        materialModel.refreshMaterialStatus(packetId, data, listener)
    }

    fun deleteDownloadCompletedQueue() {
        LessonDownloadController.getInstance().stopMaterials()
    }

    /**
     * Gives true when there is no response or no items, and false as soon as any material has a
     * null downloadStatus. For statuses [downloaded, null] it gives false; when every status is
     * non-null it gives true.
     */
    fun checkHasAllCompleted() {
        result.let {
            if (it == null) {
                hasAllComplete.value = true
                return
            }
            if (it.list == null || it.list!!.isEmpty()) {
                hasAllComplete.value = true
                return
            }
            it.list?.forEach { material ->
                if (material.downloadStatus == null) {
                    hasAllComplete.value = false
                    // forEach is inline, so this return leaves checkHasAllCompleted itself and
                    // skips the final true.
                    return
                }
            }

            hasAllComplete.value = true
        }
    }

    fun getMaterialSavedPath(data: MaterialDb): String {
        return DownloadManager.MaterialDownloadHolder.getInstance().getDownloadPath(data)
    }

    /**
     * 编辑 - 加载可删除的资料列表
     */
    fun loadDownloadMaterialList(lessonId: Int) {
        val list = materialModel.getDownloadedMaterials(lessonId).toMutableList()
        // toMutableList never returns null, so this is really an emptiness check.
        if (list.isNullOrEmpty()) {
            pageLiveData.value = PageLiveData.EMPTY
        } else {
            materialList.value = list
            setLoadCompleted()
            pageLiveData.value = PageLiveData.NORMAL
        }
    }

    /**
     * 编辑 - 删除选中的资料
     */
    fun deleteSelectedMaterials() {
        // The dialog opens before the delete starts and is closed in both callbacks.
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        // Only checked items of the current list are sent; if materialList has no value, an empty
        // list is sent.
        val list = materialList.value.orEmpty().filter { it.isChecked }
        materialModel.deleteMaterials(list, object : SuperRetrofit.ResultCallback<Int> {
            override fun onSuccess(result: Int?) {
                // Leaves edit mode first. materialList itself is left unchanged, and the exact
                // list that was deleted is published through deletedMaterialList.
                resetSelectStatus()
                ToastUtil.showToastResId(KcApplication.instance.appContext, R.drawable.ic_toast_success_golden, R.string.view_download_lesson_delete_message_succeed)
                deletedMaterialList.value = list
                pageLiveData.value = PageLiveData.CLOSE_DIALOG
            }

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.CLOSE_DIALOG
                ToastUtil.showWarningToastText("删除失败")
            }
        })
    }

    /**
     * Sets all three selection flags at once: edit mode off, select-all off and count zero.
     */
    fun resetSelectStatus() {
        editModel.value = false
        selectAll.value = false
        selectNumber.value = 0
    }

    fun getDownloadAllTextColor(hasAllCompleted: Boolean): Int {
        // Grey when everything is already downloaded or downloading, otherwise the active
        // download-all color.
        return if (hasAllCompleted) R.color.gray_aa else R.color.material_download_all
    }
}
