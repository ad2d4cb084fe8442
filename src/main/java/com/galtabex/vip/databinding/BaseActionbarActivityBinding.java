/*
 * Declares the typed view handles and bindable variables for layout_base_actionbar_activity: a
 * container FrameLayout, three included-layout bindings, and two variables, handler (a TitleInfo)
 * and presenter (a Flag). The constructor links each included binding to this one as its parent.
 * Concrete subclasses implement setTitleInfo and setPresenter, and the static helpers inflate or
 * bind the layout through DataBindingUtil, using its default component unless one is given. The
 * setter for handler is named setTitleInfo while its getter is getHandler.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;

public abstract class BaseActionbarActivityBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    /**
     * Field names and types pair as declared: actionBarBinding holds an ErrorPageBinding,
     * contentBinding a LoadingPageBinding and statusBinding a CommonTitleLayoutBinding.
     */
    @NonNull
    public final ErrorPageBinding actionBarBinding;
    @NonNull
    public final LoadingPageBinding contentBinding;
    @NonNull
    public final CommonTitleLayoutBinding statusBinding;

    // variables.
    @Bindable
    protected BaseDatabindingActivity.TitleInfo handler;
    @Bindable
    protected com.galtabex.vip.lesson.lessondetail.flag.Flag presenter;

    protected BaseActionbarActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                 , FrameLayout container, ErrorPageBinding actionBarBinding, LoadingPageBinding contentBinding, CommonTitleLayoutBinding statusBinding) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionBarBinding = actionBarBinding;
        // setContainedBinding makes this binding the parent of the included one, so rebind
        // requests raised by the child are routed through this binding. Each included binding is
        // registered right after it is stored.
        setContainedBinding(this.actionBarBinding);
        this.contentBinding = contentBinding;
        setContainedBinding(this.contentBinding);
        this.statusBinding = statusBinding;
        setContainedBinding(this.statusBinding);
    }

    /**
     * Abstract, so each subclass decides how storing the value marks its bindings dirty and
     * schedules a rebind.
     */
    public abstract void setTitleInfo(@Nullable BaseDatabindingActivity.TitleInfo handler);

    @Nullable
    public BaseDatabindingActivity.TitleInfo getHandler() {
        return handler;
    }

    public abstract void setPresenter(@Nullable com.galtabex.vip.lesson.lessondetail.flag.Flag presenter);

    @Nullable
    public com.galtabex.vip.lesson.lessondetail.flag.Flag getPresenter() {
        return presenter;
    }

    @NonNull
    public static BaseActionbarActivityBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateIntoWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static BaseActionbarActivityBinding inflateIntoWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil produces a binding class for this
        // layout that does not extend this type.
        return (BaseActionbarActivityBinding)DataBindingUtil.inflate(inflater, R.layout.layout_base_actionbar_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BaseActionbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseActionbarActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attach false returns the root view detached; the caller adds it, for
        // example by setting it as an activity's content.
        return (BaseActionbarActivityBinding) DataBindingUtil.inflate(inflater, R.layout.layout_base_actionbar_activity, null, false, bindingComponent);
    }

    public static BaseActionbarActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    public static BaseActionbarActivityBinding bindWithComponent(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view already inflated from
        // layout_base_actionbar_activity.
        return (BaseActionbarActivityBinding)bind(bindingComponent, view, R.layout.layout_base_actionbar_activity);
    }
}
