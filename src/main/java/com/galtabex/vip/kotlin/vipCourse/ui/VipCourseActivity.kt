/*
 * Hosts one course's screen as three scrollable tabs (live schedule, playback schedule, course
 * service), each a fragment paged by a ViewPager. On init it shows a loading page and asks
 * VipCourseViewModel to fetch the course by the class and course ids from the launching intent.
 * showContentPage and showErrorPage use the bean the view model holds in mVipCourseBean. The
 * content page animates three progress rings through a posted Runnable that shares the
 * mBaseProgress and isAlive fields. Results from child screens and reload requests reach the
 * fragments by finding them by type in the fragment manager.
 */
package com.galtabex.vip.kotlin.vipCourse.ui

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.NetworkUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.common.ui.widget.VipRoundProgressBar
import com.galtabex.vip.kotlin.VipLessonCache.ui.VipLessonCacheActivity
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.KCTabActivity
import com.galtabex.vip.kotlin.vipCourse.viewmodel.VipCourseViewModel

class VipCourseActivity : KCTabActivity<VipCourseViewModel>(), CoordinatorLayoutTitleInterface {

    /**
     * Each name is used by both createTitleLsts and setCustomTabView, so a label changed here
     * changes in both places.
     */
    private val tabName1 = "直播课表"
    private val tabName2 = "回放课表"
    private val tabName3 = "课程服务"

    override fun getSelfViewModelClazz(): Class<VipCourseViewModel> {
        return VipCourseViewModel::class.java
    }

    override fun setTabMode(): Int {
        return TabLayout.MODE_SCROLLABLE
    }


    /**
     * Titles are matched to pages by index, so this order must follow the order of addFragments.
     */
    override fun createTitleLsts(): Array<String> = arrayOf(tabName1, tabName2, tabName3)

    override fun addFragments(fragments: ArrayList<Fragment>) {

        // This order fixes pager positions: 0 live, 1 playback, 2 service. onPageSelected and
        // switchPlayBackTab depend on it.
        fragments.add(VipLiveFragment())
        fragments.add(VipPlayBackFragment())
        fragments.add(ClassServiceFragment())
    }

    override fun getTabLayout(): TabLayout {
        return findViewById(R.id.vip_class_detail_tablayout)
    }

    override fun getViewPager(): ViewPager {
        return findViewById(R.id.vip_class_detail_viewpager)

    }

    override fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        // The right title icon opens the offline cache screen. When isNetworkAvailable returns
        // false, nothing is started and no event is logged.
        titleInfo.setRightIconButton(true, R.drawable.img_lesson_title_download, View.OnClickListener {
            val context = this@VipCourseActivity
            if (NetworkUtils.isNetworkAvailable(context, true)) {
                val bundle = Bundle()
                bundle.putString("class_id", getClassId())
                bundle.putString("course_id", getCourseId())
                // The bean is passed as it is and may be null if course data has not loaded yet.
                bundle.putSerializable("course", viewModel.mVipCourseBean)
                ActivityNavigator.startActivity(context, VipLessonCacheActivity::class.java, bundle)
                onEvent("MyCourseTab_CoursePage_EnterCourseOfflineManagePage")

            }
        })
        return titleInfo
    }

    override fun setCustomTabView() {
        super.setCustomTabView()
        setCustomTabView(0, tabName1)
        setCustomTabView(1, tabName2)
        setCustomTabView(2, tabName3)

    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Only position 0 logs the live event. Positions 1 and 2 both log the playback event.
        onEvent(if (position == 0) "MyCourseTab_CoursePage_ChoiceLive" else "MyCourseTab_CoursePage_ChoicePlayBack")

    }

    override fun hasCustomTabView(): Boolean {
        return true
    }

    override fun getTabLayoutId(): Int {
        return R.layout.activity_vip_course_layout
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)
        // getCourseData only starts the request, so the loading page stays until content or error
        // is shown.
        showLoadingPage()
        getCourseData()
    }

    override fun hideTitle() {
        // Called with no text, so the title is cleared; showTitle puts back the course title, or
        // null if no bean has loaded.
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle(viewModel.mVipCourseBean?.title)
    }

    override fun showContentPage() {
        modifyTitle()
        val bean = viewModel.mVipCourseBean
        val className = findViewById<TextView>(R.id.vip_class_detail_name)
        className.text = bean?.title
        // Only type 1 shows the three progress rings and runs their animation. Any other type
        // hides them.
        val isMixClass = bean?.type == 1
        findViewById<VipRoundProgressBar>(R.id.vip_class_detail_teacher_progress).visibility = if (isMixClass) getViewVisible() else getViewGone()
        findViewById<VipRoundProgressBar>(R.id.vip_class_detail_learned_progress).visibility = if (isMixClass) getViewVisible() else getViewGone()
        findViewById<VipRoundProgressBar>(R.id.vip_class_detail_class_progress).visibility = if (isMixClass) getViewVisible() else getViewGone()
        // A null bean or null learningProgress skips the animation, but the content page is still
        // shown.
        val learningProgress = if (bean == null) null else bean.learningProgress
        if (learningProgress != null) {
            if (isMixClass) {
                // Clamps the learned rate so it never exceeds the taught rate, for example taught
                // 60 and learned 75 gives learned 60. This writes into the bean's own object.
                learningProgress.learnedRate = if (learningProgress.learnedRate >= learningProgress.taughtRate) learningProgress.taughtRate else learningProgress.learnedRate
                val raw = learningProgress
                // Each tick waits 50 ms and adds 1, so a rate of 80 reaches its end after about 80
                // ticks, roughly 4 s after the first 200 ms delay.
                val jdTimeInterval = 50
                val jdProgressInterval = 1
                // Animate the three progress bars step by step until each reaches its rate
                className.postDelayed(object : Runnable {
                    override fun run() {

                        // mBaseProgress is one shared counter for all three rings. Each ring stops
                        // updating once the counter passes its own rate.
                        mBaseProgress = mBaseProgress + jdProgressInterval.toFloat()
                        val isLearn = raw.taughtRate >= mBaseProgress
                        if (isLearn) {
                            // When less than one step remains, the ring snaps to the exact rate.
                            // With taughtRate 42.5 and counter 42, 42.5 is set; at 43 the check
                            // fails and the ring is left there.
                            findViewById<VipRoundProgressBar>(R.id.vip_class_detail_teacher_progress).setProgress(if (raw.taughtRate - mBaseProgress < jdProgressInterval) raw.taughtRate else mBaseProgress)
                        }
                        val isTeach = raw.learnedRate >= mBaseProgress
                        if (isTeach) {
                            findViewById<VipRoundProgressBar>(R.id.vip_class_detail_learned_progress).setProgress(if (raw.learnedRate - mBaseProgress < jdProgressInterval) raw.learnedRate else mBaseProgress)
                        }
                        val isClass = raw.classAvgRate >= mBaseProgress
                        if (isClass) {
                            findViewById<VipRoundProgressBar>(R.id.vip_class_detail_class_progress).setProgress(if (raw.classAvgRate - mBaseProgress < jdProgressInterval) raw.classAvgRate else mBaseProgress)
                        }

                        // Infix or and and apply left to right, so this reads (any ring still
                        // below the counter) and isAlive.
                        if (isLearn or isTeach or isClass and isAlive) {
                            findViewById<TextView>(R.id.vip_class_detail_name).postDelayed(this, jdTimeInterval.toLong())
                        }

                    }
                }, 200)

            }
        }

        // Title info is applied after the views are filled, then the base class shows the content.
        // A success event is logged each time.
        modifyTitleInfo()
        super.showContentPage()
        onEvent("MyCourseTab_CoursePage_loadDefaultResult", "Success")
    }


    override fun showErrorPage() {
        // On error the title comes from the intent extra, because the bean may not exist.
        modifyTitle(getCourseTitle())
        // The retry reloads the course and asks each tab fragment found to reload its own list. A
        // fragment not present is skipped.
        showErrorPage(View.OnClickListener {
            showLoadingPage()
            getCourseData()
            val liveFragment = getVipLiveFragment()
            liveFragment?.getKCLiveCourseData()
            val playBackFragment = getVipPlayBackFragment()
            playBackFragment?.getKCPlayBackCourseData()
            onEvent("MyCourseTab_CoursePage_LoadFail_ClickReloadButton")
        })

        onEvent("MyCourseTab_CoursePage_loadDefaultResult", "Error")
    }

    private fun getCourseData() {
        viewModel.getCourseData(getClassId(), getCourseId())
    }

    /**
     * Returns the first fragment of this type in the manager, or null if none has been added.
     */
    private fun getVipPlayBackFragment(): VipPlayBackFragment? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is VipPlayBackFragment) {
                return fragment
            }
        }

        return null
    }

    private fun getVipLiveFragment(): VipLiveFragment? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is VipLiveFragment) {
                return fragment
            }
        }

        return null
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing isAlive stops a pending animation tick from posting itself again.
        isAlive = false
        findViewById<TextView>(R.id.vip_class_detail_name).removeCallbacks(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4 is handled. Request 2 updates the live tab and request 3 the playback
        // tab, and other codes are ignored. Both extras are null when data is null.
        if (resultCode == 4) {
            val lessonId = data?.getStringExtra("lesson_id")
            val commentCount = data?.getStringExtra("comment_count")
            when (requestCode) {
                2 -> {
                    val liveFragment = getVipLiveFragment()
                    liveFragment?.addCommentCount(lessonId, commentCount)
                }
                3 -> {
                    val playBackFragment = getVipPlayBackFragment()
                    playBackFragment?.addCommentCount(lessonId, commentCount)
                }
            }

        }


    }

    /**
     * Read from the launching intent on every call; null if the extra is absent.
     */
    fun getCourseId() = intent.getStringExtra("course_id")

    fun getClassId(): String? {
        return intent.getStringExtra("class_id")
    }

    fun getCourseTitle(): String? {
        return intent.getStringExtra("title")
    }

    fun switchPlayBackTab() {
        // Index 1 is the playback page in the addFragments order.
        getViewPager().currentItem = 1
    }

    /**
     * Kept as fields so the animation Runnable and onDestroy share them across ticks.
     */
    private var mBaseProgress = 0f
    private var isAlive = true

    override fun createFinishClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Logs the same back event as onBackPressed, so both back paths are counted alike.
                onEvent("MyCourseTab_CoursePage_ClickBackButton")

                this@VipCourseActivity.finish()
            }
        }
    }

    override fun onBackPressed() {
        onEvent("MyCourseTab_CoursePage_ClickBackButton")
        super.onBackPressed()
    }
}
