/*
 * Shows the home list of courses for sale, built on a pull-to-refresh and load-more base fragment
 * that holds a HomeViewModel. Both refresh and load-more go through getSellCourseData to the view
 * model. showContentPage then either replaces the adapter's items (first page) or appends them,
 * and copies the view model's time into sTime. The row delegate compares sTime with each item's
 * sale window to pick the price and status labels. The fragment registers with EnvironmentSwitcher
 * in onCreate and unregisters in onDestroy, and reloads the first page when the mobile VIP module
 * changes.
 */
package com.galtabex.vip.kotlin.home.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.file.DensityUtil
import com.galtabex.library.file.ViewUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.list.ui.HeaderScrollController
import com.galtabex.vip.common.list.ui.ListHeaderAnimator as INewHeaderView
import com.galtabex.vip.kotlin.common.ui.AbsPullLoadMoreFragment
import com.galtabex.vip.kotlin.home.bean.HomeItem
import com.galtabex.vip.kotlin.home.vm.HomeViewModel
import com.galtabex.vip.mall.ui.ClassDetailActivity
import com.galtabex.vip.home.ui.MainActivity
import com.galtabex.vip.util.MoneyFormat
import com.xiaomai.environmentswitcher.EnvironmentSwitcher
import com.xiaomai.environmentswitcher.bean.EnvironmentBean
import com.xiaomai.environmentswitcher.bean.ModuleBean
import com.xiaomai.environmentswitcher.listener.OnEnvironmentChangeListener

/**
 * 首页
 *
 */
class HomeFragment : AbsPullLoadMoreFragment<HomeItem, HomeViewModel>(), OnEnvironmentChangeListener {

    companion object {
        const val TAG = "HomeFragment"

        /**
         * Twenty minutes in milliseconds (20 * 60 * 1000 = 1,200,000). A sale must start more than
         * this far ahead of sTime before a row can show the reservation label.
         */
        private const val PRE_SELL_TIME_BUFFER = 20 * 60 * 1000L

    }


    /**
     * 获取当前的系统时间
     */
    private var sTime: Long = System.currentTimeMillis()

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance is
     * returned for it across configuration changes.
     */
    override fun createLoadMoreViewModel(): HomeViewModel {
        return ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * Reacts only when the changed module is the identical (===) MODULE_MOBILEVIP object and the
     * fragment is still attached. It then reloads as a pull refresh, so the first page replaces
     * the current items.
     */
    override fun onEnvironmentChanged(module: ModuleBean?, oldEnvironment: EnvironmentBean?, newEnvironment: EnvironmentBean?) {
        if (module === EnvironmentSwitcher.MODULE_MOBILEVIP && !isDetached) {
            getSellCourseData(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is global to EnvironmentSwitcher, so this registration is paired with the
        // removal in onDestroy.
        EnvironmentSwitcher.addOnEnvironmentChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing here stops the switcher from calling back into a destroyed fragment.
        EnvironmentSwitcher.removeOnEnvironmentChangeListener(this)
    }

    override fun createPullHeader() {
        // The header row carries the string "首页". Its title view is made invisible, so it keeps
        // its space, and its image is set to gone while still being given the logo resource.
        getRecyclerAdapter().setHeader("首页",object : RecyclerDelegate<String> {
            override val itemLayoutResId: Int get() {
                return R.layout.vip_page_common_title
            }

            override fun onBindItem(view: View, data: String, position: Int) {
                view.findViewById<TextView>(R.id.common_header_title).visibility = getViewInvisible()
                view.findViewById<ImageView>(R.id.common_header_img).visibility = getViewGone()
                view.findViewById<ImageView>(R.id.common_header_img).setImageResource(R.drawable.ic_login_viplogo)
            }
        })
    }

    override fun initLoadMore() {
        (activity as INewHeaderView).let {
            // The host activity must implement ListHeaderAnimator, because this cast is unchecked.
            // The controller ties the list's scrolling to the header image id.
            HeaderScrollController(it).bindRecyclerViewScroll(getRecyclerView(), com.linglukaoyan.R.id.common_header_img)
        }
        // First page load with isPull false.
        getSellCourseData()
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<HomeItem> {
        return object : MultiTypeRecyclerViewAdapter<HomeItem>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<HomeItem> {
                return object : RecyclerDelegate<HomeItem> {
                    override val itemLayoutResId: Int get() {
                        return R.layout.frag_home_list_item_layout
                    }

                    override fun onBindItem(view: View, data: HomeItem, position: Int) {
                        // A new listener is set on every bind, so a recycled row always opens the
                        // item it currently shows. Only vipCourseType 1 and 2 log an event; other
                        // types still navigate with their type and courseId.
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val activity = activity as Context?
                                val bundle = Bundle()
                                when {
                                    data.vipCourseType == 1 -> onEvent("IndexTab_EnterVIPCourseDetailPage")
                                    data.vipCourseType == 2 -> onEvent("IndexTab_EnterTasteCourseDetailPage")
                                }
                                bundle.putInt("type", data.vipCourseType)
                                bundle.putInt("id", data.courseId)
                                ActivityNavigator.startActivity(activity, ClassDetailActivity::class.java, bundle)

                            }
                        })
                        //课程标题
                        view.findViewById<TextView>(R.id.home_item_title_tv).text = data.title
                        // Reset on every bind; it becomes 1 only in the pre-sale case below.
                        var reserveFlag = 0
                        when {
                            // 多节课显示起止日期，单节课显示上课时段
                            data.lessonCount > 1 ->{
                                // Multi-lesson courses show a date range. When both dates fall in
                                // the same year, the finish is printed as MM.dd only; otherwise it
                                // keeps yyyy. A lessonCount of 1 or less (including 0) takes the
                                // else branch, which shows the begin date and time and then the
                                // finish time only.
                                var sameYear = TimeUtils.formatMillisWithPattern("yyyy", data.courseBegin) == TimeUtils.formatMillisWithPattern("yyyy", data.courseFinish)//开课时间的年份跟结课时间的年份是否是同一年
                                view.findViewById<TextView>(R.id.home_item_deadline_tv).text = String.format(
                                        "%s ~ %s", TimeUtils.formatDateDot(data.courseBegin),
                                        TimeUtils.formatMillisWithPattern(if (sameYear) "MM.dd" else "yyyy.MM.dd", data.courseFinish)
                                )

                            }
                            else ->
                                view.findViewById<TextView>(R.id.home_item_deadline_tv).text = String.format(
                                        "%s ~ %s", TimeUtils.formatMillisWithPattern("yyyy.MM.dd HH:mm", data.courseBegin)
                                        , TimeUtils.formatMillisWithPattern("HH:mm", data.courseFinish)
                                )
                        }

                        // When the cover view's layout width is not 0, the request asks Fresco to
                        // decode at the view's layout width and height. setOldController passes
                        // the previous controller from the recycled view to the new one.
                        val requestBuild = ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.picSquare))
                        // 课程封面加载

                        if (view.findViewById<SimpleDraweeView>(R.id.home_item_pic_iv).layoutParams.width != 0) {
                            requestBuild.setResizeOptions(ResizeOptions(view.findViewById<SimpleDraweeView>(R.id.home_item_pic_iv).layoutParams.width, view.findViewById<SimpleDraweeView>(R.id.home_item_pic_iv).layoutParams.height))
                        }
                        val request2 = requestBuild.build()

                        val controller = Fresco.newDraweeControllerBuilder().setOldController(view.findViewById<SimpleDraweeView>(R.id.home_item_pic_iv).controller)
                                .setImageRequest(request2).build()

                        view.findViewById<SimpleDraweeView>(R.id.home_item_pic_iv).setController(controller)

                        // Cleared before the append calls below so text from a previous bind of
                        // this row does not remain. A price of 0 shows "免费"; otherwise it shows
                        // "RMB " at 12sp followed by MoneyFormat.formatCent of the price at 20sp.
                        view.findViewById<TextView>(R.id.home_item_sale_price_expired).text = "";
                        if (data.price == 0) {
                            view.findViewById<TextView>(R.id.home_item_sale_price_expired).text = "免费";
                        } else {
                            ViewUtils.appendColoredText(view.findViewById<TextView>(R.id.home_item_sale_price_expired), context!!.resources.getColor(R.color.register_break_line_bg2), DensityUtil.sp2px(context, 12f), "RMB ");
                            ViewUtils.appendColoredText(view.findViewById<TextView>(R.id.home_item_sale_price_expired), context!!.resources.getColor(R.color.register_break_line_bg2), DensityUtil.sp2px(context, 20f), MoneyFormat.formatCent(data.price.toDouble()));
                        }
                        view.findViewById<TextView>(R.id.home_item_sale_price_expired).visibility = View.VISIBLE
                        // Reset on every bind because the pre-sale and "查看详情" branches below
                        // change this color.
                        view.findViewById<TextView>(R.id.home_item_sale_price).setTextColor(context!!.resources.getColor(R.color.register_etxt_tip));


                        //2.根据开售时间和结束时间是否大于当前服务时间展示不同的售卖状态
                        if (sTime < data.sellStart) {//当前服务器时间小于开售时间
                            if (data.sellStart - sTime > PRE_SELL_TIME_BUFFER && data.reserveType == 1) {
                                reserveFlag = 1
                            }
                            view.findViewById<TextView>(R.id.home_item_sale_price).text = if (reserveFlag != 0) "正在预约" else "即将开售"
                            view.findViewById<TextView>(R.id.home_item_sale_price).setTextColor(context!!.resources.getColor(if (reserveFlag != 0) R.color.tc_presell else R.color.sell_lesson_tag_color))
                            view.findViewById<TextView>(R.id.home_item_sale_status).text = "将于" + TimeUtils.formatMillisWithPattern("yyyy.MM.dd HH:mm", data.sellStart) + "开售 限售" + data.quota + "人"
                        } else {//开售了
                            // Reached when sellStart <= sTime < sellEnd. leftCount is the
                            // remaining quota; for example, quota 30 with usedQuota 30 gives 0,
                            // which takes the sold-out branch.
                            if (sTime < data.sellEnd) {//当前时间小于售卖结束时间
                                var leftCount = data.quota - data.usedQuota  //得到当前剩余名额
                                if (leftCount < 0 || leftCount > 10) {
                                    view.findViewById<TextView>(R.id.home_item_sale_status).text = (if (data.price > 0) "限售" else "限领") + data.quota + "人"
                                } else {//剩余名额不超过10
                                    view.findViewById<TextView>(R.id.home_item_sale_status).text = (if (data.price > 0) "限售" else "限领") + data.quota + "人"
                                }
                                // With places left, the price moves into the sale-price field at
                                // 11sp/16sp and the expired-price field is hidden (invisible).
                                // When notShowPrice is above 0, the price is replaced by "查看详情" in
                                // black.
                                if (leftCount > 0) {//还有剩余名额
                                    view.findViewById<TextView>(R.id.home_item_sale_price).text = ""
                                    if (data.price == 0) {
                                        view.findViewById<TextView>(R.id.home_item_sale_price).text = "免费";
                                    } else {
                                        ViewUtils.appendColoredText(view.findViewById<TextView>(R.id.home_item_sale_price), context!!.resources.getColor(R.color.register_etxt_tip), DensityUtil.sp2px(context, 11f), "RMB ");
                                        ViewUtils.appendColoredText(view.findViewById<TextView>(R.id.home_item_sale_price), context!!.resources.getColor(R.color.register_etxt_tip), DensityUtil.sp2px(context, 16f), MoneyFormat.formatCent(data.price.toDouble()));
                                    }
                                    view.findViewById<TextView>(R.id.home_item_sale_price_expired).visibility = getViewInvisible()
                                    //不显示价格时改为查看详情
                                    if (data.notShowPrice > 0) {
                                        view.findViewById<TextView>(R.id.home_item_sale_price).text = "查看详情"
                                        view.findViewById<TextView>(R.id.home_item_sale_price).setTextColor(context!!.resources.getColor(R.color.black))
                                        view.findViewById<TextView>(R.id.home_item_sale_price_expired).visibility = getViewInvisible()
                                    }
                                } else {//名额已售完
                                    // Sold out while still in the sale window: the status line is
                                    // cleared and the sold-out string resource is shown.
                                    view.findViewById<TextView>(R.id.home_item_sale_status).text = ""
                                    view.findViewById<TextView>(R.id.home_item_sale_price).text = context!!.resources.getString(R.string.home_course_sold_out)
                                }

                            } else if (sTime > data.sellEnd) {
                                // After the sale window, the row shows "售完" when usedQuota has
                                // reached quota and "停售" otherwise.
                                view.findViewById<TextView>(R.id.home_item_sale_status).text = ""
                                view.findViewById<TextView>(R.id.home_item_sale_price).text =
                                if (data.usedQuota >= data.quota) "售完" else "停售"
                            }
                        }

                        // TextUtils.isEmpty is true for null or "". Each of the three tag views
                        // becomes invisible when its tag is empty; otherwise it is set to gone and
                        // given the tag text.
                        if (TextUtils.isEmpty(data.vipTag1)) {
                            view.findViewById<TextView>(R.id.home_item_teacher1_tv).visibility = getViewInvisible()
                        } else {
                            view.findViewById<TextView>(R.id.home_item_teacher1_tv).visibility = getViewGone()
                            view.findViewById<TextView>(R.id.home_item_teacher1_tv).text = data.vipTag1
                        }
                        if (TextUtils.isEmpty(data.vipTag2)) {
                            view.findViewById<TextView>(R.id.home_item_teacher2_tv).visibility = getViewInvisible()
                        } else {
                            view.findViewById<TextView>(R.id.home_item_teacher2_tv).visibility = getViewGone()
                            view.findViewById<TextView>(R.id.home_item_teacher2_tv).text = data.vipTag2
                        }
                        if (TextUtils.isEmpty(data.vipTag3)) {
                            view.findViewById<TextView>(R.id.home_item_teacher3_tv).visibility = getViewInvisible()
                        } else {
                            view.findViewById<TextView>(R.id.home_item_teacher3_tv).visibility = getViewGone()
                            view.findViewById<TextView>(R.id.home_item_teacher3_tv).text = data.vipTag3
                        }

                    }
                }
            }
        }
    }

    override fun pullRefreshCallBack() {
        // Pull refresh asks for the first page with isPull true.
        getSellCourseData(true)
    }

    override fun loadMoreCallBack() {
        // Load more uses the default isPull false.
        getSellCourseData()
    }

    /**
     * isPull defaults to false, so callers without an argument request the next page rather than a
     * refresh.
     */
    private fun getSellCourseData(isPull: Boolean = false) {
        viewModel.getSellCourse(isPull)
    }

    override fun showContentPage() {
        // Null times are ignored, leaving sTime at its last value, which starts as the device
        // clock. Rows bound after an update compare sale times against the new value.
        viewModel.time.observe(this, Observer<Long?> { it?.let { sTime = it } });
        // The first page replaces the adapter's items and later pages are appended.
        // super.showContentPage runs after the adapter is updated.
        if (viewModel.isFirstPage) {
            getRecyclerAdapter().setItems(viewModel.data)
            onEvent("IndexTab_PullToRefresh", "Success")
        } else {
            onEvent("IndexTab_LoadDefaultResult", "Success")
            getRecyclerAdapter().addItems(viewModel.data)
        }
        super.showContentPage()
    }

    override fun showErrorView() {
        super.showErrorView()
        // Retry shows the loading page and requests with isPull false.
        showErrorPage(View.OnClickListener {
            showLoadingPage()
            getSellCourseData()
        })
        // The failure event is named after the request kind, judged by whether currentPageNumber
        // is still 0.
        onEvent(if (viewModel.currentPageNumber == 0) "IndexTab_PullToRefresh" else "IndexTab_LoadDefaultResult", "Fail")
    }

    override fun showEmptyView() {
        super.showEmptyView()
        (activity as? MainActivity)?.showHeaderSlowly()
        showEmptyPage(R.string.frag_home_empty_message_up, R.string.frag_home_empty_message_down)
    }

    /**
     * 获取列表是否滑动
     * @return true：已滑动，false：未滑动
     */
    fun isListScrolled(): Boolean {
        // Returns false when the fragment has no view. Otherwise it returns true when the first
        // visible position is not 0; that includes the -1 that LinearLayoutManager reports for an
        // empty list.
        var isScrolled = false
        val listView = view?.findViewById<RecyclerView>(R.id.load_more_recyclerview)
                ?: return false
        // The list's layout manager must be a LinearLayoutManager for this cast to succeed.
        val firstVisibleItem = (listView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
        if (firstVisibleItem != 0) {
            isScrolled = true
        }
        return isScrolled
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
