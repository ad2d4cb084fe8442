/*
 * Declares the calls the offline player makes on its model: the lifecycle of a progress uploader
 * set up by bindPlayer, reading and saving a per-lesson int, and recording a played lesson.
 */
package com.galtabex.vip.play.offlineplay.model;

import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.offlineplay.player.PlaybackInfo2;

/**
 * 离线课程播放需要的 p->m
 */

public interface OfflinePlayPresenter extends ApiModel {
      void startProgress();

      void bindPlayer(PlaybackInfo2 playBackInfo, int lessonId);

      void pauseProgress();

      void stopProgress();

      int getLessonProgress(Integer lessonId);

      void saveLessonProgress(int lessonId, int currentPosition);

      void recordPlayedLesson(Lesson lesson);
}
