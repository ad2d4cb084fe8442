/*
 * Exposes the tab strip, divider line and pager of the acty_abs_tab_list layout as typed fields.
 * Its static factories either inflate that layout or wrap a view that is already inflated. The
 * overloads without a DataBindingComponent pass DataBindingUtil's default component to the ones
 * that take one. Those overloads cast the result of DataBindingUtil or ViewDataBinding.bind to
 * this type, and subclasses supply the resolved child views through the constructor.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.vip.R;

public abstract class AbsTabListBinding extends ViewDataBinding {
  @NonNull public final TabLayout tabLayout;
  @NonNull public final View viewDividerLine;
  @NonNull public final ViewPager viewPager;

  /**
   * Each field is final and set once here from the views a subclass has already looked up;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected AbsTabListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, View viewDividerLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewDividerLine = viewDividerLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AbsTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbsTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because DataBindingUtil picks the binding class from the layout id, and
    // for this layout that class extends this type.
    return (AbsTabListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_abs_tab_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AbsTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbsTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false inflates the view detached, so it gets no parent layout
    // params until it is added somewhere.
    return (AbsTabListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_abs_tab_list, null, false, bindingComponent);
  }

  public static AbsTabListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AbsTabListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated acty_abs_tab_list, since the lookup goes by this layout
    // id.
    return (AbsTabListBinding)bind(bindingComponent, view, R.layout.acty_abs_tab_list);
  }
}
