/*
 * Defines the SQLite schema for seven entity tables and opens sessions over it. The constructor
 * registers each DAO class with the base class, which builds the config map that newSession passes
 * to DaoSession. OpenHelper creates every table when the database file is first made.
 * DevOpenHelper handles any version change by dropping all tables and creating them again, so
 * stored rows do not survive an upgrade. newDevSession chains these steps: helper, then writable
 * database, then master, then session.
 */
package com.galtabex.vip.lesson.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtabex.vip.homework.model.bean.HomeworkCacheDao;
import com.galtabex.vip.material.model.bean.MaterialDbDao;
import com.galtabex.vip.material.model.bean.MaterialPacketDbDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes DevOpenHelper.onUpgrade run on the next open, which wipes and
     * recreates every table listed below.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run against a database that already has some of the
        // tables; onCreate passes false because it only runs on a fresh file.
        LessonRecordDbDao.createTable(db, ifNotExists);
        CourseDbDao.createTable(db, ifNotExists);
        LessonDbDao.createTable(db, ifNotExists);
        PlayProgressDbDao.createTable(db, ifNotExists);
        HomeworkCacheDao.createTable(db, ifNotExists);
        MaterialPacketDbDao.createTable(db, ifNotExists);
        MaterialDbDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // onUpgrade passes ifExists true, so a table absent from the old schema does not stop the
        // remaining drops.
        LessonRecordDbDao.dropTable(db, ifExists);
        CourseDbDao.dropTable(db, ifExists);
        LessonDbDao.dropTable(db, ifExists);
        PlayProgressDbDao.dropTable(db, ifExists);
        HomeworkCacheDao.dropTable(db, ifExists);
        MaterialPacketDbDao.dropTable(db, ifExists);
        MaterialDbDao.dropTable(db, ifExists);
    }
    
    /**
     * Uses DevOpenHelper, so opening a file written with another schema version discards its data;
     * each call builds a new helper, master and session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps the raw Android database in greenDAO's Database adapter and then takes the same path
     * as the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these classes in daoConfigMap and clones the result, so a
        // DAO left out here would make that lookup return null.
        registerDaoClass(LessonRecordDbDao.class);
        registerDaoClass(CourseDbDao.class);
        registerDaoClass(LessonDbDao.class);
        registerDaoClass(PlayProgressDbDao.class);
        registerDaoClass(HomeworkCacheDao.class);
        registerDaoClass(MaterialPacketDbDao.class);
        registerDaoClass(MaterialDbDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means that, within one session, loading the same primary key twice returns
        // the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache behaviour, for example IdentityScopeType.None to turn
        // off entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop must come before onCreate, which calls createAllTables with ifNotExists false
            // and would fail on tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
