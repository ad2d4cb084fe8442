/*
 * A process-wide controller that forwards download commands to the two shared queues from
 * DownloadManager's holders. Lesson calls go to the lesson queue and material calls to the
 * material queue, while listener registration covers both at once. Loading the latest lesson runs
 * through an RxUtils subscription and then hands the result to waitLesson.
 */
package com.galtabex.vip.download;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.material.model.bean.IDownloadMaterial;
import com.galtabex.vip.material.model.bean.MaterialDb;
import com.galtabex.vip.util.RxUtils;

public class LessonDownloadController implements DownloadObserver<IDownloadLesson> {
    private static LessonDownloadController instance;

    private LessonDownloadController() {

    }

    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static LessonDownloadController getInstance() {
        if (instance == null) {
            synchronized (LessonDownloadController.class) {
                if (instance == null) {
                    instance = new LessonDownloadController();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadLessonDetail() {

        RxUtils.subscribe(new RxUtils.EmptyRxCallback<IDownloadLesson>() {

            @Override
            public IDownloadLesson getDefault() {
                // The login uid is parsed with Long.valueOf, which throws NumberFormatException
                // when it is not a number.
                return LessonModel.LessonModelProvider.getInstance().getLastLesson(Long.valueOf(AppSession.getLoginUid()));//最新课程数据
            }

            @Override
            public void onNext(IDownloadLesson downloadLesson) {
                super.onNext(downloadLesson);

                waitLesson(downloadLesson);
            }
        });

    }

    @Override
    public void waitLesson(IDownloadLesson dItem) {
        // A null lesson is ignored. Because isLessonDownloadable returns false, every non-null
        // lesson goes to waitItem, and the downloading-task check is never evaluated.
        if (dItem != null && (!isLessonDownloadable(dItem) || DownloadManager.LessonDownloadHolder.getInstance().hasDownloadingTask())) {
            DownloadManager.LessonDownloadHolder.getInstance().waitItem(dItem);
        }
    }

    @Override
    public void startAll() {

        DownloadManager.LessonDownloadHolder.getInstance().startAll();
    }

    @Override
    public void pauseLesson(IDownloadLesson item) {
        DownloadManager.LessonDownloadHolder.getInstance().pauseItem(item);
    }

    @Override
    public void pauseAll() {
        DownloadManager.LessonDownloadHolder.getInstance().pauseAll();
    }

    public void pauseMaterialDownloads() {
        DownloadManager.MaterialDownloadHolder.getInstance().pauseAll();
    }

    public void addMaterialDb(MaterialDb db) {
        DownloadManager.MaterialDownloadHolder.getInstance().waitItem(db);
    }

    public void reload() {
        // Reloads the latest lesson, then starts the material queue.
        loadLessonDetail();
        resumeMaterials();
    }

    public void resumeMaterials() {
        DownloadManager.MaterialDownloadHolder.getInstance().start();
    }

    public void stopMaterials() {
        DownloadManager.MaterialDownloadHolder.getInstance().startAll();
    }

    public void updateLessonStatus(IDownloadLesson lesson, int status) {
        DownloadManager.LessonDownloadHolder.getInstance().updateStatus(lesson, status);
    }

    public void waitMaterial(IDownloadMaterial item) {
        DownloadManager.MaterialDownloadHolder.getInstance().waitItem(item);
    }

    public void updateMaterialStatus(IDownloadMaterial item, int downloadStatus) {
        DownloadManager.MaterialDownloadHolder.getInstance().updateStatus(item, downloadStatus);
    }

    private boolean isLessonDownloadable(IDownloadLesson dItem) {
        return false;
    }

    public void addDownloadListener(KCDownloadListener listener) {

        // Registration happens only when a user is logged in and the application is initialized;
        // otherwise the call does nothing and the listener is not kept for later.
        if (LoginModel.getInstance().hasLogin() && KcApplication.initialized) {

            DownloadManager.LessonDownloadHolder.getInstance().addDownloadListener(listener);
            DownloadManager.MaterialDownloadHolder.getInstance().addDownloadListener(listener);
        }
    }

    public void removeDownloadListener(KCDownloadListener listener) {
        // Removal is gated the same way, so a call made after logout leaves the listener
        // registered in both queues.
        if (LoginModel.getInstance().hasLogin() && KcApplication.initialized) {

            DownloadManager.LessonDownloadHolder.getInstance().removeDownloadListener(listener);
            DownloadManager.MaterialDownloadHolder.getInstance().removeDownloadListener(listener);
        }
    }

}
