/*
 * Copies state from a ContractViewModel into the contract screen's submit button and three edit
 * fields. It keeps a bit set of pending changes. Replacing the view model, or a change in either
 * of its observable fields (submitEnabled and signState), sets a bit and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and refreshes only the
 * views whose mask overlaps them. The two observables are re-registered on each pass that reads
 * them, so swapping the view model moves the listeners to the new model's fields.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.vip.kotlin.vipClass.vm.ContractViewModel;
import com.linglukaoyan.R;

public class ContractActivityBindingImpl extends ContractActivityBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slots (5 to 14) in the bindings
     * array. Slot 0 is the root, and slots 1 to 4 are the bound views, which mapBindings finds by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the casts in the private constructor. For example, slot 5
        // becomes titleView and slot 8 becomes contentLayout.
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(com.galtabex.vip.R.id.imageViewHint, 6);
        sViewsWithIds.put(com.galtabex.vip.R.id.textViewHint, 7);
        sViewsWithIds.put(com.galtabex.vip.R.id.constraintLayout, 8);
        sViewsWithIds.put(com.galtabex.vip.R.id.textViewName, 9);
        sViewsWithIds.put(com.galtabex.vip.R.id.view1, 10);
        sViewsWithIds.put(com.galtabex.vip.R.id.textViewIdCard, 11);
        sViewsWithIds.put(com.galtabex.vip.R.id.view2, 12);
        sViewsWithIds.put(com.galtabex.vip.R.id.textViewPhone, 13);
        sViewsWithIds.put(com.galtabex.vip.R.id.view3, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    /**
     * Fifteen slots: the root, four bound views and ten id-only views.
     */
    public ContractActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Maps array slots onto the superclass fields. The 2 is the number of observables tracked:
     * submitEnabled as local field 0 and signState as local field 1.
     */
    private ContractActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[8]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (View) bindings[10]
                , (View) bindings[12]
                , (View) bindings[14]
        );
        // Clears the tags mapBindings used to find the bound views and the root, leaving each
        // view's tag free for other code.
        this.submitButton.setTag(null);
        this.idCardEdit.setTag(null);
        this.emergencyContactEdit.setTag(null);
        this.realNameEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Starts fully dirty so the first pass sets every bound view even before a model is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 means submitEnabled changed, 0x2 means signState changed, 0x4 means
            // the model was replaced, and 0x8 means a full refresh. Setting only 0x8 is enough
            // because both masks in executeBindings include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 28 is the same id setContractViewModel passes to notifyPropertyChanged. Other ids
        // return false and change nothing. A non-null value of another class fails the cast with
        // ClassCastException.
        if (28 == variableId) {
            setContractViewModel((ContractViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContractViewModel(@Nullable ContractViewModel ContractViewModel) {
        // The field is written before bit 0x4 is set, so the pass triggered by requestRebind reads
        // the new model.
        this.mContractViewModel = ContractViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on local field 0 or 1 to its handler. Returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSignState((android.databinding.ObservableField<com.galtabex.vip.kotlin.vipClass.bean.SignStateBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(android.databinding.ObservableField<java.lang.Boolean> submitEnabled, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1, which drives just the submit button.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignState(android.databinding.ObservableField<com.galtabex.vip.kotlin.vipClass.bean.SignStateBean> signState, int fieldId) {
        // Only fieldId 0 counts. It sets 0x2, which drives just the edit fields.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Boolean> submitEnabled = null;
        boolean editable = false;
        java.lang.Boolean valid = null;
        boolean validUnboxed = false;
        boolean submitEnabledValue = false;
        android.databinding.ObservableField<com.galtabex.vip.kotlin.vipClass.bean.SignStateBean> signState = null;
        java.lang.String realName = null;
        java.lang.String idNo = null;
        com.galtabex.vip.kotlin.vipClass.vm.ContractViewModel contractViewModel = mContractViewModel;
        com.galtabex.vip.kotlin.vipClass.bean.SignStateBean signStateValue = null;
        java.lang.Boolean submitEnabledGet = null;
        java.lang.String emergencyContact = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1|0x4|0x8. For example, when only signState changed the flags are 0x2,
            // and 0x2 & 0xd is 0, so the submit state is not reread.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (contractViewModel != null) {
                        // read contractViewModel.submitEnabled
                        submitEnabled = contractViewModel.getSubmitEnabled();
                    }
                    // Runs even when submitEnabled is null, so slot 0 always follows the current
                    // model and any listener on an old model's field is dropped.
                    updateRegistration(0, submitEnabled);


                    // With a null model or observable, submitEnabledGet stays null and safeUnbox
                    // turns it into false, which disables the button.
                    if (submitEnabled != null) {
                        // read contractViewModel.submitEnabled.get()
                        submitEnabledGet = submitEnabled.get();
                    }

                // read safeUnbox(contractViewModel.submitEnabled.get())
                submitEnabledValue = android.databinding.ViewDataBinding.safeUnbox(submitEnabledGet);
            }
            // Mask 0xe is 0x2|0x4|0x8, so the sign state is reread on its own change, a model swap
            // or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (contractViewModel != null) {
                        // read contractViewModel.signState
                        signState = contractViewModel.getSignState();
                    }
                    // Re-registers slot 1 the same way as slot 0, including when signState is
                    // null.
                    updateRegistration(1, signState);


                    if (signState != null) {
                        // read contractViewModel.signState.get()
                        signStateValue = signState.get();
                    }


                    // Without a SignStateBean all four values stay null. The edits then get null
                    // text, and valid unboxes to false and is negated. For example, valid true
                    // gives editable false, while valid false or null gives editable true.
                    if (signStateValue != null) {
                        // read contractViewModel.signState.get().idNo
                        idNo = signStateValue.getIdNo();
                        // read contractViewModel.signState.get().valid
                        valid = signStateValue.getValid();
                        // read contractViewModel.signState.get().realName
                        realName = signStateValue.getRealName();
                        // read contractViewModel.signState.get().emergencyContact
                        emergencyContact = signStateValue.getEmergencyContact();
                    }

                // read safeUnbox(contractViewModel.signState.get().valid)
                validUnboxed = android.databinding.ViewDataBinding.safeUnbox(valid);
                // read !safeUnbox(contractViewModel.signState.get().valid)
                validUnboxed = !validUnboxed;
                // read safeUnbox(!safeUnbox(contractViewModel.signState.get().valid))
                editable = android.databinding.ViewDataBinding.safeUnbox(validUnboxed);
            }
        }
        // Uses the same mask as the read step, so the button is set only from a value computed in
        // this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.submitButton.setEnabled(submitEnabledValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the ID card and real-name fields follow editable. emergencyContactEdit keeps
            // whatever enabled state it already has.
            this.idCardEdit.setEnabled(editable);
            this.realNameEdit.setEnabled(editable);
            this.idCardEdit.setText(idNo);
            this.emergencyContactEdit.setText(emergencyContact);
            this.realNameEdit.setText(realName);
        }
    }
}
