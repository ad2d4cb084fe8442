/*
 * Binds one boolean to the visibility of a chooser panel inside a LinearLayout root.
 * setChooserVisible, also reached through setVariable with id 75, stores the value, sets a dirty
 * bit and requests a rebind. When the rebind runs, executeBindings takes and clears the bits under
 * the object's lock and applies the visibility. invalidateAll sets a separate bit so the current
 * value is reapplied even if it has not changed.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtabex.vip.R;

public class AdapterChooserBindingImpl extends AdapterChooserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chooser panel goes to slot 1 of the array that mapBindings fills, and slot 0 is the
        // root, which is why the constructor asks for two slots.
        sViewsWithIds.put(R.id.chooser_panel, 1);
    }

    /**
     * Bit 0x1 marks a new chooserVisible value and bit 0x2 a full invalidation; the initial -1 has
     * every bit set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterChooserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterChooserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galtabex.vip.common.ui.widget.AdapterChooserPanel) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the panel's visibility is set even if no value is ever given;
        // with the default false the panel starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            // The cast unboxes, so a null argument throws NullPointerException.
            setChooserVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChooserVisible(boolean ChooserVisible) {
        this.mChooserVisible = ChooserVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together under the lock, so a setter that runs
            // after this point leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        boolean chooserVisible = mChooserVisible;
        int chooserVisibleViewVISIBLEViewGONE = 0;
        // Mask 0x3 covers both bits. After setChooserVisible(true) the flags are 0x1 and the panel
        // becomes VISIBLE; after invalidateAll they are 0x2 and the stored value is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
            // read chooserVisible ? View.VISIBLE : View.GONE
            chooserVisibleViewVISIBLEViewGONE = ((chooserVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            this.chooserPanel.setVisibility(chooserVisibleViewVISIBLEViewGONE);
        }
    }
}
