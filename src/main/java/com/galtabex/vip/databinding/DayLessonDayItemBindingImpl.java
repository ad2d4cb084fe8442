/*
 * Draws one day cell from an IDay: the day text, its colour, a background image and an indicator
 * image. No view is listed by id, so all four views, root included, are found by their binding
 * tags, which are then cleared. Flag 0x1 marks a new day and 0x2 a full invalidation. setDay sets
 * its bit and requests a rebind, and executeBindings reads the four values from the day and pushes
 * them through BindingAdapters.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.common.BindingAdapters;
import com.galtabex.vip.daylesson.model.bean.IDay;

public class DayLessonDayItemBindingImpl extends DayLessonDayItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll reduces the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView imageViewDayBackground;
    @NonNull
    private final ImageView imageViewIndicator;

    public DayLessonDayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0, the background in 1, the text in 2 and the indicator in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DayLessonDayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, because IDay is read plainly and not observed. A change inside a day
        // shows only after another setDay or invalidateAll.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.textViewDay.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageViewDayBackground = (ImageView) bindings[1];
        this.imageViewDayBackground.setTag(null);
        this.imageViewIndicator = (ImageView) bindings[3];
        this.imageViewIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 68 is the id routed to setDay. Any other id returns false.
        if (68 == variableId) {
            setDay((IDay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDay(@Nullable IDay Day) {
        this.mDay = Day;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next pass reapplies every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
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
        synchronized(this) {
            // Read and cleared under the lock, so a change made during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dayDay = null;
        IDay day = mDay;
        int dayTextColor = 0;
        int dayDayBackgroundRes = 0;
        int dayIndicator = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null day the defaults stand: null text and 0 for the colour and both
                // image resources. They are still applied below.
                if (day != null) {
                    // read day.day
                    dayDay = day.getDay();
                    // read day.indicator
                    dayIndicator = day.getIndicator();
                    // read day.textColor
                    dayTextColor = day.getTextColor();
                    // read day.dayBackgroundRes
                    dayDayBackgroundRes = day.getDayBackgroundRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Any pending bit updates all four views together, because both checks use the mask
            // 0x3.
            TextViewBindingAdapter.setText(this.textViewDay, dayDay);
            BindingAdapters.setTextColor(this.textViewDay, dayTextColor);
            BindingAdapters.setImageRes(this.imageViewDayBackground, dayDayBackgroundRes);
            BindingAdapters.setImageRes(this.imageViewIndicator, dayIndicator);
        }
    }
}
