/*
 * Maps ProductRechargeCountRecord to rows of PRODUCT_RECHARGE_COUNT_RECORD, with positions 0 to 2
 * fixed by PROPERTIES. As in CityDataDao, a missing id is assigned by SQLite and copied back after
 * an insert.
 */
package com.daltavio.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltavio.base.entity.base.ProductRechargeCountRecord;

/**
 * DAO for table "PRODUCT_RECHARGE_COUNT_RECORD": how often each product category was recharged.
 */
public class ProductRechargeCountRecordDao extends AbstractDao<ProductRechargeCountRecord, Long> {

    public static final String TABLENAME = "PRODUCT_RECHARGE_COUNT_RECORD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CategoryId = new Property(1, String.class, "categoryId", false, "CATEGORY_ID");
        public static final Property Count = new Property(2, int.class, "count", false, "COUNT");
    }

    private static final Property[] PROPERTIES = {Properties.Id, Properties.CategoryId, Properties.Count};

    public ProductRechargeCountRecordDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // CATEGORY_ID is not unique, so one category can hold several rows; only _id identifies a
        // row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CATEGORY_ID\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL );");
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
    protected ProductRechargeCountRecord readEntity(Cursor cursor) {
        // COUNT is NOT NULL, so plain getInt is enough; the id and the category go through the
        // null-keeping helpers.
        return new ProductRechargeCountRecord(getLong(cursor, 0), getString(cursor, 1), cursor.getInt(2));
    }

    @Override
    protected void bindValues(ContentValues values, ProductRechargeCountRecord entity) {
        // For example, the record (null, "A", 1) inserted gets id 3. Passing (3, "A", 2) to
        // insertOrReplace then replaces row 3, whereas (null, "A", 2) would add a second row for
        // "A".
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        values.put("CATEGORY_ID", entity.getCategoryId());
        values.put("COUNT", entity.getCount());
    }

    @Override
    public Long getKey(ProductRechargeCountRecord entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void updateKeyAfterInsert(ProductRechargeCountRecord entity, long rowId) {
        entity.setId(rowId);
    }
}
