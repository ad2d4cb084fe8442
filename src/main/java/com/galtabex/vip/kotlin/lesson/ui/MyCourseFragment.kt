/*
 * Shows the logged-in user's courses as a paged, pull-to-refresh list. All loads go through
 * loadData, which calls MyCourseViewModel.loadCourses. The courseLiveData observer replaces the
 * adapter items on the first page and appends them on later pages. Network, login and
 * environment-switch listeners call loadData again. They are registered in onCreate and
 * initLoadMore and removed in onDestroy. A fragment-scoped HomeworkMD5ViewModel drives the
 * new-homework badge; it is refreshed on each first-page result and after the homework list
 * returns RESULT_OK.
 */
package com.galtabex.vip.kotlin.lesson.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.NetworkUtils
import com.galtabex.common.device.TimeUtils
import com.galtabex.common.network.IBaseNetStateModel
import com.galtabex.common.network.NetworkStateManager
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.list.ui.HeaderScrollController
import com.galtabex.vip.common.list.ui.ListHeaderAnimator as INewHeaderView
import com.galtabex.vip.common.model.Notifier
import com.galtabex.vip.common.gone as setGone
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.common.visibleElseInvisible as setVisibleOrInvisible
import com.galtabex.vip.daylesson.ui.DayLessonActivity
import com.galtabex.vip.home.ui.MainActivity
import com.galtabex.vip.homework.ui.MyHomeWorkListActivity
import com.galtabex.vip.homework.vm.HomeworkMD5ViewModel
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.common.ui.AbsPullLoadMoreFragment
import com.galtabex.vip.kotlin.lesson.vm.MyCourseViewModel
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity
import com.galtabex.vip.lesson.lessondetail.model.bean.Course
import com.galtabex.vip.lesson.lessondetail.model.bean.CourseEntity
import com.galtabex.vip.util.AppPrefs
import com.galtabex.vip.util.ToastUtil
import com.xiaomai.environmentswitcher.EnvironmentSwitcher
import com.xiaomai.environmentswitcher.bean.EnvironmentBean
import com.xiaomai.environmentswitcher.bean.ModuleBean
import com.xiaomai.environmentswitcher.listener.OnEnvironmentChangeListener

import java.text.SimpleDateFormat

class MyCourseFragment : AbsPullLoadMoreFragment<Course, MyCourseViewModel>(), OnEnvironmentChangeListener {
    //region 全局变量
    private var mPreClickItemTimestamp: Long = System.currentTimeMillis()
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var md5ViewModel: HomeworkMD5ViewModel
    //endregion
    //region 变量改变监听
    private val netListener = object : IBaseNetStateModel.NetStateListener {
        // netState is not read; only current availability matters, so a lost connection does
        // nothing here.
        override fun onNetStateChanged(netState: IBaseNetStateModel.NET_STATE?) {
            if (NetworkUtils.isNetworkAvailable(context, false)) {
                // A null LiveData value or null list counts as empty. Because showErrorView clears
                // the list, a failed load is retried once the network returns, but a list that
                // already has rows is not refetched.
                if (viewModel.courseLiveData.value?.list.orEmpty().isEmpty() && this@MyCourseFragment.isAdded) {
                    loadData()
                }
            }
        }
    }
    private val loginListener = object : Notifier.Callback2 {
        // Login triggers a full reload, and logout clears the rows and shows the empty page.
        override fun onChanged() {
            if (LoginModel.getInstance().hasLogin()) {
                loadData()
            } else {
                showEmptyView()
            }
        }
    }
    /**
     * Readable from outside but written only through showNewHomework.
     */
    var hasNewHomework = false
        private set

    //endregion
    override fun createLoadMoreViewModel(): MyCourseViewModel {
        // Scoped to the activity, not the fragment, so the instance outlives this fragment's view.
        // activity!! throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(MyCourseViewModel::class.java)
    }

    override fun pullRefreshCallBack() {
        super.pullRefreshCallBack()
        onEvent("MyCourseTab_PullToRefresh")
        // Passing false skips showContentPage in loadData, so the current page stays on screen
        // during the refresh.
        loadData(false)
    }

    override fun loadMoreCallBack() {
        viewModel.loadMore()
        onEvent("MyCourse_CourseList_loadMoreResult")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        md5ViewModel = ViewModelProviders.of(this).get(HomeworkMD5ViewModel::class.java)
        // Paired with the removal in onDestroy.
        EnvironmentSwitcher.addOnEnvironmentChangeListener(this)
    }

    override fun showEmptyView() {
        // Items are cleared without a notify call here. The header is shown only when the host is
        // a MainActivity, because the safe cast yields null otherwise.
        getRecyclerAdapter().items.clear()
        (activity as? MainActivity)?.showHeaderSlowly()
        showEmptyPage(R.string.frag_mycourse_empty_message_up, R.string.frag_mycourse_empty_message_down)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the two listeners added in initLoadMore. They are anonymous objects that
        // reference this fragment, so this call and the add call must stay paired.
        NetworkStateManager.getInstance().removeListener(netListener)
        LoginModel.getInstance().removeListener(loginListener)
        EnvironmentSwitcher.removeOnEnvironmentChangeListener(this)
    }

    private fun showNewHomework(hasNewHomework: Boolean) {
        this.hasNewHomework = hasNewHomework
        // The flag is stored even when the view is null. Invisible rather than gone keeps the
        // badge's layout space.
        view?.findViewById<ImageView>(R.id.homework_has_new)?.setVisibleOrInvisible(hasNewHomework)
    }

    override fun initLoadMore() {
        // Hard cast: throws ClassCastException if the host activity does not implement
        // ListHeaderAnimator.
        HeaderScrollController(activity as INewHeaderView).bindRecyclerViewScroll(getRecyclerView(), R.id.common_header_title)
        NetworkStateManager.getInstance().addListener(netListener)
        LoginModel.getInstance().addListener(loginListener)
        viewModel.courseLiveData.observe(this, Observer(fun(entity: CourseEntity?) {
            // Null entities are ignored.
            if (entity != null) {
                if (viewModel.isFirstPage()) {
                    // The homework check reruns on every first-page result, including
                    // pull-to-refresh, so the badge follows each refresh.
                    md5ViewModel.getHomeworkMD5List()
                    //第一页会先清空已有数据
                    getRecyclerAdapter().setItems(entity.list)
                } else {
                    //非第一页采用追加模式
                    getRecyclerAdapter().addItems(entity.list)
                }
            }
        }))
        md5ViewModel.hasNewHomework.observe(this, Observer(fun(b: Boolean?) {
            // A null value leaves the badge as it is.
            if (b != null) showNewHomework(b)
        }))
        // Initial load; it does nothing when logged out, and loginListener loads later.
        loadData()

    }

    override fun createPullHeader() {
        // The data string is not used in onBindItem, which sets the same fixed title text itself.
        getRecyclerAdapter().setHeader("我的课程", object : RecyclerDelegate<String> {
            override val itemLayoutResId: Int get() {
                return R.layout.vip_page_common_title
            }

            override fun onBindItem(view: View, data: String, position: Int) {
                view.findViewById<TextView>(R.id.common_header_title).setVisible()
                view.findViewById<TextView>(R.id.common_header_title).text = "我的课程"
                view.findViewById<TextView>(R.id.today_lesson).setVisible()
                view.findViewById<TextView>(R.id.today_lesson).setOnClickListener {
                    ActivityNavigator.startActivity(activity, DayLessonActivity::class.java)
                }
                view.findViewById<ConstraintLayout>(R.id.my_homework).setVisible()
                view.findViewById<ConstraintLayout>(R.id.my_homework).setOnClickListener {
                    goToMyHomework()
                }
            }
        })
    }


    fun goToMyHomework() {
        // Request code 7 is matched in onActivityResult to refresh the homework badge.
        startActivityForResult(Intent(context, MyHomeWorkListActivity::class.java), 7)

    }

    companion object {
        const val TAG = "MyCourseFragment"
    }


    /**
     * With rest true (the default), showContentPage runs before loading. Both detached and
     * logged-out states return without touching the view model.
     */
    fun loadData(rest: Boolean = true) {
        if (this.isDetached) {
            return
        }
        val hasLogin = LoginModel.getInstance().hasLogin()
        if (!hasLogin) {
            return
        }
        if (rest) {
            showContentPage()
        }
        viewModel.loadCourses(rest)
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<Course> {
        return object : MultiTypeRecyclerViewAdapter<Course>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<Course> {
                return object : RecyclerDelegate<Course> {
                    override fun onBindItem(view: View, data: Course, position: Int) {
                        view.setOnClickListener {
                            //一秒内的重复点击不处理
                            if (System.currentTimeMillis() - mPreClickItemTimestamp > 1000) {
                                mPreClickItemTimestamp = System.currentTimeMillis()
                                val expirationDate = data.expirationDate
                                // An expirationDate of 0 or below means no expiry. Once server
                                // time passes it, only a toast shows: no page opens and the
                                // express badge is not marked seen.
                                if (expirationDate > 0 && viewModel.currentServerTime > expirationDate) {
                                    onEvent("MyCourse_CourseList_clickExpiredCourse", "Success")
                                    val application = KcApplication.sApp
                                    ToastUtil.showToastResId(application.appContext, R.drawable.ic_toast_warning_golden, R.string.frag_mycourse_expiration)
                                    return@setOnClickListener
                                }
                                val bundle: Bundle = Bundle().apply {
                                    putString("title", data.title)
                                }
                                // Type 1 opens the class page with the course's own id. Type 2
                                // opens the course page with the next lesson's courseId. Any other
                                // type opens nothing, but the express marking below still runs.
                                when (data.vipCourseType) {
                                    1 -> {
                                        bundle.putString("class_id", data.courseId)
                                        ActivityNavigator.startActivity(activity, VipClassActivity::class.java, bundle)
                                        onEvent("MyCourseTab_EnterClassPage")
                                    }
                                    2 -> {
                                        // Returns before the express marking, so the badge stays
                                        // visible.
                                        if (data.nextLesson == null) {
                                            ToastUtil.showWarningToastText("课程错误")
                                            return@setOnClickListener
                                        }
                                        val nextLesson = data.nextLesson
                                        bundle.putString("course_id", nextLesson.courseId)
                                        ActivityNavigator.startActivity(activity, VipCourseActivity::class.java, bundle)
                                        onEvent("MyCourseTab_EnterCoursePage")
                                    }
                                }
                                val express = data.express
                                if (express != null) {
                                    // Writes 1 under a key built from course id and express index.
                                    // notifyDataSetChanged rebinds the rows, and the check in
                                    // onBindItem then hides the badge.
                                    AppPrefs.putInt((viewModel.getExpressKey(data.courseId, express.index)), 1)
                                    getRecyclerAdapter().notifyDataSetChanged()
                                }
                            }
                        }



                        //最近课程
                        if (data.nextLesson != null) {
                            view.findViewById<TextView>(R.id.mycourse_list_item_nldesc_tv).text = data.nextLesson.title
                            val start = data.nextLesson.begin
                            // Example: a lesson today at 19:30 shows "今天 19:30"; one on another
                            // day shows e.g. "03月05日 19:30" from the pattern below.
                            if (TimeUtils.isToday(TimeUtils.formatMillis(start, "yyyy-MM-dd"))) {
                                view.findViewById<TextView>(R.id.mycourse_list_item_nltitle_tv).text = String.format("最近直播：%s %s", "今天", TimeUtils.formatMillisWithPattern("HH:mm", start))
                            } else {
                                // A new formatter is built on every bind, using the default locale
                                // and time zone.
                                val format = SimpleDateFormat("MM月dd日 HH:mm")
                                view.findViewById<TextView>(R.id.mycourse_list_item_nltitle_tv).text = String.format("最近直播： %s", format.format(start))
                            }
                        } else {
                            view.findViewById<TextView>(R.id.mycourse_list_item_nldesc_tv).text = "无最近课程"
                            view.findViewById<TextView>(R.id.mycourse_list_item_nltitle_tv).text = "直播已结束"
                        }
                        view.findViewById<TextView>(R.id.mycourse_list_item_title_tv).text = data.title
                        view.findViewById<SimpleDraweeView>(R.id.mycourse_list_item_logo_iv).setImageURI(data.picSquare)

                        // The expired icon uses the same server time as the click check, so icon
                        // and click behaviour follow the view model's currentServerTime, not the
                        // device clock.
                        view.findViewById<ImageView>(R.id.mycourse_list_item_expire).setVisibleOrGone(data.expirationDate != 0L && viewModel.currentServerTime > data.expirationDate)
                        if (data.express != null) {
                            // A stored 1 means the user already opened this express. Otherwise the
                            // badge shows only while express.close is later than the server time.
                            if (AppPrefs.getInt(viewModel.getExpressKey(data.courseId, data.express.index)) == 1) {
                                view.findViewById<TextView>(R.id.mycourse_list_item_express).setGone()
                            } else {
                                view.findViewById<TextView>(R.id.mycourse_list_item_express).setVisibleOrGone(data.express.close > viewModel.currentServerTime)
                            }
                        } else {
                            view.findViewById<TextView>(R.id.mycourse_list_item_express).setGone()
                        }
                    }

                    override val itemLayoutResId: Int get() {
                        return R.layout.frag_mycourse_list_item_layout

                    }
                }
            }
        }
    }

    //列表为空或第一项已滚出屏幕时返回true
    fun isListAtTop(): Boolean {
        // Returns false when the fragment has no view or the RecyclerView has no layout manager
        // yet.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.load_more_recyclerview)
                ?: return false
        if (recyclerView.layoutManager == null) {
            return false
        }
        if (getRecyclerAdapter().items.isEmpty()) {
            return true
        }
        // Hard cast: any other layout manager type throws ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Position 0 visible means at top, so this returns false. NO_POSITION (-1) also gives
        // true.
        return layoutManager.findFirstVisibleItemPosition() != 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling the homework list leaves the badge unchanged.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            md5ViewModel.getHomeworkMD5List()
        }
    }

    override fun showErrorView() {
        super.showErrorView()
        // The retry button does a full reload with rest set to true.
        showErrorPage(View.OnClickListener { loadData() })
        // Clears the cached list in place, so netListener's empty check triggers a reload on
        // reconnect.
        viewModel.courseLiveData.value?.list?.clear()
        onEvent("MyCourseTab_loadDefaultResult", "Error")
    }

    override fun onEnvironmentChanged(module: ModuleBean?, oldEnvironment: EnvironmentBean?, newEnvironment: EnvironmentBean?) {
        // The module is compared by identity (===), not equals. The reload is delayed 1000 ms on
        // the view model's handler. isDetached is checked only when posting, but loadData checks
        // it again when it runs.
        if (module === EnvironmentSwitcher.MODULE_MOBILEVIP && !isDetached) {
            viewModel.handler.postDelayed({ loadData(true) }, 1000)
        }
    }
}
