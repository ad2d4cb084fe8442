/*
 * Drives the base activity layout: a LinearLayout root holding an included title layout, a
 * FrameLayout content container, and included loading, error and empty pages. It takes two
 * variables: a TitleInfo that is handed to one include, and a Flag presenter whose state decides
 * whether the container is shown and which is handed to the other three includes. Setters record
 * dirty bits and request a rebind. executeBindings pushes the changed values into the includes and
 * then runs their pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to all four includes.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class BaseActionbarActivityBindingImpl extends BaseActionbarActivityBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slots 1, 3, 4 and 5 of the bindings array receive the title, loading, error and empty
        // page includes. Slot 0 is the root and slot 2 is the container found by id, which makes
        // six slots in total.
        sIncludes.setIncludes(0, new String[] {"common_title_layout", "layout_view_loading_page", "layout_view_error_page", "layout_view_empty_page"}, new int[] {1, 3, 4, 5},
                new int[] {R.layout.common_title_layout, R.layout.layout_view_loading_page, R.layout.layout_view_error_page, R.layout.layout_view_empty_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.galtabex.vip.databinding.EmptyPageBinding mboundView5;

    public BaseActionbarActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseActionbarActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.galtabex.vip.databinding.ErrorPageBinding) bindings[4]
            , (com.galtabex.vip.databinding.LoadingPageBinding) bindings[3]
            , (com.galtabex.vip.databinding.CommonTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.galtabex.vip.databinding.EmptyPageBinding) bindings[5];
        // Registers the empty page as contained in this binding, which routes its rebind requests
        // through this one.
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits. Because 0x4 lies in both masks that
                // executeBindings tests, every value is pushed again.
                mDirtyFlags = 0x4L;
        }
        statusBinding.invalidateAll();
        contentBinding.invalidateAll();
        actionBarBinding.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the four includes still has unapplied
        // changes.
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 60 and 85 select the two variables, and any other id returns false. An argument of
        // the wrong type throws ClassCastException at the cast.
        if (60 == variableId) {
            setTitleInfo((com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo) variable);
        } else if (85 == variableId) {
            setPresenter((com.galtabex.vip.lesson.lessondetail.flag.Flag) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleInfo(@Nullable com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable com.galtabex.vip.lesson.lessondetail.flag.Flag Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtabex.vip.common.ui.BaseDatabindingActivity.TitleInfo handler = this.handler;
        com.galtabex.vip.lesson.lessondetail.flag.Flag presenter = this.presenter;
        int presenterState = 0;
        int presenterStateInt3ViewVISIBLEViewGONE = 0;

        // Mask 0x6 covers a presenter change or a full invalidation. With a null presenter the
        // state stays 0, so the container is GONE; only state 3 makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            if (presenter != null) {
                // read presenter.state
                presenterState = presenter.getState();
            }
            // read presenter.state == 3 ? View.VISIBLE : View.GONE
            presenterStateInt3ViewVISIBLEViewGONE = presenterState == 3 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x5 covers a title change or a full invalidation. After only setTitleInfo the flags
        // are 0x1, so the title include is updated while the container and the page includes are
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.statusBinding.setTitleInfo(handler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setVisibility(presenterStateInt3ViewVISIBLEViewGONE);
            this.contentBinding.setLessonItem(presenter);
            this.actionBarBinding.setLessonItem(presenter);
            this.mboundView5.setLessonItem(presenter);
        }
        // Running the includes' bindings here applies the values just pushed in this same pass,
        // instead of waiting for the includes' own scheduled rebind.
        executeBindingsOn(statusBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(actionBarBinding);
        executeBindingsOn(mboundView5);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
