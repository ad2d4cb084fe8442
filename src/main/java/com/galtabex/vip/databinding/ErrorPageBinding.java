/*
 * Declares the typed handle for the error-page layout, exposing its message and action text views
 * and the current lesson item. The static inflate and bind overloads all resolve to the error-page
 * layout and cast the result to this type. A subclass supplies setLessonItem to decide how the
 * item affects the page.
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
import com.galtabex.vip.lesson.lessondetail.flag.Flag;

public abstract class ErrorPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView actionButton;

  /**
   * Kept here so getLessonItem can return it; the subclass setter stores it and schedules a
   * rebind.
   */
  @Bindable
  protected Flag mLessonItem;

  protected ErrorPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView errorMessage, TextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.actionButton = actionButton;
  }

  public abstract void setLessonItem(@Nullable Flag lessonItem);

  @Nullable
  public Flag getLessonItem() {
    return mLessonItem;
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ErrorPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_view_error_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the view is created detached, without parent layout params.
    return (ErrorPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_view_error_page, null, false, bindingComponent);
  }

  public static ErrorPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ErrorPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view's layout is the error-page layout bound to this type.
    return (ErrorPageBinding)bind(bindingComponent, view, R.layout.layout_view_error_page);
  }
}
