/*
 * Saves play progress to the local database and later uploads pending progress, doing the database
 * work on AsyncTask background threads. uploadPending does nothing when there is no network.
 * Otherwise it takes a snapshot of every stored row, builds the request body through ParamsFactory
 * and sends it from onPostExecute. On success only the rows in the snapshot are deleted, so rows
 * saved after the snapshot stay for the next upload. On error, or when the body is null, all rows
 * stay stored.
 */
package com.galtabex.vip.common.model.playprogress;

import android.os.AsyncTask;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.db.PlayProgressDb;

import java.util.List;

import okhttp3.RequestBody;

public class PlayProgressUploader {


    //5分钟上传
    protected final static long UPLOAD_INTERVAL_MS = 300000;
    protected final static int MSG_UPLOAD = 1;


    //数据库保持
    protected void saveLocal(final PlayProgressDb dbPlayProgress) {
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                PlayProgressRepository.RepositoryHolder.getInstance().save(dbPlayProgress);
                return null;
            }
        }.execute();
    }

    public void uploadPending() {

        if (!NetworkUtils.isNetworkAvailable(KcApplication.instance.getAppContext(), false)) {
            return;
        }
        new AsyncTask<Void, Integer, RequestBody>() {
            // The snapshot is filled on the background thread and read later in the success
            // callback, so the delete removes exactly the rows that were loaded.
            private List<PlayProgressDb> uploaded;

            @Override
            protected RequestBody doInBackground(Void... voids) {
                uploaded = PlayProgressRepository.RepositoryHolder.getInstance().loadAll();
                return ParamsFactory.playProgressBody();

            }

            @Override
            protected void onPostExecute(RequestBody o) {
                // onPostExecute runs on the main thread, so the network call starts from there
                // after the body is built.
                sendRequest(o);
            }

            protected void sendRequest(RequestBody requestBody) {
                if (requestBody == null) {
                    return;
                }
                SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().uploadPlayProgress(requestBody), new DialogAwareCallback(false, new SuperRetrofit.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        PlayProgressRepository.RepositoryHolder.getInstance().delete(uploaded);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }
                }) {
                    @Override
                    public boolean isRetry() {
                        return true;
                    }
                });
            }

        }.execute();

    }
}
