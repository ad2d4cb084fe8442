/*
 * Binds a title string and a ReloadData handler to the load-error layout. The constructor finds
 * the views, clears their binding tags, builds one click adapter and invalidates everything. Each
 * setter ORs a bit into mDirtyFlags (0x1 title, 0x2 handler, 0x4 full invalidate) and requests a
 * rebind. executeBindings later takes and clears those bits under the instance lock and updates
 * only the views they reach. The retry button's click adapter is built with this binding as its
 * callback, and onPositionClick reads the handler at click time and calls reloadData when it is
 * not null.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.view.listener.ChooserClickAdapter;

public class FragmentVipLoadErrorBindingImpl extends FragmentVipLoadErrorBinding implements ChooserClickAdapter.ChooserClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only imageView6 is found by resource id and lands in slot 3. Slots 1 and 2 (errorText
        // and retryButton) come from the layout's binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView6, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentVipLoadErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indices 0 to 3, matching the casts in the private constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVipLoadErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tag-mapped views and the root have their tags cleared; imageView6 was found by
        // id, so its tag is left alone.
        this.retryButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ChooserClickAdapter(this, 1);
        // Sets 0x4 so the first executeBindings both attaches the click listener and writes the
        // title text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 79 and 60 are the ids this layout uses for title and handler. Any other id returns
        // false, telling the caller the variable is not part of this layout.
        if (79 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (60 == variableId) {
            setHandler((com.galtabex.vip.kotlin.common.ReloadData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable matches, then requests a rebind so the error
        // text is refreshed on the next pass.
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.galtabex.vip.kotlin.common.ReloadData handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, so no view changes. The new handler still
            // takes effect because onPositionClick reads the field when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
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
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        com.galtabex.vip.kotlin.common.ReloadData handler = this.handler;
        if ((dirtyFlags & 0x4L) != 0) {

            this.retryButton.setOnClickListener(mCallback1);
        }
        // 0x5 is title (0x1) plus full invalidate (0x4). After setTitle alone the flags are 0x1,
        // so the listener block is skipped and only the text is set.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, title);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galtabex.vip.kotlin.common.ReloadData handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Both sourceId and the clicked view are ignored. Testing the local copy keeps the null
        // check and the call on the same object, and a click with no handler does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.reloadData();
        }
    }
}
