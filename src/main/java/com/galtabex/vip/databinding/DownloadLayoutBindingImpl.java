/*
 * Maps the download screen's root, message container, list and storage label views from the
 * layout. It stores the three bindable values passed in through setters or setVariable. No view in
 * this layout has a binding expression, so executeBindings only consumes the dirty bits. The three
 * values reach other code through the getters rather than being pushed into views.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.widget.MessageContainerLayout;
import com.galtabex.vip.common.ui.widget.StorageSpaceLabelView;

public class DownloadLayoutBindingImpl extends DownloadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views take slots 1 to 3, and the root takes slot 0.
        sViewsWithIds.put(R.id.download_course_container, 1);
        sViewsWithIds.put(R.id.download_course_listView, 2);
        sViewsWithIds.put(R.id.download_course_label, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    /**
     * Four slots: the root and three id-only views.
     */
    public DownloadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DownloadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so onFieldChange has nothing registered to report.
        super(bindingComponent, root, 0
                , (MessageContainerLayout) bindings[1]
                , (StorageSpaceLabelView) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and requests one pass, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the pass that clears the bits. The setters here never
     * set a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 70, 88 and 59 map to showLabel, usedSpace and totalSpace. The Object is cast and
        // unboxed, so null or a wrong boxed type throws instead of returning false.
        if (70 == variableId) {
            setShowLabel((boolean) variable);
        } else if (88 == variableId) {
            setUsedSpace((int) variable);
        } else if (59 == variableId) {
            setTotalSpace((int) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLabel(boolean ShowLabel) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.mShowLabel = ShowLabel;
    }

    @Override
    public void setUsedSpace(int UsedSpace) {
        // Only stores the value, so getUsedSpace returns it at once.
        this.mUsedSpace = UsedSpace;
    }

    @Override
    public void setTotalSpace(int TotalSpace) {
        // Only stores the value, so getTotalSpace returns it at once.
        this.mTotalSpace = TotalSpace;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears pending bits under the lock. With no views to update, that is the whole pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
