/*
 * Exposes the widgets of the acty_media_player layout and eleven bindable player-state values to
 * calling code. Callers get an instance through the static inflate or bind methods, which delegate
 * to DataBindingUtil and cast the result, then push state in through the abstract setters. A
 * subclass implements those setters, writes the protected fields and decides when views are
 * refreshed, while the getters here only read the fields back. The view references are final and
 * fixed at construction, so every later update reuses the same widgets.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtabex.vip.R;

/**
 * Every setter is abstract, so callers only receive instances through inflate, bind or a subclass
 * constructor.
 */
public abstract class MediaPlayerBinding extends ViewDataBinding {

    /**
     * Each widget reference is set once in the constructor and marked NonNull, so callers can use
     * it without a null check once inflation has finished.
     */
    @NonNull
    public final RelativeLayout playButton;
    @NonNull
    public final RelativeLayout spinnerButton;
    @NonNull
    public final ImageView topShadow;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final ImageView playPauseButton;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TextView spinnerText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View waitingView;
    /**
     * State fields are protected so subclass setters can write them; each holds its Java default
     * (false, 0 or null) until a setter runs.
     */
    @Bindable
    protected boolean controlsShown;
    @Bindable
    protected String title;
    @Bindable
    protected boolean forward;
    @Bindable
    protected String duration;
    @Bindable
    protected boolean playing;
    @Bindable
    protected String hint;
    @Bindable
    protected int progress;
    @Bindable
    protected boolean showBottomBar;
    @Bindable
    protected boolean interactive;
    @Bindable
    protected boolean showSpinner;
    @Bindable
    protected String elapsedTime;

    /**
     * Stores the widgets the subclass has already located, in parameter order, and passes
     * localFieldCount straight to ViewDataBinding. Swapping two arguments of the same type would
     * still compile but would wire the wrong widget to a field.
     */
    protected MediaPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout playButton, RelativeLayout spinnerButton, ImageView topShadow, LinearLayout bottomBar, ImageView backButton, ImageView loadingImage, SeekBar progressBar, ImageView playPauseButton, SurfaceView surfaceView, TextView spinnerText, TextView titleText, View waitingView) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.spinnerButton = spinnerButton;
        this.topShadow = topShadow;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.loadingImage = loadingImage;
        this.progressBar = progressBar;
        this.playPauseButton = playPauseButton;
        this.surfaceView = surfaceView;
        this.spinnerText = spinnerText;
        this.titleText = titleText;
        this.waitingView = waitingView;
    }

    /**
     * Only the contract is declared here; how a change reaches the views is up to the implementing
     * subclass.
     */
    public abstract void setProgress(int progress);

    public abstract void setElapsedTime(@Nullable String elapsedTime);

    public abstract void setControlsShown(boolean controlsShown);

    public abstract void setTitle(@Nullable String title);

    public abstract void setForward(boolean forward);

    public abstract void setDuration(@Nullable String duration);

    public abstract void setPlaying(boolean playing);

    public abstract void setHint(@Nullable String hint);

    public abstract void setShowBottomBar(boolean showBottomBar);

    public abstract void setInteractive(boolean interactive);

    public abstract void setShowSpinner(boolean showSpinner);

    /**
     * Getters return the last stored value and do not force any pending view update.
     */
    public boolean getControlsShown() {
        return controlsShown;
    }

    public boolean getForward() {
        return forward;
    }

    @Nullable
    public String getElapsedTime() {
        return elapsedTime;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    public boolean getPlaying() {
        return playing;
    }

    public int getProgress() {
        return progress;
    }

    public boolean getShowBottomBar() {
        return showBottomBar;
    }

    public boolean getInteractive() {
        return interactive;
    }

    public boolean getShowSpinner() {
        return showSpinner;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated tree is added
     * to root.
     */
    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the layout id is always acty_media_player.
        return (MediaPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.acty_media_player, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root view is detached and parent-dependent layout
     * params are not applied.
     */
    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MediaPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.acty_media_player, null, false, bindingComponent);
    }

    /**
     * Binds a view tree of acty_media_player that has already been inflated, using the default
     * component.
     */
    public static MediaPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MediaPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MediaPlayerBinding) bind(bindingComponent, view, R.layout.acty_media_player);
    }
}
