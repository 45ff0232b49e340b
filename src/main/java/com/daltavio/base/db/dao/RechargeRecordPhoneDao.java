/*
 * Maps RechargeRecordPhone objects to and from rows of the RECHARGE_RECORD_PHONE SQLite table for
 * the AbstractDao base. createTable and dropTable run raw SQL, PROPERTIES lists the four columns
 * in table order, readEntity rebuilds an entity from a cursor, and bindValues fills ContentValues
 * for a write. After an insert, updateKeyAfterInsert stores the new row id in the entity, so
 * getKey can return it.
 */
package com.daltavio.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltavio.base.entity.base.RechargeRecordPhone;

/**
 * DAO for table "RECHARGE_RECORD_PHONE": the numbers recently recharged.
 */
public class RechargeRecordPhoneDao extends AbstractDao<RechargeRecordPhone, Long> {

    public static final String TABLENAME = "RECHARGE_RECORD_PHONE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property AccountNum = new Property(1, String.class, "accountNum", false, "ACCOUNT_NUM");
        public static final Property ProductType = new Property(2, String.class, "productType", false, "PRODUCT_TYPE");
        public static final Property Remark = new Property(3, String.class, "remark", false, "REMARK");
    }

    /**
     * The order must match the column order in createTable and the cursor positions 0 to 3 that
     * readEntity reads.
     */
    private static final Property[] PROPERTIES = {Properties.Id, Properties.AccountNum, Properties.ProductType, Properties.Remark};

    public RechargeRecordPhoneDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "RECHARGE_RECORD_PHONE"
        // (...), so calling it again leaves the existing table in place instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ACCOUNT_NUM\" TEXT," +
                "\"PRODUCT_TYPE\" TEXT," +
                "\"REMARK\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    public String getTablename() {
        return TABLENAME;
    }

    @Override
    public Property[] getProperties() {
        return PROPERTIES;
    }

    @Override
    protected RechargeRecordPhone readEntity(Cursor cursor) {
        // Columns are read by position, so the cursor must hold _id, ACCOUNT_NUM, PRODUCT_TYPE and
        // REMARK in that order.
        return new RechargeRecordPhone(getLong(cursor, 0), getString(cursor, 1), getString(cursor, 2), getString(cursor, 3));
    }

    @Override
    protected void bindValues(ContentValues values, RechargeRecordPhone entity) {
        // When the id is null, _id is left out so that AUTOINCREMENT assigns the key on insert.
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        values.put("ACCOUNT_NUM", entity.getAccountNum());
        values.put("PRODUCT_TYPE", entity.getProductType());
        values.put("REMARK", entity.getRemark());
    }

    @Override
    public Long getKey(RechargeRecordPhone entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void updateKeyAfterInsert(RechargeRecordPhone entity, long rowId) {
        entity.setId(rowId);
    }
}
