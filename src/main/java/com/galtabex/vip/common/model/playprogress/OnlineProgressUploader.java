/*
 * Reports progress for online lessons played in a web view. A delayed MSG_UPLOAD hands a script
 * URL calling window.getCoursePlayProgressFromNative() to the view. uploadProgress then takes a
 * JSON progress report, builds a progress item and sends it, saving it locally when offline or
 * when the request fails.
 */
package com.galtabex.vip.common.model.playprogress;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.model.playprogress.bean.DuoBeiPlayProgressBean;
import com.galtabex.vip.common.model.playprogress.bean.PlayProgressUploadItemBean;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.PlayProgressDb;
import com.galtabex.vip.play.onlineplay.ui.OnlinePlayView;
import com.galtabex.vip.util.AppPrefs;

/**
 * 在线进度
 */

public class OnlineProgressUploader extends PlayProgressUploader {
    private static final String TAG = "d";
    private OnlinePlayView webView;
    private int lessonId;
    private long startTime;
    private String lessonType;
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPLOAD) {
                // This tick does not repost itself, so each scheduling produces one request;
                // resetTimer arms the next one and stopUpload fires a final one.
                webView.showErrorMessage("javascript:window.getCoursePlayProgressFromNative()");
            }
        }
    };
    private Gson gson = new Gson();

    public OnlineProgressUploader(OnlinePlayView webView, String lessonType, int lessonId, long startTime) {
        this.webView = webView;
        this.lessonType = lessonType;
        this.lessonId = lessonId;
        this.startTime = startTime;
        // The first request comes one full interval after construction.
        handler.sendEmptyMessageDelayed(MSG_UPLOAD, UPLOAD_INTERVAL_MS);
    }

    public void stopUpload() {
        handler.removeMessages(MSG_UPLOAD);
        // Asks the page for its progress one more time after cancelling the timer.
        webView.showErrorMessage("javascript:window.getCoursePlayProgressFromNative()");
        Logger2.logInfoWithTag(TAG, "stop upload");
    }

    public void resetTimer() {
        handler.removeMessages(MSG_UPLOAD);
        handler.sendEmptyMessageDelayed(MSG_UPLOAD, UPLOAD_INTERVAL_MS);
    }

    public void uploadProgress(String json) {
        Logger2.logInfoWithTag(TAG, "ready upload " + json);
        DuoBeiPlayProgressBean durationBean = null;

        // A null or empty report leaves the bean null and ends the call below; malformed JSON logs
        // and returns here.
        if (!TextUtils.isEmpty(json)) {
            try {
                durationBean = gson.fromJson(json, DuoBeiPlayProgressBean.class);
            } catch (Exception e1) {
                Log.i(TAG, "no data");
                return;
            }
        }
        if (durationBean == null) {
            return;
        }
        final PlayProgressUploadItemBean.Progress item = new PlayProgressUploadItemBean.Progress();
        item.ct = System.currentTimeMillis();
        item.lessonId = lessonId;
        item.type = lessonType;
        // Live lessons also carry the server time; a live report whose serverTime is 0 is dropped,
        // while other types upload without setting stime.
        if (lessonType.equals("live")) {
            item.stime = durationBean.serverTime;
            if (item.stime == 0) {
                return;
            }
        }
        // Values are copied as reported, without the division by 1000 the offline uploader
        // applies.
        item.progress = durationBean.currentTime;
        item.totaltime = durationBean.totalTime;


        // Without network the item goes straight to local storage, tagged with the current login
        // token, and uploadPending sends such rows later.
        if (!NetworkUtils.isNetworkAvailable(KcApplication.instance.getAppContext(), false)) {
            saveLocal(new PlayProgressDb(item, AppPrefs.getString("vip_login_token")));
        } else {
            //网络请求
            SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().uploadPlayProgress(ParamsFactory.progressBody(item)), new DialogAwareCallback(false, new SuperRetrofit.ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {

                }

                // The error path stores the item locally so it can go out with the next bulk
                // upload.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    //缓存
                    saveLocal(new PlayProgressDb(item, AppPrefs.getString("vip_login_token")));

                }
            }) {
                @Override
                public boolean isRetry() {
                    return true;
                }
            });


        }
    }
}
