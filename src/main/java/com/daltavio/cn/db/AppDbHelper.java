/*
 * Wraps a CookiesDbHelper to store and read back rows of a cookie table, each row holding one
 * content string. Inserts add one row, getDbCookies maps every row to a CookieRecord, and
 * ExitClearTable deletes them all. The read and clear methods close both the database and the
 * helper when done, so each later call opens the database again through the helper.
 */
package com.daltavio.cn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.daltavio.cn.db.CookieRecord;

import java.util.ArrayList;
import java.util.List;

public class AppDbHelper {

    private static final String TAG = "DbHelper";
    private CookiesDbHelper mDbHelper;

    public CookiesDbHelper getmDbHelper() {
        return mDbHelper;
    }

    public AppDbHelper(Context context) {
        mDbHelper = new CookiesDbHelper(context);
    }

    public boolean insertCookies(String content) {
        boolean insert = false;
        SQLiteDatabase db = null;
        db = mDbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", content);
        // insert returns the new row id, or -1 on failure. Starting at -1 makes a closed database
        // count as a failed insert, and the result must be above zero to report true.
        long result = -1;
        if (db.isOpen())
            result = db.insert("cookie", "EMPTY_COLUMN",
                    values);
        if (result > 0)
            insert = true;
        return insert;
    }

    public List<CookieRecord> getDbCookies() {
        SQLiteDatabase db = null;
        db = mDbHelper.getReadableDatabase();
        List<CookieRecord> list_Record = new ArrayList<CookieRecord>();
        String query = "SELECT * FROM cookie";
        Cursor cursor = db.rawQuery(query, null);
        Log.i(TAG, "cursor count:"+cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
            db.close();
            mDbHelper.close();
        } else {
            while (cursor.moveToNext()) {
                CookieRecord record_temp = new CookieRecord();
                record_temp.setContent(cursor.getString(cursor
                        .getColumnIndex("content")));
                list_Record.add(record_temp);
            }
        }
        cursor.close();
        db.close();
        mDbHelper.close();
        return list_Record;
    }

    // 请空表
    public void ExitClearTable() {
        SQLiteDatabase db = null;
        db = mDbHelper.getReadableDatabase();
        // Passing null as the where clause deletes every row in the table.
        db.delete("cookie", null, null);
        db.close();
        mDbHelper.close();
    }

}
