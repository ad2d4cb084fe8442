/*
 * Binds the layout_speed_list layout, exposing its ListView as speedList. The inflate and bind
 * methods all resolve to that layout id through DataBindingUtil. The short forms fill in the
 * default component.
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

public abstract class SpeedListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView speedList;

  /**
   * Stores the resolved ListView in a final field. The root and component go to ViewDataBinding.
   */
  protected SpeedListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      android.widget.ListView speedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedList = speedList;
  }

  @NonNull
  public static SpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets a ViewDataBinding from the library and casts it. A binding of another type for this
   * layout would throw ClassCastException. With attachToRoot true and a non-null root, the tree is
   * added to root.
   */
  @NonNull
  public static SpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SpeedListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_speed_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SpeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must attach the returned root view.
   */
  @NonNull
  public static SpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SpeedListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_speed_list, null, false, bindingComponent);
  }

  public static SpeedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for an existing view inflated from layout_speed_list, cast to this class.
   */
  public static SpeedListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SpeedListBinding)bind(bindingComponent, view, R.layout.layout_speed_list);
  }
}
