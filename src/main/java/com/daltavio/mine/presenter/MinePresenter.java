/*
 * Fetches the user's account, card, task, order, navigation and similar data, one ApiCallHelper
 * request per public method, and reports each reply to an IHttpCallBack view tagged with a REQ_
 * code. Parameters come from UserSession and inherited helpers such as getAuthToken and
 * getOperatorId; most replies pass through dispatchResult and dispatchError, which skip a detached
 * view. Side paths exist: the gold reply updates the session and posts an EventBus event instead
 * of calling the view, two replies are cached as JSON through CacheManager, and the order and box
 * requests carry a SHA-1 signature over a timestamped parameter map.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean;
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity;
import com.daltavio.base.entity.appMarket.WelfareListParamBean;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.WelfareListResultBean;
import com.daltavio.base.entity.box.ListBindBoxParamEntity;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.entity.mine.OrderListParamEntity;
import com.daltavio.base.entity.mine.PlusTaskListParamEntity;
import com.daltavio.base.event.GoldEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<IHttpCallBack> {

    //region 请求码
    public static final int REQ_COMMISSION_ACCOUNT = 100;

    /**
     * The view receives these codes as the second argument of onDataLoaded and onLoadError, so
     * each must stay distinct from the others in this class; loadTaskList instead takes its code
     * from the caller.
     */
    public static final int REQ_GENERAL = 200;
    public static final int REQ_PRIVILEGE_IMAGE = 2001;
    public static final int REQ_USER_GOLD = 2002;
    public static final int REQ_GOODS_LIST = 3000;    // 商品列表
    public static final int REQ_BIND_BOX = 5000;    // 绑定盒子
    //endregion
    /**
     * 福利中心请求码
     */
    public static final int REQ_WELFARE_LIST = 4000;
    /**
     * PLUS任务列表请求码
     */
    public static final int REQ_PLUS_TASK_LIST = 6000;
    /**
     * 用户信息请求码
     */
    public static final int REQ_LOGIN_INFO = 1001;
    /**
     * 设置请求码
     */
    public static final int REQ_USER_SETTINGS = 1002;
    /**
     * 获取账户明细请求码
     */
    public static final int REQ_ACCOUNT_DETAIL = 1022;
    /**
     * 查询用户所有类型卡请求码
     */
    public static final int REQ_CARD_COUNTS = 1003;
    /**
     * 我的优惠券请求码
     */
    public static final int REQ_MY_COUPONS = 1004;
    /**
     * 用户等级信息请求码
     */
    public static final int REQ_LEVEL_INFO = 1005;
    /**
     * 导航Bar 列表请求码
     */
    public static final int REQ_NAV_LIFE = 1006;
    public static final int REQ_ORDER_LIST = 1007;        // 查询最近 3 个月的商品订单
    /**
     * Application context, used for the version, channel and cache lookups in loadNavLifeInfo.
     */
    private Context appContext;

    public MinePresenter(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 查询用户的现金账户
     */
    public void loadCommissionAccount() {
        // Success and failure both carry REQ_COMMISSION_ACCOUNT, the pattern most single-request
        // methods here follow.
        ApiCallHelper.fetchCommissionAccount(
                getAuthToken(),
                result -> dispatchResult(result, REQ_COMMISSION_ACCOUNT),
                e -> dispatchError(e, REQ_COMMISSION_ACCOUNT));
    }

    /**
     * 拉取用户金币的数量
     */
    public void loadUserGold() {
        ApiCallHelper.fetchUserGold(
                getAuthToken(),
                entity -> {
                    // The view is not called on success; the balance is written into the session
                    // user only when a user entity exists and reports isSuccess(), and a reply
                    // without data is ignored.
                    if (UserSession.getInstance().getUserEntity() != null
                            && UserSession.getInstance().getUserEntity().isSuccess()) {
                        if (entity.getDatas() != null) {
                            // Concatenating with "" stores the balance as text, so a balance of
                            // 120 is held as "120".
                            UserSession.getInstance().getUserEntity().setUserGold("" + entity.getDatas().getGoldBalance());
                            // Posted after the session update, so subscribers that read the
                            // session already see the new balance.
                            EventBus.getDefault().post(new GoldEvent(entity));
                        }
                    }
                },
                e -> dispatchError(e, REQ_USER_GOLD));
    }


    /**
     * 查询用户信息
     */
    public void loadUserInfo() {
        // Calls fetchSpecialZoneList with the session token, or "" without a signed-in value
        // object, plus a fixed "2"; replies are tagged REQ_LOGIN_INFO.
        ApiCallHelper.fetchSpecialZoneList(
                UserSession.getInstance().getUserEntity() != null
                        && null != UserSession.getInstance().getUserEntity().getValueObject()
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : ""
                ,
                "2",
                result -> dispatchResult(result, REQ_LOGIN_INFO),
                e -> dispatchError(e, REQ_LOGIN_INFO)
        );
    }

    public void loadOrderList() {
        OrderListParamEntity entity = new OrderListParamEntity();
        entity.setLoginUserId(getOperatorId());
        entity.setClientVersionId("");
        entity.setStartTime(DateUtils.getBefore3MonthDate());
        entity.setEndTime(DateUtils.getCurrentDate());

        Map<String, String> signMap = new HashMap<>();

        // 转换成一级字符串
        String bizContent = JsonUtils.toJson(entity);
        // bizContent is serialized after every setter has run, and this one timestamp string is
        // both signed and passed to the request; changing the entity or the timestamp after this
        // point would leave the signature covering different values.
        String timestamp = System.currentTimeMillis() + "";
        signMap.put("appKey", "00001");
        signMap.put("bizContent", bizContent);
        signMap.put("timestamp", timestamp);
        // 生成签名
        String paramsStr = StringUtils.joinSortedParams(signMap, "");
        // The string joined from appKey, bizContent and timestamp is hashed with sha1Upper,
        // whereas loadBindBoxList uses sha1.
        String sign = StringUtils.sha1Upper(paramsStr);

        // The app key passed here matches the "appKey" entry that was signed above.
        ApiCallHelper.fetchUserCountOrder(
                entity,
                getAuthToken(),
                sign,
                "00001",
                timestamp,
                result -> dispatchResult(result, REQ_ORDER_LIST),
                e -> dispatchError(e, REQ_ORDER_LIST));
    }

    /**
     * 我的优惠券
     */
    public void loadMyCoupons() {
        // Calls fetchVipUserInfo with the session token, falling back to ""; replies are tagged
        // REQ_MY_COUPONS.
        ApiCallHelper.fetchVipUserInfo(
                UserSession.getInstance().getUserEntity() != null
                        && null != UserSession.getInstance().getUserEntity().getValueObject()
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : ""
                ,
                result -> dispatchResult(result, REQ_MY_COUPONS),
                e -> dispatchError(e, REQ_MY_COUPONS)
        );
    }

    /**
     * 获取特权广告图
     */
    public void loadPrivilegeImages() {
        String accToken = "";
        // Any null along the session chain throws inside the try, is logged, and leaves the token
        // as "", so the request is still sent.
        try {
            accToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        final String finalAccToken = accToken;
        // Calls queryBankCard; replies are tagged REQ_PRIVILEGE_IMAGE.
        ApiCallHelper.queryBankCard(
                finalAccToken,
                (entity) -> dispatchResult(entity, REQ_PRIVILEGE_IMAGE),
                e -> dispatchError(e, REQ_PRIVILEGE_IMAGE));
    }

    /**
     * 获取福利中心列表
     */
    public void loadWelfareList(String promotionSchemeNo, String taskSchemeNo) {
        WelfareListParamBean param = new WelfareListParamBean();
        param.setClientId("2");
        param.setUserId(getOperatorId());
        param.setAuthType("");
        param.setPromotionSchemeNo(promotionSchemeNo);
        param.setTaskSchemeNo(taskSchemeNo);
        // ext is a JSON string holding myAuthToken and target; if building it throws
        // JSONException, the trace is printed, ext stays unset and the request still goes out.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("myAuthToken", getAuthToken());
            jsonObject.put("target", getStaffCode());
            param.setExt(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses a ResponseCallback object instead of lambdas, so failures arrive typed as
        // ResponseException; both outcomes go straight to an attached view as REQ_WELFARE_LIST.
        ApiCallHelper.fetchWelfareList(
                param,
                new ResponseCallback<WelfareListResultBean>() {
                    @Override
                    public void onSuccess(WelfareListResultBean entity) {
                        if (isViewAttached()) {
                            getView().onDataLoaded(entity, REQ_WELFARE_LIST);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ResponseException e) {
                        if (isViewAttached()) {
                            getView().onLoadError(e, REQ_WELFARE_LIST);
                        }
                    }
                }
        );
    }

    /**
     * 查询用户所有类型卡
     */
    public void loadCardCounts() {
        // Same request as CardPackagePresenter.loadCardCount, but tagged REQ_CARD_COUNTS instead
        // of 0.
        String clientId = "2";
        ApiCallHelper.fetchMycardCounts(
                clientId,
                UserSession.getInstance().getUserEntity() != null
                        && null != UserSession.getInstance().getUserEntity().getValueObject()
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : ""
                ,
                result -> dispatchResult(result, REQ_CARD_COUNTS),
                e -> dispatchError(e, REQ_CARD_COUNTS)
        );
    }

    /**
     * 获取用户所有盒子
     */
    public void loadBindBoxList() {
        ListBindBoxParamEntity paramEntity = new ListBindBoxParamEntity();
        // One timestamp feeds both the entity and the signed map, so the sent and signed values
        // agree.
        String timestamp = System.currentTimeMillis() + "";
        paramEntity.setAppKey("00001");
        paramEntity.setTimestamp(timestamp);
        paramEntity.setChannelId("");
        paramEntity.setFzsAccountId(getOperatorId());
        paramEntity.setToken(getAuthToken());

        // The map carries the app key, timestamp, channel, operator id and token also set on the
        // entity; the joined string is hashed with sha1 and stored through setSign before the
        // call.
        Map<String, String> signParamsMap = new HashMap<>();
        signParamsMap.put("appKey", "00001");
        signParamsMap.put("timestamp", timestamp);
        signParamsMap.put("channelId", "");
        signParamsMap.put("", getOperatorId());
        signParamsMap.put("token", getAuthToken());
        // 字符串生成签名
        String paramsStr = StringUtils.joinSortedParams(signParamsMap, "");

        String sign = StringUtils.sha1(paramsStr);
        paramEntity.setSign(sign);

        ApiCallHelper.listBindBox(
                paramEntity,
                this::handleBindBoxResult,
                this::reportBindBoxError
        );
    }

    /**
     * Box-list failures are not logged; only the view hears of them, tagged REQ_BIND_BOX.
     */
    private void reportBindBoxError(Throwable e) {
        if (isViewAttached()) {
            getView().onLoadError(e, REQ_BIND_BOX);
        }
    }

    /**
     * 加载我的任卡任务列表
     */
    public void loadTaskList(String schemeNo, String taskType, String coinType, int reqCode) {
        // Calls fetchMyCoupon; because the caller supplies reqCode, separate task lists loaded
        // through this method reach the view under their own codes for both success and failure.
        String clientId = "2";
        ApiCallHelper.fetchMyCoupon(
                UserSession.getInstance().getUserEntity() != null
                        && null != UserSession.getInstance().getUserEntity().getValueObject()
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "",
                clientId,
                schemeNo,
                taskType,
                coinType,
                result -> dispatchResult(result, reqCode),
                e -> dispatchError(e, reqCode)
        );
    }

    /**
     * PLUS任务列表
     */
    public void loadPlusTaskList(String schemeNo) {
        // Always asks for page "1" with size "100", passed as strings; no later page is requested
        // here.
        PlusTaskListParamEntity param = new PlusTaskListParamEntity();
        param.setAuthType("");
        param.setClientId("2");
        param.setPageNo("1");
        param.setPageSize("100");
        param.setSchemeNo(schemeNo);
        param.setUserId(getOperatorId());
        ApiCallHelper.queryPlusTaskList(
                param,
                new ResponseCallback<PlusTaskListResultEntity>() {
                    @Override
                    public void onSuccess(PlusTaskListResultEntity entity) {
                        if (isViewAttached()) {
                            getView().onDataLoaded(entity, REQ_PLUS_TASK_LIST);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ResponseException e) {
                        if (isViewAttached()) {
                            getView().onLoadError(e, REQ_PLUS_TASK_LIST);
                        }
                    }
                }
        );
    }

    /**
     * 获取等级信息
     */
    public void loadLevelInfo(Context context) {
        // fetchLevelSection is given two result callbacks: the first caches the reply as JSON
        // under "LEVEL_SECTION_KEY" only when its data list is non-empty, using the argument's
        // application context rather than appContext, and the second forwards it as
        // REQ_LEVEL_INFO.
        ApiCallHelper.fetchLevelSection(
                UserSession.getInstance().getUserEntity() != null
                        && null != UserSession.getInstance().getUserEntity().getValueObject()
                        ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "",
                result -> {
                    //缓存数据
                    if (result != null && result.getData() != null && result.getData().size() > 0)
                        CacheManager.getInstance(context.getApplicationContext()).put("LEVEL_SECTION_KEY", JsonUtils.toJson(result));
                },
                result -> dispatchResult(result, REQ_LEVEL_INFO),
                e -> dispatchError(e, REQ_LEVEL_INFO)
        );
    }

    /**
     * 获取导航Bar 列表
     */
    public void loadNavLifeInfo(String navId, final String cacheKey) {
        // All four values start null and are filled in order inside one try; if, say, getChannel
        // throws, clientVersionId is already set but appPackage, taskSchemeId and channelId stay
        // null when the request is sent.
        String clientVersionId = null;
        String appPackage = null;
        String channelId = null;
        String taskSchemeId = null;
        try {
            clientVersionId = DeviceUtil.getVersionCode(appContext) + "";
            appPackage = DeviceUtil.getChannel(appContext);
            taskSchemeId = DeviceInfo.getInstance().getDeviceId();
            channelId = (UserSession.getInstance().getUserEntity() != null
                    && null != UserSession.getInstance().getUserEntity().getValueObject()
                    ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "");
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        ApiCallHelper.fetchNaviBarList(navId, "2",
                clientVersionId, "4",
                taskSchemeId, channelId,
                appPackage,
                entity -> {
                    // Only a non-empty reply is cached, as JSON under the caller's cacheKey; a
                    // null or empty reply leaves any earlier cached value in place.
                    if (null != entity && null != entity.getDatas() && entity.getDatas().size() > 0) {
                        String result = JsonUtils.toJson(entity);
                        //缓存数据
                        CacheManager.getInstance(appContext).put(cacheKey, result);
                        List<NavChildsEntity> listChild = new ArrayList<>();
                        for (NavChildsEntity data : entity.getDatas()) {
                            for (NavChildsEntity child : data.getChilds()) {
                                listChild.add(child);
                            }
                        }
                    }
                },
                entity -> {
                    // This callback logs the reply as JSON and forwards it as REQ_NAV_LIFE;
                    // caching happens only in the callback above.
                    LogUtils.debug("navLifeInfoEntity:" + JsonUtils.toJson(entity));
                    dispatchResult(entity, REQ_NAV_LIFE);
                },
                e -> dispatchError(e, REQ_NAV_LIFE));
    }

    private void handleBindBoxResult(ListBindBoxResultEntity entity) {
        if (isViewAttached()) {
            getView().onDataLoaded(entity, REQ_BIND_BOX);
        }
    }

    /**
     * Shared success path for most requests; replies arriving while no view is attached are
     * dropped, not queued.
     */
    private void dispatchResult(Object data, int reqCode) {
        if (isViewAttached()) {
            getView().onDataLoaded(data, reqCode);
        }
    }

    /**
     * Shared failure path; it forwards the Throwable unchanged and, unlike the other presenters'
     * handleError, does not log it.
     */
    private void dispatchError(Throwable e, int reqCode) {
        if (isViewAttached()) {
            getView().onLoadError(e, reqCode);
        }
    }

    /**
     * 拉取商品列表
     */
    public void loadGoodsList(String categoryId) {
        // Client id is fixed at "319" and channel left empty; the category comes from the caller
        // and replies are tagged REQ_GOODS_LIST.
        GoodsListPrarmBean parm = new GoodsListPrarmBean();
        parm.setChannelId("");
        parm.setClientId("319");
        parm.setUserId(getOperatorId());
        parm.setCategoryId(categoryId);
        ApiCallHelper.fetchGoodsList(parm, result -> dispatchResult(result, REQ_GOODS_LIST), e -> dispatchError(e, REQ_GOODS_LIST));
    }
}
