/*
 * Requests learned records with the play-record body and saves what comes back, retrying on
 * failure. start resets a retry budget and posts the first attempt on the application's main
 * handler. Each failed attempt schedules another one 15 seconds later until the budget runs out. A
 * successful result is saved on a background AsyncTask.
 */
package com.galtabex.vip.common.model;

import android.os.AsyncTask;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.model.bean.RecordList;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.lessondetail.model.RecordModel;
import com.galtabex.vip.util.AppPrefs;

public class LearnedDataSync {

    private static final String TAG = "SyncLearnedDataModel";
    private static final int MAX_RETRY_COUNT = 10;
    private static final int RETRY_DELAY_MS = 15 * 1000;

    /**
     * Decremented before each scheduled attempt; syncData gives up once it drops below zero.
     */
    private int retryCount = MAX_RETRY_COUNT;

    private static LearnedDataSync instance;

    private LearnedDataSync() {
    }

    public static LearnedDataSync getInstance() {
        if (null == instance) {
            instance = new LearnedDataSync();
        }

        return instance;
    }

    public void start() {
        cancelRetry();
        retryCount = MAX_RETRY_COUNT;
        scheduleRetry(0);
    }

    private void syncData() {
        // Trace from start: the count goes from 10 to 9 for attempt one and reaches 0 at attempt
        // ten; the next failure makes it -1, so at most ten attempts run.
        if (retryCount < 0) {
            return;
        }

        SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().records(ParamsFactory.playRecordBody()), new DialogAwareCallback<RecordList>(false, new SuperRetrofit.ResultCallback<RecordList>() {
            @Override
            public void onSuccess(final RecordList recordList) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        AppPrefs.saveRecordTimeStamp(recordList.stime);
                        for (RecordList.CourseData data : recordList.list) {
                            Logger2.logInfoWithTag(TAG, "num = " + data.courseId + " " + data.lessonIdList);
                        }
                        RecordModel.RecordModelProvider.getInstance().saveRecordList(recordList);
                        return null;
                    }
                }.execute();

                Logger2.logInfoWithTag(TAG, "SUCCESS");
            }

            @Override
            public void onError(int code, String msg) {
                scheduleRetry(RETRY_DELAY_MS);
            }
        }) {
            // Retries are left to scheduleRetry rather than to the callback.
            @Override
            public boolean isRetry() {
                return false;
            }
        });
    }

    private void scheduleRetry(long delay) {
        retryCount--;
        KcApplication.instance.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                syncData();
            }
        }, delay);
    }

    private void cancelRetry() {
        // With null, every pending callback and message on the shared main handler is removed, not
        // only this sync's attempts.
        KcApplication.instance.mainHandler.removeCallbacksAndMessages(null);
    }
}
