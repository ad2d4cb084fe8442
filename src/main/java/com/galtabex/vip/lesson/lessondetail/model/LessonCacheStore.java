/*
 * Keeps the local lesson download table for each user in step with the download engine. Checking
 * lessons queues them in DownloadManager's lesson holder, unchecking clears their FileDownloader
 * task and file, and deleting rows then either drops the parent course or resyncs its stats
 * through CourseModel. Rows carry integer download statuses (the code uses 1 to 6), which the
 * query methods filter, order by creation time, update time and index, and rewrite in batches.
 * listByUserAndCourse joins in watch records from RecordModel to flag learned lessons. All access
 * goes through the greenDAO LessonDbDao of the application's DAO session, behind a lazily created
 * singleton.
 */
package com.galtabex.vip.lesson.lessondetail.model;

import android.database.sqlite.SQLiteFullException;
import android.support.annotation.NonNull;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.db.LessonDbDao;
import com.galtabex.vip.lesson.download.DownloadPathBuilder;
import com.galtabex.vip.lesson.lessondetail.model.bean.Course;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.lesson.lessondetail.model.bean.LessonConverter;
import com.galtabex.vip.util.RxUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 下载管理控制
 * 对应表 LessonDb
 *
 */
public class LessonCacheStore implements LessonModel{
    private LessonCacheStore() {
    }

    /**
     * Set by the first getInstance call and reused after that.
     */
    private static LessonCacheStore instance = null;
    private static final String logTag = "LessonCacheDao";
    private static final String cacheName = "lessoncache";

    public static LessonCacheStore getInstance() {
        if (instance == null) {
            instance = new LessonCacheStore();
        }
        return instance;
    }


    /**
     * 设置缓存
     */
    public void setCached(boolean isChecked,IDownloadLesson... lessons ) {
        // Rows are deleted one course at a time before any lesson is queued. Because the rows are
        // already gone, the URL check in setChecked(true) does not skip these lessons.
        List<List<IDownloadLesson>> lessonLists = groupByCourse(lessons);
        for (List<IDownloadLesson> lessonList : lessonLists) {
            String[] ids = new String[lessonList.size()];
            for (int i = 0 ; i < lessonList.size() ; i++){
                ids[i] = lessonList.get(i).getLessonId();
            }
            // get(0) cannot fail here, because every group built by groupByCourse holds at least
            // one lesson.
            LessonModel.LessonModelProvider.getInstance().deleteLessons(AppSession.getLoginUid(),
                    lessonList.get(0).getCourseId(),
                    ids );
        }
        for (IDownloadLesson lesson : lessons) {
            setChecked(isChecked,lesson);
        }
    }

    /**
     * Groups lessons by course id. Groups come out in HashMap key order, not input order, but
     * lessons inside a group keep their input order. For example, A(c1), B(c2), C(c1) gives the
     * groups [A, C] and [B], in either order.
     */
    private List<List<IDownloadLesson>> groupByCourse(IDownloadLesson[] lessons ){
        List<List<IDownloadLesson>> lessonLists = new ArrayList<>();
        Map<String,List<IDownloadLesson>> lessonMap = new HashMap<>();
        for (IDownloadLesson lesson : lessons) {
            if (!lessonMap.containsKey(lesson.getCourseId())){
                List<IDownloadLesson> cololoseLessons = new ArrayList<>();
                lessonMap.put(lesson.getCourseId(),cololoseLessons);
            }
            lessonMap.get(lesson.getCourseId()).add(lesson);
        }
        Set<String> courseIds = lessonMap.keySet();
        for (String courseId : courseIds) {
            lessonLists.add(lessonMap.get(courseId));
        }
        return lessonLists;
    }


    /**
     * When checking, a lesson is skipped if the current user already has a row with the same
     * lesson URL. Otherwise any file at its download path is deleted and the lesson is handed to
     * waitItem. When unchecking, the FileDownloader task for the lesson's download id and path is
     * cleared. Any exception is printed and swallowed, so callers never see a failure.
     */
    @Override
    public void setChecked(boolean isChecked, IDownloadLesson lesson) {
        try {
            if (isChecked) {
                if (getLessonByUrl(lesson.getLessonUrl()) != null){
                    return ;
                }
                String savedPath = DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson);
                Logger2.logInfoWithTag(logTag,"savedPath = "+savedPath);
                // Clears whatever sits at the target path, so the queued download starts from an
                // empty file instead of earlier data.
                FileUtil.deletePath(savedPath);
                DownloadManager.LessonDownloadHolder.getInstance().waitItem(lesson);
            } else {

                int downloadId = DownloadManager.LessonDownloadHolder.getInstance().getDownloadId(lesson);
                FileDownloader.getImpl().clear(downloadId,
                        DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加入课程
     */
    @Override
    public void updateLessons(List<? extends IDownloadLesson> lessons) {
        // Adding goes through setCached(true), so any existing rows for these lessons are removed
        // before they are queued again.
        setCached(true,toArray(lessons));
    }

    /**
     * Copies the list into an array, because setCached takes varargs.
     */
    private IDownloadLesson[] toArray(List<? extends IDownloadLesson> lessons) {
        IDownloadLesson[] ids = new IDownloadLesson[lessons.size()];
        for (int i = 0 ; i < ids.length ; i++ ){
            ids[i] = lessons.get(i);
        }
        return ids;
    }

    /**
     * 删除课程
     */
    @Override
    public void deleteLessonList(List<? extends IDownloadLesson> lessons) {
        // Removes the rows and clears each lesson's download task and file.
        setCached(false,toArray(lessons));
    }

    /**
     * 获取缓存文件路径
     */
    @Override
    public String getLessonKey(IDownloadLesson lesson) {
        // Moves the file from the download path to its dotted or undotted sibling and returns the
        // new path. The move happens on every call, not only the first.
        String  savedPath = buildSavePath(lesson);
        FileUtil.moveFile(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson),savedPath);//移动原有文件到新文件
        return savedPath;
    }

    /**
     * 文件名以点开头时去掉点，否则在文件名前加点
     */
    @NonNull
    private String buildSavePath(IDownloadLesson lesson) {
        // Only the last path segment changes, and joinPath puts the segments back together. For
        // example, ".../abc.mp4" becomes ".../.abc.mp4". A segment that already starts with a dot
        // has every '.' removed by replace.
        String[] filePath = DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson).split("/");
        if (filePath[filePath.length - 1].startsWith(".")){
            filePath[filePath.length - 1] = filePath[filePath.length - 1].replace(".","");
        }else {
            filePath[filePath.length - 1] = "." + filePath[filePath.length - 1];
        }
        return DownloadPathBuilder.joinPath(filePath);
    }


    /**
     * 删除课程
     */
    @Override
    public void deleteLesson(IDownloadLesson lesson) {
        // The row is deleted first, which may also delete the course if it was its last lesson.
        // Only then is the download task and file cleared.
        LessonModel.LessonModelProvider.getInstance().deleteLessons(AppSession.getLoginUid(),lesson.getCourseId(),lesson.getLessonId());
        setChecked(false,lesson);
    }

    /**
     * 保存课程列表
     */
    @Override
    public void saveLessons(final Long loginUid, final Course course,
                            final List<Lesson> list, final SuperRetrofit.ResultCallback<List<LessonDb>> callback) {
        // The course row must be saved before its lessons. If that fails, the callback gets code
        // -1 with an empty message, and no lesson rows are written.
        boolean isLessonDbSuccess = CourseModel.CourseModelProvider.getInstance().saveCourse(
                loginUid , course );
        if (!isLessonDbSuccess){
            callback.onError(-1,"");
            return;
        }
        // getDefault converts the lessons and writes them to the database. Its result is passed to
        // onNext, which forwards the list to the caller's callback.
        RxUtils.subscribe(new RxUtils.EmptyRxCallback() {

            @Override
            public Object getDefault() {
                return buildLessonDbs();
            }

            @Override
            public void onNext(Object data) {
                notifyLessons((List) data);
            }

            public List<LessonDb> buildLessonDbs(){
                //转换
                List<LessonDb> daoList =
                        LessonConverter.convertToLessonDb(list);
                //设置课程 ws类型
                for (LessonDb lessonDb : daoList) {
                    lessonDb.setWsType(course.getWsType());
                    // Every saved lesson starts at status 3, the status that listAll,
                    // getLastLesson and countByUser select.
                    lessonDb.setDownloadStatus(3);
                }
                // Runs as one transaction, and rows with the same key are replaced rather than
                // duplicated.
                KcApplication.instance.getDaoSession().
                        getLessonDbDao().insertOrReplaceInTx(daoList);//保存到数据库
                return daoList;
            }

            public void notifyLessons(List<LessonDb> daoList){
                // The base EmptyRxCallback onNext runs before the caller's success callback.
                super.onNext(daoList);
                callback.onSuccess(daoList);
            }
        });

    }

    /**
     * Maps lesson id to download status for one user. If several rows share a lesson id, the last
     * row in query order wins.
     */
    @Override
    public Map<String, Integer> getStatusMap(Long localUid) {
        Map<String,Integer> resultMap = new HashMap<>();
        List<LessonDb> list = getDao().queryBuilder().where(LessonDbDao.Properties.Localuid.eq(localUid)).list();
        for (LessonDb lessonDb : list) {
            resultMap.put(lessonDb.getLessonId(),lessonDb.getDownloadStatus());
        }
        return resultMap;
    }

    /**
     * 获取DB课程列表
     *  @param loginUid 登录用户id
     * @param courseId 课程id
     * @return LessonDb 数组
     */
    @Override
    public List<LessonDb> listByUserAndCourse(Long loginUid, String courseId) {
        // Rows are sorted by creation time, then index, then update time.
        List<LessonDb> list = KcApplication.instance.getDaoSession().getLessonDbDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(loginUid),
                        LessonDbDao.Properties.CourseId.eq(courseId))
                .orderAsc(LessonDbDao.Properties.Ctime,
                        LessonDbDao.Properties.Index,
                        LessonDbDao.Properties.Utime)
                .list();
        Logger2.logInfoWithTag(logTag,"list = "+list.size());
        RecordModel provider = RecordModel.RecordModelProvider.getInstance();
        Map<String, Long> lessonRecordMap = provider.getRecordMap(loginUid, courseId);
        List<LessonDb> lessonDbs = new ArrayList<>();
        for (LessonDb lessonDb : list) {
            // Any lesson that has a watch record for this user and course gets learned set to "1"
            // on the in-memory entity only. The change is not written back here, and other lessons
            // keep their stored value.
            if (lessonRecordMap.get(lessonDb.getLessonId()) != null) {
                lessonDb.setLearned("1");
            }
            lessonDbs.add(lessonDb);
        }
        Logger2.logInfoWithTag(logTag,"lessonDbs = "+lessonDbs.size());
        return lessonDbs;
    }

    /**
     * 获取当前用户状态为4的第一个课时
     */
    @Override
    public LessonDb getCurrentLesson() {
        // Picks the status-4 row of the current login user with the earliest update time, using
        // index to break ties. Returns null when there is none.
        List<LessonDb> list = getDao().queryBuilder().where(
                LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                LessonDbDao.Properties.DownloadStatus.eq(4))
                .orderAsc(LessonDbDao.Properties.Utime,LessonDbDao.Properties.Index)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取状态为3且创建时间最早的课时
     */
    @Override
    public LessonDb getLastLesson(Long localUid) {
        // Picks the status-3 row with the earliest creation time for the given user, or null.
        List<LessonDb> list = getDao().queryBuilder().where(
                LessonDbDao.Properties.Localuid.eq(localUid),
                LessonDbDao.Properties.DownloadStatus.eq(3))
                .orderAsc(LessonDbDao.Properties.Ctime)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public LessonDb getFirstLesson(Long localUid) {
        // No ordering is applied, so when several status-1 rows exist, which one comes back
        // depends on the database.
        List<LessonDb> list = getDao().queryBuilder().where(
                LessonDbDao.Properties.Localuid.eq(localUid),
                LessonDbDao.Properties.DownloadStatus.eq(1))
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }


    /**
     * 更新某个课时的下载状态，可同时更新修改时间
     */
    @Override
    public void updateLessonDownload(Long localUid, String lessonId, Integer status, boolean updateTime) {
        Logger2.logInfoWithTag(logTag, "updateStatus lessonId: " + lessonId + ", status:" + status );
        // greenDAO combines successive where calls with AND, so rows must match both the user and
        // the lesson id.
        QueryBuilder<LessonDb> whereBuilder = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(localUid));
        QueryBuilder<LessonDb> builder = whereBuilder.where(LessonDbDao.Properties.LessonId.eq(lessonId));
        List<LessonDb> list = builder
                .list();
        // Every matching row is updated. The update time is refreshed only when updateTime is
        // true.
        for (LessonDb lessonDb : list) {
            lessonDb.setDownloadStatus(status);
            if (updateTime){
                lessonDb.setUtime(System.currentTimeMillis());
            }
        }
        getDao().updateInTx(list);
    }

    /**
     * 将状态为2、6、5的课时重置为状态3，并按顺序递增修改时间
     */
    @Override
    public void clearLessons(Long localUid) {
        Logger2.logInfoWithTag(logTag, "pauseAll localUid: " + localUid );
        // Resets rows in statuses 2, 6 and 5 to status 3. Each row gets a unique update time that
        // rises by one in the old update-time order, so that order is kept. For example, three
        // rows get now, now+1 and now+2.
        List<LessonDb> list = getDao().queryBuilder().where(
                LessonDbDao.Properties.Localuid.eq(localUid),
                LessonDbDao.Properties.DownloadStatus.in(2, 6, 5)
        ).orderAsc(
                LessonDbDao.Properties.Utime)
                .list();
        long utime = System.currentTimeMillis();
        for (LessonDb lessonDb : list) {
            lessonDb.setDownloadStatus(3);
            lessonDb.setUtime(utime);
            utime++;
            // utime has already been incremented at this point, so the logged value is one more
            // than the value stored.
            Logger2.logInfoWithTag(logTag, "lessonDb = "+lessonDb.getTitle()+" utime = "+utime );
        }
        getDao().updateInTx(list);

    }

    /**
     * Takes the current login user's status-3 rows through listAll (localUid is only logged), sets
     * each to status 2 with rising update times, and returns how many were changed. Returns -1 if
     * the database is full.
     */
    @Override
    public int countByUser(Long localUid) {
        try {
            Logger2.logInfoWithTag(logTag, "pauseAll localUid: " + localUid );
            List<LessonDb> paused = listAll();
            long utime = System.currentTimeMillis();
            for (LessonDb lessonDb : paused) {
                lessonDb.setDownloadStatus(2);
                lessonDb.setUtime(utime);
                utime++;
            }
            getDao().updateInTx(paused);
            return paused.size();
        }catch (SQLiteFullException e){
            e.printStackTrace();
            Logger2.logInfoWithTag(logTag, e.toString());
            return -1;
        }

    }

    /**
     * 更新课时已下载大小
     */
    @Override
    public void updateStatus(Long localUid, Integer lessonId, Integer position) {
        // Stores position as the downloaded size. greenDAO's unique() throws if more than one row
        // matches, and nothing happens when no row matches.
        LessonDb unique = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(localUid),
                        LessonDbDao.Properties.LessonId.eq(lessonId))
                .unique();
        if (unique != null){
            unique.setDownloadedSize(Long.valueOf(position));
            getDao().update(unique);
        }
    }

    /**
     * 更新课时位置
     */
    @Override
    public void resetStatus(Long localUid, Integer lessonId, Integer position) {
        Logger2.logInfoWithTag(logTag, "position = " + position);
        LessonDb unique = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(localUid),
                        LessonDbDao.Properties.LessonId.eq(lessonId))
                .unique();
        if (unique != null){
            // Stores position in the lesson-position column, following the same lookup rules as
            // updateStatus.
            unique.setLessonPosition(Long.valueOf(position));
            getDao().update(unique);
        }
    }

    /**
     * 获取课时位置，未找到时返回0
     */
    @Override
    public long getDownloadedSize(Long localUid, final int lessonId) {
        // Returns the stored lesson position rather than the downloaded-size column, or 0 when the
        // user has no row for this lesson.
        LessonDb lesson = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(localUid),
                        LessonDbDao.Properties.LessonId.eq(lessonId))
                .unique();
        Logger2.logInfoWithTag(logTag, "lesson = "+lesson  );
        if (lesson != null) {
            return lesson.getLessonPosition();
        }
        return 0L;
    }

    /**
     * 删除课程
     */
    @Override
    public void deleteLessons(Long localUid, String courseId, String... lessonIds) {
        // The bulk delete runs straight in SQL without detaching entities, so copies already
        // loaded in the DAO session stay in its identity scope.
        getDao().queryBuilder().where(LessonDbDao.Properties.Localuid.eq(localUid),
                LessonDbDao.Properties.CourseId.eq(courseId),
                lessonIds.length > 0 ? LessonDbDao.Properties.LessonId.in((Object[]) lessonIds) : LessonDbDao.Properties.LessonId.eq(lessonIds[0])

        ).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        // The rows left for this user and course decide whether the course is deleted or only
        // resynced.
        List<LessonDb> lessons = listByUserAndCourse(localUid, courseId);
        if (lessons.isEmpty()) {
            Logger2.logInfoWithTag(logTag,"list empty");
            //最后一个课时,同时删除课程信息
            CourseModel.CourseModelProvider.getInstance().deleteCourse(localUid , courseId);
        } else {
            //有课时剩余,同步课程信息
            Logger2.logInfoWithTag(logTag,"list not empty");
            // Download stats are recomputed first, then the course download status is updated.
            CourseModel.CourseModelProvider.getInstance().updateDownloadStats(localUid , courseId );
            CourseModel.CourseModelProvider.getInstance().updateDownloadStatus(localUid, courseId ,true);
        }

    }



    @Override
    public LessonDbDao getDao() {
        // Every query in this class goes through this DAO from the application's DAO session.
        return KcApplication.instance.getDaoSession().getLessonDbDao();
    }

    /**
     * 获取当前用户状态为3的课程列表
     */
    @Override
    public List<LessonDb> listAll() {
        // Returns the current login user's status-3 rows, oldest first. Gives an empty list
        // instead of null.
        List<LessonDb> allList = getDao().queryBuilder()
                .where(LessonDbDao.Properties.DownloadStatus.eq(3))
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()))
                .orderAsc(LessonDbDao.Properties.Ctime)
                .list();
        return allList != null ? allList : new ArrayList<LessonDb>();
    }

    /**
     * 获取当前用户状态不为1的课程列表
     */
    @Override
    public List<LessonDb> listDownloaded() {
        // Matches every status except 1, for the current login user, oldest first.
        List<LessonDb> list = getDao().queryBuilder().
                where(LessonDbDao.Properties.DownloadStatus.notEq(1))
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()))
                .orderAsc(LessonDbDao.Properties.Ctime)
                .list();
        return list != null ? list : new ArrayList<LessonDb>();
    }

    /**
     * 获取状态不为1的课程总数
     */
    @Override
    public int countAll() {
        // Equals the size of listDownloaded, and is 0 when that list is empty.
        List<LessonDb> allList = listDownloaded();
        if (null != allList && allList.size() > 0) {
            return allList.size();
        }
        return 0;

    }
    /**
     * 获取某课程下状态为1的课时列表，没有时返回null
     *
     * @param courseId 课程id
     */
    @Override
    public List<LessonDb> listByCourseId(String courseId) {
        // Returns status-1 rows of the current user for one course, ordered by index. If a ".tmp"
        // file exists next to a row's download path, that file's length becomes the row's
        // in-memory downloaded size. Returns null instead of an empty list.
        List<LessonDb> list = getDao().queryBuilder()
                .where(LessonDbDao.Properties.DownloadStatus.eq(1))
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()))
                .where(LessonDbDao.Properties.CourseId.eq(courseId))
                .orderAsc(LessonDbDao.Properties.Index)
                .list();
        for (LessonDb lessonDb : list) {
            File file = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lessonDb)+".tmp");
            if (file.exists()){
                lessonDb.setDownloadedSize(file.length());
            }
        }
        if (null != list && list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * 获取当前用户状态为1的课时列表
     */
    @Override
    public List<LessonDb> listUnfinished() {
        // Returns the current user's status-1 rows with no ordering applied.
        return getDao().queryBuilder().where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                LessonDbDao.Properties.DownloadStatus.eq(1)).list();
    }


    /**
     * 禁用课时
     * @param lessonId
     */
    @Override
    public void removeByStatus(Integer lessonId) {
        // Marks the row disabled and keeps it in the table. Does nothing if the current user has
        // no such row.
        LessonDb lessonDb = getLessonById(lessonId);
        if (null != lessonDb) {
            lessonDb.setDisabled(true);
            getDao().update(lessonDb);
        }
    }

    @Override
    public int getDownloadingCount() {
        // Checks statuses in priority order: 4 if any row is in status 4, else 3, else 2, and 4
        // when none of these exist. For example, rows in statuses 3 and 2 give 3.
        List<LessonDb> downloadingList = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                        LessonDbDao.Properties.DownloadStatus.eq(4)).list();
        if (null != downloadingList && downloadingList.size() > 0) {
            return 4;
        }

        List<LessonDb> queueList = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                        LessonDbDao.Properties.DownloadStatus.eq(3)).list();
        if (null != queueList && queueList.size() > 0) {
            return 3;
        }

        List<LessonDb> pausedList = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                        LessonDbDao.Properties.DownloadStatus.eq(2)).list();
        if (null != pausedList && pausedList.size() > 0) {
            return 2;
        }

        return 4;
    }

    /**
     * Returns the first row for this lesson id of the current login user, or null.
     */
    public LessonDb getLessonById(Integer lessonId) {
        List<LessonDb> list = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                        LessonDbDao.Properties.LessonId.eq(lessonId))
                .limit(1)
                .list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * setChecked uses this to skip lessons whose URL already has a row for the current user.
     */
    public LessonDb getLessonByUrl(String urlKey) {
        List<LessonDb> list = getDao().queryBuilder()
                .where(LessonDbDao.Properties.Localuid.eq(AppSession.getLoginUid()),
                        LessonDbDao.Properties.LessonUrl.eq(urlKey))
                .limit(1)
                .list();
        if (null != list && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }


}
