/*
 * Loads every row of the province table into a list of Province objects, with no filter, and
 * closes the cursor in finally even if mapping throws.
 */
package com.galtabex.vip.common.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDao {

    private final SQLiteDatabase database;

    public ProvinceDao(SQLiteDatabase database) {
        this.database = database;
    }

    public List<Province> getAll() {
        Cursor cursor = database.rawQuery("select * from province" , null);
        try {
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");

            // The list starts at the row count, so adding the rows never resizes it.
            List<Province> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Province province = new Province();
                // A null _id is stored as 0.
                if (cursor.isNull(indexId)) {
                    province.setRowId(0);
                } else {
                    province.setRowId(cursor.getLong(indexId));
                }
                province.setCode(cursor.getString(indexCode));
                province.setName(cursor.getString(indexName));
                temp.add(province);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }
}
