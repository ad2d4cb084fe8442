/*
 * Binds the live-class screen layout to a set of plain state values and keeps its views in step
 * with them. The constructor finds every view and three nested layout bindings by slot number,
 * then marks everything dirty. Each setter stores its value, ORs one bit into a shared dirty mask
 * under the instance lock and requests a rebind. executeBindings later takes and clears that mask,
 * derives combined visibility flags from the stored values, and writes only to views whose inputs
 * changed before running the nested bindings. The static inflate and bind methods create
 * instances, and bind rejects a view without the expected root tag.
 */
package com.galtabex.live.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galtabex.live.BindingAdapters;

public class LayoutLiveBinding extends ViewDataBinding {
    /**
     * Describes the three nested layouts in a 77-slot table shared by every instance; each entry
     * names the slot of the containing view, the slot its own binding fills and its layout
     * resource.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry an id but no bound expression, so that
     * mapBindings can still place them in the slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Each state field below holds the last value passed to its setter and is read only at the
     * start of executeBindings; booleans start false, ints start 0 and Strings start null until
     * set.
     */
    @Nullable
    private boolean mMicPanelShown;
    @Nullable
    private boolean mHandUp;
    @Nullable
    private String mPageTitle;
    @Nullable
    private boolean mPlaying;
    @Nullable
    private boolean mFullscreen;
    @Nullable
    private boolean mPdfMode;
    @Nullable
    private boolean mLoading;
    @Nullable
    private String mCourseName;
    @Nullable
    private boolean mMicOn;
    @Nullable
    private boolean mInteractive;
    @Nullable
    private boolean mRecording;
    @Nullable
    private boolean mFastForward;
    @Nullable
    private boolean mPptVisible;
    @Nullable
    private boolean mAnswerPanelOpen;
    @Nullable
    private String mAnswerText;
    @Nullable
    private boolean mHotspotVisible;
    @Nullable
    private boolean mDrawing;
    @Nullable
    private String mPageNumber;
    @Nullable
    private boolean mShowToolbar;
    @Nullable
    private boolean mDownloading;
    @Nullable
    private boolean mNetworkError;
    @Nullable
    private boolean mPptReady;
    @Nullable
    private String mStatusText;
    @Nullable
    private boolean mSpeedMode;
    @Nullable
    private String mDuration;
    @Nullable
    private boolean mLocked;
    @Nullable
    private boolean mScreenLocked;
    @Nullable
    private boolean mMuted;
    @Nullable
    private boolean mDualScreen;
    @Nullable
    private int mProgress;
    @Nullable
    private int mVolume;
    @Nullable
    private boolean mSpeedMenu;
    @Nullable
    private boolean mDrawMode;
    @Nullable
    private boolean mSpeed1x;
    @Nullable
    private boolean mCurrentPersonShown;
    @Nullable
    private boolean mTeacherOnline;
    @Nullable
    private boolean mPptLoaded;
    /**
     * Setters own single bits, from 0x10 for hand-up up to 0x8000000000 for ppt-loaded; bits 0x1
     * to 0x4 belong to the nested bindings; bit 40 (0x10000000000) is part of every mask tested in
     * executeBindings, so setting it forces every view update. The starting value of -1 is
     * replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second 64-bit mask used inside a binding pass: executeBindings copies and clears it, then
     * sets bits in the copy to record which branch each derived condition took; invalidateAll
     * resets it to zero.
     */
    private long mDirtyFlagsExt = 0xffffffffffffffffL;
    /**
     * Public view references are assigned once from their slots and never reassigned; views found
     * only by id, such as back, moreBtn, rotate or the speed buttons, are never written by
     * executeBindings, so callers drive them directly.
     */
    @NonNull
    public final com.galtabex.live.ui.widget.StatisticalParent statisticalParent;
    @NonNull
    public final android.widget.TextView answerCommit;
    @NonNull
    public final android.support.v7.widget.RecyclerView answerList;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.ImageView bufferAnim;
    @NonNull
    public final android.widget.FrameLayout closeAnwserPanel;
    @NonNull
    public final android.widget.ListView discuss;
    @NonNull
    public final android.widget.LinearLayout interactLayout;
    @NonNull
    public final android.widget.ProgressBar downloadPptProgressbar;
    @NonNull
    public final com.galtabex.live.ui.widget.DrawView drawView;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.TextView errorBtn;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.FrameLayout finishPlay;
    @NonNull
    public final android.widget.ProgressBar playbackProgress;
    @NonNull
    public final android.widget.ImageView fullscreenButton;
    @NonNull
    public final com.galtabex.live.ui.widget.PdfParent pdfParent;
    @NonNull
    public final com.galtabex.live.ui.widget.LivePdfView livePdfView;
    @NonNull
    public final com.galtabex.live.ui.widget.NewPdfView newPdfView;
    @Nullable
    public final AnnouncementBinding LayoutAnnouncementId;
    @NonNull
    public final android.widget.TextView answerTextView;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.ImageView loadPptAnim;
    @Nullable
    public final MicPanelBinding LayoutMicPanelId;
    @Nullable
    public final HotSpotListBinding HotspotListId;
    @NonNull
    public final android.widget.ImageView indicator;
    @NonNull
    public final android.widget.ImageView lockScreenButton;
    /**
     * Private views are reached only through their slot numbers; executeBindings is the only code
     * here that sets their text, image or visibility.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.FrameLayout hotspotLayout;
    @NonNull
    private final android.widget.FrameLayout micFrame;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.FrameLayout mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.ImageView fastIcon;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.FrameLayout mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.view.View teacherFlag;
    @NonNull
    private final android.widget.TextView teacherText;
    @NonNull
    private final android.widget.FrameLayout mboundView45;
    @NonNull
    private final android.widget.TextView mboundView47;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    public final android.widget.LinearLayout playProgress;
    @NonNull
    public final android.widget.ImageView playButton;
    @NonNull
    public final android.widget.FrameLayout playParent;
    @NonNull
    public final android.widget.TextView playerHint;
    @NonNull
    public final android.widget.RelativeLayout pptLayout;
    @NonNull
    public final android.widget.TextView networkError;
    @NonNull
    public final com.galtabex.live.ui.widget.VolSeekbar volSeekBar;
    @NonNull
    public final com.galtabex.live.ui.widget.YUVView yuvView;
    @NonNull
    public final android.widget.ImageView moreBtn;
    @NonNull
    public final android.widget.TextView playBackTime;
    @NonNull
    public final android.widget.ImageView rotate;
    @NonNull
    public final android.support.v7.widget.AppCompatSeekBar progressSeekBar;
    @NonNull
    public final android.widget.TextView speed1;
    @NonNull
    public final android.widget.TextView speed1_3;
    @NonNull
    public final android.widget.TextView speed1_5;
    @NonNull
    public final android.widget.TextView speed1_8;
    @NonNull
    public final android.widget.TextView speed2;
    @NonNull
    public final android.widget.LinearLayout titleView;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(77);
        // Slot 2 contains the mic-panel layout bound into slot 48, slot 39 the hotspot list bound
        // into slot 49, and slot 1 the announcement layout bound into slot 50; the constructor
        // reads exactly these slots for the nested bindings.
        sIncludes.setIncludes(2, new String[]{"layout_mic_panel"}, new int[]{48}, new int[]{com.galtabex.live.R.layout.layout_mic_panel});
        sIncludes.setIncludes(39, new String[]{"hotspot_list"}, new int[]{49}, new int[]{com.galtabex.live.R.layout.hotspot_list});
        sIncludes.setIncludes(1, new String[]{"layout_announcement"}, new int[]{50}, new int[]{com.galtabex.live.R.layout.layout_announcement});
        // Id-only views take slots 51 through 76, after the last nested binding; the constructor
        // casts each of these slots to a fixed view class, so a slot here and its cast there must
        // agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galtabex.live.R.id.drawer_layout, 51);
        sViewsWithIds.put(com.galtabex.live.R.id.play_parent, 52);
        sViewsWithIds.put(com.galtabex.live.R.id.draw_view, 53);
        sViewsWithIds.put(com.galtabex.live.R.id.finish_play, 54);
        sViewsWithIds.put(com.galtabex.live.R.id.load_ppt_anim, 55);
        sViewsWithIds.put(com.galtabex.live.R.id.download_ppt_progressbar, 56);
        sViewsWithIds.put(com.galtabex.live.R.id.error_text, 57);
        sViewsWithIds.put(com.galtabex.live.R.id.error_btn, 58);
        sViewsWithIds.put(com.galtabex.live.R.id.buffer_anim, 59);
        sViewsWithIds.put(com.galtabex.live.R.id.closeAnwserPanel, 60);
        sViewsWithIds.put(com.galtabex.live.R.id.answer_list, 61);
        sViewsWithIds.put(com.galtabex.live.R.id.answer_commit, 62);
        sViewsWithIds.put(com.galtabex.live.R.id.all_server, 63);
        sViewsWithIds.put(com.galtabex.live.R.id.more_btn, 64);
        sViewsWithIds.put(com.galtabex.live.R.id.title_view, 65);
        sViewsWithIds.put(com.galtabex.live.R.id.back, 66);
        sViewsWithIds.put(com.galtabex.live.R.id.vol_seek_bar, 67);
        sViewsWithIds.put(com.galtabex.live.R.id.speed2, 68);
        sViewsWithIds.put(com.galtabex.live.R.id.speed1_8, 69);
        sViewsWithIds.put(com.galtabex.live.R.id.speed1_5, 70);
        sViewsWithIds.put(com.galtabex.live.R.id.speed1_3, 71);
        sViewsWithIds.put(com.galtabex.live.R.id.speed1, 72);
        sViewsWithIds.put(com.galtabex.live.R.id.play_button, 73);
        sViewsWithIds.put(com.galtabex.live.R.id.play_back_time, 74);
        sViewsWithIds.put(com.galtabex.live.R.id.rotate, 75);
        sViewsWithIds.put(com.galtabex.live.R.id.discuss, 76);
    }

    /**
     * Builds the binding around an already inflated root; callers normally go through inflate or
     * bind, which supply or check the right layout.
     */
    public LayoutLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 reserves one observed field per nested binding; their changes come back
        // through onFieldChange as local ids 0, 1 and 2.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree once and fills a 77-entry array: tagged views land at
        // their tag numbers, id-only views at the slots from sViewsWithIds, and each nested
        // binding at its include slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds);
        this.statisticalParent = (com.galtabex.live.ui.widget.StatisticalParent) bindings[63];
        this.LayoutAnnouncementId = (AnnouncementBinding) bindings[50];
        // Registering the nested binding ties it to this one, so its changes reach onFieldChange
        // and its pending work can be run from this binding.
        setContainedBinding(this.LayoutAnnouncementId);
        this.answerCommit = (android.widget.TextView) bindings[62];
        this.answerList = (android.support.v7.widget.RecyclerView) bindings[61];
        this.back = (android.widget.ImageView) bindings[66];
        this.bufferAnim = (android.widget.ImageView) bindings[59];
        this.closeAnwserPanel = (android.widget.FrameLayout) bindings[60];
        this.discuss = (android.widget.ListView) bindings[76];
        this.interactLayout = (android.widget.LinearLayout) bindings[46];
        // Clearing the tag removes the marker mapBindings used to locate this view, leaving the
        // tag free for other code; views found only by id are not touched.
        this.interactLayout.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.downloadPptProgressbar = (android.widget.ProgressBar) bindings[56];
        this.drawView = (com.galtabex.live.ui.widget.DrawView) bindings[53];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[51];
        this.errorBtn = (android.widget.TextView) bindings[58];
        this.errorText = (android.widget.TextView) bindings[57];
        this.finishPlay = (android.widget.FrameLayout) bindings[54];
        this.fullscreenButton = (android.widget.ImageView) bindings[31];
        this.fullscreenButton.setTag(null);
        this.indicator = (android.widget.ImageView) bindings[37];
        this.indicator.setTag(null);
        this.loadPptAnim = (android.widget.ImageView) bindings[55];
        this.livePdfView = (com.galtabex.live.ui.widget.LivePdfView) bindings[4];
        this.livePdfView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.fastIcon = (android.widget.ImageView) bindings[28];
        this.fastIcon.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.FrameLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.teacherFlag = (android.view.View) bindings[43];
        this.teacherFlag.setTag(null);
        this.teacherText = (android.widget.TextView) bindings[44];
        this.teacherText.setTag(null);
        this.mboundView45 = (android.widget.FrameLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (android.widget.TextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[9];
        this.contentFrame.setTag(null);
        this.lockScreenButton = (android.widget.ImageView) bindings[38];
        this.lockScreenButton.setTag(null);
        this.hotspotLayout = (android.widget.FrameLayout) bindings[39];
        this.hotspotLayout.setTag(null);
        this.answerTextView = (android.widget.TextView) bindings[36];
        this.answerTextView.setTag(null);
        this.progressSeekBar = (android.support.v7.widget.AppCompatSeekBar) bindings[34];
        this.progressSeekBar.setTag(null);
        this.micFrame = (android.widget.FrameLayout) bindings[2];
        this.micFrame.setTag(null);
        this.networkError = (android.widget.TextView) bindings[25];
        this.networkError.setTag(null);
        this.newPdfView = (com.galtabex.live.ui.widget.NewPdfView) bindings[5];
        this.newPdfView.setTag(null);
        this.playBackTime = (android.widget.TextView) bindings[74];
        this.playButton = (android.widget.ImageView) bindings[73];
        this.playParent = (android.widget.FrameLayout) bindings[52];
        this.playProgress = (android.widget.LinearLayout) bindings[32];
        this.playProgress.setTag(null);
        this.playbackProgress = (android.widget.ProgressBar) bindings[30];
        this.playbackProgress.setTag(null);
        this.playerHint = (android.widget.TextView) bindings[22];
        this.playerHint.setTag(null);
        this.pptLayout = (android.widget.RelativeLayout) bindings[20];
        this.pptLayout.setTag(null);
        this.pdfParent = (com.galtabex.live.ui.widget.PdfParent) bindings[3];
        this.pdfParent.setTag(null);
        this.rotate = (android.widget.ImageView) bindings[75];
        this.speed1 = (android.widget.TextView) bindings[72];
        this.speed1_3 = (android.widget.TextView) bindings[71];
        this.speed1_5 = (android.widget.TextView) bindings[70];
        this.speed1_8 = (android.widget.TextView) bindings[69];
        this.speed2 = (android.widget.TextView) bindings[68];
        this.titleText = (android.widget.TextView) bindings[35];
        this.titleText.setTag(null);
        this.LayoutMicPanelId = (MicPanelBinding) bindings[48];
        setContainedBinding(this.LayoutMicPanelId);
        this.HotspotListId = (HotSpotListBinding) bindings[49];
        setContainedBinding(this.HotspotListId);
        this.moreBtn = (android.widget.ImageView) bindings[64];
        this.volSeekBar = (com.galtabex.live.ui.widget.VolSeekbar) bindings[67];
        this.yuvView = (com.galtabex.live.ui.widget.YUVView) bindings[6];
        this.yuvView.setTag(null);
        this.titleView = (android.widget.LinearLayout) bindings[65];
        // setRootTag links this binding to the root view, and invalidateAll makes the first pass
        // write every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 40, which every view-update check includes, so the next pass recomputes all
     * derived values and writes every view; it also clears the branch-marker mask, invalidates the
     * three nested bindings and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000000000L;
            mDirtyFlagsExt = 0L;
        }
        LayoutMicPanelId.invalidateAll();
        HotspotListId.invalidateAll();
        LayoutAnnouncementId.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either mask has any bit set or any nested binding is pending; the
     * masks are read under the same lock the setters use, while the nested checks run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExt != 0) {
                return true;
            }
        }
        if (LayoutMicPanelId.hasPendingBindings()) {
            return true;
        }
        if (HotspotListId.hasPendingBindings()) {
            return true;
        }
        if (LayoutAnnouncementId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id to the matching setter and returns false for ids it does
     * not know; each id equals the one that setter passes to notifyPropertyChanged. Values are
     * cast and unboxed directly, so a null for a boolean or int variable throws
     * NullPointerException and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setMicPanelShown((boolean) variable);
        } else if (19 == variableId) {
            setHandUp((boolean) variable);
        } else if (39 == variableId) {
            setPageTitle((String) variable);
        } else if (21 == variableId) {
            setPlaying((boolean) variable);
        } else if (9 == variableId) {
            setFullscreen((boolean) variable);
        } else if (48 == variableId) {
            setPdfMode((boolean) variable);
        } else if (37 == variableId) {
            setLoading((boolean) variable);
        } else if (33 == variableId) {
            setCourseName((String) variable);
        } else if (51 == variableId) {
            setMicOn((boolean) variable);
        } else if (34 == variableId) {
            setInteractive((boolean) variable);
        } else if (16 == variableId) {
            setRecording((boolean) variable);
        } else if (22 == variableId) {
            setFastForward((boolean) variable);
        } else if (1 == variableId) {
            setPptVisible((boolean) variable);
        } else if (3 == variableId) {
            setAnswerPanelOpen((boolean) variable);
        } else if (35 == variableId) {
            setAnswerText((String) variable);
        } else if (23 == variableId) {
            setHotspotVisible((boolean) variable);
        } else if (47 == variableId) {
            setDrawing((boolean) variable);
        } else if (2 == variableId) {
            setPageNumber((String) variable);
        } else if (17 == variableId) {
            setShowToolbar((boolean) variable);
        } else if (26 == variableId) {
            setDownloading((boolean) variable);
        } else if (44 == variableId) {
            setNetworkError((boolean) variable);
        } else if (6 == variableId) {
            setPptReady((boolean) variable);
        } else if (29 == variableId) {
            setStatusText((String) variable);
        } else if (14 == variableId) {
            setSpeedMode((boolean) variable);
        } else if (41 == variableId) {
            setDuration((String) variable);
        } else if (8 == variableId) {
            setLocked((boolean) variable);
        } else if (46 == variableId) {
            setScreenLocked((boolean) variable);
        } else if (15 == variableId) {
            setMuted((boolean) variable);
        } else if (43 == variableId) {
            setDualScreen((boolean) variable);
        } else if (49 == variableId) {
            setProgress((int) variable);
        } else if (32 == variableId) {
            setVolume((int) variable);
        } else if (38 == variableId) {
            setSpeedMenu((boolean) variable);
        } else if (40 == variableId) {
            setDrawMode((boolean) variable);
        } else if (24 == variableId) {
            setSpeed1x((boolean) variable);
        } else if (18 == variableId) {
            setCurrentPersonShown((boolean) variable);
        } else if (42 == variableId) {
            setTeacherOnline((boolean) variable);
        } else if (31 == variableId) {
            setPptLoaded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMicPanelShown(boolean MicPanelShown) {
        this.mMicPanelShown = MicPanelShown;
    }

    public boolean isMicPanelShown() {
        return this.mMicPanelShown;
    }

    /**
     * Setters from here on follow one pattern: store the value, OR their own dirty bit under the
     * instance lock, announce the change with the id setVariable uses, and request a rebind.
     * Several calls before a pass only repeat the bit, so views are written once with the last
     * value. The hand-up bit 0x10 feeds contentFrame, mboundView11 and mboundView14.
     */
    public void setHandUp(boolean HandUp) {
        this.mHandUp = HandUp;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public boolean isHandUp() {
        return this.mHandUp;
    }

    /**
     * A null title is stored as is; executeBindings joins it to the page number by string
     * concatenation, which turns null into the text null.
     */
    public void setPageTitle(@Nullable String PageTitle) {
        this.mPageTitle = PageTitle;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Nullable
    public String getPageTitle() {
        return this.mPageTitle;
    }

    /**
     * Playing makes the ppt-not-ready term true whenever playback is on, and breaks the hand-up
     * and loading chains, which both need playback off.
     */
    public void setPlaying(boolean Playing) {
        this.mPlaying = Playing;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public boolean isPlaying() {
        return this.mPlaying;
    }

    /**
     * Fullscreen alone drives mboundView16 and mboundView18, which get the inverted flag, and
     * mboundView17, which gets it as is.
     */
    public void setFullscreen(boolean Fullscreen) {
        this.mFullscreen = Fullscreen;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public boolean isFullscreen() {
        return this.mFullscreen;
    }

    public void setPdfMode(boolean PdfMode) {
        this.mPdfMode = PdfMode;
    }

    public boolean isPdfMode() {
        return this.mPdfMode;
    }

    /**
     * Loading is read only by the chain behind mboundView14, which needs loading on and playback
     * off.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public boolean isLoading() {
        return this.mLoading;
    }

    /**
     * Course name is joined with the duration into the text of mboundView23; a change to either
     * one marks that text dirty.
     */
    public void setCourseName(@Nullable String CourseName) {
        this.mCourseName = CourseName;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public String getCourseName() {
        return this.mCourseName;
    }

    /**
     * Mic-on is used inverted: mboundView7 gets a true flag only while the mic is off and drawing
     * is off.
     */
    public void setMicOn(boolean MicOn) {
        this.mMicOn = MicOn;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public boolean isMicOn() {
        return this.mMicOn;
    }

    /**
     * Interactive sets the visibility flag of mboundView47 and, inverted, whether interactLayout
     * is clickable.
     */
    public void setInteractive(boolean Interactive) {
        this.mInteractive = Interactive;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public boolean isInteractive() {
        return this.mInteractive;
    }

    /**
     * Recording is read only for fullscreenButton, which also needs a current person, speed mode
     * off and the screen unlocked.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public boolean isRecording() {
        return this.mRecording;
    }

    /**
     * Fast-forward picks the icon for fastIcon: ic_fast_forward when true, ic_fast_backward when
     * false.
     */
    public void setFastForward(boolean FastForward) {
        this.mFastForward = FastForward;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public boolean isFastForward() {
        return this.mFastForward;
    }

    /**
     * Ppt-visible gives livePdfView its value and newPdfView the inverse, so the two pdf views
     * always get opposite flags.
     */
    public void setPptVisible(boolean PptVisible) {
        this.mPptVisible = PptVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public boolean isPptVisible() {
        return this.mPptVisible;
    }

    /**
     * Answer-panel-open gives lockScreenButton a true visibility flag only while speed mode is
     * off.
     */
    public void setAnswerPanelOpen(boolean AnswerPanelOpen) {
        this.mAnswerPanelOpen = AnswerPanelOpen;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public boolean isAnswerPanelOpen() {
        return this.mAnswerPanelOpen;
    }

    /**
     * Answer text goes to answerTextView unchanged, with no derived value in between.
     */
    public void setAnswerText(@Nullable String AnswerText) {
        this.mAnswerText = AnswerText;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public String getAnswerText() {
        return this.mAnswerText;
    }

    /**
     * Hotspot-visible sets the visibility flag of pptLayout directly.
     */
    public void setHotspotVisible(boolean HotspotVisible) {
        this.mHotspotVisible = HotspotVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public boolean isHotspotVisible() {
        return this.mHotspotVisible;
    }

    /**
     * Drawing gives yuvView its value and pdfParent the inverse, and together with the mic state
     * decides mboundView7.
     */
    public void setDrawing(boolean Drawing) {
        this.mDrawing = Drawing;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public boolean isDrawing() {
        return this.mDrawing;
    }

    /**
     * Page number is shown alone in titleText and joined with the page title in mboundView29, so
     * both views are refreshed on this bit.
     */
    public void setPageNumber(@Nullable String PageNumber) {
        this.mPageNumber = PageNumber;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public String getPageNumber() {
        return this.mPageNumber;
    }

    /**
     * Show-toolbar is read only as its negation, which counts while ppt-not-ready holds; it then
     * affects mboundView10 and contentFrame.
     */
    public void setShowToolbar(boolean ShowToolbar) {
        this.mShowToolbar = ShowToolbar;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public boolean isShowToolbar() {
        return this.mShowToolbar;
    }

    /**
     * Downloading decides mboundView15 together with locked and ppt-ready.
     */
    public void setDownloading(boolean Downloading) {
        this.mDownloading = Downloading;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public boolean isDownloading() {
        return this.mDownloading;
    }

    /**
     * Network error sets the visibility flag of the networkError text view directly.
     */
    public void setNetworkError(boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public boolean isNetworkError() {
        return this.mNetworkError;
    }

    /**
     * Ppt-ready feeds ppt-not-ready, which is true when playing or when ppt-ready is false, and
     * the download indicator in mboundView15.
     */
    public void setPptReady(boolean PptReady) {
        this.mPptReady = PptReady;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean isPptReady() {
        return this.mPptReady;
    }

    /**
     * Status text is written to playerHint; the hint's visibility also needs the text to be
     * non-empty and the ppt not loaded.
     */
    public void setStatusText(@Nullable String StatusText) {
        this.mStatusText = StatusText;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public String getStatusText() {
        return this.mStatusText;
    }

    /**
     * Speed mode is used inverted by many views: lockScreenButton, mboundView21, mboundView24,
     * mboundView33, indicator, playProgress and fullscreenButton all need it off.
     */
    public void setSpeedMode(boolean SpeedMode) {
        this.mSpeedMode = SpeedMode;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public boolean isSpeedMode() {
        return this.mSpeedMode;
    }

    public void setDuration(@Nullable String Duration) {
        this.mDuration = Duration;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public String getDuration() {
        return this.mDuration;
    }

    /**
     * Locked sets mboundView13 directly; inverted, it is required by mboundView10, mboundView11,
     * mboundView14 and mboundView15, and contentFrame falls back to it when no other condition
     * shows the frame.
     */
    public void setLocked(boolean Locked) {
        this.mLocked = Locked;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public boolean isLocked() {
        return this.mLocked;
    }

    /**
     * Screen-locked selects the lock button image and, inverted, is required by every view that
     * needs speed mode off except lockScreenButton.
     */
    public void setScreenLocked(boolean ScreenLocked) {
        this.mScreenLocked = ScreenLocked;
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public boolean isScreenLocked() {
        return this.mScreenLocked;
    }

    /**
     * Muted with teacher-online shows mboundView19, and not-muted is one of the conditions for
     * mboundView14.
     */
    public void setMuted(boolean Muted) {
        this.mMuted = Muted;
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public boolean isMuted() {
        return this.mMuted;
    }

    /**
     * Dual-screen sets the visibility flag of mboundView27 directly.
     */
    public void setDualScreen(boolean DualScreen) {
        this.mDualScreen = DualScreen;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public boolean isDualScreen() {
        return this.mDualScreen;
    }

    /**
     * The same int goes to both playbackProgress and progressSeekBar in one guarded step, so both
     * views update together.
     */
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public int getProgress() {
        return this.mProgress;
    }

    /**
     * Volume becomes decimal text and is passed with the curr_persion string to mboundView42.
     */
    public void setVolume(int Volume) {
        this.mVolume = Volume;
        synchronized (this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public int getVolume() {
        return this.mVolume;
    }

    /**
     * Speed-menu is added to the current-person-unlocked condition to decide playProgress.
     */
    public void setSpeedMenu(boolean SpeedMenu) {
        this.mSpeedMenu = SpeedMenu;
        synchronized (this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public boolean isSpeedMenu() {
        return this.mSpeedMenu;
    }

    /**
     * Draw-mode sets the visibility flag of mboundView8 directly.
     */
    public void setDrawMode(boolean DrawMode) {
        this.mDrawMode = DrawMode;
        synchronized (this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public boolean isDrawMode() {
        return this.mDrawMode;
    }

    /**
     * Speed-1x shows mboundView24 when speed mode is off and the screen is unlocked.
     */
    public void setSpeed1x(boolean Speed1x) {
        this.mSpeed1x = Speed1x;
        synchronized (this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public boolean isSpeed1x() {
        return this.mSpeed1x;
    }

    /**
     * Current-person-shown gives mboundView40 its value and mboundView41 and mboundView45 the
     * inverse; with speed mode off and the screen unlocked it also decides mboundView33, indicator
     * (when false), playProgress and fullscreenButton.
     */
    public void setCurrentPersonShown(boolean CurrentPersonShown) {
        this.mCurrentPersonShown = CurrentPersonShown;
        synchronized (this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public boolean isCurrentPersonShown() {
        return this.mCurrentPersonShown;
    }

    /**
     * Teacher-online picks the flag drawable and status string, combines with muted for
     * mboundView19, and joins the loading chain for mboundView14.
     */
    public void setTeacherOnline(boolean TeacherOnline) {
        this.mTeacherOnline = TeacherOnline;
        synchronized (this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public boolean isTeacherOnline() {
        return this.mTeacherOnline;
    }

    /**
     * Ppt-loaded shows mboundView12, counts toward showing contentFrame, and when true keeps
     * playerHint, mboundView10 and mboundView14 hidden.
     */
    public void setPptLoaded(boolean PptLoaded) {
        this.mPptLoaded = PptLoaded;
        synchronized (this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public boolean isPptLoaded() {
        return this.mPptLoaded;
    }

    /**
     * Forwards the owner to the three nested bindings so their observation follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        LayoutMicPanelId.setLifecycleOwner(lifecycleOwner);
        HotspotListId.setLifecycleOwner(lifecycleOwner);
        LayoutAnnouncementId.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observed field 0, 1 or 2 to the handler for the announcement, mic-panel
     * or hotspot-list binding; a true result asks the base class for a pass, and unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutAnnouncementId((AnnouncementBinding) object, fieldId);
            case 1:
                return onChangeLayoutMicPanelId((MicPanelBinding) object, fieldId);
            case 2:
                return onChangeHotspotListId((HotSpotListBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the binding dirty, with bit 0x1; no mask in executeBindings includes
     * bits 0x1 to 0x4, so the bit only keeps hasPendingBindings true until the next pass clears
     * it.
     */
    private boolean onChangeLayoutAnnouncementId(AnnouncementBinding LayoutAnnouncementId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the announcement binding, using bit 0x2 for the mic panel.
     */
    private boolean onChangeLayoutMicPanelId(MicPanelBinding LayoutMicPanelId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the announcement binding, using bit 0x4 for the hotspot list.
     */
    private boolean onChangeHotspotListId(HotSpotListBinding HotspotListId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in three stages: take and clear the masks, compute each derived value
     * only when its inputs are dirty, then write each view whose guard mask meets the dirty bits.
     * Many derived booleans are built in pieces and finished later, so moving a statement can
     * change what a later step sees.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExt;
        // Taking and clearing both masks under the lock the setters use means a setter running
        // during this pass either falls into this snapshot or sets its bit again for the next
        // pass; its change is not dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlagsExt = mDirtyFlagsExt;
            mDirtyFlagsExt = 0L;
        }
        // The fields are copied after the lock is released, so a value set during the pass may
        // show here already and then again on the next pass.
        boolean handUp = mHandUp;
        String pageTitle = mPageTitle;
        boolean playing = mPlaying;
        boolean fullscreen = mFullscreen;
        boolean loading = mLoading;
        String courseName = mCourseName;
        boolean micOn = mMicOn;
        boolean interactive = mInteractive;
        boolean recording = mRecording;
        boolean fastForward = mFastForward;
        boolean pptVisible = mPptVisible;
        boolean answerPanelOpen = mAnswerPanelOpen;
        String answerText = mAnswerText;
        boolean hotspotVisible = mHotspotVisible;
        boolean drawing = mDrawing;
        String pageNumber = mPageNumber;
        boolean showToolbar = mShowToolbar;
        boolean downloading = mDownloading;
        boolean networkError = mNetworkError;
        boolean pptReady = mPptReady;
        String statusText = mStatusText;
        boolean speedMode = mSpeedMode;
        String duration = mDuration;
        boolean locked = mLocked;
        boolean screenLocked = mScreenLocked;
        boolean muted = mMuted;
        boolean dualScreen = mDualScreen;
        int progress = mProgress;
        int volume = mVolume;
        boolean speedMenu = mSpeedMenu;
        boolean drawMode = mDrawMode;
        boolean speed1x = mSpeed1x;
        boolean currentPersonShown = mCurrentPersonShown;
        boolean teacherOnline = mTeacherOnline;
        boolean pptLoaded = mPptLoaded;
        // Each derived value has a mask made of the setter bits it reads plus bit 40. When the
        // mask is hit, the branch taken is recorded as a bit above bit 40 in dirtyFlags or as a
        // bit in dirtyFlagsExt, and later steps test these markers to decide whether a partial
        // term needs computing. Here 0x10010000050 covers hand-up, playing, locked and bit 40, and
        // marker 0x4000000000000 means hand-up is true.
        long handUpDirty = dirtyFlags & 0x10010000050L;
        if (handUpDirty != 0L && handUpDirty != 0L) {
            if (handUp) {
                dirtyFlags |= 0x4000000000000L;
            } else {
                dirtyFlags |= 0x2000000000000L;
            }
        }
        String pageText;
        // Joins title and number with a slash, so Chapter and 3 give Chapter/3; when neither input
        // nor bit 40 is dirty the result stays null, and then mboundView29, guarded by the same
        // mask, is not written.
        if ((dirtyFlags & 0x10000100020L) != 0L) {
            String pageTitleWithSlash = pageTitle + "/";
            pageText = pageTitleWithSlash + pageNumber;
        } else {
            pageText = null;
        }
        // Records whether playback is on (extra bit 0x40000000000) or off (0x20000000000); the off
        // marker later lets ppt-not-ready be taken from ppt-ready.
        long playingDirty = dirtyFlags & 0x18011200050L;
        if (playingDirty != 0L && playingDirty != 0L) {
            if (playing) {
                dirtyFlagsExt |= 0x40000000000L;
            } else {
                dirtyFlagsExt |= 0x20000000000L;
            }
        }
        // Left false when fullscreen is clean; only the three views written under this same mask
        // read it.
        boolean notFullscreen;
        if ((dirtyFlags & 0x10000000080L) != 0L) {
            notFullscreen = !fullscreen;
        } else {
            notFullscreen = false;
        }
        // Extra marker 0x40000 means loading is on; it later permits computing not-playing for the
        // loading chain.
        long loadingDirty = dirtyFlags & 0x1c050000250L;
        if (loadingDirty != 0L && loadingDirty != 0L) {
            if (loading) {
                dirtyFlagsExt |= 0x40000L;
            } else {
                dirtyFlagsExt |= 0x20000L;
            }
        }
        String courseText;
        // Two spaces separate the course name from the duration, so Math and 45:00 give Math
        // 45:00; a null input becomes the text null.
        if ((dirtyFlags & 0x10008000400L) != 0L) {
            String courseNameWithSpaces = courseName + "  ";
            courseText = courseNameWithSpaces + duration;
        } else {
            courseText = null;
        }
        // Mic-off is the negation of mic-on; its true marker, extra bit 4, later decides how
        // pdfShown is taken.
        long micOffDirty = dirtyFlags & 0x10000080800L;
        boolean micOff;
        if (micOffDirty != 0L) {
            micOff = !micOn;
            if (micOffDirty != 0L) {
                if (micOff) {
                    dirtyFlagsExt |= 4L;
                } else {
                    dirtyFlagsExt |= 2L;
                }
            }
        } else {
            micOff = false;
        }
        // The inverted flag goes to interactLayout's clickability, so the layout takes clicks only
        // while interactive is false.
        boolean notInteractive = (dirtyFlags & 0x10000001000L) != 0L ? !interactive : false;
        long fastForwardDirty = dirtyFlags & 0x10000004000L;
        Drawable fastDrawable;
        // The drawable is resolved through fastIcon's resources; the markers set first record
        // which icon branch was taken.
        if (fastForwardDirty != 0L) {
            if (fastForwardDirty != 0L) {
                if (fastForward) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if (fastForward) {
                fastDrawable = getDrawableFromResource(fastIcon, com.galtabex.live.R.drawable.ic_fast_forward);
            } else {
                fastDrawable = getDrawableFromResource(fastIcon, com.galtabex.live.R.drawable.ic_fast_backward);
            }
        } else {
            fastDrawable = null;
        }
        // Negation used for newPdfView, so the two pdf views always receive opposite flags when
        // ppt-visible is written.
        boolean pptHidden = (dirtyFlags & 0x10000008000L) != 0L ? !pptVisible : false;
        long answerPanelDirty = dirtyFlags & 0x10004010000L;
        if (answerPanelDirty != 0L && answerPanelDirty != 0L) {
            if (answerPanelOpen) {
                dirtyFlagsExt |= 0x4000000L;
            } else {
                dirtyFlagsExt |= 0x2000000L;
            }
        }
        boolean notDrawing = (dirtyFlags & 0x10000080000L) != 0L ? !drawing : false;
        long downloadingDirty = dirtyFlags & 0x10011400000L;
        if (downloadingDirty != 0L && downloadingDirty != 0L) {
            if (downloading) {
                dirtyFlags |= 0x1000000000000000L;
            } else {
                dirtyFlags |= 0x800000000000000L;
            }
        }
        // TextUtils.isEmpty treats both null and an empty string as no status text; the true
        // marker 0x400000000000 later allows not-ppt-loaded to be computed.
        long statusTextDirty = dirtyFlags & 0x18002000000L;
        boolean hasStatusText;
        if (statusTextDirty != 0L) {
            hasStatusText = !TextUtils.isEmpty(statusText);
            if (statusTextDirty != 0L) {
                if (hasStatusText) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            hasStatusText = false;
        }
        // Not-speed-mode is computed here only when speed mode, screen-locked or bit 40 is dirty;
        // otherwise it stays false and is recomputed below if a branch that needs it was taken.
        long speedModeDirty = dirtyFlags & 0x10024000000L;
        boolean notSpeedMode;
        if (speedModeDirty != 0L) {
            notSpeedMode = !speedMode;
            if (speedModeDirty != 0L) {
                if (notSpeedMode) {
                    dirtyFlagsExt |= 0x1000L;
                } else {
                    dirtyFlagsExt |= 0x800L;
                }
            }
        } else {
            notSpeedMode = false;
        }
        long screenLockedDirty = dirtyFlags & 0x10020000000L;
        Drawable lockDrawable;
        // Chooses btn_player_lock_screen when the screen is locked and btn_player_open_screen
        // otherwise, both resolved through lockScreenButton.
        if (screenLockedDirty != 0L) {
            if (screenLockedDirty != 0L) {
                if (screenLocked) {
                    dirtyFlagsExt |= 0x40000000L;
                } else {
                    dirtyFlagsExt |= 0x20000000L;
                }
            }
            ImageView lockView;
            int lockRes;
            if (screenLocked) {
                lockView = this.lockScreenButton;
                lockRes = com.galtabex.live.R.drawable.btn_player_lock_screen;
            } else {
                lockView = this.lockScreenButton;
                lockRes = com.galtabex.live.R.drawable.btn_player_open_screen;
            }
            lockDrawable = getDrawableFromResource(lockView, lockRes);
        } else {
            lockDrawable = null;
        }
        long mutedDirty = dirtyFlags & 0x14040000000L;
        if (mutedDirty != 0L && mutedDirty != 0L) {
            if (muted) {
                dirtyFlagsExt |= 0x400000000L;
            } else {
                dirtyFlagsExt |= 0x200000000L;
            }
        }
        String volumeText;
        // Prefixing an empty string turns the int into decimal text, so volume 7 gives 7 and a
        // negative value keeps its minus sign.
        if ((dirtyFlags & 0x10200000000L) != 0L) {
            volumeText = "" + volume;
        } else {
            volumeText = null;
        }
        long speed1xDirty = dirtyFlags & 0x11024000000L;
        if (speed1xDirty != 0L && speed1xDirty != 0L) {
            if (speed1x) {
                dirtyFlagsExt |= 0x100L;
            } else {
                dirtyFlagsExt |= 0x80L;
            }
        }
        // Records current-person markers; noCurrentPerson is computed only under the narrower mask
        // without speed-menu and recording, since only mboundView41, mboundView45 and indicator
        // read it.
        long currentPersonDirty = dirtyFlags & 0x12424002000L;
        boolean noCurrentPerson;
        if (currentPersonDirty != 0L) {
            if (currentPersonDirty != 0L) {
                if (currentPersonShown) {
                    dirtyFlagsExt |= 0x100000000000L;
                } else {
                    dirtyFlagsExt |= 0x80000000000L;
                }
            }
            long noCurrentPersonDirty = dirtyFlags & 0x12024000000L;
            if (noCurrentPersonDirty != 0L) {
                noCurrentPerson = !currentPersonShown;
                if (noCurrentPersonDirty != 0L) {
                    if (noCurrentPerson) {
                        dirtyFlagsExt |= 0x400000000000L;
                    } else {
                        dirtyFlagsExt |= 0x200000000000L;
                    }
                }
            } else {
                noCurrentPerson = false;
            }
        } else {
            noCurrentPerson = false;
        }
        long teacherOnlineDirty = dirtyFlags & 0x14000000000L;
        String teacherStatus;
        Drawable teacherFlagDrawable;
        // Chooses online_flag and teacher_online when the teacher is online, otherwise
        // not_online_flag and teacher_offline, each resolved through its target view.
        if (teacherOnlineDirty != 0L) {
            if (teacherOnlineDirty != 0L) {
                if (teacherOnline) {
                    dirtyFlags = dirtyFlags | 0x1000000000000L | 0x4000000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800000000000L | 0x2000000000000000L;
                }
            }
            View flagView;
            int flagRes;
            if (teacherOnline) {
                flagView = this.teacherFlag;
                flagRes = com.galtabex.live.R.drawable.online_flag;
            } else {
                flagView = this.teacherFlag;
                flagRes = com.galtabex.live.R.drawable.not_online_flag;
            }
            teacherFlagDrawable = getDrawableFromResource(flagView, flagRes);
            Resources resources;
            int statusRes;
            if (teacherOnline) {
                resources = teacherText.getResources();
                statusRes = com.galtabex.live.R.string.teacher_online;
            } else {
                resources = teacherText.getResources();
                statusRes = com.galtabex.live.R.string.teacher_offline;
            }
            teacherStatus = resources.getString(statusRes);
        } else {
            teacherFlagDrawable = null;
            teacherStatus = null;
        }
        boolean notPlaying;
        // Not-playing is computed here only when loading is true, because the loading chain needs
        // it just then; the hand-up path recomputes it further down.
        if ((dirtyFlagsExt & 0x40000L) != 0L) {
            if ((dirtyFlags & 0x18011200050L) != 0L) {
                if (playing) {
                    dirtyFlagsExt |= 0x40000000000L;
                } else {
                    dirtyFlagsExt |= 0x20000000000L;
                }
            }
            notPlaying = !playing;
        } else {
            notPlaying = false;
        }
        // Both paths give the negation of drawing: the eager notDrawing, or a fresh negation when
        // mic-off is true. If neither drawing nor mic-on nor bit 40 is dirty it is false, but then
        // neither pdfParent nor mboundView7 is written.
        boolean pdfShown = (dirtyFlagsExt & 4L) != 0L ? !drawing : notDrawing;
        // Recomputes not-speed-mode when any branch that needs it was taken: current person shown
        // or not shown, answer panel open, or speed-1x on. For example, a change to
        // answer-panel-open alone leaves the eager value false; with the panel open, marker
        // 0x4000000 brings in the real negation for lockScreenButton.
        if ((dirtyFlagsExt & 0x500004000100L) != 0L) {
            notSpeedMode = !speedMode;
            if ((dirtyFlags & 0x10024000000L) != 0L) {
                if (notSpeedMode) {
                    dirtyFlagsExt |= 0x1000L;
                } else {
                    dirtyFlagsExt |= 0x800L;
                }
            }
        }
        boolean notLocked;
        // Not-locked is computed here only when downloading is true; three later steps recompute
        // it for the ppt-not-ready, not-playing and not-muted branches.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            notLocked = !locked;
        } else {
            notLocked = false;
        }
        boolean notPptLoaded;
        // Computed only when status text is non-empty; the not-hand-up branch of the loading chain
        // recomputes it below.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            notPptLoaded = !pptLoaded;
        } else {
            notPptLoaded = false;
        }
        // The hint shows only with non-empty status text and the ppt not loaded; text Buffering
        // with ppt-loaded false shows it, and ppt-loaded true hides it.
        boolean showStatusText = (dirtyFlags & 0x18002000000L) != 0L ? hasStatusText ? notPptLoaded : false : false;
        long downloadingUnlockedDirty = dirtyFlags & 0x10011400000L;
        boolean downloadingUnlocked;
        // True only when downloading and not locked; the recorded marker tells later steps which
        // branch was taken.
        if (downloadingUnlockedDirty != 0L) {
            if (downloading) {
                downloadingUnlocked = notLocked;
            } else {
                downloadingUnlocked = false;
            }
            if (downloadingUnlockedDirty != 0L) {
                if (downloadingUnlocked) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        } else {
            downloadingUnlocked = false;
        }
        boolean micOffPdfShown;
        // mboundView7 shows when the mic is off and drawing is off; with mic-on true the drawing
        // state is not consulted.
        if ((dirtyFlags & 0x10000080800L) != 0L && micOff) {
            micOffPdfShown = pdfShown;
        } else {
            micOffPdfShown = false;
        }
        long speed1xNotSpeedModeDirty = dirtyFlags & 0x11024000000L;
        boolean speed1xNotSpeedMode;
        // True when speed-1x is on and speed mode is off; its true marker later brings in
        // not-screen-locked.
        if (speed1xNotSpeedModeDirty != 0L) {
            if (speed1x) {
                speed1xNotSpeedMode = notSpeedMode;
            } else {
                speed1xNotSpeedMode = false;
            }
            if (speed1xNotSpeedModeDirty != 0L) {
                if (speed1xNotSpeedMode) {
                    dirtyFlagsExt |= 0x10000000000L;
                } else {
                    dirtyFlagsExt |= 0x8000000000L;
                }
            }
        } else {
            speed1xNotSpeedMode = false;
        }
        long loadingNotPlayingDirty = dirtyFlags & 0x1c050000250L;
        boolean loadingNotPlaying;
        // Loading and not playing: loading on with playback off gives true, and its true marker
        // (extra bit 1) lets not-hand-up be computed next.
        if (loadingNotPlayingDirty != 0L) {
            if (loading) {
                loadingNotPlaying = notPlaying;
            } else {
                loadingNotPlaying = false;
            }
            if (loadingNotPlayingDirty != 0L) {
                if (loadingNotPlaying) {
                    dirtyFlagsExt |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
        } else {
            loadingNotPlaying = false;
        }
        boolean answerPanelNotSpeedMode;
        // Visibility rule for lockScreenButton: answer panel open and speed mode off.
        if ((dirtyFlags & 0x10004010000L) != 0L) {
            answerPanelNotSpeedMode = answerPanelOpen ? notSpeedMode : false;
        } else {
            answerPanelNotSpeedMode = false;
        }
        long currentPersonNotSpeedModeDirty = dirtyFlags & 0x12424002000L;
        boolean currentPersonNotSpeedMode;
        // Current person shown and speed mode off; its true marker (extra 0x10) lets
        // not-screen-locked be computed.
        if (currentPersonNotSpeedModeDirty != 0L) {
            if (currentPersonShown) {
                currentPersonNotSpeedMode = notSpeedMode;
            } else {
                currentPersonNotSpeedMode = false;
            }
            if (currentPersonNotSpeedModeDirty != 0L) {
                if (currentPersonNotSpeedMode) {
                    dirtyFlagsExt |= 0x10L;
                } else {
                    dirtyFlagsExt |= 8L;
                }
            }
        } else {
            currentPersonNotSpeedMode = false;
        }
        long noCurrentPersonNotSpeedModeDirty = dirtyFlags & 0x12024000000L;
        boolean noCurrentPersonNotSpeedMode;
        // No current person and speed mode off; this feeds the indicator rule.
        if (noCurrentPersonNotSpeedModeDirty != 0L) {
            if (noCurrentPerson) {
                noCurrentPersonNotSpeedMode = notSpeedMode;
            } else {
                noCurrentPersonNotSpeedMode = false;
            }
            if (noCurrentPersonNotSpeedModeDirty != 0L) {
                if (noCurrentPersonNotSpeedMode) {
                    dirtyFlagsExt |= 0x1000000L;
                } else {
                    dirtyFlagsExt |= 0x800000L;
                }
            }
        } else {
            noCurrentPersonNotSpeedMode = false;
        }
        boolean notHandUp;
        // Not-hand-up is needed only on the loading-and-not-playing branch, so it is computed only
        // when that marker is set.
        if ((dirtyFlagsExt & 1L) != 0L) {
            if ((dirtyFlags & 0x10010000050L) != 0L) {
                if (handUp) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            notHandUp = !handUp;
        } else {
            notHandUp = false;
        }
        boolean pptNotReady;
        // Ppt-not-ready starts as the negation of ppt-ready only when the playback-off marker is
        // set; otherwise it starts false. The playback step below forces it true while playing, so
        // the combined rule is playing or not ppt-ready.
        if ((dirtyFlags & 0x40000000000000L) == 0L && (dirtyFlagsExt & 0x20000000000L) == 0L || (dirtyFlagsExt & 0x20000000000L) == 0L) {
            pptNotReady = false;
        } else {
            pptNotReady = !pptReady;
        }
        boolean notScreenLocked;
        // Not-screen-locked is computed when any of four branches was taken: speed-1x with speed
        // mode off, no current person with speed mode off, speed mode off alone, or current person
        // with speed mode off.
        if ((dirtyFlagsExt & 0x10001001010L) != 0L) {
            if ((dirtyFlags & 0x10020000000L) != 0L) {
                dirtyFlagsExt = screenLocked ? dirtyFlagsExt | 0x40000000L : dirtyFlagsExt | 0x20000000L;
            }
            notScreenLocked = !screenLocked;
        } else {
            notScreenLocked = false;
        }
        boolean downloadingPptReady;
        if ((dirtyFlags & 0x10011400000L) != 0L) {
            // Rule for mboundView15: downloading, not locked and ppt not ready. Downloading true,
            // locked false and ppt-ready false shows it; setting ppt-ready true hides it.
            downloadingPptReady = !downloadingUnlocked ? false : !pptReady;
        } else {
            downloadingPptReady = false;
        }
        long notHandUpDirty = dirtyFlags & 0x1c050000250L;
        // Finishes not-hand-up as loading and not playing and not hand-up; outside that branch it
        // is forced false.
        if (notHandUpDirty != 0L) {
            if (!loadingNotPlaying) {
                notHandUp = false;
            }
            if (notHandUpDirty != 0L) {
                if (notHandUp) {
                    dirtyFlagsExt |= 0x10000000L;
                } else {
                    dirtyFlagsExt |= 0x8000000L;
                }
            }
        } else {
            notHandUp = false;
        }
        boolean currentPersonUnlocked;
        // Current person shown, speed mode off and screen not locked; mboundView33 uses this
        // directly, while playProgress and fullscreenButton add speed-menu or recording to it.
        if ((dirtyFlags & 0x12424002000L) != 0L) {
            if (currentPersonNotSpeedMode) {
                currentPersonUnlocked = notScreenLocked;
            } else {
                currentPersonUnlocked = false;
            }
            if ((dirtyFlags & 0x12424000000L) != 0L) {
                if (currentPersonUnlocked) {
                    dirtyFlagsExt |= 0x100000000L;
                } else {
                    dirtyFlagsExt |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x12024002000L) != 0L) {
                if (currentPersonUnlocked) {
                    dirtyFlagsExt |= 0x4000000000L;
                } else {
                    dirtyFlagsExt |= 0x2000000000L;
                }
            }
        } else {
            currentPersonUnlocked = false;
        }
        boolean speedModeOffUnlocked;
        if ((dirtyFlags & 0x10024000000L) != 0L) {
            // mboundView21 shows while speed mode is off and the screen is unlocked.
            speedModeOffUnlocked = notSpeedMode ? notScreenLocked : false;
        } else {
            speedModeOffUnlocked = false;
        }
        // indicator shows when no current person is shown, speed mode is off and the screen is
        // unlocked.
        boolean indicatorShown = (dirtyFlags & 0x12024000000L) != 0L ? noCurrentPersonNotSpeedMode ? notScreenLocked : false : false;
        // mboundView24 shows with speed-1x on, speed mode off and the screen unlocked.
        boolean speed1xShown = (dirtyFlags & 0x11024000000L) != 0L ? !speed1xNotSpeedMode ? false : notScreenLocked : false;
        // Completes ppt-not-ready: playing forces it true. With playing false and ppt-ready true
        // it stays false; with playing true it is true whatever ppt-ready holds. Markers under the
        // narrower and the wider mask record the outcome for the lock and toolbar steps.
        if ((dirtyFlags & 0x18011200050L) != 0L) {
            if (playing) {
                pptNotReady = true;
            }
            if ((dirtyFlags & 0x18011200040L) != 0L) {
                if (pptNotReady) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x18011200050L) != 0L) {
                if (pptNotReady) {
                    dirtyFlagsExt |= 0x1000000000L;
                } else {
                    dirtyFlagsExt |= 0x800000000L;
                }
            }
        } else {
            pptNotReady = false;
        }
        boolean hideToolbar;
        // Hide-toolbar first takes the negation of show-toolbar, and only when ppt-not-ready is
        // true; the unlocked requirement is added further down.
        if ((dirtyFlagsExt & 0x1000000000L) != 0L) {
            hideToolbar = !showToolbar;
        } else {
            hideToolbar = false;
        }
        // Not-locked for the ppt-not-ready branch.
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            notLocked = !locked;
        }
        // Not-ppt-loaded for the not-hand-up branch of the loading chain.
        if ((dirtyFlagsExt & 0x10000000L) != 0L) {
            notPptLoaded = !pptLoaded;
        }
        long pptNotReadyUnlockedDirty = dirtyFlags & 0x18011200040L;
        boolean pptNotReadyUnlocked;
        // Ppt not ready and not locked; its true marker (extra 0x40) makes hide-toolbar be
        // recomputed below.
        if (pptNotReadyUnlockedDirty != 0L) {
            if (pptNotReady) {
                pptNotReadyUnlocked = notLocked;
            } else {
                pptNotReadyUnlocked = false;
            }
            if (pptNotReadyUnlockedDirty != 0L) {
                if (pptNotReadyUnlocked) {
                    dirtyFlagsExt |= 0x40L;
                } else {
                    dirtyFlagsExt |= 0x20L;
                }
            }
        } else {
            pptNotReadyUnlocked = false;
        }
        long notPptLoadedWhileLoadingDirty = dirtyFlags & 0x1c050000250L;
        boolean notPptLoadedWhileLoading;
        // Loading chain continues: not hand-up and ppt not loaded.
        if (notPptLoadedWhileLoadingDirty != 0L) {
            if (notHandUp) {
                notPptLoadedWhileLoading = notPptLoaded;
            } else {
                notPptLoadedWhileLoading = false;
            }
            if (notPptLoadedWhileLoadingDirty != 0L) {
                if (notPptLoadedWhileLoading) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        } else {
            notPptLoadedWhileLoading = false;
        }
        boolean speedMenuShown;
        if ((dirtyFlags & 0x12424000000L) != 0L) {
            // playProgress shows when the current-person-unlocked condition holds and the speed
            // menu is on.
            speedMenuShown = !currentPersonUnlocked ? false : speedMenu;
        } else {
            speedMenuShown = false;
        }
        long pptNotReadyHideToolbarDirty = dirtyFlags & 0x18011200050L;
        boolean pptNotReadyHideToolbar;
        // Ppt not ready and toolbar hidden, taken before the lock requirement is added, so locked
        // does not affect this term.
        if (pptNotReadyHideToolbarDirty != 0L) {
            if (pptNotReady) {
                pptNotReadyHideToolbar = hideToolbar;
            } else {
                pptNotReadyHideToolbar = false;
            }
            if (pptNotReadyHideToolbarDirty != 0L) {
                if (pptNotReadyHideToolbar) {
                    dirtyFlagsExt |= 0x400000L;
                } else {
                    dirtyFlagsExt |= 0x200000L;
                }
            }
        } else {
            pptNotReadyHideToolbar = false;
        }
        // fullscreenButton shows when the current-person-unlocked condition holds and recording is
        // on.
        boolean fullscreenButtonShown = (dirtyFlags & 0x12024002000L) != 0L ? !currentPersonUnlocked ? false : recording : false;
        if ((dirtyFlagsExt & 0x200000L) != 0L && (dirtyFlags & 0x10010000050L) != 0L) {
            if (handUp) {
                dirtyFlags |= 0x4000000000000L;
            } else {
                dirtyFlags |= 0x2000000000000L;
            }
        }
        // Restores the plain negation of show-toolbar when ppt-not-ready-unlocked holds, ready for
        // the final step below.
        if ((dirtyFlagsExt & 0x40L) != 0L) {
            hideToolbar = !showToolbar;
        }
        // Records the teacher-online markers again when the loading chain still holds at this
        // point.
        if ((dirtyFlags & 0x10000000000000L) != 0L && (dirtyFlags & 0x14000000000L) != 0L) {
            if (teacherOnline) {
                dirtyFlags = dirtyFlags | 0x1000000000000L | 0x4000000000000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x800000000000L | 0x2000000000000000L;
            }
        }
        long teacherOnlineWhileLoadingDirty = dirtyFlags & 0x1c050000250L;
        boolean teacherOnlineWhileLoading;
        // Adds teacher-online to the loading chain; its true marker (extra 0x400) lets not-muted
        // be computed.
        if (teacherOnlineWhileLoadingDirty != 0L) {
            if (notPptLoadedWhileLoading) {
                teacherOnlineWhileLoading = teacherOnline;
            } else {
                teacherOnlineWhileLoading = false;
            }
            if (teacherOnlineWhileLoadingDirty != 0L) {
                if (teacherOnlineWhileLoading) {
                    dirtyFlagsExt |= 0x400L;
                } else {
                    dirtyFlagsExt |= 0x200L;
                }
            }
        } else {
            teacherOnlineWhileLoading = false;
        }
        long hideToolbarDirty = dirtyFlags & 0x18011200040L;
        // Final hide-toolbar: ppt not ready, not locked and toolbar not shown; the true marker
        // 0x100000000000 is read by mboundView10Shown.
        if (hideToolbarDirty != 0L) {
            if (!pptNotReadyUnlocked) {
                hideToolbar = false;
            }
            if (hideToolbarDirty != 0L) {
                if (hideToolbar) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        } else {
            hideToolbar = false;
        }
        long toolbarOrHandUpDirty = dirtyFlags & 0x18011200050L;
        boolean toolbarOrHandUp;
        // Hand-up, or ppt-not-ready with the toolbar hidden; this feeds the contentFrame rule.
        if (toolbarOrHandUpDirty != 0L) {
            if (pptNotReadyHideToolbar) {
                toolbarOrHandUp = true;
            } else {
                toolbarOrHandUp = handUp;
            }
            if (toolbarOrHandUpDirty != 0L) {
                if (toolbarOrHandUp) {
                    dirtyFlagsExt |= 0x100000L;
                } else {
                    dirtyFlagsExt |= 0x80000L;
                }
            }
        } else {
            toolbarOrHandUp = false;
        }
        boolean notMuted;
        // Not-muted is computed only on the teacher-online branch of the loading chain.
        if ((dirtyFlagsExt & 0x400L) != 0L) {
            if ((dirtyFlags & 0x14040000000L) != 0L) {
                dirtyFlagsExt = muted ? dirtyFlagsExt | 0x400000000L : dirtyFlagsExt | 0x200000000L;
            }
            notMuted = !muted;
        } else {
            notMuted = false;
        }
        boolean alwaysShown;
        // Both branches set alwaysShown to true, so contentFrame shows whenever its first
        // condition holds; the hand-up branch also prepares not-playing for mboundView11.
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            alwaysShown = true;
            notPlaying = !playing;
        } else {
            alwaysShown = true;
        }
        long hideToolbarSet = dirtyFlags & 0x100000000000L;
        // mboundView10 shows when hide-toolbar holds and the ppt is not loaded; once hide-toolbar
        // is true its marker is set, so the ppt-loaded value is negated directly. Playing,
        // unlocked, toolbar hidden and ppt not loaded shows it.
        boolean mboundView10Shown = (dirtyFlags & 0x18011200040L) != 0L
                ? !hideToolbar ? false : (hideToolbarSet != 0L || (dirtyFlagsExt & 0x80000L) != 0L) && hideToolbarSet != 0L ? !pptLoaded : notPptLoaded : false;
        long notPlayingDirty = dirtyFlags & 0x10010000050L;
        // Not-playing for mboundView11 holds only with hand-up on and playback off.
        if (notPlayingDirty != 0L) {
            if (!handUp) {
                notPlaying = false;
            }
            if (notPlayingDirty != 0L) {
                if (notPlaying) {
                    dirtyFlagsExt |= 0x10000L;
                } else {
                    dirtyFlagsExt |= 0x8000L;
                }
            }
        } else {
            notPlaying = false;
        }
        long notMutedDirty = dirtyFlags & 0x1c050000250L;
        // Final not-muted: the full loading chain with teacher online, and not muted.
        if (notMutedDirty != 0L) {
            if (!teacherOnlineWhileLoading) {
                notMuted = false;
            }
            if (notMutedDirty != 0L) {
                if (notMuted) {
                    dirtyFlagsExt |= 0x4000L;
                } else {
                    dirtyFlagsExt |= 0x2000L;
                }
            }
        } else {
            notMuted = false;
        }
        boolean toolbarHandUpOrPptLoaded;
        // Adds ppt-loaded as a third way to satisfy the contentFrame rule.
        if (toolbarOrHandUpDirty != 0L) {
            if (toolbarOrHandUp) {
                toolbarHandUpOrPptLoaded = true;
            } else {
                toolbarHandUpOrPptLoaded = pptLoaded;
            }
            if (toolbarOrHandUpDirty != 0L) {
                if (toolbarHandUpOrPptLoaded) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
        } else {
            toolbarHandUpOrPptLoaded = false;
        }
        // Not-locked for the not-playing and not-muted branches, which feed mboundView11 and
        // mboundView14.
        if (((dirtyFlags & 0x80000000000000L) != 0L || (dirtyFlagsExt & 0x14000L) != 0L) && (dirtyFlagsExt & 0x14000L) != 0L) {
            notLocked = !locked;
        }
        if ((dirtyFlagsExt & 0x400000000L) != 0L && (dirtyFlags & 0x14000000000L) != 0L) {
            if (teacherOnline) {
                dirtyFlags = dirtyFlags | 0x1000000000000L | 0x4000000000000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x800000000000L | 0x2000000000000000L;
            }
        }
        long contentFrameDirty = dirtyFlags & 0x18011200050L;
        boolean contentFrameShown;
        if (contentFrameDirty != 0L) {
            // contentFrame shows when hand-up, ppt-loaded, or ppt-not-ready with the toolbar
            // hidden holds, and otherwise only while unlocked. Not playing, ppt ready, no hand-up,
            // ppt not loaded and locked hides it; turning playback on with the toolbar hidden
            // shows it.
            contentFrameShown = !toolbarHandUpOrPptLoaded ? !locked : alwaysShown;
        } else {
            contentFrameShown = false;
        }
        long mboundView14Dirty = dirtyFlags & 0x1c050000250L;
        boolean mboundView14Shown;
        if (mboundView14Dirty != 0L) {
            // mboundView14 shows only when loading, not playing, no hand-up, ppt not loaded,
            // teacher online, not muted and not locked all hold; with all of these true, muting
            // alone hides it.
            mboundView14Shown = notMuted ? notLocked : false;
        } else {
            mboundView14Shown = false;
        }
        long mboundView11Dirty = dirtyFlags & 0x10010000050L;
        boolean mboundView11Shown;
        if (mboundView11Dirty != 0L) {
            // mboundView11 shows with hand-up on, playback off and not locked.
            mboundView11Shown = !notPlaying ? false : notLocked;
        } else {
            mboundView11Shown = false;
        }
        long mboundView19Dirty = dirtyFlags & 0x14040000000L;
        // mboundView19 shows when muted and the teacher is online.
        boolean mutedTeacherOnline = mboundView19Dirty != 0L ? muted ? teacherOnline : false : false;
        // View writes start here; each is guarded by the mask of its inputs, so a pass touches
        // only views whose inputs were set, and bit 40 makes every guard pass.
        if ((dirtyFlags & 0x10000001000L) != 0L) {
            this.interactLayout.setClickable(notInteractive);
            BindingAdapters.setVisible(mboundView47, interactive);
        }
        if ((0x10000100000L & dirtyFlags) != 0L) {
            // titleText shows the page number alone, without the title.
            TextViewBindingAdapter.setText(titleText, pageNumber);
        }
        if ((0x10100000000L & dirtyFlags) != 0L) {
            playbackProgress.setProgress(progress);
            SeekBarBindingAdapter.setProgress(progressSeekBar, progress);
        }
        if ((0x12424000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(playProgress, speedMenuShown);
        }
        if (contentFrameDirty != 0L) {
            BindingAdapters.setVisible(contentFrame, contentFrameShown);
        }
        if ((0x10020000000L & dirtyFlags) != 0L) {
            // lockScreenButton gets its image from screen-locked and its visibility from the
            // answer panel and speed mode, under separate guards.
            ImageViewBindingAdapter.setImageDrawable(this.lockScreenButton, lockDrawable);
        }
        if ((0x10004010000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.lockScreenButton, answerPanelNotSpeedMode);
        }
        if ((dirtyFlags & 0x18011200040L) != 0L) {
            BindingAdapters.setVisible(mboundView10, mboundView10Shown);
        }
        if (mboundView11Dirty != 0L) {
            BindingAdapters.setVisible(mboundView11, mboundView11Shown);
        }
        if ((0x18000000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView12, pptLoaded);
        }
        if ((0x10010000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView13, locked);
        }
        if (mboundView14Dirty != 0L) {
            BindingAdapters.setVisible(mboundView14, mboundView14Shown);
        }
        if ((dirtyFlags & 0x10011400000L) != 0L) {
            BindingAdapters.setVisible(mboundView15, downloadingPptReady);
        }
        if ((0x10000000080L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView16, notFullscreen);
            BindingAdapters.setVisible(mboundView17, fullscreen);
            BindingAdapters.setVisible(mboundView18, notFullscreen);
        }
        if (mboundView19Dirty != 0L) {
            BindingAdapters.setVisible(mboundView19, mutedTeacherOnline);
        }
        if ((dirtyFlags & 0x10024000000L) != 0L) {
            BindingAdapters.setVisible(mboundView21, speedModeOffUnlocked);
        }
        if ((0x10008000400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView23, courseText);
        }
        if ((dirtyFlags & 0x11024000000L) != 0L) {
            BindingAdapters.setVisible(mboundView24, speed1xShown);
        }
        if ((0x10000000000L & dirtyFlags) != 0L) {
            // The guard holds bit 40 alone, so this fixed literal is written only on a full
            // invalidate.
            TextViewBindingAdapter.setText(mboundView26, "2.0.1.224");
        }
        if ((0x10080000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView27, dualScreen);
        }
        if ((0x10000004000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(fastIcon, fastDrawable);
        }
        if ((0x10000100020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView29, pageText);
        }
        if ((dirtyFlags & 0x12024000000L) != 0L) {
            BindingAdapters.setVisible(mboundView33, currentPersonUnlocked);
            BindingAdapters.setVisible(indicator, indicatorShown);
        }
        if ((0x12000000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView40, currentPersonShown);
            BindingAdapters.setVisible(mboundView41, noCurrentPerson);
            BindingAdapters.setVisible(mboundView45, noCurrentPerson);
        }
        if ((0x10200000000L & dirtyFlags) != 0L) {
            // Passes the curr_persion string and the volume text to
            // BindingAdapters.setFormattedText for mboundView42.
            BindingAdapters.setFormattedText(mboundView42, mboundView42.getResources().getString(com.galtabex.live.R.string.curr_persion), volumeText);
        }
        if ((dirtyFlags & 0x14000000000L) != 0L) {
            ViewBindingAdapter.setBackground(this.teacherFlag, teacherFlagDrawable);
            TextViewBindingAdapter.setText(teacherText, teacherStatus);
        }
        if ((0x10000080800L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView7, micOffPdfShown);
        }
        if ((0x10800000000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView8, drawMode);
        }
        if ((0x12024002000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(fullscreenButton, fullscreenButtonShown);
        }
        if ((0x10000080000L & dirtyFlags) != 0L) {
            // pdfParent and yuvView receive opposite flags from drawing.
            BindingAdapters.setVisible(this.pdfParent, pdfShown);
            BindingAdapters.setVisible(yuvView, drawing);
        }
        if ((0x10000008000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(livePdfView, pptVisible);
            BindingAdapters.setVisible(newPdfView, pptHidden);
        }
        if ((0x10002000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(playerHint, statusText);
        }
        if ((0x18002000000L & dirtyFlags) != 0L) {
            // Text and visibility of playerHint have separate guards: the text needs only status
            // text, the visibility also depends on ppt-loaded.
            BindingAdapters.setVisible(playerHint, showStatusText);
        }
        if ((0x10000040000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(pptLayout, hotspotVisible);
        }
        if ((0x10000800000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.networkError, networkError);
        }
        if ((dirtyFlags & 0x10000020000L) != 0L) {
            TextViewBindingAdapter.setText(answerTextView, answerText);
        }
        // Runs pending work in the three nested bindings after this layout's own views, in the
        // order mic panel, hotspot list, announcement.
        executeBindingsOn(LayoutMicPanelId);
        executeBindingsOn(this.HotspotListId);
        executeBindingsOn(LayoutAnnouncementId);
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static LayoutLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil with the layout_live resource, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static LayoutLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutLiveBinding>inflate(inflater, com.galtabex.vip.R.layout.layout_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not applied, then binds the
     * result.
     */
    @NonNull
    public static LayoutLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.vip.R.layout.layout_live, null, false), bindingComponent);
    }

    /**
     * Binds an existing view with the default binding component.
     */
    @NonNull
    public static LayoutLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLiveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // The root must carry the tag layout/layout_live_0; any other tag, or none, raises a
        // RuntimeException naming the tag found.
        if (!"layout/layout_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLiveBinding(bindingComponent, view);
    }
}
