/*
 * Embedded web fragment. It loads a url from its arguments or from setWebUrl and sizes its WebView
 * to the page height reported through ResizeBridge. Link taps are routed out of the fragment.
 * Loading goes through FragmentPagePresenter, which calls back loadUrl: an empty url shows the
 * empty page, and any other url loads after a 500 ms delay. The container layout switches between
 * loading, error, empty and content states from the WebViewClient callbacks.
 */
package com.galtabex.vip.common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.FragmentPagePresenter;
import com.galtabex.vip.databinding.FragmentWebviewBinding;
import com.galtabex.vip.util.AppUtil;

public class WebViewFragment extends BaseFragment<FragmentPagePresenter>
    implements WebFragmentView
{

  private static String TAG = "WebViewFragment";
  private FragmentWebviewBinding binding;
  private String webUrl;

  private boolean pageLoaded = false;

  @Override
  public FragmentPagePresenter createPresenter() {
    return new FragmentPagePresenter(this);
  }

  @Override
  public void finishCreateDataBinding(ViewDataBinding viewBinding, Bundle savedInstanceState) {
    binding = (FragmentWebviewBinding) viewBinding;
    // The WebView is configured before the url is read, so the clients and the loading state exist
    // before any load starts.
    setupWebView();
    if (getArguments() != null) {
      webUrl = getArguments().getString("url");
    }
    onEvent("HomePage_CourseDetails_loadDefaultCourseIntroduction");
    binding.webView.addJavascriptInterface(new ResizeBridge(), "linglu");
    // Starts a load only if the arguments carried a url. Otherwise setWebUrl can start it later.
    loadPendingUrl();
  }

  private void loadPendingUrl() {
    // Needs both a non-empty url and a presenter. Calls made before the presenter exists are
    // skipped, not queued.
    if (!TextUtils.isEmpty(webUrl)
        && getPresenter() != null) {
      getPresenter().loadUrl2(webUrl);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // binding must have been set by finishCreateDataBinding; the WebView is destroyed after the
    // superclass teardown.
    binding.webView.destroy();
  }

  private class ResizeBridge {

    /**
     * Receives a height in CSS pixels from page script on a bridge thread. The layout change is
     * posted to the UI thread, and it is skipped when the fragment is no longer attached.
     */
    @JavascriptInterface
    public void resize(final float height) {
      if (isAdded()) {
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams //
                            ) binding.webView.getLayoutParams();

            try {
              // Converts to device pixels with the display density, e.g. 300 × 2.0 = 600 px. If
              // getResources throws because the fragment has detached, the application context's
              // density is used, and the finally block applies the params either way.
              params.height = (int) (height * getResources().getDisplayMetrics().density);
            } catch (IllegalStateException e) {
              params.height = (int) (height * KcApplication.instance.getAppContext().getResources().getDisplayMetrics().density);
              e.printStackTrace();
            } finally {
              Logger2.logDisabled(TAG, "WebViewFragment height :" + params.height);
              binding.webView.setLayoutParams(params);
            }
          }
        });
      }
    }
  }

  @SuppressLint("AddJavascriptInterface") private void setupWebView() {
    WebSettings webSettings = binding.webView.getSettings();
    // 设置webView的配置参数，实现js的访问，页面缩放，不许缓存，允许访问文件等等
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAppCacheEnabled(false);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setGeolocationEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);

    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //强制加载http和https混合资源
    }
    webSettings.setBlockNetworkImage(false);

    webSettings //
        .setUserAgentString(AppUtil.appendUserAgent(webSettings.getUserAgentString()));

    // 配置webview的客户端
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                     SslError sslError) {
        // the default handling cancels the load on certificate errors
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode,
                                  String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        binding.containerLayout.showErrorPage(false);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("linglu://")) {
          if (isAdded()) {
            onEvent("Home_CourseDetail_clickIntroLink");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
          }
        } else if (url.startsWith("http")) {
          // ver is appended without checking for an existing one: 'p?a=1' becomes 'p?a=1&ver=V',
          // and 'p' becomes 'p?ver=V'.
          if (url.contains("?")) {
              url = url + "&ver=" + AppSession.appVersionName;
          } else {
              url = url + "?ver=" + AppSession.appVersionName;
          }
          Bundle bundle = new Bundle();
          bundle.putString("url", url);
          ActivityNavigator.startActivity(getActivity(), WebViewActivity.class, bundle);
        }
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // Clears the loading or error state. It then asks the page for its body height through a
        // javascript: url so the view can be resized to fit it.
        binding.containerLayout.resetContainer();
        pageLoaded = true;
        super.onPageFinished(view, url);
        view.loadUrl("javascript:Galtabex.resize(document.body.getBoundingClientRect().height)");
      }
    });
    // Loading stays visible until onPageFinished resets the container or an error replaces it.
    binding.containerLayout.showLoadingPage();
  }

  @Override
  public boolean onBackPressed() {
    // Steps back in page history first and returns false. Only with no history left does the
    // superclass decide.
    if (binding.webView.canGoBack()) {
      binding.webView.goBack();
      return false;
    }
    return super.onBackPressed();
  }

  @Override
  public void loadUrl(final String url) {
    if (TextUtils.isEmpty(url)) {
      binding.containerLayout.setEmptyMessage(R.string.sell_fragment_empty_view_text_up, //
          R.string.toast_dialog_no_message);
      binding.containerLayout.showEmptyPage();
    } else {
      Logger2.logDisabled(TAG, "WebViewFragment url :" + url);
      binding.containerLayout.resetContainer();
      // postDelayed runs the load on the UI thread 500 ms after the container is reset.
      binding.webView.postDelayed(new Runnable() {
        @Override
        public void run() {
          binding.webView.loadUrl(url);
        }
      }, 500);
    }
  }

  public void setWebUrl(String webUrl) {
    // webUrl must be non-null, since equals is called on it. Passing the current url does nothing;
    // a new one is stored and loaded.
    if (!webUrl.equals(this.webUrl)) {
      this.webUrl = webUrl;
      loadPendingUrl();
    }
  }

  @Override
  public int getContentLayout() {
    return R.layout.frag_webview;
  }
}
