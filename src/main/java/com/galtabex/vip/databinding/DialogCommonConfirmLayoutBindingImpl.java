/*
 * Copies the title and message strings into a confirm dialog's two text views and hides each view
 * whose string is empty. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the object lock and updates only the
 * views whose string changed. mDirtyFlags uses 0x1 for title, 0x2 for message and 0x4 for a full
 * refresh. So the masks 0x5 and 0x6 each pair one variable with the full refresh.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public class DialogCommonConfirmLayoutBindingImpl extends DialogCommonConfirmLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The cancel, divider and confirm views have ids but no expressions, so they are found by
        // id in slots 3 to 5.
        sViewsWithIds.put(R.id.dialog_cancel, 3);
        sViewsWithIds.put(R.id.line_between_2_btn, 4);
        sViewsWithIds.put(R.id.dialog_confirm, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogCommonConfirmLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, message at 1, title at 2, then the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCommonConfirmLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts at 0x4, so the first pass fills both views even if neither setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 62 and 33 are the binding ids of the title and message variables
        if (62 == variableId) {
            setTitle((String) variable);
        }
        else if (33 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            // Calling setTitle alone leaves 0x1, which matches 0x5 but not 0x6. So in the next
            // pass only the title view is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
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
            // Clearing under the lock lets a setter called during this pass start a new pass
            // instead of having its bit overwritten.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        int titleViewVisibleStringUtilsIsEmptyTitleGoneVisible = 0;
        java.lang.String message = this.message;
        int messageViewVisibleStringUtilsIsEmptyMessageGoneVisible = 0;
        boolean stringUtilsIsEmptyTitleBoolean = false;
        boolean stringUtilsIsEmptyMessageBoolean = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // TextUtils.isEmpty is true for null and for a zero-length string, so both lead to
                // GONE below.
                stringUtilsIsEmptyTitleBoolean = android.text.TextUtils.isEmpty(title);

            if((dirtyFlags & 0x5L) != 0) {
                if(stringUtilsIsEmptyTitleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // an empty title hides the title view
                titleViewVisibleStringUtilsIsEmptyTitleGoneVisible = ((stringUtilsIsEmptyTitleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x6L) != 0) {



                stringUtilsIsEmptyMessageBoolean = android.text.TextUtils.isEmpty(message);

            if((dirtyFlags & 0x6L) != 0) {
                if(stringUtilsIsEmptyMessageBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // an empty message hides the message view
                messageViewVisibleStringUtilsIsEmptyMessageGoneVisible = ((stringUtilsIsEmptyMessageBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text is set before the visibility, and both happen only when title or a full
            // refresh is dirty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleViewVisibleStringUtilsIsEmptyTitleGoneVisible);
        }
        // A message-only change (0x2) reaches this block but not the title block above.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageViewVisibleStringUtilsIsEmptyMessageGoneVisible);
        }
    }
}
