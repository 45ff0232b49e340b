/*
 * Requests navigation-bar lists from the server through ApiCallHelper, caches non-empty responses
 * as JSON, and reports the outcome to an attached view. Both fetch methods first collect the app
 * version code, channel, device id and auth token, then pass them to fetchNaviBarList along with
 * fixed string arguments. The first lambda handles the response body and only writes the cache.
 * Values given to the second lambda go to notifyResult, and throwables given to the third go to
 * handleError; both of these reach the view only while isViewAttached() is true.
 */
package com.daltavio.base.ui.fragement;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class NavDataFetcher extends BasePresenter<IHttpCallBack> {

    private Context context;

    public NavDataFetcher(Context context)
    {
        // Keeps the application context rather than the caller's, so a long-lived request does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * guidString is the cache key under which the whole response JSON is stored.
     */
    public void fetchNavChildren(String navType, final String guidString) {
        String versionCode=null;
        String channelId = null;
        String imei = null;
        String authToken=null;
        // If any lookup throws, the exception is logged and the request is still sent, with the
        // values not yet read left as null.
        try {
            versionCode = ""+DeviceUtil.getVersionCode(context);
            channelId = DeviceUtil.getChannel(context);
            imei = DeviceInfo.getInstance().getDeviceId();
            LogUtils.d("topic","imei:"+imei);
            // A missing user or value object sends an empty token instead of throwing.
            if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
                authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            } else {
                authToken = "";
            }
        } catch (Exception e) {
                LogUtils.print(Log.getStackTraceString(e));
        }
        ApiCallHelper.fetchNaviBarList(navType, "2", versionCode, "4", imei, authToken, channelId,  naviBarListEntityBaseVO ->  {
            // A null response, null data or empty data list skips caching, so the previous cached
            // value for guidString stays in place.
            if (naviBarListEntityBaseVO != null && naviBarListEntityBaseVO.getDatas() != null
                && naviBarListEntityBaseVO.getDatas().size() > 0) {
            String NaviBarListJson = JsonUtils.toJson(naviBarListEntityBaseVO);
            CacheManager.getInstance(context).put(guidString, NaviBarListJson);
            List<NavChildsEntity> list = new ArrayList();
            for (NavChildsEntity entity : naviBarListEntityBaseVO.getDatas()) {
                for (NavChildsEntity navChildsEntity : entity.getChilds()) {
                    list.add(navChildsEntity);
                }
            }
        }
    }, result -> notifyResult(result), throwable -> handleError(throwable));
    }

    /**
     * Results are always reported with code 0, and are dropped when no view is attached.
     */
    private void notifyResult(Object data) {
        if (isViewAttached()) {
            getView().onDataLoaded(data, 0);
        }
    }

    /**
     * Results are cached under the fixed key "SEARCH_HOT_NAV_KEY", so each successful call
     * overwrites the previous entry.
     */
    public void fetchSearchHotNav(String navType) {
        String versionCode=null;
        String channelId = null;
        String imei = null;
        String authToken=null;
        try {
            versionCode = ""+DeviceUtil.getVersionCode(context);
            channelId = DeviceUtil.getChannel(context);
            imei = DeviceInfo.getInstance().getDeviceId();
            // The token is read without null checks. With no logged-in user this throws, the catch
            // below absorbs it, and authToken stays null while the three values read before it are
            // still sent.
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.print(Log.getStackTraceString(e));
        }
        // Same request shape as fetchNavChildren, but the fourth fixed argument is "1" instead of
        // "4".
        ApiCallHelper.fetchNaviBarList(navType, "2", versionCode, "1", imei, authToken, channelId,  naviBarListEntityBaseVO ->  {
            if (naviBarListEntityBaseVO != null && naviBarListEntityBaseVO.getDatas() != null
                        && naviBarListEntityBaseVO.getDatas().size() > 0) {
                // Copies the top-level entries as they are, without descending into their
                // children, before serializing them.
                List<NavChildsEntity> list = new ArrayList();
                for (NavChildsEntity navChildsEntity : naviBarListEntityBaseVO.getDatas()) {
                    list.add(navChildsEntity);
                }
                String hotNavJson = JsonUtils.toJson(list);
                CacheManager.getInstance(context).put("SEARCH_HOT_NAV_KEY", hotNavJson);
                LogUtils.print(hotNavJson);
            }
        }, result -> notifyResult(result), throwable -> handleError(throwable));
    }

    /**
     * Errors go to onLoadError with code 0.
     */
    private void handleError(Throwable throwable) {
        // The stack trace is logged whether or not a view is attached to receive the error.
        LogUtils.print(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, 0);
        }
    }

}
