/*
 * Hosts a full web page. It takes the url and title from the intent, or from a parsed
 * ActionUrlExtra when one exists. It makes sure the url has a ver query parameter, configures the
 * WebView and asks the JSHost presenter to load the page. The presenter calls back through
 * WebPageView, and page JavaScript reaches native code through NativeBridge. The errorShown flag
 * switches between the error page with retry and the normal page. titleHistory lets back
 * navigation restore earlier headers. A presenter login listener is registered on creation and
 * removed on destroy.
 */
package com.galtabex.vip.common.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.AppConstants;
import com.galtabex.vip.common.model.bean.ShareData;
import com.galtabex.vip.common.presenter.JSHost;
import com.galtabex.vip.common.ui.dialog.BottomDialog;
import com.galtabex.vip.common.ui.dialog.PortShareDialog;
import com.galtabex.vip.databinding.WebViewBinding;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.kotlin.vipClass.ui.EditContractCompleteActivity;
import com.galtabex.vip.push.model.ExtraParser;
import com.galtabex.vip.push.model.bean.ActionUrlExtra;
import com.galtabex.vip.util.AppUtil;
import com.galtabex.vip.util.ImageDownloader;
import com.galtabex.vip.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseDatabindingActivity<JSHost>
    implements WebPageView
{

  private static final String TAG2 = "WebViewActivity";

  /**
   * Set in finishCreateDataBinding. loadUrl, onDestroy, setupWebView and the back handlers all
   * dereference it, so none of them may run before the page factory has bound the view.
   */
  WebViewBinding webBinding;

  private String url;
  private String title;
  private Dialog imageMenuDialog;
  /**
   * Hit result of the latest long-pressed image. The reused menu dialog's listener reads this
   * field rather than a captured local, so it always acts on the newest press.
   */
  private WebView.HitTestResult imageHitResult;
  /**
   * Controls both the share icon's visibility and whether the header's right-click share listener
   * is installed.
   */
  private boolean shareEnabled;
  private Dialog shareDialog;

  @Override
  protected PageFactory<JSHost> createPageFactory() {
    return new PageFactory<JSHost>() {
      @Override
      public int getContentLayout() {
        return R.layout.activity_webview;
      }

      public JSHost newPresenter() {
        return new JSHost(WebViewActivity.this);
      }

      @Override
      public JSHost createPresenter() {
        return newPresenter();
      }

      @Override
      public void finishCreateDataBinding(ViewDataBinding viewBinding,
                                          Bundle savedInstanceState) {
        webBinding = (WebViewBinding) viewBinding;

        // Intent extras give the defaults. A parsed ActionUrlExtra overrides both url and title,
        // even when its fields are null.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        ActionUrlExtra extra = ExtraParser.parse(WebViewActivity.this, ActionUrlExtra.class);
        if (extra != null) {
          url = extra.url;
          title = extra.title;
        }
        // url must be non-null here. ver is added only when absent: '/p' becomes '/p?ver=V' and
        // '/p?a=1' becomes '/p?a=1&ver=V', where V is AppSession.appVersionName.
        if (!url.contains("ver=")) {
          if (url.contains("?")) {
              url = url + "&ver=" + AppSession.appVersionName;
          } else {
              url = url + "?ver=" + AppSession.appVersionName;
          }
        }
        // Settings, clients and the JavaScript bridge must be installed before the presenter
        // starts the first load.
        setupWebView();
        Logger2.logInfoWithTag(TAG2, url);
        getPresenter().loadUrl3(url);
        titleInfo.setHeaderVisible(true);
        titleInfo.setShareVisible(shareEnabled);
        setHeaderTitle(title);
        // Added here and removed in onDestroy. Removal works only if getLoginListener returns the
        // same object both times.
        LoginModel.getInstance().addClassListener(getPresenter().getLoginListener());
        if (shareEnabled) {
          titleInfo.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getPresenter().sendEvent("share", null);
              // The share uses the header's current text, which follows received page titles, as
              // both title and content. It also uses the activity url as it stands after ver was
              // appended.
              String content = getHeaderTitleView().getText().toString();
              ShareData.JSShareBean data = new ShareData.JSShareBean();
              data.url = url;
              data.content = content;
              data.title = content;
              getPresenter().share(data);
            }
          });
        }

      }
    };
  }

  /**
   * Builds a new dialog only when none is showing, so repeated requests do not stack dialogs. With
   * a bean, its url, img, title and content are used. With null, the activity url and the header
   * text fill in, and the image stays null.
   */
  private void showShareDialog(ShareData.JSShareBean data) {
    if (shareDialog == null || !shareDialog.isShowing()) {
      String url = WebViewActivity.this.url;
      String img = null;
      if (data != null) {
        url = data.url;
        img = data.img;
      }
      String title = data != null ? data.title //
          : getHeaderTitleView().getText().toString();
      String content = data != null ? data.content //
          : getHeaderTitleView().getText().toString();
      shareDialog = PortShareDialog.createWeiboDialog(this, //
          title, //
          content, //
          "app_webview", //
          url, img);
      shareDialog.show();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // The WebView is destroyed after the superclass teardown. The listener added at creation is
    // then removed so it does not outlive the page.
    super.onDestroy();
    webBinding.webView.destroy();
    LoginModel.getInstance().removeClassListener(getPresenter().getLoginListener());
  }

  @Override
  public void launchShare(ShareData.JSShareBean bean) {
    showShareDialog(bean);
  }

  @Override
  public void loadUrl(final String url) {
    // Empty or null urls are ignored. The load is posted because WebView methods must run on the
    // UI thread, and this callback may be reached from another thread.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        webBinding.webView.loadUrl(url);
      }
    });

  }

  @Override
  public void onSignSuccess() {
    // Finishes this page before opening the completion screen, so going back from there does not
    // return to the web page.
    finish();
    startActivity(new Intent(this, EditContractCompleteActivity.class));
  }

  /**
   * Called once from finishCreateDataBinding after webBinding is set. It applies the settings,
   * then installs the clients, the JavaScript bridge and long-press handling.
   */
  @SuppressLint("AddJavascriptInterface") private void setupWebView() {
    WebSettings webSettings = webBinding.webView.getSettings();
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

    // Rebuilds the user agent from the WebView's default string through AppUtil.appendUserAgent.
    webSettings //
        .setUserAgentString(AppUtil.appendUserAgent(webSettings.getUserAgentString()));

    // 配置webview的客户端
    webBinding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                     SslError sslError) {
        // the default handling cancels the load on certificate errors
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
      }

      @Override
      public void onReceivedError(WebView view,
                                  WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);
        // Only main-frame failures show the error page, and only while errorShown is false.
        // Subresource failures, such as a missing image, leave the page as it is.
        if (req.isForMainFrame() && !errorShown) {
          showNetErrorWithRetry();
        }
      }

      @SuppressWarnings("deprecation")
      @Override
      public void onReceivedError(WebView view, int errorCode,
                                  String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        showNetErrorWithRetry();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A failed load also ends in onPageFinished. This check keeps the error page in place
        // until the retry click clears errorShown.
        if (!errorShown) {
          showNormalPage();
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
      }
    });

    webBinding.webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(final WebView view, final String title) {
        // Posted to the view's queue so the list and header change on the UI thread. Every
        // received title is appended, including repeats from reloads.
        webBinding.webView.post(new Runnable() {
          @Override
          public void run() {
            titleHistory.add(title);
            setHeaderTitle(title);

          }
        });


        super.onReceivedTitle(view, title);
      }
    });

    // Page scripts reach NativeBridge through the global object named galtabex.
    webBinding.webView.addJavascriptInterface(new NativeBridge(), "galtabex");

    webBinding.webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        showImageMenu();
        // Returns false so the long press stays unconsumed after the image check.
        return false;
      }
    });
    webBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  /**
   * Set when the error page appears and cleared by the retry click. It gates showNormalPage in
   * onPageFinished and the main-frame error path.
   */
  private boolean errorShown = false;

  /**
   * The retry listener clears the flag and shows loading before reloading the activity url, so the
   * next onPageFinished can switch back to the normal page.
   */
  private void showNetErrorWithRetry() {
    errorShown = true;
    showNetErrPage(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        errorShown = false;
        showLoadingPage();
        loadUrl(url);
      }
    });
  }

  private void showImageMenu() {
    final WebView.HitTestResult result = webBinding.webView.getHitTestResult();
    // Only image and image-link hits open the menu. Other hits return without touching
    // imageHitResult or the dialog.
    if (result.getType() != WebView.HitTestResult.IMAGE_TYPE
        && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
      return;
    }
    imageHitResult = result;
    // Built once and reused for later long presses.
    if (imageMenuDialog == null) {
      BottomDialog builder = new BottomDialog(getActivity());
      List<String> data = new ArrayList<>();
      data.add("保存图片");
      imageMenuDialog = builder.setItems(data) //
          .setItemClickListener(new BottomDialog.OnItemClickListener2() {
            @Override
            public void onItemClick(String msg) {
              // Maps the chosen label to an index. A label with no case keeps -1 and passes
              // through both switches without action.
              int position = -1;
              switch (msg) {
                case "保存图片":
                  position = 0;
                  break;
              }
              switch (position) {
                case 0:
                  ToastUtil.showTextToast(getActivity(), "正在保存图片...");
                  // Target file is the external cache path plus 'img' and the current
                  // milliseconds, e.g. img12345, so each save gets a new name.
                  final String path = AppConstants.APP_EXTERNAL_CACHE_PATH
                      + File.separator + "img" + System.currentTimeMillis();
                  ImageDownloader.download(imageHitResult.getExtra().toString(), path, //
                      new ImageDownloader.DownloadListener() {
                        @Override
                        public void onCompleted(boolean success) {
                          if (success) {
                            // The last path segment becomes the gallery title. When success is
                            // false nothing follows, so the earlier toast is the only feedback.
                            String[] split = path.split("/");
                            String fileName = split[split.length - 1];
                            try {
                              MediaStore.Images.Media.insertImage(//
                                  getActivity().getContentResolver(), path, fileName, null);
                            } catch (FileNotFoundException e) {
                              e.printStackTrace();
                            }
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, //
                                Uri.parse("file://" + path)));
                            ToastUtil.showTextToast(getActivity(), "图片保存完成，您可以在图库或者相册中找到这张图片");
                          }
                        }
                      });
              }
            }
          }) //
          .createDialog();
    }
    imageMenuDialog.show();

  }

  /**
   * Titles in the order received. The last entry is the current header, and back navigation
   * removes it while always keeping at least one.
   */
  List<String> titleHistory = new ArrayList<>();

  @Override
  protected void exitActivity() {

    if (webBinding.webView.canGoBack()) {
      webBinding.webView.goBack();
      // With one title or none, the header is left unchanged and the list is not emptied.
      if (titleHistory.size() > 1) {
        titleHistory.remove(titleHistory.size() - 1);
        setHeaderTitle(titleHistory.get(titleHistory.size() - 1));
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {

    if (webBinding.webView.canGoBack()) {
      webBinding.webView.goBack();
      if (titleHistory.size() > 1) {
        titleHistory.remove(titleHistory.size() - 1);
        setHeaderTitle(titleHistory.get(titleHistory.size() - 1));
      }
    } else {
      super.onBackPressed();
    }
  }


  /**
   * Empty override. The header is driven by setHeaderTitle from received page titles instead.
   */
  @Override
  public void setTitle(String title) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results go only to the presenter; super.onActivityResult is not called.
    getPresenter().onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Page JavaScript calls these methods on a WebView background thread, not on the UI thread.
   */
  private class NativeBridge {

    @JavascriptInterface
    public void launchEvaluation() {
      Logger2.logInfoWithTag(TAG2, "Launch Evaluation");
      try {
        // Opens the store listing through a market uri built from the package name. Any failure,
        // such as no app handling the intent, is logged and shown as a toast.
        Uri uri = Uri.parse("market://details?id="
            + KcApplication.instance.getAppContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
        Logger2.logInfoWithTag(TAG2, "NO STORE " + e.getMessage());
        ToastUtil.showTextToast(WebViewActivity.this, "您未安装应用商店");
      }
    }

    @JavascriptInterface
    public void logOff() {
      // Logs out, closes this page and opens MainActivity.
      LoginModel.getInstance().logout();
      finish();
      startActivity(new Intent(WebViewActivity.this, MainActivity.class));
    }

    @JavascriptInterface
    public void getData(String data) {
      // The raw string from the page is passed to the presenter unparsed.
      getPresenter().handleJsData(data);
    }
  }
}
