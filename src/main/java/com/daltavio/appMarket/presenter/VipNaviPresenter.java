/*
 * Fetches the navigation bar list for one section and hands it to the attached LoadingView.
 * loadVipNavi reads the version code, channel, device id and session auth token, then passes them
 * with fixed literal arguments to ApiCallHelper.fetchNaviBarList, using onNaviDataLoaded and
 * onNaviError as callbacks. Both callbacks check isViewAttached first, so a reply that arrives
 * after the view has detached is only logged.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.LoadingView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.JsonUtils;

public class VipNaviPresenter extends BasePresenter<LoadingView> {

    private Context context;

    public VipNaviPresenter(Context context) {
        this.context = context;
    }

    public void loadVipNavi(String sectionId)
    {
        // stays null when reading the session fails
        String authToken = null;
        String versionCode = null;
        String channel = null;
        String imei = null;

        // One try covers all four reads, so an exception part way through leaves every later value
        // null. For example, if getChannel throws, channel, imei and authToken all stay null, and
        // the request is still sent.
        try {
            versionCode = DeviceUtil.getVersionCode(context) + "";
            channel = DeviceUtil.getChannel(context);
            imei = DeviceInfo.getInstance().getDeviceId();
            // A missing user or value object gives an empty token rather than null, so the empty
            // string means no signed-in user.
            if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null)
                authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            else
                authToken = "";
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        ApiCallHelper.fetchNaviBarList(sectionId,
                "2",
                versionCode,
                "4",
                imei,
                authToken,
                channel,
                null,
                this::onNaviDataLoaded,
                this::onNaviError
        );
    }

    private void onNaviDataLoaded(NaviBarListEntity navigationBarList) {

        LogUtils.log("vipNaviData:" + JsonUtils.toJson(navigationBarList));

        if (isViewAttached())
            getView().showNaviBar(navigationBarList);
    }


    private void onNaviError(Throwable e) {
        LogUtils.log(Log.getStackTraceString(e));
        if (isViewAttached())
            getView().onError(e);
    }
}
