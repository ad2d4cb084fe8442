/*
 * Abstract binding for activity_free_subscribe. It exposes five views of the subscription form as
 * public fields and keeps a FreeSubscribeViewModel, whose setter is left to the subclass. The
 * inflate helpers go through DataBindingUtil, which creates the concrete binding for the layout.
 * The bind helpers bind an existing view tree. The shorter overloads supply DataBindingUtil's
 * default component.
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
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel;

public abstract class ActivityFreeSubscribeBinding extends ViewDataBinding {

    @NonNull
    public final TextView subscribeDeleteImg;
    @NonNull
    public final EditText subscribePhoneNumber;
    @NonNull
    public final TextView subscribeSubmit;
    @NonNull
    public final EditText subscribeVerifyCode;
    @NonNull
    public final TextView subscribeVerifyCodeRequest;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel.
     */
    @Bindable
    protected FreeSubscribeViewModel mViewModel;

    /**
     * localFieldCount tells the parent how many observable fields the subclass may register. The
     * views come from the subclass's mapped bindings array.
     */
    protected ActivityFreeSubscribeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView subscribeDeleteImg, EditText subscribePhoneNumber, TextView subscribeSubmit
        , EditText subscribeVerifyCode, TextView subscribeVerifyCodeRequest
        ) {
        super(bindingComponent, root, localFieldCount);
        this.subscribeDeleteImg = subscribeDeleteImg;
        this.subscribePhoneNumber = subscribePhoneNumber;
        this.subscribeSubmit = subscribeSubmit;
        this.subscribeVerifyCode = subscribeVerifyCode;
        this.subscribeVerifyCodeRequest = subscribeVerifyCodeRequest;
    }

    /**
     * The implementation shown next stores the model, marks it dirty, notifies listeners and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable FreeSubscribeViewModel viewModel);

    @Nullable
    public FreeSubscribeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFreeSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFreeSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root and attaches only when attachToRoot is true; the type argument sets
        // the return type.
        return DataBindingUtil.<ActivityFreeSubscribeBinding>inflate(inflater, R.layout.activity_free_subscribe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFreeSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFreeSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and no attachment, so the root gets no layout params from a
        // container.
        return DataBindingUtil.<ActivityFreeSubscribeBinding>inflate(inflater, R.layout.activity_free_subscribe, null, false, bindingComponent);
    }
    public static ActivityFreeSubscribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFreeSubscribeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing tree of this layout; the cast narrows the general result to this type.
        return (ActivityFreeSubscribeBinding)bind(bindingComponent, view, R.layout.activity_free_subscribe);
    }
}
