/*
 * Reads the school table into School2 objects, returning either every row or those in one province
 * whose name contains a search text. Both methods map the same four columns, size the list from
 * the row count and close the cursor in finally.
 */
package com.galtabex.vip.common.address;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SchoolDao {

    private final SQLiteDatabase database;

    public SchoolDao(SQLiteDatabase database) {
        this.database = database;
    }

    public List<School2> getAll() {
        Cursor cursor = database.rawQuery("select * from school" , null);
        try {
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");
            int indexProvinceCode = cursor.getColumnIndexOrThrow("provincecode");

            List<School2> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                School2 School = new School2();
                School.setRowId(cursor.getLong(indexId));
                School.setCode(cursor.getString(indexCode));
                School.setName(cursor.getString(indexName));
                School.setProvinceCode(cursor.getString(indexProvinceCode));
                temp.add(School);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }

    /**
     * Unlike the area and city lookups, this method has no empty-input guard: an empty name gives
     * the pattern '%%', which matches every school with a non-null name in that province.
     */
    public List<School2> searchByNameAndProvinceCode(String name, String provinceCode) {

        // The name is bound and wrapped in '%' by SQL concatenation, so 'abc' matches 'xabcx'. A
        // '%' or '_' inside the name also acts as a wildcard, and SQLite LIKE ignores ASCII case
        // by default.
        Cursor cursor = database.rawQuery("select * from school where provincecode = ? and name like '%' || ? || '%'", new String[]{provinceCode, name});

        try {
            int indexId = cursor.getColumnIndexOrThrow("_id");
            int indexCode = cursor.getColumnIndexOrThrow("code");
            int indexName = cursor.getColumnIndexOrThrow("name");
            int indexProvinceCode = cursor.getColumnIndexOrThrow("provinceCode");

            List<School2> temp = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                School2 School = new School2();
                School.setRowId(cursor.getLong(indexId));
                School.setCode(cursor.getString(indexCode));
                School.setName(cursor.getString(indexName));
                School.setProvinceCode(cursor.getString(indexProvinceCode));
                temp.add(School);
            }
            return temp;
        } finally {
            cursor.close();
        }
    }
}
