/*
 * Base for player fragments that play content in a WebView from the frag_player_layout binding.
 * Once the binding exists, the WebView's settings are configured and a client is installed. On a
 * load error, that client stops the WebView, clears it and shows the container's error page. When
 * a page finishes, it resets the container. Subclasses choose the presenter type and use the
 * protected binding.
 */
package com.galtabex.vip.play.onlineplay.ui;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.BaseFragment;
import com.galtabex.vip.databinding.PlayerBinding;
import com.galtabex.vip.play.onlineplay.presenter.AbsPlayerPresenter;

public abstract class PlayerFragment<P extends AbsPlayerPresenter> extends BaseFragment<P> {
    private static final String TAG = PlayerFragment.class.getSimpleName();

    protected PlayerBinding binding;

    @Override
    public void finishCreateDataBinding(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        // binding has to be assigned before initWebView, because both the settings and the client
        // are read from its playerWebView.
        binding = (PlayerBinding) dataBinding;
        initWebView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.frag_player_layout;
    }

    protected void initWebView() {
        prepareWebView();
        Logger2.logInfoWithTag(TAG, "init web setting success");

        binding.playerWebView.setWebViewClient(new PlayerWebViewClient());
    }

    private class PlayerWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onEvent("PlayLesson_Online_PlayLessonError");
            // Loading is stopped and the view is cleared before the container's error page is
            // shown.
            view.stopLoading();
            view.clearView();
            binding.playerContainer.showErrorPage(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.playerContainer.resetContainer();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigated URL is loaded in this same WebView.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    private void prepareWebView() {
        configureWebSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings setting = binding.playerWebView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportMultipleWindows(true);
        setting.setJavaScriptEnabled(true);
        setting.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, mixed content follows compatibility mode, so an HTTPS page may
            // load some HTTP resources; older versions keep the platform default.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setDatabaseEnabled(true);
        setting.setNeedInitialFocus(true);//当WebView调用requestFocus时为webview设置节点
        // A cached copy is used whenever one exists, even if it has expired; the network is
        // contacted only on a cache miss.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setJavaScriptCanOpenWindowsAutomatically(false); //不允许JS自动打开新窗口

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets media start without a user tap on API 17 and later.
            setting.setMediaPlaybackRequiresUserGesture(false);
        }
        setting.setDomStorageEnabled(true);
        Logger2.logInfoWithTag(TAG, "WEB UA = " + setting.getUserAgentString());
    }

}
