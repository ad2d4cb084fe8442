/*
 * Binds one PortStatistic to a server list item. The item's city goes to a text view and its
 * colorRes to the circle view. Its selected flag picks both the text colour (white or port_normal)
 * and the row background (port_background_selected or port_background). No fields are observed, so
 * the views change only when setViewModel is called again or the binding is invalidated; both set
 * a dirty bit and request a rebind. executeBindings takes the mask under a lock and writes all
 * four values whenever either bit is set, and instances come from the static inflate and bind
 * methods, which check the layout tag.
 */
package com.galtabex.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtabex.live.R;
import com.galtabex.live.ui.widget.CircleBackgroundView;
import com.galtabex.live.ui.widget.PortStatistic;

public class ServerIpItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CircleBackgroundView circleView;
    // variables
    @Nullable
    private PortStatistic mViewModel;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ServerIpItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are zero observable slots, so nothing is ever registered and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        // Four tagged views, indexed 0 to 3; index 2 is the circle and index 3 the city text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleView = (CircleBackgroundView) bindings[2];
        this.circleView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because the only mask used, 0x3, includes it.
                mDirtyFlags = 0x2L;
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
        // 5 is the view-model variable id; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.galtabex.live.ui.widget.PortStatistic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galtabex.live.ui.widget.PortStatistic ViewModel) {
        // Only the reference is stored. Later changes to the PortStatistic's fields are not seen
        // until the next setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public com.galtabex.live.ui.widget.PortStatistic getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes made during the bind schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelColorRes = 0;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        boolean viewModelSelected = false;
        int textColor = 0;
        com.galtabex.live.ui.widget.PortStatistic viewModel = mViewModel;
        java.lang.String viewModelCity = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null view model leaves colorRes 0, selected false and city null, so the
                    // item binds as unselected with null text.
                    if (viewModel != null) {
                        // read viewModel.colorRes
                        viewModelColorRes = viewModel.colorRes;
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                        // read viewModel.city
                        viewModelCity = viewModel.city;
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // For example, selected true gives white text on port_background_selected, while
                // false gives port_normal text on port_background.
                if (viewModelSelected) {
                        textColor = getColorFromResource(this.mboundView3, android.R.color.white);
                } else {
                        textColor = getColorFromResource(this.mboundView3, R.color.port_normal);
                }
                if (viewModelSelected) {
                        backgroundDrawable = getDrawableFromResource(this.mboundView1, R.drawable.port_background_selected);
                } else {
                        backgroundDrawable = getDrawableFromResource(this.mboundView1, R.drawable.port_background);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four writes happen together, because both dirty bits fall under the same mask.
            this.circleView.setColor(viewModelColorRes);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, backgroundDrawable);
            this.mboundView3.setTextColor(textColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCity);
        }
    }
    @NonNull
    public static ServerIpItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServerIpItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates layout_server_ip_item, taken from the com.galtabex.vip resource class, through
        // DataBindingUtil.
        return (ServerIpItemBinding)android.databinding.DataBindingUtil.<ServerIpItemBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_server_ip_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServerIpItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServerIpItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.vip.R.layout.layout_server_ip_item, null, false), bindingComponent);
    }
    @NonNull
    public static ServerIpItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServerIpItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must be layout/layout_server_ip_item_0; otherwise a RuntimeException is
        // thrown.
        if (!"layout/layout_server_ip_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServerIpItemBinding(bindingComponent, view);
    }
}
