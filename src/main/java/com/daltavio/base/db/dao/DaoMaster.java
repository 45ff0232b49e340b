/*
 * A DaoMaster wraps a database that is already open, and newSession builds a DaoSession over it.
 * createAllTables and dropAllTables run the static DDL of each of the four DAOs. OpenHelper
 * creates the tables in onCreate, which SQLiteOpenHelper calls only when the database is new.
 */
package com.daltavio.base.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "rechargeRecord.db" and its tables (schema version 1) and hands out sessions over it.
 */
public class DaoMaster {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases already stored. OpenHelper
     * does not implement onUpgrade, so each concrete helper must.
     */
    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CityDataDao.createTable(db, ifNotExists);
        LifeNewsInfoDao.createTable(db, ifNotExists);
        ProductRechargeCountRecordDao.createTable(db, ifNotExists);
        RechargeRecordPhoneDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // The shown tables have no foreign keys, so the drop order does not matter.
        CityDataDao.dropTable(db, ifExists);
        LifeNewsInfoDao.dropTable(db, ifExists);
        ProductRechargeCountRecordDao.dropTable(db, ifExists);
        RechargeRecordPhoneDao.dropTable(db, ifExists);
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /**
     * Creates the tables on the first open.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    /**
     * For development: an upgrade drops every table and creates them again, losing the data.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            // Creating with ifNotExists false is safe here because every table was just dropped.
            onCreate(db);
        }
    }
}
