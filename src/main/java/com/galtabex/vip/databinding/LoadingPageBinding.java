/*
 * Declares the typed handle for the loading-page layout, exposing the rotating image, its
 * containing frame and the current lesson item. Every inflate and bind overload resolves to the
 * loading-page layout and casts to this type. A subclass fills the view fields and implements
 * setLessonItem to drive the page from the item.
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
import android.widget.FrameLayout;

import com.galtabex.library.widget.RotateImage;
import com.galtabex.vip.R;
import com.galtabex.vip.lesson.lessondetail.flag.Flag;

public abstract class LoadingPageBinding extends ViewDataBinding {
  @NonNull
  public final RotateImage loadingImage;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Kept here so getLessonItem can return it; the subclass setter stores it and schedules a
   * rebind.
   */
  @Bindable
  protected Flag mLessonItem;

  protected LoadingPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RotateImage loadingImage, FrameLayout loadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImage = loadingImage;
    this.loadingContainer = loadingContainer;
  }

  public abstract void setLessonItem(@Nullable Flag lessonItem);

  @Nullable
  public Flag getLessonItem() {
    return mLessonItem;
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoadingPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_view_loading_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the view is created detached, without parent layout params.
    return (LoadingPageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_view_loading_page, null, false, bindingComponent);
  }

  public static LoadingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view's layout is the loading-page layout bound to this type.
    return (LoadingPageBinding)bind(bindingComponent, view, R.layout.layout_view_loading_page);
  }
}
