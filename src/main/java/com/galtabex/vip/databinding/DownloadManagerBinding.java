/*
 * Describes the download manager layout as an abstract binding. It exposes the included chooser
 * binding and the download RecyclerView as final fields, and holds five bindable values (footer
 * flag, enabled flag, empty-state flag, title, click handler) whose setters a subclass supplies.
 * Callers get instances from the static inflate and bindView overloads, which all target
 * acty_download_manager_layout; the overloads without a component argument pass DataBindingUtil's
 * default component.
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
import com.galtabex.vip.common.presenter.BasePresenter;

public abstract class DownloadManagerBinding extends ViewDataBinding {
    @NonNull
    public final AdapterChooserBinding chooserBinding;
    @NonNull
    public final RecyclerView downloadList;
    /**
     * These bindable fields are written only by the subclass setters, and the getters below just
     * return them, so a getter shows the last value set, not what is on screen yet.
     */
    @Bindable
    protected boolean mShowFooter;

    @Bindable
    protected boolean mEnabled;

    @Bindable
    protected boolean mEmptyState;

    @Bindable
    protected String mTitle;
    @Bindable
    protected BasePresenter mClickHandler;

    protected DownloadManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     AdapterChooserBinding chooserBinding, RecyclerView downloadList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooserBinding = chooserBinding;
        // Registers chooserBinding with the data binding library as a binding nested in this one,
        // so the two are rebound together.
        setContainedBinding(this.chooserBinding);
        this.downloadList = downloadList;
    }

    /**
     * Each abstract setter must store its value and schedule a rebind; this class only supplies
     * the matching getter.
     */
    public abstract void setShowFooter(boolean showFooter);

    public boolean getShowFooter() {
        return mShowFooter;
    }

    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return mEnabled;
    }

    public abstract void setEmptyState(boolean emptyState);

    public boolean getEmptyState() {
        return mEmptyState;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setClickHandler(@Nullable com.galtabex.vip.common.presenter.BasePresenter clickHandler);

    @Nullable
    public com.galtabex.vip.common.presenter.BasePresenter getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static DownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the inflated layout is expected to produce a
        // DownloadManagerBinding subclass.
        return (DownloadManagerBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_download_manager_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the view comes back detached and
        // the caller must add it to a hierarchy itself.
        return (DownloadManagerBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acty_download_manager_layout, null, false, bindingComponent);
    }

    public static DownloadManagerBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadManagerBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of creating one, looking it up by the same
        // layout resource.
        return (DownloadManagerBinding) bind(bindingComponent, view, R.layout.acty_download_manager_layout);
    }
}
