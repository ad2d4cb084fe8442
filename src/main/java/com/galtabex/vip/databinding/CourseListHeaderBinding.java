/*
 * Abstract binding for the layout_my_course_list_header layout, whose only exposed member is the
 * binding of an included common title layout. Its inflate overloads inflate that layout through
 * DataBindingUtil and cast the result, using DataBindingUtil's default component when none is
 * given. The static bind pair wrap an existing view from the same layout.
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

public abstract class CourseListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final com.galtabex.vip.databinding.VipPageCommonTitleBinding commonTitle;

  /**
   * The included title binding is created by the concrete subclass and passed in here.
   */
  protected CourseListHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      com.galtabex.vip.databinding.VipPageCommonTitleBinding commonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
  }

  @NonNull
  public static CourseListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate is typed as ViewDataBinding here, so a mismatch between layout and
    // class would surface at this cast as a ClassCastException.
    return (CourseListHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_my_course_list_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CourseListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (CourseListHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_my_course_list_header, null, false, bindingComponent);
  }

  public static CourseListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CourseListHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // With three arguments this call resolves to the inherited bind of ViewDataBinding, not to the
    // two-argument overload above, so it does not recurse.
    return (CourseListHeaderBinding)bind(bindingComponent, view, R.layout.layout_my_course_list_header);
  }
}
