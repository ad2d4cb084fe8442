/*
 * Switches a page between loading, empty, error, not-logged-in and content states by setting the
 * visibility of the five views it is given. Each show method goes through switchPageType, which
 * leaves exactly one of them visible. It then fills that view's image, text and click listener,
 * looking each child up by id. initViewStatus sets the loading state directly. The state layouts
 * must contain those ids, and addViewStubToEmptyView needs emptyView's first child to be a
 * ConstraintLayout.
 */
package com.galtabex.library.ui

import android.app.Activity
import android.support.annotation.ColorRes
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.R

/**
 * 页面主要5种View状态，加载状态、空页面状态、未登录状态、正常状态、异常状态
 * LoadingView, EmptyView, NotLoginView, NormalView, ErrorView
 */
class ViewDelegate(private val activity:Activity, private val loadingView: View, private val emptyView: View,private val errorView: View,
                   private val contentView: View, private val notLoginView: View){
    /**
     * 初始状态：显示加载页面，内容页面不可见
     */
    fun initViewStatus() {
        // Gives the same visibilities as showLoadingPage. contentView is INVISIBLE rather than
        // GONE, so it keeps its layout space.
        loadingView.visibility = viewVisible
        errorView.visibility = viewGone
        emptyView.visibility = viewGone
        notLoginView.visibility = viewGone
        contentView.visibility = viewInvisible
    }

    //隐藏所有的state view，仍有可能出现contentView可见
    private fun switchPageType(type: PageType) {
        // Resetting every view first means no state from an earlier call stays visible alongside
        // the new one.
        loadingView.visibility = viewGone
        errorView.visibility = viewGone
        emptyView.visibility = viewGone
        notLoginView.visibility = viewGone
        contentView.visibility = viewInvisible
        // Any value not matched below falls to the else branch, so NORMAL from showContentPage
        // shows contentView.
        if (type == PageType.EMPTY) {
            emptyView.visibility = viewVisible
        } else if (type == PageType.ERROR) {
            errorView.visibility = viewVisible
        }  else if (type == PageType.LOADING) {
            loadingView.visibility = viewVisible
        }  else if (type == PageType.NOT_LOGIN) {
            notLoginView.visibility = viewVisible
        } else {
            contentView.visibility = viewVisible
        }
    }

    fun showLoadingPage() = switchPageType(PageType.LOADING)
    /**
     * 当页面没有内容时，显示空页面
     * @param upTxtResId 显示上半段文字说明Id
     * @param downTxtResId 显示下半段文字说明Id
     * @param imgResId 显示的空页面图片Id
     */
    fun showEmptyPage(upTxtResId:Int, downTxtResId:Int = R.string.toast_dialog_no_message, imgResId:Int = R.drawable.library_img_empty) {
        // Both ids are resolved to strings and passed to the String overload, which supplies the
        // default listener (null), colour and text size.
        val upTxt = activity.getString(upTxtResId)
        val downTxt = activity.getString(downTxtResId)//空页面的提示信息
        showEmptyPage(upTxt, downTxt, imgResId)
    }

    /**
     * 展示空页面
     * @param upTxt 显示上半段文字说明
     * @param downTxt 显示下半段文字说明
     * @param imgResId 显示的空页面图片资源Id,默认是空页面
     * @param listener 下半段文字点击事件
     */
     fun showEmptyPage(upTxt: String = "", downTxt: String = "", imgResId: Int = R.drawable.library_img_empty, listener: View.OnClickListener? = null,
                              @ColorRes downTxtColor:Int = R.color.gray_ad,downTextSize:Float = 12f) {//空页面的提示信息
        // Every call sets the image, both texts, the listener and the colour again, so nothing
        // carries over from an earlier call.
        switchPageType(PageType.EMPTY)
        val emptyImg = emptyView.findViewById<ImageView>(R.id.library_empty_img)
        emptyImg.setImageResource(imgResId)

        val upTxtView = emptyView.findViewById<TextView>(R.id.library_empty_up_txt)
        upTxtView.text = upTxt
        val upTxtTV = emptyView.findViewById<TextView>(R.id.library_empty_up_txt)
        // An empty string hides the line. For example, showEmptyPage() with all defaults shows
        // only the image.
        upTxtTV.visibility = if (upTxt.isNotEmpty()) viewVisible else viewGone

        val downTxtTV = emptyView.findViewById<TextView>(R.id.library_empty_down_txt)
        downTxtTV.text = downTxt
        // TextView reads this float as sp, so the default is 12sp.
        downTxtTV.textSize = downTextSize
        downTxtTV.visibility = if (downTxt.isNotEmpty()) viewVisible else viewGone
        // A null listener removes any listener set by an earlier call.
        downTxtTV.setOnClickListener(listener)
        // downTxtColor is a colour resource id, not a colour value, and is resolved here.
        downTxtTV.setTextColor(activity.resources.getColor(downTxtColor))
    }

    /**
     * 显示错误页面
     * @param txtResId 显示错误文字说明Id
     * @param listener 点击监听事件
     * @param imgResId 显示的错误图片资源Id ,默认是没网络
     */
     fun showErrorPage(txtResId:Int, listener: View.OnClickListener, imgResId: Int = R.drawable.library_img_nonetwork) {
        // The id is resolved to a string and passed to the String overload.
        val txt = activity.getString(txtResId)
        showErrorPage(txt,listener,imgResId)
    }

    /**
     * 显示错误页面
     * @param str 显示错误文字说明
     * @param listener 点击监听事件
     * @param imgResId 显示的错误图片资源Id ,默认是没网络
     */
     fun showErrorPage(str: String, listener: View.OnClickListener, imgResId: Int = R.drawable.library_img_nonetwork) {
        // The listener goes on the button only, not on the whole error view.
        switchPageType(PageType.ERROR)
        val errorImg = errorView.findViewById<ImageView>(R.id.library_error_img)
        errorImg.setImageResource(imgResId)

        val errorTxt = errorView.findViewById<TextView>(R.id.library_error_txt)
        errorTxt.text = str

        val errorBtn = errorView.findViewById<Button>(R.id.library_error_btn)
        errorBtn.setOnClickListener(listener)
    }

    /**
     * 未登录，重新登录
     * @param listener 点击事件
     */
     fun showNotLoginPage(listener: View.OnClickListener) {
        switchPageType(PageType.NOT_LOGIN)
        // The click listener is set on the bt_login button only.
        val bt_login = notLoginView.findViewById<Button>(R.id.bt_login)
        bt_login.setOnClickListener(listener)
    }
    fun showContentPage() {
        switchPageType(PageType.NORMAL)
    }
    /**
     * 为emptyView添加自定义ViewStub布局，或者在空页面中添加不同view
     * @param layoutId 自定义ViewStub布局Id
     * @param layoutparams 添加布局对应的参数
     * @return View:添加了自定义布局的emptyView
     */
     fun addViewStubToEmptyView(layoutId: Int, layoutparams: ConstraintLayout.LayoutParams): View {
        // Each call adds another stub, so layouts added by earlier calls stay in place. A cast
        // fails if emptyView is not a ViewGroup or its first child is not a ConstraintLayout.
        val stub = ViewStub(activity, layoutId)
        (emptyView as ViewGroup).getChildAt(0).let {
            (it as ConstraintLayout).addView(stub,layoutparams)
        }
        // ViewStub.inflate needs a parent, which is why the stub is added first. Inflating
        // replaces the stub with the layout and applies the given params.
        stub.inflate()
        // This returns emptyView itself; the view that inflate returns is discarded.
        return emptyView
    }

    /**
     * These getters return the View visibility constants unchanged.
     */
    val viewGone: Int
        get() = View.GONE
    val viewVisible: Int
        get() = View.VISIBLE
    val viewInvisible: Int
        get() = View.INVISIBLE

}
