/*
 * Completes the course row binding by finding its eight id-mapped views under a ConstraintLayout
 * root and passing them to the parent constructor in its parameter order. The layout binds no
 * expressions, so the dirty flags only record whether a rebind is pending. invalidateAll sets them
 * and requests a rebind, and executeBindings clears them without touching any view.
 * hasPendingBindings therefore reports true from construction until the first executeBindings
 * pass.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.linglukaoyan.R;

public class MyCourseListItemBindingImpl extends MyCourseListItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mycourse_list_item_logo_iv, 1);
        sViewsWithIds.put(R.id.mycourse_list_item_title_tv, 2);
        sViewsWithIds.put(R.id.mycourse_list_item_nltitle_tv, 3);
        sViewsWithIds.put(R.id.mycourse_list_item_nldesc_tv, 4);
        sViewsWithIds.put(com.galtabex.vip.R.id.mycourse_list_item_progressbar, 5);
        sViewsWithIds.put(R.id.mycourse_list_item_expire, 6);
        sViewsWithIds.put(com.galtabex.vip.R.id.mycourse_list_item_mark_iv, 7);
        sViewsWithIds.put(R.id.mycourse_list_item_express, 8);
    }
    
    @NonNull
    private final ConstraintLayout mboundView0;
    
    private long mDirtyFlags = -1L;
    
    public MyCourseListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus views 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    private MyCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers here must match sViewsWithIds; for example, logoIv comes from slot 1
        // and expressTv from slot 8.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // The root is found through its tag. That tag is cleared, and then setRootTag records this
        // binding on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and it only marks a pass as pending.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass: nothing is bound, so this only ends the pending
        // state that hasPendingBindings reports.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
