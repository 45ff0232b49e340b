package com.daltavio.base;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.event.BannerEvent;
import com.daltavio.base.ui.activity.ErpPreviewOnlinefileActivity;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.fragement.RechargeRecordFragment;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.NavExtendParameterUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B9: server-driven navigation (links, native screens), banners fetched and opened, the saved recharge numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationTest {

    private final List<BannerEvent> banners = new ArrayList<>();

    @Subscribe
    public void onBanner(BannerEvent event) {
        banners.add(event);
    }

    private static NavChildsEntity nav(String nativeParam) {
        NavChildsEntity entity = new NavChildsEntity();
        entity.setNativeParam(nativeParam);
        entity.setNavName("入口");
        return entity;
    }

    @Test
    public void navigationEntriesOpenTheirScreens() {
        Application app = BaseSupport.app();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(NavExtendParameterUtil.INSTANCE.navigateByEntity(host,
                nav("{\"action\":\"jumpUrl\",\"actionPars\":{\"detailsUrl\":\"https://pages.example/act\"}}")));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(X5BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("加载中", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("actionArgsMap").contains("https://pages.example/act"));

        String screen = ErpPreviewOnlinefileActivity.class.getName();
        assertTrue(NavExtendParameterUtil.INSTANCE.navigateByEntity(host,
                nav("{\"action\":\"jumpApp\",\"actionPars\":{\"androidClass\":\"" + screen + "\",\"url\":\"https://erp.example/f\",\"title\":\"文件\"}}")));
        Intent nativeScreen = shadowOf(host).getNextStartedActivity();
        assertEquals(screen, nativeScreen.getComponent().getClassName());
        assertEquals("https://erp.example/f", nativeScreen.getStringExtra("url"));
        assertEquals("文件", nativeScreen.getStringExtra("title"));

        // "jumpNull" and unreadable parameters open nothing
        assertFalse(NavExtendParameterUtil.INSTANCE.navigateByEntity(host, nav("{\"action\":\"jumpNull\",\"actionPars\":{}}")));
        assertFalse(NavExtendParameterUtil.INSTANCE.navigateByEntity(host, nav("not json")));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannersAreFetchedCachedAndOpened() throws Exception {
        Application app = BaseSupport.app();
        com.daltavio.StandIn.start();
        EventBus.getDefault().register(this);
        try {
            BannerManager.getInstance(app).requestBannerAndCache("FZSAZ_QDY_5.0", "1080", "1920", true);
            BaseSupport.waitUntil(() -> !banners.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        BannerEvent event = banners.get(0);
        assertTrue(event.isSuccess());
        List<BannerItemEntity> items = BannerManager.toBannerItems(event.getEntity().getValueObject().getItems());
        assertEquals(2, items.size());
        assertEquals("开屏推荐", items.get(0).getTitle());
        assertTrue(CacheManager.getInstance(app).contains("FZSAZ_QDY_5.0"));

        BannerManager.getInstance(app).openItem(items.get(0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(X5BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://s.mallsite.example/store/goods/fzsapp.html?id=P10001", opened.getStringExtra("pushUrl"));
    }

    @Test
    public void savedNumbersAreShownAndSearched() throws Exception {
        BaseSupport.signedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RechargeRecordFragment records = new RechargeRecordFragment();
        List<String> shown = new ArrayList<>();
        records.setOnRecordStatusListener(new RechargeRecordFragment.OnRecordStatusListener() {
            @Override
            public void onRecordSelect(String record) {
                shown.add("select " + record);
            }

            @Override
            public void onRecordHide() {
                shown.add("hide");
            }

            @Override
            public void onRecordShow() {
                shown.add("show");
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        records.loadAccountPool();
        RecyclerView list = records.getView().findViewById(R.id.recyclerView);
        BaseSupport.waitUntil(() -> {
            records.showRecord("PHONE");
            return shown.contains("show");
        });
        assertTrue(list.getAdapter().getItemCount() > 0);

        records.searchsRecords("PHONE", "139");
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("13900139000", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvRecordNumber)).getText().toString());
        records.showRecord("TV");
        assertEquals("hide", shown.get(shown.size() - 1));
    }
}
