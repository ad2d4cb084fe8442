/*
 * Declares typed handles to the views of the edit_contract_activity layout and the bindable
 * ContractViewModel slot they show. It also gives static entry points that either inflate that
 * layout or attach to a view already inflated from it. Every inflate and bind overload passes the
 * same layout id to DataBindingUtil or ViewDataBinding.bind and casts the result to this type.
 * Overloads without a DataBindingComponent use the default one. The concrete subclass supplies
 * setContractViewModel and fills the view fields through the protected constructor.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.vipClass.vm.ContractViewModel;

public abstract class ContractActivityBinding extends ViewDataBinding {

    /**
     * Read through getContractViewModel. The subclass setter is what marks the binding dirty and
     * requests a rebind, so assigning this field directly would not refresh any view.
     */
    @Bindable
    protected ContractViewModel mContractViewModel;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText idCardEdit;
    @NonNull
    public final EditText emergencyContactEdit;
    @NonNull
    public final EditText realNameEdit;
    @NonNull
    public final ImageView hintImage;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView idCardLabel;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its tracking of observable
     * fields. The subclass passes 2. The view arguments land in the public fields in parameter
     * order, so callers must keep that order.
     */
    protected ContractActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView submitButton, ConstraintLayout contentLayout, EditText idCardEdit, EditText emergencyContactEdit
            , EditText realNameEdit, ImageView hintImage, TextView hintView, TextView idCardLabel, TextView nameLabel
            , TextView phoneLabel, TextView titleView, View divider1, View divider2, View divider3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.idCardEdit = idCardEdit;
        this.emergencyContactEdit = emergencyContactEdit;
        this.realNameEdit = realNameEdit;
        this.hintImage = hintImage;
        this.hintView = hintView;
        this.idCardLabel = idCardLabel;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.titleView = titleView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    /**
     * Returns the last model set, or null before any call to setContractViewModel.
     */
    @Nullable
    public ContractViewModel getContractViewModel() {
        return mContractViewModel;
    }

    /**
     * Null is accepted. On the next pass it disables the submit button, empties the three edit
     * fields and leaves ID card and name enabled.
     */
    public abstract void setContractViewModel(@Nullable ContractViewModel contractViewModel);

    /**
     * Uses the default component. When attachToRoot is true the inflated tree is added to root, as
     * with LayoutInflater.
     */
    @NonNull
    public static ContractActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ContractActivityBinding) DataBindingUtil.<ContractActivityBinding>inflate(inflater, R.layout.edit_contract_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ContractActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ContractActivityBinding) DataBindingUtil.<ContractActivityBinding>inflate(inflater, R.layout.edit_contract_activity, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from edit_contract_activity instead of inflating a new one.
     */
    public static ContractActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContractActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ContractActivityBinding) bind(bindingComponent, view, R.layout.edit_contract_activity);
    }

}
