/*
 * Binds the registration screen layout to a RegisterViewModel. Six ObservableField properties of
 * the view model drive the enabled state, visibility, text and text colour of five views, and text
 * typed into passwordInput is written back to the phone number field. Each observable has a local
 * field slot (0 to 5) and a dirty bit (0x1 to 0x20); setViewModel sets 0x40 and invalidateAll sets
 * 0x80. Observable changes arrive through onFieldChange, which sets the matching bit, and
 * executeBindings then re-reads only the flagged properties, re-registers their listeners and
 * updates the views. An included common title binding is invalidated, checked, given the lifecycle
 * owner and executed along with this one.
 */
package com.galtabex.vip.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.galtabex.vip.R;

public class RegisterBindingImpl extends RegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the bindings array; the title layout is included under the root at
        // slot 0 and its binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"vip_page_common_title"},
            new int[] {6},
            new int[] {com.galtabex.vip.R.layout.vip_page_common_title});
        // Views that are looked up by id go into slots 7 to 12 of the bindings array; slot 0 is
        // the root and slot 6 is the included title.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.linglukaoyan.R.id.register_verify_code, 7);
        sViewsWithIds.put(com.linglukaoyan.R.id.register_password, 8);
        sViewsWithIds.put(com.linglukaoyan.R.id.checkbox, 9);
        sViewsWithIds.put(com.linglukaoyan.R.id.register_agree_protocol, 10);
        sViewsWithIds.put(com.linglukaoyan.R.id.login_user_privacy, 11);
        sViewsWithIds.put(R.id.register_forget_password, 12);
    }
    /**
     * All bits start set, so the binding reports pending work until its first executeBindings
     * pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final VipPageCommonTitleBinding mboundView6;

    public RegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 13 entries, indexed 0 to 12, to hold every slot listed in
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can track, which matches the local
        // field ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView6 = (com.galtabex.vip.databinding.VipPageCommonTitleBinding) bindings[6];
        // Links the included title binding to this one as its container.
        setContainedBinding(this.mboundView6);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags that were used to locate these views while the bindings were
        // being mapped.
        this.passwordToggle.setTag(null);
        this.passwordInput.setTag(null);
        this.clearIcon.setTag(null);
        this.submitLabel.setTag(null);
        this.agreementText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all-properties bit, and every mask tested in executeBindings
                // includes it, so each read and each view write runs on the next pass.
                mDirtyFlags = 0x80L;
        }
        // The included title keeps its own dirty flags, so it has to be invalidated separately.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is handled, and its value must be a RegisterViewModel or null,
        // otherwise the cast throws ClassCastException; any other id returns false.
        if (28 == variableId) {
            setViewModel((com.galtabex.vip.kotlin.account.register.vm.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galtabex.vip.kotlin.account.register.vm.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is the view-model bit, and it is part of all six property masks, so replacing
            // the view model re-reads every observable. It does not reattach the text watcher,
            // because that step tests 0x80 alone.
            mDirtyFlags |= 0x40L;
        }
        // Listeners for variable 28 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same lifecycle owner as this binding.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; for example,
        // slot 3 is the field returned by getPhoneNumberStr.
        switch (localFieldId) {
            case 0 :
                return onChangeCodeEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTextField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHintVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeInputText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitleVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeProtocolChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the field returned by getSubmitEnable; a whole-value change sets bit 0x1.
     */
    private boolean onChangeCodeEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelDeletePasswordEnable, int fieldId) {
        // fieldId 0 means the whole value changed, as ObservableField.set reports it; any other id
        // is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the field returned by getRequestVerifyCodeStr; a change sets bit 0x2.
     */
    private boolean onChangeTextField(android.databinding.ObservableField<java.lang.String> ViewModelRequestVerifyCodeStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the field returned by getDeletePasswordEnable; a change sets bit 0x4.
     */
    private boolean onChangeHintVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelSubmitEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the field returned by getPhoneNumberStr; a change sets bit 0x8.
     */
    private boolean onChangeInputText(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNumberStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the field returned by getDeletePhoneNumberEnable; a change sets bit 0x10.
     */
    private boolean onChangeTitleVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelDeletePhoneNumberEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the field returned by getRequestVerifyCodeEnable; a change sets bit 0x20.
     */
    private boolean onChangeProtocolChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelRequestVerifyCodeEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to null, false or 0, so with a null view model each flagged view gets
        // empty text, false or GONE rather than being skipped.
        android.databinding.ObservableField<java.lang.Boolean> viewModelRequestVerifyCodeEnable = null;
        android.databinding.ObservableField<java.lang.String> viewModelRequestVerifyCodeStr = null;
        java.lang.String viewModelRequestVerifyCodeStrGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelDeletePasswordEnable = null;
        int viewModelSubmitEnableViewVISIBLEViewGONE = 0;
        boolean viewModelSubmitEnableGet = false;
        boolean viewModelDeletePasswordEnableGet = false;
        boolean viewModelRequestVerifyCodeEnableGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNumberStr = null;
        java.lang.String viewModelPhoneNumberStrGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelDeletePhoneNumberEnable = null;
        boolean viewModelDeletePhoneNumberEnableGet = false;
        int androidColorVipGoldenAndroidColorGray99 = 0;
        int viewModelDeletePhoneNumberEnableViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSubmitEnable = null;

        com.galtabex.vip.kotlin.account.register.vm.RegisterViewModel viewModel = mViewModel;

        // 0xff covers the six property bits plus the view-model and all bits, and every later mask
        // is a subset of it, so when none of these bits is set no property is read and no view in
        // this layout is written.
        if (((dirtyFlags & 0xffL) != 0)) {


            // 0xc1 is slot bit 0x1 plus 0x40 and 0x80, so this block runs when that field changes,
            // when the view model is replaced or on a full invalidate.
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.deletePasswordEnable
                        viewModelDeletePasswordEnable = viewModel.getSubmitEnable();
                    }
                    // updateRegistration moves the slot 0 listener to the current field, or drops
                    // it when the field is null, so later set calls on that field reach
                    // onChangeCodeEnabled.
                    updateRegistration(0, viewModelDeletePasswordEnable);


                    if (viewModelDeletePasswordEnable != null) {
                        // read ViewModel.deletePasswordEnable.get()
                        viewModelDeletePasswordEnableGet = ViewDataBinding.safeUnbox(viewModelDeletePasswordEnable.get());
                    }
            }
            if (((dirtyFlags & 0xc2L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.requestVerifyCodeStr
                        viewModelRequestVerifyCodeStr = viewModel.getRequestVerifyCodeStr();
                    }
                    updateRegistration(1, viewModelRequestVerifyCodeStr);


                    if (viewModelRequestVerifyCodeStr != null) {
                        // read ViewModel.requestVerifyCodeStr.get()
                        viewModelRequestVerifyCodeStrGet = viewModelRequestVerifyCodeStr.get();
                    }
            }
            // 0xc4 is slot bit 0x4 plus 0x40 and 0x80; the value read here decides clearIcon's
            // visibility, where true gives VISIBLE and false or null gives GONE.
            if (((dirtyFlags & 0xc4L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.submitEnable
                        viewModelSubmitEnable = viewModel.getDeletePasswordEnable();
                    }
                    updateRegistration(2, viewModelSubmitEnable);


                    if (viewModelSubmitEnable != null) {
                        // read ViewModel.submitEnable.get()
                        viewModelSubmitEnableGet = ViewDataBinding.safeUnbox(viewModelSubmitEnable.get());
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelSubmitEnableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewModel.submitEnable.get() ? View.VISIBLE : View.GONE
                    viewModelSubmitEnableViewVISIBLEViewGONE = ((viewModelSubmitEnableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc8 is slot bit 0x8 plus 0x40 and 0x80. The phone number string read here, which
            // may be null, becomes passwordInput's text.
            if (((dirtyFlags & 0xc8L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.phoneNumberStr
                        viewModelPhoneNumberStr = viewModel.getPhoneNumberStr();
                    }
                    updateRegistration(3, viewModelPhoneNumberStr);


                    if (viewModelPhoneNumberStr != null) {
                        // read ViewModel.phoneNumberStr.get()
                        viewModelPhoneNumberStrGet = viewModelPhoneNumberStr.get();
                    }
            }
            // 0xd0 is slot bit 0x10 plus 0x40 and 0x80; the value read here picks passwordToggle's
            // visibility, VISIBLE for true and GONE otherwise.
            if (((dirtyFlags & 0xd0L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.deletePhoneNumberEnable
                        viewModelDeletePhoneNumberEnable = viewModel.getDeletePhoneNumberEnable();
                    }
                    updateRegistration(4, viewModelDeletePhoneNumberEnable);


                    if (viewModelDeletePhoneNumberEnable != null) {
                        // read ViewModel.deletePhoneNumberEnable.get()
                        viewModelDeletePhoneNumberEnableGet = ViewDataBinding.safeUnbox(viewModelDeletePhoneNumberEnable.get());
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelDeletePhoneNumberEnableGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.deletePhoneNumberEnable.get() ? View.VISIBLE : View.GONE
                    viewModelDeletePhoneNumberEnableViewVISIBLEViewGONE = ((viewModelDeletePhoneNumberEnableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe0 is slot bit 0x20 plus 0x40 and 0x80. This one field sets both the enabled state
            // and the text colour of agreementText: true gives vip_golden, and false or null gives
            // gray_99, resolved through agreementText's resources.
            if (((dirtyFlags & 0xe0L) != 0)) {

                    if (viewModel != null) {
                        // read ViewModel.requestVerifyCodeEnable
                        viewModelRequestVerifyCodeEnable = viewModel.getRequestVerifyCodeEnable();
                    }
                    updateRegistration(5, viewModelRequestVerifyCodeEnable);


                    if (viewModelRequestVerifyCodeEnable != null) {
                        // read ViewModel.requestVerifyCodeEnable.get()
                        viewModelRequestVerifyCodeEnableGet = ViewDataBinding.safeUnbox(viewModelRequestVerifyCodeEnable.get());
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelRequestVerifyCodeEnableGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.requestVerifyCodeEnable.get() ? @color/vip_golden : @color/gray_99
                    androidColorVipGoldenAndroidColorGray99 = ((viewModelRequestVerifyCodeEnableGet) ? (getColorFromResource(agreementText, R.color.vip_golden)) : (getColorFromResource(agreementText, R.color.gray_99)));
            }
        }
        // The view writes come after all the reads, and each is guarded by the same mask as its
        // read; for example, a change in slot 4 alone (flags 0x10) updates only passwordToggle's
        // visibility.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.passwordToggle.setVisibility(viewModelDeletePhoneNumberEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPhoneNumberStrGet);
        }
        // The text watcher is attached only when the all bit 0x80 is set, which happens through
        // invalidateAll and not on setViewModel.
        if ((dirtyFlags & 0x80L) != 0) {

            // With the before, on and after callbacks all null, phoneInputListener is the only
            // code that reacts to edits in passwordInput.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.clearIcon.setVisibility(viewModelSubmitEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // submitLabel's enabled state follows the field held in slot 0.
            this.submitLabel.setEnabled(viewModelDeletePasswordEnableGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The enabled state and the colour are set together, so they always reflect the same
            // read of the slot 5 field.
            this.agreementText.setEnabled(viewModelRequestVerifyCodeEnableGet);
            this.agreementText.setTextColor(androidColorVipGoldenAndroidColorGray99);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // agreementText's text comes from the slot 1 string, and null is passed through when
            // the field or the view model is missing.
            TextViewBindingAdapter.setText(this.agreementText, viewModelRequestVerifyCodeStrGet);
        }
        // The included title's pending bindings run after this layout's own views are updated.
        executeBindingsOn(mboundView6);
    }
    // Writes text typed into passwordInput back to the view model's phone number field
    private android.databinding.InverseBindingListener phoneInputListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current contents of passwordInput as a String.
            java.lang.String phoneNumberStr80Value = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.phoneNumberStr != null
            boolean viewModelPhoneNumberStr80AndroidDatabindingInObservablejavaLangStringJavaLangObjectNull = false;
            // ViewModel.phoneNumberStr
            android.databinding.ObservableField<java.lang.String> viewModelPhoneNumberStr80 = null;
            // ViewModel
            com.galtabex.vip.kotlin.account.register.vm.RegisterViewModel viewModel = mViewModel;



            // If the view model or its phone number field is null, the typed text is dropped and
            // nothing is written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumberStr80 = viewModel.getPhoneNumberStr();

                viewModelPhoneNumberStr80AndroidDatabindingInObservablejavaLangStringJavaLangObjectNull = (viewModelPhoneNumberStr80) != (null);
                if (viewModelPhoneNumberStr80AndroidDatabindingInObservablejavaLangStringJavaLangObjectNull) {




                    // Setting the field notifies the slot 3 listener, which sets 0x8 and schedules
                    // a rebind that writes the same text back into passwordInput;
                    // TextViewBindingAdapter.setText skips the write when the contents are
                    // unchanged, which keeps the two directions from looping.
                    viewModelPhoneNumberStr80.set(((java.lang.String) (phoneNumberStr80Value)));
                }
            }
        }
    };

}
