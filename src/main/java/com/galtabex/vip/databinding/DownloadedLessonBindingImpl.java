/*
 * Passes a single chooser-visibility flag to the nested chooser binding. setChooserVisible stores
 * the flag, marks it dirty and requests a rebind. executeBindings forwards the flag to the chooser
 * whenever that bit or the invalidate-all bit is set, then runs the chooser's own pending bindings
 * in the same pass.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class DownloadedLessonBindingImpl extends DownloadedLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits start set; invalidateAll in the constructor narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Four slots: 0 is the root LinearLayout, which holds the included chooser at slot 1, and
        // slots 2 and 3 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_adapter_chooser_layout"}, new int[]{1}, new int[]{R.layout.view_adapter_chooser_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.download_lesson_container, 2);
        sViewsWithIds.put(R.id.download_lesson_recycler, 3);
    }

    public DownloadedLessonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DownloadedLessonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, the chooser binding handled by onFieldChange.
        super(bindingComponent, root, 1
                , (com.galtabex.vip.databinding.AdapterChooserBinding) bindings[1]
                , (com.galtabex.vip.common.ui.widget.MessageContainerLayout) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass forwards the flag even if setChooserVisible was never called,
        // passing the default false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 is enough because the only view mask, 0x6, includes it.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the chooser as well makes its views refresh on the next pass.
        chooserBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Either this binding's bits or the chooser's pending work make the binding dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chooserBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id as assigned in the generated BR class
        if (75 == variableId) {
            setChooserVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChooserVisible(boolean ChooserVisible) {
        this.mChooserVisible = ChooserVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        // Notifying before the rebind lets observers see the new value even before the views
        // change.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested chooser on the same lifecycle owner as this binding.
        chooserBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChooserChanged((com.galtabex.vip.databinding.AdapterChooserBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChooserChanged(com.galtabex.vip.databinding.AdapterChooserBinding Chooser, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; other field ids change nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps a setter that runs during this
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean chooserVisible = mChooserVisible;
        // Mask 0x6 matches a visibility change or invalidate all; a change reported by the chooser
        // (0x1) alone does not forward the flag again.
        if ((dirtyFlags & 0x6L) != 0) {

            chooserBinding.setChooserVisible(chooserVisible);
        }
        // Always runs the chooser's pending bindings, even when this binding had nothing to
        // forward.
        executeBindingsOn(chooserBinding);
    }
    /* flag mapping
        flag 0 (0x1L): chooserBinding
        flag 1 (0x2L): chooserVisible
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
