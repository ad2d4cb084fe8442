/*
 * Keeps the media player control views in step with eleven values held in its superclass:
 * visibility switches, title, hint, elapsed time, duration, progress, playing and forward states,
 * and an enabled switch. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object's lock, announces the change and asks for a rebind. executeBindings later takes and
 * clears the bits in one step and rewrites only the views whose mask matches. Bit 0x800 means
 * refresh everything and is part of every mask. setVariable lets callers reach the same setters by
 * numeric id.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.common.BindingAdapters;

public class MediaPlayerControlsBindingImpl extends MediaPlayerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns views found by layout id to slots 12 to 18 of the bindings array; mapBindings fills
     * slots 0 to 11 from the layout's other bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_surface_view, 12);
        sViewsWithIds.put(R.id.waiting, 13);
        sViewsWithIds.put(R.id.media_player_loading, 14);
        sViewsWithIds.put(R.id.media_player_back, 15);
        sViewsWithIds.put(R.id.btn_play, 16);
        sViewsWithIds.put(R.id.btn_spinner, 17);
        sViewsWithIds.put(R.id.spinner, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mContainer;
    @NonNull
    private final android.widget.LinearLayout mControlsLayout;
    @NonNull
    private final android.widget.TextView mTitleView;
    @NonNull
    private final android.widget.ImageView mForwardButton;
    @NonNull
    private final android.widget.TextView mSubtitleView;
    @NonNull
    private final android.widget.LinearLayout mSeekLayout;
    @NonNull
    private final android.widget.TextView mTimeView;

    public MediaPlayerControlsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 19 covers slots 0 to 18, so it has to be larger than every slot index used
        // in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MediaPlayerControlsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, then hands each slot to the superclass cast to the
        // type it expects. A view of another type in a slot fails here with ClassCastException.
        // Slot 16 goes first, so the argument order follows the superclass constructor, not slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.view.SurfaceView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            );
        // Slot 0 holds a FrameLayout; it is the view given to setEnabledRecursive in
        // executeBindings.
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        // Each captured view has its tag cleared once it is held in a field.
        this.mContainer.setTag(null);
        this.mControlsLayout = (android.widget.LinearLayout) bindings[1];
        this.mControlsLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[11];
        this.mTitleView.setTag(null);
        this.mForwardButton = (android.widget.ImageView) bindings[2];
        this.mForwardButton.setTag(null);
        this.mSubtitleView = (android.widget.TextView) bindings[3];
        this.mSubtitleView.setTag(null);
        this.mSeekLayout = (android.widget.LinearLayout) bindings[4];
        this.mSeekLayout.setTag(null);
        this.mTimeView = (android.widget.TextView) bindings[9];
        this.mTimeView.setTag(null);
        // The superclass views written in executeBindings have their tags cleared as well.
        this.topShadow.setTag(null);
        this.bottomBar.setTag(null);
        this.progressBar.setTag(null);
        this.playPauseButton.setTag(null);
        this.titleText.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Replaces the all-ones field initializer with only the full-refresh bit and schedules the
        // first pass, so every view gets its starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because 0x800 appears in every mask that
                // executeBindings tests.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the full-refresh bit; executeBindings clears
            // them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its typed setter. The casts unbox boolean and int
        // values, so passing null for those ids throws NullPointerException, and a value of the
        // wrong type throws ClassCastException. The String ids accept null.
        boolean variableSet = true;
        if (81 == variableId) {
            setControlsShown((boolean) variable);
        }
        else if (74 == variableId) {
            setShowBottomBar((boolean) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else if (83 == variableId) {
            setDuration((String) variable);
        }
        else if (54 == variableId) {
            setShowSpinner((boolean) variable);
        }
        else if (69 == variableId) {
            setElapsedTime((String) variable);
        }
        else if (61 == variableId) {
            setInteractive((boolean) variable);
        }
        else if (49 == variableId) {
            setProgress((int) variable);
        }
        else if (77 == variableId) {
            setHint((String) variable);
        }
        else if (71 == variableId) {
            setPlaying((boolean) variable);
        }
        else if (64 == variableId) {
            setForward((boolean) variable);
        }
        else {
            // Unknown ids change nothing and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its own bit under the lock, call
     * notifyPropertyChanged with the number setVariable maps to it, then request a rebind. Several
     * setter calls before the next pass merge into one executeBindings. For example, setTitle then
     * setProgress leave bits 0x4 and 0x80, so only titleText and progressBar are rewritten.
     */
    @Override
    public void setControlsShown(boolean ControlsShown) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also sees this value.
        this.controlsShown = ControlsShown;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setShowBottomBar(boolean ShowBottomBar) {
        this.showBottomBar = ShowBottomBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable String Duration) {
        this.duration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setShowSpinner(boolean ShowSpinner) {
        this.showSpinner = ShowSpinner;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setElapsedTime(@Nullable String ElapsedTime) {
        this.elapsedTime = ElapsedTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setInteractive(boolean Interactive) {
        this.interactive = Interactive;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        // The value is passed unchanged to the SeekBar; nothing here clamps it to the bar's range.
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        // A null hint is allowed; executeBindings then shows a string resource in mTitleView
        // instead.
        this.hint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setPlaying(boolean Playing) {
        this.playing = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setForward(boolean Forward) {
        this.forward = Forward;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * The superclass was given no local observable fields, so there is nothing to react to and
     * every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the lock is released. A value changed between the bit copy and
        // this read is applied now, and again on the pass its new bit triggers.
        boolean ControlsShown = this.controlsShown;
        boolean ShowBottomBar = this.showBottomBar;
        java.lang.String Title = this.title;
        java.lang.String Duration = this.duration;
        boolean ShowSpinner = this.showSpinner;
        java.lang.String ElapsedTime = this.elapsedTime;
        boolean interactive = this.interactive;
        int Progress = this.progress;
        java.lang.String Hint = this.hint;
        boolean Playing = this.playing;
        boolean forward = this.forward;
        boolean durationJavaLangObjectNull = false;
        android.graphics.drawable.Drawable playingBtnDrawableDrawableResDrawableDrawableImgPlayerPausePlayBtnDrawableDrawableResDrawableDrawableImgPlayerPlay = null;
        android.graphics.drawable.Drawable forwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerForwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerBackward = null;
        java.lang.String hintHintViewMediaPlayerPopwindowTimeTitle = null;
        java.lang.String durationDurationHintViewMediaPlayerPopwindowTimeTime = null;

        int controlsShownVISIBLEGONE = 0;
        int showBottomBarVISIBLEGONE = 0;
        int showSpinnerVISIBLEGONE = 0;
        boolean hintJavaLangObjectNull = false;

        // 0x801 is the controlsShown bit plus the full-refresh bit. Example:
        // setControlsShown(false) sets 0x1, this test passes, and mControlsLayout later gets
        // View.GONE.
        if ((dirtyFlags & 0x801L) != 0) {
        if((dirtyFlags & 0x801L) != 0) {
            if(ControlsShown) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
            controlsShownVISIBLEGONE = ((ControlsShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x802 covers showBottomBar; the same visibility is later applied to two views.
        if ((dirtyFlags & 0x802L) != 0) {
        if((dirtyFlags & 0x802L) != 0) {
            if(ShowBottomBar) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
            showBottomBarVISIBLEGONE = ((ShowBottomBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The null test runs only when duration or a full refresh is pending, and the text choice
        // below reuses it.
        if ((dirtyFlags & 0x808L) != 0) {
            durationJavaLangObjectNull = (Duration) == (null);
        if((dirtyFlags & 0x808L) != 0) {
            if(durationJavaLangObjectNull) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        }
        if ((dirtyFlags & 0x810L) != 0) {
        if((dirtyFlags & 0x810L) != 0) {
            if(ShowSpinner) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
            showSpinnerVISIBLEGONE = ((ShowSpinner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x900 pairs the hint bit 0x100 with the full-refresh bit.
        if ((dirtyFlags & 0x900L) != 0) {
            hintJavaLangObjectNull = (Hint) == (null);
        if((dirtyFlags & 0x900L) != 0) {
            if(hintJavaLangObjectNull) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        }
        // 0xa00 pairs the playing bit 0x200 with full refresh; 0xc00 below does the same for
        // forward.
        if ((dirtyFlags & 0xa00L) != 0) {
        if((dirtyFlags & 0xa00L) != 0) {
            if(Playing) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
        if((dirtyFlags & 0xc00L) != 0) {
            if(forward) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        }

        // A null hint falls back to the view_media_player_popwindow_time string; any non-null hint
        // is shown as it is.
        if ((dirtyFlags & 0x900L) != 0) {
            hintHintViewMediaPlayerPopwindowTimeTitle = ((hintJavaLangObjectNull) ? (mTitleView.getResources().getString(R.string.view_media_player_popwindow_time)) : (Hint));
        }
        // Duration uses the same string resource as its fallback, looked up through mTimeView's
        // resources.
        if ((dirtyFlags & 0x808L) != 0) {
            durationDurationHintViewMediaPlayerPopwindowTimeTime = ((durationJavaLangObjectNull) ? (mTimeView.getResources().getString(R.string.view_media_player_popwindow_time)) : (Duration));
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // Example: playing true gives img_player_pause and false gives img_player_play; the
            // drawable is loaded through playPauseButton.
            playingBtnDrawableDrawableResDrawableDrawableImgPlayerPausePlayBtnDrawableDrawableResDrawableDrawableImgPlayerPlay = (Playing) ?
                    (getDrawableFromResource(playPauseButton, R.drawable.img_player_pause)) :
                    (getDrawableFromResource(playPauseButton, R.drawable.img_player_play));
        }
        // forward true picks img_player_forward and false picks img_player_backward, loaded
        // through mForwardButton.
        if ((dirtyFlags & 0xc00L) != 0) {
            forwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerForwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerBackward = (forward) ?
                    (getDrawableFromResource(mForwardButton, R.drawable.img_player_forward)) :
                    (getDrawableFromResource(mForwardButton, R.drawable.img_player_backward));
        }
        // 0x840 is interactive or a full refresh; it passes the outer container and the
        // interactive value to BindingAdapters.setEnabledRecursive.
        if ((dirtyFlags & 0x840L) != 0) {
                    BindingAdapters.setEnabledRecursive(this.mContainer, interactive);
        }
        // The views below are written in this fixed order. Each one is touched only when its own
        // bit or the full-refresh bit is in the copied flags.
        if ((dirtyFlags & 0x801L) != 0) {
            this.mControlsLayout.setVisibility(controlsShownVISIBLEGONE);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // mTitleView shows the hint text, not the title; the title goes to titleText at the
            // end.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, hintHintViewMediaPlayerPopwindowTimeTitle);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mForwardButton, forwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerForwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerBackward);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // Elapsed time is written to mSubtitleView, and a null value goes straight to the
            // adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, ElapsedTime);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // Example: setShowBottomBar(false) sets 0x2, and both mSeekLayout and bottomBar become
            // GONE, so neither takes up layout space.
            this.mSeekLayout.setVisibility(showBottomBarVISIBLEGONE);
            this.bottomBar.setVisibility(showBottomBarVISIBLEGONE);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTimeView, durationDurationHintViewMediaPlayerPopwindowTimeTime);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            // The showSpinner value controls topShadow's visibility.
            this.topShadow.setVisibility(showSpinnerVISIBLEGONE);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progressBar, Progress);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, playingBtnDrawableDrawableResDrawableDrawableImgPlayerPausePlayBtnDrawableDrawableResDrawableDrawableImgPlayerPlay);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // Title is written to titleText only when bit 0x4 or the full-refresh bit is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controlsShown
        flag 1 (0x2L): showBottomBar
        flag 2 (0x4L): title
        flag 3 (0x8L): duration
        flag 4 (0x10L): showSpinner
        flag 5 (0x20L): elapsedTime
        flag 6 (0x40L): interactive
        flag 7 (0x80L): progress
        flag 8 (0x100L): hint
        flag 9 (0x200L): playing
        flag 10 (0x400L): forward
        flag 11 (0x800L): null
        flag 12 (0x1000L): playingBtnDrawableDrawableResDrawableDrawableImgPlayerPause
        flag 13 (0x2000L): playingBtnDrawableDrawableResDrawableDrawableImgPlayerPause
        flag 14 (0x4000L): controlsShownVISIBLE
        flag 15 (0x8000L): controlsShownVISIBLE
        flag 16 (0x10000L): forwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerForward
        flag 17 (0x20000L): forwardForwardBtnDrawableDrawableResDrawableDrawableImgPlayerForward
        flag 18 (0x40000L): showBottomBarVISIBLE
        flag 19 (0x80000L): showBottomBarVISIBLE
        flag 20 (0x100000L): hintJavaLangObjectNull ? hintHintViewMediaPlayerPopwindowTimeTitle : hint
        flag 21 (0x200000L): hintJavaLangObjectNull ? hintHintViewMediaPlayerPopwindowTimeTitle : hint
        flag 22 (0x400000L): showSpinnerVISIBLE
        flag 23 (0x800000L): showSpinnerVISIBLE
        flag 24 (0x1000000L): durationJavaLangObjectNull ? durationDurationHintViewMediaPlayerPopwindowTimeTime : duration
        flag 25 (0x2000000L): durationJavaLangObjectNull ? durationDurationHintViewMediaPlayerPopwindowTimeTime : duration
    flag mapping end*/
}
