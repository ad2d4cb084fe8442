/*
 * Builds each screen inside a shared frame made of a header slot, a content container and loading,
 * empty, error and not-login panels, all switched by a ViewDelegate. initView hands those panels
 * to the delegate, fills or hides the header, inflates the subclass layout into the content
 * container and observes the view model's pageLiveData. Each page state becomes a panel switch, a
 * dialog hook or finish(). The loading spinner turns only between onResume and onPause.
 */
package com.galtabex.library.ui.activity

import android.arch.lifecycle.Observer
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galtabex.library.R
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.NetworkUtils
import com.galtabex.library.file.ProgressDialogHelper
import com.galtabex.library.ui.ViewDelegate
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.library.widget.RotateImage

/**
 * <p>
 * 描述：含标题栏的Activity
 * </p>
 */
abstract class CommonActivity<T : BaseViewModel> : BaseActivity<T>() {
    /**
     * Assigned in initView; because it is lateinit, calling any show or get method before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewDelegate: ViewDelegate
    override fun initView() {
        with(this) {
            val loadingView = findViewById<NestedScrollView>(R.id.library_loading_view)
            val emptyView = findViewById<NestedScrollView>(R.id.library_empty_view)
            val errorView = findViewById<NestedScrollView>(R.id.library_error_view)
            val contentView = findViewById<FrameLayout>(R.id.library_content_view)
            val notLoginView = findViewById<NestedScrollView>(R.id.library_not_login_view)
            mViewDelegate = ViewDelegate(this, loadingView, emptyView, errorView, contentView, notLoginView)
        }
        val view = createAppHeaderView()
        // A subclass that returns null from createAppHeaderView gets the header container hidden
        // rather than left empty.
        if (view == null) {
            val header_layout = findViewById<FrameLayout>(R.id.library_header_layout)
            header_layout.visibility = View.GONE
        } else {
            val header_layout = findViewById<FrameLayout>(R.id.library_header_layout)
            header_layout.addView(view)
        }
        // Runs only after mViewDelegate is assigned above.
        mViewDelegate.initViewStatus()
        // With a null parent, the layout root's layout_ attributes are dropped, and addView below
        // gives it the FrameLayout's default parameters instead.
        val contentView = LayoutInflater.from(this).inflate(mActivityDelegate.getContentId(), null, false)
        // Binding runs before the view is attached to the container.
        if (isDatabindingInflate()) {
            bindContentView2DataBinding(contentView)
        }
        val content_layout = findViewById<FrameLayout>(R.id.library_content_view)
        content_layout.addView(contentView)

        // Tied to this activity's lifecycle; null values are skipped by the let, and unknown
        // values fall to the empty else.
        viewModel.pageLiveData.observe(this, Observer {
            it?.let {
                when (it) {
                    // Goes to the no-argument showErrorPage, which does nothing here unless a
                    // subclass overrides it.
                    PageLiveData.ERROR -> showErrorPage()
                    PageLiveData.NORMAL -> showContentPage()
                    PageLiveData.EMPTY -> onShowEmptyPage()
                    PageLiveData.LOADING -> showLoadingPage()
                    // NETLESS shares the empty page with EMPTY instead of using the network-aware
                    // error page.
                    PageLiveData.NETLESS -> onShowEmptyPage()
                    PageLiveData.OPEN_DIALOG -> showSelfDialog()
                    PageLiveData.CLOSE_DIALOG -> closeSelfDialog()
                    PageLiveData.CLOSE_PAGE -> finish()
                    else -> {
                    }
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Looked up again on every resume and pause, so the loading panel must contain
        // library_rotate_img.
        val loadingView = findViewById<NestedScrollView>(R.id.library_loading_view)
        val rotate_img = loadingView.findViewById<RotateImage>(R.id.library_rotate_img)
        rotate_img.startRotating()
    }

    override fun onPause() {
        super.onPause()
        val loadingView = findViewById<NestedScrollView>(R.id.library_loading_view)
        val rotate_img = loadingView.findViewById<RotateImage>(R.id.library_rotate_img)
        rotate_img.stopRotating()
    }

    open fun showErrorPage() {

    }

    open fun showSelfDialog() {

    }

    open fun closeSelfDialog() {

    }



    /**
     * 显示加载页面
     */
    fun showLoadingPage() {
        mViewDelegate.showLoadingPage()

    }

    /**
     * 显示正文
     */
    open fun showContentPage() {
        mViewDelegate.showContentPage()
    }

    /**
     * 空数据的时候页面刷新
     */
    open fun onShowEmptyPage() {
        // Resolves to the String overload, giving empty upper and lower texts.
        showEmptyPage("", "", R.drawable.library_img_empty)
    }

    open fun showNotLoginPage(listener: View.OnClickListener) {
        mViewDelegate.showNotLoginPage(listener)
    }



    /**
     * 显示空页面 传递进来的字符串资源对应相应的TextView
     *
     * @param upTxtResId   上方文本资源
     * @param downTxtResId 下方文本资源
     * @param imgResId 居中提示图标
     */
    fun showEmptyPage(upTxtResId: Int, downTxtResId: Int = R.string.toast_dialog_no_message, imgResId: Int = R.drawable.library_img_empty) {
        // upTxtResId has no default, so a call with no arguments always picks the String overload
        // instead.
        mViewDelegate.showEmptyPage(upTxtResId,downTxtResId,imgResId)
    }


    /**
     * Connectivity decides the content: when online, txtResId and imgResId are shown; when
     * offline, both are ignored and view_error_message with library_img_nonetwork is shown.
     */
    fun showErrorPage(listener: View.OnClickListener, txtResId: Int = R.string.loading_fail, imgResId: Int = R.drawable.library_img_loadfail) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val string = getString(txtResId)
            // Passing a String selects the private overload, which forwards to the delegate.
            showErrorPage(listener, string, imgResId)
        } else {
            val string = getString(R.string.view_error_message)
            showErrorPage(listener, string, R.drawable.library_img_nonetwork)

        }

    }

    /**
     * 显示空页面 传递进来的字符串对应相应的TextView
     *
     * @param upTxt    上方文本
     * @param downTxt  下方文本
     * @param imgResId 居中提示图标
     */
    fun showEmptyPage(upTxt: String = "", downTxt: String = "", imgResId: Int = R.drawable.library_img_empty) {
        mViewDelegate.showEmptyPage(upTxt, downTxt, imgResId)
    }

    private fun showErrorPage(listener: View.OnClickListener, str: String, imgResId: Int = R.drawable.library_img_nonetwork) {
        mViewDelegate.showErrorPage(str, listener, imgResId)
    }


    /**
     * These return the delegate's visibility values, used by removeTitleLayout and
     * showTitleLayout.
     */
    fun getViewVisible() = mViewDelegate.viewVisible

    fun getViewGone() = mViewDelegate.viewGone

    fun getViewInvisible() = mViewDelegate.viewInvisible

    /**
     * 显示对话框
     */
    open fun showLoadingDialog(strResId: Int = R.string.dialog_loading_message) {
        // Passes this activity as the context, and the dialog text comes from a string resource.
        ProgressDialogHelper.showLoadingWithResId(this, strResId)
    }

    /**
     * 隐藏对话框
     */
    open fun dismissLoadingDialog() {
        ProgressDialogHelper.dismissLoading()
    }

    open fun removeTitleLayout() {
        val header_layout = findViewById<FrameLayout>(R.id.library_header_layout)
        header_layout.visibility = getViewGone()
    }

    open fun showTitleLayout() {
        val header_layout = findViewById<FrameLayout>(R.id.library_header_layout)
        header_layout.visibility = getViewVisible()
    }

    abstract fun createAppHeaderView(): View?

    abstract fun bindContentView2DataBinding(contentView: View)

    /**
     * Defaults to true, so bindContentView2DataBinding is called unless a subclass returns false.
     */
    open fun isDatabindingInflate() = true

    /**
     * 重新设置布局
     *
     * @param layoutId     layout
     * @param layoutparams 容器母版
     * @return view 获取的自定义view
     */
    fun addViewStubToEmptyView(layoutId: Int, layoutparams: ConstraintLayout.LayoutParams): View {
       // Returns whatever view the delegate built from layoutId, for the caller to fill in.
       return mViewDelegate.addViewStubToEmptyView(layoutId, layoutparams)
    }


}
