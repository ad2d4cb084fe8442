/*
 * Abstract binding for the layout_discuss_item layout that exposes a role ImageView and content,
 * nickname and time TextViews as public fields. The inflate overloads inflate that layout through
 * DataBindingUtil and cast the result, taking DataBindingUtil's default component when none is
 * given. The static bind pair wrap a view already inflated from the layout.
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

public abstract class DiscussItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivRole;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The concrete subclass passes the four views it located. The three TextViews share a type, so
   * their order must match the parameter list.
   */
  protected DiscussItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      android.widget.ImageView ivRole,
      android.widget.TextView tvContent,
      android.widget.TextView tvNickname,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRole = ivRole;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The generic call returns ViewDataBinding, so a mismatch between layout and class fails at
    // this cast with a ClassCastException.
    return (DiscussItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_discuss_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and leaves the item unattached, so the caller places it.
    return (DiscussItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_discuss_item, null, false, bindingComponent);
  }

  public static DiscussItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DiscussItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The three-argument call resolves to the inherited bind of ViewDataBinding, not to the
    // two-argument overload above.
    return (DiscussItemBinding)bind(bindingComponent, view, R.layout.layout_discuss_item);
  }
}
