/*
 * Requests navigation-bar and classify entries from the backend, attaching device details (version
 * code, channel, device id) and the session auth token. The NaviBarListEntity or error goes to an
 * IHttpCallBack view, tagged CODE_NAVI_BAR or CODE_CLASSIFY. Both loads share onNaviBarLoaded and
 * onNaviBarError, which skip the view when it is detached.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class NaviBarPresenter extends BasePresenter<IHttpCallBack> {
    /** 模块的id */
    public final static int CODE_NAVI_BAR = 101010;
    /** 模块的id */
    public final static int CODE_CLASSIFY = 101011;

    private Context context;

    public NaviBarPresenter(Context context) {
        // Only the application context is kept, so the presenter holds no reference to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * 加载导航栏频道
     *
     * @param key 导航栏频道key
     */
    public void loadNaviBar(final String key) {
        //info 取后台要求的key值
        String picLoc = key;
        String clAppVersion = null;
        String channel = null;
        String clUuid = null;
        String authToken = null;
        // All four lookups share one try block, so if an earlier one throws, the later ones are
        // skipped and stay null; for example, a failing channel lookup leaves clUuid and authToken
        // null.
        try {
            clAppVersion = DeviceUtil.getVersionCode(context) + "";
            channel = DeviceUtil.getChannel(context);
            clUuid = DeviceInfo.getInstance().getDeviceId();
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        ApiCallHelper.fetchNaviBarList(picLoc, "2", clAppVersion, "4", clUuid, authToken, channel,
                null, entity -> onNaviBarLoaded(entity, CODE_NAVI_BAR),
                throwable -> onNaviBarError(throwable, CODE_NAVI_BAR));
    }

    /**
     * 加载分类信息
     */
    public void loadClassify(String flag) {
        String picLoc = flag;
        // Unlike in loadNaviBar, these device lookups are outside the try, so an exception from
        // them propagates to the caller. Only the token lookup is guarded, and it defaults to an
        // empty string rather than null.
        String clAppVersion = DeviceUtil.getVersionCode(context) + "";
        String channel = DeviceUtil.getChannel(context);
        String clUuid = DeviceInfo.getInstance().getDeviceId();
        String authToken = "";
        try {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        // The first argument is a fixed key; the caller's flag goes into the later picLoc slot,
        // after the KHD_QD channel id.
        ApiCallHelper.fetchNaviBarListWithIds("fzsAndroidClassify630",
                "2",
                clAppVersion,
                "4",
                clUuid,
                authToken,
                channel,
                "KHD_QD",
                picLoc,
                null,
                entity -> onNaviBarLoaded(entity, CODE_CLASSIFY),
                throwable -> onNaviBarError(throwable, CODE_CLASSIFY));
    }

    /**
     * 导航栏获取成功
     */
    private void onNaviBarLoaded(NaviBarListEntity navigationBarEntity, int code) {
        if (isViewAttached()) {
            this.getView().onDataLoaded(navigationBarEntity, code);
        }
    }

    /**
     * 导航栏获取失败
     */
    private void onNaviBarError(Throwable throwable, int code) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            this.getView().onLoadError(throwable, code);
        }
    }
}
