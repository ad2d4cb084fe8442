/*
 * Binds a FeedBackViewModel to the feedback views inside a CoordinatorLayout that includes
 * vip_page_common_title. Construction maps 11 views, passes seven to the superclass, then
 * invalidateAll sets bit 0x100 and schedules the first pass. setViewModel and change callbacks
 * from seven observed ObservableFields OR bits into mDirtyFlags; executeBindings snapshots and
 * clears them, re-reads only the affected fields, re-registers their observables and writes to the
 * views. Three InverseBindingListeners copy edited text back into the model, so each text field is
 * bound in both directions. The included title binding is invalidated, checked, given the
 * lifecycle owner and executed alongside this one.
 */
package com.galtabex.vip.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.feedback.vm.FeedBackViewModel;

public class FeedBackWithTitleBinding extends FeedBackActivityBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
        
    static {
        // Eleven slots. setIncludes(1, ...) says the view in slot 1, the app bar, includes
        // vip_page_common_title, whose binding is stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"vip_page_common_title"},
            new int[] {9},
            new int[] {R.layout.vip_page_common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // container has no bound expression, so it is located only by its id and placed in slot
        // 10.
        sViewsWithIds.put(R.id.container, 10);
    }
        
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.support.design.widget.AppBarLayout appBar;
    @Nullable
    private final com.galtabex.vip.databinding.VipPageCommonTitleBinding commonTitle;
    @NonNull
    private final TextView sizeText;
    
    public FeedBackWithTitleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Slot layout of the returned array: 0 root, 1 appBar, 2 nameInput, 3 clearButton, 4
        // contactInput, 5 attachIcon, 6 contentInput, 7 submitButton, 8 sizeText, 9 commonTitle
        // binding, 10 container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FeedBackWithTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 7 matches slots 0 to 6, which executeBindings passes to
        // updateRegistration and onFieldChange dispatches on.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[7], (FrameLayout) bindings[10], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[5], (android.support.design.widget.TextInputEditText) bindings[6], (android.support.design.widget.TextInputEditText) bindings[2], (android.support.design.widget.TextInputEditText) bindings[4]
        );
        // Each bound view had a tag that mapBindings used to locate it; clearing the tags removes
        // those markers from the views.
        this.submitButton.setTag(null);
        this.clearButton.setTag(null);
        this.attachIcon.setTag(null);
        this.contentInput.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.commonTitle = (com.galtabex.vip.databinding.VipPageCommonTitleBinding) bindings[9];
        // Links the included title binding so its rebind requests are routed through this binding.
        setContainedBinding(this.commonTitle);
        this.sizeText = (android.widget.TextView) bindings[8];
        this.sizeText.setTag(null);
        this.nameInput.setTag(null);
        this.contactInput.setTag(null);

        // Records this binding on root for later lookups. invalidateAll must follow every field
        // assignment, including the listener fields, because the pass it schedules reads them.
        setRootTag(root);
        // invalidate after all variables initialized.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
             // Assigns rather than ORs, but 0x100 is part of every group mask in executeBindings,
             // so all fields are re-read. For example 0x100 & 0x181 is nonzero, so the size group
             // runs, and the 0x100-only branch installs the text watchers.
             mDirtyFlags = 0x100L;
        }
        // Cascades the invalidation so the included title also redraws in full.
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending for this binding too.
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 is the same id setViewModel announces. Any other id returns false, telling the
        // caller this binding does not accept that variable.
        if (28 == variableId) {
            setViewModel((FeedBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedBackViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // 0x80 appears in every group mask (0x181 through 0x1c0), so a new model causes all
            // seven fields to be re-read and re-registered. Because 0x100 is not set, the text
            // watchers are not reinstalled; they read this.viewModel when they fire, so they need
            // no reinstalling.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title schedules its rebinds under the same lifecycle
        // as this binding.
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler below returns true
        // only for fieldId 0, the id ObservableField uses when its value is set, and only then
        // marks one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onContactChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onPhoneChanged((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onAgreeChanged((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onCodeChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0, which executeBindings registers to viewModel.getCommitSize(). It sets 0x1,
     * which among the groups only the 0x181 mask covers, so a change refreshes only sizeText.
     */
    private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 1, registered to getCommitBtnEnable(). It sets 0x2, covered by mask 0x182, so
     * only submitButton's enabled state is rewritten.
     */
    private boolean onEnabledChanged(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 2, registered to getFeedPhoneStr(). It sets 0x4, covered by mask 0x184, so only
     * nameInput's text is rewritten.
     */
    private boolean onContentChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 3, registered to getFeedQQStr(). It sets 0x8, covered by mask 0x188, so only
     * contactInput's text is rewritten.
     */
    private boolean onContactChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 4, registered to getPhoneDeleteImgVisible(). It sets 0x10, covered by mask
     * 0x190, so only clearButton's visibility is rewritten.
     */
    private boolean onPhoneChanged(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 5, registered to getQqDeleteImgVisible(). It sets 0x20, covered by mask 0x1a0,
     * so only attachIcon's visibility is rewritten.
     */
    private boolean onAgreeChanged(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 6, registered to getFeedContentStr(). It sets 0x40, covered by mask 0x1c0, so
     * only contentInput's text is rewritten.
     */
    private boolean onCodeChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock. A change arriving during the pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelCommitSize = null;
        java.lang.String viewModelCommitSizeGet = null;
        ObservableField<java.lang.Boolean> viewModelCommitBtnEnable = null;
        java.lang.Boolean viewModelCommitBtnEnableGet = null;
        boolean viewModelCommitBtnEnableGetBoolean = false;
        ObservableField<java.lang.String> viewModelFeedPhoneStr = null;
        java.lang.String viewModelFeedPhoneStrGet = null;
        ObservableField<java.lang.String> viewModelFeedQQStr = null;
        java.lang.String viewModelFeedQQStrGet = null;
        ObservableField<java.lang.Boolean> viewModelPhoneDeleteImgVisible = null;
        java.lang.Boolean viewModelPhoneDeleteImgVisibleGet = null;
        boolean viewModelPhoneDeleteImgVisibleGetBoolean = false;
        int viewModelPhoneDeleteImgVisibleViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.Boolean> viewModelQqDeleteImgVisible = null;
        java.lang.Boolean viewModelQqDeleteImgVisibleGet = null;
        boolean viewModelQqDeleteImgVisibleGetBoolean = false;
        int viewModelQqDeleteImgVisibleViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.String> viewModelFeedContentStr = null;
        java.lang.String viewModelFeedContentStrGet = null;
        // Reads the model once, so the whole pass uses one consistent instance even if
        // setViewModel runs meanwhile.
        FeedBackViewModel viewModel = this.viewModel;
        // 0x1ff covers bits 0 through 8, every bit that can arrive from outside this method.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The mask 0x181 is the field's own bit 0x1 plus 0x80 (new model) and 0x100
            // (invalidate). If only feedContentStr changed, dirtyFlags is 0x40, 0x40 & 0x181 is 0,
            // and this group is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCommitSize()
                        viewModelCommitSize = viewModel.getCommitSize();
                    }
                    // Moves slot 0's listener to the current field object; with a null model the
                    // argument is null, the old listener is removed and the value stays null.
                    updateRegistration(0, viewModelCommitSize);

                    if (viewModelCommitSize != null) {
                        // read viewModel.getCommitSize().get()
                        viewModelCommitSizeGet = viewModelCommitSize.get();
                    }
            }
            // With a null model or field, safeUnbox below turns the missing Boolean into false,
            // which leaves submitButton disabled.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCommitBtnEnable()
                        viewModelCommitBtnEnable = viewModel.getCommitBtnEnable();
                    }
                    updateRegistration(1, viewModelCommitBtnEnable);

                    if (viewModelCommitBtnEnable != null) {
                        // read viewModel.getCommitBtnEnable().get()
                        viewModelCommitBtnEnableGet = viewModelCommitBtnEnable.get();
                    }

                    // read safeUnbox(viewModel.getCommitBtnEnable().get())
                    viewModelCommitBtnEnableGetBoolean = ViewDataBinding.safeUnbox(viewModelCommitBtnEnableGet);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFeedPhoneStr()
                        viewModelFeedPhoneStr = viewModel.getFeedPhoneStr();
                    }
                    updateRegistration(2, viewModelFeedPhoneStr);

                    if (viewModelFeedPhoneStr != null) {
                        // read viewModel.getFeedPhoneStr().get()
                        viewModelFeedPhoneStrGet = viewModelFeedPhoneStr.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFeedQQStr()
                        viewModelFeedQQStr = viewModel.getFeedQQStr();
                    }
                    updateRegistration(3, viewModelFeedQQStr);

                    if (viewModelFeedQQStr != null) {
                        // read viewModel.getFeedQQStr().get()
                        viewModelFeedQQStrGet = viewModelFeedQQStr.get();
                    }
            }
            // The visibility follows the unboxed flag: true gives View.VISIBLE and false or null
            // gives View.GONE, so clearButton is hidden without a model.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhoneDeleteImgVisible()
                        viewModelPhoneDeleteImgVisible = viewModel.getPhoneDeleteImgVisible();
                    }
                    updateRegistration(4, viewModelPhoneDeleteImgVisible);

                    if (viewModelPhoneDeleteImgVisible != null) {
                        // read viewModel.getPhoneDeleteImgVisible().get()
                        viewModelPhoneDeleteImgVisibleGet = viewModelPhoneDeleteImgVisible.get();
                    }

                    // read safeUnbox(viewModel.getPhoneDeleteImgVisible().get())
                    viewModelPhoneDeleteImgVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelPhoneDeleteImgVisibleGet);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelPhoneDeleteImgVisibleGetBoolean) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(viewModel.getPhoneDeleteImgVisible().get()) ? View.VISIBLE : View.GONE
                    viewModelPhoneDeleteImgVisibleViewVISIBLEViewGONE = ((viewModelPhoneDeleteImgVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same rule as the group above, applied to attachIcon: a null or false flag gives
            // View.GONE.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getQqDeleteImgVisible()
                        viewModelQqDeleteImgVisible = viewModel.getQqDeleteImgVisible();
                    }
                    updateRegistration(5, viewModelQqDeleteImgVisible);

                    if (viewModelQqDeleteImgVisible != null) {
                        // read viewModel.getQqDeleteImgVisible().get()
                        viewModelQqDeleteImgVisibleGet = viewModelQqDeleteImgVisible.get();
                    }

                    // read safeUnbox(viewModel.getQqDeleteImgVisible().get())
                    viewModelQqDeleteImgVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelQqDeleteImgVisibleGet);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelQqDeleteImgVisibleGetBoolean) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.getQqDeleteImgVisible().get()) ? View.VISIBLE : View.GONE
                    viewModelQqDeleteImgVisibleViewVISIBLEViewGONE = ((viewModelQqDeleteImgVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Covers bit 0x40 plus 0x80 and 0x100; the value feeds contentInput's text.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFeedContentStr()
                        viewModelFeedContentStr = viewModel.getFeedContentStr();
                    }
                    updateRegistration(6, viewModelFeedContentStr);

                    if (viewModelFeedContentStr != null) {
                        // read viewModel.getFeedContentStr().get()
                        viewModelFeedContentStrGet = viewModelFeedContentStr.get();
                    }
            }
        }
        // All reads are done before any write, and each write uses the same mask as its read
        // group, so a view is touched only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x182L) != 0) {

            this.submitButton.setEnabled(viewModelCommitBtnEnableGetBoolean);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.clearButton.setVisibility(viewModelPhoneDeleteImgVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.attachIcon.setVisibility(viewModelQqDeleteImgVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                // TextViewBindingAdapter.setText returns early when the text already matches, so
                // writing back the value a user just typed does not reset the cursor.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, viewModelFeedContentStrGet);
        }
        // Runs only on 0x100, that is after invalidateAll. Each input gets one after-text-changed
        // listener feeding the matching InverseBindingListener below.
        if ((dirtyFlags & 0x100L) != 0) {

                // Pairings as written: contentInput to contentListener, nameInput to
                // contactListener and contactInput to phoneListener.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentListener);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactListener);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                // Passes the size_flag string resource and the commitSize value, possibly null, to
                // the BindingAdapters helper, which produces sizeText's text.
                com.galtabex.live.BindingAdapters.setFormattedText(this.sizeText, this.sizeText.getResources().getString(R.string.size_flag), viewModelCommitSizeGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelFeedPhoneStrGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.contactInput, viewModelFeedQQStrGet);
        }
        // Runs the included title's pending work in the same pass, so both bindings update
        // together.
        executeBindingsOn(commonTitle);
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener contentListener = new android.databinding.InverseBindingListener() {
        // Copies contentInput's current text into viewModel.getFeedContentStr(). this.viewModel is
        // read when the listener fires, so after setViewModel edits go to the new model; with a
        // null model or field the edit is dropped. The set notifies slot 6 and leads to a pass
        // that writes back the same text.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedContentStr.get()
            //         is viewModel.feedContentStr.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
                // localize variables for thread safety
                // viewModel
                FeedBackViewModel viewModel = FeedBackWithTitleBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.feedContentStr != null
                boolean viewModelFeedContentStrJavaLangObjectNull = false;
                // viewModel.feedContentStr
                android.databinding.ObservableField<java.lang.String> viewModelFeedContentStr = null;


                // Both null checks must pass before the set; either one failing ends the callback
                // without writing anything.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelFeedContentStr = viewModel.getFeedContentStr();

                    viewModelFeedContentStrJavaLangObjectNull = (viewModelFeedContentStr) != (null);
                    if (viewModelFeedContentStrJavaLangObjectNull) {


                        viewModelFeedContentStr.set(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    private android.databinding.InverseBindingListener contactListener = new android.databinding.InverseBindingListener() {
        // Copies nameInput's text into viewModel.getFeedPhoneStr(), the reverse of the forward
        // binding that fills nameInput from that field; null model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedPhoneStr.get()
            //         is viewModel.feedPhoneStr.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.feedPhoneStr
                android.databinding.ObservableField<java.lang.String> viewModelFeedPhoneStr = null;
                // viewModel.feedPhoneStr != null
                boolean viewModelFeedPhoneStrJavaLangObjectNull = false;
                // viewModel
                FeedBackViewModel viewModel = FeedBackWithTitleBinding.this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The field object is fetched fresh on each callback, so a model that replaces
                    // its ObservableField still receives the edit.
                    viewModelFeedPhoneStr = viewModel.getFeedPhoneStr();

                    viewModelFeedPhoneStrJavaLangObjectNull = (viewModelFeedPhoneStr) != (null);
                    if (viewModelFeedPhoneStrJavaLangObjectNull) {


                        viewModelFeedPhoneStr.set(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    private android.databinding.InverseBindingListener phoneListener = new android.databinding.InverseBindingListener() {
        // Copies contactInput's text into viewModel.getFeedQQStr(), the reverse of the forward
        // binding that fills contactInput from that field; null model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedQQStr.get()
            //         is viewModel.feedQQStr.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(contactInput);
                // localize variables for thread safety
                // viewModel.feedQQStr != null
                boolean viewModelFeedQQStrJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.feedQQStr
                android.databinding.ObservableField<java.lang.String> viewModelFeedQQStr = null;
                // viewModel
                FeedBackViewModel viewModel = FeedBackWithTitleBinding.this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelFeedQQStr = viewModel.getFeedQQStr();

                    viewModelFeedQQStrJavaLangObjectNull = (viewModelFeedQQStr) != (null);
                    if (viewModelFeedQQStrJavaLangObjectNull) {


                        // The set notifies slot 3, marking 0x8, so the next pass calls setText on
                        // contactInput with matching text and returns early.
                        viewModelFeedQQStr.set(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commitSize
        flag 1 (0x2L): viewModel.commitBtnEnable
        flag 2 (0x4L): viewModel.feedPhoneStr
        flag 3 (0x8L): viewModel.feedQQStr
        flag 4 (0x10L): viewModel.phoneDeleteImgVisible
        flag 5 (0x20L): viewModel.qqDeleteImgVisible
        flag 6 (0x40L): viewModel.feedContentStr
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.qqDeleteImgVisible.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.qqDeleteImgVisible.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.phoneDeleteImgVisible.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.phoneDeleteImgVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
