/*
 * Concrete binding for the free-subscription form. The constructor maps six views, keeps the root
 * LinearLayout and hands the five form views to the parent. setViewModel stores the model and sets
 * flag 3, and each of the model's three observable fields, once registered, sets its own flag when
 * it changes. executeBindings takes the flags, re-reads and re-registers only the fields whose own
 * flag, the model flag or the invalidate flag is set, then updates the submit button and the
 * verify-code button. Bit 4 comes only from invalidateAll and forces every expression.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.galtabex.vip.R;

public class ActivityFreeSubscribeBindingImpl extends ActivityFreeSubscribeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two buttons that carry expressions take slots 1 and 2 and have their tags cleared in
        // the constructor; these three views are found by id alone.
        sViewsWithIds.put(R.id.subscribe_phone_number, 3);
        sViewsWithIds.put(R.id.subscribe_delete_img, 4);
        sViewsWithIds.put(R.id.subscribe_verify_code, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFreeSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, the bound buttons 1 and 2, and the id-only views 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFreeSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observable read from the model, registered in
        // executeBindings under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subscribeSubmit.setTag(null);
        this.subscribeVerifyCodeRequest.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4, which every mask in executeBindings contains (0x1f, 0x19, 0x1a,
                // 0x1c), so the next pass re-reads all three fields.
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
        // Id 28 is the viewModel property, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false.
        if (28 == variableId) {
            setViewModel((com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel ViewModel) {
        // The field is written first, so the executeBindings pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in masks 0x19, 0x1a and 0x1c, so a new model makes all three fields be read
            // from it again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is verifyCodeEnabled, 1 is
        // verifyCodeText and 2 is submitEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyCodeEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCodeEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelVerifyCodeEnabled, int fieldId) {
        // fieldId 0 signals that the whole field value changed. Only then is the bit set and true
        // returned so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCodeText(android.databinding.ObservableField<java.lang.String> ViewModelVerifyCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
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
            // Flags are taken and cleared under the lock, so a change during the pass sets fresh
            // bits for another pass.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Boolean> viewModelVerifyCodeEnabled = null;
        boolean viewModelVerifyCodeEnabledGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelVerifyCodeText = null;
        java.lang.String viewModelVerifyCodeTextGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSubmitEnabled = null;
        boolean viewModelSubmitEnabledGet = false;
        com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4. For example, setViewModel alone leaves 0x8, and 0x8 & 0x19
            // is nonzero, so this block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCodeEnabled
                        viewModelVerifyCodeEnabled = viewModel.getVerifyCodeEnabled();
                    }
                    // Re-registers slot 0 on the field just read, or drops the registration when
                    // the model is null, so a replaced field's changes are no longer heard.
                    updateRegistration(0, viewModelVerifyCodeEnabled);


                    // A null model or field keeps the default false, and safeUnbox turns a null
                    // Boolean into false, so the button ends up disabled.
                    if (viewModelVerifyCodeEnabled != null) {
                        // read viewModel.verifyCodeEnabled.get()
                        viewModelVerifyCodeEnabledGet = ViewDataBinding.safeUnbox(viewModelVerifyCodeEnabled.get());
                    }
            }
            // 0x1a is bits 1, 3 and 4.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCodeText
                        viewModelVerifyCodeText = viewModel.getVerifyCodeText();
                    }
                    updateRegistration(1, viewModelVerifyCodeText);


                    // A null model or field leaves the text null.
                    if (viewModelVerifyCodeText != null) {
                        // read viewModel.verifyCodeText.get()
                        viewModelVerifyCodeTextGet = viewModelVerifyCodeText.get();
                    }
            }
            // 0x1c is bits 2, 3 and 4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateRegistration(2, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled.get());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.subscribeSubmit.setEnabled(viewModelSubmitEnabledGet);
        }
        // The verify-code button gets its enabled state here and its text below, each only under
        // its own mask.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.subscribeVerifyCodeRequest.setEnabled(viewModelVerifyCodeEnabledGet);
        }
        // Writes the verify-code text through the data-binding TextView adapter.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.subscribeVerifyCodeRequest, viewModelVerifyCodeTextGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.verifyCodeEnabled
        flag 1 (0x2L): viewModel.verifyCodeText
        flag 2 (0x4L): viewModel.submitEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
