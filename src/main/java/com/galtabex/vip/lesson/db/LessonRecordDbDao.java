/*
 * Maps LessonRecordDb objects to rows of the lessonrecord table for greenDAO, and maps rows back
 * to objects. The column order is fixed by the Properties ordinals. The user, lesson, course and
 * time columns are all NOT NULL and are bound and read as plain longs with no null checks, so only
 * the _id key can be null. A null _id is left unbound for SQLite to assign, and
 * updateKeyAfterInsert writes the new row id back into the entity.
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
 * DAO for table "lessonrecord".
*/
public class LessonRecordDbDao extends AbstractDao<LessonRecordDb, Long> {

    public static final String TABLENAME = "lessonrecord";

    /**
     * Properties of entity LessonRecordDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The primitive long types match NOT NULL columns. These ids are stored as longs directly,
         * with no converter.
         */
        public final static Property Localuid = new Property(1, long.class, "localuid", false, "localuid");
        public final static Property LessonId = new Property(2, long.class, "lessonId", false, "lessonId");
        public final static Property CourseId = new Property(3, long.class, "courseId", false, "courseId");
        public final static Property Utime = new Property(4, long.class, "utime", false, "utime");
        public final static Property Ctime = new Property(5, long.class, "ctime", false, "ctime");
    }


    public LessonRecordDbDao(DaoConfig config) {
        super(config);
    }
    
    public LessonRecordDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix is applied to both the table and the index statement,
        // so calling this again neither fails nor duplicates them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index covers localuid, then courseId, then lessonId, so a second row with the
        // same three values fails to insert. Because localuid and courseId lead the index, it can
        // serve lookups by localuid alone or by localuid with courseId.
        db.execSQL("CREATE TABLE " + constraint + "\"lessonrecord\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"localuid\" INTEGER NOT NULL ," + // 1: localuid
                "\"lessonId\" INTEGER NOT NULL ," + // 2: lessonId
                "\"courseId\" INTEGER NOT NULL ," + // 3: courseId
                "\"utime\" INTEGER NOT NULL ," + // 4: utime
                "\"ctime\" INTEGER NOT NULL );"); // 5: ctime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "ui_lessonrecord_uid_courseId_lessonId ON lessonrecord" +
                " (\"localuid\" ASC,\"courseId\" ASC,\"lessonId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is absent. In SQLite, dropping the table also
        // removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lessonrecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonRecordDb entity) {
        // Only _id can be skipped, so clearBindings is what stops a null _id from inheriting the
        // previous entity's key. Positions 2 to 6 are always bound.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLocaluid());
        stmt.bindLong(3, entity.getLessonId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getUtime());
        stmt.bindLong(6, entity.getCtime());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload for a raw SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonRecordDb entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLocaluid());
        stmt.bindLong(3, entity.getLessonId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getUtime());
        stmt.bindLong(6, entity.getCtime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonRecordDb readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset. Columns 1 to 5 are read with no null checks
        // because the schema declares them NOT NULL.
        LessonRecordDb entity = new LessonRecordDb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // localuid
            cursor.getLong(offset + 2), // lessonId
            cursor.getLong(offset + 3), // courseId
            cursor.getLong(offset + 4), // utime
            cursor.getLong(offset + 5) // ctime
        );
        return entity;
    }
     
    /**
     * Overwrites an existing entity with the same column mapping as the constructor-based
     * readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, LessonRecordDb entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocaluid(cursor.getLong(offset + 1));
        entity.setLessonId(cursor.getLong(offset + 2));
        entity.setCourseId(cursor.getLong(offset + 3));
        entity.setUtime(cursor.getLong(offset + 4));
        entity.setCtime(cursor.getLong(offset + 5));
     }
    
    /**
     * Copies the SQLite-assigned row id into the entity so hasKey becomes true and later saves
     * update the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LessonRecordDb entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonRecordDb entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonRecordDb entity) {
        // A null _id means the record has not been inserted yet and has no key assigned.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
