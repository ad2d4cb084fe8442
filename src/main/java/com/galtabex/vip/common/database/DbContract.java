/*
 * Holds column-name constants for the app's SQLite tables: play records, countries, provinces,
 * districts, cities, lessons, courses and lesson progress. Each group extends or implements
 * BaseColumns, which adds the standard "_id" and "_count" names. Queries and inserts elsewhere use
 * these strings as column names.
 */
package com.galtabex.vip.common.database;

import android.provider.BaseColumns;

public final class DbContract {

    /**
     * play record
     * interface for play record table columns. includes also the global columns
     */
    public interface PlayRecordColumns extends BaseColumns {
        /**
         * Fields of an interface are implicitly public static final, so these behave like the
         * constants in the classes below.
         */
        String tokenColumn = "token";
        String progressColumn = "progress";
        String typeColumn = "type";
        String totalTimeColumn = "totaltime";
        String lessonIdColumn = "lessonId";
        /**
         * This table uses the short names "ct" and "stime" rather than the "ctime" used by the
         * other tables.
         */
        String createTimeColumn = "ct";
        String startTimeColumn = "stime";
    }


    /** 国家表 */
    public static final class CountryColumns implements BaseColumns {
        public static final String nameColumn = "name"; //名称
        public static final String codeColumn = "code"; //代码
    }

    /** 省份表 */
    public static final class ProvinceColumns implements BaseColumns {
        /**
         * A province carries two identifiers, provinceId and provincecode, alongside name and
         * code.
         */
        public static final String provinceIdColumn = "provinceId"; //省份代码
        public static final String provinceCodeColumn = "provincecode"; //省份编码
        public static final String nameColumn = "name"; //名称
        public static final String codeColumn = "code"; //代码
    }

    /** 城市表 */
    public static final class DistrictColumns implements BaseColumns {
        public static final String cityIdColumn = "cityId"; //城市代码
        public static final String cityCodeColumn = "citycode"; //城市编码
        public static final String nameColumn = "name"; //名称
        public static final String codeColumn = "code"; //代码
    }

    /** 市县表  */
    public static final class CityColumns implements BaseColumns {
        public static final String nameColumn = "name"; //名称
        public static final String codeColumn = "code"; //代码
        /**
         * This name differs from the province table's "provincecode" only in case, and SQLite
         * compares column names without regard to case.
         */
        public static final String provinceCodeColumn = "provinceCode"; //省份编码
    }

    /** 视频课程章节表  */
    public static final class LessonColumns implements BaseColumns {
        public static final String localUidColumn= "localuid";
        public static final String lessonIdColumn= "lessonId";
        public static final String courseIdColumn= "courseId";
        public static final String classIdColumn= "classId";
        public static final String titleColumn= "title";
        public static final String teacherNameColumn= "teacherName";
        /**
         * "index" is an SQL keyword, so statements using it must quote it; SqlHelper's generated
         * inserts wrap every column name in backticks.
         */
        public static final String indexColumn= "index";
        public static final String sizeColumn= "size";
        public static final String downloadedSizeColumn= "downloadedSize";
        public static final String downloadStatusColumn= "downloadStatus";
        /**
         * "begin" is also an SQLite keyword and needs the same quoting in hand-written SQL.
         */
        public static final String beginColumn= "begin";
        public static final String finishColumn= "finish";
        /**
         * When a row inserted through SqlHelper has a null utime or ctime, both are filled with
         * the same current-millisecond value.
         */
        public static final String utimeColumn= "utime";  //更新时间
        public static final String ctimeColumn= "ctime";  //创建时间
        public static final String learnedColumn= "learned";  //是否已经学习过
        public static final String lessonUrlColumn= "lessonUrl";  //直播Url
        public static final String lessonPositionColumn= "lessonPosition";  //直播播放位置
        public static final String md5Column= "md5";
        /**
         * Per its comment this flag marks a lesson as deleted while the row remains in the table.
         */
        public static final String disabledColumn= "disabled";  // 是否已经被删除
    }

    /** 视频课程表  */
    public static final class CourseColumns implements BaseColumns {
        /**
         * localuid appears in the lesson, course and progress tables alike.
         */
        public static final String localUidColumn = "localuid";
        public static final String courseIdColumn= "courseId";
        public static final String titleColumn= "title";
        public static final String picColumn= "pic";
        public static final String typeColumn= "type";
        public static final String lessonCountColumn= "lessonCount";
        /**
         * Download totals are stored on the course next to its lessonCount, in addition to each
         * lesson's own size and status.
         */
        public static final String downloadedCountColumn= "downloadedCount";
        public static final String downloadedSizeColumn= "downloadedSize";
        public static final String downloadStatusColumn= "downloadStatus";
        public static final String utimeColumn= "utime";             //更新时间
        public static final String ctimeColumn= "ctime";             //创建时间
        public static final String courseBeginColumn= "courseBegin";
        public static final String courseFinishColumn= "courseFinish";
        public static final String expirationDateColumn= "expirationDate";
        public static final String qqGroupColumn= "qqGroup";
    }

    /** 课程观看进度表  */
    public static final class LessonProgressColumns implements BaseColumns {
        /**
         * Progress rows hold only identifiers and timestamps: a lesson and course pair per
         * localuid.
         */
        public static final String localUidColumn= "localuid";
        public static final String lessonIdColumn= "lessonId";
        public static final String courseIdColumn= "courseId";
        public static final String utimeColumn= "utime";             //更新时间
        public static final String ctimeColumn= "ctime";             //创建时间
    }

}
