/*
 * Keeps one greenDAO session over the SQLite file "rechargeRecord.db" and offers query, insert and
 * delete helpers for recharge records, per-product recharge counts, news items and a city table.
 * Call init with a Context first, because getDaoSession and getSQLiteDatabase reopen the database
 * lazily by passing the stored context to setDataBase. The delete and insert helpers catch and log
 * exceptions instead of throwing. Some queries return null on failure, and others let the
 * exception propagate. Product types other than "phoneNum" or "qq", matched ignoring case, are
 * stored and queried as "other", and the city table is seeded once from the bundled city.json
 * asset.
 */
package com.daltavio.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltavio.base.db.dao.CityDataDao;
import com.daltavio.base.db.dao.DaoMaster;
import com.daltavio.base.db.dao.DaoSession;
import com.daltavio.base.db.dao.LifeNewsInfoDao;
import com.daltavio.base.db.dao.ProductRechargeCountRecordDao;
import com.daltavio.base.db.dao.RechargeRecordPhoneDao;
import com.daltavio.base.entity.appMarket.CityData;
import com.daltavio.base.entity.appMarket.ProvincesEntity;
import com.daltavio.base.entity.base.LifeNewsInfo;
import com.daltavio.base.entity.base.ProductRechargeCountRecord;
import com.daltavio.base.entity.base.RechargeRecordPhone;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AssetTextReader;
import com.daltavio.base.utils.PinyinConverter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GreenDaoUtils {

    private static final String DATABASE_NAME = "rechargeRecord.db";
    /**
     * volatile makes the double-checked locking in getInstance safe, since another thread can
     * never see a half-built instance through this field.
     */
    private static volatile GreenDaoUtils mInstance;
    /**
     * Static and built only once in setDataBase, so later setDataBase calls open new sessions on
     * the same helper instead of creating another one.
     */
    private static DaoMaster.DevOpenHelper helper;
    /**
     * Stays null until init runs, and the lazy reopen paths in getDaoSession and getSQLiteDatabase
     * depend on it.
     */
    private Context mContext;
    private DaoSession daoSession;
    private SQLiteDatabase database;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static GreenDaoUtils getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoUtils.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 清空所有充值记录
     */
    public void clearAllRecord() {
        try {
            getDaoSession().getRechargeRecordPhoneDao().deleteAll();
        } catch (Exception ex) {
            LogUtils.error(android.util.Log.getStackTraceString(ex));
        }
    }

    public void deleteAllNews() {
        try {
            getDaoSession().getLifeNewsInfoDao().deleteAll();
        } catch (Exception ex) {
            LogUtils.error(android.util.Log.getStackTraceString(ex));
        }
    }

    public void deleteOneNews(LifeNewsInfo lifeNewsInfo) {
        try {
            getDaoSession().getLifeNewsInfoDao().delete(lifeNewsInfo);
        } catch (Exception ex) {
            LogUtils.error(android.util.Log.getStackTraceString(ex));
        }
    }

    //====================     充值记录增删改查     =============
    public void deleteRecord(RechargeRecordPhone phone) {
        try {
            getDaoSession().getRechargeRecordPhoneDao().delete(phone);
        } catch (Exception ex) {
            LogUtils.error(android.util.Log.getStackTraceString(ex));
        }
    }

    public void deleteRecordById(long phoneId) {
        try {
            getDaoSession().getRechargeRecordPhoneDao().deleteByKey(phoneId);
        } catch (Exception ex) {
            LogUtils.error(android.util.Log.getStackTraceString(ex));
        }
    }

    /**
     * Rows come back with the highest Count first. The method returns null when the query throws,
     * and an empty list when the table has no rows.
     */
    @SuppressWarnings("all")
    public List<ProductRechargeCountRecord> findAllRechargeCountRecord() {
        try {
            return getDaoSession().
                    getProductRechargeCountRecordDao().queryBuilder()
                    .orderDesc(ProductRechargeCountRecordDao.Properties.Count).list();

        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * unique() throws if more than one row has this categoryId, and that exception is caught here,
     * so a duplicate gives the same null result as no match.
     */
    public ProductRechargeCountRecord findProductRechargeCountRecord(String categoryId) {
        try {
            ProductRechargeCountRecord entity = getDaoSession().
                    getProductRechargeCountRecordDao().queryBuilder().
                    where(ProductRechargeCountRecordDao.Properties.CategoryId.eq(categoryId)).unique();
            return entity;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    public List<CityData> getAllCity() {
        // There is no try/catch here, so database errors reach the caller, and initCity relies on
        // this result to decide whether to seed.
        return getDaoSession().getCityDataDao().queryBuilder().orderAsc(CityDataDao.Properties.Pinyin).list();
    }

    public DaoSession getDaoSession() {
        // Opens the database on first use, so callers never need to check that setDataBase ran,
        // provided init stored a context.
        if (daoSession == null) {
            setDataBase(mContext);
        }
        return daoSession;
    }

    public List<CityData> getItemsByCityId(String cityId) {
        // distinct() collapses identical rows, so duplicate city entries for one cityId come back
        // once.
        return getDaoSession().getCityDataDao().queryBuilder().where(CityDataDao.Properties.CityId.eq(cityId)).distinct().list();
    }

    public SQLiteDatabase getSQLiteDatabase() {
        if (database == null) {
            setDataBase(mContext);
        }
        return database;
    }

    public void init(Context context) {
        // The context is stored before the database opens, because the lazy reopen in
        // getDaoSession uses this field.
        this.mContext = context;
        setDataBase(context);
    }

    /**
     * 初始化城市数据
     */
    public void initCity() {
        // Any existing city row skips seeding, so the asset is parsed only while the table is
        // empty.
        if (getAllCity().size() > 0) {
            return;
        }
        String jsonStr = AssetTextReader.getInstance(mContext).readAsset("city.json");
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic ArrayList<ProvincesEntity> type at runtime,
        // which Gson needs to build ProvincesEntity elements instead of plain maps.
        ArrayList<ProvincesEntity> data =
                gson.fromJson(jsonStr, new TypeToken<ArrayList<ProvincesEntity>>() {
                }.getType());
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getCityList().size(); j++) {
                CityData city = new CityData();
                city.setCityName(data.get(i).getCityList().get(j).getCityName());
                city.setCityId(data.get(i).getCityList().get(j).getCityId());
                // The pinyin of the city name feeds the alphabetical order in getAllCity and the
                // fuzzy match in querySomeCity.
                city.setPinyin(PinyinConverter.getInstance().toPinyin(data.get(i).
                        getCityList().get(j).getCityName()));
                city.setProvinceName(data.get(i).getProvinceName());
                city.setProvinceId(data.get(i).getProvinceId());
                // Each city is written on its own, and a row whose key already exists is replaced
                // instead of causing a failure.
                insertOrReplaceCity(city);
            }
        }
    }

    public void insertOrReplaceCity(final CityData city) {
        try {
            getDaoSession().getCityDataDao().insertOrReplace(city);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 消息
     */
    public void insertOrReplaceMultipleNews(List<LifeNewsInfo> lifeNewsInfos) {
        try {
            if (lifeNewsInfos != null && lifeNewsInfos.size() > 0) {
                for (LifeNewsInfo infos : lifeNewsInfos) {
                    // The news id is used as the row id to find an already stored copy of the
                    // item.
                    LifeNewsInfo storedNews = getDaoSession().getLifeNewsInfoDao().loadByRowId(infos.getId());
                    if (storedNews == null) {
                        // Only items not yet stored are flagged as new, which is what isHasNewNews
                        // reports.
                        infos.setIsNew(true);
                        insertOrReplaceOneNews(infos, false);
                    } else {
                        // Existing items get their content fields refreshed, but their isNew flag
                        // is kept, so an item already marked read by updateNewsStatus stays read
                        // after a sync.
                        storedNews.setContent(infos.getContent());
                        storedNews.setCreateTime(infos.getCreateTime());
                        storedNews.setId(infos.getId());
                        storedNews.setJumpLinkAndroid(infos.getJumpLinkAndroid());
                        storedNews.setPicUrl(infos.getPicUrl());
                        storedNews.setSummary(infos.getSummary());
                        storedNews.setTitle(infos.getTitle());
                        insertOrReplaceOneNews(storedNews, true);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(android.util.Log.getStackTraceString(e));
        }
    }

    public void insertOrReplaceOneNews(LifeNewsInfo lifeNewsInfo, boolean isReplace) {
        try {
            // Plain insert is used for items known to be absent, and insertOrReplace overwrites
            // the stored row with the same key.
            if (isReplace) {
                getDaoSession().getLifeNewsInfoDao().insertOrReplace(lifeNewsInfo);
            } else {
                getDaoSession().getLifeNewsInfoDao().insert(lifeNewsInfo);
            }
        } catch (Exception e) {
            LogUtils.error(android.util.Log.getStackTraceString(e));
        }
    }

    public void insertRecord(RechargeRecordPhone phone) {
        if (phone != null) {
            try {
                // Any type other than "phoneNum" or "qq", matched ignoring case, is rewritten to
                // "other" before saving. For example "flow" becomes "other", while "QQ" is kept as
                // given.
                if (!"phoneNum".equalsIgnoreCase(phone.getProductType()) &&
                        !"qq".equalsIgnoreCase(phone.getProductType())) {
                    phone.setProductType("other");
                }
                getDaoSession().getRechargeRecordPhoneDao().insertOrReplace(phone);
            } catch (Exception ex) {
                LogUtils.error(android.util.Log.getStackTraceString(ex));
            }
        }
    }

    public boolean isHasNewNews() {
        try {
            List<LifeNewsInfo> lifeNewsInfos = getDaoSession().getLifeNewsInfoDao().queryBuilder().
                    where(LifeNewsInfoDao.Properties.IsNew.eq("true")).list();
            if (lifeNewsInfos != null && lifeNewsInfos.size() > 0) {
                return true;
            }
        } catch (Throwable e) {
            LogUtils.error(android.util.Log.getStackTraceString(e));
        }
        return false;
    }

    public List<LifeNewsInfo> queryAllNews() {
        return getDaoSession().getLifeNewsInfoDao().queryBuilder().orderDesc(LifeNewsInfoDao.Properties.CreateTime).list();
    }

    public List<RechargeRecordPhone> queryAllRecord() {
        return getDaoSession().getRechargeRecordPhoneDao().loadAll();
    }

    public CityData queryCityByName(String cityName) {
        return getDaoSession().getCityDataDao().queryBuilder().where(CityDataDao.Properties.CityName.eq(cityName)).unique();
    }

    public List<LifeNewsInfo> queryNewsList(int pagerIndex, int pagerCount) {
        try {
            return getDaoSession().getLifeNewsInfoDao().queryBuilder().
                    orderDesc(LifeNewsInfoDao.Properties.CreateTime).limit(pagerCount).offset(pagerIndex).list();
        } catch (Exception e) {
            LogUtils.error(android.util.Log.getStackTraceString(e));
        }
        return null;
    }

    public List<RechargeRecordPhone> queryRecordByProductType(String type) {
        try {
            // Applies the same type rewrite as insertRecord, so any unknown type asks for the
            // records saved as "other". Results come back newest id first.
            if (!"phoneNum".equalsIgnoreCase(type) &&
                    !"qq".equalsIgnoreCase(type)) {
                type = "other";
            }
            return getDaoSession().getRechargeRecordPhoneDao().queryBuilder().
                    where(RechargeRecordPhoneDao.Properties.ProductType.eq(type)).
                    orderDesc(RechargeRecordPhoneDao.Properties.Id).list();

        } catch (Exception exp) {
            LogUtils.error(android.util.Log.getStackTraceString(exp));
        }
        return null;
    }

    public List<RechargeRecordPhone> queryRecordByProductTypeAndAccount(String type, String accountNum) {
        try {
            if (!"phoneNum".equalsIgnoreCase(type) &&
                    !"qq".equalsIgnoreCase(type)) {
                type = "other";
            }
            return getDaoSession().getRechargeRecordPhoneDao().queryBuilder().
                    where(RechargeRecordPhoneDao.Properties.ProductType.eq(type),
                            RechargeRecordPhoneDao.Properties.AccountNum.eq(accountNum)).limit(1).list();
        } catch (Exception exp) {
            LogUtils.error(android.util.Log.getStackTraceString(exp));
        }
        return null;
    }

    public List<CityData> querySomeCity(String cityNameOrPinyin) {
        return getDaoSession().getCityDataDao().queryBuilder().
                whereOr(CityDataDao.Properties.Pinyin.like("%" + cityNameOrPinyin + "%"),
                        CityDataDao.Properties.CityName.like("%" + cityNameOrPinyin + "%")).list();
    }

    public void setDataBase(Context context) {
        if (helper == null) {
            // Only the creation of the helper is locked. Opening the database and the session
            // below runs unlocked on every call.
            synchronized (GreenDaoUtils.class) {
                helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
            }
        }
        database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        // Each call creates a new DaoSession and replaces the old one, so the entity cache of the
        // previous session is dropped.
        daoSession = daoMaster.newSession();
    }

    public void updateNewsStatus(LifeNewsInfo lifeNewsInfo) {
        if (lifeNewsInfo != null) {
            // Looks up the stored copy by id, clears its isNew flag and writes it back, and does
            // nothing for a null argument or an id that has no stored row.
            LifeNewsInfo storedNews = getDaoSession().getLifeNewsInfoDao().loadByRowId(lifeNewsInfo.getId());
            if (storedNews != null) {
                storedNews.setIsNew(false);
                insertOrReplaceOneNews(storedNews, true);
            }
        }
    }

    /**
     * Orders cities by the first character of their pinyin only, so cities that share an initial
     * compare as equal. An empty pinyin string makes substring throw.
     */
    private class CityComparator implements Comparator<CityData> {

        @Override
        public int compare(CityData lhs, CityData rhs) {
            return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
        }
    }
}
