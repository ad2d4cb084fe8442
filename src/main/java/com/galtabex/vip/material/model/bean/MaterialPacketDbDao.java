/*
 * Maps MaterialPacketDb objects to the SQLite table materialpacket through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity's fields
 * into insert or update statements by position, and the readEntity methods rebuild entities from
 * cursor rows at the same positions. The _id column is the key: updateKeyAfterInsert writes the
 * new row id back into the entity, and getKey and hasKey read it to tell whether an entity is
 * already stored. Column positions 0 to 9 must match across Properties, the CREATE statement, the
 * binders and the readers.
 */
package com.galtabex.vip.material.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galtabex.vip.lesson.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "materialpacket".
*/
public class MaterialPacketDbDao extends AbstractDao<MaterialPacketDb, Long> {

    public static final String TABLENAME = "materialpacket";

    /**
     * Properties of entity MaterialPacketDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor position read in readEntity, and the statement parameter is
         * the ordinal plus one. The id field maps to column packetId, and the other fields map to
         * upper-case column names.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, Integer.class, "id", false, "packetId");
        public final static Property LocalUid = new Property(2, Long.class, "localUid", false, "LOCAL_UID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
        public final static Property DownloadStatus = new Property(5, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property DownloadedCount = new Property(6, Integer.class, "downloadedCount", false, "DOWNLOADED_COUNT");
        public final static Property DownloadedSize = new Property(7, Long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property Ctime = new Property(8, Long.class, "ctime", false, "CTIME");
        public final static Property Utime = new Property(9, Long.class, "utime", false, "UTIME");
    }


    public MaterialPacketDbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also takes the session, passed on to AbstractDao together with the config.
     */
    public MaterialPacketDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table leaves table and rows untouched; with false, a second run fails
        // because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer and Long fields both become INTEGER columns and strings become TEXT. Because _id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, a NULL _id on insert gets a new id larger than any
        // used before.
        db.execSQL("CREATE TABLE " + constraint + "\"materialpacket\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"packetId\" INTEGER," + // 1: id
                "\"LOCAL_UID\" INTEGER," + // 2: localUid
                "\"NAME\" TEXT," + // 3: name
                "\"INTRO\" TEXT," + // 4: intro
                "\"DOWNLOAD_STATUS\" INTEGER," + // 5: downloadStatus
                "\"DOWNLOADED_COUNT\" INTEGER," + // 6: downloadedCount
                "\"DOWNLOADED_SIZE\" INTEGER," + // 7: downloadedSize
                "\"CTIME\" INTEGER," + // 8: ctime
                "\"UTIME\" INTEGER);"); // 9: utime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"materialpacket\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialPacketDb entity) {
        // Statements are reused, so bindings are cleared first. A null field then skips its bind
        // and leaves that parameter NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so column ordinal n is bound at n+1; for example name,
        // ordinal 3, goes to parameter 4.
        Long _id = entity.get_id();
        if (_id != null) {
            // When _id is null it stays unbound, so an insert stores NULL there and SQLite assigns
            // a new key.
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            // Integer fields are widened and bound as long; SQLite stores both as INTEGER.
            stmt.bindLong(2, id);
        }
 
        Long localUid = entity.getLocalUid();
        if (localUid != null) {
            stmt.bindLong(3, localUid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(5, intro);
        }
 
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(6, downloadStatus);
        }
 
        Integer downloadedCount = entity.getDownloadedCount();
        if (downloadedCount != null) {
            stmt.bindLong(7, downloadedCount);
        }
 
        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(8, downloadedSize);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(9, ctime);
        }
 
        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(10, utime);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the platform SQLiteStatement type; a
     * column added or moved must change both methods the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialPacketDb entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long localUid = entity.getLocalUid();
        if (localUid != null) {
            stmt.bindLong(3, localUid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(5, intro);
        }
 
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(6, downloadStatus);
        }
 
        Integer downloadedCount = entity.getDownloadedCount();
        if (downloadedCount != null) {
            stmt.bindLong(7, downloadedCount);
        }
 
        Long downloadedSize = entity.getDownloadedSize();
        if (downloadedSize != null) {
            stmt.bindLong(8, downloadedSize);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(9, ctime);
        }
 
        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(10, utime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row window that begins at offset; NULL becomes a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MaterialPacketDb readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the ten columns starting at offset. Each NULL column becomes a
        // null field instead of whatever number or text the cursor would report for it.
        MaterialPacketDb entity = new MaterialPacketDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // localUid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // intro
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // downloadStatus
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // downloadedCount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // downloadedSize
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // ctime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // utime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaterialPacketDb entity, int offset) {
        // Refills an existing entity from a row, overwriting every field, nulls included.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLocalUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDownloadedCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDownloadedSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCtime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUtime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MaterialPacketDb entity, long rowId) {
        // Called after an insert with the new row id; storing it in the entity makes later updates
        // and deletes target that row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaterialPacketDb entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialPacketDb entity) {
        // An entity with no _id is treated as not stored yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO update existing rows, in addition to inserting and deleting
        // them.
        return true;
    }
    
}
