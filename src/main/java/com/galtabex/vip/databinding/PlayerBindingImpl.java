/*
 * Builds the player screen binding by mapping twelve view ids to array slots, casting each slot to
 * its field type and passing the views up in the order the parent constructor expects. The root
 * FrameLayout is held separately and is not exposed. The layout has no expressions, so the single
 * dirty bit only tracks a pending rebind, which executeBindings clears without changing any view.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtabex.vip.R;

public class PlayerBindingImpl extends PlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galtabex.vip.R.id.player_container, 1);
        sViewsWithIds.put(R.id.player_webView, 2);
        sViewsWithIds.put(R.id.live_banner, 3);
        sViewsWithIds.put(R.id.icon_live, 4);
        sViewsWithIds.put(R.id.tv_online_num, 5);
        sViewsWithIds.put(R.id.btn_zoom_out, 6);
        sViewsWithIds.put(R.id.discuss_list, 7);
        sViewsWithIds.put(R.id.btn_input, 8);
        sViewsWithIds.put(R.id.player_back, 9);
        sViewsWithIds.put(R.id.layout_land_right_top, 10);
        sViewsWithIds.put(R.id.player_share, 11);
        sViewsWithIds.put(R.id.player_refresh, 12);
    }
    
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    
    private long mDirtyFlags = -1L;
    
    public PlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve id-mapped views, so the count exceeds the largest slot
        // number, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the view type in the layout; for instance, slot 1 must be a
        // MessageContainerLayout and slot 2 a WebView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ListView) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (com.galtabex.vip.common.ui.widget.MessageContainerLayout) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.webkit.WebView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        // The root FrameLayout comes from slot 0. Its tag is cleared, and then setRootTag stores
        // this binding on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag only marks that a pass is pending.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flag is the entire pass, since no view is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
