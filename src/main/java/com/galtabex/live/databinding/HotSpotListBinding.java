/*
 * Binds the hot spot list layout to a HotSpotViewModel: the list gets its adapter and selected
 * position, and the root layout's enabled state follows the model's visible flag. Setting the view
 * model, or a change in a watched field, sets dirty bits and requests a rebind. executeBindings
 * then reads and clears the bits and updates only the views whose masks match. The
 * ObservableFields from getCurrSelection and getVisible are watched through listener slots 0 and
 * 1. They are re-registered on each relevant pass, so a replaced view model drops the old fields.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jaldavio.superadapter.base.DataAdapter;
import com.galtabex.live.R;
import com.galtabex.live.model.proto.file.HotSpot;
import com.galtabex.live.presenter.HotSpotViewModel;

public class HotSpotListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * closeDrawer is found through sViewsWithIds (close_drawer to slot 2) and is not updated by
     * any binding here.
     */
    @NonNull
    public final ImageView closeDrawer;
    @NonNull
    public final ListView hotSpotList;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private HotSpotViewModel viewModel;

    /**
     * Bits: 0x1 selection field changed, 0x2 visible field changed, 0x4 view model replaced, 0x8
     * full invalidation. The value stays -1 until invalidateAll in the constructor sets it to 0x8.
     */
    private long dirtyFlags = -1;

    public HotSpotListBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the two observable-field slots used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.closeDrawer = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hotSpotList = (ListView) bindings[1];
        this.hotSpotList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 12 is the view model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((HotSpotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null view model is allowed. The next pass then unregisters both fields, selects position
     * 0, disables the root layout and sets a null adapter.
     */
    public void setViewModel(@Nullable HotSpotViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public HotSpotViewModel getViewModel() {
        return viewModel;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 for the selection field, 1 for the
     * visible field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHotSpotCount((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHotSpotCount(ObservableField<Integer> ObservableField, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HotSpotViewModel viewModel = this.viewModel;
        ObservableField<Integer> viewModelHotSpotCount = null;
        boolean rootLayoutViewModelSelectedGet = false;
        ObservableField<Boolean> viewModelSelected = null;
        int viewModelHotSpotCountGet0 = 0;
        Boolean viewModelSelectedGet = null;
        DataAdapter<HotSpot> viewModelAdapter = null;
        Integer viewModelHotSpotCountGet = null;

        // 0xd is selection, model or full (0x1|0x4|0x8), and 0xe is visible, model or full. 0xc is
        // model or full only, since the adapter is read directly and not observed. For example, a
        // change of the visible field alone gives 0x2, so only the root layout's enabled state is
        // refreshed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelHotSpotCount = viewModel.getCurrSelection();
                }
                // Registering, or passing null, moves the slot-0 listener to this model's field,
                // so a field of a replaced model stops triggering rebinds.
                updateRegistration(0, viewModelHotSpotCount);

                if (viewModelHotSpotCount != null) {
                    viewModelHotSpotCountGet = viewModelHotSpotCount.get();
                }

                // safeUnbox turns a null field or value into 0, so the list then selects the first
                // position.
                viewModelHotSpotCountGet0 = ViewDataBinding.safeUnbox(viewModelHotSpotCountGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelSelected = viewModel.getVisible();
                }
                updateRegistration(1, viewModelSelected);

                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }

                // A null visible value unboxes to false, leaving the root layout disabled.
                rootLayoutViewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelectedGet);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.galtabex.live.BindingAdapters.setEnabled(this.rootLayout, rootLayoutViewModelSelectedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.hotSpotList.setSelection(viewModelHotSpotCountGet0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.hotSpotList.setAdapter(viewModelAdapter);
        }
    }

    @NonNull
    public static HotSpotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotSpotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HotSpotListBinding) DataBindingUtil.<HotSpotListBinding>inflate(inflater, R.layout.hotspot_list,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HotSpotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotSpotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.hotspot_list, null, false), bindingComponent);
    }

    @NonNull
    public static HotSpotListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotSpotListBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The tag check ensures the view came from the hotspot_list layout; a different tag throws
        // RuntimeException.
        if (!"layout/hotspot_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotSpotListBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_drawer, 2);
    }
}
