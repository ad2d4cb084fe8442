/*
 * Runs read-only queries on the area table and maps each cursor row into a new Area, returning
 * either all rows or only those whose city code equals a given value. The cursor is closed in a
 * finally block, including when a column lookup throws.
 */
package com.galtabex.vip.common.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaDao {

    private final SQLiteDatabase database;

    public AreaDao(SQLiteDatabase database) {
        this.database = database;
    }

    public List<Area> getAll() {
        Cursor cursor = database.rawQuery("select * from area" , null);
        try {
            // Column positions are looked up once before the loop; a missing column throws
            // IllegalArgumentException before any row is read.
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");
            int indexCityCode = cursor.getColumnIndexOrThrow("citycode");
            // Sized from the row count so the list does not grow while it is filled.
            List<Area> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Area area = new Area();
                area.setRowId(cursor.getLong(indexId));
                area.setCode(cursor.getString(indexCode));
                area.setName(cursor.getString(indexName));
                area.setCityCode(cursor.getString(indexCityCode));
                temp.add(area);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }

    public List<Area> getByCityCode(String cityCode) {
        // Null or empty input returns the shared immutable empty list without querying, so callers
        // must not add to the result.
        if (TextUtils.isEmpty(cityCode)) {
            return Collections.emptyList();
        }
        // The city code is bound as a parameter rather than joined into the SQL text.
        Cursor cursor = database.rawQuery("select * from area where cityCode = ?", new String[]{cityCode});
        try {
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");
            int indexCityCode = cursor.getColumnIndexOrThrow("citycode");
            List<Area> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Area area = new Area();
                area.setRowId(cursor.getLong(indexId));
                area.setCode(cursor.getString(indexCode));
                area.setName(cursor.getString(indexName));
                area.setCityCode(cursor.getString(indexCityCode));
                temp.add(area);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }
}
