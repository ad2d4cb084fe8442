/*
 * Holds typed references to the views of the confirm_select_major_fragment layout and the
 * MajorViewModel variable that drives it. Callers get an instance only through the static inflate
 * or bindView methods. These go through DataBindingUtil with that layout id and cast the result,
 * so the binding library's mapper picks the concrete subclass. That subclass implements
 * setViewModel and fills every view field once in the constructor.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtabex.vip.kotlin.major.vm.MajorViewModel;

public abstract class ConfirmSelectMajorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonBack;
    @NonNull
    public final TextView buttonCommit;
    @NonNull
    public final NestedScrollView recyclerView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textViewAcademicDegree;
    @NonNull
    public final TextView textViewCity;
    @NonNull
    public final TextView textViewSelectedSchool;
    @NonNull
    public final TextView textViewSelectedMajor;
    @NonNull
    public final TextView textViewTargetSchool;
    @NonNull
    public final TextView textViewTargetSubject;
    @NonNull
    public final TextView textViewTitle;
    /**
     * Written only by setViewModel in a subclass. It stays null until a model is set, and
     * getViewModel returns it as is.
     */
    @Bindable
    protected MajorViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed values, one slot per LiveData or
     * included binding that the subclass watches.
     */
    protected ConfirmSelectMajorFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView buttonBack
        , TextView buttonCommit
        , NestedScrollView recyclerView
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textViewAcademicDegree
        , TextView textViewCity
        , TextView textViewSelectedSchool
        , TextView textViewSelectedMajor
        , TextView textViewTargetSchool
        , TextView textViewTargetSubject
        , TextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonCommit = buttonCommit;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textViewAcademicDegree = textViewAcademicDegree;
        this.textViewCity = textViewCity;
        this.textViewSelectedSchool = textViewSelectedSchool;
        this.textViewSelectedMajor = textViewSelectedMajor;
        this.textViewTargetSchool = textViewTargetSchool;
        this.textViewTargetSubject = textViewTargetSubject;
        this.textViewTitle = textViewTitle;
    }

    /**
     * The shown implementation stores the model, marks it dirty and requests a rebind. Null is
     * accepted and leaves both formatted texts without a name.
     */
    public abstract void setViewModel(@Nullable MajorViewModel viewModel);

    @Nullable
    public MajorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * params and the caller adds the view.
     */
    @NonNull
    public static ConfirmSelectMajorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds the matching binding. The cast holds only
     * while this layout id maps to this class.
     */
    @NonNull
    public static ConfirmSelectMajorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ConfirmSelectMajorFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.confirm_select_major_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root is unattached and gets no parent layout
     * params.
     */
    @NonNull
    public static ConfirmSelectMajorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmSelectMajorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ConfirmSelectMajorFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.confirm_select_major_fragment, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ConfirmSelectMajorFragmentBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    public static ConfirmSelectMajorFragmentBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ConfirmSelectMajorFragmentBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.confirm_select_major_fragment);
    }
}
