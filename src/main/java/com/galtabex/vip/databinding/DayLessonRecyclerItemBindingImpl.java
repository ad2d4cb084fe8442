/*
 * Copies a DayLessonItem into the views of a lesson row. setItem stores the item, records a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock. It then writes the title, course, teacher, state text and colour, start time and
 * learned mark into the views. mDirtyFlags is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings: 0x1 means the item changed and 0x2 means a full refresh.
 * 0x4 or 0x8 are set only inside one pass, to record whether the item was null.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.daylesson.model.bean.DayLessonItem;

public class DayLessonRecyclerItemBindingImpl extends DayLessonRecyclerItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression are found by id and placed after the
        // tagged views, in slots 7 and 8.
        sViewsWithIds.put(R.id.clock, 7);
        sViewsWithIds.put(R.id.diver, 8);
    }
    /**
     * Starts with every bit set; before any binding pass, the constructor replaces this with 0x2
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public DayLessonRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots: the root at 0, the six text views at 1 to 6 and the two
        // id-only views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DayLessonRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout fixes the slot order: 1 time, 2 title, 3 course title, 4 learned mark, 5
        // state, 6 teacher, 7 clock image, 8 divider. localFieldCount 0 means no observable fields
        // are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each bound view.
        this.rootLayout.setTag(null);
        this.learnedText.setTag(null);
        this.titleText.setTag(null);
        this.stateText.setTag(null);
        this.courseTitleText.setTag(null);
        this.teacherText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view even though setItem has not been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits are dropped. 0x2 alone falls
                // inside the 0x3 mask and rebinds every view.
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
        // 68 is the binding id of the item variable
        if (68 == variableId) {
            // A value that is not a DayLessonItem throws ClassCastException here.
            setItem((DayLessonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DayLessonItem item) {
        this.item = item;
        synchronized(this) {
            // The OR keeps any pending full refresh; the views are not touched until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the item property before the rebind is scheduled.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setItem that arrives during this pass
            // sets a new bit and gets another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtabex.vip.daylesson.model.bean.DayLessonItem item = this.item;
        java.lang.String itemCurrentStateString = null;
        java.lang.String stringViewStateTextValue = null;
        java.lang.String stringViewTitleTextValue = null;
        java.lang.String stringViewTimeTextValue = null;
        java.lang.String stringViewTeacherTextValue = null;
        java.lang.String stringViewCourseTitleTextValue = null;
        long itemBegin = 0;
        int itemCurrentStateTextColor = 0;
        boolean itemNotNull = false;
        boolean itemHasLearned = false;
        boolean viewLearnedTextVisible = false;

        // Runs on an item change (0x1) or on a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



            if (item != null) {
                // read item.currentStateString
                itemCurrentStateString = item.getCurrentStateString();
                // read item.title
                stringViewTitleTextValue = item.getTitle();
                // read item.currentStateTextColor
                itemCurrentStateTextColor = item.getCurrentStateTextColor();
                // read item.teacherName
                stringViewTeacherTextValue = item.getTeacherName();
                // read item.courseTitle
                stringViewCourseTitleTextValue = item.getCourseTitle();
                // read item.begin
                itemBegin = item.getBegin();
            }
            itemNotNull = item != null;

            // With a non-null item and dirty 0x1, the value becomes 0x9, which lets the next block
            // read hasLearned. With a null item it becomes 0x5, and hasLearned stays false.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNotNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            stringViewStateTextValue = itemCurrentStateString + ">";
            // With a null item, itemBegin is still 0 here and is formatted like any other value.
            stringViewTimeTextValue = com.galtabex.common.device.TimeUtils.formatMillis(itemBegin, "HH:mm");

        }

        if ((dirtyFlags & 0x8L) != 0) {



                if (item != null) {
                    // read item.hasLearned
                    itemHasLearned = item.hasLearned();
                }
        }


        if ((dirtyFlags & 0x3L) != 0) {
                // the learned mark only shows while an item is bound
                viewLearnedTextVisible = (itemNotNull) && (itemHasLearned);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written under the same 0x3 test. With a null item, the title, course
            // and teacher texts are set to null and the learned mark gets false.
            com.galtabex.vip.common.BindingAdapters.setVisible(this.learnedText, viewLearnedTextVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringViewTitleTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, stringViewStateTextValue);
            com.galtabex.vip.common.BindingAdapters.setTextColor( this.stateText ,itemCurrentStateTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseTitleText, stringViewCourseTitleTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, stringViewTeacherTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, stringViewTimeTextValue);
        }
    }
}
