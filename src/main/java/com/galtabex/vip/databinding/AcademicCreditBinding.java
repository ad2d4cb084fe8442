/*
 * Declares the abstract binding for the activity_vip_academic_credit layout. It holds final
 * references to eight views of that layout and a bindable CreditViewModel slot. Its static
 * factories either inflate the layout or attach to a view that is already inflated, and each one
 * routes through DataBindingUtil with the same layout id. The concrete subclass that
 * DataBindingUtil returns fills the fields and implements setCreditViewModel. Callers inflate or
 * bind first and then set the view model; the getter returns whatever was last set, which may be
 * null.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.common.VipSimpleRoundProgressView;
import com.galtabex.vip.kotlin.credit.CreditViewModel;

public abstract class AcademicCreditBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setter and read by the subclass each time it rebinds the views.
     */
    @Bindable
    protected CreditViewModel mCreditViewModel;

    protected AcademicCreditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout fragmentContainer
        , LinearLayout layoutIgnore
        , VipSimpleRoundProgressView progressView
        , TextView textView15
        , TextView valueText
        , TextView descriptionText
        , TextView pageTitleText
        , CoordinatorLayout root_
    ) {
        // The layout root goes to the base class, while the separately passed root_ becomes the
        // public root field below, so the two arguments must not be swapped.
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.layoutIgnore = layoutIgnore;
        this.progressView = progressView;
        this.textView15 = textView15;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.pageTitleText = pageTitleText;
        this.root = root_;
    }
    /**
     * Null is accepted; the subclass stores the value and schedules a rebind.
     */
    public abstract void setCreditViewModel(@Nullable CreditViewModel creditViewModel);

    @Nullable
    public CreditViewModel getCreditViewModel() {
        return mCreditViewModel;
    }

    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout layoutIgnore;
    @NonNull
    public final VipSimpleRoundProgressView progressView;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView pageTitleText;
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public static AcademicCreditBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AcademicCreditBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated hierarchy is added to root at once; a null root
        // means nothing is attached.
        return DataBindingUtil.<AcademicCreditBinding>inflate(inflater, R.layout.activity_vip_academic_credit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AcademicCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AcademicCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is detached and gets no layout params from a
        // parent.
        return DataBindingUtil.<AcademicCreditBinding>inflate(inflater, R.layout.activity_vip_academic_credit, null, false, bindingComponent);
    }
    public static AcademicCreditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AcademicCreditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_vip_academic_credit.
        return (AcademicCreditBinding)bind(bindingComponent, view, R.layout.activity_vip_academic_credit);
    }
}
