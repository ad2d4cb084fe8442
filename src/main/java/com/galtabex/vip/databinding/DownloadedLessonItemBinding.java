/*
 * Describes one row of the downloaded-lesson list as an abstract binding. It exposes seven row
 * views (root, selection checkbox, index, learn image, left container, divider line, title) as
 * final fields, and holds two bindable values, selection mode and a LessonDb, whose setters a
 * subclass supplies. Static inflate and bindView overloads all target
 * acty_downloaded_lesson_item_layout, defaulting to DataBindingUtil's default component.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.lesson.db.LessonDb;

public abstract class DownloadedLessonItemBinding extends ViewDataBinding {
    /**
     * The row views are final and set once in the constructor; the subclass supplies them from its
     * mapped slots.
     */
    @NonNull
    public final RelativeLayout downloadedItemLessonRoot;
    @NonNull
    public final CheckBox downloadedItemLessonSelected;
    @NonNull
    public final TextView downloadedItemLessonIndex;
    @NonNull
    public final ImageView downloadedItemLessonLearn;
    @NonNull
    public final RelativeLayout downloadedItemLessonLeftview;
    @NonNull
    public final View downloadedItemLessonLine;
    @NonNull
    public final TextView downloadedItemLessonTitle;
    /**
     * Written only by the subclass setter; the getter returns it as stored.
     */
    @Bindable
    protected boolean mSelectionMode;

    /**
     * May be null; the getter returns whatever was last set without checking it.
     */
    @Bindable
    protected LessonDb mLesson;

    protected DownloadedLessonItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          RelativeLayout downloadedItemLessonRoot, CheckBox downloadedItemLessonSelected, TextView downloadedItemLessonIndex,
                                          ImageView downloadedItemLessonLearn, RelativeLayout downloadedItemLessonLeftview, View downloadedItemLessonLine,
                                          TextView downloadedItemLessonTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadedItemLessonRoot = downloadedItemLessonRoot;
        this.downloadedItemLessonSelected = downloadedItemLessonSelected;
        this.downloadedItemLessonIndex = downloadedItemLessonIndex;
        this.downloadedItemLessonLearn = downloadedItemLessonLearn;
        this.downloadedItemLessonLeftview = downloadedItemLessonLeftview;
        this.downloadedItemLessonLine = downloadedItemLessonLine;
        this.downloadedItemLessonTitle = downloadedItemLessonTitle;
    }

    /**
     * The subclass must store the flag and rebind, which shows or hides the selection checkbox.
     */
    public abstract void setSelectionMode(boolean selectionMode);

    public boolean getSelectionMode() {
        return mSelectionMode;
    }

    /**
     * The subclass must accept null and still complete a binding pass.
     */
    public abstract void setLesson(@Nullable LessonDb lesson);

    @Nullable
    public LessonDb getLesson() {
        return mLesson;
    }

    @NonNull
    public static DownloadedLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadedLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because this item layout is expected to produce a
        // DownloadedLessonItemBinding subclass.
        return (DownloadedLessonItemBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_downloaded_lesson_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DownloadedLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadedLessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with no parent, so the view is not in any hierarchy yet.
        return (DownloadedLessonItemBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_downloaded_lesson_item_layout, null, false, bindingComponent);
    }

    public static DownloadedLessonItemBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadedLessonItemBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing row view inflated from the same item layout.
        return (DownloadedLessonItemBinding) bind(bindingComponent, view, R.layout.acty_downloaded_lesson_item_layout);
    }
}
