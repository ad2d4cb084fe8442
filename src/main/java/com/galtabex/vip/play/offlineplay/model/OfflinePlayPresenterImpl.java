/*
 * Offline-playback presenter that reads and stores lesson state for the logged-in user through
 * shared LessonModel and RecordModel instances, and drives a single OfflineProgressUploader. Calls
 * to startProgress, pauseProgress and stopProgress do nothing until bindPlayer has created the
 * uploader.
 */
package com.galtabex.vip.play.offlineplay.model;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.common.base.MessageView;
import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.model.playprogress.OfflineProgressUploader;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.lesson.lessondetail.model.RecordModel;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.offlineplay.player.PlaybackInfo2;

public class OfflinePlayPresenterImpl extends BaseNetworkModel implements OfflinePlayPresenter {

    /**
     * Created by the first bindPlayer call; later calls keep the first player and lesson id.
     */
    private OfflineProgressUploader playProgress;

    public OfflinePlayPresenterImpl(MessageView presenter) {
        super(presenter);
    }

    @Override
    public int getLessonProgress(Integer lessonId) {
        // The model's downloaded-size value for this user and lesson is cast to int and returned
        // as the progress.
        return (int) LessonModel.LessonModelProvider.getInstance().getDownloadedSize(AppSession.getLoginUid(), lessonId);
    }

    @Override
    public void saveLessonProgress(int lessonId, int currentPosition) {
        // Stores the given position through the model's resetStatus, keyed by user and lesson.
        LessonModel.LessonModelProvider.getInstance().resetStatus(AppSession.getLoginUid(), lessonId, currentPosition);
    }

    @Override
    public void recordPlayedLesson(Lesson lesson) {
        RecordModel.RecordModelProvider.getInstance().saveRecord(AppSession.getLoginUid(), lesson.getCourseId(), Integer.valueOf(lesson.getLessonId()));
    }

    @Override
    public void startProgress() {
        if (playProgress != null)
            playProgress.resetTimer();
    }

    @Override
    public void pauseProgress() {
        if (playProgress != null)
            playProgress.stopUpload();
    }

    @Override
    public void bindPlayer(PlaybackInfo2 playBackInfo, int lessonId) {
        if (playProgress == null)
            playProgress = new OfflineProgressUploader(playBackInfo, lessonId);
        // Runs on every bind, including when the uploader already exists.
        playProgress.uploadPending();
    }

    @Override
    public void stopProgress() {
        if (playProgress != null)
            playProgress.release();
    }
}
