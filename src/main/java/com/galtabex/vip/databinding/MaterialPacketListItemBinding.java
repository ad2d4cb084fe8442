/*
 * Declares the typed handle for a material packet list item, exposing two images and two text
 * views. The layout has no variables, so there is no setter or getter beyond the views. The
 * inflate and bind overloads all resolve to the list-item layout and cast to this type, with a
 * subclass filling the view fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class MaterialPacketListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView introText;

  protected MaterialPacketListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView leftImage, ImageView rightImage, TextView titleText,
      TextView introText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.introText = introText;
  }

  @NonNull
  public static MaterialPacketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaterialPacketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // params.
    return (MaterialPacketListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.material_packet_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MaterialPacketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaterialPacketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the view is created detached, without parent layout params.
    return (MaterialPacketListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.material_packet_list_item, null, false, bindingComponent);
  }

  public static MaterialPacketListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MaterialPacketListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view's layout is the list-item layout bound to this type.
    return (MaterialPacketListItemBinding)bind(bindingComponent, view, R.layout.material_packet_list_item);
  }
}
