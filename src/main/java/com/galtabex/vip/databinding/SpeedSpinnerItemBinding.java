/*
 * Binds the layout_speed_spinner_item layout, whose only exposed view is the speedName text view.
 * Its inflate and bind methods all pass that layout id to DataBindingUtil. The overloads without a
 * component argument use the library's default component.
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

public abstract class SpeedSpinnerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView speedName;

  /**
   * Stores the resolved TextView once, and the rest of the state goes to ViewDataBinding.
   */
  protected SpeedSpinnerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      android.widget.TextView speedName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedName = speedName;
  }

  @NonNull
  public static SpeedSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fetches a plain ViewDataBinding and casts it, so a mismatched binding type throws
   * ClassCastException. With attachToRoot true and a non-null root, the new tree is added to root.
   */
  @NonNull
  public static SpeedSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SpeedSpinnerItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_speed_spinner_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SpeedSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view comes back detached.
   */
  @NonNull
  public static SpeedSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SpeedSpinnerItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_speed_spinner_item, null, false, bindingComponent);
  }

  /**
   * Binds an existing item view using the default component.
   */
  public static SpeedSpinnerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding for the view through the layout id. The view must have been inflated from
   * layout_speed_spinner_item for the cast to hold.
   */
  public static SpeedSpinnerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SpeedSpinnerItemBinding)bind(bindingComponent, view, R.layout.layout_speed_spinner_item);
  }
}
