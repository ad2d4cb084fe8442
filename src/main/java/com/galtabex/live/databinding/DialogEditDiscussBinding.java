/*
 * Binds the edit-discussion dialog layout to a single boolean, locked: a title view, an edit text
 * and a confirm view inside a root frame. setLocked records the value, marks it dirty and requests
 * a rebind. executeBindings later reads and clears the dirty bits. If locked changed or everything
 * was invalidated, it makes the title clickable only when unlocked and enables the confirm view
 * only when locked. No observable fields are tracked, so field-change callbacks never mark
 * anything dirty.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtabex.live.R;

public class DialogEditDiscussBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the commit_discuss_edit id to bindings slot 3, which becomes editText; the other views
     * are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView confirmView;
    @Nullable
    private boolean locked;

    /**
     * Bit 0x1 means locked changed and 0x2 means full invalidation. The field starts with all bits
     * set until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    public DialogEditDiscussBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root frame, 1 the title, 2 the confirm view and 3 the edit text. Clearing
        // the tags afterwards removes the binding markers from those views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.editText = (AppCompatEditText) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmView = (TextView) bindings[2];
        this.confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 34 is locked. Any other id returns false, so the caller knows this binding has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setLocked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLocked(@Nullable boolean locked) {
        this.locked = locked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls before the next frame share one pass.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public boolean isLocked() {
        return locked;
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
        // Copying and clearing the flags under the lock keeps any change made during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean locked = this.locked;
        boolean lockedTitleViewAndroidIsClickableLockedTitleViewViewF = false;

        // Mask 0x3 covers either a locked change or a full invalidation. For example, locked =
        // true makes the title not clickable and enables the confirm view.
        if ((dirtyFlags & 0x3L) != 0) {
            lockedTitleViewAndroidIsClickableLockedTitleViewViewF = !locked;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setClickable(lockedTitleViewAndroidIsClickableLockedTitleViewViewF);
            com.galtabex.live.BindingAdapters.setEnabled(this.confirmView, locked);
        }
    }

    public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogEditDiscussBinding)DataBindingUtil.<DialogEditDiscussBinding>inflate(inflater, com.galtabex.vip.R.layout.dialog_edit_discuss, root, attachToRoot, bindingComponent);
    }
    public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.vip.R.layout.dialog_edit_discuss, null, false), bindingComponent);
    }
    public static DialogEditDiscussBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root view tagged layout/dialog_edit_discuss_0, as the inflated layout is, can be
     * bound; any other tag throws RuntimeException.
     */
    public static DialogEditDiscussBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_edit_discuss_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditDiscussBinding(bindingComponent, view);
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commit_discuss_edit, 3);
    }
}
