/*
 * Drives the download manager screen from five values through a dirty-bit cycle. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings later takes
 * and clears those bits and updates only the views whose mask matches. Bits are 0x2 title, 0x4
 * click handler, 0x8 empty state, 0x10 enabled, 0x20 show footer, 0x1 a change reported by the
 * chooser, and 0x40 invalidate all. Every view mask includes 0x40, so a full invalidate refreshes
 * everything. Clicks on views 3 and 4 come back through onPositionClick and go on to the click
 * handler.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.BasePresenter;

/**
 * Implementing the chooser callback lets the two ChooserClickAdapter listeners report clicks back
 * to this binding with their callback id.
 */
public class DownloadManagerBindingImpl extends DownloadManagerBinding implements com.galtabex.vip.view.listener.ChooserClickAdapter.ChooserClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        // Eight slots: 0 to 5 are the bound views read in the constructor, 6 is the chooser layout
        // included inside view 1, and 7 is the RecyclerView found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_adapter_chooser_layout"}, new int[]{6}, new int[]{R.layout.view_adapter_chooser_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.download_manager_recyclerview, 7);
    }

    public DownloadManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DownloadManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which onFieldChange maps to the chooser binding.
        super(bindingComponent, root, 1
                , (com.galtabex.vip.databinding.AdapterChooserBinding) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[7]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for views 1 to
        // 5.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so a later bindView on the same root can find it.
        setRootTag(root);
        // listeners
        this.mCallback2 = new com.galtabex.vip.view.listener.ChooserClickAdapter(this, 2);
        this.mCallback1 = new com.galtabex.vip.view.listener.ChooserClickAdapter(this, 1);
        // Forces the first binding pass to write every value, including defaults that no setter
        // has touched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already matches every mask tested in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        // The nested chooser is invalidated too, so its own views are refreshed in the same pass.
        chooserBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the nested chooser counts; both are run by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chooserBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        // variable ids as assigned in the generated BR class
        if (84 == variableId) {
            setTitle((String) variable);
        } else if (72 == variableId) {
            setClickHandler((BasePresenter) variable);
        } else if (76 == variableId) {
            setEmptyState((boolean) variable);
        } else if (67 == variableId) {
            setEnabled((boolean) variable);
        } else if (75 == variableId) {
            setShowFooter((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Same order in every setter: store the field, set its bit under the lock, notify observers of
     * this property, then request a rebind. Title uses bit 0x2.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.galtabex.vip.common.presenter.BasePresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // The click handler bit 0x4 appears in no view mask, because the listeners read
            // mClickHandler only at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setEmptyState(boolean EmptyState) {
        this.mEmptyState = EmptyState;
        synchronized (this) {
            // Empty state uses bit 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            // Enabled uses bit 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setShowFooter(boolean ShowFooter) {
        this.mShowFooter = ShowFooter;
        synchronized (this) {
            // Show footer uses bit 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the nested chooser, so both bindings follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chooserBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot is ignored and no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChooserChanged((com.galtabex.vip.databinding.AdapterChooserBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChooserChanged(com.galtabex.vip.databinding.AdapterChooserBinding Chooser, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true to ask for a rebind; any other field id
        // changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals fix one consistent set of values for the whole pass, even if a setter changes a
        // field meanwhile.
        java.lang.String title = mTitle;
        com.galtabex.vip.common.presenter.BasePresenter clickHandler = mClickHandler;
        boolean emptyState = mEmptyState;
        boolean enabled = mEnabled;
        boolean showFooter = mShowFooter;
        int ifShowFooterGoneVisible = 0;
        boolean valueOfShowFooterNotShowFooter = false;
        boolean valueOfEmptyStateNotEmptyState = false;
        int summaryTextViewVISIBLEInt0EmptyState = 0;
        int stateLayoutGONEInt0EmptyState = 0;

        // Runs on empty state or invalidate all (mask 0x48). For example, emptyState true gives
        // VISIBLE for view 1 and GONE for view 5, and false gives the reverse, so exactly one of
        // the two is shown.
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (emptyState) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }


            // read !EmptyState
            valueOfEmptyStateNotEmptyState = !emptyState;
            // read EmptyState ? View.VISIBLE : View.GONE
            summaryTextViewVISIBLEInt0EmptyState = ((emptyState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x48L) != 0) {
                if (valueOfEmptyStateNotEmptyState) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read EmptyState ? View.GONE : View.VISIBLE
            stateLayoutGONEInt0EmptyState = ((emptyState) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs on show footer or invalidate all (mask 0x60). For example, showFooter true gives
        // GONE for view 2, and false gives VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {
            // read !ShowFooter
            valueOfShowFooterNotShowFooter = !showFooter;
            if ((dirtyFlags & 0x60L) != 0) {
                if (valueOfShowFooterNotShowFooter) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


            // read ShowFooter ? View.GONE : View.VISIBLE
            ifShowFooterGoneVisible = ((showFooter) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The chooser receives showFooter directly while view 2 gets the opposite visibility, so
        // view 2 is hidden whenever the chooser is told to show.
        if ((dirtyFlags & 0x60L) != 0) {
            this.chooserBinding.setChooserVisible(showFooter);
            this.mboundView2.setVisibility(ifShowFooterGoneVisible);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView1.setVisibility(summaryTextViewVISIBLEInt0EmptyState);
            this.mboundView5.setVisibility(stateLayoutGONEInt0EmptyState);
        }
        // Runs on enabled or invalidate all (mask 0x50). setOnClick attaches the listener and sets
        // clickability from enabled, so disabled views 3 and 4 ignore taps.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView3.setEnabled(enabled);
            ViewBindingAdapter.setOnClick(this.mboundView3, mCallback1, enabled);
            this.mboundView4.setEnabled(enabled);
            ViewBindingAdapter.setOnClick(this.mboundView4, mCallback2, enabled);
        }
        // Runs on title or invalidate all (mask 0x42); a null title is passed on to setText as
        // null.
        if ((dirtyFlags & 0x42L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, title);
        }
        // Runs last so that the visibility just passed to the chooser is applied in the same pass.
        executeBindingsOn(chooserBinding);
    }
    // Listener Stub Implementations

    @Override
    public final void onPositionClick(int callbackId, android.view.View chooser) {
        // Callback 1 comes from view 3 and calls onOfflineSwitchChanged; callback 2 comes from
        // view 4 and calls onMobileDownloadChanged. Both pass mEnabled as read at click time, not
        // the value from the last binding pass.
        switch (callbackId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // enabled
                boolean enabled = mEnabled;
                // clickHandler
                com.galtabex.vip.common.presenter.BasePresenter clickHandler = mClickHandler;


                // With no click handler set, the click is dropped without error.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onOfflineSwitchChanged(chooser, enabled);
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // enabled
                boolean enabled = mEnabled;
                // clickHandler
                com.galtabex.vip.common.presenter.BasePresenter clickHandler = mClickHandler;


                // As in case 1, a null handler drops the click.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onMobileDownloadChanged(chooser, enabled);
                }
                break;
            }
        }
    }
}
