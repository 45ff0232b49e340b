/*
 * Serves a promotions screen. It fetches navigation lists, goods categories and lists,
 * recommendation data and news, and forwards each result to an IHttpCallBack view with a request
 * code. It also turns promotion schedules into a countdown. loadPromotions and
 * loadPromotionsByScheme store the latest PromotionsResult and, while filtering it, set
 * serverTimeOffset from each item's server time. buildCountDownEntity uses that offset to decide
 * whether the earliest kept promotion is running or has not started yet. getCountDownTime reuses
 * the stored result without setting the offset again. Some loads also store side results, the life
 * nav JSON cache or news rows in the local database, through a separate success callback.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.db.GreenDaoUtils;
import com.daltavio.base.entity.appMarket.CountDownTimeEntity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.Promotions;
import com.daltavio.base.entity.appMarket.PromotionsRequestParam;
import com.daltavio.base.entity.appMarket.PromotionsResult;
import com.daltavio.base.entity.base.LifeNewsResultEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.TaokeRecommendResultBean;
import com.daltavio.base.entity.base.UserLabelNavResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import org.jetbrains.annotations.NotNull;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PromotionsPresenter extends BasePresenter<IHttpCallBack> {
    /**
     * Request codes that tag the view callbacks. loadPageData, loadNavData, loadChannelResult and
     * loadGoodsList take their code from the caller instead.
     */
    public static final int NAV_CACHE_REQUEST = 0x456;
    public static final int REQUEST_1111 = 0x457;
    public static final int REQUEST_1112 = 0x458;
    public static final int PROMOTIONS_REQUEST = 0x8AE;
    public static final int SCHEME_PROMOTIONS_REQUEST = 0xD05;
    public static final int REQUEST_6666 = 0x1A0A;
    public static final int REQUEST_7777 = 0x1E61;
    public static final int LIFE_NEWS_REQUEST = 0x22B8;
    public static final int REQUEST_8889 = 0x22B9;
    public static final int USER_LABEL_REQUEST = 0x2328;
    public static final int REQUEST_9001 = 0x2329;
    public static final int REQUEST_9002 = 0x232A;
    public static final int REQUEST_9003 = 0x232B;
    public static final int REQUEST_1113 = 0x459;
    public static final int REQUEST_1114 = 0x45A;
    public static final int TAOKE_RECOMMEND_REQUEST = 0x45D;
    public static final int REQUEST_1118 = 0x45E;
    private Context context;
    /**
     * Local clock minus server clock, in milliseconds; subtracting it from
     * System.currentTimeMillis gives the estimated server time. For example, a local time of
     * 1,000,500 and a server time of 1,000,000 give an offset of 500. It falls back to 0 when an
     * item's server time cannot be parsed.
     */
    private long serverTimeOffset = 0;

    /**
     * Holds the latest successful promotions response. It is null until loadPromotions or
     * loadPromotionsByScheme succeeds, and getCountDownTime reads it afterwards.
     */
    private PromotionsResult promotionsResult;

    public PromotionsPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Strict check: setLenient(false) rejects fields out of range, such as month 13 or hour 25.
     * Null input throws inside the try and yields false. DateFormat.parse(String) may accept text
     * that has extra characters after a valid prefix.
     */
    public static boolean isValidDateTime(String inDate) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormatParser = new SimpleDateFormat(dateFormat);
        try {
            dateFormatParser.setLenient(false);
            dateFormatParser.parse(inDate);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the default lenient parser in the device time zone, starting at position 0. It returns
     * null instead of throwing when the text does not match, and parseTimeMillis and the countdown
     * helpers rely on that.
     */
    public static Date parseDateTime(String inDate) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat dateFormatParser = new SimpleDateFormat(dateFormat);
        return dateFormatParser.parse(inDate, pos);
    }

    /**
     * Returns epoch milliseconds, or 0 when parsing fails, so a comparison with the current time
     * treats bad input as far in the past.
     */
    public static long parseTimeMillis(String inDate) throws ParseException {
        Date date = parseDateTime(inDate);
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }

    /**
     * Rebuilds the countdown from the stored result with justFilter set to true, so
     * serverTimeOffset keeps its value from the last load. With no stored result, the list is
     * empty and type 0 is returned.
     */
    public CountDownTimeEntity getCountDownTime() {
        List<PromotionsResult.DatasBean> list = filterActivePromotions(promotionsResult, true);
        return buildCountDownEntity(list);
    }

    public void loadUserLabelNav() {
        // The version code is turned into a string, and the response or failure reaches the view
        // under USER_LABEL_REQUEST.
        ApiCallHelper.fetchUserLabelNav(getAuthToken(),
                "2",
                "",
                DeviceUtil.getVersionCode(context) + "", new ResponseCallback<UserLabelNavResultEntity>() {
                    @Override
                    public void onSuccess(UserLabelNavResultEntity entity) {
                        dispatchResult(entity, USER_LABEL_REQUEST);
                    }

                    @Override
                    public void onFailure(@NotNull ResponseException responseException) {
                        dispatchError(responseException, USER_LABEL_REQUEST);
                    }
                });

    }

    /**
     * The response is stored before filtering so that getCountDownTime can reuse it. The view
     * receives a CountDownTimeEntity rather than the raw result, under PROMOTIONS_REQUEST.
     */
    public void loadPromotions(final String schemeNo) {
        PromotionsRequestParam param = new PromotionsRequestParam();
        param.setAuthType("FZS");
        param.setClientId("2");
        param.setUserId(getOperatorId());
        param.setSchemeNo(schemeNo);

        ApiCallHelper.fetchPromotions(param, (PromotionsResult promotionsResult) -> {
            this.promotionsResult = promotionsResult;
            List<PromotionsResult.DatasBean> list =
                    filterActivePromotions(promotionsResult, false);
            CountDownTimeEntity countDownTimeEntity = buildCountDownEntity(list);
            dispatchResult(countDownTimeEntity, PROMOTIONS_REQUEST);
        }, error -> {
            dispatchError(error, PROMOTIONS_REQUEST);
        });
    }


    /**
     * Sorts in place. For example, three items with skuSort "2", "" and "0" rank as 2, 3 and 0,
     * giving the order "0", "2", "". A non-numeric skuSort throws NumberFormatException out of
     * Collections.sort.
     */
    private void sortBySkuSort(List<Promotions> sl) {
        if (sl == null || sl.isEmpty())
            return;
        Collections.sort(sl, new Comparator<Promotions>() {
            @Override
            public int compare(Promotions s1, Promotions s2) {
                // 按skuSort升序排序，未设置时按列表长度计
                return Integer.compare(
                        (TextUtils.isEmpty(s1.getSkuSort()) ? sl.size() : Integer.parseInt(s1.getSkuSort())),
                        (TextUtils.isEmpty(s2.getSkuSort()) ? sl.size() : Integer.parseInt(s2.getSkuSort())));
            }
        });
    }

    /**
     * The nav list is cached under a fixed key only when it has at least one data entry, so an
     * empty response never replaces a cached one. The view still receives the entity, even an
     * empty one, under NAV_CACHE_REQUEST.
     */
    public void loadLifeNavCache(String navCode) {
        String appVersionCode = null;
        String channel = null;
        String deviceId = null;
        // The lookups share one try block, so if getVersionCode throws, channel and deviceId stay
        // null and are still sent.
        try {
            appVersionCode = DeviceUtil.getVersionCode(context) + "";
            channel = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        ApiCallHelper.fetchNaviBarList(navCode,
                "2",
                appVersionCode,
                "4",
                deviceId,
                getAuthToken(),
                channel, (NaviBarListEntity entity) -> {
                    if (entity != null) {
                        if (entity.getDatas() != null && entity.getDatas().size() > 0) {
                            String value = JsonUtils.toJson(entity);
                            CacheManager.getInstance(context).put("LIFE_NAV_CACHE_5.5.0", value);
                        }
                    }
                }, (NaviBarListEntity entity) -> {
                    dispatchResult(entity, NAV_CACHE_REQUEST);
                }, (Throwable error) -> {
                    dispatchError(error, NAV_CACHE_REQUEST);
                });
    }


    /**
     * null is passed as the cache callback, so this load stores nothing and only forwards the
     * entity under the caller's request code.
     */
    public void loadPageData(String navCode, final int REQUEST) {
        String appVersionCode = null;
        String channel = null;
        String deviceId = null;
        try {
            appVersionCode = DeviceUtil.getVersionCode(context) + "";
            channel = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        ApiCallHelper.fetchNaviBarList(navCode,
                "2",
                appVersionCode,
                "4",
                deviceId,
                getAuthToken(),
                channel, null, (NaviBarListEntity entity) -> {
                    dispatchResult(entity, REQUEST);
                }, (Throwable error) -> {
                    dispatchError(error, REQUEST);
                });
    }

    /**
     * Sorts in place by begin time. Items that come from filterActivePromotions have already
     * passed the strict check on countBeginTime, so parseDateTime returns a non-null Date for them
     * and compareTo does not receive null.
     */
    private void sortByBeginTime(List<PromotionsResult.DatasBean> sl) {
        if (sl == null || sl.isEmpty())
            return;
        Collections.sort(sl, new Comparator<PromotionsResult.DatasBean>() {
            @Override
            public int compare(PromotionsResult.DatasBean s1, PromotionsResult.DatasBean s2) {
                // 按开始时间先后顺序，升序排序
                Date d1 = parseDateTime(s1.getCountBeginTime());
                Date d2 = parseDateTime(s2.getCountBeginTime());
                return d1.compareTo(d2);
            }
        });
    }

    public void loadTaokeRecommend(String goodsId) {

        // The outcome is forwarded under TAOKE_RECOMMEND_REQUEST; no token is sent with this
        // request.
        ApiCallHelper.fetchTaokeRecommendModule(goodsId, new ResponseCallback<TaokeRecommendResultBean>() {
            @Override
            public void onSuccess(TaokeRecommendResultBean taokeRecommendResultBean) {
                dispatchResult(taokeRecommendResultBean, TAOKE_RECOMMEND_REQUEST);
            }

            @Override
            public void onFailure(@NotNull ResponseException e) {
                dispatchError(e, TAOKE_RECOMMEND_REQUEST);
            }
        });
    }

    /**
     * Milliseconds from the server-adjusted nowTime until the begin time. It is negative once the
     * promotion has started, and 0 when the begin time does not parse.
     */
    private long getBeginCountdownMillis(PromotionsResult.DatasBean datasBean, long nowTime) {
        long beginCountdown = 0;
        Date begin = parseDateTime(datasBean.getCountBeginTime());

        if (begin != null) {
            beginCountdown = begin.getTime() - nowTime;
        }

        return beginCountdown;
    }

    /**
     * Unlike loadPageData, this passes an empty cache callback instead of null; the entity still
     * goes only to the view.
     */
    public void loadNavData(String navCode, final int REQUEST) {
        String appVersionCode = null;
        String channel = null;
        String deviceId = null;
        try {
            appVersionCode = DeviceUtil.getVersionCode(context) + "";
            channel = DeviceUtil.getChannel(context);
            deviceId = DeviceInfo.getInstance().getDeviceId();
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        ApiCallHelper.fetchNaviBarList(navCode,
                "2",
                appVersionCode,
                "4",
                deviceId,
                getAuthToken(), channel, (NaviBarListEntity entity) -> {
                }, (NaviBarListEntity entity) -> {
                    dispatchResult(entity, REQUEST);
                }, (Throwable error) -> {
                    dispatchError(error, REQUEST);
                });
    }

    /**
     * The token comes from the caller rather than from getAuthToken.
     */
    public void loadChannelResult(String token, final int REQUEST) {
        ApiCallHelper.fetchGoodsListCategory(token, "2", "KHD_QD",
                (GoodsListCategoryResult resultEntity) -> {
                    dispatchResult(resultEntity, REQUEST);
                }, (Throwable error) -> {
                    dispatchError(error, REQUEST);
                });
    }

    /**
     * Requests the first 20 goods of a category and keeps at most 4 that have at least one SKU.
     * The city filter query is attached only when distNo is non-null and non-empty.
     */
    public void loadGoodsList(String categoryId, final int REQUEST, String distNo) {
        GoodsListPrarmBean bean = new GoodsListPrarmBean();

        bean.setChannelId("KHD_QD");
        bean.setClientId("2");
        bean.setUserId(getOperatorId());
        bean.setCategoryId(categoryId);
        bean.setOffset("0");
        bean.setPageSize("20");
        if (distNo != null && !distNo.isEmpty()) {
            List<GoodsListPrarmBean.ValueObject> queryList = new ArrayList<>();
            GoodsListPrarmBean.ValueObject queryItem = new GoodsListPrarmBean.ValueObject();
            queryItem.setStrategy("city2p");
            queryItem.setCode("values.attributeValue");
            queryItem.setValue(distNo);
            queryList.add(queryItem);
            bean.setQuery(queryList);
        }
        ApiCallHelper.fetchGoodsList(bean, (GoodsListResult result) -> {
            // The loop stops once 4 goods with SKUs are collected. For example, if items 1, 3, 4,
            // 7 and 9 have SKUs, items 1, 3, 4 and 7 are kept. A null or empty data list is passed
            // on untouched.
            if (result.getDatas() != null && result.getDatas().size() > 0) {
                List<GoodsDetail> skuDatas = new ArrayList<>();
                for (int i = 0; i < result.getDatas().size(); i++) {
                    if (result.getDatas().get(i).getSkus() != null && result.getDatas().get(i).getSkus().size() > 0) {
                        skuDatas.add(result.getDatas().get(i));
                    }
                    if (skuDatas.size() == 4) {
                        break;
                    }
                }

                if (skuDatas.size() > 4) {
                    result.setDatas((skuDatas.subList(0, 4)));
                } else {
                    result.setDatas(skuDatas);
                }

            }
            dispatchResult(result, REQUEST);
        }, (Throwable error) -> {
            dispatchError(error, REQUEST);
        });
    }

    /**
     * Works like loadPromotions, except that a null or empty clientId falls back to "2" and the
     * result is reported under SCHEME_PROMOTIONS_REQUEST.
     */
    public void loadPromotionsByScheme(String schemeNo, String clientId) {
        PromotionsRequestParam param = new PromotionsRequestParam();
        param.setAuthType("FZS");
        if (clientId != null && !TextUtils.isEmpty(clientId)) {
            param.setClientId(clientId);
        } else {
            param.setClientId("2");
        }
        param.setUserId(getOperatorId());
        param.setSchemeNo(schemeNo);

        ApiCallHelper.fetchPromotions(param, (PromotionsResult promotionsResult) -> {
            this.promotionsResult = promotionsResult;
            List<PromotionsResult.DatasBean> list =
                    filterActivePromotions(promotionsResult, false);
            CountDownTimeEntity countDownTimeEntity = buildCountDownEntity(list);
            dispatchResult(countDownTimeEntity, SCHEME_PROMOTIONS_REQUEST);
        }, error -> {
            dispatchError(error, SCHEME_PROMOTIONS_REQUEST);
        });
    }

    /**
     * Keeps items with state "1" or "6" whose begin and end times both pass the strict check and
     * which are either running or not yet started, then sorts them by begin time. It returns an
     * empty list when the response is null, unsuccessful or has no data.
     */
    private List<PromotionsResult.DatasBean> filterActivePromotions(PromotionsResult promotionsResult,
                                                                    boolean justFilter) {
        List<PromotionsResult.DatasBean> list = new ArrayList<>();

        if (promotionsResult != null && promotionsResult.isSuccess() && promotionsResult.getDatas() != null
                && !promotionsResult.getDatas().isEmpty()) {
            for (PromotionsResult.DatasBean datasBean : promotionsResult.getDatas()) {
                // The offset is recomputed for every item, so the last item decides its value. A
                // null item makes getSysDateTime throw inside the try, which resets the offset to
                // 0. For example, a local time of 1,000,500 and a server time of "1000000" give
                // 500.
                if (!justFilter) {
                    // 根据服务器时间校准本地时间偏移
                    try {
                        serverTimeOffset = System.currentTimeMillis() - Long.parseLong(datasBean.getSysDateTime());
                    } catch (Exception e) {
                        serverTimeOffset = 0;
                    }
                }
                if (datasBean != null && ("1".equals(datasBean.getState()) || "6".equals(datasBean.getState()))
                        && isValidDateTime(datasBean.getCountBeginTime()) && isValidDateTime(
                        datasBean.getCountEndTime())) {
                    // With begin 10,000 and end 20,000: now 15,000 is kept as running, now 5,000
                    // is kept as upcoming, and now 20,000 is dropped because the end is exclusive.
                    long now = System.currentTimeMillis() - serverTimeOffset;
                    if ((now >= parseTimeMillis(datasBean.getCountBeginTime()) && now < parseTimeMillis(
                            datasBean.getCountEndTime())) || now <= parseTimeMillis(datasBean.getCountBeginTime())) {
                        list.add(datasBean);
                    }
                }
            }
        }
        sortByBeginTime(list);
        return list;
    }

    /**
     * Milliseconds from the server-adjusted nowTime until the end time, or 0 when the end time
     * does not parse.
     */
    private long getEndCountdownMillis(PromotionsResult.DatasBean datasBean, long nowTime) {
        long endCountdown = 0;
        Date end = parseDateTime(datasBean.getCountEndTime());

        if (end != null) {
            endCountdown = end.getTime() - nowTime;
        }

        return endCountdown;
    }

    /**
     *  状态判断，type : 0 暂无活动  1 通用倒计时  2 未开始倒计时
     */
    private CountDownTimeEntity buildCountDownEntity(List<PromotionsResult.DatasBean> list) {
        LogUtils.debug("getCountDownTime json:" + JsonUtils.toJson(list));
        CountDownTimeEntity countDownTimeEntity = new CountDownTimeEntity();
        countDownTimeEntity.setType(0);

        // Only the first item, the one with the earliest begin time, drives the countdown. Sorting
        // its skuList also reorders that list inside the stored promotionsResult, because the
        // items are the same objects.
        if(list !=null && !list.isEmpty() ){

            //对促销列表下的活动商品进行排序
            sortBySkuSort(list.get(0).getSkuList());

            long nowTime = System.currentTimeMillis() - serverTimeOffset;

            // Type 1 needs begin strictly before now and end strictly after it; otherwise type 2,
            // which includes now equal to begin. For example, with begin 10,000 and end 20,000,
            // now 12,000 gives type 1, ts 8,000 and endTime 20,000. Now 4,000 gives type 2, ts
            // 6,000 and endTime 10,000.
            if ((parseTimeMillis(list.get(0).getCountBeginTime()) < nowTime && parseTimeMillis(list.get(0).getCountEndTime()) > nowTime)) {
                countDownTimeEntity.setType(1);
                countDownTimeEntity.setTs(getEndCountdownMillis(list.get(0), nowTime));
                countDownTimeEntity.setEndTime(parseTimeMillis(list.get(0).getCountEndTime()));
            }  else {
                countDownTimeEntity.setType(2);
                countDownTimeEntity.setTs(getBeginCountdownMillis(list.get(0), nowTime));
                countDownTimeEntity.setEndTime(parseTimeMillis(list.get(0).getCountBeginTime()));
            }
            countDownTimeEntity.setOffsetTime(serverTimeOffset);
            countDownTimeEntity.setDatas(list.get(0).getSkuList());
        }
        return countDownTimeEntity;
    }

    private void dispatchResult(Object s, int requestCode) {
        if (isViewAttached()) {
            getView().onDataLoaded(s, requestCode);
        }
    }

    /**
     * Unlike the other presenters, this error path logs nothing before telling the view.
     */
    private void dispatchError(Throwable throwable, int requestCode) {
        if (isViewAttached()) {
            getView().onLoadError(throwable, requestCode);
        }
    }

    public void loadLifeNews(int pageIndex, int pageSize) {
        // One success callback writes non-empty news to the local database through
        // insertOrReplaceMultipleNews; the other forwards the entity to the view under
        // LIFE_NEWS_REQUEST.
        ApiCallHelper.fetchLifeNewsList(null, pageIndex, pageSize, "", (LifeNewsResultEntity entity) -> {
            if (entity != null) {
                if (entity.getDatas() != null && entity.getDatas().size() > 0) {
                    GreenDaoUtils.getInstance().insertOrReplaceMultipleNews(entity.getDatas());
                }
            }
        }, new ResponseCallback<LifeNewsResultEntity>() {
            @Override
            public void onSuccess(LifeNewsResultEntity entity) {
                dispatchResult(entity, LIFE_NEWS_REQUEST);
            }

            @Override
            public void onFailure(ResponseException exception) {
                dispatchError(exception, LIFE_NEWS_REQUEST);
            }
        });
    }

    public void release() {

    }
}
