/*
 * Requests navigation-bar data for a given key and turns the reply into cached JSON and event-bus
 * notifications. A single lazily built instance keeps the application context, which the callbacks
 * use to reach the cache. requestNavigation gathers client details and passes them, with three
 * callbacks, to ApiCallHelper.fetchNaviBarList. Each callback does one job: caching for two known
 * keys, posting a success NaviBarEvent, or posting a failure event.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.event.NaviBarEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.fzslib.JniNative;
import com.daltavio.fzslib.JniDefine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class NavConfigManager {
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NavConfigManager instance;

    private NavConfigManager(Context context) {
        // Storing the application context avoids holding on to an Activity for the life of the
        // singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static NavConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NavConfigManager.class) {
                if (instance == null) {
                    instance = new NavConfigManager(context);
                }
            }
        }
        return instance;
    }

    public void requestNavigation(final String navKey) {


        String versionCode = null;

        String apkChannel = null;

        String imeiValue = null;

        String authToken = null;

        // All four values are read in one try block in this order. A failure in an earlier step
        // leaves the later values null as well, and the request goes out with whatever was
        // gathered.
        try {
            versionCode = "" + DeviceUtil.getVersionCode(context);

            apkChannel = DeviceUtil.getChannel(context);

            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            imeiValue = deviceInfo.getDeviceId();

            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        // The token is logged only as a mask or as null.
        LogUtils.d("topic", "versionCode:" + versionCode + "--apkChannel:" + apkChannel +"--imei:" + imeiValue + "--authToken:" + (authToken == null ? null : "***"));
        ApiCallHelper.fetchNaviBarList(navKey,
                "2",
                versionCode,
                "1",
                imeiValue,
                authToken,
                apkChannel,
                new Action1<NaviBarListEntity>() {
                    @Override
                    public void call(NaviBarListEntity naviBarListEntity) {
                        // Caching is chosen by comparing navKey with the ids returned by
                        // JniNative; a key matching neither id caches nothing.
                        if (navKey.equals(JniNative.getInstance().getNaviId(JniDefine.NAVI_MAIN_TAB))) {
                            // Starts empty, so a null or failing getDatas still stores an empty
                            // list's JSON under MAIN_TAB_NAV_KEY, replacing any older value.
                            List<NavChildsEntity> mBottomDatas = new ArrayList<>();
                            try {
                                List<NavChildsEntity> childsEntityList = naviBarListEntity.getDatas();
                                if (childsEntityList != null) {
                                    mBottomDatas = childsEntityList;
                                }
                            } catch (Throwable e) {
                                LogUtils.log(Log.getStackTraceString(e));
                            }

                            String tabKeyJsonStr = JsonUtils.toJson(mBottomDatas);

                            CacheManager.getInstance(context).put("MAIN_TAB_NAV_KEY", tabKeyJsonStr);

                            LogUtils.log("tabKeyJsonStr:" + tabKeyJsonStr);
                        } else if (navKey.equals(JniNative.getInstance().getNaviId(JniDefine.NAVI_MAIN_BG))) {
                            try {
                                List<NavChildsEntity> bgDatas = naviBarListEntity.getDatas();
                                if (bgDatas != null) {
                                    String bgJsonStr = JsonUtils.toJson(bgDatas);
                                    CacheManager.getInstance(context).put("MAIN_BG_NAV_KEY", bgJsonStr);
                                }
                                // Reads the first entry's href. When bgDatas is null or empty this
                                // throws, the catch logs it, and no news link is stored.
                                String newsHref = bgDatas.get(0).getHref();
                                CacheManager.getInstance(context).put("NEWS_LINK_NAV_KEY", newsHref);
                                LogUtils.d(newsHref);
                            } catch (Throwable e) {
                                LogUtils.log(Log.getStackTraceString(e));
                            }
                        }
                    }
                },
                new Action1<NaviBarListEntity>() {
                    @Override
                    public void call(NaviBarListEntity naviBarListEntity) {
                        postNaviEvent(naviBarListEntity, navKey);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        postNaviError(throwable, navKey);
                    }
                });
    }

    /**
     * Subscribers tell successes from failures by the event's boolean flag and match events to
     * requests by navKey.
     */
    private void postNaviEvent(NaviBarListEntity naviBarListEntity, String navKey) {
        NaviBarEvent nbe = new NaviBarEvent(true, naviBarListEntity, navKey);
        EventBus.getDefault().post(nbe);
    }

    private void postNaviError(Throwable throwable, String navKey) {
        LogUtils.log(Log.getStackTraceString(throwable));
        // Failure events carry no entity, only the key.
        NaviBarEvent nbe = new NaviBarEvent(false, navKey);
        EventBus.getDefault().post(nbe);
    }
}
