/*
 * Maps PlayProgressDb entities to the playprogress table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The bindValues methods write one entity into a
 * prepared statement, and the readEntity methods rebuild an entity from a cursor.
 * updateKeyAfterInsert, getKey and hasKey tie the entity's _id to the SQLite row id. Column
 * positions are shared by Properties, the CREATE TABLE text, both bind methods and both read
 * methods, so a column change must be made in all of them together.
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
 * DAO for table "playprogress".
*/
public class PlayProgressDbDao extends AbstractDao<PlayProgressDb, Long> {

    public static final String TABLENAME = "playprogress";

    /**
     * Properties of entity PlayProgressDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based position. Bind indices are that value plus 1, and
         * cursor reads use offset plus that value.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "token");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Progress = new Property(3, long.class, "progress", false, "progress");
        public final static Property Totaltime = new Property(4, long.class, "totaltime", false, "totaltime");
        public final static Property LessonId = new Property(5, long.class, "lessonId", false, "lessonId");
        public final static Property Ct = new Property(6, long.class, "ct", false, "ct");
        public final static Property Stime = new Property(7, long.class, "stime", false, "stime");
    }


    public PlayProgressDbDao(DaoConfig config) {
        super(config);
    }
    
    public PlayProgressDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"playprogress\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"token\" TEXT," + // 1: token
                "\"type\" TEXT," + // 2: type
                "\"progress\" INTEGER NOT NULL ," + // 3: progress
                "\"totaltime\" INTEGER NOT NULL ," + // 4: totaltime
                "\"lessonId\" INTEGER NOT NULL ," + // 5: lessonId
                "\"ct\" INTEGER NOT NULL ," + // 6: ct
                "\"stime\" INTEGER NOT NULL );"); // 7: stime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"playprogress\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayProgressDb entity) {
        // Statements are reused across entities, so clearing first makes an unbound slot mean
        // NULL. Otherwise a null token would keep the previous row's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is left unbound, so SQLite writes NULL and assigns a fresh autoincrement key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String token = entity.getToken();
        // Null token or type are skipped for the same reason, giving NULL in those TEXT columns.
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        // The five primitive columns are always bound, which keeps them valid for their NOT NULL
        // constraints. Zero is stored as 0.
        stmt.bindLong(4, entity.getProgress());
        stmt.bindLong(5, entity.getTotaltime());
        stmt.bindLong(6, entity.getLessonId());
        stmt.bindLong(7, entity.getCt());
        stmt.bindLong(8, entity.getStime());
    }

    /**
     * This overload must bind exactly like the DatabaseStatement one, since greenDAO may use
     * either.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayProgressDb entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getProgress());
        stmt.bindLong(5, entity.getTotaltime());
        stmt.bindLong(6, entity.getLessonId());
        stmt.bindLong(7, entity.getCt());
        stmt.bindLong(8, entity.getStime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity be read from a wider cursor, such as a joined query where its
        // columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayProgressDb readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, and null checks are needed only for the three
        // nullable columns.
        PlayProgressDb entity = new PlayProgressDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.getLong(offset + 3), // progress
            cursor.getLong(offset + 4), // totaltime
            cursor.getLong(offset + 5), // lessonId
            cursor.getLong(offset + 6), // ct
            cursor.getLong(offset + 7) // stime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayProgressDb entity, int offset) {
        // This variant refreshes an existing instance in place instead of allocating a new one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgress(cursor.getLong(offset + 3));
        entity.setTotaltime(cursor.getLong(offset + 4));
        entity.setLessonId(cursor.getLong(offset + 5));
        entity.setCt(cursor.getLong(offset + 6));
        entity.setStime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayProgressDb entity, long rowId) {
        // Copying the row id into the entity makes hasKey true afterwards, so later updates or
        // deletes target this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayProgressDb entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayProgressDb entity) {
        // An entity counts as stored once _id is non-null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write changes back to existing rows.
        return true;
    }
    
}
