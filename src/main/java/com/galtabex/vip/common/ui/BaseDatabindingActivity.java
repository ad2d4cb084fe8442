/*
 * Base activity that wraps every page in a shared action-bar layout. It inflates the subclass's
 * content layout from a PageFactory into the container, binds a TitleInfo model to the title bar,
 * and binds a Flag that switches between loading, empty, network-error and normal views. It also
 * logs lifecycle steps and registers itself with the application's activity list. On the first
 * resume in the process it restores the lesson download queue. It blocks key and back handling
 * after state is saved, and forwards analytics events and loading dialogs to helpers.
 */
package com.galtabex.vip.common.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldavio.supermvp.android.databinding.activity.DataBindingActivity;
import com.galtabex.library.file.Logger2;
import com.galtabex.library.widget.KcProgressDialog;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.BaseActivityPresenter;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.list.ui.ListHeaderAnimator;
import com.galtabex.vip.databinding.BaseActionbarActivityBinding;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.download.LessonDownloadController;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.lesson.lessondetail.flag.Flag;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseDatabindingActivity<P extends BaseActivityPresenter>
    extends DataBindingActivity<P>
    implements AnalyticsEvents, ListHeaderAnimator, PageView<P> {

  private static final String TAG = "BaseActivity";

  /**
   * Static, so it is shared by every subclass and true only until the first resume of any of them
   * in this process.
   */
  private static boolean isFirstResume = true;

  private final LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
  private String className = getClass().getSimpleName();

  /**
   * True between onStop or onSaveInstanceState and the next onCreate, onStart or onResume; while
   * set, onKeyDown consumes keys and onBackPressed does nothing.
   */
  private boolean isStateSaved;
  private KcProgressDialog progressDialog;
  /**
   * Initialised here so setters work before binding; finishCreateDataBinding replaces it with
   * createTitleInfo(), which returns this same object unless overridden.
   */
  protected TitleInfo titleInfo = new TitleInfo();

  private BaseActionbarActivityBinding binding;

  protected abstract PageFactory<P> createPageFactory();

  /**
   * Set by createPresenter and read in finishCreateDataBinding, so createPresenter must have run
   * before binding finishes.
   */
  private PageFactory<P> pageFactory;

  // 页面状态：0 加载中，1 空页面，2 网络错误，3 正常内容
  private Flag pageState = new Flag(3);

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger2.logDisabled(TAG + className, "onCreate... : savedInstanceState" + (savedInstanceState != null ? savedInstanceState.toString() : ""));
    KcApplication.instance.pushActivity(this);
    isStateSaved = false;
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    Logger2.logDisabled(TAG + className, "onRestart...");
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger2.logDisabled(TAG + className, "onStart...");
    isStateSaved = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger2.logDisabled(TAG + className, "onResume...");
    if (isFirstResume) {
      isFirstResume = false;
      //进入app第一个Activity时 恢复在下载队列
      if (LoginModel.getInstance().hasLogin() && KcApplication.initialized) {
        DownloadManager.LessonDownloadHolder.getInstance();
        LessonDownloadController.getInstance().reload();
      }
    }
    isStateSaved = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger2.logDisabled(TAG + className, "onPause...");
  }

  @Override
  public void onStop() {
    super.onStop();
    Logger2.logDisabled(TAG + className, "onStop...");
    isStateSaved = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    KcApplication.instance.removeActivity(this);
    Logger2.logDisabled(TAG + className, "onDestroy...");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Logger2.logDisabled(TAG + className, "onSaveInstanceState... : outState" + (outState != null ? outState.toString() : ""));
    // API level 11 is Honeycomb; on older platforms only onStop marks the state as saved.
    if (Build.VERSION.SDK_INT >= 11) {
      isStateSaved = true;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (!isStateSaved) {
      return super.onKeyDown(keyCode, event);
    } else {
      // Returning true reports the key as handled, so the framework does nothing with it after the
      // state is saved.
      return true;
    }
  }

  @Override
  public void onBackPressed() {
    if (!isStateSaved) {
      super.onBackPressed();
    }
  }

  @Override
  public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
    titleInfo = createTitleInfo();
    this.binding = (BaseActionbarActivityBinding) binding;
    this.binding.setTitleInfo(titleInfo);
    // The back button asks the presenter first and calls exitActivity only when isBackIntercepted
    // is false; subclasses can override exitActivity to change what leaving does.
    this.binding.statusBinding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!BaseDatabindingActivity.this.getPresenter().isBackIntercepted()) {
          exitActivity();
        }
      }
    });
    this.binding.statusBinding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The share, right-text and right-icon views all call titleInfo's left listener, the slot that
    // both setLeftTextButton and setRightIconButton write.
    this.binding.statusBinding.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        titleInfo.getLeftClickListener().onClick(v);
      }
    });
    this.binding.statusBinding.rightTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        titleInfo.getLeftClickListener().onClick(v);
      }
    });
    this.binding.statusBinding.rightIconView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        titleInfo.getLeftClickListener().onClick(v);
      }
    });
    // The page starts in the normal state before content is added. The content layout is inflated
    // without a parent and appended to the container before the factory receives its binding.
    pageState.setState(3);
    this.binding.setPresenter(pageState);
    ViewDataBinding contentLayout = DataBindingUtil.inflate(LayoutInflater.from(this), pageFactory.getContentLayout(), null, false);
    this.binding.container.addView(contentLayout.getRoot());
    pageFactory.finishCreateDataBinding(contentLayout, savedInstanceState);
  }

  @Override
  public void showHeaderSlowly() {
    //设置scrollview 滚动的状态栏
    binding.statusBinding.titleView.setVisibility(View.VISIBLE);
  }

  public void setShareBtnVisiable(boolean visiable) {
    // The title setters mutate titleInfo and then pass it to setTitleInfo again, which is how
    // changes reach the bound title bar.
    if (titleInfo != null) {
      titleInfo.setShareVisible(visiable);
      this.binding.setTitleInfo(titleInfo);
    }

  }

  @Override
  public void dismissHeaderSlowly() {
    //设置scrollview 滚动的状态栏
    binding.statusBinding.titleView.setVisibility(View.GONE);
  }

  public void setActionBarRightText(@StringRes int resId) {
    binding.statusBinding.rightTextView.setText(resId);
  }

  protected void exitActivity() {
    finish();
  }

  @Override
  public P createPresenter() {
    // The factory is created here, once per presenter creation, and supplies both the presenter
    // and later the content layout.
    pageFactory = createPageFactory();
    return pageFactory.createPresenter();
  }

  public TitleInfo createTitleInfo() {
    return titleInfo;
  }


  public void setHeaderTitle(String title) {
    if (titleInfo != null) {
      titleInfo.setTitle(title);
      this.binding.setTitleInfo(titleInfo);
    }
  }

  public BaseActionbarActivityBinding getDataBinding() {
    return binding;
  }

  public TextView getHeaderTitleView() {
    return binding.statusBinding.titleView;
  }

  public void removeTitleLayout() {
    titleInfo.setTopMargin(View.GONE);
    this.binding.setTitleInfo(titleInfo);
  }

  public void showTitleLayout() {
    titleInfo.setTopMargin(View.VISIBLE);
    this.binding.setTitleInfo(titleInfo);
  }

  /**
   * Returns the outer action-bar layout; the page's own layout comes from
   * pageFactory.getContentLayout.
   */
  @Override
  public int getContentLayout() {
    return R.layout.layout_base_actionbar_activity;
  }

  @Override
  public void showLoadingDialog() {
    loadingDialog.showLoading(this);
  }

  @Override
  public void showLoadingDialog(@StringRes int content) {
    loadingDialog.showLoading(this, content);
  }

  @Override
  public void dismissLoadingDialog() {
    loadingDialog.dismissLoading();
  }

  @Override
  public void showLoadingPage() {
    pageState.setState(0);
    binding.setPresenter(pageState);
    // Only the loading state starts the rotating image; every other state setter stops it.
    this.binding.contentBinding.loadingImage.startRotating();
  }

  @Override
  public void showNetErrPage(final View.OnClickListener listener) {
    pageState.setState(2);
    binding.setPresenter(pageState);
    // The retry listener is wrapped so the action button forwards its clicks to the caller's
    // listener.
    this.binding.actionBarBinding.actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClick(v);
      }
    });
    this.binding.contentBinding.loadingImage.stopRotating();
  }

  @Override
  public void showNormalPage() {
    pageState.setState(3);
    binding.setPresenter(pageState);
    this.binding.contentBinding.loadingImage.stopRotating();
  }

  @Override
  public void showEmptyPage() {
    pageState.setState(1);
    binding.setPresenter(pageState);
    this.binding.contentBinding.loadingImage.stopRotating();
  }

  @Override
  public void showEmptyPage(int emptyIconRes, String title, String subTitle) {
    pageState.setState(1);
    // Unlike the no-argument form, this fills the Flag's empty message with an image flag, an icon
    // and two lines of text before rebinding.
    pageState.getEmptyMsg().emptyImg = true;
    pageState.getEmptyMsg().imgResId = emptyIconRes;
    pageState.getEmptyMsg().textUp = title;
    pageState.getEmptyMsg().textDown = subTitle;
    binding.setPresenter(pageState);
    this.binding.contentBinding.loadingImage.stopRotating();
  }

  /**
   * 获取当前页面状态
   */
  public Flag getPageState() {
    // Reads the Flag back from the binding, so it returns null until finishCreateDataBinding has
    // bound the layout.
    if (binding != null) {
      return binding.getPresenter();
    }
    return null;
  }

  /**
   * 字体大小永远不变
   *
   * @return resouce
   */
  @Override
  public Resources getResources() {
    Resources res = super.getResources();
    // A new Configuration set to defaults is applied on every call, so values such as a user font
    // scale are replaced by the defaults before the resources are returned.
    Configuration cfg = new Configuration();
    cfg.setToDefaults();
    res.updateConfiguration(cfg, res.getDisplayMetrics());
    return res;
  }

  public void onEvent(String key) {
    MobclickAgent.onEvent(KcApplication.instance.getAppContext(), key);
  }

  public void onEvent(String key, String map) {
    MobclickAgent.onEvent(KcApplication.instance.getAppContext(), key, map);
  }

  /**
   * Mutable model for the title bar; the layout sees changes only after it is passed to
   * binding.setTitleInfo again. Defaults: right icon, text and share button hidden, black title
   * and icons on white, title not centred.
   */
  public static class TitleInfo {
    private String title;
    private int backIconRes = R.drawable.ic_public_back;
    private int backgroundColor = R.color.white;
    private boolean rightVisible = false;
    private int rightIcon = R.drawable.img_lesson_title_download;
    private boolean textVisible = false;
    private CharSequence titleText = "注册";
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private boolean shareVisible = false;
    private int shareIcon = R.drawable.btn_navigation_bar_share;
    private int topMargin = 0;
    private boolean headerVisible = false;
    private int titleColor = R.color.black;
    private int iconColor = R.color.black;
    private boolean titleCentered = false;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getBackIconRes() {
      return backIconRes;
    }

    public void setBackIconRes(int backIconRes) {
      this.backIconRes = backIconRes;
    }

    public int getBackgroundColor() {
      return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
    }


    public boolean isShareVisible() {
      return shareVisible;
    }

    public void setShareVisible(boolean shareVisible) {
      this.shareVisible = shareVisible;
    }

    /**
     * Stores the listener in leftClickListener, the same slot setLeftTextButton writes, and that
     * is the listener the right icon view invokes.
     */
    public void setRightIconButton(boolean enable, int icon, View.OnClickListener listener) {
      this.rightVisible = enable;
      this.rightIcon = icon;
      this.leftClickListener = listener;
    }

    public int getShareIcon() {
      return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
      this.shareIcon = shareIcon;
    }

    public boolean isRightVisible() {
      return rightVisible;
    }

    public int getRightIcon() {
      return rightIcon;
    }

    public View.OnClickListener getRightClickListener() {
      return rightClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
      this.rightClickListener = rightClickListener;
    }

    public void setLeftTextButton(boolean enable, CharSequence title, View.OnClickListener listener) {
      this.textVisible = enable;
      this.titleText = title;
      this.leftClickListener = listener;
    }

    public void setTextVisible(boolean textVisible) {
      this.textVisible = textVisible;
    }

    public void setTitleText(CharSequence titleText) {
      this.titleText = titleText;
    }

    public CharSequence getTitleText() {
      return titleText;
    }

    public boolean isTextVisible() {
      return textVisible;
    }

    public View.OnClickListener getLeftClickListener() {
      return leftClickListener;
    }

    public int getTopMargin() {
      return topMargin;
    }

    public void setTopMargin(int topMargin) {
      // removeTitleLayout and showTitleLayout store View.GONE or View.VISIBLE here rather than a
      // size.
      this.topMargin = topMargin;
    }

    public boolean isHeaderVisible() {
      return headerVisible;
    }

    public void setHeaderVisible(boolean headerVisible) {
      this.headerVisible = headerVisible;
    }

    public int getTitleColor() {
      return titleColor;
    }

    public void setTitleColor(int titleColor) {
      this.titleColor = titleColor;
    }

    public void setIconColor(int color) {
      iconColor = color;
    }

    public int getIconColor() {
      return iconColor;
    }

    public boolean isTitleCentered() {
      return titleCentered;
    }

    public void setTitleCentered(boolean titleCentered) {
      this.titleCentered = titleCentered;
    }
  }
  /**
   * Subclasses supply this through createPageFactory. createPresenter is called from this
   * activity's createPresenter, and getContentLayout then finishCreateDataBinding are called, in
   * that order, while the outer binding is finished.
   */
  public interface PageFactory<P>{
    P createPresenter();
    /**
     * @return 内容布局id
     */
    int getContentLayout();

    void finishCreateDataBinding(ViewDataBinding contentLayout, Bundle savedInstanceState);
  }
}
