/*
 * Hosts a web-view player for a live or recorded lesson and links the page to an
 * OnlinePlayerPresenter. The presenter calls back through the view methods to load URLs, set the
 * start position, show state and scroll the discussion list, while three JavaScript bridges pass
 * the page's progress, comment and online-count JSON back to it. Orientation changes resize the
 * player and swap portrait and landscape controls, and visibility changes blank or reload the page
 * from the last stored play URL. A network-state listener registered on attach and removed on
 * detach shows toast warnings.
 */
package com.galtabex.vip.play.onlineplay.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.galtabex.common.network.IBaseNetStateModel;
import com.galtabex.common.network.NetworkStateManager;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.dialog.LandShareDialog;
import com.galtabex.vip.common.ui.dialog.PortShareDialog;
import com.galtabex.vip.databinding.ToastWarningBinding;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.onlineplay.model.bean.LivePlayUrl;
import com.galtabex.vip.play.onlineplay.presenter.OnlinePlayerPresenter;
import com.galtabex.vip.setting.model.DownloadSettings;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

public class OnlinePlayerFragment
        extends PlayerFragment<OnlinePlayerPresenter>
        implements View.OnClickListener, IBaseNetStateModel.NetStateListener, OnlinePlayView {
    private static final String TAG = "OnlinePlayerFragment";

    /**
     * Fetched once from the singleton on the first attach, then reused for adding and removing
     * this fragment as a listener.
     */
    private NetworkStateManager networkStateManager;
    /**
     * Created together with toastBinding on the first showToast call; when toast is non-null
     * toastBinding is too.
     */
    private Toast toast;
    private ToastWarningBinding toastBinding;

    /**
     * Goes through newPresenter so a subclass can supply its own presenter by overriding that
     * method.
     */
    @Override
    public OnlinePlayerPresenter createPresenter() {
        return newPresenter();
    }

    public OnlinePlayerPresenter newPresenter() {
        return new OnlinePlayerPresenter(this);
    }

    public OnlinePlayerFragment() {
        Logger2.logInfoWithTag(TAG, "new OnlinePlayerFragment");
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initWebView() {
        // Assigned before the base call so the value is already in place while the base method
        // runs.
        pageName = "PlayLesson_Online";
        super.initWebView();
        binding.playerBack.setVisibility(View.VISIBLE);
        binding.layoutLandRightTop.setVisibility(View.VISIBLE);
        binding.playerBack.setOnClickListener(this);
        binding.playerRefresh.setOnClickListener(this);
        binding.playerShare.setOnClickListener(this);
        binding.btnZoomOut.setOnClickListener(this);
        binding.btnInput.setOnClickListener(this);
        binding.playerContainer.showLoadingPage();
        // Each object is exposed to page JavaScript under the given name, and only its
        // @JavascriptInterface methods can be called; those calls arrive off the main thread.
        binding.playerWebView.addJavascriptInterface(new ProgressBridge(), "coursePlayProgressForNative");
        binding.playerWebView.addJavascriptInterface(new CommentBridge(), "courseCommentForNative");
        binding.playerWebView.addJavascriptInterface(new OnlineNumBridge(), "courseOnlineNumForNative");
    }

    /**
     * Despite its name this loads the string into the web view as a URL; posting moves the call
     * onto the view's thread, so bridge threads may call it.
     */
    @Override
    public void setTitle(final String title) {
        if (binding.playerWebView != null) {
            binding.playerWebView.post(new Runnable() {
                @Override
                public void run() {
                    binding.playerWebView.loadUrl(title);
                }
            });
        }
    }

    @Override
    public void showPlayPage() {
        if (binding.playerContainer != null) {
            binding.playerContainer.showErrorPage(false);
        }
    }

    @Override
    public void showErrorMessage(final String message) {
        // The post here runs setTitle, which posts again, so the message reaches loadUrl two
        // message-loop turns later.
        if (binding.playerWebView != null) {
            binding.playerWebView.post(new Runnable() {
                @Override
                public void run() {
                    setTitle(message);
                }
            });
        }
    }

    @Override
    public void hidePlayPage() {
        // Scrolls the discussion list to its last item: with 5 comments the target is 4, and with
        // 0 or 1 it is 0.
        int count = ((OnlinePlayerPresenter) getPresenter()).getAdapter().getCount();
        int position = count - 1;
        if (position <= 0) {
            position = 0;
        }
        binding.discussList.smoothScrollToPosition(position);
    }


    /**
     * Sets the host activity's header text; the cast requires the host to be a PlayActivity.
     */
    @Override
    public void loadUrl(String url) {
        ((PlayActivity) getActivity()).setHeaderTitle(url);
    }

    @Override
    public void setFullScreen(final boolean playing, final boolean fullScreen) {
        // The input button is only offered while playing a live lesson; in every other case it is
        // hidden.
        if (playing && ((OnlinePlayerPresenter) getPresenter()).isLive()) {
            binding.btnInput.post(new Runnable() {
                @Override
                public void run() {
                    // Only a hidden button is reconsidered, so once visible it stays visible until
                    // the else branch hides it. Example: live, portrait, no comments keeps it
                    // GONE; a later call once comments exist shows it.
                    if (binding.btnInput.getVisibility() != View.VISIBLE) {
                        binding.btnInput.setVisibility(fullScreen || ((OnlinePlayerPresenter) getPresenter()).hasComments() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        } else {
            binding.btnInput.post(new Runnable() {
                @Override
                public void run() {
                    binding.btnInput.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        ((PlayActivity) getActivity()).setShareBtnVisiable(playing);
        binding.playerShare.setVisibility(playing ? View.VISIBLE : View.GONE);
        // The share label copies the share button's visibility so the two never disagree.
        binding.getRoot().findViewById(R.id.player_share_label).setVisibility(binding.playerShare.getVisibility());
    }

    @Override
    public void setPlayUrl(LivePlayUrl livePlayUrl) {
        // Null input or a destroyed view makes the call a no-op, so the stored livePlayUrl keeps
        // its previous value.
        if (binding.playerWebView == null || binding.playerContainer == null || livePlayUrl == null) {
            return;
        }
        // Stored so onUserVisibleHint can reload the same URL when the fragment becomes visible
        // again.
        this.livePlayUrl = livePlayUrl;
        ((OnlinePlayerPresenter) getPresenter()).setPosition(livePlayUrl.getStime());
        setTitle(livePlayUrl.getUrl());
        // refreshPlayer then hides the input button, clears comments and resets the online count
        // for the new page.
        binding.playerContainer.showLoadingPage();
        refreshPlayer();
    }

    private LivePlayUrl livePlayUrl;

    @Override
    public boolean onBackPressed() {
        // The page is blanked and the host finished before the event is logged; getFrom() must not
        // be null, and any value other than "live" is logged as playback.
        closePlayer(true);
        String event = ((OnlinePlayerPresenter) getPresenter()).getFrom().equals("live") ? "LivePage_ClickBackButton"
                : "PlayBackPage_ClickBackButton";
        onEvent(event);
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_back:
                // In landscape, back returns to portrait instead of leaving the page.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((PlayActivity) getActivity()).setPortrait();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.player_refresh:
                onEvent("PlayLesson_Online_clickRefresh", ((OnlinePlayerPresenter) getPresenter()).getFrom());
                ((OnlinePlayerPresenter) getPresenter()).refreshPlayer();
                break;
            case R.id.btn_input:
                showInputDialog();
                onEvent("LivePage_ClickMessageButton");
                break;
            case R.id.btn_zoom_out:
                ((PlayActivity) getActivity()).setLandscape();
                onEvent("PlayLesson_Onlinevertical_clickFullscreen", ((OnlinePlayerPresenter) getPresenter()).getFrom());
                break;
            case R.id.player_share:
                showShareDialog();
                break;
        }
    }

    /**
     * Built once on first use and reused, so its listeners stay tied to this fragment's presenter.
     */
    private InputDialog inputDialog;

    private void showInputDialog() {
        if (inputDialog == null) {
            InputDialog.Builder builder = new InputDialog.Builder(getActivity());
            builder.setSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    ((OnlinePlayerPresenter) getPresenter()).sendComment(content);
                    onEvent("LivePage_ClickSendMessageButton");
                }
            });
            builder.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEvent("LivePage_ClickCancelMessageButton");
                }
            });
            inputDialog = builder.build();
        }
        ((OnlinePlayerPresenter) getPresenter()).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard((EditText) inputDialog.findViewById(R.id.edit_text));
            }
        }, 500);
        inputDialog.show();
    }

    public void refreshPlayer() {
        // Resets the page-bound UI: the input button is hidden until setFullScreen shows it again,
        // comments are cleared and the count goes back to 0.
        binding.btnInput.setVisibility(View.GONE);
        ((OnlinePlayerPresenter) getPresenter()).clearComments();
        updateOnlineNum(0);
        Logger2.logInfoWithTag(TAG, "refresh");
    }

    public void configureWebSettings() {
        ((OnlinePlayerPresenter) getPresenter()).refreshPlayer();
    }

    /**
     * Each dialog is built once, so the lesson data and URL captured on first show are reused
     * afterwards.
     */
    private Dialog shareDialog, liveShareDialog;

    public void showLiveShareDialog() {
        // Sharing is only offered when a presenter exists and getWsType2() is at least 1;
        // otherwise nothing happens.
        if (!(getPresenter() != null && ((OnlinePlayerPresenter) getPresenter()).getWsType2() >= 1)) {
            return;
        }
        if (liveShareDialog == null) {
            Lesson lesson = ((OnlinePlayerPresenter) getPresenter()).getLesson();
            String lessonId = lesson.getLessonId();
            String courseId = lesson.getCourseId();
            String courseTitle = lesson.getCourseTitle();
            // Example: course "12" and lesson "34" give "app_live_12_34".
            String umengId = "app_live_" + courseId + "_" + lessonId;
            String shareUrl = PortShareDialog.getLiveShareUrl(lessonId);
            liveShareDialog = PortShareDialog.createPortDialog(getActivity(), courseTitle, umengId, shareUrl, ((OnlinePlayerPresenter) getPresenter()).getWsType2());
        }
        onEvent("PlayLesson_Online_clickShare");
        liveShareDialog.show();
    }

    public void showShareDialog() {
        // Same gate as the live share dialog; this variant takes its title from getCourseTitle2
        // and logs no event.
        if (!(getPresenter() != null && ((OnlinePlayerPresenter) getPresenter()).getWsType2() >= 1)) {
            return;
        }
        if (shareDialog == null) {
            Lesson lesson = ((OnlinePlayerPresenter) getPresenter()).getLesson();
            String lessonId = lesson.getLessonId();
            String courseId = lesson.getCourseId();
            String umengId = "app_live_" + courseId + "_" + lessonId;
            String shareUrl = LandShareDialog.getLiveShareUrl(lessonId);
            shareDialog = LandShareDialog.createLandDialog(getActivity(), ((OnlinePlayerPresenter) getPresenter()).getCourseTitle2(), umengId, shareUrl, ((OnlinePlayerPresenter) getPresenter()).getWsType2());
        }
        shareDialog.show();
    }

    public void dismissDialogs() {
        if (shareDialog != null)
            shareDialog.dismiss();
        if (liveShareDialog != null)
            liveShareDialog.dismiss();
    }


    @Override
    public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
        // The base call comes first so the bindings used below already exist.
        super.finishCreateDataBinding(binding, savedInstanceState);
        this.binding.discussList.setAdapter(((OnlinePlayerPresenter) getPresenter()).getAdapter());
        adjustLayout(getResources().getConfiguration().orientation);
        updateCoverImage();
    }

    private void adjustLayout(int orientation) {
        // Without layout params nothing changes, not even the dialog dismissal at the end.
        ViewGroup.LayoutParams params = binding.playerContainer.getLayoutParams();
        if (params == null) return;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait gives the player a 4:3 box from the display width: a width of 1080 px
                // yields a height of 810 px.
                params.height = ((WindowManager) KcApplication.instance.getAppContext().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getWidth() * 3 / 4;
                binding.discussList.setVisibility(View.VISIBLE);
                // In portrait the input button depends on live state and comments; in landscape
                // setFullScreen(false, ...) always hides it.
                setFullScreen(true, false);
                binding.liveBanner.setVisibility(View.VISIBLE);
                binding.layoutLandRightTop.setVisibility(View.GONE);
                binding.playerBack.setVisibility(View.GONE);
                binding.getRoot().findViewById(R.id.player_back_label).setVisibility(View.GONE);
                // Only the portrait branch checks for a detached activity; the landscape branch
                // casts without checking.
                if (getActivity() != null) {
                    ((PlayActivity) getActivity()).setPortrait();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.discussList.setVisibility(View.GONE);
                setFullScreen(false, false);
                binding.liveBanner.setVisibility(View.GONE);
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
                ((PlayActivity) getActivity()).removeTitleLayout();
                binding.layoutLandRightTop.setVisibility(View.VISIBLE);
                binding.playerBack.setVisibility(View.VISIBLE);
                binding.getRoot().findViewById(R.id.player_back_label).setVisibility(View.VISIBLE);
                break;
        }
        binding.playerContainer.setLayoutParams(params);
        // Both orientations close any open share dialog, since each one is laid out for a single
        // orientation.
        dismissDialogs();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout is adjusted 500 ms after the configuration change, using the new orientation
        // captured here.
        binding.playerWebView.postDelayed(new Runnable() {

            @Override
            public void run() {
                adjustLayout(newConfig.orientation);
            }
        }, 500);
    }

    @Override
    public void onUserVisibleHint(boolean isVisibleToUser) {
        super.onUserVisibleHint(isVisibleToUser);
        // Going hidden stops progress reporting and blanks the page without finishing the host;
        // becoming visible reloads the stored URL, which does nothing while it is still null.
        if (!isVisibleToUser) {
            ((OnlinePlayerPresenter) getPresenter()).stopProgressReport();
            Logger2.logInfoWithTag(TAG, "isvisiable to User " + isVisibleToUser);
            closePlayer(false);
        } else {
            setPlayUrl(livePlayUrl);
        }

    }

    /**
     * 关闭播放器
     */
    private void closePlayer(boolean needFinish) {
        // Nothing happens without a web view, not even finishing; loading about:blank unloads the
        // current player page.
        if (binding.playerWebView != null) {
            binding.playerWebView.loadUrl("about:blank");
            if (needFinish) {
                finishHostActivity();
            }
            Logger2.logInfoWithTag(TAG, "close Player");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (networkStateManager != null) {
            // Pairs with the registration in onAttach so a detached fragment no longer receives
            // network changes.
            networkStateManager.removeListener(this);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (networkStateManager == null) {
            networkStateManager = NetworkStateManager.getInstance();
        }
        // Runs on every attach; onDetach removes the same listener.
        networkStateManager.addListener(this);
    }

    private void showToast(String message) {
        // One Toast is reused, so a new message replaces the text of the last one instead of
        // queuing another toast.
        if (toast == null) {
            toast = new Toast(getActivity());
            toast.setDuration(Toast.LENGTH_SHORT);
            toastBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_toast_warning, null, false);
            toast.setView(toastBinding.getRoot());
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        }
        toastBinding.textView.setText(message);
        toast.show();
    }

    @Override
    public void onNetStateChanged(IBaseNetStateModel.NET_STATE net_state) {
        Logger2.logWarning("net toast " + net_state);
        // The mobile-data warning is skipped when DownloadSettings allows live viewing on mobile
        // networks; the no-network warning always shows, and any other state shows nothing.
        if (net_state == IBaseNetStateModel.NET_STATE.NET_STATE_3G && !DownloadSettings.getInstance().isLiveOnline()) {
            showToast("正在使用移动网络学习课程会产生运营商流量~");
        } else if (net_state == IBaseNetStateModel.NET_STATE.NET_STATE_NONE) {
            showToast("无网络");
        }
    }

    private void updateCoverImage() {
        // A live lesson gets an animated, auto-playing icon, and playback gets a static one; the
        // input button is then set for the current state.
        if (((OnlinePlayerPresenter) getPresenter()).isLive()) {
            AbstractDraweeController drawController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res://com.galtabex.vip/2131231165"))
                    .setAutoPlayAnimations(true)
                    .build();
            binding.iconLive.setController(drawController);
            setFullScreen(true, false);
        } else {
            binding.iconLive.setImageURI("res://com.galtabex.vip/2131231166");
            setFullScreen(false, false);
        }
        // -1 fills an empty count label without overwriting a count that is already shown.
        updateOnlineNum(-1);
    }

    private void updateOnlineNum(final int num) {
        Activity activity = getActivity();
        // Bridge callbacks may arrive after detach, so a missing activity ends the call; the
        // update itself runs on the UI thread because bridges call in from another thread.
        if (activity == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 直播中
                if (((OnlinePlayerPresenter) getPresenter()).isLive()) {
                    // An empty label is filled with the count 0; after that, -1 leaves the label
                    // alone and any other num is shown, so a later count of 25 displays 25.
                    boolean isCurrentDefault = TextUtils.isEmpty(binding.tvOnlineNum.getText());
                    String text = KcApplication.instance.getAppContext().getString(R.string.play_live_online_num, isCurrentDefault ? 0 : num);
                    if (!isCurrentDefault && num < 0) { // 默认值0，避免改掉当前值
                        return;
                    }
                    binding.tvOnlineNum.setText(text);
                } else {
                    // In playback the label always shows the fixed playback text whatever num is.
                    binding.tvOnlineNum.setText("回放中");
                }
            }
        });
    }


    /**
     * Page JavaScript calls setData with progress JSON, which is passed unchanged to the
     * presenter.
     */
    private class ProgressBridge {
        @JavascriptInterface
        public void setData(String json) {
            ((OnlinePlayerPresenter) getPresenter()).reportProgress(json);
        }
    }

    /**
     * Comment JSON from the page goes straight to the presenter, which owns the list adapter.
     */
    private class CommentBridge {
        @JavascriptInterface
        public void setData(String json) {
            ((OnlinePlayerPresenter) getPresenter()).onCommentsReceived(json);
        }
    }

    private class OnlineNumBridge {
        @JavascriptInterface
        public void setData(String json) {
            // The JSON is parsed once for this log line and again for the display below.
            Logger2.logInfoWithTag(TAG, "num = " + ((OnlinePlayerPresenter) getPresenter()).onOnlineNumReceived(json));
            updateOnlineNum(((OnlinePlayerPresenter) getPresenter()).onOnlineNumReceived(json));
            ((OnlinePlayerPresenter) getPresenter()).scheduleOnlineNumRequest();
        }
    }

}
