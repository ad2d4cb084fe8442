/*
 * Maps the page state published by the view model's pageLiveData to what the fragment shows. Most
 * states go to viewDelegate's loading, content, empty and error pages; some go to overridable
 * hooks, and CLOSE_PAGE finishes the host activity. The error page picks its text and image from
 * network availability. A loading dialog runs through ProgressDialogHelper and is dismissed on
 * destroy. findViewById results are cached by id until the view hierarchy is destroyed.
 */
package com.galtabex.library.ui.fragment

import android.arch.lifecycle.Observer
import android.support.annotation.ColorRes
import android.view.View
import com.galtabex.library.R
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.NetworkUtils
import com.galtabex.library.file.ProgressDialogHelper
import com.galtabex.library.viewmodel.BaseViewModel

/**
 * 根据ViewModel的页面状态切换加载、内容、空、错误页面
 */
abstract class CommonFragment<T: BaseViewModel>: BaseFragment<T>() {
    private var viewCache2: HashMap<Int, View?>? = null

    /** @see BaseFragment.initView */
    override fun initView(view: View?) {
        // Observing with the fragment as lifecycle owner delivers states only while it is active
        // and drops the observer on destroy, so initView must run after viewModel is available.
        viewModel.pageLiveData.observe(this, Observer {
            when (it) {
                PageLiveData.LOADING -> showLoadingPage()
                PageLiveData.NORMAL -> showContentPage()
                PageLiveData.EMPTY -> onEmptyPage()
                PageLiveData.ERROR -> onErrorPage()
                // NETLESS shows the empty view with all its default texts and image, not the error
                // page.
                PageLiveData.NETLESS -> showEmptyView()
                PageLiveData.OPEN_DIALOG -> showSelfDialog()
                // If the fragment is detached, activity is null and nothing happens.
                PageLiveData.CLOSE_PAGE ->  activity?.finish()
                else -> {}
            }
        })
    }

    /**加载数据出现异常时调用*/
    open fun onErrorPage(){}

    /**界面数据缺失时调用*/
    open fun onEmptyPage(){}

    /**需要打开对话框时调用*/
    open fun showSelfDialog(){}


    //初始化状态页面

    /**正在加载页面*/
    fun showLoadingPage(){
        viewDelegate.showLoadingPage()
    }

    /**正常展示页面*/
    open fun showContentPage(){
        viewDelegate.showContentPage()
    }

    /**错误界面*/
    fun showErrorPage(listener: View.OnClickListener, txtResId: Int = R.string.loading_fail, imgResId: Int = R.drawable.library_img_loadfail) {
        // With a network, the caller's text and image are used; without one, both are replaced by
        // the fixed no-network message and image, keeping the same listener.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val str = getString(txtResId)
            showErrorMessage(listener, str, imgResId)
        } else {
            val str = getString(R.string.view_error_message)
            showErrorMessage(listener, str, R.drawable.library_img_nonetwork)
        }
    }

    /**加载页面错误时显示*/
    private fun showErrorMessage(listener: View.OnClickListener, text: String, imgResId: Int = R.drawable.library_img_nonetwork) {
        viewDelegate.showErrorPage(text, listener, imgResId)
    }

    /**显示这个页面说明数据请求为空*/
    fun showEmptyPage(upTxtResId: Int, downTxtResId: Int = R.string.toast_dialog_no_message, imgResId: Int = R.drawable.library_img_empty) {
        viewDelegate.showEmptyPage(upTxtResId, downTxtResId, imgResId)
    }

    /**没网界面*/
    fun showEmptyView(upTxt: String = "", downTxt: String = "", imgResId: Int = R.drawable.library_img_empty, downTxtClick: View.OnClickListener? = null, @ColorRes downTxtColor: Int = R.color.gray_ad, downTxtSize:Float = 12f) {
        viewDelegate.showEmptyPage(upTxt,downTxt,imgResId,downTxtClick,downTxtColor,downTxtSize)
    }

    /**
     * 展示Dialog在当前Activity并不是整个app,textResId的内容是R.string.xx
     */
    open fun showLoadingDialog(textResId: Int){
        ProgressDialogHelper.showLoadingWithResId(activity, textResId)
    }

    /**取消是否展示Dialog在当前Activity并不是整个app*/
    fun dismissLoadingDialog(){
        ProgressDialogHelper.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog opened through showLoadingDialog from staying up after
        // the fragment is destroyed.
        ProgressDialogHelper.dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing makes the next lookup search
        // the recreated view.
        clearViewCache()
    }

    /**
     * The map is created on first call. With no root view, null is returned and nothing is cached.
     * A missing id stores null, which reads as a miss, so that lookup repeats each time.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        var view = viewCache2!!.get(id)
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache2!!.put(id, view)
        }
        return view
    }

    fun clearViewCache() {
        viewCache2?.clear()
    }
}
