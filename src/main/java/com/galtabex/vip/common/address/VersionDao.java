/*
 * Reads one version number from the address database with a raw query. The database is supplied
 * and owned by the caller, and this class never closes it.
 */
package com.galtabex.vip.common.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * 地址数据库的数据版本（stats 表）
 */
public class VersionDao {

    private final SQLiteDatabase database;

    public VersionDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 当前地址数据的版本号；库里还没有数据（没有 stats 表或表为空）时为 0
     */
    public int getVersion() {
        Cursor cursor;
        try {
            cursor = database.rawQuery("select version from stats", null);
        } catch (SQLiteException e) {
            // rawQuery throws SQLiteException when the stats table does not exist, and that case
            // is reported as version 0.
            return 0;
        }
        try {
            // Only the first row is read; the finally block closes the cursor whether or not a row
            // exists.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
