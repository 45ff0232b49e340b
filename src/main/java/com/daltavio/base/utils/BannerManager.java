/*
 * Fetches banner and ad-slot data for a page, turns the server's item beans into BannerItemEntity
 * lists, and opens whatever a tapped item points to. requestBannerAndCache sends the request
 * through ApiCallHelper. It can write the response JSON to CacheManager under the page id. It then
 * reports the outcome on the default EventBus as a BannerEvent carrying that same page id, so
 * subscribers can tell pages apart by it. handleItem dispatches on the item's object type to a
 * reflectively loaded activity, the X5 browser, a Router route or the navigation helper. The
 * singleton's stored Context is shared by all of these calls.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.chenenyu.router.Router;
import com.flyco.banner.anim.BaseAnimator;
import com.flyco.banner.anim.select.RotateEnter;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.anim.unselect.NoAnimExist;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.transform.FadeSlideTransformer;
import com.flyco.banner.transform.FlowTransformer;
import com.flyco.banner.transform.RotateDownTransformer;
import com.flyco.banner.transform.RotateUpTransformer;
import com.flyco.banner.transform.ZoomOutSlideTransformer;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.event.BannerEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.ui.activity.X5BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerManager {

    /**
     * volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile BannerManager instance;

    /**
     * Holds the context from the first getInstance call; later calls with other contexts get the
     * same instance and do not replace it. It is used to start activities, read preferences and
     * reach the cache.
     */
    private Context context;

    private BannerManager(Context context){
        this.context = context;
    }

    /**
     * The unlocked null check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static BannerManager getInstance(Context context){
        if(instance == null){
            synchronized (BannerManager.class){
                if(instance == null){
                    instance = new BannerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * app type
     */
    public static final String APP_TYPE = "2";

    /**
     * channel type
     */
    public static final String CHANNEL = "PUB_CHANNEL";

    /**
     * Each slot array holds an identifier followed by two numeric strings; AD_SIZE_DEFAULT holds
     * just the two numeric strings.
     */
    public static final String[] AD_SLOT_QDY = {"FZSAZ_QDY_5.0", "1080", "1920"};

    public static final String[] AD_SLOT_SYDB = {"FZSAZ_SYDB_4.0", "1080", "555"};

    public static final String[] AD_SLOT_SYFB = {"FZSAZ_SYFB_4.0", "318", "219"};

    public static final String[] AD_SLOT_YY_RJDB = {"FZSAZ_YY_RJDB_4.0", "1080", "405"};

    public static final String[] AD_SLOT_YY_YXDB = {"FZSAZ_YY_YXDB_4.0", "1080", "405"};

    public static final String[] AD_SLOT_YY_YYTQ = {"FZSAZ_YY_YYTQ_4.0", "1080", "405"};

    public static final String[] AD_SLOT_SH = {"FZSAZ_SH", "1080", "480"};

    public static final String[] AD_SLOT_SYXL = {"FZSAZ_SYXL", "1080", "630"};

    public static final String[] AD_SLOT_FMSHOP = {"FZSAZ_FMSHOP", "1080", "480"};

    public static final String[] AD_SLOT_FL = {"FZSAZ_FL", "1080", "480"};

    public static final String[] AD_SLOT_YSHY = {"FZS_Android_YSHY_JGY", "1048", "360"};

    /**
     * Not final, so it can be reassigned at run time, while AD_SLOT_FSB keeps the same three
     * values fixed.
     */
    public static String[] AD_SLOT_FSB_SWITCH = {"FZSAZZFSB_GG", "1080", "270"};
    public static final String[] AD_SLOT_FCG = {"FZSAZZFCG_GG", "1080", "270"};
    public static final String[] AD_SLOT_FSB = {"FZSAZZFSB_GG", "1080", "270"};

    public static final String[] AD_SLOT_SW = {"FZSAZZF_SW", "864", "228"};

    public static final String[] AD_SLOT_YYTQSY = {"FZSAZ_YYTQSY", "720", "270"};

    public static final String[] AD_SLOT_HYJLB = {"FZSAndroid_HYJLB", "1080", "270"};

    public static final String[] AD_SLOT_THSPGG = {"FZSAZ_THSPGG", "1080", "480"};
    public static final String[] AD_SLOT_THSPMIDGG = {"FZSAZ_THSPMIDGG", "1080", "270"};

    public static final String[] AD_SIZE_DEFAULT = {"1080","370"};

    public static final String PAGE_ID = "303";

    /**
     * banner 动画效果 PageTransformer数组
     */
    public static final Class<? extends  ViewPager.PageTransformer>[] PAGE_TRANSFORMERS = new Class[]{
            DepthTransformer.class, FadeSlideTransformer.class, FlowTransformer.class, RotateDownTransformer.class, RotateUpTransformer.class,
            ZoomOutSlideTransformer.class };

    /**
     * banner 动画效果 BaseAnimatorSet数组
     */
    public static final Class<? extends BaseAnimator>[] BANNER_ANIMATORS = new Class[]{
            NoAnimExist.class, RotateEnter.class, ZoomInEnter.class };

    /**
     * 详情ActionObjType
     */
    public static final String TYPE_DETAIL_ACTION = "01";

    /**
     * H5 ActionObjType
     */
    public static final String TYPE_WEB = "04";


    /**
     * 特权 ActionObjType
     */
    public static final String TYPE_PRIVILEGE = "07";

    /**
     * Converts one bean and returns null for a null bean. Unlike toBannerItems, it passes the
     * image URL through ApiUrls.upgradeToHttps whichever server is in use.
     */
    public static BannerItemEntity toBannerItem(BannerEntity.ValueObjectBean.ItemsBean itemsBean){
        if(itemsBean == null)  return  null;
        BannerItemEntity entity = new BannerItemEntity();
        entity.setImgUrl(ApiUrls.upgradeToHttps(itemsBean.getContent()));
        entity.setTitle(itemsBean.getTitle());
        entity.setObjType(itemsBean.getObjType());
        entity.setDetailUrl(itemsBean.getDetailUrl());
        entity.setOtherInfo(itemsBean.getOtherInfo());
        entity.setItemsBean(itemsBean);
        return entity;
    }

    /**
     * Same as requestBannerAndCache with caching off, so the only result is the EventBus event.
     */
    public void requestBanner(String pageId, String adSlotSyxl, String adSize){
        requestBannerAndCache(pageId, adSlotSyxl, adSize, false);
    }

    /**
     * The client version code is sent in two argument positions, both as decimal strings built by
     * concatenating with "". PAGE_ID, APP_TYPE and CHANNEL are the same for every request. pageId
     * varies per call and also serves as the cache key and the tag on the posted event.
     */
    public void requestBannerAndCache(String pageId, String adSlotSyxl, String adSize, boolean cache){

        ApiCallHelper.fetchBannerList(pageId,
                adSlotSyxl,
                adSize,
                ""+DeviceUtil.getVersionCode(context),
                ""+DeviceUtil.getVersionCode(context),
                PAGE_ID, APP_TYPE, CHANNEL, (BannerEntity value) -> {
                    // The lambda captures the cache flag as it was at call time. An empty
                    // serialization removes any earlier entry under pageId instead of storing an
                    // empty string.
                    if(cache){
                        String json = JsonUtils.toJson(value);
                        if(TextUtils.isEmpty(json)){
                            CacheManager.getInstance(context).remove(pageId);
                        } else {
                            CacheManager.getInstance(context).put(pageId, json);
                        }
                    }
                },
                (BannerEntity bannerEntity) -> {
                    postBannerSuccess(bannerEntity,pageId);
                }, (Throwable ex) -> {
                    postBannerError(ex,pageId);
                });
    }

    /**
     * Always returns a non-null list, empty for null or empty input, with one entity per bean in
     * input order. Image URLs are upgraded to https only when ApiUrls reports the production
     * server; otherwise the raw content value is used.
     */
    public static ArrayList<BannerItemEntity> toBannerItems(List<BannerEntity.ValueObjectBean.ItemsBean> itemsBeans){
        ArrayList<BannerItemEntity> list = new ArrayList<>();
        if(itemsBeans == null || itemsBeans.size() <= 0)
            return list;
        BannerItemEntity entity = null;
        for(BannerEntity.ValueObjectBean.ItemsBean itemsBean : itemsBeans){
            entity = new BannerItemEntity();
            entity.setImgUrl(ApiUrls.isProductionServer()?ApiUrls.upgradeToHttps(itemsBean.getContent()):itemsBean.getContent());
            entity.setTitle(itemsBean.getTitle());
            entity.setObjType(itemsBean.getObjType());
            entity.setDetailUrl(itemsBean.getDetailUrl());
            entity.setOtherInfo(itemsBean.getOtherInfo());
            entity.setItemsBean(itemsBean);
            list.add(entity);
        }
        return list;
    }

    /**
     * Does the same conversion as toBannerItems, and also stores the given location string on each
     * entity as its origin.
     */
    public static ArrayList<BannerItemEntity> toBannerItemsWithLocation(List<BannerEntity.ValueObjectBean.ItemsBean> itemsBeans,String location){
        ArrayList<BannerItemEntity> list = new ArrayList<>();
        if(itemsBeans == null || itemsBeans.size() <= 0)
            return list;
        BannerItemEntity entity = null;
        for(BannerEntity.ValueObjectBean.ItemsBean itemsBean : itemsBeans){
            entity = new BannerItemEntity();
            entity.setImgUrl(ApiUrls.isProductionServer()?ApiUrls.upgradeToHttps(itemsBean.getContent()):itemsBean.getContent());
            entity.setTitle(itemsBean.getTitle());
            entity.setObjType(itemsBean.getObjType());
            entity.setDetailUrl(itemsBean.getDetailUrl());
            entity.setOtherInfo(itemsBean.getOtherInfo());
            entity.setItemsBean(itemsBean);
            entity.setLocationOrigin(location);
            list.add(entity);
        }
        return list;
    }

    /**
     * Serializes the whole bean to JSON under a fixed preference key, overwriting any splash item
     * saved before.
     */
    public void saveSplashItem(BannerEntity.ValueObjectBean.ItemsBean itemsBean){
        String s = JsonUtils.toJson(itemsBean);
        SharedPrefsHelper.putStringPref(context,"Splash_Item_Json_5.0",s);
    }

    /**
     * The returned entity is filled only from three separate preference keys: picture URI, native
     * parameter and ad type. Whatever the preference helper returns for a missing key is passed
     * into the entity unchanged.
     */
    public NavChildsEntity getSplashNavEntity(){
        String stringPrefOrNull = SharedPrefsHelper.getStringPrefOrNull(context, "Splash_Item_Json_5.0");
        BannerEntity.ValueObjectBean.ItemsBean itemsBean = JsonUtils.fromJson(stringPrefOrNull, BannerEntity.ValueObjectBean.ItemsBean.class);
        NavChildsEntity entity = new NavChildsEntity();
        String url = SharedPrefsHelper.getStringPrefOrNull(context, "Splash_URL_5.0");
        entity.setNavPictureUri(url);
        String param = SharedPrefsHelper.getStringPrefOrNull(context, "Splash_nativeParam");
        entity.setNativeParam(param);
        String type = SharedPrefsHelper.getStringPrefOrNull(context, "Splash_objType");
        entity.setADtype(type);
        return entity;
    }

    /**
     * The true flag, the entity and the pageId let subscribers match the response to the page that
     * asked for it.
     */
    private void postBannerSuccess(BannerEntity bannerEntity,String pageId){
        EventBus.getDefault().post(new BannerEvent(true, bannerEntity,pageId));
    }

    /**
     * Logs the full stack trace, then posts a failure event that carries only the pageId, so
     * subscribers get no entity on failure.
     */
    private void postBannerError(Throwable ex,String pageId){
        String s1 = Log.getStackTraceString(ex);
        com.daltavio.base.log.LogUtils.e(s1);
        EventBus.getDefault().post(new BannerEvent(false,pageId));
    }


    /**
     * Returns null, not an empty list, when the entity or its value object is null. Otherwise it
     * delegates to toBannerItems, which yields an empty list when there are no items, so callers
     * must handle both cases.
     */
    public static ArrayList<BannerItemEntity> toBannerItemsFromEntity(BannerEntity bannerEntity) {
        ArrayList<BannerItemEntity> bannerEntityList = null;
        if (bannerEntity != null) {
            if (bannerEntity.getValueObject() != null)
                bannerEntityList = toBannerItems(bannerEntity.getValueObject().getItems());
        }
        return bannerEntityList;
    }

    /**
     * Opens an item without the fade transition, so no Activity is needed.
     */
    public void openItem(BannerItemEntity itemBean){
        handleItem(itemBean,false,null);
    }

    /**
     * Each type test puts the constant first and ignores case, so a null type does not throw and
     * falls to the final branch. When isThsp is true, the Activity a must be non-null, because its
     * overridePendingTransition applies a fade after the target starts.
     */
    public void handleItem(BannerItemEntity itemBean, boolean isThsp, Activity a){
        if(itemBean == null)
            return;
        String url = itemBean.getDetailUrl();
        // A detail item either carries an in-app class reference, marked by "fzs_inside", or is
        // handed to the navigation helper.
        if(TYPE_DETAIL_ACTION.equalsIgnoreCase(itemBean.getObjType())){
            if (url.contains("fzs_inside")) {
                // Example: "fzs_inside-com.example.ui.FooActivity-abc-k1:v1,k2:v2" yields class
                // "com.example.ui.FooActivity", actionArgs "abc" and actionArgsMap {k1=v1, k2=v2}.
                if (url.contains("-")) {
                    // 格式: 前缀-类名-actionArgs-键:值,键:值
                    String[] s = url.split("-");
                    String clazz = s[1];
                    try {
                        Bundle b = new Bundle();

                        // A missing third piece is logged and skipped, so the activity still opens
                        // without actionArgs.
                        try {
                            b.putString("actionArgs", s[2]);
                        } catch (IndexOutOfBoundsException e) {
                            String s1 = Log.getStackTraceString(e);
                            com.daltavio.base.log.LogUtils.e(s1);
                        }
                        // A pair without a colon, or a missing fourth piece, lands in the catch
                        // here and drops the whole map, including pairs parsed before the bad one.
                        // A pair with extra colons keeps only its first two pieces, so "a:b:c"
                        // becomes a=b.
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            String[] split = s[3].split(",");
                            for (String actionArgsMap : split) {
                                String[] map = actionArgsMap.split(":");
                                params.put(map[0], map[1]);
                            }
                            b.putSerializable("actionArgsMap", params);
                        } catch (IndexOutOfBoundsException e) {
                            String s1 = Log.getStackTraceString(e);
                            com.daltavio.base.log.LogUtils.e(s1);
                        }
                        // The class is resolved by its fully qualified name. An unknown name or a
                        // failed start falls to the outer catch and is only logged.
                        Class<?> aClass = Class.forName(clazz);
                        Intent intent = new Intent(context, aClass);
                        intent.putExtras(b);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if(isThsp) {
                            context.startActivity(intent);
                            a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }else {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        String s1 = Log.getStackTraceString(e);
                        com.daltavio.base.log.LogUtils.e(s1);
                    }
                } else {
                    // Without "-", the third colon-separated piece is taken as a simple class name
                    // in com.daltavio.cn.ui.activity. For example, "fzs_inside:x:DetailActivity"
                    // loads com.daltavio.cn.ui.activity.DetailActivity.
                    String[] s = url.split(":");
                    String clazz = "com.daltavio.cn.ui.activity." + s[2];
                    try {
                        Bundle b = new Bundle();
                        Class<?> aClass;
                        aClass = Class.forName(clazz);
                        Intent intent = new Intent(context, aClass);
                        intent.putExtras(b);
                        if(isThsp) {
                            context.startActivity(intent);
                            a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }else {
                            context.startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        String s1 = Log.getStackTraceString(e);
                        com.daltavio.base.log.LogUtils.e(s1);
                    }
                }
            } else {
                NavExtendParameterUtil.Navigator.navigate(context, itemBean.getDetailUrl(), itemBean.getOtherInfo());
            }
        } else if(TYPE_WEB.equalsIgnoreCase(itemBean.getObjType())){
            String detailUrl = itemBean.getDetailUrl();
            // A URL containing both "action" and "actionPars" is treated as a navigation command
            // rather than a web page; the privilege branch uses the same test.
            if (detailUrl.contains("action") && detailUrl.contains("actionPars")) {
                NavExtendParameterUtil.Navigator.navigate(context, itemBean.getDetailUrl(), itemBean.getOtherInfo());
            } else {
                try {
                    String extendFlag = "";
                    if (url.contains("-")) {
                        String[] s = url.split("-");
                        String albumId = s[0];
                        extendFlag = s[1];
                    }
                    Intent intent = new Intent(context, X5BrowserActivity.class);
                    intent.putExtra("pushUrl", itemBean.getDetailUrl());
                    intent.putExtra("isWebActivity", true);
                    intent.putExtra("title", "加载中");
                    intent.putExtra("web_view_extendFlag", extendFlag);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(isThsp) {
                        context.startActivity(intent);
                        a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }else {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    String s = Log.getStackTraceString(e);
                    LogUtils.e(s);
                }
            }
        } else if(TYPE_PRIVILEGE.equalsIgnoreCase(itemBean.getObjType())){
            String detailUrl = itemBean.getDetailUrl();
            if (detailUrl.contains("action") && detailUrl.contains("actionPars")) {
                NavExtendParameterUtil.Navigator.navigate(context, itemBean.getDetailUrl(), itemBean.getOtherInfo());
            } else {
                try {
                    String detailUrl1 = itemBean.getDetailUrl();
                    String mTemplateId = null;
                    String mId = null;
                    // giftType defaults to "1" when absent, which selects the privilege route.
                    String mType = "1";
                    // Each parameter is cut from its key up to the next "&", or to the end of the
                    // URL. The offsets 14, 7 and 9 are the key lengths including "=". Example:
                    // "x?appTemplateId=12&giftId=34" gives mTemplateId "12", mId "34" and mType
                    // "1", so privilegeDetailed opens with lnid 34. A missing key leaves its value
                    // null.
                    if (detailUrl1.contains("appTemplateId=")) {
                        String substring = detailUrl1.substring(detailUrl1.indexOf("appTemplateId="));
                        if (substring.contains("&")) {
                            mTemplateId = substring.substring(substring.indexOf("appTemplateId=") + 14, substring.indexOf("&"));
                        } else {
                            mTemplateId = substring.substring(14);
                        }
                    }
                    if (detailUrl1.contains("giftId=")) {
                        String substring = detailUrl1.substring(detailUrl1.indexOf("giftId="));
                        if (substring.contains("&")) {
                            mId = substring.substring(substring.indexOf("giftId=") + 7, substring.indexOf("&"));
                        } else {
                            mId = substring.substring(7);
                        }
                    }
                    if (detailUrl1.contains("giftType=")) {
                        String substring = detailUrl1.substring(detailUrl1.indexOf("giftType="));
                        if (substring.contains("&")) {
                            mType = substring.substring(substring.indexOf("giftType=") + 9, substring.indexOf("&"));
                        } else {
                            mType = substring.substring(9);
                        }
                    }
                    // Type "1" routes to "privilegeDetailed" with the id under "lnid"; any other
                    // type routes to "giftDetailed" with the id under "giftid". Both pass the
                    // template id under the key "appTemplageId", spelled as written.
                    if ("1".equals(mType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lnid", mId);
                        bundle.putString("appTemplageId", mTemplateId);
                        Router.build("privilegeDetailed").with(bundle).go(context);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("giftid", mId);
                        bundle.putString("appTemplageId", mTemplateId);
                        Router.build("giftDetailed").with(bundle).go(context);
                    }
                } catch (Exception e) {
                    String s = Log.getStackTraceString(e);
                    LogUtils.e(s);
                }
            }
        }else {
            // Any other type, or a null type, opens http(s) URLs in the X5 browser and hands
            // anything else to the navigation helper. This branch applies no fade transition even
            // when isThsp is true.
            if(url.startsWith("http")){
                Intent intent = new Intent(context, X5BrowserActivity.class);
                intent.putExtra("pushUrl", itemBean.getDetailUrl());
                intent.putExtra("isWebActivity", true);
                intent.putExtra("title", "加载中");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                NavExtendParameterUtil.Navigator.navigate(context, itemBean.getDetailUrl(), itemBean.getOtherInfo());
            }
        }
    }
}
