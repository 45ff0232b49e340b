/*
 * Issues the app market's network requests through ApiCallHelper and forwards each result to the
 * attached IVirtualProductView. Each result is tagged with one of the companion's type codes, so
 * the shared onSuccess, onError and onNodata entry points can tell requests apart. Multi-request
 * flows build one observable per id, zip them on the io scheduler with one of the merger objects,
 * and deliver the merged result on the main thread. Most callbacks check isViewAttached first, so
 * results that arrive after the view is detached are dropped. Order and order-detail requests
 * carry a signature computed from appKey, the JSON body and a timestamp that is sent along with
 * it.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import com.daltavio.appMarket.Iview.IVirtualProductView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionParamEntity
import com.daltavio.base.entity.appMarket.GameListResult
import com.daltavio.base.entity.appMarket.GetMultiCouponParam
import com.daltavio.base.entity.appMarket.GetValidCouponParam
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.AQYCheckHighResultBean
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.CouponNew
import com.daltavio.base.entity.mine.GetMultiCouponNewBodyEntity
import com.daltavio.base.entity.mine.GetMultiCouponNewResult
import com.daltavio.base.entity.mine.OrderDetailParamEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.BannerManager
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class VirtualProductListPresenter(var context: Context) : BasePresenter<IVirtualProductView>() {
    /**
     * Type codes passed with every result or error so the view's shared handlers know which
     * request answered. The view matches on these numbers, and no constant here uses 21.
     */
    companion object {
        //类别
        const val goodsCategoryType = 1
        //游戏列表
        const val gameListType = 2
        //游戏详情
        const val goodsDetailType = 3
        //获取sku奖励
        const val skuRewardType = 4
        //优惠券
        const val couponType = 5
        //可用优惠券
        const val validCouponType = 6
        //批量降佣
        const val batchCommissionType = 7
        //通栏消息
        const val noticeType = 8
        //批量领取优惠券
        const val multiCouponType = 9
        //邀请码
        const val invitationType = 10
        //banner
        const val bannerType = 11
        /**
         * Default tag for getNavBarList when the caller gives none.
         */
        const val defaultType = 12
        //商品列表
        const val goodsListType = 13
        //备用
        const val spareType14 = 14
        const val spareType15 = 15
        //银行卡
        const val bankCardType = 16
        const val spareType17 = 17
        //订单详情
        const val orderDetailType = 18
        //导航
        const val naviBarType = 19
        //商品详情
        const val productDetailType = 20
        const val aqyCheckType: Int = 22
    }

    @Synchronized
    fun getModelList(token: String?) {
        ApiCallHelper.fetchGoodsListCategory(token,
                "2", "",
                Action1 { goodsListCategoryBean ->
                    onSuccess(goodsListCategoryBean, goodsCategoryType)
                },
                Action1 { throwable: Throwable? ->
                    onFail(goodsCategoryType)
                }
        )
    }

    /**
     * Fetches one navigation bar and reports it under the caller's type, so the view can tell
     * several bars apart. Failures to read the version, channel or device id are caught, and the
     * request is still sent with null in their place.
     */
    fun getNavBarList(navId: String?, type: Int = defaultType) {

        var version: String? = null
        var scoreVersion: String? = null
        var ch: String? = null

        try {
            // If getVersionCode throws, version stays null and the request goes out without it.
            version = DeviceUtil.getVersionCode(context).toString() + ""
        } catch (e: Exception) {

        }


        // channel and device id are only read when the version code could be read
        if (version != null) {
            try {
                scoreVersion = DeviceUtil.getChannel(context)
                val deviceInfo = DeviceInfo.getInstance()
                ch = deviceInfo.deviceId
            } catch (e: Exception) {

            }

        }


        // The error lambda drops the throwable, so the view gets onFail's default null.
        ApiCallHelper.fetchNaviBarList(navId,
                "2",
                version,
                "4",
                ch,
                authToken,
                scoreVersion,
                EmptyNaviBarCallback,
                {
                    onSuccess(it, type)
                },
                { t: Throwable? -> onFail(type) }
        )
    }

    /**
     * 获取推荐导航列表
     */
    fun getRecommendNav(recommendNavIdList: List<String>) {
        // One observable is built per recommended id, and the device data is re-read for each id
        // with the same fallbacks as getNavBarList.
        val list: MutableList<Observable<NaviBarListEntity>> = ArrayList()

        for (recommendId in recommendNavIdList) {
            var version: String? = null
            var scoreVersion: String? = null
            var ch: String? = null

            try {
                version = DeviceUtil.getVersionCode(context).toString() + ""
            } catch (e: Exception) {

            }


            if (version != null) {
                try {
                    scoreVersion = DeviceUtil.getChannel(context)
                    val deviceInfo = DeviceInfo.getInstance()
                    ch = deviceInfo.deviceId
                } catch (e: Exception) {

                }

            }

            // Unlike getNavBarList, the two client fields are sent here as empty strings.
            val observable = ApiCallHelper.fetchNaviBarListObservable(
                    recommendId,
                    "",
                    version,
                    "",
                    ch,
                    authToken,
                    scoreVersion
            )
            list.add(observable)
        }

        // zip waits for every request and emits once, merged by NaviBarMerger in the order of
        // recommendNavIdList. If any request fails, the view gets a single onFail(naviBarType) and
        // no partial list.
        Observable.zip(list, NaviBarMerger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 {
                    onSuccess(it, naviBarType)
                }, Action1 { t: Throwable? ->
                    onFail(naviBarType)
                })

    }

    /**
     * Requests banners for the given tag, passing the first two entries of
     * BannerManager.AD_SIZE_DEFAULT and the version code twice. getVersionCode has no try here, so
     * whatever it throws reaches the caller.
     */
    fun getADLaunch(tag: String) {
        val adSize = BannerManager.AD_SIZE_DEFAULT
        ApiCallHelper.fetchBannerList(tag
                , adSize[0]
                , adSize[1]
                , DeviceUtil.getVersionCode(context).toString() + ""
                , DeviceUtil.getVersionCode(context).toString() + ""
                , ""
                , ""
                , ""
                , null
                , Action1 { bannerResult -> onSuccess(bannerResult, bannerType) }
                , Action1 { throwable -> onFail(bannerType) })
    }


    /**
     * A missing categoryId or productId reports no data instead of calling the server. A result
     * goes through onModelDetailSuccess, which stamps categoryOrderNo on it before reporting it
     * under goodsDetailType.
     */
    private fun getModelDetail(categoryOrderNo: Int, categoryId: String?, productId: String?, phonenum: String?) {
        if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(productId)) {
            onNodata("", goodsDetailType)
        } else {
            ApiCallHelper.fetchGoodsDetail(productId,
                    categoryId,
                    "2",
                    "",
                    this.operatorId,
                    phonenum,
                    Action1 { goodsDetail ->
                        onModelDetailSuccess(categoryOrderNo, goodsDetail, goodsDetailType)
                    },
                    Action1 { throwable: Throwable -> onFail(goodsDetailType) }
            )
        }
    }

    /**
     * Loads a category's goods list and hands it to onSuccessByCategory, which then fetches every
     * item's detail. number travels on as the categoryOrderNo of the merged details.
     */
    fun getProduct(number: Int, categoryId: String, phonenum: String?, isOperator: Boolean, isNeedBackNodata: Boolean) {
        val bean = GoodsListPrarmBean()
        bean.channelId = ""
        bean.clientId = "2"
        bean.userId = this.operatorId
        bean.categoryId = categoryId
        val vb = GoodsListPrarmBean.ValueObject()
        // For operator categories the list is filtered on values.attributeValue. The filter uses
        // the phone number when one is given, and otherwise one of two fixed values chosen by
        // whether DeviceInfo reports a network connection.
        if (isOperator) {
            if (!TextUtils.isEmpty(phonenum)) {

                vb.code = "values.attributeValue"
                vb.strategy = ""
                vb.value = phonenum
                bean.query.add(vb)
            } else {
                var op = "20000"
                if (DeviceInfo.isNetworkConnected(context)) {
                    op = "10086"
                }
                vb.code = "values.attributeValue"
                vb.strategy = ""
                vb.value = op
                bean.query.add(vb)
            }
        }
        // ext carries getPlus=1 as a JSON string, and getProductList sends the same.
        val ext = JSONObject()
        ext.put("getPlus", "1")
        bean.ext = ext.toString()
        ApiCallHelper.fetchGamesList(bean,
                Action1 { gameListBean -> this.onSuccessByCategory(gameListBean, number, categoryId, isNeedBackNodata, phonenum) },
                Action1 { throwable -> this.onFail(gameListType) }
        )
    }

    /**
     * Receives the goods list from getProduct. Each item's area list is pushed to the view at
     * once, and each item with a productId gets a detail request. All detail requests are zipped
     * through GoodsDetailMerger(i) and delivered as one MultiGoodsDetailResult, or as a single
     * onFail(goodsDetailType, throwable) if any request fails.
     */
    private fun onSuccessByCategory(result: GameListResult?, i: Int, categoryId: String?, isNeedBackNodata: Boolean, phoneNum: String?) {
        if (result != null && result.isSuccess && result.datas != null && result.datas.size > 0) {

            var isError = false
            val list: MutableList<Observable<GoodsDetailResult>> = ArrayList()
            for (dataList in result.datas) {
                val areaList = dataList?.gameArea?.areaList
                if (isViewAttached && areaList != null) {
                    view?.getGameAreaList(areaList, categoryId)
                }
                if (dataList.productId != null) {

                    val observable = ApiCallHelper.fetchGoodsDetailObservable(dataList.productId, categoryId, "", "", operatorId, phoneNum)
                    list.add(observable)
                }
                isError = true
            }

            if (isError) {
                Observable.zip(list, GoodsDetailMerger(i))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1 { goodsDetailResult ->
                            if (isViewAttached) {
                                view?.getMultiProductDetailResult(goodsDetailResult)
                            }
                        }, Action1 { throwable ->
                    onFail(goodsDetailType, throwable)
                })
            } else {
                if (isViewAttached) {
                    onNodata(result.errorMessage as? String, gameListType)
                }
            }
        } else if (isNeedBackNodata) {
            if (result != null && result.isSuccess) {
                onNodata("", gameListType)
            } else {
                onFail(gameListType)
            }
        }

    }

    /**
     * Fetches a single product detail and reports it under productDetailType, without the
     * categoryOrderNo stamp that getModelDetail adds.
     */
    fun getGoodsDetail(categoryId: String, productId: String, phonenum: String? = "") {
        ApiCallHelper.fetchGoodsDetail(productId,
                categoryId,
                "2",
                "",
                this.operatorId,
                phonenum,
                Action1(){
                    goodsDetail -> onSuccess(goodsDetail, productDetailType)
                },
                Action1(){
                    throwable: Throwable -> onFail(productDetailType)
                }
        )
    }

    /**
     * index is handed back through getSkuResult so the view can match the reward to the item that
     * asked for it.
     */
    @Synchronized
    fun getSkuReward(sku: String, price: String, index: Int) {
        ApiCallHelper.fetchSkuReward(authToken,
                "2",
                sku,
                price,
                Action1 { skuRewordResult -> getSkuResult(skuRewordResult, skuRewardType, index) },
                Action1 { throwable: Throwable? -> onFail(skuRewardType) }
        )
    }

    fun onModelDetailSuccess(categoryOrderNo: Int, ob: GoodsDetailResult, type: Int) {
        ob.categoryOrderNo = categoryOrderNo
        onSuccess(ob, type)
    }


    /**
     * 获取邀请码
     */
    fun getInvitation(authToken: String) {
        // The invite code is written into the global user entity before the view is told, so code
        // that reads GlobalVariables afterwards already sees it. Nothing is written when there is
        // no user or value object.
        ApiCallHelper.fetchInvitationCode(authToken,
                Action1 { result ->
                    val userEntity = GlobalVariables.getInstance().userEntity
                    userEntity?.valueObject?.let {
                        it.inviteCode = result.datas.invitationCode
                    }

                    onSuccess(result, invitationType)
                },
                Action1 { throwable: Throwable? -> onFail(invitationType) }
        )
    }

    /**
     * 通栏消息
     */
    fun getNotice(notice: String) {
        ApiCallHelper.fetchNoticeMessages(notice,
                Action1 { result -> onSuccess(result, noticeType) },
                Action1 { throwable: Throwable? -> onFail(noticeType) })
    }

    /**
     * 批量降佣查询
     */
    fun getLessReward(bean: BatchEstimateCommissionParamEntity) {
        ApiCallHelper.batchEstimateCommission(bean,
                Action1 { result -> onSuccess(result, batchCommissionType) },
                Action1 { throwable: Throwable? -> onFail(batchCommissionType) }
        )
    }

    /**
     * 可用优惠券
     */
    fun getValidCouponV2(position: Int, paramBean: GetValidCouponParam?, authToken: String?, couponMapKey: String) {
        // Results go straight to the view's V2 callbacks with couponMapKey and position rather
        // than through onSuccess, so each coupon row can be updated on its own.
        ApiCallHelper.fetchValidCouponPageV2(authToken,
                paramBean,
                Action1 { result ->
                    if (isViewAttached) {
                        view?.getCouponSuccessV2(result, couponMapKey, position)
                    }
                },
                Action1 { throwable: Throwable ->
                    if (isViewAttached) {
                        view?.getCouponFailV2(throwable, position)
                    }
                })
    }

    /**
     * 优惠券
     */
    fun getReceiveCoupon(getCouponParam: List<GetMultiCouponParam>) {
        // Sends one coupon-list request per product and zips them through ReceivableCouponFilter.
        // The filtered list becomes the body of a single receiveMultiCouponNew request, whose
        // answer is reported under multiCouponType. A failure at any step gives one onFail.
        val list: MutableList<Observable<NewCouponEntity>> = ArrayList()

        for (param in getCouponParam) {
            val op = ApiCallHelper.fetchCouponListNewObservable(authToken,
                    "",
                    param.entityTypeCode,
                    param.productId)
            list.add(op)
        }

        Observable.zip(list, ReceivableCouponFilter)
                .flatMap(Func1<List<CouponNew>, Observable<GetMultiCouponNewResult>>() {
                    param: List<CouponNew> ->
                    val body = GetMultiCouponNewBodyEntity()
                    body.coupons = param
                    ApiCallHelper.receiveMultiCouponNew(authToken, body)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1(){
                    entity -> onSuccess(entity, multiCouponType)
                }, Action1(){
                    e: Throwable? -> onFail(multiCouponType)
                })
    }


    fun autoReceiveCoupon(getCouponParam: List<GetMultiCouponParam>) {
        val list: MutableList<Observable<NewCouponEntity>> = ArrayList()

        for (param in getCouponParam) {
            val op = ApiCallHelper.fetchCouponListNewObservable(authToken,
                    "",
                    param.entityTypeCode,
                    param.productId)
            list.add(op)
        }

        // Uses the same fan-out as getReceiveCoupon, but the responses are only merged by
        // CouponMerger and reported under couponType, and no receive request is sent.
        Observable.zip(list, CouponMerger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1(){
                    entity -> onSuccess(entity, couponType)
                }, Action1(){
                    e: Throwable? -> onFail(couponType)
                })
    }

    /**
     * 查询银行卡列表
     */
    fun queryBankCard() {
        ApiCallHelper.queryBankCard(authToken,
                Action1(){
                    entity: QueryBankCardResultEntity -> onSuccess(entity, bankCardType)
                },
                Action1(){
                    e: Throwable? -> onFail(bankCardType, e)
                })
    }


    /**
     * The signature covers appKey, the JSON body and a timestamp. The same timestamp string is
     * sent with the request, so it is computed once and reused. The result goes to submitOrderSuc
     * and any error to submitOrderError.
     */
    fun submitOrder(entity: SubmitOrderParamEntity?, authToken: String?) {
        val map = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        val timestamp = System.currentTimeMillis().toString() + ""
        map["appKey"] = "00001"
        map["bizContent"] = bizContent
        map["timestamp"] = timestamp
        // StringUtils.joinSortedParams turns the three entries into the string that sha1Upper
        // hashes into sign.
        val str = StringUtils.joinSortedParams(map, "")

        LogUtils.debug("str:" + str)
        val sign = StringUtils.sha1Upper(str)

        LogUtils.debug("sign:" + sign)
        LogUtils.debug("bizContent:$bizContent")


        ApiCallHelper.submitOrder(entity, authToken, sign, "", timestamp,
                {
                    submitOrderSuc(it)
                },
                {
                    submitOrderError(it)
                })
    }

    /**
     * Checks staffCode with the current authToken and reports straight to the view's own
     * callbacks.
     */
    fun checkUmUser() {
        ApiCallHelper.umCheckUser(authToken, staffCode,
                Action1 { bean ->
                    if (isViewAttached) {
                        view?.checkUmUserSuc(bean)
                    }
                },
                Action1 { throwable ->
                    if (isViewAttached) {
                        view?.checkUmUserFail(throwable)
                    }
                })
    }

    /**
     * 订单详情
     */
    fun getOrderDetail(orderId: String?) {
        // Signed the same way as submitOrder, over the detail request body with ver "2".
        val entity = OrderDetailParamEntity()
        entity.orderId = orderId
        entity.ver = "2"

        val map = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        val timestamp = System.currentTimeMillis().toString() + ""
        map["appKey"] = "00001"
        map["bizContent"] = bizContent
        map["timestamp"] = timestamp
        val str = StringUtils.joinSortedParams(map, "")

        LogUtils.debug("orderDetail-str:" + str)
        val sign = StringUtils.sha1Upper(str)

        LogUtils.debug("orderDetail-sign:" + sign)
        ApiCallHelper.fetchOrderDetail(entity,
                authToken, sign, "", timestamp,
                { mentity ->
                    onSuccess(mentity, orderDetailType)
                },
                { throwable ->
                    onFail(orderDetailType, throwable)
                })
    }

    /**
     * Fetches a plain goods list for a category and reports it under goodsListType. Unlike
     * getProduct, there is no operator filter and no detail fetch.
     */
    fun getProductList(categoryId: String?) {
        val bean = GoodsListPrarmBean()
        bean.channelId = ""
        bean.clientId = "2"
        bean.userId = this.operatorId
        bean.categoryId = categoryId
        val ext = JSONObject()
        ext.put("getPlus", "1")
        bean.ext = ext.toString()
        ApiCallHelper.fetchGoodsList(bean,
                Action1 { gameListBean -> this.onSuccess(gameListBean!!, goodsListType) },
                Action1 { throwable: Throwable? -> onFail(goodsListType) }
        )
    }


    fun submitOrderSuc(entity: SubmitOrderResultEntity?) {


        LogUtils.info("submitOrderSuc:" + JsonUtils.toJson(entity))

        if (isViewAttached) {
            view.submitOrderSuc(entity)
        }
    }

    fun submitOrderError(throwable: Throwable?) {
        LogUtils.info("couponError:$throwable")

        if (isViewAttached) {
            view.submitOrderError()
        }
    }

    /**
     * Shared success path, where every result is dropped when no view is attached.
     */
    fun onSuccess(ob: Any, type: Int) {
        if (isViewAttached) {
            view?.onSuccess(ob, type)
        }
    }

    /**
     * Passes the item position through to the view's reward callback.
     */
    fun getSkuResult(any: Any, type: Int, position: Int) {
        view.getRewordSuc(any, type, position)
    }

    /**
     * Every error passes through ExceptionHandle.handleException before the view sees it. Callers
     * that have no throwable pass the default null.
     */
    fun onFail(type: Int, throwable: Throwable? = null) {
        if (isViewAttached) {
            val reponseThrowable = ExceptionHandle.handleException(throwable);
            view?.onError(type, reponseThrowable)
        }
    }

    fun onNodata(message: String?, type: Int) {
        if (isViewAttached) {
            view?.onNodata(message, type)
        }
    }


    /**
     * Sends the account as a JSON object and reports the answer under aqyCheckType.
     */
    fun checkAQYhigh(account: String) {
        val params = JsonObject().apply {
            addProperty("account", account)
        }

        ApiCallHelper.checkAqiHighLine(params, object : ResponseCallback<AQYCheckHighResultBean>() {
            override fun onSuccess(it: AQYCheckHighResultBean) {
                // The this@ label is needed because inside the callback object a bare onSuccess
                // would call the callback's own onSuccess instead of the presenter's.
                this@VirtualProductListPresenter.onSuccess(it, aqyCheckType)
            }

            override fun onFailure(e: ResponseException) {
                onFail(aqyCheckType, e)
            }
        })
    }
}
