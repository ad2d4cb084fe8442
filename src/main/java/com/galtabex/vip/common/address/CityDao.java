/*
 * Reads the city table into City2 objects, returning either every row or only those whose province
 * code equals the argument, with the same column mapping in both methods. Each method looks up
 * column positions once, copies the rows into a list sized from the row count and closes the
 * cursor in finally. A null _id becomes a row id of 0 instead of a value read from the cursor.
 */
package com.galtabex.vip.common.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityDao {

    private final SQLiteDatabase database;

    public CityDao(SQLiteDatabase database) {
        this.database = database;
    }

    public List<City2> getAll() {
        Cursor cursor = database.rawQuery("select * from city" , null);
        try {
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");
            int indexProvinceCode = cursor.getColumnIndexOrThrow("provincecode");
            List<City2> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                City2 City = new City2();
                // Checking isNull first gives a defined 0 for a null _id rather than depending on
                // how the cursor converts null.
                if (cursor.isNull(indexId)) {
                    City.setRowId(0);
                } else {
                    City.setRowId(cursor.getLong(indexId));
                }
                City.setCode(cursor.getString(indexCode));
                City.setName(cursor.getString(indexName));
                City.setProvinceCode(cursor.getString(indexProvinceCode));
                temp.add(City);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }

    public List<City2> getByProvinceCode(String provinceCode) {
        // A null or empty province code yields the immutable empty list and runs no query.
        if (TextUtils.isEmpty(provinceCode)) {
            return Collections.emptyList();
        }
        // Matches the province code exactly, with the code bound as a parameter.
        Cursor cursor = database.rawQuery("select * from city where provinceCode = ?", new String[]{provinceCode});
        try {
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");
            int indexProvinceCode = cursor.getColumnIndexOrThrow("provincecode");
            List<City2> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                City2 City = new City2();
                if (cursor.isNull(indexId)) {
                    City.setRowId(0);
                } else {
                    City.setRowId(cursor.getInt(indexId));
                }
                City.setCode(cursor.getString(indexCode));
                City.setName(cursor.getString(indexName));
                City.setProvinceCode(cursor.getString(indexProvinceCode));
                temp.add(City);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }
}
