/*
 * Maps LessonDb objects to rows of the lessoncache table for greenDAO, and maps rows back to
 * objects. createTable and dropTable run the schema SQL. bindValues fills a prepared insert or
 * update statement column by column, and the two readEntity methods rebuild an object from a
 * cursor row. Both use the column order fixed by the Properties ordinals. The three String ids are
 * stored in INTEGER columns and pass through the converter fields in both directions. A null _id
 * is left unbound so SQLite assigns one, and updateKeyAfterInsert then copies the new row id back
 * into the entity.
 */
package com.galtabex.vip.lesson.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "lessoncache".
*/
public class LessonDbDao extends AbstractDao<LessonDb, Long> {

    /**
     * createTable and dropTable spell this table name out as a literal instead of using this
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "lessoncache";
    /**
     * Turns the entity's String localuid into the long stored in the INTEGER localuid column, and
     * turns it back when reading. The same instance serves bindValues and both readEntity methods.
     */
    private final StringLongTypeConverter localuidConverter = new StringLongTypeConverter();
    /**
     * The lessonId and courseId converters do the same job for their columns. These three ids are
     * the only fields that go through a converter object.
     */
    private final StringLongTypeConverter lessonIdConverter = new StringLongTypeConverter();
    private final StringLongTypeConverter courseIdConverter = new StringLongTypeConverter();

    /**
     * Properties of entity LessonDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks ordinal 0 as the primary key. Each ordinal plus one is the
         * bind position in bindValues, and each ordinal is the column offset used in readEntity,
         * so reordering these entries breaks both.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Typed Long to match the stored column, while the entity holds localuid as a String
         * converted by localuidConverter. LessonId and CourseId below work the same way.
         */
        public final static Property Localuid = new Property(1, Long.class, "localuid", false, "localuid");
        public final static Property LessonId = new Property(2, Long.class, "lessonId", false, "lessonId");
        public final static Property CourseId = new Property(3, Long.class, "courseId", false, "courseId");
        public final static Property LiveType = new Property(4, Integer.class, "liveType", false, "liveType");
        /**
         * The property named index maps to the column _index. INDEX is an SQL keyword, so raw SQL
         * must use _index or Properties.Index.columnName.
         */
        public final static Property Index = new Property(5, Integer.class, "index", false, "_index");
        public final static Property Size = new Property(6, Long.class, "size", false, "size");
        public final static Property DownloadedSize = new Property(7, Long.class, "downloadedSize", false, "downloadedSize");
        public final static Property DownloadStatus = new Property(8, Integer.class, "downloadStatus", false, "downloadStatus");
        public final static Property Title = new Property(9, String.class, "title", false, "title");
        public final static Property TeacherName = new Property(10, String.class, "teacherName", false, "teacherName");
        public final static Property ClassId = new Property(11, String.class, "classId", false, "classId");
        public final static Property Ctime = new Property(12, Long.class, "ctime", false, "ctime");
        public final static Property Utime = new Property(13, Long.class, "utime", false, "utime");
        public final static Property LessonUrl = new Property(14, String.class, "lessonUrl", false, "lessonUrl");
        public final static Property LessonPosition = new Property(15, Long.class, "lessonPosition", false, "lessonPosition");
        public final static Property Md5 = new Property(16, String.class, "md5", false, "md5");
        /**
         * Stored as INTEGER 1 or 0 and read back as a Boolean; Shared below is handled the same
         * way.
         */
        public final static Property Disabled = new Property(17, Boolean.class, "disabled", false, "disabled");
        /**
         * The property talkFunPlaybackToken lives in a column named token, so the property name
         * and column name differ here.
         */
        public final static Property TalkFunPlaybackToken = new Property(18, String.class, "talkFunPlaybackToken", false, "token");
        public final static Property Shared = new Property(19, Boolean.class, "shared", false, "shared");
        public final static Property WsType = new Property(20, Integer.class, "wsType", false, "wsType");
    }


    public LessonDbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to the greenDAO base class; the one-argument constructor above
     * omits it.
     */
    public LessonDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is spliced into both the CREATE TABLE and the CREATE UNIQUE INDEX
        // statements, so with ifNotExists true neither fails when its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order matches the Properties ordinals noted on each line, and _index is the
        // only column declared NOT NULL. The second statement adds a unique index over localuid,
        // lessonId and courseId. Inserting two rows that both have localuid 5, lessonId 7 and
        // courseId 9 fails on the second row. Rows where any of the three is NULL never collide,
        // because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"lessoncache\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"localuid\" INTEGER," + // 1: localuid
                "\"lessonId\" INTEGER," + // 2: lessonId
                "\"courseId\" INTEGER," + // 3: courseId
                "\"liveType\" INTEGER," + // 4: liveType
                "\"_index\" INTEGER NOT NULL ," + // 5: index
                "\"size\" INTEGER," + // 6: size
                "\"downloadedSize\" INTEGER," + // 7: downloadedSize
                "\"downloadStatus\" INTEGER," + // 8: downloadStatus
                "\"title\" TEXT," + // 9: title
                "\"teacherName\" TEXT," + // 10: teacherName
                "\"classId\" TEXT," + // 11: classId
                "\"ctime\" INTEGER," + // 12: ctime
                "\"utime\" INTEGER," + // 13: utime
                "\"lessonUrl\" TEXT," + // 14: lessonUrl
                "\"lessonPosition\" INTEGER," + // 15: lessonPosition
                "\"md5\" TEXT," + // 16: md5
                "\"disabled\" INTEGER," + // 17: disabled
                "\"token\" TEXT," + // 18: talkFunPlaybackToken
                "\"shared\" INTEGER," + // 19: shared
                "\"wsType\" INTEGER);"); // 20: wsType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "ui_lessoncache_uid_courseId_lessonId ON lessoncache" +
                " (\"localuid\" ASC,\"lessonId\" ASC,\"courseId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is missing. In SQLite, dropping the table also
        // removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lessoncache\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields for an insert or update. Positions are 1-based, each one the
     * Properties ordinal plus one. clearBindings runs first because a null field is skipped rather
     * than bound, and without the reset it would keep the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonDb entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound and therefore NULL, which lets the AUTOINCREMENT key pick a new
        // row id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String localuid = entity.getLocaluid();
        if (localuid != null) {
            // The String id is bound as the long the converter produces. A null id is skipped, so
            // the column is NULL and the unique index does not count the row as a duplicate.
            stmt.bindLong(2, localuidConverter.convertToDatabaseValue(localuid));
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonIdConverter.convertToDatabaseValue(lessonId));
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(4, courseIdConverter.convertToDatabaseValue(courseId));
        }
 
        Integer liveType = entity.getLiveType();
        if (liveType != null) {
            stmt.bindLong(5, liveType);
        }
        // Bound with no null check, matching the NOT NULL _index column; every other nullable
        // field is skipped when null.
        stmt.bindLong(6, entity.getIndex());
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(7, size);
        }
 
        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(8, downloadedSize);
        }
 
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(9, downloadStatus);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(11, teacherName);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(12, classId);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(13, ctime);
        }
 
        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(14, utime);
        }
 
        String lessonUrl = entity.getLessonUrl();
        if (lessonUrl != null) {
            stmt.bindString(15, lessonUrl);
        }
 
        Long lessonPosition = entity.getLessonPosition();
        if (lessonPosition != null) {
            stmt.bindLong(16, lessonPosition);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(17, md5);
        }
 
        Boolean disabled = entity.getDisabled();
        if (disabled != null) {
            // true is stored as 1 and false as 0; a null Boolean stays NULL rather than being
            // stored as false.
            stmt.bindLong(18, disabled ? 1L: 0L);
        }
 
        String talkFunPlaybackToken = entity.getTalkFunPlaybackToken();
        if (talkFunPlaybackToken != null) {
            stmt.bindString(19, talkFunPlaybackToken);
        }
 
        Boolean shared = entity.getShared();
        if (shared != null) {
            stmt.bindLong(20, shared ? 1L: 0L);
        }
 
        Integer wsType = entity.getWsType();
        if (wsType != null) {
            // Position 21 is the last column, Properties ordinal 20.
            stmt.bindLong(21, wsType);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload above, but for a raw Android
     * SQLiteStatement. A change to one must be copied to the other, or the two paths store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonDb entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String localuid = entity.getLocaluid();
        if (localuid != null) {
            stmt.bindLong(2, localuidConverter.convertToDatabaseValue(localuid));
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonIdConverter.convertToDatabaseValue(lessonId));
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(4, courseIdConverter.convertToDatabaseValue(courseId));
        }
 
        Integer liveType = entity.getLiveType();
        if (liveType != null) {
            stmt.bindLong(5, liveType);
        }
        stmt.bindLong(6, entity.getIndex());
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(7, size);
        }
 
        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(8, downloadedSize);
        }
 
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(9, downloadStatus);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(11, teacherName);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(12, classId);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(13, ctime);
        }
 
        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(14, utime);
        }
 
        String lessonUrl = entity.getLessonUrl();
        if (lessonUrl != null) {
            stmt.bindString(15, lessonUrl);
        }
 
        Long lessonPosition = entity.getLessonPosition();
        if (lessonPosition != null) {
            stmt.bindLong(16, lessonPosition);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(17, md5);
        }
 
        Boolean disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindLong(18, disabled ? 1L: 0L);
        }
 
        String talkFunPlaybackToken = entity.getTalkFunPlaybackToken();
        if (talkFunPlaybackToken != null) {
            stmt.bindString(19, talkFunPlaybackToken);
        }
 
        Boolean shared = entity.getShared();
        if (shared != null) {
            stmt.bindLong(20, shared ? 1L: 0L);
        }
 
        Integer wsType = entity.getWsType();
        if (wsType != null) {
            stmt.bindLong(21, wsType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor. offset is where that
        // block starts, which is 0 for a query over this table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonDb readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 21 consecutive columns starting at offset, each read at offset
        // plus its Properties ordinal. NULL columns become null fields, except index, which is
        // read with getInt and no null check. The three ids come back through their converters as
        // Strings. Boolean columns are read as shorts, so a stored 1 gives true and 0 gives false.
        LessonDb entity = new LessonDb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : localuidConverter.convertToEntityProperty(cursor.getLong(offset + 1)), // localuid
            cursor.isNull(offset + 2) ? null : lessonIdConverter.convertToEntityProperty(cursor.getLong(offset + 2)), // lessonId
            cursor.isNull(offset + 3) ? null : courseIdConverter.convertToEntityProperty(cursor.getLong(offset + 3)), // courseId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // liveType
            cursor.getInt(offset + 5), // index
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // size
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // downloadedSize
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // downloadStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // teacherName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // classId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // ctime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // utime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lessonUrl
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // lessonPosition
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // md5
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // disabled
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // talkFunPlaybackToken
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // shared
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // wsType
        );
        // The caller receives a new instance; nothing here links it to the row beyond the _id it
        // carries.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row at offset, using the same
     * column mapping and null handling as the constructor-based readEntity above, so the two must
     * change together.
     */
    @Override
    public void readEntity(Cursor cursor, LessonDb entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocaluid(cursor.isNull(offset + 1) ? null : localuidConverter.convertToEntityProperty(cursor.getLong(offset + 1)));
        entity.setLessonId(cursor.isNull(offset + 2) ? null : lessonIdConverter.convertToEntityProperty(cursor.getLong(offset + 2)));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : courseIdConverter.convertToEntityProperty(cursor.getLong(offset + 3)));
        entity.setLiveType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // index is set with no null check, mirroring the NOT NULL column.
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDownloadedSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDownloadStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTeacherName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClassId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCtime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUtime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setLessonUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLessonPosition(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setMd5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDisabled(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setTalkFunPlaybackToken(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShared(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setWsType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Storing it in the entity makes
     * hasKey true, so a later save updates that row instead of inserting a new one.
     */
    @Override
    protected final Long updateKeyAfterInsert(LessonDb entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonDb entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonDb entity) {
        // True once _id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.get_id() != null;
    }

    /**
     * Returns true. LessonDb has setters, which the three-argument readEntity uses to overwrite
     * fields of an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
