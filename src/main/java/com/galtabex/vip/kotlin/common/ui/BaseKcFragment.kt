/*
 * Binds an already inflated fragment view to data binding and hands it the view model, turns the
 * empty-page callback into an overridable empty view, and sends analytics events tagged with the
 * host activity.
 */
package com.galtabex.vip.kotlin.common.ui

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import com.galtabex.library.ui.fragment.CommonFragment
import com.galtabex.library.viewmodel.BaseViewModel
import com.umeng.analytics.MobclickAgent

abstract class BaseKcFragment<ViewModel : BaseViewModel> : CommonFragment<ViewModel>() {

    override fun bindContentView2DataBinding(contentView: View) {
        // The safe call below skips setting the variable when no binding comes back for this view.
        val dataBinding: ViewDataBinding? = DataBindingUtil.bind(contentView)
        // 28 is the generated binding id of the view model variable
        dataBinding?.setVariable(28, viewModel)
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun onEmptyPage() {
        super.onEmptyPage()
        showEmptyView()
    }

    /**界面数据为空时显示空页面，子类可重写以显示各自的提示*/
    open fun showEmptyView() {
        showEmptyView("")
    }

    fun onEvent(action: String) {
        MobclickAgent.onEvent(activity, action)
    }

    fun onEvent(action: String, params: String) {
        MobclickAgent.onEvent(activity, action, params)
    }
}
