/*
 * Binds the registration layout, R.layout.register_activity, to typed references and a
 * RegisterViewModel variable. The references are three EditText fields, seven TextView fields and
 * one CheckBox. The static inflate and bind overloads all go through DataBindingUtil.inflate or
 * ViewDataBinding.bind with that layout id. When no DataBindingComponent is passed, they use the
 * default one. The concrete subclass resolves the views, passes them to the protected constructor
 * in a fixed order, and implements setViewModel. getViewModel returns whatever that method last
 * stored.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.account.register.vm.RegisterViewModel;

public abstract class RegisterBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox agreeCheckBox;
    @NonNull
    public final android.widget.TextView phoneLabel;
    @NonNull
    public final android.widget.TextView passwordLabel;
    @NonNull
    public final android.widget.TextView passwordToggle;
    @NonNull
    public final android.widget.TextView codeButton;
    @NonNull
    public final android.widget.EditText phoneInput;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final android.widget.TextView clearIcon;
    @NonNull
    public final android.widget.TextView submitLabel;
    @NonNull
    public final android.widget.EditText codeInput;
    @NonNull
    public final android.widget.TextView agreementText;
    @Bindable
    protected RegisterViewModel mViewModel;

    /**
     * The views arrive in this parameter order, and the subclass must cast from its bindings array
     * to match it. Several parameters share the TextView and EditText types, so a swapped pair
     * would still compile and silently bind the wrong view.
     */
    protected RegisterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox agreeCheckBox, android.widget.TextView phoneLabel, android.widget.TextView passwordLabel
        , android.widget.TextView passwordToggle, android.widget.TextView codeButton, android.widget.EditText phoneInput
        , android.widget.EditText passwordInput, android.widget.TextView clearIcon, android.widget.TextView submitLabel
        , android.widget.EditText codeInput, android.widget.TextView agreementText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.phoneLabel = phoneLabel;
        this.passwordLabel = passwordLabel;
        this.passwordToggle = passwordToggle;
        this.codeButton = codeButton;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.clearIcon = clearIcon;
        this.submitLabel = submitLabel;
        this.codeInput = codeInput;
        this.agreementText = agreementText;
    }

    /**
     * The implementation is expected to store the value in mViewModel and request a rebind, so the
     * layout and getViewModel stay in step.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater rules. When it is true and root is non-null, the
     * inflated view is added to root. Otherwise root only supplies layout params.
     */
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                   @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                   @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RegisterBinding>inflate(inflater, R.layout.register_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned view is unattached and its XML layout params are
     * not applied.
     */
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RegisterBinding>inflate(inflater, R.layout.register_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from register_activity instead of inflating a new one.
     */
    public static RegisterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RegisterBinding) bind(bindingComponent, view, R.layout.register_activity);
    }
}
