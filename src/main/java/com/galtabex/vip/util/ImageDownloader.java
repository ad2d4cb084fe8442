/*
 * Starts a FileDownloader task that saves a URL to the given path and reports only the final
 * outcome, as a boolean, to an optional listener.
 */
package com.galtabex.vip.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class ImageDownloader {
  public static final void download(
      String url,
      String dir,
      DownloadListener listener) {
    // Up to three automatic retries happen inside the library before error reports a failure;
    // setForceReDownload(false) leaves the library's reuse of an existing file in effect.
    FileDownloader
        .getImpl()
        .create(url)
        .setPath(dir)
        .setForceReDownload(false)
        .setAutoRetryTimes(3)
        .setListener(new FileDownloadListener() {
          @Override
          protected void completed(BaseDownloadTask task) {
            if (listener != null) {
              listener.onCompleted(true);
            }
          }

          @Override
          protected void error(BaseDownloadTask task, Throwable e) {
            if (listener != null) {
              listener.onCompleted(false);
            }
          }

          // Pending, progress, warn and paused are ignored, so only completed and error reach the
          // caller, each behind a null check.
          @Override
          protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          }

          @Override
          protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          }

          @Override
          protected void warn(BaseDownloadTask task) {
          }

          @Override
          protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          }
        }).setTag(url).start();
  }

  /**
   * Receives true from completed and false from error.
   */
  public interface DownloadListener {
    public void onCompleted(boolean success);
  }
}
