/*
 * Binds one hot-spot list row to three inputs: the current time, a HotSpot and a selected flag.
 * The row shows the hot spot's text, a tip with the formatted distance from the current time to
 * the hot spot's timeline, and colours and a flag drawable chosen by the selected state. Each
 * setter only records a dirty bit and requests a rebind. executeBindings later takes those bits
 * and rewrites only the views whose inputs changed. The constructor maps the four views and
 * invalidates everything, so the first pass fills every view.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.live.R;
import com.galtabex.live.ui.FormattedTime;
import com.galtabex.live.ui.TimeFormatUtil;

public class HotspotItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.ImageView flag;
    @NonNull
    private final android.support.constraint.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView tip;
    // variables
    @Nullable
    private int currentTime;
    @Nullable
    private com.galtabex.live.model.proto.file.HotSpot hotSpot;
    @Nullable
    private boolean selected;

    public HotspotItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View view) {
        super(bindingComponent, view, 0);
        // Four slots come from the layout's binding tags: 0 is the container, 1 the flag, 2 the
        // tip and 3 the text. Each tag is then cleared, and invalidateAll at the end schedules the
        // first full pass.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.text = (android.widget.TextView) bindings[3];
        this.text.setTag(null);
        this.flag = (android.widget.ImageView) bindings[1];
        this.flag.setTag(null);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.tip = (android.widget.TextView) bindings[2];
        this.tip.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to no variable but sits inside every group mask (0xa, 0xb, 0xc).
                // Setting only this bit therefore forces the text, tip, colours and flag all to be
                // recomputed.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids not matched here return false, so the caller learns this layout has no such
        // variable. The int and boolean casts unbox, so a null passed for id 25 or 4 throws.
        boolean variableSet = true;
        if (25 == variableId) {
            setCurrentTime((int) variable);
        }
        else if (30 == variableId) {
            setHotSpot((com.galtabex.live.model.proto.file.HotSpot) variable);
        }
        else if (4 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each setter keeps the same order: store the value, set its dirty bit under the lock, notify
     * the property id, then request a rebind. The views change only when executeBindings runs.
     */
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public int getCurrentTime() {
        return this.currentTime;
    }
    public void setHotSpot(@Nullable com.galtabex.live.model.proto.file.HotSpot hotSpot) {
        this.hotSpot = hotSpot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public com.galtabex.live.model.proto.file.HotSpot getHotSpot() {
        return this.hotSpot;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setter called during this pass
        // marks a fresh pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String tipText = null;
        int tipColor = 0;
        int textColor = 0;
        android.graphics.drawable.Drawable flagDrawable = null;
        com.galtabex.live.model.proto.file.HotSpot hotSpot = this.hotSpot;
        boolean selected = this.selected;
        int currentTime = this.currentTime;
        java.lang.String hotSpotText = null;

        // Mask 0xb covers currentTime, hotSpot or a full invalidate, which are the tip's inputs.
        // For example, timeline 100 with currentTime 40 formats a duration of 60, while a null
        // hotSpot counts as timeline 0 and gives -40. The text is read only under 0xa, the same
        // condition under which it is applied below.
        if ((dirtyFlags & 0xbL) != 0) {
                // read hotSpot.text
                hotSpotText = ((dirtyFlags & 0xaL) != 0 && hotSpot != null) ? hotSpot.getText() : null;
                // format the distance between the hot spot's timeline and the current time
                FormattedTime formattedTime = TimeFormatUtil.formatDuration(((hotSpot != null) ? hotSpot.getTimeline() : 0) - currentTime, 3);
                tipText = (formattedTime != null) ? formattedTime.text : null;
        }
        // Mask 0xc covers selected or a full invalidate. The selected state picks the tip colour,
        // text colour and flag drawable together, and text and tip share one colour when selected.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                tipColor = Color.parseColor(selected ? "#F5D220" : "#999999");
                textColor = Color.parseColor(selected ? "#F5D220" : "#ffffff");
            if (selected) {
                    flagDrawable = getDrawableFromResource(this.flag, R.drawable.hotspot_flag_selected);
            }
            else {
                    flagDrawable = getDrawableFromResource(this.flag, R.drawable.hotspot_flag_normal);
            }
        }

        // Each view group is written only if one of its input bits was dirty. A change to
        // currentTime alone therefore leaves the colours, drawable and hot spot text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, hotSpotText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.text.setTextColor(textColor);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.flag, flagDrawable);
            this.tip.setTextColor(tipColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tip, tipText);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default one. With a parent, the layout
     * is inflated through DataBindingUtil; without one, it is inflated detached and handed to
     * bind.
     */
    @NonNull
    public static HotspotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotspotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (HotspotItemBinding) DataBindingUtil.inflate(inflater, com.galtabex.vip.R.layout.layout_hotspot_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static HotspotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotspotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.vip.R.layout.layout_hotspot_item, null, false), bindingComponent);
    }

    @NonNull
    public static HotspotItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotspotItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag, null included, throws a
        // RuntimeException before a binding is built.
        if (!"layout/layout_hotspot_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotspotItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentTime
        flag 1 (0x2L): hotSpot
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
        flags 4, 6, 8 (0x10L, 0x40L, 0x100L): !selected
        flags 5, 7, 9 (0x20L, 0x80L, 0x200L): selected
    flag mapping end*/
}
