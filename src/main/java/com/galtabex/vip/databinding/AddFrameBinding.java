/*
 * Concrete binding for a layout whose root is a FrameLayout holding one ImageView, found by id and
 * handed to AddItemBinding as addIcon. No variables or observables are bound, so a binding pass
 * only clears the single dirty bit that invalidateAll sets.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class AddFrameBinding extends AddItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
        
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps R.id.add to slot 1 of the array that mapBindings fills; slot 0 holds the root.
        sViewsWithIds.put(R.id.add, 1);
    }
        
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1L;
    
    public AddFrameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // mapBindings walks root and returns a two-entry array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable slots, so onFieldChange never receives a change to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Records this binding on root so lookups through bind find it. invalidateAll must run
        // last, after every field is assigned, because it schedules a pass.
        setRootTag(root);
        // invalidate after all variables initialized.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
             mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock. With no views to update, the only
            // effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
