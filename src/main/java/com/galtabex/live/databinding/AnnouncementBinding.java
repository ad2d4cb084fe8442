/*
 * Keeps the announcement layout in step with an AnnouncementViewModel: the layout's visibility
 * follows viewModel.visible and its text view follows viewModel.text. Setters and field observers
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views whose inputs changed. The observers on the
 * two ObservableFields are registered again in slots 0 and 1 each time the view model is read, so
 * swapping the view model moves the listeners to the new fields.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.live.presenter.AnnouncementViewModel;

public class AnnouncementBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout announcementLayout;
    @NonNull
    public final android.widget.TextView announcementText;
    // variables
    @Nullable
    private com.galtabex.live.presenter.AnnouncementViewModel mViewModel;

    public AnnouncementBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 2 is the number of observable-field slots this binding can register, matching slots
        // 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.announcementLayout = (android.widget.LinearLayout) bindings[0];
        this.announcementLayout.setTag(null);
        this.announcementText = (android.widget.TextView) bindings[1];
        this.announcementText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the other bits. That does no harm, because
                // every mask in executeBindings includes 0x8, so all views are refreshed.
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
        // Unknown ids return false, so the caller can tell the variable is not part of this
        // layout; a value of the wrong type throws ClassCastException.
        if (com.galtabex.live.BR.viewModel == variableId) {
            setViewModel((com.galtabex.live.presenter.AnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galtabex.live.presenter.AnnouncementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes both the text branch and the visibility branch read their fields again
            // from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.galtabex.live.presenter.AnnouncementViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 for text, 1 for
        // visible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-value change (_all) marks the binding dirty; returning true reports that
        // the change needs a rebind.
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnnouncementViewModel viewModel = mViewModel;
        ObservableField<String> viewModelText = null;
        String viewModelTextGet = null;
        ObservableField<Boolean> viewModelVisible = null;
        boolean viewModelVisibleGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8|0x4|0x1, so the text is read again after invalidateAll, a new view model
            // or a text change. For example, visible.set(true) alone sets only 0x2, so this branch
            // is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // This runs even when viewModelText is null, so the listener on an old view
                // model's field is moved to the current field or dropped.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateRegistration(1, viewModelVisible);
                // read viewModel.visible.get()
                viewModelVisibleGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Views are written only after all reads, using the same masks, so each view is
            // touched only when one of its inputs changed.
            com.galtabex.live.BindingAdapters.setVisible(this.announcementLayout, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.announcementText, viewModelTextGet);
        }
    }

    @NonNull
    public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding; the
        // parentless overloads inflate the view detached and go through bind.
        return (AnnouncementBinding) DataBindingUtil.inflate(inflater, com.galtabex.live.R.layout.layout_announcement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.live.R.layout.layout_announcement, null, false), bindingComponent);
    }
    @NonNull
    public static AnnouncementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnnouncementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a root that carries this layout's generated tag; any other view throws
        // RuntimeException.
        if (!"layout/layout_announcement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnnouncementBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
