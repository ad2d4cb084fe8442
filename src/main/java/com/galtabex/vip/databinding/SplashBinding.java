/*
 * Declares the view fields of the acty_splash layout and the static ways to obtain a binding for
 * it. A concrete subclass's constructor fills the six public final view references once. The
 * inflate overloads create the views from the layout, and the bind overloads wrap views that
 * already exist. Each overload without a component falls back to the library's default component.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;

public abstract class SplashBinding extends ViewDataBinding {

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView adImage;
    @NonNull
    public final android.widget.FrameLayout adView;
    @NonNull
    public final android.widget.FrameLayout cancelButton;
    @NonNull
    public final android.widget.TextView secondsView;
    @NonNull
    public final android.widget.ImageView splashLogo;
    @NonNull
    public final android.widget.TextView descriptionView;

    /**
     * Stores the views as given, and the subclass decides which slot supplies each one.
     * localFieldCount is forwarded unchanged.
     */
    protected SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView adImage
        , android.widget.FrameLayout adView
        , android.widget.FrameLayout cancelButton
        , android.widget.TextView secondsView
        , android.widget.ImageView splashLogo
        , android.widget.TextView descriptionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adImage = adImage;
        this.adView = adView;
        this.cancelButton = cancelButton;
        this.secondsView = secondsView;
        this.splashLogo = splashLogo;
        this.descriptionView = descriptionView;
    }

    /**
     * When attachToRoot is true the inflated views are added to root; with false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SplashBinding>inflate(inflater, R.layout.acty_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the root element's layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SplashBinding>inflate(inflater, R.layout.acty_splash, null, false, bindingComponent);
    }
    public static SplashBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so the library can check the view against this layout and build the
     * matching binding; the cast relies on that match.
     */
    public static SplashBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SplashBinding)bind(bindingComponent, view, R.layout.acty_splash);
    }
}
