/*
 * Implements the course list header binding for a LinearLayout root that contains one included
 * common title layout and has no variables of its own. The included binding is observed as local
 * field 0, so a change it reports marks this binding dirty. Every executeBindings pass runs the
 * include's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each pass
 * through to the include.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtabex.vip.R;

public class CourseListHeaderBindingImpl extends CourseListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 1 receives the included title binding and slot 0 is the root, hence two slots; no
        // views are looked up by id.
        sIncludes.setIncludes(0, new String[]{"vip_page_common_title"}, new int[]{1}, new int[]{R.layout.vip_page_common_title});
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Bit 0x1 records a change reported by the include and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CourseListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CourseListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the include, which is the field that
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (com.galtabex.vip.databinding.VipPageCommonTitleBinding) bindings[1]
        );
        setContainedBinding(this.commonTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // There are no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCommonTitleChanged((VipPageCommonTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCommonTitleChanged(VipPageCommonTitleBinding CommonTitle, int fieldId) {
        // Only a change with field id 0 marks this binding dirty; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs whichever bits were set, so the include's changes apply whenever this binding
        // rebinds.
        executeBindingsOn(commonTitle);
    }
}
