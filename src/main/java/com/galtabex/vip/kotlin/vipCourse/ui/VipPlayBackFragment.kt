/*
 * Shows a class's playback lessons as an expandable list of groups and starts playback when a
 * lesson is tapped. The fragment delegate creates the view model, sets the layout manager and asks
 * for data through getKCPlayBackCourseData; the view model's result then leads to showContentPage,
 * or to onErrorPage, which shows the empty state. expandedGroups is shared between the adapter's
 * expand/collapse callbacks and isGroupExpanded, keyed by parent position. onItemClick needs
 * storage permission before it picks between the local offline package and online playback, and
 * the permission callbacks ask again after a denial.
 */
package com.galtabex.vip.kotlin.vipCourse.ui

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.galtabex.common.device.AppSession
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.kotlin.common.ui.BaseKcFragment
import com.galtabex.vip.kotlin.vipCourse.bean.BackLessonGroup
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.galtabex.vip.kotlin.vipCourse.viewmodel.VipLiveViewModel
import com.galtabex.vip.kotlin.vipCourse.viewmodel.VipPlayBackViewModel
import com.galtabex.vip.lesson.db.LessonDb
import com.galtabex.vip.lesson.db.LessonDbDao
import com.galtabex.vip.lesson.lessondetail.model.LessonModel
import com.galtabex.vip.permission.PermissionDialog
import com.galtabex.vip.play.PlayLauncher
import com.galtabex.vip.util.RxUtils
import com.galtabex.vip.wrapper.KcPermissionRequestFragment
import com.galtabex.vip.R
import kotlinx.android.synthetic.main.activity_vip_recyclerview_layout.*
import java.util.HashSet

/**
 * 课程相关视图
 * 交互Activity [VipCourseActivity]
 */
class VipPlayBackFragment : BaseKcFragment<VipPlayBackViewModel>(), KcPermissionRequestFragment.Callback{


    /**
     * Stays null until showContentPage runs, so addCommentCount does nothing before the first
     * successful load.
     */
    private var expandableAdapter : VipPlayBackLessonExpandableListAdapter? = null
    /**
     * Created on the first offline tap made without network, then reused; each later tap
     * re-applies its texts and replaces its click listener.
     */
    private var connectDialog : CommonConfirmTipDialog? = null

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out VipPlayBackViewModel> {
        return object: BaseFragment.FragmentDelegate<VipPlayBackViewModel> {

            override fun createViewModel(): VipPlayBackViewModel
                    = ViewModelProviders.of(this@VipPlayBackFragment).get(VipPlayBackViewModel::class.java)
            override fun getItemLayoutResId(): Int = R.layout.activity_vip_recyclerview_layout

            override fun init(savedInstanceState: Bundle?) {
                // Runs before any data arrives, so the layout manager is in place by the time
                // showContentPage attaches the adapter.
                vip_recyclerview.layoutManager = LinearLayoutManager(activity)
                getKCPlayBackCourseData()
            }
        }
    }

    override fun showContentPage() {
        // 回放列表设计
        val backLessonEntity = viewModel.mVipPlayBackBean!!
        val list = backLessonEntity.list

        //底部加载所有课程，加空数据实现
        val string = getString(R.string.footer_load_more_completed)
        val allLoadList = arrayListOf<LiveAndBackLessonItem>()
        // Appends a footer group with id -1 and an empty lesson list so the adapter renders the
        // "all loaded" text as the last parent; this changes the view model's own list.
        list.add(BackLessonGroup(-1,string, allLoadList, true) )

        // 默认展开所有分组
        list.indices.forEach { expandedGroups.add(it) }

        // The adapter gets the same list, footer included, so every parent position from 0 to
        // list.size - 1 starts out in expandedGroups.
        expandableAdapter = VipPlayBackLessonExpandableListAdapter(this,viewModel,backLessonEntity.list)
        expandableAdapter?.setExpandCollapseListener(object : ExpandableRecyclerAdapter.ExpandCollapseListener {
            override fun onParentExpanded(parentPosition: Int) {
                // Keeps expandedGroups in step with what the user does, and notifyParentChanged
                // redraws that parent so it can read the new state through isGroupExpanded.
                expandedGroups.add(parentPosition)
                expandableAdapter?.notifyParentChanged(parentPosition)
            }

            override fun onParentCollapsed(parentPosition: Int) {
                expandedGroups.remove(parentPosition)
                expandableAdapter?.notifyParentChanged(parentPosition)
            }
        })
        vip_recyclerview.adapter = expandableAdapter
        expandableAdapter?.notifyDataSetChanged()
        // Called last, once the adapter is attached, so the content state shows a filled list.
        super.showContentPage()
    }

    override fun onErrorPage() {
        showPlayBackEmptyPage()
    }

    /**
     * 加载数据
     */
    fun getKCPlayBackCourseData() {
        // Both ids come from the host activity and may be null.
        viewModel.getDownloadLessonStatus(getClassId(), getCourseId(), true)
    }

    private fun getCourseId() : String? {
        // The cast throws if the fragment is hosted by any activity other than VipCourseActivity.
        val vipCourseActivity = activity as VipCourseActivity
        return vipCourseActivity.getCourseId()
    }


    private fun getClassId() : String? {
        val vipCourseActivity = activity as VipCourseActivity
        return vipCourseActivity.getClassId()
    }

    override fun onResume() {
        super.onResume()
        //回到当前界面时刷新列表
        if(vip_recyclerview != null && vip_recyclerview.adapter != null){
            // Redraws rows on return so changes made here, such as the learned flag, become
            // visible.
            vip_recyclerview.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 无回放列表状态
     */
    private fun showPlayBackEmptyPage() {
        showEmptyPage(R.string.frag_lesson_playback_empty_message_up, R.string.frag_lesson_playback_empty_message_down)
    }

    /**
     * 单整个课程点击课程
     */
    fun onItemClick(item: LiveAndBackLessonItem) {
        // context!! throws if the fragment is detached. Without the permission the tap only
        // triggers a request and returns, and onPermissionGranted does nothing, so the user has to
        // tap again.
        if (ContextCompat.checkSelfPermission(context!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请存储权限
            KcPermissionRequestFragment.requestPermissions(childFragmentManager,false,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            return
        }
        //标记为已学习
        item.learned = 1
        if (viewModel.isDownloaded(item)) {
            //点击播放本地离线包
            RxUtils.subscribe(object : RxUtils.EmptyRxCallback<LessonDb>() {
                // Looks up the downloaded lesson row by lesson id and the current login uid.
                override fun getDefault(): LessonDb = LessonModel.LessonModelProvider.getInstance().dao.queryBuilder().where(LessonDbDao.Properties.LessonId.eq(item.lessonId.toString()), LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid())).unique()

                override fun onNext(lessonDb: LessonDb) {
                    super.onNext(lessonDb)
                    // With network the offline package plays at once; without it, the user must
                    // confirm in the dialog before playback.
                    if (NetworkUtils.isNetworkAvailable(KcApplication.instance, false)) {
                        PlayLauncher.playOfflineLessonFromActivity(activity!!, item.caseToLesson())
                    } else {
                        // Creates the dialog only when none exists yet.
                        connectDialog?: let { connectDialog = CommonConfirmTipDialog(activity) }
                        connectDialog?.show()
                        connectDialog?.setTitle(R.color.black,R.string.dialog_net_disable_sync_notice_title,18)
                        connectDialog?.setContent(R.color.gray_70,R.string.dialog_net_disable_sync_notice_content)
                        connectDialog?.setCancleTxt(R.color.dialog_cancle_bule,R.string.cancel)
                        connectDialog?.setConfirmTxt(R.color.dialog_cancle_bule,R.string.dialog_net_disable_continue)
                        connectDialog?.setClickListener(object :CommonConfirmTipDialog.OnDialogClickListener{
                            override fun confirmClick() {
                                 //继续播放
                                PlayLauncher.playOfflineLessonFromActivity(activity!!, item.caseToLesson())
                                onEvent("MyCourseTab_CrousePage_OfflineNotice_ClickContinueButton")
                            }

                            override fun cancleClick() {
                                onEvent("MyCourseTab_CrousePage_OfflineNotice_ClickContinueCancel")
                            }

                        })
                    }

                }
            })
        } else {
            // Online playback starts only when canPlay allows it, and the record id is updated
            // before the player opens.
            if (VipLiveViewModel.canPlay(item)) {
                viewModel.updateRecordId(item)
                PlayLauncher.playLessonFromActivity(activity, item.caseToLesson(),"Playback")
            }
        }
    }

    override fun onPermissionDenied(permission: String, manually: Boolean) {
        // After a denial, the positive button asks again with the second argument set to true,
        // unlike the false used on the first request.
        PermissionDialog.show(fragmentManager!!, "需要使用文件权限", getString(R.string.permission_file), R.drawable.ic_toast_storage_jurisdiction, object : PermissionDialog.Callback {
            override fun onPositiveViewClick() = KcPermissionRequestFragment.requestPermissions(childFragmentManager, true, permission)

            override fun onCancelViewClick() {
            }
        })
    }

    /**
     * expandableGroup是否展开过
     */
    private val expandedGroups : HashSet<Int> = HashSet<Int>()
    /**
     * Indexes are parent positions, and the footer group's position is among them.
     */
    fun isGroupExpanded(index : Int) : Boolean{
        return expandedGroups.contains(index)
    }

    /**
     * 评论数加一并刷新列表
     */
    fun addCommentCount(lessonId: String?,comment_id: String?) {
        val adapter = expandableAdapter
        // Scans every group, increments every lesson whose id string matches, and refreshes the
        // whole list for each match.
        if (adapter !=null && adapter.parentList.isNotEmpty()){
            for (backLessonGroup in adapter.parentList){
                for (lesson in backLessonGroup.lessons){
                    if (lesson.lessonId.toString() == lessonId){
                        lesson.commentCount++
                        expandableAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Grant needs no action because the user taps the lesson again.
     */
    override fun onPermissionGranted(permissions: Array<out String>) {
    }
}
