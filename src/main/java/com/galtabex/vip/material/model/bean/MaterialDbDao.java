/*
 * Maps MaterialDb objects to rows of the material table for greenDAO. The static methods create or
 * drop the table, bindValues copies an entity's fields into a prepared insert or update statement,
 * and the readEntity methods copy a cursor row back. All of these rely on one shared column order,
 * spelled out four times: in the Properties ordinals, the CREATE TABLE text, the bind indexes and
 * the cursor offsets. Adding or moving a column therefore means changing all four together. The
 * row key is the autoincrement _id, which is written back into the entity after insert.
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

// DAO for table "material"
public class MaterialDbDao extends AbstractDao<MaterialDb, Long> {

    /**
     * Name of the table; createTable and dropTable spell the name out again in their SQL rather
     * than reading this constant.
     */
    public static final String TABLENAME = "material";

    /*
        Properties 属性的顺序必须按照表字段的顺序添加
     */
    public static class Properties {
        /**
         * The only property marked as primary key (fourth argument true). Its ordinal 0 is also
         * the cursor offset that readKey uses.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The Java field id lives in column materialId, not ID. Raw SQL must use materialId, while
         * queries built from this Property take the column name from it.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "materialId");
        public final static Property LocalUid = new Property(2, Long.class, "localUid", false, "LOCAL_UID");
        public final static Property PacketId = new Property(3, Integer.class, "packetId", false, "PACKET_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Md5 = new Property(5, String.class, "md5", false, "MD5");
        public final static Property Size = new Property(6, Long.class, "size", false, "SIZE");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property DownloadStatus = new Property(8, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property DownloadSize = new Property(9, Long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property Atime = new Property(10, Long.class, "atime", false, "ATIME");
        public final static Property Ctime = new Property(11, Long.class, "ctime", false, "CTIME");
        public final static Property Utime = new Property(12, Long.class, "utime", false, "UTIME");
        /**
         * Ordinal 13 is the last column. A new property would take ordinal 14 and bind index 15.
         */
        public final static Property Weight = new Property(13, Integer.class, "weight", false, "WEIGHT");
    }

    public MaterialDbDao(DaoConfig config) {
        super(config);
    }

    public MaterialDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ever-increasing keys that are not reused
        // after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"material\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: _id
                + "\"materialId\" INTEGER," // 1: id
                + "\"LOCAL_UID\" INTEGER," // 2: localUid
                + "\"PACKET_ID\" INTEGER," // 3: packetId
                + "\"NAME\" TEXT," // 4: name
                + "\"MD5\" TEXT," // 5: md5
                + "\"SIZE\" INTEGER," // 6: size
                + "\"URL\" TEXT," // 7: url
                + "\"DOWNLOAD_STATUS\" INTEGER," // 8: downloadStatus
                + "\"DOWNLOAD_SIZE\" INTEGER," // 9: downloadSize
                + "\"ATIME\" INTEGER," // 10: atime
                + "\"CTIME\" INTEGER," // 11: ctime
                + "\"UTIME\" INTEGER," // 12: utime
                + "\"WEIGHT\" INTEGER);"); // 13: weight
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"material\"";
        db.execSQL(sql);
    }

    /**
     * Statement indexes are 1-based, so each field binds at its property ordinal plus one; for
     * example, weight at ordinal 13 binds at index 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialDb entity) {
        // Clearing first matters because statements are reused. A null field is skipped below, and
        // without this step it would keep the previous entity's value instead of being bound as
        // NULL.
        stmt.clearBindings();

        // A null _id leaves the key unbound, so SQLite's autoincrement assigns one on insert.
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

        // getPacketId returns int, so this boxes a value that is never null. A null packetId on
        // the entity throws NullPointerException inside the getter before this line completes.
        Integer packetId = entity.getPacketId();
        if (packetId != null) {
            stmt.bindLong(4, packetId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(6, md5);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(7, size);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(9, downloadStatus);
        }

        Long downloadSize = entity.getDownloadSize();
        if (downloadSize != null) {
            stmt.bindLong(10, downloadSize);
        }

        Long atime = entity.getAtime();
        if (atime != null) {
            stmt.bindLong(11, atime);
        }

        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(12, ctime);
        }

        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(13, utime);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(14, weight);
        }
    }

    /**
     * Performs the same binding as the overload above, but for a raw Android SQLiteStatement
     * instead of greenDAO's statement wrapper; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialDb entity) {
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

        Integer packetId = entity.getPacketId();
        if (packetId != null) {
            stmt.bindLong(4, packetId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(6, md5);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(7, size);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(9, downloadStatus);
        }

        Long downloadSize = entity.getDownloadSize();
        if (downloadSize != null) {
            stmt.bindLong(10, downloadSize);
        }

        Long atime = entity.getAtime();
        if (atime != null) {
            stmt.bindLong(11, atime);
        }

        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(12, ctime);
        }

        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(13, utime);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(14, weight);
        }
    }

    /**
     * The key sits at offset + 0, matching _id's ordinal. A NULL column yields null rather than a
     * number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column in the cursor. In a query where other
     * columns come first, say with offset 3, _id is read from column 3 and weight from column 16.
     */
    @Override
    public MaterialDb readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because the primitive getters cannot return
        // null, so a NULL column would otherwise come back as a number.
        MaterialDb entity = new MaterialDb( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // localUid
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // packetId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // md5
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // size
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // downloadStatus
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // downloadSize
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // atime
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // ctime
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // utime
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // weight
        );
        return entity;
    }

    /**
     * Overwrites every column-backed field of an existing instance with the row's values. The
     * fields checked, needWait and packetName are left as they were.
     */
    @Override
    public void readEntity(Cursor cursor, MaterialDb entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLocalUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPacketId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMd5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDownloadSize(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAtime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCtime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUtime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setWeight(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    /**
     * Copies the row id that SQLite assigned into _id, so the same instance can later be updated
     * or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MaterialDb entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity, while hasKey below expects a non-null entity.
     */
    @Override
    public Long getKey(MaterialDb entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * A null _id means the entity carries no row key yet, as is the case before its first insert.
     */
    @Override
    public boolean hasKey(MaterialDb entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO update existing rows by key instead of treating the table as
     * insert-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
