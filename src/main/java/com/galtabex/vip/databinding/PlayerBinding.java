/*
 * Exposes the views of frag_player_layout as public final fields: a player screen with a web view,
 * a live banner, a discussion list and top controls. Every static inflate and bind overload
 * resolves through DataBindingUtil with that one layout id, and uses
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass finds the twelve
 * views and hands them to the constructor in parameter order. No variable is declared, so the
 * binding only holds views.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.widget.MessageContainerLayout;

public abstract class PlayerBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnInput;
    @NonNull
    public final ImageView btnZoomOut;
    @NonNull
    public final ListView discussList;
    @NonNull
    public final SimpleDraweeView iconLive;
    @NonNull
    public final LinearLayout layoutLandRightTop;
    @NonNull
    public final RelativeLayout liveBanner;
    @NonNull
    public final ImageView playerBack;
    /**
     * Typed as the app's MessageContainerLayout, so the view under this id in the layout must be
     * of that class, or the subclass's cast fails.
     */
    @NonNull
    public final MessageContainerLayout playerContainer;
    @NonNull
    public final ImageView playerRefresh;
    @NonNull
    public final ImageView playerShare;
    @NonNull
    public final WebView playerWebView;
    @NonNull
    public final TextView tvOnlineNum;
    
    /**
     * Views arrive by position, so adding or reordering a parameter means changing the subclass
     * call to match.
     */
    protected PlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView btnInput, ImageView btnZoomOut, ListView discussList, SimpleDraweeView iconLive, LinearLayout layoutLandRightTop, RelativeLayout liveBanner, ImageView playerBack, MessageContainerLayout playerContainer, ImageView playerRefresh, ImageView playerShare, WebView playerWebView, TextView tvOnlineNum) {
        super(bindingComponent, root, localFieldCount);
        this.btnInput = btnInput;
        this.btnZoomOut = btnZoomOut;
        this.discussList = discussList;
        this.iconLive = iconLive;
        this.layoutLandRightTop = layoutLandRightTop;
        this.liveBanner = liveBanner;
        this.playerBack = playerBack;
        this.playerContainer = playerContainer;
        this.playerRefresh = playerRefresh;
        this.playerShare = playerShare;
        this.playerWebView = playerWebView;
        this.tvOnlineNum = tvOnlineNum;
    }
    
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent's layout params apply, but the view is
        // not added to the parent.
        return (PlayerBinding) DataBindingUtil.<PlayerBinding>
                inflate(inflater, R.layout.frag_player_layout, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no parent layout params are applied to the root.
        return (PlayerBinding) DataBindingUtil.<PlayerBinding>
                inflate(inflater, R.layout.frag_player_layout, null, false, bindingComponent);
    }
    
    /**
     * selectedItem must already be an inflated view of this layout; the default component is used.
     */
    public static PlayerBinding bind(@NonNull View selectedItem) {
        return bind(selectedItem, DataBindingUtil.getDefaultComponent());
    }
    
    public static PlayerBinding bind(@NonNull View selectedItem, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the binding class that is created for the view.
        return (PlayerBinding) bind(bindingComponent, selectedItem, R.layout.frag_player_layout);
    }
}
