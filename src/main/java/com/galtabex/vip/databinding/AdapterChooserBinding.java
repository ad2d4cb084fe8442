/*
 * Typed binding for view_adapter_chooser_layout. It exposes the AdapterChooserPanel as
 * chooserPanel and a chooserVisible variable whose setter is abstract, so a concrete subclass
 * decides how the value reaches the views. The inflate and bind overloads mirror each other,
 * filling in the default component and, for the shorter inflate forms, no parent and no attaching.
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

public abstract class AdapterChooserBinding extends ViewDataBinding {
  @NonNull
  public final com.galtabex.vip.common.ui.widget.AdapterChooserPanel chooserPanel;

  /**
   * Field read by getChooserVisible; it stays false until something assigns it.
   */
  protected boolean mChooserVisible;

  protected AdapterChooserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      com.galtabex.vip.common.ui.widget.AdapterChooserPanel chooserPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooserPanel = chooserPanel;
  }

  public abstract void setChooserVisible(boolean ChooserVisible);

  public boolean getChooserVisible() {
    return mChooserVisible;
  }

  @NonNull
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated as a general ViewDataBinding and then cast to this binding type.
    return (AdapterChooserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_adapter_chooser_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and not attached, so the caller adds the root view itself.
    return (AdapterChooserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_adapter_chooser_layout, null, false, bindingComponent);
  }

  public static AdapterChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterChooserBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout id, then casts the result to this type.
    return (AdapterChooserBinding)bind(bindingComponent, view, R.layout.view_adapter_chooser_layout);
  }
}
