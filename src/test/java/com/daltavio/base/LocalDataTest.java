/*
 * Works on the database through the GreenDaoUtils singleton, which open initialises with the
 * application and empties of records and news before each test. The tests check seeding and
 * lookups of the city list, recharge records grouped by product type, and that news keeps its read
 * state when the same items are written again.
 */
package com.daltavio.base;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.daltavio.base.db.GreenDaoUtils;
import com.daltavio.base.entity.appMarket.CityData;
import com.daltavio.base.entity.base.LifeNewsInfo;
import com.daltavio.base.entity.base.RechargeRecordPhone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** "rechargeRecord.db" through GreenDaoUtils: the cities of city.json, recharge records and news. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDataTest {

    private GreenDaoUtils db;

    @Before
    public void open() {
        db = GreenDaoUtils.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        // Clearing here means the counts and orderings below start from empty record and news
        // tables.
        db.clearAllRecord();
        db.deleteAllNews();
    }

    @Test
    public void citiesAreSeededSortedAndSearchable() {
        db.initCity();
        List<CityData> all = db.getAllCity();
        assertEquals(11, all.size());
        assertEquals("北京", all.get(0).getCityName());
        assertEquals("beijing", all.get(0).getPinyin());
        // Seeding a second time must not add duplicates: the count stays at 11.
        db.initCity();
        assertEquals(11, db.getAllCity().size());

        List<CityData> found = db.querySomeCity("guang");
        assertEquals(Arrays.asList("广州"), names(found));
        assertEquals("广东省", db.queryCityByName("深圳").getProvinceName());
        assertEquals("330000", db.getItemsByCityId("330200").get(0).getProvinceId());
        assertNull(db.queryCityByName("火星"));
    }

    @Test
    public void recordsAreKeptPerProductType() {
        db.insertRecord(new RechargeRecordPhone(null, "13800000001", "phoneNum", ""));
        db.insertRecord(new RechargeRecordPhone(null, "13800000002", "phoneNum", ""));
        db.insertRecord(new RechargeRecordPhone(null, "12345", "game", "my game"));

        List<RechargeRecordPhone> phones = db.queryRecordByProductType("phoneNum");
        // The number inserted last comes first, so the query returns the newest records first.
        assertEquals("13800000002", phones.get(0).getAccountNum());
        assertEquals(2, phones.size());
        // any other product type is kept, and looked up, as "other"
        assertEquals("other", db.queryRecordByProductType("card").get(0).getProductType());
        assertEquals(1, db.queryRecordByProductTypeAndAccount("phoneNum", "13800000001").size());

        db.deleteRecordById(phones.get(0).getId());
        // One of the three records is removed, which leaves 2 across both types.
        assertEquals(2, db.queryAllRecord().size());
        db.clearAllRecord();
        assertTrue(db.queryAllRecord().isEmpty());
    }

    @Test
    public void readNewsStaysReadWhenRefreshed() {
        List<LifeNewsInfo> news = new ArrayList<>();
        news.add(new LifeNewsInfo(1, "old", "a", "2024-01-01 10:00:00", "", "", "", false));
        news.add(new LifeNewsInfo(2, "new", "b", "2024-02-01 10:00:00", "", "", "", false));
        db.insertOrReplaceMultipleNews(news);
        assertTrue(db.isHasNewNews());

        // Both items are marked read one by one; isHasNewNews turns false only once neither is
        // unread.
        db.updateNewsStatus(news.get(0));
        db.updateNewsStatus(news.get(1));
        assertFalse(db.isHasNewNews());

        news.get(1).setTitle("new, edited");
        // Replacing the rows with edited content must not bring back an unread item.
        db.insertOrReplaceMultipleNews(news);
        assertFalse(db.isHasNewNews());
        // queryNewsList takes an offset and a count, and the item with the later date comes first,
        // so offset 0 gives the edited item and offset 1 the older one.
        List<LifeNewsInfo> latest = db.queryNewsList(0, 1);
        assertEquals("new, edited", latest.get(0).getTitle());
        assertEquals("old", db.queryNewsList(1, 1).get(0).getTitle());
    }

    private static List<String> names(List<CityData> cities) {
        List<String> names = new ArrayList<>();
        for (CityData c : cities) {
            names.add(c.getCityName());
        }
        return names;
    }
}
