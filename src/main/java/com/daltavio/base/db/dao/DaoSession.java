/*
 * Creates one DAO per table over the same SQLiteDatabase when constructed and then hands them out,
 * so writes made through one DAO are seen by the others.
 */
package com.daltavio.base.db.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * The DAOs of one open "rechargeRecord.db".
 */
public class DaoSession {

    private final CityDataDao cityDataDao;
    private final LifeNewsInfoDao lifeNewsInfoDao;
    private final RechargeRecordPhoneDao rechargeRecordPhoneDao;
    private final ProductRechargeCountRecordDao productRechargeCountRecordDao;

    /**
     * The session neither opens nor closes db; whoever created the database owns it.
     */
    public DaoSession(SQLiteDatabase db) {
        cityDataDao = new CityDataDao(db);
        lifeNewsInfoDao = new LifeNewsInfoDao(db);
        rechargeRecordPhoneDao = new RechargeRecordPhoneDao(db);
        productRechargeCountRecordDao = new ProductRechargeCountRecordDao(db);
    }

    public CityDataDao getCityDataDao() {
        return cityDataDao;
    }

    public LifeNewsInfoDao getLifeNewsInfoDao() {
        return lifeNewsInfoDao;
    }

    public RechargeRecordPhoneDao getRechargeRecordPhoneDao() {
        return rechargeRecordPhoneDao;
    }

    public ProductRechargeCountRecordDao getProductRechargeCountRecordDao() {
        return productRechargeCountRecordDao;
    }
}
