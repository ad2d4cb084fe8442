/*
 * Uploads the playback position of an offline player on a fixed interval while it runs. A Handler
 * loop posts MSG_UPLOAD, and each tick reads position and duration from the player and sends them.
 * A tick without network, or one whose request fails, saves the progress locally so uploadPending
 * can send it later.
 */
package com.galtabex.vip.common.model.playprogress;

import android.os.Handler;
import android.os.Message;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.model.playprogress.bean.PlayProgressUploadItemBean;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.PlayProgressDb;
import com.galtabex.vip.play.offlineplay.player.PlaybackInfo2;
import com.galtabex.vip.util.AppPrefs;

/**
 * 离线进度上传
 */

public class OfflineProgressUploader extends PlayProgressUploader {
    private PlaybackInfo2 player;
    private int lessonId;
    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that creates the
     * uploader; each tick reposts itself, keeping the loop going until its messages are removed.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPLOAD) {
                uploadProgress();
                sendEmptyMessageDelayed(MSG_UPLOAD, UPLOAD_INTERVAL_MS);
            }
        }
    };

    public OfflineProgressUploader(PlaybackInfo2 player, int lessonId) {
        this.player = player;
        this.lessonId = lessonId;
        // The first upload is attempted immediately rather than after one interval.
        handler.sendEmptyMessage(MSG_UPLOAD);
    }

    public void stopUpload() {
        handler.removeMessages(MSG_UPLOAD);
        // Cancels the loop, then sends the current position one last time.
        uploadProgress();
    }

    public void resetTimer() {
        handler.removeMessages(MSG_UPLOAD);
        // Restarts the countdown so the next upload comes a full interval from now.
        handler.sendEmptyMessageDelayed(MSG_UPLOAD, UPLOAD_INTERVAL_MS);
    }

    protected void uploadProgress() {
        // Nothing is sent until the player reports ready, but the loop keeps running.
        if (player == null || !player.isReady()) {
            return;
        }
        final PlayProgressUploadItemBean.Progress item = new PlayProgressUploadItemBean.Progress();
        item.ct = System.currentTimeMillis();
        item.lessonId = lessonId;
        item.type = "offline";
        item.progress = player.getCurrentPosition() / 1000;
        item.totaltime = player.getDuration() / 1000;

        // Saved rows carry the token current at save time, which buildUploadItems later groups by.
        if (!NetworkUtils.isNetworkAvailable(KcApplication.instance.getAppContext(), false)) {
            saveLocal(new PlayProgressDb(item, AppPrefs.getString("vip_login_token")));
        } else {
            //网络请求
            SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().uploadPlayProgress(ParamsFactory.progressBody(item)), new DialogAwareCallback(false, new SuperRetrofit.ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {

                }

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

    public void release() {
        if (handler != null) {
            // Drops every pending message; the null check makes a repeated release a no-op.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
