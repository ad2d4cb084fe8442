/*
 * Holds the two views of the frag_webview layout, a MessageContainerLayout and a WebView, as
 * public final fields. The static inflate and bind overloads all resolve to that one layout id.
 * The overloads without a DataBindingComponent forward to the ones with one, passing
 * DataBindingUtil's default. No bindable variables are declared, so callers work with the two
 * fields directly.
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

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.widget.MessageContainerLayout;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final MessageContainerLayout containerLayout;

    @NonNull
    public final WebView webView;

    protected FragmentWebviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MessageContainerLayout container
        , WebView webview
    ) {
        super(bindingComponent, root, localFieldCount);
        // The parameters container and webview are stored under the field names containerLayout
        // and webView.
        this.containerLayout = container;
        this.webView = webview;
    }
    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is also added to root; the returned
        // binding is for the inflated layout in either case.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWebviewBinding>inflate(inflater, R.layout.frag_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add getRoot() to a view hierarchy itself.
        return DataBindingUtil.<FragmentWebviewBinding>inflate(inflater, R.layout.frag_webview, null, false, bindingComponent);
    }
    public static FragmentWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from frag_webview for the cast to hold.
        return (FragmentWebviewBinding)bind(bindingComponent, view, R.layout.frag_webview);
    }
}
