/*
 * Fills a statistics panel with three texts: a city, a maximum delay shown with an ms suffix, and
 * a time value shown with an s suffix. It also exposes two containers found by id, a chart frame
 * and a server list, for code to populate. The three variables are set through setters keyed by
 * BR.currServer, BR.maxDelay and BR.time. Each setter sets its own dirty bit and requests a
 * rebind, and executeBindings formats and writes only the changed texts. There are no observable
 * fields, so onFieldChange never reports a change.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutStatisticalParentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an android id go to fixed slots in the bindings array, chart_layout to 4 and
        // server_list to 5, after the root and the three bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galtabex.live.R.id.chart_layout, 4);
        sViewsWithIds.put(com.galtabex.live.R.id.server_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView cityText;
    @NonNull
    private final android.widget.TextView maxDelayText;
    @NonNull
    private final android.widget.TextView pingTimeText;
    @NonNull
    public final android.widget.FrameLayout chartLayout;
    @NonNull
    public final android.widget.ListView serverList;
    // variables
    @Nullable
    private java.lang.String mCity;
    /**
     * mMaxDelay and mPageNo start at 0, so before their setters run the texts show 0ms and 0s.
     */
    private int mMaxDelay;
    private int mPageNo;

    public LayoutStatisticalParentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 to 3 are the bound text views, and 4 and 5 are the
        // containers mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cityText = (android.widget.TextView) bindings[1];
        this.cityText.setTag(null);
        this.maxDelayText = (android.widget.TextView) bindings[2];
        this.maxDelayText.setTag(null);
        this.pingTimeText = (android.widget.TextView) bindings[3];
        this.pingTimeText.setTag(null);
        // chartLayout and serverList are public and have no bound expressions; callers fill them
        // directly.
        this.chartLayout = (android.widget.FrameLayout) bindings[4];
        this.serverList = (android.widget.ListView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still refreshes all three texts, since each mask below includes
                // it.
                mDirtyFlags = 0x8L;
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
        // BR.currServer maps to the city and BR.time to pageNo, so the id names differ from the
        // setter names.
        if (com.galtabex.live.BR.currServer == variableId) {
            setCity((java.lang.String) variable);
        }
        else if (com.galtabex.live.BR.maxDelay == variableId) {
            // The Integer cast is unboxed into setMaxDelay; a null value throws
            // NullPointerException.
            setMaxDelay((java.lang.Integer) variable);
        }
        else if (com.galtabex.live.BR.time == variableId) {
            setPageNo((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCity(@Nullable java.lang.String City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.currServer);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getCity() {
        return mCity;
    }
    public void setMaxDelay(int MaxDelay) {
        this.mMaxDelay = MaxDelay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.maxDelay);
        super.requestRebind();
    }
    public int getMaxDelay() {
        return mMaxDelay;
    }
    public void setPageNo(int PageNo) {
        this.mPageNo = PageNo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galtabex.live.BR.time);
        super.requestRebind();
    }
    public int getPageNo() {
        return mPageNo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so setters that run during this
            // pass mark bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String city = mCity;
        int maxDelay = mMaxDelay;
        int pageNo = mPageNo;
        java.lang.String maxDelayString = null;
        java.lang.String pageNoString = null;

        // 0xa is maxDelay or invalidate; for example, setMaxDelay(120) gives the text 120ms.
        if ((dirtyFlags & 0xaL) != 0) {
                // read maxDelay + "ms"
                maxDelayString = maxDelay + "ms";
        }
        // 0xc is pageNo or invalidate; setPageNo(3) gives 3s, which is written to pingTimeText.
        if ((dirtyFlags & 0xcL) != 0) {
                // read pageNo + "s"
                pageNoString = pageNo + "s";
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 is city or invalidate; a null city is passed straight to the TextView
            // adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, city);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxDelayText, maxDelayString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pingTimeText, pageNoString);
        }
    }

    @NonNull
    public static LayoutStatisticalParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStatisticalParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding; the
        // parentless overloads inflate the view detached and call bind.
        return (LayoutStatisticalParentBinding) DataBindingUtil.inflate(inflater, com.galtabex.live.R.layout.layout_statistical_parent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutStatisticalParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStatisticalParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.live.R.layout.layout_statistical_parent, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutStatisticalParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStatisticalParentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for layout_statistical_parent can be bound; otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/layout_statistical_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStatisticalParentBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): maxDelay
        flag 2 (0x4L): pageNo
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
