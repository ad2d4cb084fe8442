/*
 * Describes the downloaded-lesson list header as an abstract binding. It exposes three TextViews
 * (label, count, size) as final fields and declares no bindable variables, so callers set text on
 * the fields directly. Instances come from the static inflate or bindView overloads, which use
 * DataBindingUtil's default component when none is given.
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
import android.widget.TextView;

import com.galtabex.vip.R;

public abstract class DownloadedLessonHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView downloadedLessonlistHeaderLabel;
    @NonNull
    public final TextView downloadedLessonlistHeaderCount;
    @NonNull
    public final TextView downloadedLessonlistHeaderSize;

    protected DownloadedLessonHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            TextView downloadedLessonlistHeaderLabel, TextView downloadedLessonlistHeaderCount, TextView downloadedLessonlistHeaderSize) {
        // Stores the three views a subclass resolved from the layout; no nested binding is
        // registered here.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadedLessonlistHeaderLabel = downloadedLessonlistHeaderLabel;
        this.downloadedLessonlistHeaderCount = downloadedLessonlistHeaderCount;
        this.downloadedLessonlistHeaderSize = downloadedLessonlistHeaderSize;
    }

    @NonNull
    public static DownloadedLessonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadedLessonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because this header layout is expected to produce a
        // DownloadedLessonHeaderBinding subclass.
        return (DownloadedLessonHeaderBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_downloaded_lesson_layout_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DownloadedLessonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadedLessonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must add the view to a list or
        // container itself.
        return (DownloadedLessonHeaderBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_downloaded_lesson_layout_header, null, false, bindingComponent);
    }

    public static DownloadedLessonHeaderBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadedLessonHeaderBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from the header layout instead of creating a new one.
        return (DownloadedLessonHeaderBinding) bind(bindingComponent, view, R.layout.acty_downloaded_lesson_layout_header);
    }
}
