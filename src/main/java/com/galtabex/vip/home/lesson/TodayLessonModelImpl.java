/*
 * Implements the today-lesson model on top of the shared network model. The server check turns the
 * response's have flag into a plain boolean, and two per-user preference entries answer the other
 * queries. The notification entry stores the last day, as yyyyMMdd, that the notice was marked
 * shown, so shouldShowNotification and markNotificationShown must use the same key and the same
 * date format.
 */
package com.galtabex.vip.home.lesson;

import android.text.TextUtils;

import com.galtabex.common.device.AppSession;
import com.galtabex.common.device.TimeUtils;
import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.home.bean.CheckTodayLessonEntity;
import com.galtabex.vip.util.AppPrefs;

public class TodayLessonModelImpl extends BaseNetworkModel implements TodayLessonModel {
    public TodayLessonModelImpl(MessageView basePresenter) {
        super(basePresenter);
    }

    @Override
    public boolean hasDownloadQueue() {
        // Reads a per-user debug preference flag; the key embeds the login uid, so each account
        // has its own value, and a missing entry counts as false.
        return AppPrefs.getDebugBoolean(String.format("my_lesson_cache_download_queue_%s", AppSession.getLoginUid()), false);
    }

    @Override
    public void addListener(final SuperRetrofit.ResultCallback<Boolean> callback) {
        request(
                SuperRetrofit.getRequest().checkTodayLesson(ParamsFactory.tokenParams()),
                new SuperRetrofit.ResultCallback<CheckTodayLessonEntity>() {
                    @Override
                    public void onSuccess(CheckTodayLessonEntity object) {
                        // Only have == 1 counts as a lesson today; a null entity, a null have or
                        // any other value such as 0 reports false rather than an error.
                        if (object != null && object.have != null && object.have == 1) {
                            callback.onSuccess(true);
                        } else {
                            callback.onSuccess(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Request failures are passed through unchanged, so the caller sees the
                        // same code and message.
                        callback.onError(errorCode, message);
                    }
                });
    }

    @Override
    public boolean shouldShowNotification() {
        String lastTime = AppPrefs.getDebugString(notificationKey());
        String today = today();
        // True when no day is stored yet or the stored day differs from today, so after
        // markNotificationShown it stays false until the local date changes.
        return TextUtils.isEmpty(lastTime) || !today.equals(lastTime);
    }

    private String today() {
        // Local-day string compared with the stored value; changing this format would make every
        // previously stored day look different.
        return TimeUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
    }

    private String notificationKey() {
        return String.format("today_lesson_notification_%s", AppSession.getLoginUid());
    }

    @Override
    public void markNotificationShown() {
        AppPrefs.putDebugString(notificationKey(), today());
    }
}
