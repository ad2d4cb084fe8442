/*
 * Holds the single text view of the day_lesson_day_item layout and the IDay variable bound to it.
 * Instances come from the static inflate and bindView methods, which go through DataBindingUtil
 * with that layout id and cast the result. The concrete class implements setDay and rebinds the
 * item's text and images from the day.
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
import android.widget.TextView;

import com.galtabex.vip.daylesson.model.bean.IDay;

public abstract class DayLessonDayItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewDay;
    /**
     * Set only through setDay. It stays null until then, and getDay returns it as is.
     */
    @Bindable
    protected IDay mDay;

    /**
     * textViewDay is assigned once here and never reassigned.
     */
    protected DayLessonDayItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView textViewDay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewDay = textViewDay;
    }

    public abstract void setDay(@Nullable IDay day);

    @Nullable
    public IDay getDay() {
        return mDay;
    }

    /**
     * Uses the default component. With attachToRoot false, the caller adds the view itself.
     */
    @NonNull
    public static DayLessonDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on day_lesson_day_item mapping to this binding class.
     */
    @NonNull
    public static DayLessonDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonDayItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.day_lesson_day_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root comes back unattached.
     */
    @NonNull
    public static DayLessonDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DayLessonDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonDayItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.day_lesson_day_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DayLessonDayItemBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    public static DayLessonDayItemBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonDayItemBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.day_lesson_day_item);
    }
}
