/*
 * Base fragment for a paged list that fetches the next page when the user scrolls near the end. On
 * creation the fragment delegate builds the RecyclerView and its adapter, then the refresh hook,
 * then the subclass's load-more setup. A scroll listener sets isLoadingMoreData and posts
 * loadMoreTask on the view model's handler; the task checks the network and calls
 * loadMoreCallBack. The footer row rebinds from that flag and the view model's isLoadComplete().
 * showContentPage and onErrorPage clear the flag, and onDestroy removes any pending task.
 */
package com.galtabex.vip.kotlin.common.ui

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.ui.fragment.BaseFragment
import com.galtabex.library.widget.RotateImage
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.util.ToastUtil

abstract class AbsLoadMoreFragment<D, V : LoadMoreViewModel> : BaseKcFragment<V>() {
    lateinit var mAdapter: MultiTypeRecyclerViewAdapter<D>
    /**
     * Stops a second load being posted while one is pending; set only by the scroll listener, and
     * cleared on content, on error, when offline, or when loading is complete.
     */
    private var isLoadingMoreData = false
    /**
     * Read in onAttach because getString needs an attached context; the footer reads it on each
     * bind, so setNewFooterCompletedStr shows up on the next rebind.
     */
    private lateinit var footerCompletedStr: String

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        footerCompletedStr = getString(R.string.footer_load_more_completed)
    }

    override fun createFragmentDelegate(): BaseFragment.FragmentDelegate<out V> {
        return object : BaseFragment.FragmentDelegate<V> {
            override fun getItemLayoutResId(): Int {
                return getListLayoutId()
            }

            override fun init(savedInstanceState: Bundle?) {
                // Assigns the lateinit mAdapter, which the scroll listener, loadMoreTask and
                // onErrorPage all read.
                initRecyclerView()
                initRefreshLayout()
                initLoadMore()
            }

            override fun createViewModel(): V {
                return createLoadMoreViewModel()
            }

        }
    }

    open fun getListLayoutId(): Int {
        return R.layout.base_load_more_layout
    }

    open fun initRecyclerView() {
        mAdapter = createRecyclerAdapter()

        val loadMoreRecyclerView = getRecyclerView()
        loadMoreRecyclerView.layoutManager = createLayoutManager()
        loadMoreRecyclerView.adapter = mAdapter
        // The footer has an empty string as its data; its look comes only from the fragment and
        // view model state read at bind time.
        mAdapter.setFooter("", object : RecyclerDelegate<String> {
            override val itemLayoutResId: Int get() {
                return R.layout.view_listview_footer_load_more
            }

            override fun onBindItem(view: View, data: String, position: Int) {
                view.findViewById<Button>(R.id.footer_loading_btn).visibility = getViewInvisible()

                val isCompleted = (viewModel as LoadMoreViewModel).isLoadComplete()

                // The spinner shows only while a load is pending and more pages remain; rotation
                // is started whenever loading is not complete, even while the icon is hidden.
                view.findViewById<RotateImage>(R.id.footer_loading_icon).visibility = if (isCompleted || !isLoadingMoreData) getViewInvisible() else getViewVisible()
                if (isCompleted) {
                    view.findViewById<RotateImage>(R.id.footer_loading_icon).stopRotating()
                } else {
                    view.findViewById<RotateImage>(R.id.footer_loading_icon).startRotating()
                }

                view.findViewById<TextView>(R.id.footer_loading_tv).visibility = if (isCompleted) getViewInvisible() else getViewVisible()
                view.findViewById<TextView>(R.id.footer_loading_tv).text = if (isLoadingMoreData)
                    getString(R.string.footer_load_more_loading)
                else
                    "上拉加载更多"

                view.findViewById<TextView>(R.id.footer_complete_tv).visibility = if (isCompleted) getViewVisible() else getViewInvisible()
                view.findViewById<TextView>(R.id.footer_complete_tv).text = footerCompletedStr
            }

        })
        loadMoreRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Triggers only with a LinearLayoutManager and no load pending, once the last
                // visible position reaches itemCount - 2; for example, with 20 rows, positions 18
                // and 19 trigger.
                if (recyclerView.layoutManager !is LinearLayoutManager || isLoadingMoreData || (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < getRecyclerAdapter().itemCount - 2) return

                // Nothing is requested when every page is loaded or the list has no items yet.
                if ((viewModel as LoadMoreViewModel).isLoadComplete() || mAdapter.items.isEmpty()) {
                    isLoadingMoreData = false
                    return
                }

                isLoadingMoreData = true
                // The 500 ms delay keeps the footer's loading state on screen before the request
                // starts; onDestroy cancels the post.
                viewModel.handler.postDelayed(loadMoreTask, 500)
            }
        })
    }

    private fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    abstract fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<D>

    abstract fun createLoadMoreViewModel(): V

    open fun getRecyclerAdapter(): MultiTypeRecyclerViewAdapter<D> {
        return mAdapter
    }

    /**
     * Throws if called before the view is created or after it is destroyed.
     */
    fun getRecyclerView(): RecyclerView = view!!.findViewById<RecyclerView>(R.id.load_more_recyclerview)

    override fun showContentPage() {
        super.showContentPage()
        isLoadingMoreData = false
        // Posting runs showContentPage2 after the current message, once the subclass has bound
        // this batch.
        view?.post { showContentPage2() }
    }

    /**内容页显示、子类绑定完本次数据之后调用*/
    open fun showContentPage2() {}

    abstract fun initLoadMore()

    private val loadMoreTask = object : Runnable {
        override fun run() {
            // A detached fragment skips the request and the footer update.
            if (isDetached) return //当前Fragment已经不可见

            if (NetworkUtils.isNetworkAvailable(context, true)) {
                loadMoreCallBack()
            } else {
                // When offline, clearing the flag lets a later scroll try again.
                isLoadingMoreData = false
            }

            // The footer is the last adapter item, so this rebinds it with the new loading state.
            mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
        }
    }

    fun setNewFooterCompletedStr(newStr: String) {
        footerCompletedStr = newStr
    }

    abstract fun loadMoreCallBack()

    open fun loadMoreFail() {
        ToastUtil.showWarningToastText("加载失败")
        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
    }

    override fun onErrorPage() {
        super.onErrorPage()

        isLoadingMoreData = false
        // A first-page failure goes to the refresh and error-view hooks, with the error view shown
        // only for an empty list; a later page's failure goes to loadMoreFail.
        if (viewModel.isFirstPage()) {
            if (isSupportPullRefresh()) onPullRefreshFail()
            if (mAdapter.items.isEmpty()) {
                showErrorView()
            }
        } else {
            loadMoreFail()
        }
    }

    open fun initRefreshLayout() {
    }

    open fun showErrorView() {}

    open fun isSupportPullRefresh() = false

    open fun onPullRefreshFail() {}

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending load so it cannot run against a destroyed fragment.
        viewModel.handler.removeCallbacks(loadMoreTask)
    }
}
