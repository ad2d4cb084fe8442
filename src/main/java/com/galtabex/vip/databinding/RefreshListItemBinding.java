/*
 * Declares the typed handle for the refresh-list item layout, which has one text view and one
 * String variable. The inflate and bind overloads resolve to that layout and cast to this type. A
 * subclass implements setText to decide how the string reaches itemText.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class RefreshListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  /**
   * Observable text returned by getText and written by the subclass setter.
   */
  @Bindable
  protected String mText;

  protected RefreshListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static RefreshListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefreshListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RefreshListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_refresh_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RefreshListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefreshListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the view is created detached, without parent layout params.
    return (RefreshListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_refresh_list_item, null, false, bindingComponent);
  }

  public static RefreshListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RefreshListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view's layout is the refresh-list item layout bound to this
    // type.
    return (RefreshListItemBinding)bind(bindingComponent, view, R.layout.activity_refresh_list_item);
  }
}
