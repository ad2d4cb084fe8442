/*
 * Gives typed access to the views of the day_lesson_recycler_item layout and to its one bound
 * DayLessonItem. Callers get an instance through inflate or bind, which pass the layout id to
 * DataBindingUtil. DataBindingUtil returns the concrete subclass, which supplies setItem and the
 * code that copies the item into the views. The view fields are fixed at construction, while item
 * changes only through setItem and is read back with getItem.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.daylesson.model.bean.DayLessonItem;

public abstract class DayLessonRecyclerItemBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView clockImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView learnedText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView courseTitleText;
    @NonNull
    public final TextView teacherText;
    @NonNull
    public final TextView timeText;
    /**
     * Only setItem in the subclass writes this, and it may be null; getItem returns it as stored.
     */
    @Bindable
    protected DayLessonItem item;
    
    /**
     * localFieldCount is the number of observable fields the subclass watches. Each view argument
     * is stored as given, so callers must keep this parameter order.
     */
    protected DayLessonRecyclerItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView clockImage, View dividerView, TextView learnedText, TextView titleText
        , TextView stateText, TextView courseTitleText, TextView teacherText, TextView timeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.clockImage = clockImage;
        this.dividerView = dividerView;
        this.learnedText = learnedText;
        this.titleText = titleText;
        this.stateText = stateText;
        this.courseTitleText = courseTitleText;
        this.teacherText = teacherText;
        this.timeText = timeText;
    }
    /**
     * Implementations store the item, set a dirty bit and schedule a rebind rather than updating
     * the views at once.
     */
    public abstract void setItem(@Nullable DayLessonItem item);
    @Nullable
    public DayLessonItem getItem() {
        return item;
    }
    @NonNull
    public static DayLessonRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.day_lesson_recycler_item under root, attaching only when attachToRoot is
     * true. A null bindingComponent is handed to DataBindingUtil unchanged.
     */
    @NonNull
    public static DayLessonRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DayLessonRecyclerItemBinding>inflate(inflater, R.layout.day_lesson_recycler_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DayLessonRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the root view comes back detached and the caller must add
     * it.
     */
    @NonNull
    public static DayLessonRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DayLessonRecyclerItemBinding>inflate(inflater, R.layout.day_lesson_recycler_item, null, false, bindingComponent);
    }
    public static DayLessonRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of a day_lesson_recycler_item layout, because the layout id selects
     * the binding class and the cast relies on that.
     */
    public static DayLessonRecyclerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DayLessonRecyclerItemBinding)bind(bindingComponent, view, R.layout.day_lesson_recycler_item);
    }
}
