/*
 * Starts lesson playback from a presenter or an Activity and picks the player by the lesson's live
 * type. Online play shows a loading dialog and saves a learning record through RxUtils. It then
 * asks the server for the live type and either opens PlayActivity or starts a LiveManager session
 * built by buildLogin. Offline play looks up the downloaded LessonDb for the logged-in user, saves
 * the record and syncs learned data when the network is up. It then opens OfflinePlayerActivity or
 * a LiveManager session pointed at the downloaded file. Each launch that opens a player also logs
 * an analytics event.
 */
package com.galtabex.vip.play;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jaldavio.supermvp.android.b_2;
import com.jaldavio.supermvp.android.MvpPresenter;
import com.jaldavio.supermvp.android.MvpView;
import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.common.device.AppSession;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.live.LiveManager;
import com.galtabex.live.model.bean.Login;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.common.presenter.TrackingPresenter;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.LearnedDataSync;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.ui.LoadingView;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.ILesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.db.LessonDbDao;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.lesson.lessondetail.model.LessonRecordStore;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.offlineplay.ui.OfflinePlayerActivity;
import com.galtabex.vip.play.onlineplay.model.bean.CheckLiveType;
import com.galtabex.vip.play.onlineplay.ui.PlayActivity;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.RxUtils;
import com.galtabex.vip.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 播放启动器 （通过 Presenter 启动播放命令）
 */
public class PlayLauncher {

    /**
     * 播放课程，自动查询直播类型；课程结束后15分钟至2小时之间回放尚未就绪，提示后不进入。
     *
     * @param patronActivity 调用的Presenter
     * @param lesson         课程信息
     * @param from           数据来源，为 "live" 时按直播统计，否则按回放统计
     */
    public static void playLesson(@NonNull PlayPresenter<? extends PlayView, ? extends ApiModel> patronActivity, @NonNull final ILesson lesson, @NonNull final String from) {
        // The presenter only supplies the Activity; the rest is the same as
        // playLessonFromActivity.
        final Activity activity = patronActivity.getActivity();
        playLessonFromActivity(activity, lesson, from);
    }

    public static void playOfflineLesson(@NonNull b_2 patronActivity, ILesson lesson) {
        // Forwards to the offline flow with the Activity that patronActivity hands back.
        final Activity activity = patronActivity.l();
        playOfflineLessonFromActivity(activity,lesson);
    }

    /**
     * 播放课程，自动查询直播类型；课程结束后15分钟至2小时之间回放尚未就绪，提示后不进入。
     *
     * @param activity 响应处理的Activity
     * @param lesson   课程信息
     * @param from     数据来源，为 "live" 时按直播统计，否则按回放统计
     */
    public static void playLessonFromActivity(@NonNull final Activity activity, @NonNull final ILesson lesson, @NonNull final String from) {
        // The dialog stays up until the checkLiveType request answers, and both onSuccess and
        // onError dismiss it.
        ProgressDialogHelper.showLoading(activity);
        MobclickAgent.onEvent(activity, "MyCourse_LiveAndPlayback_recordLearned");
        // The request is sent from onNext, not from getDefault, and the Boolean that getDefault
        // gets from saveRecord is never read.
        RxUtils.subscribe(new RxUtils.EmptyRxCallback<Boolean>() {

            @Override
            public void onNext(Boolean pEmpty) {
                super.onNext(pEmpty);
                // Asks the server which player serves this lesson, keyed by lesson id; the loading
                // dialog is closed by hand in both callbacks.
                SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().checkLiveType(ParamsFactory.lessonParams(lesson.getLessonId())),
                        new DialogAwareCallback<>(false, new SuperRetrofit.ResultCallback<CheckLiveType>() {
                            @Override
                            public void onSuccess(CheckLiveType result) {
                                ProgressDialogHelper.dismissLoading();
                                //noinspection ConstantConditions
                                switch (result.getLiveType()) {
                                    case 0:
                                        // liveTime is how long ago the lesson finished, in
                                        // milliseconds. Entry is refused while it exceeds 900000
                                        // (15 min) and server time is still before finish plus
                                        // 7200000 (2 h). With finish at F and now at F+20 min,
                                        // 1200000 > 900000 and F+20 min < F+2 h, so the toast
                                        // shows and nothing opens. At F+10 min or F+150 min the
                                        // player opens, and before F liveTime is negative, so the
                                        // player opens too.
                                        long liveTime = ServerTime.getServerTime() - lesson.getFinish();
                                        if (liveTime > 900000L && ServerTime.getServerTime() < lesson.getFinish() + 7200000L) {
                                            ToastUtil.showToastResId(KcApplication.instance.getAppContext(),R.drawable.ic_toast_warning_golden, R.string.play_back_prepare_time_toast);
                                            return;//被拒绝回放
                                        }
                                        openPlayActivity(activity, lesson, from);
                                        MobclickAgent.onEvent(activity, from.equals("live") ? "MyCourseTab_CoursePage_EnterLivePage" : "MyCourseTab_CoursePage_EnterPlayBackPage", "DuoBei");
                                        break;
                                    case 1:
                                        // Type 1 gives LiveManager a Login built from the
                                        // response's room id and klive plus the lesson's names,
                                        // instead of opening PlayActivity.
                                        LiveManager.startLive(activity, buildLogin(result, lesson));
                                        MobclickAgent.onEvent(activity, from.equals("live") ? "MyCourseTab_CoursePage_EnterLivePage" : "MyCourseTab_CoursePage_EnterPlayBackPage", "GaltaBex");
                                        break;
                                }
                            }

                            @Override
                            public void onError(int code, String errMsg) {
                                ProgressDialogHelper.dismissLoading();
                                // The error code and message are dropped and a fixed retry toast
                                // is shown for every failure.
                                ToastUtil.showTextToast(KcApplication.instance,"进入教室失败，请重试");
                            }
                        }));
            }

            @Override
            public Boolean getDefault() {
                // Saves the record under the current login uid, course id and numeric lesson id.
                return LessonRecordStore.getInstance().saveRecord(AppSession.getLoginUid(), lesson.getCourseId(), Integer.valueOf(lesson.getLessonId()));
            }
        });
    }

    /**
     * 播放离线课程，是属于本地播放
     *
     * @param activity 调用的 Activity
     * @param lesson   课程信息
     */
    public static void playOfflineLessonFromActivity(@NonNull final Activity activity, final ILesson lesson) {
        // getDefault returns the LessonDb found by lesson id and login uid, and onNext switches on
        // that row's live type.
        RxUtils.subscribe(new RxUtils.EmptyRxCallback<LessonDb>() {
            @Override
            public void onNext(LessonDb pEmpty) {
                super.onNext(pEmpty);
                switch (pEmpty.getLiveType()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        // The lesson goes in under the simple name of Lesson, not the "iLesson"
                        // key used by openPlayActivity, and "from" is fixed to "offlineLesson".
                        bundle.putSerializable(Lesson.class.getSimpleName(), lesson);
                        bundle.putString("from", "offlineLesson");
                        ActivityNavigator.startActivity(activity, OfflinePlayerActivity.class, bundle);
                        MobclickAgent.onEvent(activity, "MyCourseTab_CoursePage_EnterOfflinePlayPage", "DuoBei");
                        break;

                    case 1:
                        // No server call is made here. Only liveType is set on a new
                        // CheckLiveType, so room id and klive come from a fresh instance, while
                        // the stored LessonDb supplies the lesson and teacher names.
                        CheckLiveType liveInfo = new CheckLiveType();
                        liveInfo.setLiveType(1);
                        Login login = buildLogin(liveInfo, pEmpty);
                        // Points the live session at the lesson's download location from the
                        // download holder.
                        login.filePath = DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(pEmpty);
                        LiveManager.startLive(activity, login);
                        MobclickAgent.onEvent(activity, "MyCourseTab_CoursePage_EnterOfflinePlayPage", "GaltaBex");
                        break;
                }
            }

            @Override
            public LessonDb getDefault() {
                // Matches on both lesson id and the logged-in uid, so another user's download of
                // the same lesson is not picked.
                LessonDb unique = LessonModel.LessonModelProvider.getInstance().getDao().queryBuilder().where(LessonDbDao.Properties.LessonId.eq(lesson.getLessonId()), LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid())).unique();
                LessonRecordStore.getInstance().saveRecord(AppSession.getLoginUid(), lesson.getCourseId(), Integer.valueOf(lesson.getLessonId()));
                // The record is saved either way; learned data sync starts only when the network
                // check passes.
                if (NetworkUtils.isNetworkAvailable(KcApplication.instance,false))
                    LearnedDataSync.getInstance().start();
                return unique;
            }
        });

    }


    @NonNull
    private static Login buildLogin(CheckLiveType liveInfo, ILesson lesson) {
        return new Login(liveInfo.getRoomId(),
                AppSession.getUid() + "",
                AppPrefs.getString("login_nickname"),
                lesson.getLessonName(),
                lesson.getTeacherName(),
                liveInfo.getKlive());
    }

    /**
     * Packs the lesson under "iLesson" and passes the caller's from value on unchanged.
     */
    private static void openPlayActivity(@NonNull Activity activity, @NonNull ILesson lesson, @NonNull String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("iLesson", lesson);
        bundle.putString("from", from);
        ActivityNavigator.startActivity(activity, PlayActivity.class, bundle);
    }


    /**
     * View contract for screens that launch playback: an MVP view that can also show loading.
     */
    public interface PlayView<P extends TrackingPresenter> extends MvpView<P>,LoadingView {

    }

    /**
     * Gives playLesson the host Activity it needs to start players from a presenter.
     */
    public interface PlayPresenter<V extends PlayView, M extends ApiModel> extends MvpPresenter<V, M> {
        Activity getActivity();
    }
}
