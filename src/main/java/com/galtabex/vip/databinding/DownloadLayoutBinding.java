/*
 * Holds the message container, storage label and list view of frag_download_layout. It also holds
 * three bindable primitive values: total space, used space and whether the label is shown. The
 * values are plain fields, read through the getters and written through subclass setters. Static
 * inflate and bind overloads pass the same layout id to DataBindingUtil or ViewDataBinding.bind,
 * using the default DataBindingComponent when none is given.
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
import com.galtabex.vip.common.ui.widget.StorageSpaceLabelView;

public abstract class DownloadLayoutBinding extends ViewDataBinding {

    /**
     * These primitives start at 0 and false until a setter runs.
     */
    @Bindable
    protected int mTotalSpace;
    @Bindable
    protected int mUsedSpace;
    @Bindable
    protected boolean mShowLabel;
    @NonNull
    public final MessageContainerLayout messageContainer;
    @NonNull
    public final StorageSpaceLabelView storageLabel;
    @NonNull
    public final RecyclerView listView;

    /**
     * Stores the three views in parameter order. The subclass passes 0 observable fields.
     */
    protected DownloadLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , MessageContainerLayout messageContainer, StorageSpaceLabelView storageLabel, RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageContainer = messageContainer;
        this.storageLabel = storageLabel;
        this.listView = listView;
    }

    /**
     * Returns the last value stored by setTotalSpace, or 0 before any call.
     */
    public int getTotalSpace() {
        return mTotalSpace;
    }

    /**
     * Returns the last value stored by setUsedSpace, or 0 before any call.
     */
    public int getUsedSpace() {
        return mUsedSpace;
    }

    /**
     * Returns the last flag stored by setShowLabel, or false before any call.
     */
    public boolean isShowLabel() {
        return mShowLabel;
    }

    public abstract void setShowLabel(boolean showLabel);

    public abstract void setUsedSpace(int usedSpace);

    public abstract void setTotalSpace(int totalSpace);

    /**
     * Uses the default component. When attachToRoot is true the inflated tree is added to root.
     */
    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DownloadLayoutBinding) DataBindingUtil.<DownloadLayoutBinding>inflate(inflater, R.layout.frag_download_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches.
     */
    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DownloadLayoutBinding) DataBindingUtil.<DownloadLayoutBinding>inflate(inflater, R.layout.frag_download_layout, null, false, bindingComponent);
    }

    public static DownloadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from frag_download_layout instead of inflating a new one.
     */
    public static DownloadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DownloadLayoutBinding) bind(bindingComponent, view, R.layout.frag_download_layout);
    }

}
