/*
 * Presenter that makes network requests through ApiCallHelper and sends the results either to an
 * attached TaokeConvertView or into local storage. The navigation-bar and customer-service lookups
 * send the version code, channel, device id and auth token. If reading that device info throws,
 * the error is logged and the request is still sent with null values. The customer-service result
 * stores a QQ key in AppConstants and the cache, and the channel banner result writes splash
 * fields to shared preferences. Each callback checks isViewAttached before touching the view, so a
 * response that arrives after the view detaches is dropped.
 */
package com.daltavio.FBSMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.FBSMarket.ui.agreement.TaokeConvertView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.TaokeConvertParam;
import com.daltavio.base.entity.base.TaokeConvertResultBean;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.global.AppConstants;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.SharedPrefsHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomePresenter extends BasePresenter<TaokeConvertView> {

    /**
     * Used for device info, shared preferences and the cache for as long as the presenter lives.
     */
    private Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }


    /*
     * 导航栏
     * */
    public void loadDbdhInfo() {

        // Any of these stay null if the lookup below throws partway.
        String version = null;
        String channelName = null;
        String deviceId = null;
        try {
            version = DeviceUtil.getVersionCode(context) + "";
            channelName = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
        } catch (Exception e) {
            LogUtils.printError(Log.getStackTraceString(e));
        }

        // The eighth argument is null here, so only the success and failure callbacks are given;
        // success shows the bar and failure reports the throwable to the view.
        ApiCallHelper.fetchNaviBarList("dbdhAndroid", "2", version, "4", deviceId, getAuthToken(), channelName, null,
                (naviBarListEntity) -> {
                    //启动显示底部导航
                    showNaviBar(naviBarListEntity);
                }, (throwable) -> {
                    showLoadError(throwable);
                });
    }

    /**
     * 客服
     */
    public void loadKefuInfo() {
        String version = null;
        String channelName = null;
        String deviceId = null;
        try {
            version = DeviceUtil.getVersionCode(context) + "";
            channelName = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
        } catch (Exception e) {
            LogUtils.printError(Log.getStackTraceString(e));
        }

        // Of the three callbacks, only the first has an effect; the second and third go to no-op
        // handlers.
        ApiCallHelper.fetchNaviBarList("fzsqqkf", "2", version, "4", deviceId, getAuthToken(), channelName,
                (naviBarListEntity) -> {
                    String qqKey = "";
                    if (naviBarListEntity != null && naviBarListEntity.getDatas() != null && naviBarListEntity.getDatas().size() > 0) {
                        for (int i = 0; i < naviBarListEntity.getDatas().size(); i++) {
                            // The first entry whose attach equals "ZXKF" wins. Its description
                            // becomes AppConstants.qqAppId and is cached under "KF_QQ_KEY". If no
                            // entry matches, or the list is null or empty, both stay unchanged.
                            if ("ZXKF".equals(naviBarListEntity.getDatas().get(i).getAttach())) {
                                qqKey = AppConstants.qqAppId = naviBarListEntity.getDatas().get(i).getDescription();
                                CacheManager.getInstance(context).put("KF_QQ_KEY", qqKey);
                                break;
                            }
                        }
                    }
                }, (entity) -> {
                    onEmptyAction();
                }, (throwable) -> {
                    onEmptyActionAlt();
                });
    }

    private void onEmptyActionAlt() {

        // no-op
    }

    private void onEmptyAction() {

        // no-op
    }

    /**
     * Errors are dropped when no view is attached.
     */
    private void showLoadError(Throwable throwable) {

        // 请求出错时

        if (isViewAttached()) {

            getView().onThrowable(throwable);

        }
    }


    /**
     * 渠道
     */
    public void loadChannelData() {
        // The ad slot flag, code and format come from the first three entries of
        // BannerManager.AD_SLOT_QDY.
        String flag = BannerManager.AD_SLOT_QDY[0];
        String code = BannerManager.AD_SLOT_QDY[1];
        String format = BannerManager.AD_SLOT_QDY[2];
        // The version code is sent both as value and as prefer.
        String value = DeviceUtil.getVersionCode(context) + "";

        String prefer = DeviceUtil.getVersionCode(context) + "";
        String id = "303";
        String showNum = "2";

        ApiCallHelper.fetchBannerList(flag,code,format,value,prefer,id,showNum,"PUB_CHANNEL",null,(bannerEntity)->{

                    // A failed or null response saves nothing, so the splash data from an earlier
                    // response stays in place.
                    if (bannerEntity != null && bannerEntity.isSuccess()) {
                        saveSplashBanner(bannerEntity);
                    }
                }, (throwable) ->

                        logError(throwable)

        );


    }


    private void saveSplashBanner(BannerEntity bannerEntity) {

        if (bannerEntity != null) {
            BannerEntity.ValueObjectBean valueObjectBean = bannerEntity.getValueObject();

            // Returns without touching preferences when the value object or item list is missing,
            // or the response is not marked successful.
            if (!(valueObjectBean != null &&
                    valueObjectBean.getItems() != null &&
                    bannerEntity.isSuccess())) {
                return;
            }

            List<BannerEntity.ValueObjectBean.ItemsBean> items = valueObjectBean.getItems();

            // Only the first item is used. An empty list clears the splash keys below, but it
            // leaves Splash_softID and the BannerManager copy as they were.
            if (items.size() > 0) {
                BannerEntity.ValueObjectBean.ItemsBean itemsBean = items.get(0);
                SharedPrefsHelper.putStringPref(context, "Splash_URL_5.0", itemsBean.getContent());

                LogUtils.printInfo("URL:" + itemsBean.getContent());

                // Example: a detail URL of "x?id=42" splits into ["x?id", "42"], so "42" is stored
                // as Splash_softID. A URL with no "=" gives one element, and the old value is
                // kept.
                String[] temp = itemsBean.getDetailUrl() != null ? itemsBean.getDetailUrl().split("=") : null;

                if (temp != null && temp.length >= 2) {
                    SharedPrefsHelper.putStringPref(context, "Splash_softID", temp[1]);
                }

                // Appending "" turns a null field into the string "null" rather than storing null.
                SharedPrefsHelper.putStringPref(context, "Splash_appName", itemsBean.getAppName() + "");
                SharedPrefsHelper.putStringPref(context, "Splash_appIcon", itemsBean.getIcon() + "");
                SharedPrefsHelper.putStringPref(context, "Splash_objType", itemsBean.getObjType() + "");
                SharedPrefsHelper.putStringPref(context, "Splash_Detail_5.0", itemsBean.getDetailUrl() + "");
                SharedPrefsHelper.putStringPref(context, "Splash_Title", itemsBean.getTitle() + "");

                BannerManager.getInstance(context).saveSplashItem(itemsBean);

            } else {

                SharedPrefsHelper.putStringPref(context, "Splash_appName", "");
                SharedPrefsHelper.putStringPref(context, "Splash_appIcon", "");
                SharedPrefsHelper.putStringPref(context, "Splash_objType", "");
                SharedPrefsHelper.putStringPref(context, "Splash_Detail_5.0", "");
                SharedPrefsHelper.putStringPref(context, "Splash_Title", "");
                SharedPrefsHelper.putStringPref(context, "Splash_URL_5.0", "");

            }

        }
    }

    private void logError(Throwable throwable) {
        LogUtils.printThrowable(throwable);
    }

    private void showNaviBar(NaviBarListEntity bean) {
        if (isViewAttached()) {
            getView().showNaviBarList(bean);
        }
    }

    /*淘客链接转换*/
    public void convertTaoke(String uId) {
        // The result and the error each reach the view only if it is still attached.
        TaokeConvertParam param = new TaokeConvertParam(uId);
        ApiCallHelper.fetchTaokeConvertInfo("2", getAuthToken(), param, new ResponseCallback<TaokeConvertResultBean>() {
            @Override
            public void onSuccess(TaokeConvertResultBean response) {
                showTaokeResult(response);
            }

            @Override
            public void onFailure(@NotNull ResponseException ex) {
                showTaokeError(ex);
            }
        });
    }

    private void showTaokeResult(TaokeConvertResultBean bean) {
        if (isViewAttached()) {
            getView().showConvertResult(bean);
        }
    }

    private void showTaokeError(ResponseException ex) {
        if (isViewAttached()) {
            getView().onResponseError(ex);
        }
    }
}
