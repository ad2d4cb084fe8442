/*
 * Creates the lesson downloader's adapter, which keeps its queue and states in the lesson and
 * course models for the logged-in user. On creation a lesson left mid-download is put back into
 * the queue. Status changes update both the lesson and its course. Completed files are checked
 * against the lesson's MD5, and downloads are refused when storage, network or the mobile-data
 * setting does not allow them.
 */
package com.galtabex.vip.lesson.download;

import android.os.Environment;
import android.text.TextUtils;

import com.galtabex.common.device.AppSession;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.lessondetail.model.CourseModel;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.setting.model.DownloadSettings;
import com.galtabex.vip.setting.model.StorageUtils;
import com.galtabex.vip.util.AppUtil;
import com.galtabex.vip.util.Md5Utils;

/**
 * 课时下载器的适配器：任务队列与状态保存在 LessonDb / CourseDb 中
 */
public class LessonTaskAdapterFactory {

    /**
     * Each call returns a new adapter. They hold no data of their own, so instances all see the
     * same stored queue.
     */
    public static IDownloadTaskAdapter<IDownloadLesson> create() {
        return new LessonTaskAdapter();
    }

    private static class LessonTaskAdapter extends IDownloadTaskAdapter<IDownloadLesson> {

        private LessonModel lessons() {
            return LessonModel.LessonModelProvider.getInstance();
        }

        private CourseModel courses() {
            return CourseModel.CourseModelProvider.getInstance();
        }

        @Override
        public void onCreateDownloader(com.galtabex.vip.download.DownloadManager<IDownloadLesson> downloader) {
            super.onCreateDownloader(downloader);
            // 下载器创建时，之前正在下载的课时回到等待状态
            IDownloadLesson doing = getCurrDoingTask();
            if (doing != null) {
                updateDItemStatus(doing, 3);
            }
        }

        @Override
        public IDownloadLesson getCurrDoingTask() {
            return lessons().getCurrentLesson();
        }

        @Override
        public IDownloadLesson getCurrWaitingTask() {
            // The next waiting lesson is looked up for the logged-in uid only.
            return lessons().getLastLesson(AppSession.getLoginUid());
        }

        @Override
        public void updateDItemStatus(IDownloadLesson taskItem, int state) {
            // The course row is updated alongside the lesson so that course-level download state
            // follows its lessons.
            Long uid = AppSession.getLoginUid();
            lessons().updateLessonDownload(uid, taskItem.getLessonId(), state, true);
            courses().updateDownloadStatus(uid, taskItem.getCourseId(), true);
        }

        @Override
        public void updateDownloadSize(IDownloadLesson taskItem, int soFarBytes) {
            lessons().updateStatus(AppSession.getLoginUid(), Integer.valueOf(taskItem.getLessonId()), soFarBytes);
        }

        @Override
        public void onPauseAll() {
            Long uid = AppSession.getLoginUid();
            lessons().countByUser(uid);
            courses().pauseAllSafely(uid);
        }

        @Override
        public void startAll() {
            Long uid = AppSession.getLoginUid();
            lessons().clearLessons(uid);
            courses().pauseAll(uid);
        }

        @Override
        public String getFileName(IDownloadLesson taskItem) {
            // 与 OfflinePlayerActivity.getCacheKey 相同：不含点号，隐藏时在文件名前加点（LessonCacheStore.getLessonKey）
            String url = taskItem.getDownloadUrl();
            // Only the last path segment is used. For lessonId "12" and a URL ending "/a.mp4", the
            // digest input is "12a.mp4", and a URL without '/' is used whole.
            return Md5Utils.digest(taskItem.getLessonId() + url.substring(url.lastIndexOf('/') + 1));
        }

        @Override
        public boolean isFileComplete(IDownloadLesson taskItem, String path) {
            String md5Local = AppUtil.md5OfPath(path);
            // A lesson without an MD5 is always accepted. Otherwise the file's MD5 must be
            // non-empty and equal, so an unreadable file fails.
            return TextUtils.isEmpty(taskItem.getMd5()) || (!TextUtils.isEmpty(md5Local) && md5Local.equals(taskItem.getMd5()));
        }

        @Override
        public void onComplete(IDownloadLesson taskItem) {
            // Course download statistics are recomputed after each finished lesson.
            courses().updateDownloadStats(AppSession.getLoginUid(), taskItem.getCourseId());
        }

        @Override
        public boolean canDownLoad(IDownloadLesson downloadItem) {
            // Space must exceed the size strictly. With 500 units free and a 500-unit lesson, the
            // download is refused with a message.
            if (StorageUtils.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) <= downloadItem.getSize()) {
                showMessage(KcApplication.instance.getAppContext().getString(R.string.download_no_storage));
                return false;
            }
            // Without network the item is refused silently, with no message.
            if (!NetworkUtils.isNetworkAvailable(KcApplication.instance.getAppContext(), false)) {
                return false;
            }
            // Wi-Fi always passes, while mobile data passes only when the user setting allows it.
            return !NetworkUtils.isMobileNetwork(KcApplication.instance.getAppContext())
                    || DownloadSettings.getInstance().isMobileDownloading();
        }
    }
}
