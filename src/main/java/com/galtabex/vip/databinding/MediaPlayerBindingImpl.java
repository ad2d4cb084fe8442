/*
 * Keeps the media player widgets in step with the bindable state by recording which values changed
 * in a bit mask and applying only those changes. Each setter stores its value, sets its own bit in
 * dirtyFlags, notifies observers and requests a rebind. invalidateAll sets 0x800 instead, and
 * because every mask checked in executeBindings includes that bit, a full pass updates every bound
 * view. executeBindings copies and clears the mask under the lock, works out visibilities,
 * drawables and fallback texts from copies of the fields, then writes each view whose mask
 * matches. The constructor finds the views once through mapBindings and starts with a full
 * invalidation.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtabex.vip.R;

/**
 * Bits set by the setters: controlsShown 0x1, showBottomBar 0x2, title 0x4, duration 0x8,
 * showSpinner 0x10, elapsedTime 0x20, interactive 0x40, progress 0x80, hint 0x100, playing 0x200,
 * forward 0x400; invalidateAll uses 0x800.
 */
public class MediaPlayerBindingImpl extends MediaPlayerBinding {

    /**
     * With no included layouts, mapBindings only resolves views inside this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views located by id fill slots 12 to 18 of the bindings array; slots 0 to 11 hold the views
     * that executeBindings updates.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.media_surface_view, 12);
        viewIdMap.put(R.id.waiting, 13);
        viewIdMap.put(R.id.media_player_loading, 14);
        viewIdMap.put(R.id.media_player_back, 15);
        viewIdMap.put(R.id.btn_play, 16);
        viewIdMap.put(R.id.btn_spinner, 17);
        viewIdMap.put(R.id.spinner, 18);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout controlsLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final ImageView forwardIcon;
    @NonNull
    private final TextView elapsedText;
    @NonNull
    private final LinearLayout bottomBarLayout;
    @NonNull
    private final TextView durationText;
    /**
     * Starts with every bit set and is replaced by 0x800 when the constructor calls invalidateAll;
     * each shown read or write of this field happens inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public MediaPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, covering slots 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }

    /**
     * Each cast index must match the slot that mapBindings filled; a mismatch fails with
     * ClassCastException or silently wires a different view of the same type.
     */
    private MediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[17]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[14]
                , (SeekBar) bindings[10]
                , (ImageView) bindings[8]
                , (SurfaceView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[5]
                , (View) bindings[13]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag on each bound view once mapping is done, including the inherited views
        // cleared further down.
        this.rootLayout.setTag(null);
        this.controlsLayout = (LinearLayout) bindings[1];
        this.controlsLayout.setTag(null);
        this.hintText = (TextView) bindings[11];
        this.hintText.setTag(null);
        this.forwardIcon = (ImageView) bindings[2];
        this.forwardIcon.setTag(null);
        this.elapsedText = (TextView) bindings[3];
        this.elapsedText.setTag(null);
        this.bottomBarLayout = (LinearLayout) bindings[4];
        this.bottomBarLayout.setTag(null);
        this.durationText = (TextView) bindings[9];
        this.durationText.setTag(null);
        this.topShadow.setTag(null);
        this.bottomBar.setTag(null);
        this.progressBar.setTag(null);
        this.playPauseButton.setTag(null);
        this.titleText.setTag(null);
        // setRootTag lets the framework find this binding from the root view; invalidateAll then
        // schedules the first full pass, so the views start out showing the default field values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns rather than ORs, since 0x800 on its own already matches every mask
                    // in executeBindings.
                    dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll call until the next executeBindings clears
        // the mask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setControlsShown((Boolean) variable);
        }
        else if (74 == variableId) {
            setShowBottomBar((Boolean) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else if (83 == variableId) {
            setDuration((String) variable);
        }
        else if (54 == variableId) {
            setShowSpinner((Boolean) variable);
        }
        else if (69 == variableId) {
            setElapsedTime((String) variable);
        }
        else if (61 == variableId) {
            setInteractive((Boolean) variable);
        }
        else if (49 == variableId) {
            setProgress((Integer) variable);
        }
        else if (77 == variableId) {
            setHint((String) variable);
        }
        else if (71 == variableId) {
            setPlaying((Boolean) variable);
        }
        else if (64 == variableId) {
            setForward((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setControlsShown(boolean controlsShown) {
        this.controlsShown = controlsShown;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable String duration) {
        this.duration = duration;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setElapsedTime(@Nullable String elapsedTime) {
        this.elapsedTime = elapsedTime;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setForward(boolean forward) {
        this.forward = forward;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter called during this pass marks its bit
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied into locals so every view in one pass sees a single consistent set of
        // values.
        boolean controlsShown = this.controlsShown;
        boolean showBottomBar = this.showBottomBar;
        java.lang.String title = this.title;
        java.lang.String duration = this.duration;
        boolean showSpinner = this.showSpinner;
        java.lang.String elapsedTime = this.elapsedTime;
        boolean interactive = this.interactive;
        int progress = this.progress;
        java.lang.String hint = this.hint;
        boolean playing = this.playing;
        boolean forward = this.forward;
        int controlsVisibility = 0;
        int bottomBarVisibility = 0;
        int topShadowVisibility = 0;
        boolean durationIsNull = false;
        boolean hintIsNull = false;
        Drawable playPauseDrawable = null;
        Drawable forwardDrawable = null;
        java.lang.String durationTextValue = null;
        java.lang.String hintTextValue = null;

        // Each check pairs one variable bit with 0x800. Example: after only setTitle, the mask is
        // 0x4, so only the 0x804 check matches and only titleText changes; after invalidateAll it
        // is 0x800, and every check matches.
        if ((dirtyFlags & 0x801L) != 0) {
                    if (controlsShown) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }

                    // controlsShown ? VISIBLE : GONE
                    controlsVisibility = ((controlsShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x802L) != 0) {
                    if (showBottomBar) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }

                    // showBottomBar ? VISIBLE : GONE
                    bottomBarVisibility = ((showBottomBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The null test is kept in a local so the text fallback further down can reuse it under
        // the same 0x808 mask.
        if ((dirtyFlags & 0x808L) != 0) {
                    durationIsNull = (duration) == (null);
                    if (durationIsNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
        }
        // showSpinner controls the visibility of topShadow (slot 6), not of spinnerButton or
        // spinnerText.
        if ((dirtyFlags & 0x810L) != 0) {
                    if (showSpinner) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }

                    // showSpinner ? VISIBLE : GONE
                    topShadowVisibility = ((showSpinner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x900L) != 0) {
                    hintIsNull = (hint) == (null);
                    if (hintIsNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
        }
        if ((dirtyFlags & 0xa00L) != 0) {
                    if (playing) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }

                    // true loads the pause image and false loads the play image, both resolved
                    // against playPauseButton.
                    playPauseDrawable = ((playing) ? (getDrawableFromResource(playPauseButton, R.drawable.img_player_pause)) : (getDrawableFromResource(playPauseButton, R.drawable.img_player_play)));
        }
        if ((dirtyFlags & 0xc00L) != 0) {
                    if (forward) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }

                    // true shows the forward image on forwardIcon and false shows the backward
                    // image.
                    forwardDrawable = ((forward) ? (getDrawableFromResource(forwardIcon, R.drawable.img_player_forward)) : (getDrawableFromResource(forwardIcon, R.drawable.img_player_backward)));
        }
        // Example: a null hint shows the view_media_player_popwindow_time string, while an empty
        // hint is not null and is shown as empty text.
        if ((dirtyFlags & 0x900L) != 0) {
                    // a missing hint falls back to the default time text
                    hintTextValue = ((hintIsNull) ? (hintText.getResources().getString(R.string.view_media_player_popwindow_time)) : (hint));
        }
        if ((dirtyFlags & 0x808L) != 0) {
                    // a missing duration falls back to the default time text
                    durationTextValue = ((durationIsNull) ? (durationText.getResources().getString(R.string.view_media_player_popwindow_time)) : (duration));
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // interactive is applied to the whole tree under rootLayout through the project
            // helper. Because 0x840 matches on full passes, the first pass passes false unless
            // setInteractive(true) ran before it.
            com.galtabex.vip.common.BindingAdapters.setEnabledRecursive(this.rootLayout, interactive);
        }
        // Views are written only after every value has been worked out, one guarded block per
        // mask.
        if ((dirtyFlags & 0x801L) != 0) {
            this.controlsLayout.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.forwardIcon, forwardDrawable);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            TextViewBindingAdapter.setText(this.elapsedText, elapsedTime);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // showBottomBar drives two views with the same value: bottomBarLayout (slot 4) and the
            // inherited bottomBar (slot 7).
            this.bottomBarLayout.setVisibility(bottomBarVisibility);
            this.bottomBar.setVisibility(bottomBarVisibility);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, durationTextValue);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.topShadow.setVisibility(topShadowVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // The raw progress goes to the adapter; the range it can show depends on the SeekBar's
            // own settings.
            SeekBarBindingAdapter.setProgress(this.progressBar, progress);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, playPauseDrawable);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
