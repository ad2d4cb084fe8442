/*
 * Exposes the two image views of the day_lesson_help_dialog layout as final fields and has no
 * bound variables. Instances come from the static inflate or bindView methods, which use
 * DataBindingUtil with that layout id and cast the result to this type. The constructor fills the
 * fields once, and they stay fixed.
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
import android.widget.ImageView;

public abstract class DayLessonHelpDialogBinding extends ViewDataBinding {
    /**
     * Both image fields are set only in the constructor and never reassigned.
     */
    @NonNull
    public final ImageView imageViewFirst;
    @NonNull
    public final ImageView imageViewSecond;

    /**
     * _localFieldCount sizes the base class's table of observed values.
     */
    protected DayLessonHelpDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewFirst
        , ImageView imageViewSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
    }

    /**
     * Default-component shortcut. attachToRoot decides whether the view is added to the given
     * parent.
     */
    @NonNull
    public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while day_lesson_help_dialog maps to this binding class.
     */
    @NonNull
    public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonHelpDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.day_lesson_help_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the view is returned unattached.
     */
    @NonNull
    public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonHelpDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.day_lesson_help_dialog, null, false, bindingComponent);
    }
    public static DayLessonHelpDialogBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of this layout rather than inflating a new one.
     */
    public static DayLessonHelpDialogBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonHelpDialogBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.day_lesson_help_dialog);
    }
}
