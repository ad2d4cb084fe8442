/*
 * Connects three observables on a VipClassViewModel to three views and updates only the views
 * whose inputs changed. setViewModel and the observable callbacks set bits in mDirtyFlags under
 * the object's lock, then ask for a rebind. executeBindings later snapshots those bits and
 * re-reads the matching observables. It moves the listeners to those observables, then writes
 * headerLayout visibility, contentLayout visibility and titleText. Bit 0x10 means rebind
 * everything, 0x8 means a new model, and 0x1, 0x2 and 0x4 each mark one observable.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel;
import com.linglukaoyan.R;

public class VipClassServiceFragmentBindingImpl extends VipClassServiceFragmentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id take slots 4 to 6. Slots 0 to 3 are the root and the three bound
        // views, which are found by their binding tags.
        sViewsWithIds.put(R.id.qqgroup_view, 4);
        sViewsWithIds.put(R.id.materialViewGroup, 5);
        sViewsWithIds.put(R.id.selectMajorViewGroup, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout materialLayout;

    public VipClassServiceFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: four tagged views plus the three id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VipClassServiceFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of observable slots that onFieldChange handles. The id slots pair up
        // as follows: footerLayout is qqgroup_view (4), statusLayout is materialViewGroup (5) and
        // actionLayout is selectMajorViewGroup (6).
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.headerLayout.setTag(null);
        // The root LinearLayout from slot 0 is kept here, since the base class has no field for
        // it.
        this.materialLayout = (android.widget.LinearLayout) bindings[0];
        this.materialLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x10, so the first pass runs every branch even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (28 == variableId) {
            setViewModel((VipClassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipClassViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three read masks, so a new model causes every observable to
            // be re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is expressVisible, 1 is qqGroup
        // and 2 is contractVisible. Returning true tells the base class that something was marked
        // dirty and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        // fieldId 0 is what an observable's own notifyChange reports for a whole-value change;
        // other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        boolean viewModelFlagGet = false;
        com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelFlag = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, meaning a full rebind, a new model or an expressVisible
            // change. For example, a qqGroup change alone gives 0x2, which misses this mask and
            // leaves contentLayout untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getExpressVisible()
                        viewModelFlag = viewModel.getExpressVisible();
                    }
                    // Moves slot 0's listener to the current observable. With a null model it
                    // passes null, which stops listening to the old observable.
                    updateRegistration(0, viewModelFlag);


                    if (viewModelFlag != null) {
                        // read viewModel.getExpressVisible().get()
                        viewModelFlagGet = viewModelFlag.get();
                    }
            }
            // 0x1a covers a full rebind, a new model or a qqGroup change (0x2).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getQqGroup()
                        viewModelText = viewModel.getQqGroup();
                    }
                    updateRegistration(1, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.getQqGroup().get()
                        viewModelTextGet = viewModelText.get();
                    }
            }
            // 0x1c covers a full rebind, a new model or a contractVisible change (0x4).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContractVisible()
                        viewModelEnabled = viewModel.getContractVisible();
                    }
                    updateRegistration(2, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.getContractVisible().get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask as its read. With no
        // model, the booleans stay false and the text stays null.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.galtabex.vip.common.BindingAdapters.setVisibleOrInvisible(this.headerLayout, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.galtabex.vip.common.BindingAdapters.setVisibleOrGone(this.contentLayout, viewModelFlagGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getExpressVisible()
        flag 1 (0x2L): viewModel.getQqGroup()
        flag 2 (0x4L): viewModel.getContractVisible()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
