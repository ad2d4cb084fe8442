/*
 * Keeps a progress view and two text views in step with the integer credit held by a
 * CreditViewModel. Setting the model, or a change in its observable credit, sets a bit in a shared
 * dirty mask and requests a rebind. executeBindings later takes and clears that mask under the
 * lock, registers the listener on the current credit observable and pushes the derived values to
 * the views. The constructor maps the layout's views once, then marks everything dirty so the
 * first pass always runs.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.common.VipSimpleRoundProgressView;
import com.galtabex.vip.kotlin.credit.CreditViewModel;

public class AcademicCreditBindingImpl extends com.galtabex.vip.databinding.AcademicCreditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 are views found by id, slots 1 to 3 are the views the bindings write to,
        // and slot 0 is the root, which gives the eight slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_vip_page_title, 4);
        sViewsWithIds.put(R.id.layout_ignore, 5);
        sViewsWithIds.put(R.id.textView15, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
    }
    // Bit 0: credit value changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public AcademicCreditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AcademicCreditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding listens to: the credit ObservableInt,
        // tracked at local field id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (VipSimpleRoundProgressView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (CoordinatorLayout) bindings[0]
        );
        // Clears the tags the bound views carried in the layout, leaving them free for other use.
        this.progressView.setTag(null);
        this.valueText.setTag(null);
        this.descriptionText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the full-rebind bit. executeBindings tests all three bits together, so
                // this alone refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the mask, and true
            // again after each setter call or credit change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id maps to the view model; any other id returns false, telling the caller
        // nothing was set.
        if (28 == variableId) {
            setCreditViewModel((CreditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditViewModel(@Nullable CreditViewModel CreditViewModel) {
        this.mCreditViewModel = CreditViewModel;
        synchronized(this) {
            // Marks the view-model bit; the same id 28 used in setVariable is then announced to
            // property listeners before the rebind request.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the credit observable registered in executeBindings; any other
                // id reports no change.
                return onCreditValueChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCreditValueChanged(ObservableInt CreditValue, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the credit bit and returns true to ask for a rebind; other ids
            // are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change arriving during this pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String descriptionTextResourcesGetStringVipCreditValueDescriptionJavaLangObjectResourcesGetValueDouble = null;
        String valueStringValueOfCreditValueGet = null;
        int valueInt100 = 0;
        CreditViewModel creditViewModel = mCreditViewModel;
        ObservableInt creditValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves creditValue null, and the value then stays 0.
                if (creditViewModel != null) {
                    // read creditViewModel.credit
                    creditValue = creditViewModel.getCredit();
                }
                // Registering on every pass moves the listener to the current model's observable;
                // passing null drops it.
                updateRegistration(0, creditValue);


                if (creditValue != null) {
                    // read creditViewModel.credit.get()
                    valueInt100 = creditValue.get();
                }


                // read String.valueOf(creditViewModel.credit.get())
                valueStringValueOfCreditValueGet = String.valueOf(valueInt100);


            // read String.format(descriptionText.resources.getString(R.string.vip_credit_value_description), ((100 - (creditViewModel.credit.get()))))
            descriptionTextResourcesGetStringVipCreditValueDescriptionJavaLangObjectResourcesGetValueDouble = String.format(descriptionText.getResources().getString(R.string.vip_credit_value_description), 100 - valueInt100);
        }
        // Example: a credit of 30 sets progress 30, value text "30" and a description formatted
        // with 70; with no model the result is progress 0, "0" and 100.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressView.setProgress(valueInt100);
            TextViewBindingAdapter.setText(this.valueText, valueStringValueOfCreditValueGet);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextResourcesGetStringVipCreditValueDescriptionJavaLangObjectResourcesGetValueDouble);
        }
    }
}
