/*
 * Base fragment that logs each lifecycle step, reports page visibility to Umeng analytics under
 * pageName, and forwards events and loading dialogs to shared helpers. It resolves getIntent from
 * the host activity. Visibility is reported from onResume and onPause through onUserVisibleHint,
 * which subclasses can also call themselves.
 */
package com.galtabex.vip.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.supermvp.android.databinding.fragment.DataBindingFragment;
import com.galtabex.common.network.NetworkCallback;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.presenter.BaseFragmentPresenter;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.constant.FragmentTags;
import com.galtabex.vip.common.constant.NetworkContract;
import com.galtabex.vip.common.constant.PreferenceKeys;
import com.galtabex.vip.common.constant.TypeConstants;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<P extends BaseFragmentPresenter> extends DataBindingFragment<P>
    implements NetworkCallback,
    FragmentTags,
    NetworkContract,
    TypeConstants,
    PreferenceKeys,
    AnalyticsEvents,
    FragmentPageView<P> {

  private static final String logTag = BaseFragment.class.getSimpleName() + "  ";
  private String simpleName = getClass().getSimpleName();

  protected String pageName;
  private final LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

  protected void finishHostActivity() {
    // The host is null when the fragment is not attached, in which case nothing is finished.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Logger2.logDisabled(logTag + simpleName, "onAttach...");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger2.logDisabled(logTag + simpleName, "onCreate...");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger2.logDisabled(logTag + simpleName,"onCreateView...");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public Intent getIntent() {
    // getActivity() is null when the fragment is detached, so this only works while attached.
    return getActivity().getIntent();
  }

  @Override
  protected void C_() {
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    Logger2.logDisabled(logTag + simpleName,"onActivityCreated...");
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onStart() {
    Logger2.logDisabled(logTag + simpleName,"onStart...");
    super.onStart();
  }

  public void onUserVisibleHint(boolean visible) {
    Logger2.logDisabled(logTag + simpleName,"onUserVisibleHint..." + visible);
    // Visible calls MobclickAgent.onResume and, when pageName is non-empty, onPageStart. Hidden
    // calls onPause and onPageEnd, so start and end are paired for the same pageName.
    if (visible) {
      //可见
      MobclickAgent.onResume(getContext());
      if (!TextUtils.isEmpty(pageName)) {
        MobclickAgent.onPageStart(pageName);
      }
    } else {
      MobclickAgent.onPause(getContext());
      if (!TextUtils.isEmpty(pageName)) {
        MobclickAgent.onPageEnd(pageName);
      }
    }
  }

  /**
   * Per instance and package-private, unlike the static flag in BaseDatabindingActivity.
   */
  boolean isFirstResume = true;

  @Override
  public void onResume() {
    Logger2.logDisabled(logTag + simpleName,"onResume...");
    // The first resume after creation reports nothing; every later resume reports visible.
    // Example: create, resume (silent), pause (hidden), resume (visible).
    if (isFirstResume) {
      isFirstResume = false;
    } else {
      onUserVisibleHint(true);
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    Logger2.logDisabled(logTag + simpleName,"onPause...");
    // Every pause reports hidden, with no first-time skip.
    onUserVisibleHint(false);
    super.onPause();
  }

  @Override
  public void onStop() {
    Logger2.logDisabled(logTag + simpleName,"onStop...");
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    Logger2.logDisabled(logTag + simpleName,"onDestroyView...");
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    Logger2.logDisabled(logTag + simpleName,"onDestroy...");
    super.onDestroy();
  }

  public void onEvent(String eventId) {
    MobclickAgent.onEvent(KcApplication.instance.getAppContext(), eventId);
  }

  public void onEvent(String eventId, String tag) {
    MobclickAgent.onEvent(KcApplication.instance.getAppContext(), eventId, tag);
  }

  /**
   * Dialogs go through one LoadingDialogHelper per fragment, created with the fragment, so show
   * and dismiss act on the same helper.
   */
  @Override
  public void showLoadingDialog() {
    loadingDialog.showLoading(getContext());
  }

  @Override
  public void showLoadingDialog(int content) {
    loadingDialog.showLoading(getContext(), content);
  }

  @Override
  public void dismissLoadingDialog() {
    loadingDialog.dismissLoading();
  }

  /**
   * Not an override of a framework method; it returns false unless a subclass overrides it.
   */
  public boolean onBackPressed() {
    return false;
  }
}
