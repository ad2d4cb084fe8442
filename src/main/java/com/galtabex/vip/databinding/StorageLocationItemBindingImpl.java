/*
 * Binds one storage-location row: a root LinearLayout whose selected state and a TextView whose
 * text both come from a StorageLocation bean. setStorageLocation sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2; each then requests a rebind. executeBindings later reads and zeroes
 * mDirtyFlags and, if either bit was set, copies the bean's name and selected flag into the views.
 * Every read and write of mDirtyFlags happens under the instance lock, so setters and the binding
 * pass never see a half-updated flag word.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class StorageLocationItemBindingImpl extends StorageLocationItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView1;

    public StorageLocationItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the layout's binding tags: slot 0 is the root
        // LinearLayout and slot 1 the TextView. Both statics are null because the layout has no
        // included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StorageLocationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The binding tags are cleared once the views are mapped. The constructor ends with
        // invalidateAll, so the first pass binds the views even if no bean is ever set.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flag. Bit 0x2 alone is enough, because
                // executeBindings treats 0x1 and 0x2 the same way through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // 56 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the id was not handled.
        if (56 == variableId) {
            setStorageLocation((com.galtabex.vip.setting.model.bean.StorageLocation) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStorageLocation(@Nullable com.galtabex.vip.setting.model.bean.StorageLocation StorageLocation) {
        this.storageLocation = StorageLocation;
        synchronized(this) {
            // The bit is marked under the lock, then observers of property 56 are notified and a
            // rebind is scheduled. The views change on the next binding pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the same lock the setters use. A change that
        // arrives while the views are being updated sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtabex.vip.setting.model.bean.StorageLocation storageLocation = this.storageLocation;
        java.lang.String storageLocationStorageName = null;
        boolean storageLocationSelectedLocation = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null bean keeps the defaults: null text and an unselected row. Example: after
            // setStorageLocation(null) the flags are 0x1, and 0x1 & 0x3 is 1, so the TextView is
            // cleared and setSelected(false) is applied.
            if (storageLocation != null) {
                // read storageLocation.storageName
                storageLocationStorageName = storageLocation.getStorageName();
                // read storageLocation.selectedLocation
                storageLocationSelectedLocation = storageLocation.isSelectedLocation();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so repeated passes do not reset the TextView needlessly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, storageLocationStorageName);
            this.rootLayout.setSelected(storageLocationSelectedLocation);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storageLocation
        flag 1 (0x2L): null
    flag mapping end*/
}
