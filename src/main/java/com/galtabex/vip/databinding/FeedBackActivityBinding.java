/*
 * Declares the typed handles for layout_acty_feed_back: a submit TextView, a container
 * FrameLayout, two ImageViews and three TextInputEditText fields, plus a bindable
 * FeedBackViewModel. A subclass receives these views already cast from its mapped array and
 * implements setViewModel to store the model and schedule a rebind. The static helpers inflate the
 * layout or bind an existing view through DataBindingUtil, defaulting to its default component
 * when none is passed.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.feedback.vm.FeedBackViewModel;

public abstract class FeedBackActivityBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView attachIcon;
    @NonNull
    public final TextInputEditText contentInput;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText contactInput;

    // variables.
    @Bindable
    protected FeedBackViewModel viewModel;

    /**
     * The constructor only stores the views. Unlike BaseActionbarActivityBinding it has no
     * included binding to register, because the included title lives in the subclass.
     */
    protected FeedBackActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                      , TextView submitButton, FrameLayout container, ImageView clearButton, ImageView attachIcon, TextInputEditText contentInput, TextInputEditText nameInput, TextInputEditText contactInput) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.container = container;
        this.clearButton = clearButton;
        this.attachIcon = attachIcon;
        this.contentInput = contentInput;
        this.nameInput = nameInput;
        this.contactInput = contactInput;
    }

    /**
     * FeedBackWithTitleBinding implements this by storing vm, ORing its 0x80 bit into mDirtyFlags,
     * announcing variable 28 and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable FeedBackViewModel vm);

    @Nullable
    public FeedBackViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FeedBackActivityBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateIntoWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FeedBackActivityBinding inflateIntoWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if this layout produces a binding that is not a
        // FeedBackActivityBinding.
        return (FeedBackActivityBinding)DataBindingUtil.inflate(inflater, R.layout.layout_acty_feed_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedBackActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attach false returns the root view detached, so the caller must add
        // it to a window or parent.
        return (FeedBackActivityBinding) DataBindingUtil.inflate(inflater, R.layout.layout_acty_feed_back, null, false, bindingComponent);
    }

    public static FeedBackActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    public static FeedBackActivityBinding bindWithComponent(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view already inflated from layout_acty_feed_back.
        return (FeedBackActivityBinding)bind(bindingComponent, view, R.layout.layout_acty_feed_back);
    }
}
