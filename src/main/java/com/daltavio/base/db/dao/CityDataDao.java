/*
 * Maps CityData to rows of CITY_DATA with column positions 0 to 5 fixed by PROPERTIES: readEntity
 * reads the cursor by those indexes, while bindValues writes by column name. The id is optional on
 * write: without one, SQLite assigns the next key and updateKeyAfterInsert copies it back into the
 * entity.
 */
package com.daltavio.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltavio.base.entity.appMarket.CityData;

/**
 * DAO for table "CITY_DATA": the cities of the city picker, seeded from the city.json asset.
 */
public class CityDataDao extends AbstractDao<CityData, Long> {

    public static final String TABLENAME = "CITY_DATA";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CityId = new Property(1, String.class, "cityId", false, "CITY_ID");
        public static final Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public static final Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        public static final Property ProvinceId = new Property(4, String.class, "provinceId", false, "PROVINCE_ID");
        public static final Property ProvinceName = new Property(5, String.class, "provinceName", false, "PROVINCE_NAME");
    }

    /**
     * The order must match the ordinals and the CREATE TABLE columns, because getAllColumnsSql and
     * readEntity work by position. Id must come first, since keyColumn takes index 0.
     */
    private static final Property[] PROPERTIES = {Properties.Id, Properties.CityId, Properties.CityName,
            Properties.Pinyin, Properties.ProvinceId, Properties.ProvinceName};

    public CityDataDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time fails. OpenHelper.onCreate
        // passes false.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY_ID\" TEXT," +
                "\"CITY_NAME\" TEXT," +
                "\"PINYIN\" TEXT," +
                "\"PROVINCE_ID\" TEXT," +
                "\"PROVINCE_NAME\" TEXT);");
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
    protected CityData readEntity(Cursor cursor) {
        // Any column may be NULL and comes back as null through the getString and getLong helpers.
        return new CityData(getLong(cursor, 0), getString(cursor, 1), getString(cursor, 2), getString(cursor, 3),
                getString(cursor, 4), getString(cursor, 5));
    }

    @Override
    protected void bindValues(ContentValues values, CityData entity) {
        // For example, a new city with a null id puts no _id into values, so SQLite picks the key,
        // say 42, and setId(42) follows. A city that already has id 42, passed to insertOrReplace,
        // replaces row 42.
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        values.put("CITY_ID", entity.getCityId());
        values.put("CITY_NAME", entity.getCityName());
        values.put("PINYIN", entity.getPinyin());
        values.put("PROVINCE_ID", entity.getProvinceId());
        values.put("PROVINCE_NAME", entity.getProvinceName());
    }

    @Override
    public Long getKey(CityData entity) {
        // A null entity gives a null key, which AbstractDao.delete turns into
        // IllegalArgumentException.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void updateKeyAfterInsert(CityData entity, long rowId) {
        entity.setId(rowId);
    }
}
