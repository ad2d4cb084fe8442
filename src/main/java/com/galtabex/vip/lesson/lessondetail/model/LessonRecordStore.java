/*
 * Keeps per-user lesson view records in the local database behind a single shared instance. Each
 * record ties a local user id to a lesson id and a course id, with creation and update times.
 * saveRecord inserts one record only when none exists for that user and lesson, while
 * saveRecordList bulk-writes a server list for the logged-in user. Reads filter by user and either
 * course id or creation time, and every query goes through getDao, which reaches the application's
 * DAO session on each call.
 */
package com.galtabex.vip.lesson.lessondetail.model;

import android.database.sqlite.SQLiteDiskIOException;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.model.bean.RecordList;
import com.galtabex.vip.lesson.db.LessonRecordDb;
import com.galtabex.vip.lesson.db.LessonRecordDbDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程看点，本地保存管理
 *
 */
public class LessonRecordStore  implements RecordModel {

    private static LessonRecordStore instance = null;
    private static final String logTag = "LessonRecordDao";
    private static final String recordName = "lessonrecord";
    private LessonRecordStore(){}

    public static LessonRecordStore getInstance(){
        // Creates the instance on the first call and returns the same one afterwards.
        return instance = (instance == null ? new LessonRecordStore() : instance);
    }


    /**
     * 获取本地课程看点
     */
    @Override
    public LessonRecordDb getRecord(Long loginUid, int courseId) {
        // Matches the lesson id column against courseId; limit(1) with unique() yields at most one
        // row, or null when the user has none for that lesson.
        LessonRecordDb lessonRecordDb = getDao().queryBuilder().
                where(LessonRecordDbDao.Properties.LessonId.eq(courseId),
                        LessonRecordDbDao.Properties.Localuid.eq(loginUid)).limit(1).unique();
        return lessonRecordDb;
    }

    /**
     * 保存课程看点，已存在时不重复保存
     */
    @Override
    public synchronized boolean saveRecord(Long loginUid, String record, Integer courseId){
        LessonRecordDb recordMap = getRecord(loginUid , courseId );
        // Existing rows are left untouched, so a repeat call keeps the first timestamps; the
        // method reports true either way.
        if (recordMap == null){
            recordMap = buildRecord(loginUid, record, courseId);
            getDao().insert(recordMap);
            Logger2.logInfoWithTag(logTag,"recordMap = "+recordMap);
        }
        return true;
    }

    @NonNull
    LessonRecordDb buildRecord(Long loginUid, String record, Integer courseId) {
        LessonRecordDb recordMap;
        // The Integer argument fills the lesson id column and record is parsed into the course id
        // column, so record must be a decimal number such as "105" or parseLong throws
        // NumberFormatException. Both times get the current clock.
        recordMap = new LessonRecordDb(null,//id
                loginUid,//用户id
                courseId,//课时ID
                Long.parseLong(record),//课程ID
                System.currentTimeMillis(),
                System.currentTimeMillis());
        return recordMap;
    }


    @Override
    public boolean saveRecordList(RecordList recordList) {
        Long loginUid = AppSession.getLoginUid();
        // -1 marks no logged-in user; nothing is stored and true is returned.
        if (loginUid == -1){
            return true;
        }
        if (recordList != null && recordList.list != null && !recordList.list.isEmpty()){
            ArrayList<LessonRecordDb> list = new ArrayList<>();
            for (RecordList.CourseData courseData : recordList.list) {
                String courseId = courseData.courseId;
                for (Integer lessonId : courseData.lessonIdList) {
                    // Arguments are passed as (uid, course id string, lesson id), matching
                    // buildRecord's order of record then courseId.
                    LessonRecordDb recordMap = buildRecord(loginUid, courseId, lessonId);
                    list.add(recordMap);
                }
            }
            try {
                // One transaction for the whole list; rows that collide on key are replaced. A
                // disk I/O failure is logged and swallowed, and true is still returned.
                getDao().insertOrReplaceInTx(list);
            }catch (SQLiteDiskIOException e){
                e.printStackTrace();
                Logger2.logInfoWithTag(logTag,"addList errorMsg :"+e.toString());
            }
        }
       return true;
    }

    @Override
    public List<LessonRecordDb> listRecords(Long id, String courseId) {
        return getDao().queryBuilder().where(LessonRecordDbDao.Properties.Localuid.eq(id)
                ,LessonRecordDbDao.Properties.CourseId.eq(courseId)).list();
    }


    LessonRecordDbDao getDao(){
        return KcApplication.instance.getDaoSession().getLessonRecordDbDao();
    }

    @Override
    public List<Pair<Long, Long>> listRecordPairs(long lessonTime) {
        List<Pair<Long, Long>> lessonIdRecords = new ArrayList<>();
        // Without a logged-in user the empty list is returned without querying.
        if (AppSession.getLoginUid() == -1){
            return lessonIdRecords;
        }
        List<LessonRecordDb> records = getDao().queryBuilder()
                .where(LessonRecordDbDao.Properties.Localuid.eq(AppSession.getLoginUid())
                ,LessonRecordDbDao.Properties.Ctime.gt(lessonTime))
                .list();
        if (records != null && !records.isEmpty()){
            for (LessonRecordDb mLessonRecordDb : records) {
                long lessonId = mLessonRecordDb.getLessonId();
                long saveTime = mLessonRecordDb.getCtime();
                // Each pair is (lesson id, creation time in milliseconds).
                Pair<Long, Long> value = new Pair<>(lessonId, saveTime);
                lessonIdRecords.add(value);
            }
        }
        return lessonIdRecords;
    }

    @Override
    public Map<String, Long> getRecordMap(Long localUid, String courseId) {
        Map<String, Long> resultMap = new HashMap<>();
        List<LessonRecordDb> recordDbs = listRecords(localUid, courseId);
        for (LessonRecordDb recordDb : recordDbs) {
            Long lessonId = recordDb.getLessonId();
            // Keyed by the decimal text of the lesson id, e.g. 42 maps "42" to 42; duplicate
            // lesson ids collapse to one entry.
            resultMap.put(""+lessonId, lessonId);
        }
        return resultMap;
    }



}
