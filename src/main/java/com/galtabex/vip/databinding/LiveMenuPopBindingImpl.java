/*
 * Concrete binding for the live menu popup. It maps three views by id and ties the label's
 * visibility to the visible variable. setVariable and setVisible set a dirty bit and request a
 * rebind. executeBindings then reads mVisible and shows the label or sets it to GONE. Dirty flags
 * are read and cleared under the object's lock, so a change made while a pass runs starts the next
 * pass instead of being lost.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtabex.vip.R;

public class LiveMenuPopBindingImpl extends LiveMenuPopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indices in the mapBindings array. The constructor hands slot 2 to label, slot 3 to
        // playerFeedback and slot 1 to playerRefresh. Slot 0 is the root.
        sViewsWithIds.put(R.id.player_refresh, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.player_feedback, 3);
    }

    /**
     * Bit 0x1 marks a change to visible, and bit 0x2 marks a full invalidation. It starts with all
     * bits set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveMenuPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The array holds the root plus three ids, four slots in all. The root must be a LinearLayout.
     * Its scan tag is cleared, and the binding is stored on the root before the first
     * invalidation.
     */
    private LiveMenuPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here. It still falls inside the 0x3 mask tested in
            // executeBindings, so a full pass re-applies the label's visibility.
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
        // Only variable id 90 is handled. Any other id returns false, and nothing changes.
        if (90 == variableId) {
            // The value is unboxed to boolean, so a null here throws NullPointerException.
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            // ORs in the bit rather than assigning, so pending bits such as 0x2 survive.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners using the same id 90 that setVariable accepts.
        notifyPropertyChanged(90);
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
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        int visibleViewVISIBLEViewGONE = 0;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, which is non-zero.
        // So the label is updated even if setVisible was never called, and mVisible false gives
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read visible ? View.VISIBLE : View.GONE
            visibleViewVISIBLEViewGONE = ((visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Only the label depends on visible. The other two views are never changed here.
            this.label.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
}
