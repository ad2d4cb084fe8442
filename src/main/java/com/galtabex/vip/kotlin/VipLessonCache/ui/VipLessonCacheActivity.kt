/*
 * Hosts the lesson-cache fragment and drives its select-all and download buttons and its page
 * states. Setup shows a loading page, adds the fragment once under a tag taken from its class
 * name, and wires both buttons. A download click only asks for the storage-write permission, and
 * the fragment's download starts from the granted callback. The fragment calls back into
 * updateButtons, updateSelectAllState and refreshCachePage to set button text and enabled state,
 * and to choose between the content, empty and error pages. Course id, class id and the course
 * bean are read from intent extras.
 */
package com.galtabex.vip.kotlin.VipLessonCache.ui

import android.os.Bundle
import android.view.View
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.vipCourse.bean.VipCourseBean
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.wrapper.KcPermissionRequestFragment
import kotlinx.android.synthetic.main.activity_vip_lesson_cache_layout.*

class VipLessonCacheActivity : AbsKCActivity<NullViewModel>(), CoordinatorLayoutTitleInterface, KcPermissionRequestFragment.Callback {


    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<NullViewModel> {
        return object : BaseActivity.ActivityDelegate<NullViewModel> {
            override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java


            override fun getContentId(): Int = R.layout.activity_vip_lesson_cache_layout

            override fun init(bundle: Bundle?) {
                showLoadingPage()
                val tag = getFragmentTag()
                // If the fragment manager has restored the fragment after recreation, it already
                // holds this tag, so no second copy is added.
                if (supportFragmentManager.findFragmentByTag(tag) == null) {
                    supportFragmentManager.beginTransaction()
                            .add(R.id.vip_lesson_cache_content, VipLessonCacheFragment(), tag)
                            .commitAllowingStateLoss()
                }
                vip_lesson_cache_selectall.setOnClickListener {
                    // The fragment is looked up by tag on every click, and the call is skipped
                    // when it is missing, not added or detached.
                    findLessonCacheFragment()?.apply {
                        if (isAdded && !isDetached) {
                            selectAllAction()
                        }
                    }

                }
                vip_lesson_cache_downloader.setOnClickListener({
                    // Nothing downloads here, because onPermissionGranted starts the download once
                    // the permission result arrives.
                    KcPermissionRequestFragment.requestPermissions(supportFragmentManager, false, "android.permission.WRITE_EXTERNAL_STORAGE")
                })

            }
        }
    }

    override fun onPermissionGranted(permissions: Array<out String>) {
        findLessonCacheFragment()?.apply {
            if (isAdded && !isDetached) {
                startDownload()
            }
        }
    }

    // On denial, the dialog's positive button requests the same permission again, this time
    // passing true.
    override fun onPermissionDenied(permission: String, manually: Boolean) {
        PermissionDialog.show(supportFragmentManager!!,
                "需要使用文件权限",
                getString(R.string.permission_file),
                R.drawable.ic_toast_storage_jurisdiction,
                object : PermissionDialog.Callback {
                    override fun onPositiveViewClick() {
                        KcPermissionRequestFragment.requestPermissions(supportFragmentManager, true, permission)
                    }

                    override fun onCancelViewClick() {

                    }
                })

    }

    fun updateButtons(selectAllBtnEnable: Boolean, selectBtnStr: String, downloadBtnStr: String, downloadBtnEnable: Boolean) {
        vip_lesson_cache_selectall.text = selectBtnStr
        setSelectAllEnabled(selectAllBtnEnable)
        vip_lesson_cache_downloader.text = downloadBtnStr
        // An enabled button gets black text and a disabled one gets white, which is the same rule
        // setSelectAllEnabled applies.
        vip_lesson_cache_downloader.setTextColor(resources.getColor(if (downloadBtnEnable) R.color.black else R.color.white))
        vip_lesson_cache_downloader.isEnabled = downloadBtnEnable
    }

    private fun setSelectAllEnabled(selectAllBtnEnable: Boolean) {
        vip_lesson_cache_selectall.isEnabled = selectAllBtnEnable
        vip_lesson_cache_selectall.setTextColor(resources.getColor(if (selectAllBtnEnable) R.color.black else R.color.white))
    }

    fun getCourseId() = intent.getStringExtra("course_id")

    fun getClassId(): String? {
        return intent.getStringExtra("class_id")
    }

    fun getVipCourse(): VipCourseBean? {
        // An absent extra yields null, and a present one is cast to VipCourseBean.
        intent.getSerializableExtra("course")?.apply {
            return this as VipCourseBean
        }
        return null
    }

    override fun hideTitle() {
        // Calls modifyTitle with no argument, while showTitle passes the fixed title text.
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle("选择要下载的课程")
    }

    fun refreshCachePage() {
        // With a network, this shows the title and an empty page. Without one, it shows an error
        // page whose retry asks the fragment to refresh lesson status and logs the reload event.
        if (NetworkUtils.isNetworkAvailable(this, false)) {
            showTitle()
            showEmptyPage(R.string.frag_lesson_cache_empty_message_up, R.string.toast_dialog_no_message)
        } else {
            showErrorPage(View.OnClickListener { _ ->
                findLessonCacheFragment()?.apply { refreshLessonStatus() }
                onEvent("MyCourseTab_CourseOfflineManagePage_LoadFail_ClickReloadButton")
            })
        }
    }

    private fun findLessonCacheFragment(): VipLessonCacheFragment? {
        return supportFragmentManager.findFragmentByTag(getFragmentTag()) as VipLessonCacheFragment?
    }

    // The same simple-name tag is used both when adding and when finding the fragment, so the two
    // stay in step.
    private fun getFragmentTag() = VipLessonCacheFragment::class.java.simpleName

    fun updateSelectAllState(canSelectAll: Boolean) {
        setSelectAllEnabled(canSelectAll)
        // Replaces the loading page shown at setup once the fragment reports whether everything
        // can be selected.
        showContentPage()
    }

    override fun createFinishClickListener(): View.OnClickListener {
        return View.OnClickListener {
            onEvent("MyCourseTab_CourseOfflineManagePage_ClickBackButton")
            finish()

        }
    }

    // Logs the same back event as the finish listener, so both exit paths are counted alike.
    override fun onBackPressed() {
        onEvent("MyCourseTab_CourseOfflineManagePage_ClickBackButton")
        super.onBackPressed()

    }

    override fun isDatabindingInflate(): Boolean = false

}
