/*
 * Typed binding for the activity_webview layout, whose one exposed view is a WebView. The static
 * inflate and bind overloads either inflate that layout or wrap an existing root, and the
 * overloads without a component use DataBindingUtil's default component. Results from
 * DataBindingUtil and ViewDataBinding.bind are cast to this type.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galtabex.vip.R;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull public final WebView webView;

  /**
   * webView is final and set once from the view a subclass has resolved.
   */
  protected WebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing a subclass of this type for the activity_webview
    // layout.
    return (WebViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false inflates the view detached, without parent layout
    // params.
    return (WebViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_webview, null, false, bindingComponent);
  }

  public static WebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WebViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated activity_webview layout, because the lookup goes by
    // that layout id.
    return (WebViewBinding)bind(bindingComponent, view, R.layout.activity_webview);
  }
}
