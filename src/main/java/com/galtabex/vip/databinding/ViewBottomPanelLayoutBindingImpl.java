/*
 * Maps the bottom panel layout's views into the binding and keeps a single dirty bit.
 * invalidateAll sets that bit and requests a rebind. executeBindings clears the bit under the
 * instance lock, and hasPendingBindings reports whether the bit is set.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class ViewBottomPanelLayoutBindingImpl extends ViewBottomPanelLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // bottom_panel, download_indicator and day_lesson_hint are found by id into slots 1, 2 and
        // 3. Slot 0 is the root FrameLayout, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.bottom_panel, 1);
        sViewsWithIds.put(R.id.download_indicator, 2);
        sViewsWithIds.put(R.id.day_lesson_hint, 3);
    }

    public ViewBottomPanelLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBottomPanelLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order rather than slot order: 1
        // (panel), 0 (root), 3 (hint), 2 (indicator).
        super(bindingComponent, root, 0
            , (com.galtabex.vip.common.ui.widget.BottomControlPanel) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.galtabex.vip.common.ui.widget.ImageText) bindings[2]
            );
        // Only the root was mapped through a binding tag, and that tag is cleared here once the
        // mapping is done.
        this.bottomRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With a single flag, 0x1 means a pass is needed. Both this value and the initial
                // all-ones value make hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and reset in one locked step, matching how invalidateAll writes it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
