/*
 * Binds an answer row to three plain variables, the selected flag, a description and a title, with
 * no observable fields to watch. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies listeners under the matching BR id and requests a rebind. executeBindings then takes
 * and clears the flags under the lock and writes only the views whose bit is set. The description
 * travels under the id BR.text.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AnswerItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout answerLayout;
    @NonNull
    private final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    private boolean mSelected;
    @Nullable
    private java.lang.String mDescription;
    @Nullable
    private java.lang.String mTitle;

    public AnswerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are zero observable slots because no variable here is an observable field, which
        // is also why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // bindings[0..2] hold the root layout, the description text and the title view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.answerLayout = (android.widget.LinearLayout) bindings[0];
        this.answerLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but every mask below includes it, so all three views
                // refresh after a full invalidation.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.galtabex.live.BR.selected == variableId) {
            // The cast to Boolean is unboxed for setSelected, so passing null here throws
            // NullPointerException instead of clearing the flag.
            setSelected((java.lang.Boolean) variable);
        }
        else if (com.galtabex.live.BR.text == variableId) {
            // A setVariable call with BR.text is what reaches setDescription.
            setDescription((java.lang.String) variable);
        }
        else if (com.galtabex.live.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.selected);
        super.requestRebind();
    }
    public boolean isSelected() {
        return mSelected;
    }
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.text);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getDescription() {
        return mDescription;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.title);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no field change ever triggers a rebind here; updates come only
        // from the setters.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock lets a setter called during binding mark new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        java.lang.String description = mDescription;
        java.lang.String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 (selected or invalidate) applies the selected state to the row and to its
            // description; the title view's selected state is left untouched.
            this.answerLayout.setSelected(selected);
            this.descriptionText.setSelected(selected);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is description or invalidate. For example, setDescription alone gives
            // dirtyFlags 0x2, so only this text is rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc is title or invalidate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @NonNull
    public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding; without one,
        // the view is inflated detached and passed to bind.
        return (AnswerItemBinding) DataBindingUtil.inflate(inflater, com.galtabex.live.R.layout.layout_answer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.live.R.layout.layout_answer_item, null, false), bindingComponent);
    }
    @NonNull
    public static AnswerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnswerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view that was not inflated from layout_answer_item.
        if (!"layout/layout_answer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnswerItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): description
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
