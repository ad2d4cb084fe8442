/*
 * Gives typed access to the views of dialog_common_confirm_layout and to two bound strings, title
 * and message. inflate and bind pass the layout id to DataBindingUtil, which returns the concrete
 * subclass. That subclass implements both setters and the code that copies the strings into the
 * views. The five view fields are fixed at construction; title and message change only through the
 * setters and are read back through the getters.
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
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class DialogCommonConfirmLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final View dividerLine;
    /**
     * Only setTitle in the subclass writes this, and it may be null. The subclass treats null and
     * empty alike when it chooses the view's visibility.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String message;
    
    /**
     * Arguments arrive in the order the subclass takes them from its bindings array. Four of them
     * are TextViews, so swapping two would still compile but put the wrong view behind a field.
     */
    protected DialogCommonConfirmLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelButton, TextView confirmButton, TextView titleView, TextView messageView
        , View dividerLine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
        this.dividerLine = dividerLine;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return title;
    }
    /**
     * Implementations mark the message dirty and schedule a rebind; the view changes later.
     */
    public abstract void setMessage(@Nullable String message);
    @Nullable
    public String getMessage() {
        return message;
    }
    @NonNull
    public static DialogCommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.dialog_common_confirm_layout under root, attaching only when attachToRoot
     * is true.
     */
    @NonNull
    public static DialogCommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogCommonConfirmLayoutBinding>inflate(inflater, R.layout.dialog_common_confirm_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogCommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attach, so the caller must place the returned root view itself.
     */
    @NonNull
    public static DialogCommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogCommonConfirmLayoutBinding>inflate(inflater, R.layout.dialog_common_confirm_layout, null, false, bindingComponent);
    }
    public static DialogCommonConfirmLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Valid only on the root of this layout; the cast relies on DataBindingUtil picking the
     * matching binding class.
     */
    public static DialogCommonConfirmLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DialogCommonConfirmLayoutBinding)bind(bindingComponent, view, R.layout.dialog_common_confirm_layout);
    }
}
