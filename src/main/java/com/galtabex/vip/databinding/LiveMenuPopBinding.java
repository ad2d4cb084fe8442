/*
 * Binds the layout_live_menu_pop layout, with three text views and one boolean variable, visible.
 * The abstract setVisible is left to a subclass, which stores mVisible and drives the view
 * updates. getVisible reads back the last stored value. The static inflate and bind methods route
 * through DataBindingUtil with layout_live_menu_pop.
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

public abstract class LiveMenuPopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView playerFeedback;

  @NonNull
  public final android.widget.TextView playerRefresh;

  /**
   * Holds the last value given to setVisible. It is false until set.
   */
  protected boolean mVisible;

  protected LiveMenuPopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      android.widget.TextView label,
      android.widget.TextView playerFeedback,
      android.widget.TextView playerRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.playerFeedback = playerFeedback;
    this.playerRefresh = playerRefresh;
  }

  /**
   * Subclasses must store the value in mVisible and schedule a rebind for the change to reach the
   * views.
   */
  public abstract void setVisible(boolean Visible);

  /**
   * Returns the stored flag only. It does not read back any view's actual visibility.
   */
  public boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fetches a ViewDataBinding and casts it to this type. A mismatch throws ClassCastException.
   * With attachToRoot true and a non-null root, the tree is added to root.
   */
  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LiveMenuPopBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_live_menu_pop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the root view comes back unattached.
   */
  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LiveMenuPopBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_live_menu_pop, null, false, bindingComponent);
  }

  public static LiveMenuPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing view that was inflated from layout_live_menu_pop.
   */
  public static LiveMenuPopBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LiveMenuPopBinding)bind(bindingComponent, view, R.layout.layout_live_menu_pop);
  }
}
