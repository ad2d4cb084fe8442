/*
 * Gives typed access to the single TextView of the layout_toast_warning layout. Every inflate and
 * bind overload ends in DataBindingUtil or the inherited bind with that layout id. Overloads
 * without a DataBindingComponent argument pass the default component. Results are cast from
 * ViewDataBinding to this type, so the layout must resolve to a ToastWarningBinding.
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

import com.galtabex.vip.R;

public abstract class ToastWarningBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  /**
   * Only the text view is tracked, and _localFieldCount goes straight to the base class.
   */
  protected ToastWarningBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies the layout params. attachToRoot decides whether the inflated tree is also
    // added to root.
    return (ToastWarningBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toast_warning, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent, so the caller decides where the root view goes.
    return (ToastWarningBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toast_warning, null, false, bindingComponent);
  }

  public static ToastWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ToastWarningBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of layout_toast_warning for the cast to this type to hold.
    return (ToastWarningBinding)bind(bindingComponent, view, R.layout.layout_toast_warning);
  }
}
