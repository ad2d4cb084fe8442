/*
 * Declares the typed handle for the empty-page layout: it holds the views found in that layout,
 * including the nested common-title binding, and the current lesson item. It also offers static
 * inflate and bind entry points. Every inflate overload ends in DataBindingUtil.inflate with the
 * empty-page layout, and every bind overload ends in ViewDataBinding.bind, so callers get a
 * concrete subclass that fills these fields in its constructor. How the lesson item drives the
 * views is left to that subclass's setLessonItem.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.lesson.lessondetail.flag.Flag;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class EmptyPageBinding extends ViewDataBinding {
  @NonNull
  public final VipPageCommonTitleBinding includedTitle;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  /**
   * Observable lesson item returned by getLessonItem; the subclass setter stores it and schedules
   * a rebind.
   */
  @Bindable
  protected Flag mLessonItem;

  protected EmptyPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      VipPageCommonTitleBinding includedTitle, ImageView emptyIcon, TextView emptyTitle,
      TextView emptyMessage, PtrClassicFrameLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitle = includedTitle;
    // Registers the included title as a child binding, so its rebinds are driven through this
    // binding rather than on their own.
    setContainedBinding(this.includedTitle);
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setLessonItem(@Nullable Flag lessonItem);

  @Nullable
  public Flag getLessonItem() {
    return mLessonItem;
  }

  @NonNull
  public static EmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (EmptyPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_view_empty_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the inflated view is created detached and takes no layout
    // params from a parent.
    return (EmptyPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_view_empty_page, null, false, bindingComponent);
  }

  public static EmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EmptyPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view's layout is the empty-page layout bound to this type.
    return (EmptyPageBinding)bind(bindingComponent, view, R.layout.layout_view_empty_page);
  }
}
