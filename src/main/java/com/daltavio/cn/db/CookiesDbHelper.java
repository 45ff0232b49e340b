/*
 * Gives access to cookies.db through SQLiteOpenHelper, which calls onCreate to build the table on
 * the first open.
 */
package com.daltavio.cn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the cookies database, whose "cookie" table holds one cookie string a row.
 */
public class CookiesDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cookies.db";
    private static final int DB_VERSION = 1;

    public CookiesDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS cookie (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
    }

    /**
     * With DB_VERSION at 1 no upgrade runs, and this body would do nothing if one did.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
