/*
 * Binds the head panel layout to typed view references and tracks when a rebind is due. The public
 * constructor has mapBindings collect eleven views into an array. Slot 0 is the root
 * HeadControlPanel, found by its binding tag, and slots 1 to 10 come from the id table. The
 * private constructor casts each slot into the base class fields. No variables or observables are
 * bound, so a rebind only clears the dirty flag that invalidateAll sets and hasPendingBindings
 * reads under the object's lock.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class HeadPanelBindingImpl extends HeadPanelBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings fills, and these numbers must
        // match the casts in the private constructor. For example, tab_head_title is slot 3 and
        // becomes the TextView argument, while head_homework is slot 7 and becomes a
        // RelativeLayout.
        sViewsWithIds.put(R.id.head_panel_content, 1);
        sViewsWithIds.put(R.id.tab_head_img, 2);
        sViewsWithIds.put(R.id.tab_head_title, 3);
        sViewsWithIds.put(R.id.tab_head_download_ll, 4);
        sViewsWithIds.put(R.id.tab_head_download_img, 5);
        sViewsWithIds.put(R.id.tab_head_my_course, 6);
        sViewsWithIds.put(R.id.head_homework, 7);
        sViewsWithIds.put(com.linglukaoyan.R.id.homework_has_new, 8);
        sViewsWithIds.put(R.id.head_day_lesson, 9);
        sViewsWithIds.put(R.id.tab_head_setting, 10);
    }

    public HeadPanelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the array size: the root in slot 0 plus the ten id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeadPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout has no observable slots, so nothing is ever
        // registered for onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.galtabex.vip.common.ui.widget.HeadControlPanel) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag that mapBindings used to locate the root, now that the view is
        // held in titleBar.
        this.titleBar.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because bit 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from the first construction until an executeBindings pass has
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so nothing is stored and every id is reported as
            // handled.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock. With no expressions to apply, the
            // clearing is what lets hasPendingBindings report false afterward.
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
