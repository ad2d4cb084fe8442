/*
 * Describes the downloaded-lesson screen as an abstract binding. It exposes the included chooser
 * binding, a MessageContainerLayout and the lesson RecyclerView as final fields, plus one bindable
 * flag for chooser visibility whose setter a subclass supplies. The static inflate and bindView
 * overloads all target acty_downloaded_lesson_layout, and those without a component argument use
 * DataBindingUtil's default component.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.widget.MessageContainerLayout;

public abstract class DownloadedLessonBinding extends ViewDataBinding {
    @NonNull
    public final AdapterChooserBinding chooserBinding;
    @NonNull
    public final MessageContainerLayout messageContainer;
    @NonNull
    public final RecyclerView lessonList;
    /**
     * Written only by the subclass setter; the getter returns the stored value, which may not be
     * applied to views yet.
     */
    @Bindable
    protected boolean mChooserVisible;

    protected DownloadedLessonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      AdapterChooserBinding chooserBinding, MessageContainerLayout messageContainer, RecyclerView lessonList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooserBinding = chooserBinding;
        // Registers the chooser with the data binding library as a binding nested in this one, so
        // the two are rebound together.
        setContainedBinding(this.chooserBinding);
        this.messageContainer = messageContainer;
        this.lessonList = lessonList;
    }

    /**
     * The subclass must store the flag and schedule a rebind that passes it to the chooser.
     */
    public abstract void setChooserVisible(boolean chooserVisible);

    public boolean getChooserVisible() {
        return mChooserVisible;
    }

    @NonNull
    public static DownloadedLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadedLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the inflated layout is expected to produce a
        // DownloadedLessonBinding subclass.
        return (DownloadedLessonBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_downloaded_lesson_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DownloadedLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadedLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned view is not attached
        // anywhere.
        return (DownloadedLessonBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_downloaded_lesson_layout, null, false, bindingComponent);
    }

    public static DownloadedLessonBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadedLessonBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated from the same layout instead of inflating a new
        // one.
        return (DownloadedLessonBinding) bind(bindingComponent, view, R.layout.acty_downloaded_lesson_layout);
    }
}
