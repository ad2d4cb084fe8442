/*
 * Base activity for view-model screens that joins the application's activity list while alive,
 * binds the view model into the content view, and builds a shared header bar. The header shows one
 * TitleInfo object: each setter changes that object and then calls updateTitleInfo, which assigns
 * it to the header binding again so the layout refreshes. headerBinding is lateinit, so
 * createAppHeaderView must run before any header setter, or the access throws. Back controls close
 * the screen, and the right-side controls forward clicks to the TitleInfo's click listener.
 */
package com.galtabex.vip.kotlin.common.ui

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.ColorRes
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.galtabex.library.ui.activity.CommonActivity
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.loge as logError
import com.galtabex.vip.common.invisible as setInvisible
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.databinding.ViewCommonTitleLayoutBinding
import com.galtabex.vip.login.LoginActivity
import com.umeng.analytics.MobclickAgent

abstract class AbsKCActivity<T : BaseViewModel> : CommonActivity<T>() {

    /**
     * The single header state object; every title setter mutates it before refreshing the binding.
     */
    private var mTitleInfo = BaseDatabindingActivity.TitleInfo()

    private lateinit var headerBinding: ViewCommonTitleLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logError(javaClass.simpleName, "onCreate")
        // Paired with removeActivity in onDestroy, so the application's list holds only activities
        // not yet destroyed.
        KcApplication.instance.pushActivity(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        KcApplication.instance.removeActivity(this)
    }

    override fun bindContentView2DataBinding(contentView: View) {
        // 28 is the generated binding variable id for the view model
        DataBindingUtil.bind<ViewDataBinding>(contentView)?.setVariable(28, viewModel)
    }

    override fun createAppHeaderView(): View? {
        headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.view_common_title_layout,
                null,
                false)
        headerBinding.titleInfo = mTitleInfo
        headerBinding.backBtn.setOnClickListener(createFinishClickListener())
        headerBinding.backText.setOnClickListener(createFinishClickListener())
        // The text, icon and layout on the right share one behaviour, which runs whatever click
        // listener the TitleInfo holds when tapped.
        headerBinding.rightText.setOnClickListener(createPageJumpClickListener())
        headerBinding.rightIcon.setOnClickListener(createPageJumpClickListener())
        headerBinding.rightLayout.setOnClickListener(createPageJumpClickListener())
        return headerBinding.root

    }

    fun setBackButtonVisible(visible: Boolean) {
        if (visible) {
            headerBinding.backBtn.setVisible()
            headerBinding.backText.setVisible()
        } else {
            headerBinding.backBtn.setInvisible()
            headerBinding.backText.setInvisible()
        }
    }

    fun updateTitleInfo() {
        // setNewTitleInfo ignores its argument and returns mTitleInfo, so this keeps the same
        // object; the rebinding on the next line is what refreshes the view.
        mTitleInfo = setNewTitleInfo(mTitleInfo)
        headerBinding.titleInfo = mTitleInfo
    }

    fun modifyTitle(title: String? = "") {
        // Both null and empty titles are stored as "".
        mTitleInfo.title = if (TextUtils.isEmpty(title)) "" else title
        updateTitleInfo()
    }

    fun setActionBarRightTextRes(res: Int) {
        mTitleInfo.titleText = resources.getString(res)
        updateTitleInfo()
    }

    fun setActionBarRightText(text: CharSequence) {
        mTitleInfo.titleText = text
        updateTitleInfo()
    }

    fun setActionBarVisible(visible: Boolean) {
        mTitleInfo.isTextVisible = visible
        updateTitleInfo()
    }

    fun setActionBarRightTextColor(@ColorRes textColor: Int) {
        // Stores a colour resource id, not a resolved colour value.
        mTitleInfo.iconColor = textColor
        updateTitleInfo()
    }

    /**
     * Open so that subclasses can replace the back action, which by default calls finish().
     */
    open fun createFinishClickListener(): View.OnClickListener = View.OnClickListener { finish() }

    override fun showNotLoginPage(listener: View.OnClickListener) {
        super.showNotLoginPage(listener)
    }

    fun showNotLoginPage() {
        showNotLoginPage(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts the login screen with request code 1, which a subclass can match in
                // onActivityResult.
                startActivityForResult(Intent(this@AbsKCActivity, LoginActivity::class.java),
                        1)
            }
        })
    }

    private fun createPageJumpClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The listener is looked up at click time, so one set after the header is built still
            // applies; if it is null, the click does nothing.
            val titleClickListener = mTitleInfo.getLeftClickListener()
            titleClickListener?.onClick(it)
        }
    }

    override fun removeTitleLayout() {
        super.removeTitleLayout()
        // Changes the top margin that the header binding reads; the header's own layout change is
        // left to the superclass.
        mTitleInfo.topMargin = getViewGone()
        updateTitleInfo()
    }

    override fun showTitleLayout() {
        super.showTitleLayout()
        mTitleInfo.topMargin = getViewVisible()
        updateTitleInfo()
    }

    fun modifyTitleInfo() {
        // By default this keeps the same object, and subclasses can override resetNewTitleInfo to
        // swap in a new one.
        mTitleInfo = resetNewTitleInfo(mTitleInfo)
        updateTitleInfo()
    }

    fun setNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        return mTitleInfo
    }

    open fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        return titleInfo
    }

    fun onEvent(action: String) {
        // Sends a named analytics event with this activity as context.
        MobclickAgent.onEvent(this, action)
    }

    fun onEvent(action: String, params: String) {
        MobclickAgent.onEvent(this, action, params)
    }
}
