/*
 * Loads the discover navigation bar list and hands it to a NaviListView. loadDiscoverNavi gathers
 * the version code, channel, device id and session token, passes them to
 * ApiCallHelper.fetchNaviBarList, and registers two result callbacks and an error handler. When
 * the first callback gets a null or empty list, it reports this through onDiscoverError with a
 * null throwable. The second callback logs the response and forwards it to showNaviBarList.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.NaviListView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverNaviPresenter extends BasePresenter<NaviListView> {

    private Context appContext;

    public DiscoverNaviPresenter(Context context) {
        // Only the application context is kept, so the presenter holds no reference to the screen
        // that created it.
        appContext = context.getApplicationContext();
    }

    private void onNaviBarLoaded(NaviBarListEntity response) {
        if(isViewAttached()) {
            getView().showNaviBarList(response);
        }
    }

    public void loadDiscoverNavi(String ssid) {
        String versionCode = null;
        String channelId = null;
        String udid = null;
        String token = null;
        // a failure skips the remaining lookups; values read so far are still sent
        try {
            //获取应用的版本号
            versionCode = DeviceUtil.getVersionCode(appContext) + "";

            // 获取渠道id
            channelId = DeviceUtil.getChannel(appContext);

            //获取UDID
            udid = DeviceInfo.getInstance().getDeviceId();

            token = "";
            // With no logged-in user or no value object, the token stays an empty string rather
            // than null.
            if (UserSession.getInstance().getUserEntity()!=null && UserSession.getInstance().getUserEntity().getValueObject()!=null){
                token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            }
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

        ApiCallHelper.fetchNaviBarList(ssid,
                "2",
                versionCode,
                "4",
                udid,
                token,
                channelId,
                response -> {
                    // A null response, a null datas and an empty list all take the same path, and
                    // the view sees onError with a null throwable.
                    if (response==null||response.getDatas()==null||response.getDatas().size()<=0){
                        onDiscoverError(null);
                    }else{
                        // collects the child entries; the list is not used further
                        List<NavChildsEntity> navChildsEntities = new ArrayList<>();
                        for (NavChildsEntity datasBean:response.getDatas()){
                            for (NavChildsEntity navChildsEntity:datasBean.getChilds()){
                                navChildsEntities.add(navChildsEntity);
                            }
                        }
                    }
                },
                (NaviBarListEntity response) -> {
                    LogUtils.log("discoverNaviData:" + JsonUtils.toJson(response));
                    onNaviBarLoaded(response);
                },
                this::onDiscoverError);
    }

    private void onDiscoverError(Throwable throwable) {
        // Log.getStackTraceString returns an empty string for a null throwable, so the null passed
        // from the empty-list check is logged without failing.
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onError(throwable);
        }
    }
}
