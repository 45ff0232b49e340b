/*
 * Fetches a navigation bar list for a city, stores its JSON under a cache key chosen by the
 * caller, and prepares child entries for an alphabetic index. loadAndCacheNav gathers device and
 * session details and passes two success callbacks to fetchNaviBarList: one writes the cache, and
 * the other forwards the entity to the view with the caller's request code. assignSortLetters tags
 * the children of GAME_RECHARGE entries with an uppercase initial taken from pinyin and sorts
 * them. collectSortLetters then lists each distinct letter in order of first appearance.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.PinyinComparator;
import com.daltavio.base.utils.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 接口请求处理
 */

public class NavChildsPresenter extends BasePresenter<IHttpCallBack> {
    /**
     * Public request codes for callers to pass as the request argument; the class itself only
     * echoes back whatever code it receives.
     */
    public static final int CITY_CACHE_REQUEST = 0x18A92;
    public static final int CITY_LIST_REQUEST = 0x18A93;
    private Context context;

    public NavChildsPresenter(Context context) {
        // The application context is kept, so the presenter holds no shorter-lived context;
        // CacheManager.getInstance also receives this context.
        this.context = context.getApplicationContext();
    }

    /**
     * The lookups share one try block, so an early failure skips the later ones. For example, if
     * getChannel throws, deviceId and token stay null and are still passed to fetchNaviBarList.
     */
    public synchronized void loadAndCacheNav(String city, final int request, final String cacheKey) {
        String appVersionCode = null;
        String channel = null;
        String deviceId = null;
        String token = null;
        try {
            appVersionCode = DeviceUtil.getVersionCode(context) + "";
            channel = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        ApiCallHelper.fetchNaviBarList(city,
                "2",
                appVersionCode,
                "4",
                deviceId,
                token,
                channel, (NaviBarListEntity entity) -> {
                    // A null entity is not written, so the cache key keeps whatever it held
                    // before.
                    if (entity != null) {
                        String value = JsonUtils.toJson(entity);
                        CacheManager.getInstance(context).put(cacheKey, value);
                    }
                }, (NaviBarListEntity entity) -> {
                    dispatchResult(entity, request);
                }, (Throwable error) -> {
                    dispatchError(error, request);
                });

    }

    /**
     * Adds each distinct sort letter once, in first-seen order; for example, children lettered A,
     * A, B, # give [A, B, #]. A null letter is also collected once. The list argument must not be
     * null.
     */
    public List<String> collectSortLetters(List<NavChildsEntity> list) {
        List<String> sortLetters = new ArrayList<>();
        for (NavChildsEntity entity : list) {
            if (!sortLetters.contains(entity.getSortLetters())) {
                sortLetters.add(entity.getSortLetters());
            }
        }
        return sortLetters;
    }

    private void dispatchResult(Object s, int requestCode) {

        if (isViewAttached()) {
            getView().onDataLoaded(s, requestCode);
        }
    }

    private void dispatchError(Throwable throwable, int requestCode) {
        // A short debug line is followed by the full stack trace, and the view is then told if it
        // is attached.
        LogUtils.debug("category:" + throwable.toString());
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, requestCode);
        }
    }

    /**
     * Changes the given list in place and returns the same reference. Null entries and entries
     * whose type code is not GAME_RECHARGE are left unchanged.
     */
    public List<NavChildsEntity> assignSortLetters(List<NavChildsEntity> list) {
        PinyinConverter pinyinConverter = new PinyinConverter();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && "GAME_RECHARGE".equals(list.get(i).getEntityTypeCode())) {
                // Entries with null or empty children are skipped before sorting, so they never
                // reach Collections.sort.
                if (list.get(i).getChilds() == null || list.get(i).getChilds().isEmpty()) {
                    continue;
                }
                for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                    String cityName = list.get(i).getChilds().get(j).getNavName();
                    // Only the first character of the name is converted. The first letter of its
                    // pinyin, uppercased, becomes the sort letter, so a conversion result of "bei"
                    // yields "B".
                    if (!TextUtils.isEmpty(cityName) && cityName.length() > 0) {
                        String sortString = pinyinConverter.toPinyin(cityName.substring(0, 1));
                        if (!TextUtils.isEmpty(sortString)) {
                            String sortLetter = sortString.substring(0, 1).toUpperCase();
                            // Anything that is not a single A–Z letter after uppercasing, such as
                            // a digit, is grouped under "#".
                            if (sortLetter.matches("[A-Z]")) {
                                list.get(i).getChilds().get(j).setSortLetters(sortLetter.toUpperCase());
                            } else {
                                list.get(i).getChilds().get(j).setSortLetters("#");
                            }
                        } else {
                            // When the conversion returns empty, the child keeps whatever sort
                            // letter it already had and only a log line is written; children with
                            // empty names also keep their current letter.
                            LogUtils.info("citypicker_log",
                                    "null" + ",cityName:-> " + cityName + "       pinyin:-> " + sortString);
                        }
                    }
                }
                PinyinComparator pinyinComparator = new PinyinComparator();
                // Each GAME_RECHARGE entry's own children list is sorted in place by
                // PinyinComparator, after all of its letters have been assigned.
                Collections.sort(list.get(i).getChilds(), pinyinComparator);
            }
        }
        return list;
    }
}
