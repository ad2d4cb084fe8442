/*
 * Contract for stored lesson records per user: saving a course's current position or a whole
 * RecordList, and reading records back as rows, a string-keyed map or Long pairs.
 */
package com.galtabex.vip.lesson.lessondetail.model;

import android.support.v4.util.Pair;

import com.galtabex.vip.common.model.bean.RecordList;
import com.galtabex.vip.lesson.db.LessonRecordDb;

import java.util.List;
import java.util.Map;

public interface RecordModel {

    LessonRecordDb getRecord(Long localUid, int lessonId);

    boolean saveRecordList(RecordList recordList);

    boolean saveRecord(Long localUid, String courseId, Integer curPosition);

    List<LessonRecordDb> listRecords(Long localUid, String courseId);

    Map<String, Long> getRecordMap(Long localUid, String courseId);

    List<Pair<Long, Long>> listRecordPairs(long localUid);


    /**
     * Returns the LessonRecordStore instance, so callers depend only on this interface.
     */
    class RecordModelProvider {
        public static RecordModel getInstance() {
            return LessonRecordStore.getInstance();
        }
    }
}
