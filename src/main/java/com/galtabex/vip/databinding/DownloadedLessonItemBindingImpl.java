/*
 * Fills one downloaded-lesson row from two values. Selection mode (bit 0x1) controls whether the
 * checkbox is shown, and the lesson (bit 0x2) supplies the index, title and formatted size text.
 * Each setter sets its bit and requests a rebind; executeBindings takes and clears the bits, then
 * updates only the views whose mask, together with the invalidate-all bit 0x4, is set. No nested
 * bindings or observed fields are involved.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galtabex.library.file.FileUtil;
import com.galtabex.vip.R;
import com.galtabex.vip.lesson.db.LessonDb;

public class DownloadedLessonItemBindingImpl extends DownloadedLessonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView4;

    static {
        // No included layouts in this row.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5, 6 and 7 are found by id; slots 0 to 4 are the bound views taken in the
        // constructor.
        sViewsWithIds.put(R.id.downloaded_item_lesson_leftview, 5);
        sViewsWithIds.put(R.id.downloaded_item_lesson_learn, 6);
        sViewsWithIds.put(R.id.downloaded_item_lesson_line, 7);
    }

    public DownloadedLessonItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in all: 0 to 4 bound views plus the three found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DownloadedLessonItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never triggers a rebind. Slot order differs from
        // argument order: slot 6 is the learn image, 5 the left container, 7 the line and 3 the
        // title.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags only on views that mapBindings found by tag; the views found by id are
        // left alone.
        this.downloadedItemLessonRoot.setTag(null);
        this.downloadedItemLessonSelected.setTag(null);
        this.downloadedItemLessonIndex.setTag(null);
        this.downloadedItemLessonTitle.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes visibility and text even if neither setter has been
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone suffices because both view masks, 0x5 and 0x6, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no nested binding, only this row's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable ids as assigned in the generated BR class
        if (75 == variableId) {
            setSelectionMode((boolean) variable);
        } else if (78 == variableId) {
            setLesson((LessonDb) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectionMode(boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized (this) {
            // Selection mode uses bit 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setLesson(@Nullable com.galtabex.vip.lesson.db.LessonDb Lesson) {
        this.mLesson = Lesson;
        synchronized (this) {
            // Lesson uses bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock so that a concurrent setter's bit
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectionMode = mSelectionMode;
        com.galtabex.vip.lesson.db.LessonDb lesson = mLesson;
        int selectionModeVISIBLEInt = 0;
        java.lang.Object selectionModeMLessonGetIndex = null;
        java.lang.Long selectionModeMLessonGetSize = null;
        java.lang.String selectionModeMLessonIntGetTitle = null;
        java.lang.String selectionModeJavaLangStringValueOfSelectionModeMLessonGetIndex = null;
        java.lang.String selectionModeMLessonGetSizeFormatSize = null;

        // Runs on selection mode or invalidate all (mask 0x5): true gives a VISIBLE checkbox and
        // false gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (selectionMode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read SelectionMode ? View.VISIBLE : View.GONE
            selectionModeVISIBLEInt = ((selectionMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on lesson or invalidate all (mask 0x6). A null lesson leaves index, size and title
        // null, so the index text becomes the string "null" and safeUnbox turns the null size into
        // 0 before formatting.
        if ((dirtyFlags & 0x6L) != 0) {


            if (lesson != null) {
                // read Lesson.getIndex()
                selectionModeMLessonGetIndex = lesson.getIndex();
                // read Lesson.getSize()
                selectionModeMLessonGetSize = lesson.getSize();
                // read Lesson.getTitle()
                selectionModeMLessonIntGetTitle = lesson.getTitle();
            }


            // read ("" + Lesson.getIndex())
            selectionModeJavaLangStringValueOfSelectionModeMLessonGetIndex = ("" + selectionModeMLessonGetIndex);

            selectionModeMLessonGetSizeFormatSize = FileUtil.formatSize(
                    ViewDataBinding.safeUnbox(selectionModeMLessonGetSize));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.downloadedItemLessonSelected.setVisibility(selectionModeVISIBLEInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All three text views are updated together, because each depends only on the lesson
            // bit or invalidate all.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.downloadedItemLessonIndex, selectionModeJavaLangStringValueOfSelectionModeMLessonGetIndex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.downloadedItemLessonTitle, selectionModeMLessonIntGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, selectionModeMLessonGetSizeFormatSize);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always reports that no rebind is needed.
        return false;
    }
}
