/*
 * Presenter for the main screen that links it to the today-lesson model and the lesson download
 * controller. a() builds one download listener, h() registers it, refreshes state and runs the
 * signature check, and f() removes that same instance, so a() has to run before either of them.
 * The screen asks this presenter for the download-queue flag and the daily notification state, and
 * routes push or deep-link JSON through handlePushAction to ExtraParser.
 */
package com.galtabex.vip.home.presenter;

import android.text.TextUtils;

import com.jaldavio.supermvp.model.IModel;
import com.google.gson.Gson;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.common.model.AppSignatureReporter;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.presenter.BaseActivityPresenter;
import com.galtabex.vip.download.LessonDownloadController;
import com.galtabex.vip.home.lesson.TodayLessonModel;
import com.galtabex.vip.home.lesson.TodayLessonModelImpl;
import com.galtabex.vip.home.ui.MainView;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.push.model.ExtraParser;
import com.galtabex.vip.push.model.bean.Action;

public class MainActivityPresenter extends BaseActivityPresenter {
    private static final String TAG = "MainActivityPresenter";
    private KCDownloadListener downloadListener;

    private AppSignatureReporter lessonNotifier;

    public MainActivityPresenter(MainView view) {
        super(view);
    }

    @Override
    public void a() {
        // Must come before h(), because x() only returns the field set here and h() registers
        // whatever x() returns.
        initDownloadListener();
        refreshState();

    }


    /**
     * Skipped when logged out or offline. The boolean result is not inspected here;
     * animateDayLesson decides from the daily notification check whether to show the hint, and
     * errors are ignored.
     */
    private void checkTodayLesson() {
        if (LoginModel.getInstance().hasLogin() && NetworkUtils.isNetworkAvailable(l(), false)) {
            ((TodayLessonModel) o()).addListener(new SuperRetrofit.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                    ((MainView) n()).animateDayLesson();
                }

                @Override
                public void onError(int errorCode, String message) {
                }
            });
        }
    }

    @Override
    public void h() {
        super.h();
        // Registers the same instance that f() later removes, so removal matches.
        LessonDownloadController.getInstance().addDownloadListener(x());
        refreshState();
        // Created lazily once and reused; the signature check runs on every call.
        if (lessonNotifier == null) {
            lessonNotifier = new AppSignatureReporter();
        }
        lessonNotifier.checkSignature();
    }

    @Override
    public void f() {
        super.f();
        LessonDownloadController.getInstance().removeDownloadListener(x());

    }


    private void initDownloadListener() {
        // Only completion reacts, by refreshing state; all other download events are deliberately
        // empty.
        downloadListener = new KCDownloadListener<DownloadItem>() {
            @Override
            public void onAllStart() {
            }

            @Override
            public void onItemChanged(DownloadItem item) {
            }

            @Override
            public void onProgress(DownloadItem item, int progress) {
            }

            @Override
            public void onComplete(DownloadItem item) {
                refreshState();
            }

            @Override
            public void onError(DownloadItem item, Throwable throwable) {
            }

            @Override
            public void onUidChanged(String s) {
            }
        };
    }

    /**
     * Narrows the stored listener to the IDownloadLesson type the controller's add and remove
     * methods take.
     */
    private KCDownloadListener<IDownloadLesson> x() {
        return downloadListener;
    }

    /**
     * Becomes true after the first handled action that carried a non-empty page_from, and never
     * resets.
     */
    private boolean handledPushAction;

    /**
     * Parses the content as JSON into an Action and hands the raw content to ExtraParser; content
     * that parses to nothing or has an empty action is ignored.
     */
    public void handlePushAction(String content) {
        Action action;
        try {
            Gson gson = new Gson();
            action = gson.fromJson(content, Action.class);
            if (action == null || TextUtils.isEmpty(action.action) || !isValidAction(action.action, content)) {
                return;
            }
            String pageFrom = l_().getStringExtra("page_from");
            // page_from goes along only until one non-empty value has been passed, after which
            // later calls pass an empty string instead.
            ExtraParser.handleAction(l(), content, handledPushAction ? "" : pageFrom);
            if (!TextUtils.isEmpty(pageFrom)) {
                handledPushAction = true;
            }
        } catch (Exception e) {
        }
    }

    private void refreshState() {
    }


    private void selectBottomTab(String next) {
        // Tab 2 is the default, so any key other than "offline" ends on tab 2.
        int nextTab = 2;
        switch (next) {
            case "myCourse":
                nextTab = 2;
                break;
            case "offline":
                nextTab = 3;
                break;
        }
        if (i_()) {
            ((MainView) n()).onBottomPanelClick(nextTab);
        }
    }


    public boolean hasPendingDownloads() {
        return ((TodayLessonModel) o()).hasDownloadQueue();
    }

    /**
     * Each call builds a new model bound to this presenter; p() returns it.
     */
    public TodayLessonModel createModel() {
        return new TodayLessonModelImpl(this);
    }


    public boolean shouldShowEntryAnimation() {
        return ((TodayLessonModel) o()).shouldShowNotification();
    }

    public void markNotificationShown() {
        ((TodayLessonModel) o()).markNotificationShown();
    }

    private boolean isValidAction(String cmd, String url) {
        return true;
    }

    @Override
    public IModel p() {
        return createModel();
    }
}
