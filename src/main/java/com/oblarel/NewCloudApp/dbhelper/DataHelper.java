package com.oblarel.NewCloudApp.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The app's one SQLite database, used by the web pages' script bridge (IsTableExist, Execute, Query).
 * Every DataHelper works on the same database; a helper made with a null context uses the one
 * opened before.
 */
public class DataHelper {

    private static final String DB_NAME = "webapp.db";
    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;

    public DataHelper(Context context) {
        synchronized (DataHelper.class) {
            if (helper == null && context != null) {
                helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // tables are made by the pages' own SQL
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
        }
    }

    /** true if a table with that name exists. */
    public boolean tabIsExist(String tableName) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(
                    "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Runs one statement as given; false when it fails. */
    public boolean executeSQL(String sql) {
        try {
            helper.getWritableDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs a query as given and returns its rows as a JSON array of objects (column name to
     * value), or null when it fails.
     */
    public String readSqlInfo(String sql, String[] args) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().rawQuery(sql, args);
            ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
            String[] columns = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                HashMap<String, Object> row = new LinkedHashMap<String, Object>();
                for (int i = 0; i < columns.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(columns[i], null);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(columns[i], cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(columns[i], cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row.put(columns[i], Base64.encodeToString(cursor.getBlob(i), Base64.NO_WRAP));
                            break;
                        default:
                            row.put(columns[i], cursor.getString(i));
                            break;
                    }
                }
                rows.add(row);
            }
            return HashmapToJson.toJson(rows);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
