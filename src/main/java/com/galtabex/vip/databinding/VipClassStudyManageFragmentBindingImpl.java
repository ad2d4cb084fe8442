/*
 * Keeps three observables from a VipClassViewModel in sync with two TextViews. The credit count
 * text and colour go to countText, and the credit description goes to titleText. setViewModel and
 * the per-observable callbacks OR bits into mDirtyFlags under the object's lock, then request a
 * rebind. executeBindings snapshots those bits and re-reads only the affected observables. It
 * moves the listeners to them, then writes the views. Bit 0x10 forces everything, 0x8 marks a new
 * model, and 0x1, 0x2 and 0x4 mark creditCountText, creditCountColor and creditDescription.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel;
import com.linglukaoyan.R;

public class VipClassStudyManageFragmentBindingImpl extends VipClassStudyManageFragmentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id fill slots 3 to 7. Slots 0 to 2 are the root, titleText and countText,
        // which are found by their binding tags.
        sViewsWithIds.put(R.id.credit_view, 3);
        sViewsWithIds.put(R.id.myQuestionLayout, 4);
        sViewsWithIds.put(R.id.myHomeworkLayout, 5);
        sViewsWithIds.put(R.id.homework_has_new, 6);
        sViewsWithIds.put(R.id.knowledge_review, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout knowledgeLayout;

    public VipClassStudyManageFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: three tagged views plus the five id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VipClassStudyManageFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots. The id slots map as follows: headerLayout is credit_view,
        // actionLayout is myQuestionLayout, footerLayout is myHomeworkLayout, subtitleText is
        // homework_has_new and contentLayout is knowledge_review.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        // The root LinearLayout is kept here, since the base class has no field for it.
        this.knowledgeLayout = (android.widget.LinearLayout) bindings[0];
        this.knowledgeLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask that executeBindings tests, so a plain assignment is
                // enough to schedule a full pass.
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
        // Accepts only id 28, which matches the id setViewModel sends to notifyPropertyChanged;
        // any other id returns false.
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
            // 0x8 is in all three read masks, so swapping the model refreshes both TextViews and
            // the colour.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 is creditCountText, 1 is
        // creditCountColor and 2 is creditDescription. The ObservableInt cast at slot 1 relies on
        // that order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the colour dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set after this point belong to the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelCountGet = 0;
        com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelCount = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. For example, after setViewModel the snapshot is 0x8, which
            // hits all three masks. A colour change alone is 0x2 and runs only the 0x1a branch.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCreditCountText()
                        viewModelTitle = viewModel.getCreditCountText();
                    }
                    // Replaces slot 0's listener; a null model passes null and drops the old
                    // subscription.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.getCreditCountText().get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCreditCountColor()
                        viewModelCount = viewModel.getCreditCountColor();
                    }
                    updateRegistration(1, viewModelCount);


                    // With no model or no observable, the colour value stays 0, and that 0 is
                    // still passed to bindTextColorResource.
                    if (viewModelCount != null) {
                        // read viewModel.getCreditCountColor().get()
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCreditDescription()
                        viewModelSubtitle = viewModel.getCreditDescription();
                    }
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.getCreditDescription().get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // titleText shows creditDescription, or null when the model or its field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The colour and the text for countText are applied under separate masks, so a
            // text-only change leaves the colour as it was.
            com.galtabex.vip.kotlin.vipClass.BindingAdapters.bindTextColorResource(this.countText, viewModelCountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getCreditCountText()
        flag 1 (0x2L): viewModel.getCreditCountColor()
        flag 2 (0x4L): viewModel.getCreditDescription()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
