/*
 * greenDAO data access object that maps CourseDb objects to rows of the coursecache table.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity's fields
 * into a prepared statement by position, and readKey and the two readEntity methods rebuild fields
 * from a cursor at the same positions. That column order is shared by Properties, the CREATE TABLE
 * statement, both binders and both readers, so all of them must change together. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, where hasKey and getKey find it.
 */
package com.galtabex.vip.lesson.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseDbDao extends AbstractDao<CourseDb, Long> {

    /**
     * Table name constant. The SQL strings below repeat the name literally, so renaming the table
     * means editing those strings too.
     */
    public static final String TABLENAME = "coursecache";

    /**
     * Properties of entity CourseDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It equals the cursor offset step and, plus
         * one, the statement binding index. _id is the only property flagged as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Localuid = new Property(1, String.class, "localuid", false, "localuid");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "courseId");
        public final static Property Type = new Property(3, Integer.class, "type", false, "type");
        public final static Property LessonCount = new Property(4, Integer.class, "lessonCount", false, "lessonCount");
        public final static Property DownloadedCount = new Property(5, Integer.class, "downloadedCount", false, "downloadedCount");
        public final static Property DownloadedSize = new Property(6, Long.class, "downloadedSize", false, "downloadedSize");
        public final static Property DownloadStatus = new Property(7, Integer.class, "downloadStatus", false, "downloadStatus");
        public final static Property Utime = new Property(8, Long.class, "utime", false, "utime");
        public final static Property Ctime = new Property(9, Long.class, "ctime", false, "ctime");
        public final static Property Title = new Property(10, String.class, "title", false, "title");
        public final static Property Pic = new Property(11, String.class, "pic", false, "pic");
        public final static Property CourseBegin = new Property(12, Long.class, "courseBegin", false, "courseBegin");
        public final static Property CourseFinish = new Property(13, Long.class, "courseFinish", false, "courseFinish");
        public final static Property ExpirationDate = new Property(14, Long.class, "expirationDate", false, "expirationDate");
        public final static Property QqGroup = new Property(15, String.class, "qqGroup", false, "qqGroup");
        /**
         * Kept as an INTEGER column holding 1 or 0, since SQLite has no boolean type.
         */
        public final static Property Disabled = new Property(16, Boolean.class, "disabled", false, "disabled");
        public final static Property WsType = new Property(17, Integer.class, "wsType", false, "wsType");
    }

    public CourseDbDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also receives the DaoSession, for DAOs created through a session.
     */
    public CourseDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements use IF NOT EXISTS, so
        // objects that already exist are left as they are instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ids above any ever used, so ids of deleted
        // rows are not reused. The unique index created next, on (localuid, courseId), makes a
        // second plain insert for the same pair fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"coursecache\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"localuid\" TEXT," + // 1: localuid
                "\"courseId\" TEXT," + // 2: courseId
                "\"type\" INTEGER," + // 3: type
                "\"lessonCount\" INTEGER," + // 4: lessonCount
                "\"downloadedCount\" INTEGER," + // 5: downloadedCount
                "\"downloadedSize\" INTEGER," + // 6: downloadedSize
                "\"downloadStatus\" INTEGER," + // 7: downloadStatus
                "\"utime\" INTEGER," + // 8: utime
                "\"ctime\" INTEGER," + // 9: ctime
                "\"title\" TEXT," + // 10: title
                "\"pic\" TEXT," + // 11: pic
                "\"courseBegin\" INTEGER," + // 12: courseBegin
                "\"courseFinish\" INTEGER," + // 13: courseFinish
                "\"expirationDate\" INTEGER," + // 14: expirationDate
                "\"qqGroup\" TEXT," + // 15: qqGroup
                "\"disabled\" INTEGER," + // 16: disabled
                "\"wsType\" INTEGER);"); // 17: wsType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "ui_coursecache_uid_courseId ON coursecache" +
                " (\"localuid\" ASC,\"courseId\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"coursecache\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseDb entity) {
        // Statements are reused between entities, so clearing the bindings first is what turns a
        // skipped null field into SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        // Binding indexes are 1-based, one more than the Properties position: _id at position 0
        // binds to 1 and wsType at 17 binds to 18. A null _id stays NULL, so SQLite generates the
        // key on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String localuid = entity.getLocaluid();
        if (localuid != null) {
            stmt.bindString(2, localuid);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer lessonCount = entity.getLessonCount();
        if (lessonCount != null) {
            stmt.bindLong(5, lessonCount);
        }

        Integer downloadedCount = entity.getDownloadedCount();
        if (downloadedCount != null) {
            stmt.bindLong(6, downloadedCount);
        }

        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(7, downloadedSize);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(8, downloadStatus);
        }

        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(9, utime);
        }

        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(10, ctime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(12, pic);
        }

        Long courseBegin = entity.getCourseBegin();
        if (courseBegin != null) {
            stmt.bindLong(13, courseBegin);
        }

        Long courseFinish = entity.getCourseFinish();
        if (courseFinish != null) {
            stmt.bindLong(14, courseFinish);
        }

        Long expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindLong(15, expirationDate);
        }

        String qqGroup = entity.getQqGroup();
        if (qqGroup != null) {
            stmt.bindString(16, qqGroup);
        }

        Boolean disabled = entity.getDisabled();
        if (disabled != null) {
            // true binds 1 and false binds 0, the same encoding the readers decode.
            stmt.bindLong(17, disabled ? 1L : 0L);
        }

        Integer wsType = entity.getWsType();
        if (wsType != null) {
            stmt.bindLong(18, wsType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseDb entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String localuid = entity.getLocaluid();
        if (localuid != null) {
            stmt.bindString(2, localuid);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer lessonCount = entity.getLessonCount();
        if (lessonCount != null) {
            stmt.bindLong(5, lessonCount);
        }

        Integer downloadedCount = entity.getDownloadedCount();
        if (downloadedCount != null) {
            stmt.bindLong(6, downloadedCount);
        }

        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(7, downloadedSize);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(8, downloadStatus);
        }

        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(9, utime);
        }

        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(10, ctime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(12, pic);
        }

        Long courseBegin = entity.getCourseBegin();
        if (courseBegin != null) {
            stmt.bindLong(13, courseBegin);
        }

        Long courseFinish = entity.getCourseFinish();
        if (courseFinish != null) {
            stmt.bindLong(14, courseFinish);
        }

        Long expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindLong(15, expirationDate);
        }

        String qqGroup = entity.getQqGroup();
        if (qqGroup != null) {
            stmt.bindString(16, qqGroup);
        }

        Boolean disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindLong(17, disabled ? 1L : 0L);
        }

        Integer wsType = entity.getWsType();
        if (wsType != null) {
            stmt.bindLong(18, wsType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Each field sits at offset plus its position, so offset lets the caller start this entity
        // at any column of the cursor row. The key is the first of these columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CourseDb readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-argument constructor in column order. isNull is
        // checked first so that a NULL column becomes a null field, because a bare getInt or
        // getLong on NULL would not yield null. For disabled, any nonzero value reads as true:
        // stored 1 gives true and 0 gives false.
        CourseDb entity = new CourseDb( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localuid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lessonCount
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // downloadedCount
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // downloadedSize
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // downloadStatus
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // utime
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // ctime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pic
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // courseBegin
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // courseFinish
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // expirationDate
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // qqGroup
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // disabled
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // wsType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseDb entity, int offset) {
        // Refills an existing entity in place with the same column mapping. Every field is
        // overwritten, with null where the column is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocaluid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLessonCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDownloadedCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDownloadedSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDownloadStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUtime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCtime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCourseBegin(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCourseFinish(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setExpirationDate(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setQqGroup(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Stored 1 reads back as true and 0 as false. Any other nonzero value also reads as true.
        entity.setDisabled(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setWsType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseDb entity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes can find the
        // row. For example, rowId 42 sets _id to 42 and returns 42.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseDb entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseDb entity) {
        // Unlike getKey, this requires a non-null entity. It returns true once the entity has been
        // given an id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run UPDATE statements for this entity type, matched on _id.
        return true;
    }

}
