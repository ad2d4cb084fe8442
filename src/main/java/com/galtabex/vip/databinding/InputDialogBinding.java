/*
 * Binds the layout_input_dialog layout, exposing a title, an editable text field and two text
 * views used as buttons. Each inflate and bind method resolves to the same layout id through
 * DataBindingUtil. The overloads without a component use the library's default component.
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

public abstract class InputDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnSend;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Stores the four views in final fields. Their references stay fixed for the life of the
   * binding, and ViewDataBinding keeps the root and component.
   */
  protected InputDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      android.widget.TextView btnCancel,
      android.widget.TextView btnSend,
      android.widget.EditText editText,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.editText = editText;
    this.title = title;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the library for a plain ViewDataBinding and then casts it. If the binding made for this
   * layout is of another type, the cast throws ClassCastException.
   */
  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (InputDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_input_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the library with a null parent and attachToRoot set to false, so the returned root view
   * is not attached to anything yet.
   */
  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (InputDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_input_dialog, null, false, bindingComponent);
  }

  public static InputDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an existing view inflated from layout_input_dialog and returns its binding, cast to this
   * class.
   */
  public static InputDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (InputDialogBinding)bind(bindingComponent, view, R.layout.layout_input_dialog);
  }
}
