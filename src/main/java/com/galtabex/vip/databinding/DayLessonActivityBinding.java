/*
 * Exposes typed, final references to the views of the day_lesson_acitvity layout. These are a
 * calendar, three images, a lesson RecyclerView with an empty-state scroll view, a divider, and
 * title and date texts. There are no bound variables, so a caller only inflates or binds the
 * layout and then works with the views directly. The static methods go through DataBindingUtil
 * with that layout id, and the binding library's mapper picks the concrete class that fills the
 * fields.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.daylesson.ui.CalendarView;

public abstract class DayLessonActivityBinding extends ViewDataBinding {
    /**
     * Every field is assigned once in the constructor from the argument of the same name and never
     * changes afterwards.
     */
    @NonNull
    public final ImageView imageViewAdvance;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final View divider;
    @NonNull
    public final NestedScrollView emptyView;
    @NonNull
    public final ImageView imageViewHelp;
    @NonNull
    public final RecyclerView lessonList;
    @NonNull
    public final ImageView imageViewRetreat;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewDate;

    /**
     * _localFieldCount sizes the base class's observation table. The shown concrete class passes
     * zero, since nothing is observed.
     */
    protected DayLessonActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewAdvance
        , CalendarView calendarView
        , View divider
        , NestedScrollView emptyView
        , ImageView imageViewHelp
        , RecyclerView lessonList
        , ImageView imageViewRetreat
        , TextView textViewTitle
        , TextView textViewDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewAdvance = imageViewAdvance;
        this.calendarView = calendarView;
        this.divider = divider;
        this.emptyView = emptyView;
        this.imageViewHelp = imageViewHelp;
        this.lessonList = lessonList;
        this.imageViewRetreat = imageViewRetreat;
        this.textViewTitle = textViewTitle;
        this.textViewDate = textViewDate;
    }

    /**
     * Default-component shortcut. With attachToRoot false, adding the view is left to the caller.
     */
    @NonNull
    public static DayLessonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is valid only while day_lesson_acitvity maps to this binding class.
     */
    @NonNull
    public static DayLessonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.day_lesson_acitvity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root is returned unattached and without parent layout
     * params.
     */
    @NonNull
    public static DayLessonActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DayLessonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galtabex.vip.R.layout.day_lesson_acitvity, null, false, bindingComponent);
    }
    /**
     * Wraps a root already inflated from this layout instead of inflating again.
     */
    public static DayLessonActivityBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    public static DayLessonActivityBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonActivityBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.day_lesson_acitvity);
    }
}
