/*
 * Overlays placeholder pages on top of a container's own content: an empty page with
 * pull-to-refresh, an error page with a retry button, a spinning loading page, and also a modal
 * loading dialog. Each page starts as a ViewStub added by init and is inflated the first time its
 * show method runs, with an isInflated flag remembering that. Every show method first ends any
 * running pull-to-refresh, then hides the other children, then makes its own page visible;
 * resetContainer undoes this. User actions on the empty and error pages are reported through the
 * one OnMessageActionListener.
 */
package com.galtabex.vip.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.library.widget.KcProgressDialog;
import com.galtabex.library.widget.RotateImage;
import com.galtabex.vip.R;
import com.galtabex.vip.common.list.ui.widget.KcHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 1.empty 错误占位页（可滑动刷新）。2.error 网络错误和空内容报错占位页设置。3.loading 加载提示页（转圈）。4.Dialog 加载
 */
public class MessageContainerLayout extends FrameLayout {
    /**
     * Holds the dialog from the latest showLoadingDialog call so that dismissLoadingDialog can
     * close it; it is null when no dialog has been stored.
     */
    private KcProgressDialog mKcProgressDialog;
    // 异常处理
    private OnMessageActionListener mListener;
    /**
     * Used to build the stubs, the header and the dialog; showLoadingDialog only shows anything
     * when this is an Activity.
     */
    private Context mContext;
    /**
     * Read only when the empty page is first inflated, so setTitle must come before the first
     * showEmptyPage for the header to appear.
     */
    private String mTitle;
    // empty
    private FrameLayout mInnerEmptyPageLayout;
    private PtrClassicFrameLayout mInnerEmptyPtrFrameLayout;
    private ViewStub mVsInnerEmptyPage;
    private KcHeader mHeader;
    /**
     * Once true, the stub has been replaced in this layout by its inflated page, and setVisibility
     * on the stub then acts on that page; the other two flags work the same way.
     */
    private boolean isInflatedEmptyPage = false;
    /**
     * Resource ids for the empty page, where 0 means not set: showEmptyPage then keeps the logo
     * the page already shows and hides the matching message line.
     */
    private int emptyPageLogoResId;
    private int emptyPageMessageUpResId;
    private int emptyPageMessageDownResId;
    private ImageView mEmptyPageLogo;
    private TextView mEmptyPageMessageUp;
    private TextView mEmptyPageMessageDown;

    // error
    private FrameLayout mInnerErrorPageLayout;
    private TextView mErrorPageRefreshBtn;
    private ViewStub mVsInnerErrorPage;
    private boolean isInflatedErrorPage = false;

    // Loading
    private FrameLayout mInnerLoadingPageLayout;
    private ViewStub mVsInnerLoadingPage;
    private boolean isInflatedLoadingPage = false;

    public MessageContainerLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Unlike the one-argument constructor, this does not call init; for XML inflation init runs in
     * onFinishInflate after the XML children are added, so the stubs come after them and draw on
     * top.
     */
    public MessageContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 初始化
     */
    private void init() {
        mVsInnerEmptyPage = new ViewStub(mContext, R.layout.layout_view_empty_page);
        mVsInnerErrorPage = new ViewStub(mContext, R.layout.layout_view_error_page);
        mVsInnerLoadingPage = new ViewStub(mContext, R.layout.layout_view_loading_page);
        // -1 is MATCH_PARENT in both dimensions, so each page covers the whole container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        addView(mVsInnerEmptyPage, layoutParams);
        addView(mVsInnerErrorPage, layoutParams);
        addView(mVsInnerLoadingPage, layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * 加载页面操作（错误页与空页面）
     *
     * @param onMessageActionListener 监听器
     */
    public void setOnMessageActionListener(OnMessageActionListener onMessageActionListener) {
        mListener = onMessageActionListener;
    }

    /**
     * empty 页面设置信息
     *
     * @param messageUp   上显示信息
     * @param messageDown 下显示信息
     */
    public void setEmptyMessage(int messageUp, int messageDown) {
        emptyPageMessageUpResId = messageUp;
        emptyPageMessageDownResId = messageDown;
    }

    /**
     * empty 页面设置信息
     *
     * @param logo        logo
     * @param messageUp   上显示信息
     * @param messageDown 下显示信息
     */
    public void setEmptyMessage(int logo, int messageUp, int messageDown) {
        this.emptyPageLogoResId = logo;
        this.setEmptyMessage(messageUp, messageDown);
    }

    /**
     * 设置空页面头部的标题
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 重设界面
     */
    public void resetContainer() {
        refreshEmptyComplete();
        // The pages are hidden after this call because inflated pages are ordinary children, and
        // this loop has just made them visible again.
        showChildrenVisibility();
        if (isInflatedEmptyPage) {
            mVsInnerEmptyPage.setVisibility(View.GONE);
        }
        if (isInflatedErrorPage) {
            mVsInnerErrorPage.setVisibility(View.GONE);
        }
        if (isInflatedLoadingPage) {
            mVsInnerLoadingPage.setVisibility(View.GONE);
        }
    }

    /**
     * 显示回转页面
     */
    public void showLoadingPage() {
        refreshEmptyComplete();
        if (!isInflatedLoadingPage) {
            mInnerLoadingPageLayout = (FrameLayout) mVsInnerLoadingPage.inflate();
            isInflatedLoadingPage = true;
        }
        RotateImage rotateImage = (RotateImage) mInnerLoadingPageLayout.findViewById(R.id.dialog_progress);
        rotateImage.startRotating();
        // Unlike the other pages, this uses setChildrenVisibility, which leaves WebView children
        // as they are; all other non-stub children are hidden, including inflated empty or error
        // pages.
        setChildrenVisibility(GONE);
        mVsInnerLoadingPage.setVisibility(VISIBLE);
    }

    /**
     * 显示空页面
     */
    public void showEmptyPage() {
        showEmptyPage(false);
    }

    /**
     * 显示空页面
     *
     * @param isCanDoRefresh 是否可以刷新
     */
    public void showEmptyPage(final boolean isCanDoRefresh) {
        // When a pull on this page has called onEmptyAction and the caller then shows the empty
        // page again, this ends that refresh.
        refreshEmptyComplete();
        if (!isInflatedEmptyPage) {
            mInnerEmptyPageLayout = (FrameLayout) mVsInnerEmptyPage.inflate();
            // The title header is set up only here, on first inflation.
            if (!TextUtils.isEmpty(mTitle)) {
                View tmpheader = mInnerEmptyPageLayout.findViewById(R.id.header);
                tmpheader.setVisibility(VISIBLE);
                ((TextView) tmpheader.findViewById(com.linglukaoyan.R.id.common_header_title)).setText(mTitle);
            }
            mInnerEmptyPtrFrameLayout = (PtrClassicFrameLayout) mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_ptr_frame);
            mHeader = new KcHeader(mContext);
            mInnerEmptyPtrFrameLayout.setHeaderView(mHeader);
            mInnerEmptyPtrFrameLayout.addPtrUIHandler(mHeader);
            // Pulling the empty page calls onEmptyAction, but only if a listener is set; a pull is
            // allowed only when isCanDoRefresh is true and the library's default check also
            // agrees.
            PtrDefaultHandler tPtrHandler = new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (mListener != null) {
                        mListener.onEmptyAction();
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return isCanDoRefresh && super.checkCanDoRefresh(frame, content, header);
                }
            };
            mInnerEmptyPtrFrameLayout.setPtrHandler(tPtrHandler);
            mEmptyPageLogo = (ImageView) mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_logo);
            mEmptyPageMessageUp = (TextView) mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_message_up);
            mEmptyPageMessageDown = (TextView) mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_message_down);
            isInflatedEmptyPage = true;
        }
        // Hides every non-stub child, including any inflated error or loading page, before this
        // page is shown.
        hideChildrenVisibility();
        if (emptyPageLogoResId != 0) {
            mEmptyPageLogo.setImageResource(emptyPageLogoResId);
        }

        // A message id of 0 hides its line; for example, setEmptyMessage(someId, 0) shows only the
        // upper message.
        if (emptyPageMessageUpResId != 0) {
            mEmptyPageMessageUp.setText(emptyPageMessageUpResId);
            mEmptyPageMessageUp.setVisibility(VISIBLE);
        } else {
            mEmptyPageMessageUp.setVisibility(GONE);
        }

        if (emptyPageMessageDownResId != 0) {
            mEmptyPageMessageDown.setText(emptyPageMessageDownResId);
            mEmptyPageMessageDown.setVisibility(VISIBLE);
        } else {
            mEmptyPageMessageDown.setVisibility(GONE);
        }
        mVsInnerEmptyPage.setVisibility(VISIBLE);
    }

    /**
     * 刷新完成时
     */
    private void refreshEmptyComplete() {
        // refreshComplete is called only while a refresh is running; before the empty page is
        // inflated the frame is null and nothing happens.
        if (mInnerEmptyPtrFrameLayout != null && mInnerEmptyPtrFrameLayout.isRefreshing()) {
            mInnerEmptyPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 播放刷新完成时的动画
     */
    public void playFinishAnim() {
        // Does nothing until the empty page has been inflated, because mHeader is created there.
        if (mHeader != null) {
            mHeader.showRefreshComplete();
        }
    }

    /**
     * 异常页面（带刷新按钮）
     */
    public void showErrorPage() {
        // By default the error page shows its retry button.
        showErrorPage(true);
    }

    /**
     * 显示异常页
     *
     * @param canRefresh 是否显示刷新按钮
     */
    public void showErrorPage(boolean canRefresh) {
        refreshEmptyComplete();
        if (!isInflatedErrorPage) {
            mInnerErrorPageLayout = (FrameLayout) mVsInnerErrorPage.inflate();
            mErrorPageRefreshBtn = (TextView) mInnerErrorPageLayout.findViewById(R.id.empty_page_btn);
            mErrorPageRefreshBtn.setVisibility(canRefresh ? VISIBLE : GONE);
            // A click hides the error page before calling onErrorAction, and does nothing at all
            // when no listener is set.
            mErrorPageRefreshBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mVsInnerErrorPage.setVisibility(GONE);
                        mListener.onErrorAction();
                    }
                }
            });
            isInflatedErrorPage = true;
        }
        hideChildrenVisibility();
        mVsInnerErrorPage.setVisibility(VISIBLE);
    }

    /**
     * Skips ViewStubs so that pages not yet inflated stay as they are, and skips WebViews so they
     * keep their visibility.
     */
    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ViewStub) {
                continue;
            }

            if (v instanceof WebView) {
                // do not visible
                continue;
            }
            getChildAt(i).setVisibility(visibility);
        }
    }

    private void hideChildrenVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewStub) {
                continue;
            }
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Skips stubs because making a ViewStub that is not yet inflated visible would inflate it.
     */
    private void showChildrenVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewStub) {
                continue;
            }
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    /**
     * 异常操作
     */
    public interface OnMessageActionListener {


        /**
         * 空页面操作
         */
        void onEmptyAction();

        /**
         * 错误页面操作
         */
        void onErrorAction();
    }


    public void showLoadingDialog() {
        showLoadingDialog(R.string.dialog_loading_message);
    }

    /**
     * Returns without showing anything unless the context is an Activity that is not finishing,
     * since a dialog needs a live window. Each call builds a new dialog and replaces the stored
     * reference, so dismissLoadingDialog can close only the latest one.
     */
    public void showLoadingDialog(int message) {
        if (mContext == null) {
            return;
        }
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        KcProgressDialog.Builder builder = new KcProgressDialog.Builder(mContext);
        builder.setMessage(message);
        mKcProgressDialog = builder.build();
        mKcProgressDialog.show();
    }

    public void dismissLoadingDialog() {
        // The reference is cleared only after a dialog that is showing has been dismissed.
        if (mKcProgressDialog != null && mKcProgressDialog.isShowing()) {
            mKcProgressDialog.dismiss();
            mKcProgressDialog = null;
        }
    }
}
