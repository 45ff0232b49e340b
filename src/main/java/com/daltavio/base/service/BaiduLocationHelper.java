/*
 * Wraps one Baidu LocationClient per instance. The constructor creates the client with a cached
 * default option set. Callers attach listeners through registerListener and drive the client with
 * startLocation and stopLocation, and updateOption swaps in an option of their own. Results are
 * kept apart from the client: saveGps writes the coordinates and address as JSON into app
 * preferences and posts a ParamEvent, and the static getSavedGps reads the same preference key
 * back, so both must keep using one key.
 */
package com.daltavio.base.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltavio.base.entity.base.BaiduGPSInfoBean;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;

public class BaiduLocationHelper {
    
    // 国测局坐标
    public static final String COORD_TYPE_GCJ02 = "gcj02";
    // 百度经纬度坐标
    public static final String COORD_TYPE_BD09LL = "bd09ll";
    // 百度墨卡托坐标
    public static final String COORD_TYPE_BD09 = "bd09";

    /**
     * Set once in the constructor and never replaced, so it is non-null for the whole life of the
     * helper.
     */
    private LocationClient locationClient = null;
    private LocationClientOption defaultOption;
    /**
     * Holds the last option passed to updateOption; it is null until then, and getCustomOption
     * returns that null.
     */
    private LocationClientOption customOption;

    /**
     * Per-instance monitor guarding construction, start and stop; registerListener,
     * unregisterListener and updateOption do not take it.
     */
    private Object lock = new Object();

    /**
     * Because the lock and the client field belong to this new instance, the null check always
     * passes here, and each helper gets its own client configured with the default option.
     */
    public BaiduLocationHelper(Context context) {
        synchronized (lock){
            if (locationClient == null){
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * Returns null when nothing has been saved or the stored string is empty; otherwise it parses
     * the JSON written by saveGps into a bean.
     */
    public static BaiduGPSInfoBean getSavedGps() {
        String gps = SharedPrefsHelper.getAppPrefString("SHARED_BAIDU_GPS_INFORMATION");
        if (TextUtils.isEmpty(gps)) {
            return null;
        }
        return JsonUtils.fromJson(gps, BaiduGPSInfoBean.class);
    }

    /**
     * 注册定位回调
     */
    public boolean registerListener(BDAbstractLocationListener bdAbstractLocationListener){
        // A null listener returns false instead of being passed to the client; true only means the
        // listener was handed over, not that any location has arrived.
        boolean isSuccess = false;
        if (bdAbstractLocationListener != null){
            locationClient.registerLocationListener(bdAbstractLocationListener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销定位回调
     */
    public void unregisterListener(BDAbstractLocationListener bdAbstractLocationListener){
        if(bdAbstractLocationListener != null){
            locationClient.unRegisterLocationListener(bdAbstractLocationListener);
        }
    }

    /**
     * 开启定位
     */
    public void startLocation(){
        synchronized (lock){
            if (locationClient != null){
                // A stopped client is started and a running one is restarted, so a second call is
                // not ignored.
                if (!locationClient.isStarted()) {
                    locationClient.start();
                } else{
                    locationClient.restart();
                }
            }
        }
    }

    /**
     * 结束定位
     */
    public void stopLocation(){
        synchronized (lock){
            if (locationClient != null && locationClient.isStarted()){
                locationClient.stop();
            }
        }
    }

    /**
     * 及时更新定位配置
     */
    public boolean updateOption(LocationClientOption option){
        boolean isSuccess = false;
        if (option != null){
            // The client is stopped before the new option is applied and is not started again
            // here, so callers must call startLocation afterwards to resume.
            if (locationClient.isStarted()){
                locationClient.stop();
            }
            customOption = option;
            locationClient.setLocOption(customOption);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getCustomOption(){
        return customOption;
    }

    /**
     * 获取默认配置
     */
    public LocationClientOption getDefaultOption() {

        // Built lazily on the first call and cached, so every later call returns the same
        // instance.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            //decide the AccuracyType
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置返回经纬度坐标类型
            // gcj02：国测局坐标；
            // bd09ll：百度经纬度坐标；
            // bd09: 百度墨卡托坐标；
            defaultOption.setCoorType(COORD_TYPE_GCJ02);
            // 定位扫描间隔
            defaultOption.setScanSpan(0);

            //设置是否需要地址信息
            defaultOption.setIsNeedAddress(true);
            //设置是否需要地址描述
            defaultOption.setIsNeedLocationDescribe(true);
            //是否需要设备方向结果
            defaultOption.setNeedDeviceDirect(false);
            //设置是否当GPS有效时按照1S1次频率输出GPS结果
            defaultOption.setLocationNotify(false);
            //设置是否在stop的时候杀死定位进程
            defaultOption.setIgnoreKillProcess(true);
            // This runs after the earlier setIsNeedLocationDescribe(true), so the option ends up
            // with location description turned off.
            defaultOption.setIsNeedLocationDescribe(false);
            defaultOption.setIsNeedLocationPoiList(false);
            defaultOption.SetIgnoreCacheException(false);
        }

        return defaultOption;
    }

    private static String logTag = "BaiduLocationService";
    /**
     * 保存经纬度等信息
     */
    public void saveGps(double longitude, double latitude,String countryCode,
                         String country,String citycode,String city,
                         String district,String street,String addr,String province) {
        LogUtils.d(logTag, "saveGPS————start——");

        // A coordinate of exactly zero is treated as no fix. For example, longitude 116.4 with
        // latitude 0 returns here, so nothing is stored and no event is posted.
        if (longitude == 0 || latitude == 0){
            return;
        }

        BaiduGPSInfoBean baiduGPSInfoBean = new BaiduGPSInfoBean();
        baiduGPSInfoBean.setLontitude(longitude);
        baiduGPSInfoBean.setLatitude(latitude);
        baiduGPSInfoBean.setCountryCode(countryCode);
        baiduGPSInfoBean.setCountry(country);
        baiduGPSInfoBean.setCitycode(citycode);
        baiduGPSInfoBean.setCity(city);
        baiduGPSInfoBean.setDistrict(district);
        baiduGPSInfoBean.setStreet(street);
        baiduGPSInfoBean.setAddr(addr);
        baiduGPSInfoBean.setProvince(province);

        String jsonString = JsonUtils.toJson(baiduGPSInfoBean);
        LogUtils.d(logTag, "saveGPS: " + jsonString);
        // Stored under the key that getSavedGps reads, replacing any earlier fix; the event is
        // posted only after this write.
        SharedPrefsHelper.putAppPrefString("SHARED_BAIDU_GPS_INFORMATION", jsonString);
        // 通知定位信息已更新
        EventBus.getDefault().post(new ParamEvent("do_type_get_gps", null));
    }

}
