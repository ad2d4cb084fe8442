/*
 * Gives typed access to the one confirm text view of dialog_student_card_create_layout, which has
 * no bound variables. inflate and bind hand the layout id to DataBindingUtil and return the
 * concrete subclass, whose constructor supplies the view. The field never changes after
 * construction.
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
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class DialogStudentCardCreateLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView confirmButton;
    
    /**
     * localFieldCount counts the observable fields being watched; the view is stored as given.
     */
    protected DialogStudentCardCreateLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView confirmButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
    }
    @NonNull
    public static DialogStudentCardCreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.dialog_student_card_create_layout under root, attaching only when
     * attachToRoot is true. A null bindingComponent goes to DataBindingUtil as is.
     */
    @NonNull
    public static DialogStudentCardCreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogStudentCardCreateLayoutBinding>inflate(inflater, R.layout.dialog_student_card_create_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogStudentCardCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the result comes back detached and the caller must add
     * it.
     */
    @NonNull
    public static DialogStudentCardCreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogStudentCardCreateLayoutBinding>inflate(inflater, R.layout.dialog_student_card_create_layout, null, false, bindingComponent);
    }
    public static DialogStudentCardCreateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Must be called on this layout's root view, because the cast relies on it.
     */
    public static DialogStudentCardCreateLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DialogStudentCardCreateLayoutBinding)bind(bindingComponent, view, R.layout.dialog_student_card_create_layout);
    }
}
