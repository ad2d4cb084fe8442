/*
 * Shows a paged list of a course's lessons for offline caching, lets the user pick lessons that
 * are not yet downloaded, and starts their download after network and disk-space checks. Pages
 * come from the view model through getNextPageData and refreshLessonStatus, and showContentPage
 * appends the view model's current bean list to the adapter. Taps and select-all flip each item's
 * checked flag and update selectedLessonMap together, so the two must stay in step.
 * observeBtnStatus then pushes the select-all label, the download label and the enabled flags to
 * the host activity. startDownload is called from outside and runs the checks before handing the
 * checked items to the view model.
 */
package com.galtabex.vip.kotlin.VipLessonCache.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.RecyclerItemClickListener
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.kotlin.VipLessonCache.bean.VipLessonCacheItem
import com.galtabex.vip.kotlin.VipLessonCache.vm.VipLessonCacheViewModel
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.setting.model.DownloadSettings
import com.galtabex.vip.setting.model.StorageModel
import com.galtabex.vip.setting.model.StorageUtils
import com.galtabex.vip.util.ToastUtil

/**
 * Every activity access casts to VipLessonCacheActivity, so the fragment only works inside that
 * activity.
 */
class VipLessonCacheFragment : AbsLoadMoreFragment<VipLessonCacheItem, VipLessonCacheViewModel>() {

    /**
     * Both dialogs are created on first need and then reused, and their texts and listeners are
     * set again on each show.
     */
    private var mMobileNetworkDialog: CommonConfirmTipDialog? = null
    private var mSpaceLackDialog: CommonConfirmTipDialog? = null

    //需要下载的课程缓存
    private var selectedLessonMap: HashMap<Int, VipLessonCacheItem> = hashMapOf()

    override fun createLoadMoreViewModel(): VipLessonCacheViewModel {
        return ViewModelProviders.of(this).get(VipLessonCacheViewModel::class.java)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()

        // 点击监听
        getRecyclerView().addOnItemTouchListener(
                object : RecyclerItemClickListener(getRecyclerView()) {
                    // Only items with a negative downloadStatus can be toggled. The map is changed
                    // using the old checked value before the flag is flipped, and entries are
                    // keyed by lessonId, so two items with the same id share one entry.
                    override fun onItemClick(position: Int) {
                        if (getRecyclerAdapter().getItem(position) is VipLessonCacheItem) {
                            val item = getRecyclerAdapter().getItem(position) as? VipLessonCacheItem
                            if(item != null && item.downloadStatus < 0){
                                // select or unselect
                                if(item.checked){
                                    //取消选择
                                    selectedLessonMap.remove(item.lessonId)
                                    onEvent("MyCourseTab_CourseOfflineManagePage_CancelChoiceCourse")
                                }else{
                                    //新添加到选择中
                                    selectedLessonMap.put(item?.lessonId!!, item!!)
                                    onEvent("MyCourseTab_CourseOfflineManagePage_ChoiceCourse")
                                }
                                // The flag is flipped before observeBtnStatus, which reads the
                                // adapter's state and the map size.
                                item!!.checked = !item!!.checked
                                observeBtnStatus()

                                //更新发生变化的位置item
                                getRecyclerAdapter().notifyItemChanged(position)

                            }
                        }
                    }

                    override fun onItemLongClick(position: Int) {

                    }
                }
        )

        // Any change in download status redraws the whole list, not a single row.
        observeDatas()

        val loadingCompletedStr = getString(R.string.view_lesson_cache_download_all_lessons_done)
        // Footer text shown once no further pages remain.
        setNewFooterCompletedStr(loadingCompletedStr)
    }

    override fun initLoadMore() {
        // The first load goes through the same refresh call that can be triggered from outside.
        refreshLessonStatus()
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<VipLessonCacheItem> {

        return VipLessonCacheAdapter(getRecyclerView(), viewModel)
    }

    override fun loadMoreCallBack() {
        getNextPageData()
    }

    override fun getRecyclerAdapter(): VipLessonCacheAdapter {
        return super.getRecyclerAdapter() as VipLessonCacheAdapter
    }

    private fun getCourseId() = (activity as VipLessonCacheActivity).getCourseId()
    private fun getClassId(): String? { return (activity as VipLessonCacheActivity).getClassId() }

    /**
     * Appends only a non-empty page, then tells the activity whether select-all may be enabled.
     * The success event is logged even when nothing is appended.
     */
    override fun showContentPage() {
        super.showContentPage()

        val currentTinyVipLessonCacheBean = viewModel.mVipLessonCacheBean
        if(currentTinyVipLessonCacheBean != null && currentTinyVipLessonCacheBean!!.list!!.size > 0) {

            getRecyclerAdapter().addItems(currentTinyVipLessonCacheBean.list)
            (activity as VipLessonCacheActivity).updateSelectAllState(getRecyclerAdapter().checkEnableDownloadLesson())
        }

        onEvent("MyCourseTab_CourseOfflineManagePage_loadDefaultResult","Success")
    }

    override fun showErrorView() {
        super.showErrorView()

        // On a load error the host activity is asked to rebuild its cache page.
        showLessonCacheEmptyPage()

        onEvent("MyCourseTab_CourseOfflineManagePage_loadDefaultResult","Fail")
    }

    private fun showLessonCacheEmptyPage(){
        (activity as VipLessonCacheActivity).refreshCachePage()
    }

    /**
     * Example: with 5 undownloaded lessons and 5 selected, the label reads "取消全选". With 3 selected
     * it reads "全选" and "下载(3)" and the download button is enabled. With 0 selected it reads "下载"
     * and the button is disabled.
     */
    private fun observeBtnStatus(selectBtnEnable: Boolean = getRecyclerAdapter().checkEnableDownloadLesson()){


        val totalDisplayLessonCnt = getRecyclerAdapter().getNoDownloadLesson().size;
        (activity as VipLessonCacheActivity).updateButtons(
                selectBtnEnable,
                if(totalDisplayLessonCnt == selectedLessonMap.size) "取消全选" else "全选",
                "下载" + if(selectedLessonMap.size > 0) "(${selectedLessonMap.size})" else "",
                if(selectedLessonMap.size > 0) true else false
        )
    }

    private fun observeDatas() {
        viewModel.vipLessonCacheDownloadStatusLiveData.observe(this, Observer {
            getRecyclerAdapter().notifyDataSetChanged()
        })
    }

    private fun getNextPageData() {
        viewModel.getNextPageData((activity as VipLessonCacheActivity).getClassId(), (activity as VipLessonCacheActivity).getCourseId())
    }

    /**
     * Returns true only when not on a mobile network. On mobile data it either starts the download
     * at once, if mobile downloading is allowed, or shows the dialog. Both mobile paths return
     * false, so a caller must not start the download again.
     */
    private fun checkWififorDownloading() : Boolean {

        if ( NetworkUtils.isMobileNetwork(activity) ){

            if ( DownloadSettings.getInstance().isMobileDownloading() ) {
                // 当前允许非wifi条件下载
                startDownloadLessons()
                return false
            }
            else {
                if ( mMobileNetworkDialog == null ) {
                    mMobileNetworkDialog = CommonConfirmTipDialog(activity)
                }
                mMobileNetworkDialog?.show()
                mMobileNetworkDialog?.setTitle(
                        R.color.black,
                        R.string.dialog_net_state_title,
                        18 )
                mMobileNetworkDialog?.setContent(
                        R.color.gray_70,
                        R.string.dialog_net_state_content_download)
                mMobileNetworkDialog?.setCancleTxt(
                        R.color.dialog_cancle_bule,
                        R.string.cancel)
                mMobileNetworkDialog?.setConfirmTxt(
                        R.color.dialog_cancle_bule,
                        R.string.allow)
                mMobileNetworkDialog?.setClickListener(
                        object : CommonConfirmTipDialog.OnDialogClickListener {
                            // Accepting saves mobile downloading as allowed, so later mobile
                            // downloads start without this dialog.
                            override fun confirmClick() {
                                // 设置为允许移动数据下载
                                DownloadSettings.getInstance().setMobileDownloading(true)

                                startDownloadLessons()
                            }

                            override fun cancleClick() {

                            }
                        })

                return false
            }
        }
        return true
    }

    /**
     * Sums androidSize over the selection and compares it with the free space at the current
     * storage location. Example with 1000 available: a need of 1000 shows the toast and returns
     * false; 950 fails the 90% test (900 is not above 950) and shows the dialog; 800 passes and
     * returns true.
     */
    private fun checkDiskforDownloading() : Boolean {

        // 所有选中的课程大小是否够下载
        var needSpace = 0L
        for (lessonCache in selectedLessonMap.values) {
            needSpace += lessonCache!!.androidSize
        }

        val sModel = StorageModel.getInstance()
        val storage = sModel.currentLocation
        val can = StorageUtils.getAvailableSize(storage.getPath())

        // The comparison is >=, so a need exactly equal to the free space is also refused.
        if ( needSpace >= can ) {
            ToastUtil.showToastResId(KcApplication.sApp.appContext,
                    R.drawable.ic_toast_warning_golden,
                    R.string.view_download_lesson_downloading_not_enough)


            return false;
        }

        // 下载课程大小不能超过可用空间的90%
        if ( can * 0.9f > needSpace) {
            // 可以直接下载
            return true
        }
        else {
            if ( mSpaceLackDialog == null ) {
                mSpaceLackDialog = CommonConfirmTipDialog(activity)
            }
            mSpaceLackDialog?.show()
            mSpaceLackDialog?.setTitle(
                    R.color.black,
                    R.string.view_download_lesson_downloading_limit_space,
                    15 )
            mSpaceLackDialog?.setCancleTxt(
                    R.color.dialog_cancle_bule,
                    R.string.cancel)
            mSpaceLackDialog?.setConfirmTxt(
                    R.color.dialog_cancle_bule,
                    R.string.view_download_lesson_downloading_limit_space_confirm)
            mSpaceLackDialog?.setClickListener(
                    object : CommonConfirmTipDialog.OnDialogClickListener {
                        override fun confirmClick() {
                            // Confirming starts the download despite the 90% limit. The disk check
                            // is not run again.
                            startDownloadLessons()
                        }

                        override fun cancleClick() {
                        }
                    })

            return false
        }
    }

    private fun startDownloadLessons() {
        // Nothing is started while the host activity is finishing. The orElse(true) fallback also
        // treats a null activity as finishing.
        if(activity?.isFinishing.orElse(true)){

        }else{
            val dataList = getRecyclerAdapter().items
            // The download list is built from the adapter items' checked flags, not from
            // selectedLessonMap, so the two must match. The filtered result is copied into a new
            // ArrayList before being passed.
            val downloadList = dataList.filter { it.checked }
            viewModel.let {
                it.startDownloadLessons((activity as VipLessonCacheActivity).getVipCourse(), ArrayList(downloadList))
            }
        }
    }

    /**
     * If every undownloaded lesson is already selected, all are unchecked and the map is cleared.
     * Otherwise every one with a negative downloadStatus is checked and added. Example: 4
     * undownloaded with 2 selected results in all 4 selected.
     */
    fun selectAllAction() {

        onEvent("MyCourseTab_CourseOfflineManagePage_ClickAllChoiceButton")

        // The count comparison is made once, before any flag changes, so the loop applies a single
        // direction to every item.
        val isInverseAllStatus = (getRecyclerAdapter().getNoDownloadLesson().size == selectedLessonMap.size)
        //找到显示内容的lesson数据，选中或取消选中
        getRecyclerAdapter().getNoDownloadLesson().forEach {
            if(isInverseAllStatus){
                it.checked = false
            }else{
                if (it.downloadStatus < 0) {
                    it.checked = true
                    selectedLessonMap.put(it.lessonId, it)
                }
            }
        }
        if(isInverseAllStatus){
            selectedLessonMap.clear()
        }
        //重新绘制数据匹配
        getRecyclerAdapter().notifyDataSetChanged()

        observeBtnStatus()
    }

    //外部事件唤起下载
    fun startDownload() {
        // The conditions short-circuit, so the disk check, with its toast or dialog, only runs
        // when something is selected and a network is available. The click event is logged only on
        // the direct-start path, not when the user confirms in the space dialog.
        if(selectedLessonMap.size > 0 && NetworkUtils.isNetworkAvailable(activity) && checkDiskforDownloading()){
            startDownloadLessons()
            onEvent("MyCourseTab_CourseOfflineManagePage_ClickDownloadButton")
        }
    }

    fun refreshLessonStatus(){
        // Class and course ids are read from the host activity on each call.
        viewModel.refreshLessonStatus(getClassId(), getCourseId(), true)
    }
}
