/*
 * Keeps two TextViews in step with the school and major held by a MajorViewModel. Views are
 * located once through mapBindings. mDirtyFlags then records what changed: 0x1 the major LiveData
 * fired, 0x2 the school LiveData fired, 0x4 a new view model, 0x8 a full invalidation.
 * setViewModel and the LiveData callbacks routed through onFieldChange only set bits and request a
 * rebind. executeBindings later reads and clears those bits, re-registers the observers and
 * formats only the texts whose inputs changed.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.vip.kotlin.major.model.bean.Major;
import com.galtabex.vip.kotlin.major.model.bean.School;
import com.galtabex.vip.kotlin.major.vm.MajorViewModel;
import com.linglukaoyan.R;

public class ConfirmSelectMajorFragmentBindingImpl extends ConfirmSelectMajorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 1 and 2 are absent
        // because those two views carry expressions and are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(com.galtabex.vip.R.id.textView4, 7);
        sViewsWithIds.put(R.id.textViewTargetSchool, 8);
        sViewsWithIds.put(R.id.textViewTargetSubject, 9);
        sViewsWithIds.put(R.id.textViewAcademicDegree, 10);
        sViewsWithIds.put(com.galtabex.vip.R.id.textView3, 11);
        sViewsWithIds.put(R.id.textViewCity, 12);
        sViewsWithIds.put(R.id.buttonBack, 13);
        sViewsWithIds.put(R.id.buttonCommit, 14);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x8 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ConfirmSelectMajorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: slot 0 is the root, 1 and 2 are the bound texts, and 3 to 14 are the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ConfirmSelectMajorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local observation slots 0 and 1 for the major and school LiveData. Each cast
        // takes the slot that sViewsWithIds gives that view; for example, buttonBack comes from
        // slot 13.
        super(bindingComponent, root, 2
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.textViewSelectedSchool.setTag(null);
        this.textViewSelectedMajor.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so both texts are filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits rather than adding to them. It falls inside both
                // masks 0xd and 0xe, so the next pass recomputes both texts.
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
        // 28 is the id this binding routes to setViewModel. Any other id returns false, so callers
        // can tell the variable was not taken.
        if (28 == variableId) {
            setViewModel((MajorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MajorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, because both texts are read through the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMajor((android.arch.lifecycle.MutableLiveData<Major>) object, fieldId);
            case 1 :
                return onChangeSchool((android.arch.lifecycle.MutableLiveData<School>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the change callback from the LiveData observer, and only it sets bit 0x1.
     * Returning true makes the base class request a rebind.
     */
    private boolean onChangeMajor(android.arch.lifecycle.MutableLiveData<Major> major, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the school LiveData, using bit 0x2.
     */
    private boolean onChangeSchool(android.arch.lifecycle.MutableLiveData<School> school, int fieldId) {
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
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MajorViewModel viewModel = mViewModel;
        java.lang.String viewModelSchoolString = null;
        Major viewModelMajorValue = null;
        School viewModelSchoolValue = null;
        android.arch.lifecycle.MutableLiveData<Major> viewModelMajor = null;
        java.lang.String viewModelMajorString = null;
        java.lang.String confirmMajorText = null;
        java.lang.String confirmSchoolText = null;
        android.arch.lifecycle.MutableLiveData<School> viewModelSchool = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // 0xd is 0x8|0x4|0x1: a full invalidation, a new model or a major change.
                    // Example: only the school LiveData fired, so dirtyFlags is 0x2. Then 0x2 &
                    // 0xd is 0 and the major text is skipped, while 0x2 & 0xe selects the school
                    // branch.
                    if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.major
                            viewModelMajor = viewModel.getMajor();
                        }
                        // Observes the current major LiveData in slot 0, replacing any earlier
                        // observer; passing null just drops the old one. Callbacks arrive only
                        // while a lifecycle owner is set on the binding.
                        updateLiveDataRegistration(0, viewModelMajor);


                        if (viewModelMajor != null) {
                            // read viewModel.major.getValue()
                            viewModelMajorValue = viewModelMajor.getValue();
                        }


                        // A null model, LiveData or value leaves the name null, and it still goes
                        // through String.format below.
                        if (viewModelMajorValue != null) {
                            // read viewModel.major.getValue().getName()
                            viewModelMajorString = viewModelMajorValue.getName();
                        }

                            // read String.format(confirm_major, viewModel.major.getValue().getName())
                            confirmMajorText = String.format(textViewSelectedMajor.getResources().getString(com.galtabex.vip.R.string.confirm_major), viewModelMajorString);
                    }
                    // 0xe is 0x8|0x4|0x2, the same rule applied to the school text.
                    if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.school
                            viewModelSchool = viewModel.getSchool();
                        }
                        // Slot 1 tracks the school LiveData the same way slot 0 tracks the major.
                        updateLiveDataRegistration(1, viewModelSchool);


                        if (viewModelSchool != null) {
                            // read viewModel.school.getValue()
                            viewModelSchoolValue = viewModelSchool.getValue();
                        }


                        if (viewModelSchoolValue != null) {
                            // read viewModel.school.getValue().getName()
                            viewModelSchoolString = viewModelSchoolValue.getName();
                        }

                            // read String.format(confirm_collage, viewModel.school.getValue().getName())
                            confirmSchoolText = String.format(textViewSelectedSchool.getResources().getString(com.galtabex.vip.R.string.confirm_collage), viewModelSchoolString);
                    }
        }
        // Views are written only for the branches computed above, using the same masks.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.textViewSelectedSchool, confirmSchoolText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.textViewSelectedMajor, confirmMajorText);
        }
    }
}
