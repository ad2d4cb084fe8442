/*
 * Binds the layout_detail_comment_dialog layout, which holds a comment edit field, a submit text
 * view and a cancel text view. Both inflate pairs and both bind methods pass the same layout id to
 * the data binding library. The two-argument forms fall back to
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class LayoutDetailCommentDialogBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final EditText myCommentEdit;
    @NonNull
    public final TextView myCommentSubmit;
    
    /**
     * The views arrive already resolved from the tree, in the order cancel, edit, submit. Each is
     * kept in a final field.
     */
    protected LayoutDetailCommentDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelButton, EditText myCommentEdit, TextView myCommentSubmit
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.myCommentEdit = myCommentEdit;
        this.myCommentSubmit = myCommentSubmit;
    }
    @NonNull
    public static LayoutDetailCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The type argument lets DataBindingUtil return this type without a cast here. The library
     * creates the concrete binding for the layout id. With attachToRoot true and a non-null root,
     * the tree is added to root.
     */
    @NonNull
    public static LayoutDetailCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDetailCommentDialogBinding>inflate(inflater, R.layout.layout_detail_comment_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDetailCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent and attachToRoot false, so the caller decides where the
     * root view goes.
     */
    @NonNull
    public static LayoutDetailCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutDetailCommentDialogBinding>inflate(inflater, R.layout.layout_detail_comment_dialog, null, false, bindingComponent);
    }
    public static LayoutDetailCommentDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from layout_detail_comment_dialog for the lookup and the
     * cast to produce this type.
     */
    public static LayoutDetailCommentDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDetailCommentDialogBinding)bind(bindingComponent, view, R.layout.layout_detail_comment_dialog);
    }
}
