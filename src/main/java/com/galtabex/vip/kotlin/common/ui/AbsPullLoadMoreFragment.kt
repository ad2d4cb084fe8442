/*
 * Adds pull-to-refresh to the load-more list by using a layout that holds a RefreshLayout. A
 * refresh resets the view model's paging, then calls pullRefreshCallBack. When first-page content
 * arrives, the spinner stops and an optional header row is added. A first-page failure stops the
 * spinner and shows a warning toast.
 */
package com.galtabex.vip.kotlin.common.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.loadmore.RefreshLayout
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.util.ToastUtil

abstract class AbsPullLoadMoreFragment<D, V : LoadMoreViewModel> : AbsLoadMoreFragment<D, V>() {
    override fun initRefreshLayout() {
        if (isSupportPullRefresh()) {
            getRefreshLayout().setRefreshListener(object : RefreshLayout.RefreshListener {
                override fun onRefresh() {
                    // When offline, the spinner is stopped at once so it does not keep spinning.
                    if (NetworkUtils.isNetworkAvailable(context, true)) {
                        // The reset comes first so the subclass's request starts from the first
                        // page.
                        viewModel.resetLoadMoreData()
                        pullRefreshCallBack()
                    } else
                        getRefreshLayout().stopRefreshing()
                }
            })
        }
    }

    open fun pullRefreshCallBack() {}

    override fun getListLayoutId(): Int {
        return R.layout.activity_refresh_list
    }

    open fun isAddPullHeader() = true

    open fun createPullHeader() {
        getRecyclerAdapter().setHeader("首页", object : RecyclerDelegate<String> {
            override val itemLayoutResId: Int get() {
                return R.layout.vip_page_common_title
            }

            override fun onBindItem(view: View, data: String, position: Int) {
                // The title is INVISIBLE, so it still takes up space, while the image is GONE and
                // takes none.
                view.findViewById<TextView>(R.id.common_header_title).visibility = getViewInvisible()
                view.findViewById<ImageView>(R.id.common_header_img).visibility = getViewGone()
            }

        })
    }

    override fun isSupportPullRefresh() = true

    fun getRefreshLayout(): RefreshLayout = view!!.findViewById<RefreshLayout>(R.id.pull_refresh_layout)

    override fun showContentPage() {
        super.showContentPage()
        // Only first-page results end a pull refresh or rebuild the header.
        if (viewModel.isFirstPage()) {
            getRefreshLayout().stopRefreshing()
            if (isAddPullHeader()) createPullHeader()
        }
    }

    /**
     * Final, so every subclass stops the spinner on a first-page failure.
     */
    final override fun onPullRefreshFail() {
        getRefreshLayout().stopRefreshing()

        ToastUtil.showWarningToastText("加载失败")
    }
}
