/*
 * Concrete binding for the day-lesson screen layout. It resolves the nine id-bearing views and the
 * CoordinatorLayout root once through mapBindings and passes them to the base constructor. The
 * layout binds no variables and observes nothing. The dirty flag therefore only records that the
 * first pass is still pending, and executeBindings just clears it.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.daylesson.ui.CalendarView;

public class DayLessonActivityBindingImpl extends DayLessonActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings fills itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.linglukaoyan.R.id.help, 2);
        sViewsWithIds.put(com.linglukaoyan.R.id.advance, 3);
        sViewsWithIds.put(com.linglukaoyan.R.id.tv_date, 4);
        sViewsWithIds.put(com.linglukaoyan.R.id.retreat, 5);
        sViewsWithIds.put(com.linglukaoyan.R.id.calendar_view, 6);
        sViewsWithIds.put(R.id.diver, 7);
        sViewsWithIds.put(com.linglukaoyan.R.id.lesson_list, 8);
        sViewsWithIds.put(com.linglukaoyan.R.id.empty_view, 9);
    }
    /**
     * Stays nonzero until the first executeBindings, so hasPendingBindings reports true before
     * then.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout;

    public DayLessonActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0 and the nine mapped views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DayLessonActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. Each cast must match the view type at the
        // slot named in sViewsWithIds.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CalendarView) bindings[6]
            , (View) bindings[7]
            , (NestedScrollView) bindings[9]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, and it marks only that a pass is pending.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass, because no view here depends on data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
