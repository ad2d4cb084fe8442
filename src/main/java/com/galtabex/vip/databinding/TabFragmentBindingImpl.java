/*
 * Binding for a tab screen whose root RelativeLayout includes a head panel layout and a bottom
 * panel layout around a content FrameLayout. Each included layout has its own binding. This
 * binding has no variables of its own. It forwards invalidation, pending checks, the lifecycle
 * owner and binding passes to its two child bindings, header and bottomBar. Flag 0x4 marks a full
 * invalidation, while 0x1 and 0x2 record change callbacks for the head and bottom children.
 */
package com.galtabex.vip.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galtabex.vip.R;

public class TabFragmentBindingImpl extends TabFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The root in slot 0 holds the two includes, which mapBindings turns into
        // child bindings in slots 1 and 2 from the given layout names and ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_head_panel_layout", "view_bottom_panel_layout"}, new int[] {1, 2},
                new int[] {R.layout.view_head_panel_layout, R.layout.view_bottom_panel_layout});
        sViewsWithIds = new SparseIntArray();
        // The content frame takes slot 3.
        sViewsWithIds.put(R.id.tab_fragment_content, 3);
    }
    private long mDirtyFlags = -1L;

    public TabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the head and bottom cases in onFieldChange. Each cast must
        // match the type that mapBindings placed in that slot.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (ViewBottomPanelLayoutBinding) bindings[2]
            , (FrameLayout) bindings[3]
            , (HeadPanelBinding) bindings[1]
            );
        // Clears the tag that mapBindings used to find the root.
        this.tabRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the children too, so a full refresh of this binding repaints both panels.
        header.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child has any, even when this binding's own flags are
        // clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the child bindings observe their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadPanel((HeadPanelBinding) object, fieldId);
            case 1 :
                return onChangeBottomPanel((ViewBottomPanelLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadPanel(HeadPanelBinding headPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Records the head change and returns true so a rebind is requested.
                        // executeBindings does not test these bits.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomPanel(ViewBottomPanelLayoutBinding bottomPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared, but no view of this binding reads them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, head first, then bottom.
        executeBindingsOn(header);
        executeBindingsOn(bottomBar);
    }
}
