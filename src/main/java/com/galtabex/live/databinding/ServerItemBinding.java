/*
 * Binds one DelayedPort to a server row. The port's IP goes after the curr_port string in the
 * first text view, and the business port and the delay go to the other two through labeled text
 * setters. setDelayedPort or invalidateAll sets a dirty bit and requests a rebind. executeBindings
 * takes the mask under a lock and rewrites all three texts when either bit is set. The string for
 * the first view comes from the application object held by AppConfig.AppContext, while the labels
 * come from each view's own resources.
 */
package com.galtabex.live.databinding;

import android.app.Application;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtabex.live.AppConfig;
import com.galtabex.live.R;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;

public class ServerItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private DelayedPort mDelayedPort;
    // bit 0: delayed port changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ServerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are no observable slots, so only setDelayedPort or invalidateAll triggers updates.
        super(bindingComponent, root, 0);
        // Four tagged views: the root frame at index 0 and three text views at indexes 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 36 is this variable's id; any other id returns false.
        if (36 == variableId) {
            setDelayedPort((com.galtabex.live.model.livedomain.socket.bean.DelayedPort) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDelayedPort(@Nullable com.galtabex.live.model.livedomain.socket.bean.DelayedPort DelayedPort) {
        // Changes inside the DelayedPort or its Port are not observed; call setDelayedPort again
        // to refresh the row.
        this.mDelayedPort = DelayedPort;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public com.galtabex.live.model.livedomain.socket.bean.DelayedPort getDelayedPort() {
        return mDelayedPort;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock keeps changes made during the bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DelayedPort delayedPort = mDelayedPort;
        float delay = 0.0F;
        // Both bits, 0x1 and 0x2, select the same full update.
        long changed = dirtyFlags & 0x3L;
        String currPortText = null;
        String delayText;
        String bussinessPort;

        if (changed != 0) {
            // The application is fetched on each bind. When it is null, resources stay null and
            // the curr_port text is not loaded.
            Application application = AppConfig.AppContext.INSTANCE.getSApp();
            Port port;
            if (delayedPort != null) {
                // With a null DelayedPort, delay stays 0.0F and port stays null, so ip and
                // bussinessPort are null.
                delay = delayedPort.delay;
                port = delayedPort.port;
            } else {
                port = null;
            }
            Resources resources;
            if (application != null) {
                resources = application.getResources();
            } else {
                resources = null;
            }
            // String concatenation formats the float: a delay of 12.5F gives "12.5", and a missing
            // port gives "0.0".
            delayText = "" + delay;
            String ip;
            if (port != null) {
                ip = port.getIp();
                bussinessPort = port.getBussinessPort();
            } else {
                bussinessPort = null;
                ip = null;
            }
            if (resources != null) {
                currPortText = resources.getString(R.string.curr_port);
            }
            // The curr_port text is joined to the IP with no separator added here, so any spacing
            // must come from the resource string.
            currPortText = currPortText + ip;
        } else {
            // These nulls are only read under the same changed check below, which is false on this
            // branch.
            bussinessPort = null;
            delayText = null;
        }
        if (changed != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currPortText);
            // Labels are resolved from each view's own resources on every bind and passed with the
            // value to setLabeledText.
            com.galtabex.live.BindingAdapters.setLabeledText(this.mboundView2, this.mboundView2.getResources().getString(R.string.port), bussinessPort);
            com.galtabex.live.BindingAdapters.setLabeledText(this.mboundView3, this.mboundView3.getResources().getString(R.string.port_delay), delayText);
        }
    }
    @NonNull
    public static ServerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates layout_server_item through DataBindingUtil with the given component.
        return (ServerItemBinding)android.databinding.DataBindingUtil.<ServerItemBinding>inflate(inflater, R.layout.layout_server_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServerItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_server_item, null, false), bindingComponent);
    }
    @NonNull
    public static ServerItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServerItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag layout/layout_server_item_0 is rejected with a RuntimeException.
        if (!"layout/layout_server_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServerItemBinding(bindingComponent, view);
    }
}
