/*
 * Binds a ChatPresenter to a microphone panel layout. It reads eight observable fields from the
 * presenter (name, speaking, on-mic, status, progress, show-row, hand-raised and mute) and pushes
 * them into text, progress, visibility, click and drawable setters on twelve views. Changes are
 * tracked in a bit mask: setPresenter and the per-field change callbacks set bits under a lock and
 * request a rebind. executeBindings later takes and clears the mask and updates only the views
 * whose bits are set. Swapping the presenter or calling invalidateAll touches every group, because
 * each group's mask includes the presenter bit 0x10 and the full-rebind bit 0x200. Instances come
 * from the static inflate and bind methods, which check the root view's layout tag.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.live.R;
import com.galtabex.live.presenter.ChatPresenter;

public class MicPanelBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final com.dinuscxj.progressbar.CircleProgressBar progressBar;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    public final android.widget.LinearLayout micPanel;
    @NonNull
    public final android.widget.FrameLayout handLayout;
    @NonNull
    public final android.widget.ImageView handIcon;
    /**
     * Reused click adapter. It is created lazily on the first bind with a non-null presenter and
     * is pointed at each new presenter by withPresenter.
     */
    private PresenterClickListener mPresenterOnClickAndroidxDatabindingViewViewOnClickListener;
    @Nullable
    private com.galtabex.live.presenter.ChatPresenter mPresenter;
    // one bit per observed field; bit 9 (0x200) requests a full rebind
    private long mDirtyFlags = -1L;

    public MicPanelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 9 is the number of observable slots, local field ids 0 to 8, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // mapBindings collects the 12 tagged views into an array indexed 0 to 11; index 0 is the
        // root panel and index 1 the hand layout, as the casts below assume.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.progressBar = (com.dinuscxj.progressbar.CircleProgressBar) bindings[9];
        // Each tag that mapBindings used to find a view is cleared once that view is held in a
        // field.
        this.progressBar.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.micPanel = (android.widget.LinearLayout) bindings[0];
        this.micPanel.setTag(null);
        this.handLayout = (android.widget.FrameLayout) bindings[1];
        this.handLayout.setTag(null);
        this.handIcon = (android.widget.ImageView) bindings[7];
        this.handIcon.setTag(null);
        // setRootTag marks the root with this binding, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. 0x200 alone is enough because every
                // group mask in executeBindings includes it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a bind has yet to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the presenter's variable id. Any other id returns false, so callers can tell the
        // variable does not belong to this layout.
        if (7 == variableId) {
            setPresenter((com.galtabex.live.presenter.ChatPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.galtabex.live.presenter.ChatPresenter Presenter) {
        // Registers the presenter itself in slot 4, so a BR._all notification from it reaches
        // onChangePresenter; passing null drops the previous registration.
        updateRegistration(4, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 is in every group mask, so a new presenter makes every field be reread.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 7 changed, before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.galtabex.live.presenter.ChatPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observable slot to its handler. Slot numbers match the updateRegistration
        // calls in executeBindings and setPresenter, and an unknown slot returns false so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSpeaking((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHandsUp((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenter((com.galtabex.live.presenter.ChatPresenter) object, fieldId);
            case 5 :
                return onChangeViewModelProgress((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowRow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowHandIcon((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsMute((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only a whole-object notification (BR._all) sets the name bit 0x1 and returns true; any
        // other property id is ignored and returns false.
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSpeaking(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsSpeaking, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which executeBindings pairs with the field from getOnMic.
     */
    private boolean onChangeViewModelHandsUp(android.databinding.ObservableField<java.lang.Boolean> ViewModelHandsUp, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(android.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(com.galtabex.live.presenter.ChatPresenter Presenter, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(android.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowRow(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowRow, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which executeBindings pairs with the field from getHandRaised.
     */
    private boolean onChangeViewModelShowHandIcon(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowHandIcon, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMute(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsMute, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, and every field below comes from this snapshot. A null
        // presenter yields null fields, which unregister their slots and bind defaults: null text,
        // false, or 0.
        ChatPresenter presenter = mPresenter;
        PresenterClickListener presenterOnClickAndroidxDatabindingViewViewOnClickListener = null;
        String name = null;
        boolean speaking = false;
        boolean onMic = false;
        boolean notOnMic = false;
        String status = null;
        int progress = 0;
        boolean showRow = false;
        boolean handRaised = false;
        boolean mute = false;
        boolean notMute = false;

        // 0x3ff covers all ten bits, so the reads run only when something is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The listener is rebuilt only on a presenter change or a full rebind. With a null
            // presenter it stays null, so the handLayout and handIcon listeners are cleared below.
            if ((dirtyFlags & 0x210L) != 0 && presenter != null) {
                if (mPresenterOnClickAndroidxDatabindingViewViewOnClickListener == null) {
                    mPresenterOnClickAndroidxDatabindingViewViewOnClickListener = new PresenterClickListener();
                }
                presenterOnClickAndroidxDatabindingViewViewOnClickListener = mPresenterOnClickAndroidxDatabindingViewViewOnClickListener.withPresenter(presenter);
            }
            // Each mask combines the field's own bit with 0x10 and 0x200. For example, 0x211 is
            // name (0x1) plus presenter plus full rebind, so a name-only change (dirty 0x1) passes
            // only this check and its text write.
            if ((dirtyFlags & 0x211L) != 0) {
                ObservableField<String> nameField = presenter != null ? presenter.getName() : null;
                // Re-registering slot 0 swaps the observed field to the current presenter's one,
                // or unregisters the slot when the field is null.
                updateRegistration(0, nameField);
                if (nameField != null) {
                    name = nameField.get();
                }
            }
            if ((dirtyFlags & 0x212L) != 0) {
                ObservableField<Boolean> speakingField = presenter != null ? presenter.getSpeaking() : null;
                updateRegistration(1, speakingField);
                // safeUnbox turns a null Boolean into false instead of throwing.
                speaking = ViewDataBinding.safeUnbox(speakingField != null ? speakingField.get() : null);
            }
            if ((dirtyFlags & 0x214L) != 0) {
                ObservableField<Boolean> onMicField = presenter != null ? presenter.getOnMic() : null;
                updateRegistration(2, onMicField);
                onMic = ViewDataBinding.safeUnbox(onMicField != null ? onMicField.get() : null);
                // notOnMic is the negation of onMic. It feeds handIcon, while onMic feeds
                // mboundView8.
                notOnMic = ViewDataBinding.safeUnbox(Boolean.valueOf(!onMic));
            }
            if ((dirtyFlags & 0x218L) != 0) {
                ObservableField<String> statusField = presenter != null ? presenter.getStatus() : null;
                updateRegistration(3, statusField);
                if (statusField != null) {
                    status = statusField.get();
                }
            }
            if ((dirtyFlags & 0x230L) != 0) {
                ObservableField<Integer> progressField = presenter != null ? presenter.getProgress() : null;
                updateRegistration(5, progressField);
                // A null progress value unboxes to 0.
                progress = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
            }
            if ((dirtyFlags & 0x250L) != 0) {
                ObservableField<Boolean> showRowField = presenter != null ? presenter.getShowRow() : null;
                updateRegistration(6, showRowField);
                showRow = ViewDataBinding.safeUnbox(showRowField != null ? showRowField.get() : null);
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableField<Boolean> handRaisedField = presenter != null ? presenter.getHandRaised() : null;
                updateRegistration(7, handRaisedField);
                // handRaised chooses the hand drawable at the end of this method.
                handRaised = ViewDataBinding.safeUnbox(handRaisedField != null ? handRaisedField.get() : null);
                if((dirtyFlags & 0x290L) != 0) {
                    if(handRaised) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<Boolean> muteField = presenter != null ? presenter.getMute() : null;
                updateRegistration(8, muteField);
                mute = ViewDataBinding.safeUnbox(muteField != null ? muteField.get() : null);
                // mute and its negation drive two pairs of views in opposite ways.
                notMute = ViewDataBinding.safeUnbox(Boolean.valueOf(!mute));
            }
        }
        // View writes use the same masks as the reads, so a view is written only when its value
        // was just computed in this pass.
        if ((dirtyFlags & 0x230L) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, status);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // When mute is true, mboundView11 and mboundView3 get false while mboundView2 and
            // mboundView6 get true; when mute is false, that is reversed.
            com.galtabex.live.BindingAdapters.setVisible(this.mboundView11, notMute);
            com.galtabex.live.BindingAdapters.setVisible(this.mboundView2, mute);
            com.galtabex.live.BindingAdapters.setVisible(this.mboundView3, notMute);
            com.galtabex.live.BindingAdapters.setVisible(this.mboundView6, mute);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            com.galtabex.live.BindingAdapters.setVisible(this.mboundView4, showRow);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, name);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            com.galtabex.live.BindingAdapters.setVisible(this.mboundView8, onMic);
            com.galtabex.live.BindingAdapters.setVisible(this.handIcon, notOnMic);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            // The speaking flag is applied to the root panel itself.
            com.galtabex.live.BindingAdapters.setVisible(this.micPanel, speaking);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Both hand views share one listener, which forwards clicks to the presenter's
            // onClick; a null listener removes any earlier one.
            this.handLayout.setOnClickListener(presenterOnClickAndroidxDatabindingViewViewOnClickListener);
            this.handIcon.setOnClickListener(presenterOnClickAndroidxDatabindingViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // Picks ic_has_uphand when handRaised is true and ic_up_hand otherwise, loading it
            // through the icon view's resources.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.handIcon, getDrawableFromResource(handIcon, handRaised ? R.drawable.ic_has_uphand : R.drawable.ic_up_hand));
        }
    }

    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates layout_mic_panel through
        // DataBindingUtil, attaching to root when asked.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MicPanelBinding) DataBindingUtil.inflate(inflater, R.layout.layout_mic_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params are applied, and then binds the
        // new root.
        return bind(inflater.inflate(R.layout.layout_mic_panel, null, false), bindingComponent);
    }
    @NonNull
    public static MicPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MicPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/layout_mic_panel_0. Any other view throws
        // RuntimeException before a binding is built.
        if (!"layout/layout_mic_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MicPanelBinding(bindingComponent, view);
    }

    /**
     * Forwards a view click to the presenter it currently holds; one instance is reused across
     * presenter swaps.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        private com.galtabex.live.presenter.ChatPresenter value;
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on withPresenter having stored a non-null presenter; the binding installs
            // this listener only in that case.
            this.value.onClick(arg0); 
        }

        public PresenterClickListener withPresenter(com.galtabex.live.presenter.ChatPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so setOnClickListener receives null rather than a
            // listener with nothing to call.
            return value == null ? null : this;
        }
    }
}
