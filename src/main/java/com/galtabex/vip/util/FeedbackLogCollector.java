/*
 * Gathers diagnostic data into one zip for feedback. The current log directory, the directory at
 * the path from LiveManager.getSessionId() and the app's galtabex.db database are copied into an
 * uploads folder in the external cache. That folder is zipped to log.zip beside it, and then the
 * folder is removed.
 */
package com.galtabex.vip.util;

import android.support.annotation.NonNull;

import com.galtabex.library.file.FileLogger;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.ZipUtils;
import com.galtabex.live.LiveManager;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.constant.AppConstants;

import java.io.File;

public class FeedbackLogCollector {

    public interface ProgressCallback {
        void onProgress(int progress, String message);
        void onComplete(String filePath);
    }

    @NonNull
    public static File collectLogs() {
        File logFile = new File(FileLogger.currentLogPath).getParentFile();
        File liveFile = new File(LiveManager.getSessionId());
        File uploadFile = new File(AppConstants.EXTERNAL_CACHE_PATH + File.separator + "uploads");
        File zipFile = new File(AppConstants.EXTERNAL_CACHE_PATH + File.separator + "log.zip");
        try {
            FileUtil.copyDirectory(logFile, uploadFile);
            FileUtil.copyDirectory(liveFile, uploadFile);
            FileUtil.copyFile(KcApplication.instance.getAppContext().getDatabasePath("galtabex.db"),
                    new File(AppConstants.EXTERNAL_CACHE_PATH + File.separator +
                            "uploads" + File.separator + "galtabex.db"));
            ZipUtils.zipFiles(uploadFile.getAbsolutePath(), zipFile.getAbsolutePath());
            // File.delete removes only an empty directory, so deletePath follows it to clear the
            // staged copies.
            uploadFile.delete();
            FileUtil.deletePath(uploadFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when a step threw, so log.zip may be stale or missing and callers should
        // check it.
        return zipFile;
    }
}
