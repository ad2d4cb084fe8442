/*
 * Shows or hides the whole error page from a Flag lesson item: the root frame is visible only when
 * the item's state is 2. setLessonItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings clears the bits under the lock and applies the visibility.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.galtabex.vip.R;
import com.galtabex.vip.lesson.lessondetail.flag.Flag;

public class ErrorPageBindingImpl extends ErrorPageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both text views are found by id into slots 1 and 2; slot 0 is the root frame, for three
        // slots in all.
        sViewsWithIds.put(R.id.error_page_message, 1);
        sViewsWithIds.put(R.id.empty_page_btn, 2);
    }

    /**
     * Bit 0x1 marks a new lesson item and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;

    public ErrorPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ErrorPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // initialize fields
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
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
        // Only id 55 maps to setLessonItem; other ids are reported as not set.
        if (55 == variableId) {
            setLessonItem((Flag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLessonItem(@Nullable Flag LessonItem) {
        this.mLessonItem = LessonItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int lessonItemState = 0;
        boolean lessonItemState1 = false;
        int viewGONEViewVISIBLE = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Flag lessonItem = mLessonItem;

        // Either a new item or an invalidation recomputes the visibility.
        if ((dirtyFlags & 0x3) != 0) {

            // A null item leaves state at 0, which is not 2, so the page is hidden.
            if (lessonItem != null) {
                // read lessonItem.state
                lessonItemState = lessonItem.getState();
            }
            // read (lessonItem.state == 2)
            lessonItemState1 = (lessonItemState == 2);
            if ((dirtyFlags & 0x3) != 0) {
                if (lessonItemState1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read lessonItem.state == 2 ? View.VISIBLE : View.GONE
            viewGONEViewVISIBLE = lessonItemState1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3) != 0) {
            // Example: state 2 gives VISIBLE; state 0 or 1 gives GONE.
            this.rootFrame.setVisibility(viewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
