/*
 * Concrete binding for the toast_tip layout. It maps mShowIcon to the icon's visibility and mText
 * to the text view's contents. Each setter stores its value, sets a dirty bit under the instance
 * lock, notifies listeners and requests a rebind, and executeBindings writes only the views whose
 * bits are set. Bits: 0x1 show-icon, 0x2 text, 0x4 invalidate-all.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

public class ToastTipBindingImpl extends ToastTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views, so all three slots are filled from the layout's bound
        // views.
        sViewsWithIds = null;
    }
    /**
     * All bits start set, so pending work is reported before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ToastTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, slot 1 the icon and slot 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToastTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.textView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within both 0x5 and 0x6, so a full invalidate rewrites the icon
                // visibility and the text.
                mDirtyFlags = 0x4L;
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
        // Ids 91 and 89 select show-icon and text; any other id yields false.
        if (91 == variableId) {
            // Unboxing the cast makes a null or non-Boolean value throw instead of returning
            // false.
            setShowIcon((boolean) variable);
        }
        else if (89 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowIcon(boolean ShowIcon) {
        this.mShowIcon = ShowIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the coming pass includes this
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showIcon = mShowIcon;
        int showIconViewVISIBLEViewGONE = 0;
        java.lang.String text = mText;

        // 0x5 matches the show-icon bit or the all bit; with only 0x2 set, the icon's visibility
        // is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(showIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showIcon ? View.VISIBLE : View.GONE
                showIconViewVISIBLEViewGONE = ((showIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // false maps to GONE rather than INVISIBLE, so the hidden icon leaves no gap.
            this.iconView.setVisibility(showIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // 0x6 matches the text bit or the all bit; a null text is passed through unchanged.
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

}
