/*
 * Binds a UserCenterViewModel to the user center layout. Three ObservableFields read from the view
 * model (telNumber, hasLogin and nickName) control whether the account name, hint and login tip
 * views are shown, and set the text of the hint and tip. Each source has a dirty bit: 0x1
 * telNumber, 0x2 hasLogin, 0x4 nickName, 0x8 a new view model and 0x10 a full invalidate. Field
 * changes arrive through onFieldChange and set their bit, while setViewModel sets 0x8.
 * executeBindings then takes the bits under the lock, re-reads and re-registers only the affected
 * fields in slots 0 to 2, and updates only the views those bits reach.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.linglukaoyan.R;

public class UserCenterFragmentBindingImpl extends UserCenterFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 13 are found by resource id. Slots 1 to 3 (account name, hint and login tip)
        // come from the layout's binding tags, and slot 0 is the root, which gives the 14 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.ucenter_login_view, 4);
        sViewsWithIds.put(com.galtabex.vip.R.id.ucenter_logo, 5);
        sViewsWithIds.put(R.id.ucenter_kefu_ll, 6);
        sViewsWithIds.put(com.galtabex.vip.R.id.textView10, 7);
        sViewsWithIds.put(R.id.ucenter_express, 8);
        sViewsWithIds.put(com.galtabex.vip.R.id.textView11, 9);
        sViewsWithIds.put(R.id.ucenter_setting_ll, 10);
        sViewsWithIds.put(R.id.ucenter_upgrade_ll, 11);
        sViewsWithIds.put(R.id.tv_version, 12);
        sViewsWithIds.put(R.id.ucenter_switch_env, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public UserCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives one observed-field slot to each of the view model's fields registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the three tag-mapped views; the views found by id
        // keep theirs.
        this.accountNameView.setTag(null);
        this.accountHintView.setTag(null);
        this.loginTipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask executeBindings tests, so the first pass reads
                // all three fields and sets every bound view.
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
        // 28 is the id matched for viewModel and also the one passed to notifyPropertyChanged in
        // setViewModel. Any other id returns false.
        if (28 == variableId) {
            setViewModel((com.galtabex.vip.kotlin.account.vm.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galtabex.vip.kotlin.account.vm.UserCenterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // A new view model sets 0x8, which masks 0x19, 0x1a and 0x1c all include. All three
            // fields are therefore re-read from the new instance and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 holds the telNumber field, 1
        // hasLogin and 2 nickName. Returning false for an unknown slot requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoggedIn((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // fieldId 0 means the field as a whole changed. Any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoggedIn, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // Each local is consumed only under the same mask that computes it, so a skipped block
        // never feeds its default value to a view.
        java.lang.String viewModelUserName = null;
        android.databinding.ObservableField<java.lang.String> viewModelTelNumber = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsLoggedIn = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelIsLoggedInGetValue = false;
        com.galtabex.vip.kotlin.account.vm.UserCenterViewModel viewModel = this.viewModel;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        int viewModelIsLoggedInViewGONEViewVISIBLE = 0;

        // 0x1f is the union of all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x08 and 0x01 together: a full invalidate, a new view model or a
            // telNumber change. For example, after setViewModel the flags are 0x8, and 0x8 & 0x19
            // is nonzero, so this block runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null ? viewModel.getTelNumber() : null
                    viewModelTelNumber = (viewModel != null) ? viewModel.getTelNumber() : null;

                    // Points slot 0 at the field just read, so the field of a replaced view model
                    // no longer triggers rebinds.
                    updateRegistration(0, viewModelTelNumber);

                    // A null view model, a null field or a null value all leave the login tip text
                    // null.
                    viewModelUserName = (viewModelTelNumber != null) ? viewModelTelNumber.get() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel != null ? viewModel.getHasLogin() : null
                    viewModelIsLoggedIn = (viewModel != null) ? viewModel.getHasLogin() : null;

                    // The null checks and safeUnbox make a null view model, field or value count
                    // as false, which selects the logged-out visibilities.
                    updateRegistration(1, viewModelIsLoggedIn);


                    // read viewModel.hasLogin.get()
                    viewModelIsLoggedInGetValue = android.databinding.ViewDataBinding.safeUnbox((viewModelIsLoggedIn != null) ? viewModelIsLoggedIn.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsLoggedInGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.hasLogin.get() ? View.VISIBLE : View.GONE
                viewModelIsLoggedInViewVISIBLEViewGONE = (viewModelIsLoggedInGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.hasLogin.get() ? View.GONE : View.VISIBLE
                viewModelIsLoggedInViewGONEViewVISIBLE = (viewModelIsLoggedInGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x1c is 0x10, 0x08 and 0x04 together: a nickName change, a new view model or a full
            // invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel != null ? viewModel.getNickName() : null
                    viewModelNickName = (viewModel != null) ? viewModel.getNickName() : null;

                    updateRegistration(2, viewModelNickName);

                    // A null field leaves the subtitle null, so the hint text is cleared rather
                    // than left stale.
                    if (viewModelNickName != null) {
                        viewModelSubtitle = viewModelNickName.get();
                    }
            }
        }
        // With hasLogin true, accountNameView is GONE and the hint and tip are VISIBLE; with false
        // or null the visibilities are reversed.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.accountNameView.setVisibility(viewModelIsLoggedInViewGONEViewVISIBLE);
            this.accountHintView.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
            this.loginTipView.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Text updates have their own masks, so a hasLogin change alone (0x2) only flips
            // visibility and leaves both texts as they were.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountHintView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // loginTipView shows the value read from getTelNumber, refreshed when that field, the
            // view model or the whole binding is invalidated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginTipView, viewModelUserName);
        }
    }

}
