/*
 * Gives typed access to the eleven views of the view_head_panel_layout layout through the Android
 * data binding library. The static inflate methods create a new view tree and its binding. The
 * bind methods attach a binding to a view tree that already exists. All of them pass
 * R.layout.view_head_panel_layout to the library, and the library builds the concrete subclass for
 * that layout. The views are found once, at construction, and then held in final fields, so
 * callers read them directly instead of looking them up by id.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galtabex.vip.common.ui.widget.HeadControlPanel;

import com.galtabex.vip.R;

public abstract class HeadPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dayLessonEntry;
    @NonNull
    public final RelativeLayout homeworkEntry;
    @NonNull
    public final HeadControlPanel titleBar;
    @NonNull
    public final RelativeLayout headPanelContent;
    @NonNull
    public final ImageView homeworkHasNew;
    @NonNull
    public final ImageView tabHeadDownloadImg;
    @NonNull
    public final LinearLayout tabHeadDownloadLl;
    @NonNull
    public final ImageView tabHeadImg;
    @NonNull
    public final LinearLayout tabHeadMyCourse;
    @NonNull
    public final ImageView tabHeadSetting;
    @NonNull
    public final TextView tabHeadTitle;
    /**
     * Only a subclass can call this constructor. It receives the views already resolved from the
     * tree and stores each one once. localFieldCount goes to ViewDataBinding, which sizes its
     * tracking of observable fields with it.
     */
    protected HeadPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView dayLessonEntry
        , RelativeLayout homeworkEntry
        , HeadControlPanel titleBar
        , RelativeLayout headPanelContent
        , ImageView homeworkHasNew
        , ImageView tabHeadDownloadImg
        , LinearLayout tabHeadDownloadLl
        , ImageView tabHeadImg
        , LinearLayout tabHeadMyCourse
        , ImageView tabHeadSetting
        , TextView tabHeadTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dayLessonEntry = dayLessonEntry;
        this.homeworkEntry = homeworkEntry;
        this.titleBar = titleBar;
        this.headPanelContent = headPanelContent;
        this.homeworkHasNew = homeworkHasNew;
        this.tabHeadDownloadImg = tabHeadDownloadImg;
        this.tabHeadDownloadLl = tabHeadDownloadLl;
        this.tabHeadImg = tabHeadImg;
        this.tabHeadMyCourse = tabHeadMyCourse;
        this.tabHeadSetting = tabHeadSetting;
        this.tabHeadTitle = tabHeadTitle;
    }
    /**
     * Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be null.
     */
    @NonNull
    public static HeadPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true and root is non-null, the inflated tree is added to root. When
     * root is null, the root element's layout parameters cannot be resolved against a parent.
     */
    @NonNull
    public static HeadPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HeadPanelBinding>inflate(inflater, R.layout.view_head_panel_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and attachToRoot set to false, so the caller must add the
     * returned root view to a container itself.
     */
    @NonNull
    public static HeadPanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HeadPanelBinding>inflate(inflater, R.layout.view_head_panel_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from view_head_panel_layout, using the default
     * component.
     */
    public static HeadPanelBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeadPanelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inherited static bind looks up the binding for this layout id. The cast assumes the
        // result belongs to this class.
        return (HeadPanelBinding)bind(bindingComponent, view, R.layout.view_head_panel_layout);
    }
}
