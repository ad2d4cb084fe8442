/*
 * Binds a VipClassViewModel to the VIP class screen, where seven observable properties of the
 * model drive the text and visibility of several views. Those observables are registered as local
 * fields 0 to 6. A change to any of them reaches onFieldChange, which sets the matching dirty bit
 * and returns true so a rebind is requested. executeBindings then reads only the properties whose
 * bits are set, re-registers listeners on the current model's fields and writes the affected
 * views. Bits 0x1 to 0x40 are the seven fields, 0x80 is the view model itself and 0x100 is
 * invalidate-all.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.vipClass.vm.VipClassViewModel;

public class VipClassBindingImpl extends VipClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 11 come from this table and slots 0 to 6 are resolved by mapBindings from the
        // layout, for the twelve slots passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_class_coordinatorlayout, 7);
        sViewsWithIds.put(com.linglukaoyan.R.id.vip_class_appbarlayout, 8);
        sViewsWithIds.put(com.linglukaoyan.R.id.vip_class_tablayout, 9);
        sViewsWithIds.put(com.linglukaoyan.R.id.vip_class_viewpager, 10);
        sViewsWithIds.put(com.linglukaoyan.R.id.showExpressDetailButton, 11);
    }

    private final FrameLayout mboundView0;
    private final RelativeLayout mboundView4;
    private long mDirtyFlags;

    public VipClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VipClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count, one for each observable registered in executeBindings;
        // the casts follow the superclass constructor's parameter order, which is not slot order.
        super(bindingComponent, root, 7
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (Button) bindings[11]
                , (AppBarLayout) bindings[8]
                , (CoordinatorLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TabLayout) bindings[9]
                , (ViewPager) bindings[10]
        );
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tabTitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x100 still makes every mask in executeBindings match, because each
            // mask includes that bit.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 28 is the one setVipClassViewModel notifies with; any other id is rejected with
        // false.
        if (28 == variableId) {
            setVipClassViewModel((VipClassViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVipClassViewModel(@Nullable VipClassViewModel VipClassViewModel) {
        this.mVipClassViewModel = VipClassViewModel;
        synchronized (this) {
            // Bit 0x80 is also in every property mask, so a new model makes all seven properties
            // be re-read and re-registered against it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so cases 0 to
        // 6 must stay in step with those calls. An unknown id returns false, and no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeReady((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeExpressStatus((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeFlag((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeDeadline((ObservableLong) object, fieldId);
            case 5:
                return onChangeTimestamp((ObservableLong) object, fieldId);
            case 6:
                return onChangeDetail((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReady(ObservableBoolean expressLayoutVisible, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets bit 0x1; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpressStatus(ObservableField<String> expressStatus, int fieldId) {
        // Sets bit 0x2 for local field 1, which masks 0x182 test when the title text is
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableField<Boolean> validDayVisible, int fieldId) {
        // Sets bit 0x4 for local field 2, which drives the shared visibility of the tab title and
        // description.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> description, int fieldId) {
        // Sets bit 0x8 for local field 3, which is the description text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeadline(ObservableLong validDay, int fieldId) {
        // Sets bit 0x10 for local field 4, which feeds bindValidDay.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimestamp(ObservableLong modifyAddressDeadline, int fieldId) {
        // Sets bit 0x20 for local field 5, which is the deadline shown in the subtitle.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(ObservableField<String> status, int fieldId) {
        // Sets bit 0x40 for local field 6, which is the status text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every branch of this pass works against the same
        // instance.
        VipClassViewModel vipClassViewModel = mVipClassViewModel;
        boolean expressLayoutVisible;
        String expressReadyText;
        int validDayVisibility;
        String description;
        long validDay;
        String deadlineText;
        String status;

        // 0x1ff covers the seven field bits, the model bit and the invalidate bit; when none of
        // them is set, every value takes its default and no view is written.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x181 combines field bit 0x1 with 0x80 and 0x100, so this value is recomputed
            // when its observable fires, when the model changes, or when everything is
            // invalidated.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableBoolean expressLayoutVisibleField = (vipClassViewModel != null) ? vipClassViewModel.getExpressLayoutVisible() : null;
                // updateRegistration moves slot 0's listener to this field, or drops it when the
                // model or field is null, so the old model's field stops triggering rebinds.
                updateRegistration(0, expressLayoutVisibleField);
                expressLayoutVisible = expressLayoutVisibleField != null ? expressLayoutVisibleField.get() : false;
            } else {
                expressLayoutVisible = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> expressStatusField = (vipClassViewModel != null) ? vipClassViewModel.getExpressStatus() : null;
                updateRegistration(1, expressStatusField);
                String expressStatus = expressStatusField != null ? expressStatusField.get() : null;
                // The resource string is used as the format pattern, and the status value is its
                // only argument.
                expressReadyText = String.format(this.titleText.getResources().getString(R.string.express_is_ready), expressStatus);
            } else {
                expressReadyText = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<Boolean> validDayVisibleField = (vipClassViewModel != null) ? vipClassViewModel.getValidDayVisible() : null;
                updateRegistration(2, validDayVisibleField);
                // safeUnbox turns a null Boolean into false, so a missing model or field hides
                // both views.
                boolean validDayVisible = ViewDataBinding.safeUnbox(validDayVisibleField != null ? validDayVisibleField.get() : null);
                if ((dirtyFlags & 0x184L) != 0) {
                    if (validDayVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // For example, validDayVisible false gives View.GONE, so the views take no space
                // rather than staying invisible.
                validDayVisibility = validDayVisible ? View.VISIBLE : View.GONE;
            } else {
                validDayVisibility = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> descriptionField = (vipClassViewModel != null) ? vipClassViewModel.getDescription() : null;
                updateRegistration(3, descriptionField);
                description = descriptionField != null ? descriptionField.get() : null;
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableLong validDayField = (vipClassViewModel != null) ? vipClassViewModel.getValidDay() : null;
                updateRegistration(4, validDayField);
                // A null model or field yields 0 for the valid day.
                validDay = validDayField != null ? validDayField.get() : 0L;
            } else {
                validDay = 0L;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableLong deadlineField = (vipClassViewModel != null) ? vipClassViewModel.getModifyAddressDeadline() : null;
                updateRegistration(5, deadlineField);
                // A missing model or field passes 0L to formatMillis, together with a
                // year-month-day hour:minute pattern.
                String deadline = com.galtabex.common.device.TimeUtils.formatMillis(deadlineField != null ? deadlineField.get() : 0L, "yyyy年MM月dd日 HH:mm");
                deadlineText = String.format(this.subtitleText.getResources().getString(R.string.modify_express_address_deadline), deadline);
            } else {
                deadlineText = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> statusField = (vipClassViewModel != null) ? vipClassViewModel.getStatus() : null;
                updateRegistration(6, statusField);
                status = statusField != null ? statusField.get() : null;
            } else {
                status = null;
            }
        } else {
            // These are defaults for a pass where nothing is dirty; each write below is guarded by
            // the same mask as the value it computes, so none of these defaults reaches a view.
            status = null;
            deadlineText = null;
            expressLayoutVisible = false;
            expressReadyText = null;
            validDayVisibility = 0;
            description = null;
            validDay = 0L;
        }
        // For example, when only field 5 has changed (0x20), only subtitleText is updated, because
        // only mask 0x1a0 matches.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, expressReadyText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, deadlineText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The boolean goes to the app's own adapter rather than straight to setVisibility.
            com.galtabex.vip.common.BindingAdapters.setVisibleOrInvisible(this.mboundView4, expressLayoutVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The boxed value is 0 when the model or field is missing.
            com.galtabex.vip.kotlin.vipClass.BindingAdapters.bindValidDay(this.tabTitleText, Long.valueOf(validDay));
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Both views share one visibility value, so showing the tab title also shows the
            // description.
            this.tabTitleText.setVisibility(validDayVisibility);
            this.descriptionText.setVisibility(validDayVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
    }
}
