package com.galtabex.vip.common.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Pair;

import com.galtabex.library.file.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A facade of {@link SQLiteDatabase sqLiteDatabase}, provides common crud method for use.
 *
 */
public class SqlHelper {
    private static final String TAG = "a";

    /**
     * max number of rows put into one INSERT statement; 1 on API level 18 and below
     */
    private static final int maxBatchSize = Build.VERSION.SDK_INT > 18 ? 60 : 1;

    /**
     * This is shared by every method, so setDatabase must be called before any of them.
     */
    private static SQLiteDatabase database;

    public static void setDatabase(SQLiteDatabase sqLiteDatabase) {
        database = sqLiteDatabase;
    }

    /**
     * Insert a row into db.
     */
    public static boolean insert(Map<String, Object> row, String tableName) {
        // The row is wrapped in a one-element list so it goes through the same transaction and
        // batching as insertAll.
        List<Map<String, Object>> mapList = new ArrayList<>();
        mapList.add(row);
        return insertAll(mapList, tableName);
    }

    /**
     * Insert a list of rows into db.
     */
    public static boolean insertAll(List<Map<String, Object>> mapList, String tableName) {
        // All batches share one transaction, so a failure in any batch rolls back every row of
        // this call.
        database.beginTransaction();
        long start = System.currentTimeMillis();
        try {
            List<Pair<String, List<Object>>> sqlList = buildInsertBatches(mapList, tableName);
            for (Pair<String, List<Object>> sql : sqlList) {
                Logger2.logInfoWithTag(TAG, "[insert] sql: " + sql.first);
                Logger2.logInfoWithTag(TAG, "[insert] args: " + sql.second);
                database.execSQL(sql.first, sql.second.toArray());
                Logger2.logInfoWithTag(TAG, "[insert] mills:" + (System.currentTimeMillis() - start));
                // The start time is reset so each logged duration covers only one batch.
                start = System.currentTimeMillis();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logInfoWithTag(TAG, "INSERT ERROR " + e.getMessage());
            // The finally block still runs endTransaction without a success mark, so the whole
            // call is rolled back.
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Update rows in db.
     *
     * @param tableName   table name
     * @param contentCv   content that want to update for
     * @param whereClause where
     * @param whereArgs   arguments that will be replace the wildcard character in argument {@code whereClause}
     * @return the number of rows affected, or -1 if no database is set
     */
    public static int update(String tableName, ContentValues contentCv, String
            whereClause, String... whereArgs) {
        // -1 separates a missing database from an update that matched 0 rows.
        if (database == null) return -1;
        return database.update(tableName, contentCv, whereClause, whereArgs);
    }

    /**
     * Delete rows from db.
     *
     * @param tableName   table name
     * @param whereClause where
     * @param whereArgs   arguments that will be replace the wildcard character in argument {@code whereClause}
     * @return the number of rows affected
     */
    public static int delete(String tableName, String whereClause, String... whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * query result as a list of rows, each of them is represented as a {@link Map}.
     */
    public static List<Map<String, String>> queryList(String sql, String... selectionArgs) {
        return queryWithMapper(sql, new RowMapper<Map<String, String>>() {
            @Override
            public Map<String, String> mapRow(Cursor cursor, int rowNum) throws Exception {
                Map<String, String> value = new HashMap<>();
                // Every value is read as a string, and SQL NULL becomes a null map value.
                final int count = cursor.getColumnCount();
                for (int i = 0; i < count; i++) {
                    String column = cursor.getColumnName(i);
                    value.put(column, cursor.getString(i));
                }
                return value;
            }
        }, selectionArgs);
    }

    /**
     * query a row, represented as a {@link Map}.
     */
    public static Map<String, String> queryRow(String sql, String... selectionArgs) {
        // Every row writes into the same map, so with several rows the last one wins; no rows
        // gives an empty map.
        final Map<String, String> value = new HashMap<>();
        queryWithMapper(sql, new RowMapper<Map<String, String>>() {
            @Override
            public Map<String, String> mapRow(Cursor cursor, int rowNum) throws Exception {
                int count = cursor.getColumnCount();
                for (int i = 0; i < count; i++) {
                    String column = cursor.getColumnName(i);
                    value.put(column, cursor.getString(i));
                }
                return null;
            }
        }, selectionArgs);
        return value;
    }

    /**
     * query with a mapper.
     * like:
     * <pre>{@code
     *  queryWithMapper("select a,b,c FROM TABLE_X WHERE i = ? and j = ?", (cursor, rowNum) -> {
     *      int columnCount = cursor.getColumnCount();
     *      Map<String, String> row = new HashMap<>();
     *      for (int i = 0; i < columnCount; i++) {
     *          row.put(cursor.getColumnName(i) , cursor.getString(i));
     *      }
     *      return row;
     *      }, "i", "j");
     * }</pre>
     */
    public static <T> List<T> queryWithMapper(String sql, RowMapper<T> mapper, String... selectionArgs) {
        Logger2.logInfoWithTag(TAG, "[query] sql: " + sql);
        Logger2.logInfoWithTag(TAG, "[query] args: " + Arrays.asList(selectionArgs));
        long start = System.currentTimeMillis();
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, selectionArgs);
            // rowNum starts at 1, so rowNum - 1 after the loop is the number of rows read.
            int rowNum = 1;
            while (cursor.moveToNext()) {
                T item = mapper.mapRow(cursor, rowNum);
                result.add(item);
                rowNum++;
            }
            Logger2.logInfoWithTag(TAG, "[query]result count:" + (rowNum - 1));
            Logger2.logInfoWithTag(TAG, "[query] mills:" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * to String[] from any object
     *
     * @param objs any object
     * @return String[] which includes all elements of {@code objs} in string format
     */
    public static String[] toStringArray(Object... objs) {
        List<String> strings = new ArrayList<>();
        // null or empty input gives an empty array, never null; null elements become the string
        // "null".
        if (objs != null && objs.length != 0) {
            int len = objs.length;
            for (int i = 0; i < len; i++) {
                strings.add(String.valueOf(objs[i]));
            }
        }
        return strings.toArray(new String[0]);
    }

    /**
     * assert that an item is exists in sqlite
     *
     * @param table      table name
     * @param conditions a map that its keys is the column names, its values are the respective values
     * @return whether an corresponding item can be found in the table with the conditions in {@code conditions}
     */
    public static boolean exists(String table, Map<String, Object> conditions) {
        // Only _id is selected, so the table must have that column.
        String query = "SELECT _id";
        query += " FROM " + table;
        StringBuilder v = new StringBuilder("");
        List<String> strings = new ArrayList<>();
        // Empty conditions drop the WHERE clause, so the call then tests whether the table has any
        // row at all.
        if (!conditions.isEmpty()) {
            v.append(" WHERE ");
            boolean first = true;
            // Keys go into the SQL text and values are bound as strings, in map iteration order;
            // for example {a=1, b=2} gives "WHERE a = ? AND b = ?" with ["1", "2"].
            for (Map.Entry<String, Object> entry : conditions.entrySet()) {
                strings.add(String.valueOf(entry.getValue()));
                if (first) {
                    v.append(entry.getKey());
                    v.append(" = ?");
                    first = false;
                } else {
                    v.append(" AND ");
                    v.append(entry.getKey());
                    v.append(" = ?");
                }
            }
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query + v.toString(), strings.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } finally {
            closeCursor(cursor);
        }
        return false;
    }


    /**
     * close a {@link Cursor}
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    /**
     * Each row binds one argument per column, so rows per batch times columns must stay within
     * SQLite's host parameter limit (999 by default); for example, 60 rows of 16 columns bind 960
     * arguments.
     */
    private static List<Pair<String, List<Object>>> buildInsertBatches(
            List<Map<String, Object>> maps, String tableName) throws Exception {
        List<Pair<String, List<Object>>> batches = new ArrayList<>();
        int size = maps.size();
        // For example, 130 rows with a batch size of 60 give ceil(130 / 60) = 3 batches: rows
        // 0-59, 60-119 and 120-129. An empty list gives 0 batches and no statements.
        int batchNum = (int) Math.ceil((double) size / (maxBatchSize * 1.0));
        for (int i = 0; i < batchNum; i++) {
            // The last batch takes the remainder, which may be shorter than maxBatchSize.
            if (i == batchNum - 1) {
                Pair<String, List<Object>> insertSql = buildInsertSql(maps.subList(maxBatchSize * i, maps.size()), tableName);
                batches.add(insertSql);
            } else {
                Pair<String, List<Object>> insertSql = buildInsertSql(maps.subList(maxBatchSize * i, maxBatchSize * (i + 1)), tableName);
                batches.add(insertSql);
            }
        }
        return batches;
    }

    /**
     * The column list comes from the first row only, while each row adds values in its own key
     * order, so all rows need the same keys in the same iteration order.
     */
    public static Pair<String, List<Object>> buildInsertSql(List<Map<String, Object>> mapList, String tableName) throws Exception {
        long start = System.currentTimeMillis();
        //head
        StringBuilder head = new StringBuilder();
        head.append("INSERT INTO ").append("`").append(tableName).append("`").append("(");
        Map<String, Object> map = mapList.get(0);
        for (String key : map.keySet()) {
            // id and serialVersionUID are skipped here and in the values loop alike, which keeps
            // columns and placeholders aligned.
            if ("id".equals(key) || "serialVersionUID".equals(key)) continue;
            head.append("`");
            head.append(key);
            head.append("`");
            head.append(",");
        }
        //去掉最后一个逗号
        head.deleteCharAt(head.length() - 1);
        //请注意最后的空格
        head.append(" )");

        // One timestamp is taken per statement, so every row of a batch gets the same ctime and
        // utime.
        long currentTimeMillis = System.currentTimeMillis();

        //value
        StringBuilder value = new StringBuilder("VALUES");
        List<Object> args = new ArrayList<>();
        for (Map<String, Object> mapItem : mapList) {
            value.append("(");
            // get all keys
            Set<String> keys = mapItem.keySet();

            for (String key : keys) {
                // 过滤掉 id 和序列化相关的 key
                if ("id".equals(key) || "serialVersionUID".equals(key)) continue;

                Object valueItem = mapItem.get(key);
                // 创建时间和更新时间, 若未设定, 则使用同一时间
                if (valueItem == null && "ctime".equals(key)) {
                    valueItem = currentTimeMillis;
                    // The generated time is written back into the caller's map.
                    mapItem.put(key, valueItem);
                }
                if (valueItem == null && "utime".equals(key)) {
                    valueItem = currentTimeMillis;
                    mapItem.put(key, valueItem);
                }
                args.add(valueItem);
                value.append("?");
                value.append(",");
            }
            value.deleteCharAt(value.length() - 1);
            value.append(")");
            value.append(",");
        }
        //去掉最后一个逗号
        value.deleteCharAt(value.length() - 1);


        // For example, two rows with columns a and b give INSERT INTO `t`(`a`,`b` )
        // VALUES(?,?),(?,?) with four args.
        String sql = head.append(" ").append(value).toString();
        Logger2.logInfoWithTag(TAG, "[genInsertSql] mills:" + (System.currentTimeMillis() - start));
        return new Pair<>(sql, args);
    }

    /**
     * mapRow is called once per cursor row, with rowNum starting at 1; an exception stops the
     * query but keeps the rows mapped before it.
     */
    public interface RowMapper<T> {
        /**
         * Implementations must implement the functions to mapping
         *
         * @param cursor cursor
         * @param rowNum number of line of cursor has looked at
         * @return the value mapped from the current row of `cursor`
         * @throws Exception error occurs when mapping
         */
        T mapRow(Cursor cursor, int rowNum) throws Exception;
    }

}
