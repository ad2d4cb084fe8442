/*
 * Detail screen for one purchasable class or trial course. It loads the detail from the server,
 * fills the header and bottom button from a sell status computed at each render, and hosts three
 * tab fragments. The detail is fetched by course id or by class id according to the type, taken
 * from the push extra when present and otherwise from the plain extras. On success the detail is
 * stored in classDetail, and its course systems are put into the CourseSystemViewModel scoped to
 * this activity. A null classDetail marks the first load: only then are the loading and error
 * pages shown, and onResume reloads only after a detail exists.
 */
package com.galtabex.vip.mall.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.common.constant.AppConstants
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.KCTabActivity
import com.galtabex.vip.kotlin.connect.ConnectWeActivity
import com.galtabex.vip.kotlin.freesubscribe.ui.FreeSubscribeActivity
import com.galtabex.vip.kotlin.order.PreOrderParams
import com.galtabex.vip.kotlin.order.ui.PreOrderActivity
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity
import com.galtabex.vip.lesson.lessondetail.model.bean.FreeLessonEntity
import com.galtabex.vip.mall.bean.ClassDetail
import com.galtabex.vip.mall.vm.CourseSystemViewModel
import com.galtabex.vip.push.model.ExtraParser
import com.galtabex.vip.push.model.bean.ActionClassDetailExtra
import com.galtabex.vip.util.ImageDownloader
import com.galtabex.vip.util.ToastUtil
import java.io.File

/**
 * 在售班级（体验课）详情：课程体系、授课老师、学员评价三个标签页，底部按售卖状态购买、预约或去上课
 *
 * extras：type（1 班级，2 体验课）、id（班级或课程 id）；从推送打开时为 action（[ActionClassDetailExtra]）
 */
class ClassDetailActivity : KCTabActivity<NullViewModel>(), CoordinatorLayoutTitleInterface {

    /**
     * 售卖状态
     */
    enum class SellStatus {
        /** 已购买 */
        BOUGHT,
        /** 开售前，可以预约 */
        RESERVATION,
        /** 已预约 */
        HAS_BEEN_RESERVED,
        /** 开售前，不能预约 */
        SELL_BEFORE,
        /** 在售 */
        SELLING,
        /** 名额已售完 */
        SHELL_OUT,
        /** 已停售 */
        SHELL_STOPPED
    }

    /**
     * Parsed from the intent on first access. A null result means the screen was opened without
     * the push extra, and the plain extras are used instead.
     */
    private val actionExtra: ActionClassDetailExtra? by lazy {
        ExtraParser.parse(this, ActionClassDetailExtra::class.java)
    }

    /**
     * The value 2 selects lookup by course id. Any other value, including the default 1, looks up
     * by class id.
     */
    private val vipCourseType: Int by lazy { actionExtra?.vipCourseType ?: intent.getIntExtra("type", 1) }

    /**
     * A class id or a course id depending on vipCourseType, and 0 when the extra is absent.
     */
    private val courseId: Int by lazy { actionExtra?.courseId ?: intent.getIntExtra("id", 0) }

    /**
     * The last detail loaded successfully. It is null until the first success, which is how a
     * first load is told apart from a refresh.
     */
    private var classDetail: ClassDetail? = null

    override fun getSelfViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun getTabLayoutId(): Int = R.layout.class_detail_activity

    override fun isDatabindingInflate(): Boolean = false

    /**
     * Tab titles, in the same order as the fragments added in addFragments.
     */
    override fun createTitleLsts(): Array<String> = arrayOf("课程体系", "授课老师", "学员评价")

    override fun addFragments(fragments: ArrayList<Fragment>) {
        // Built without the id. Its data arrives through the CourseSystemViewModel that
        // loadClassDetail fills.
        fragments.add(VipCourseSystemListFragment())
        // Both of these tabs get courseId, which is a class id or a course id depending on
        // vipCourseType.
        fragments.add(TeachersFragment.newInstance(courseId))
        fragments.add(CommentsFragment.newInstance(courseId))
    }

    override fun getTabLayout(): TabLayout = findViewById(R.id.class_detail_tablayout)

    override fun getViewPager(): ViewPager = findViewById(R.id.class_detail_viewpager)

    override fun initSelfView(savedInstanceState: Bundle?) {
        super.initSelfView(savedInstanceState)
        // Starts the first load. classDetail is still null here, so the loading page is shown.
        loadClassDetail()
    }

    override fun onResume() {
        super.onResume()
        // 购买、预约后回到本页时刷新售卖状态
        if (classDetail != null) {
            // On the first onResume right after creation classDetail is still null, so this does
            // not repeat the load started in initSelfView.
            loadClassDetail()
        }
    }

    private fun loadClassDetail() {
        // Only the first load blanks the screen. A refresh keeps the current content visible while
        // it runs.
        if (classDetail == null) {
            showLoadingPage()
        }
        val service = KCSuperRetrofit.getInstance().defaultService
        // Type 2 sends the id as a string to the course-id lookup. Every other type sends it as an
        // int to the class-id lookup.
        val observable = if (vipCourseType == 2) service.getClassDetailByCourseId(courseId.toString())
        else service.getClassDetailByClassId(courseId)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<ClassDetail> {
            override fun onSuccess(data: ClassDetail?) {
                // The response can arrive after the activity has begun finishing, and UI work is
                // skipped then.
                if (isFinishing) {
                    return
                }
                // A success with no body is handled as a failure, even on a refresh that already
                // shows content.
                if (data == null) {
                    showErrorPage()
                    return
                }
                classDetail = data
                // 课程体系标签页的 ViewModel 与本页共用
                ViewModelProviders.of(this@ClassDetailActivity).get(CourseSystemViewModel::class.java)
                        .setClassDetail(data.courseId, data.title, data.courseSystem)
                // Re-renders the header and button from the new detail. This is also how a refresh
                // after buying or reserving updates the button.
                showContentPage()
            }

            override fun onError(errorCode: Int, msg: String?) {
                // A failed refresh keeps the old content. Only a failed first load shows the error
                // page.
                if (!isFinishing && classDetail == null) {
                    showErrorPage()
                }
            }
        })
    }

    override fun showContentPage() {
        super.showContentPage()
        // Nothing is rendered beyond the base page until a detail has loaded.
        val detail = classDetail ?: return
        modifyTitle(detail.title)
        findViewById<TextView>(R.id.class_detail_title).text = detail.title
        findViewById<TextView>(R.id.class_detail_price).text =
                if (detail.price == 0) "免费" else "¥ " + String.format("%.2f", detail.price / 100.0)
        // The status is computed from the current server time and is not stored. A page left open
        // across sellStart keeps its old text until it is rendered again.
        val sellStatus = getSellStatus(detail)
        findViewById<TextView>(R.id.class_detail_sell_status).text = when (sellStatus) {
            SellStatus.RESERVATION, SellStatus.HAS_BEEN_RESERVED, SellStatus.SELL_BEFORE ->
                "将于" + TimeUtils.formatMillisWithPattern("yyyy.MM.dd HH:mm", detail.sellStart) + "开售 限售" + detail.quota + "人"
            // With quota 50 and usedQuota 12 this reads as a limit of 50 with 38 remaining.
            SellStatus.SELLING -> "限售" + detail.quota + "人 剩余" + (detail.quota - detail.usedQuota) + "人"
            else -> ""
        }
        val buyButton = findViewById<TextView>(R.id.class_detail_buy)
        buyButton.text = when (sellStatus) {
            SellStatus.BOUGHT -> "去上课"
            SellStatus.RESERVATION -> "免费预约"
            SellStatus.HAS_BEEN_RESERVED -> "已预约"
            SellStatus.SELL_BEFORE -> "即将开售"
            SellStatus.SELLING -> if (detail.price == 0) "免费领取" else "立即报名"
            SellStatus.SHELL_OUT -> getString(R.string.home_course_sold_out)
            SellStatus.SHELL_STOPPED -> "已停售"
        }
        // Only the states that onBuyButtonClick acts on are clickable. HAS_BEEN_RESERVED,
        // SELL_BEFORE, SHELL_OUT and SHELL_STOPPED are disabled.
        buyButton.isEnabled = when (sellStatus) {
            SellStatus.BOUGHT, SellStatus.RESERVATION, SellStatus.SELLING -> true
            else -> false
        }
        // The status is computed again at click time, so a click after a sale boundary acts on the
        // current state. The detail used is still the one captured at this render.
        buyButton.setOnClickListener { onBuyButtonClick(detail, getSellStatus(detail)) }
    }

    override fun showErrorPage() {
        // Retry runs loadClassDetail. After a failed first load classDetail is still null, so the
        // retry shows the loading page again.
        showErrorPage(View.OnClickListener { loadClassDetail() })
    }

    private fun getSellStatus(detail: ClassDetail): SellStatus {
        // Compared directly with sellStart and sellEnd, so those values must use the same time
        // unit as ServerTime.get().
        val now = ServerTime.get()
        return when {
            // The checks run in order, so bought == 1 takes priority over every time window.
            detail.bought == 1 -> SellStatus.BOUGHT
            // Before the sale starts, reservation is offered only when reserveType is 1. For
            // example, reserveType 1 with reserved 0 gives RESERVATION.
            now < detail.sellStart -> when {
                detail.reserveType != 1 -> SellStatus.SELL_BEFORE
                detail.reserved == 1 -> SellStatus.HAS_BEEN_RESERVED
                else -> SellStatus.RESERVATION
            }
            // During the sale the class is sold out once usedQuota reaches quota; for example,
            // quota 50 with usedQuota 50 gives SHELL_OUT. After sellEnd a full quota still reads
            // as sold out rather than stopped.
            now < detail.sellEnd -> if (detail.usedQuota < detail.quota) SellStatus.SELLING else SellStatus.SHELL_OUT
            else -> if (detail.usedQuota >= detail.quota) SellStatus.SHELL_OUT else SellStatus.SHELL_STOPPED
        }
    }

    private fun onBuyButtonClick(detail: ClassDetail, sellStatus: SellStatus) {
        when (sellStatus) {
            // The detail's own vipCourseType, not the intent's, picks the screen. Both screens get
            // the id as a string, under different keys.
            SellStatus.BOUGHT -> if (detail.vipCourseType == 2) {
                ActivityNavigator.startActivity(this, VipCourseActivity::class.java, Bundle().apply {
                    putString("course_id", detail.courseId.toString())
                    putString("title", detail.title)
                })
            } else {
                ActivityNavigator.startActivity(this, VipClassActivity::class.java, Bundle().apply {
                    putString("class_id", detail.courseId.toString())
                    putString("title", detail.title)
                })
            }
            // Unlike the course screens, the reservation screen gets the id as an int, together
            // with the group, the title and the sale start time.
            SellStatus.RESERVATION -> ActivityNavigator.startActivity(this, FreeSubscribeActivity::class.java, Bundle().apply {
                putInt("course_id", detail.courseId)
                putString("subscribe_qq", detail.qqGroup)
                putString("course_title", detail.title)
                putLong("sell_start_time", detail.sellStart)
            })
            // A price of 0 claims the class directly without an order. Any other price goes
            // through the pre-order screen.
            SellStatus.SELLING -> if (detail.price == 0) {
                claimFreeClass(detail)
            } else {
                onEvent("IndexTab_VIPCourseDetail_ClickBuyButton")
                ActivityNavigator.startActivity(this, PreOrderActivity::class.java, Bundle().apply {
                    // needAddress is passed as true only when its value is 1, and a null
                    // examSubject is passed as an empty list.
                    putSerializable("extra", PreOrderParams(detail.courseId.toString(), detail.title, detail.price.toString(),
                            detail.goodsNo, detail.vipCourseType, detail.classForm, detail.needAddress == 1,
                            detail.examSubject ?: emptyList()))
                })
            }
            else -> {
            }
        }
    }

    /**
     * 领取免费课程：领到后弹出加群二维码，课程进入“我的课程”，按钮变为去上课
     */
    private fun claimFreeClass(detail: ClassDetail) {
        // The loading dialog covers the request, and both callbacks dismiss it.
        showLoadingDialog()
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService
                .buyFreeLesson(ParamsFactory.goodsParams(detail.goodsNo)), object : SuperRetrofit.ResultCallback<FreeLessonEntity> {
            override fun onSuccess(data: FreeLessonEntity?) {
                dismissLoadingDialog()
                val qrCode = data?.qrCode ?: ""
                // The dialog's save action passes the same QR code URL to saveImage.
                FreeOrderSuccessDialog.show(supportFragmentManager, qrCode) { saveImage(qrCode) }
                // Reloads so the button reflects the claim. classDetail is already set, so no
                // loading page appears.
                loadClassDetail()
            }

            override fun onError(errorCode: Int, msg: String?) {
                dismissLoadingDialog()
                // Falls back to a fixed message when the server gives none.
                ToastUtil.showWarningToastText(msg ?: "领取失败")
            }
        })
    }

    private fun saveImage(url: String) {
        // The file is named "img" followed by the current milliseconds, inside the app's external
        // cache path, so each save gets its own file.
        val path = AppConstants.APP_EXTERNAL_CACHE_PATH + File.separator + "img" + System.currentTimeMillis()
        // When the download fails, nothing is shown to the user.
        ImageDownloader.download(url, path) { success ->
            if (success) {
                // Copies the downloaded file into the media store so it shows up in the gallery.
                // The cached file itself is left in place.
                MediaStore.Images.Media.insertImage(contentResolver, path, File(path).name, null)
                ToastUtil.showTextToast(this, "图片保存完成，您可以在图库或者相册中找到这张图片")
            }
        }
    }

    /**
     * 老师列表为空时，用户想了解老师信息：转到客服
     */
    fun requestTeacherInfo() {
        // Opens customer service with the id and a fixed request text.
        ConnectWeActivity.startCostomServiceActivity(this, "课程ID=$courseId", "想了解该班的老师信息")
    }

    /**
     * hideTitle and showTitle implement CoordinatorLayoutTitleInterface. hideTitle blanks the
     * title, and showTitle restores the class title, which is null before any detail has loaded.
     */
    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(classDetail?.title)
    }
}
