/*
 * Requests goods details, share links and authorization links through ApiCallHelper and routes
 * each result to the GoodsDetailShareCallback view. Each public method builds a request param,
 * most of them tagged with a method-name string, and passes getAuthToken() along with a
 * ResponseCallback. The callback's onSuccess and onFailure call a matching pair of view methods
 * only while the view is attached. Share calls carry an isShare flag into their success callback
 * unchanged, so the view can tell which action started the request. commitTbtoken differs: its
 * outcome only goes to the log through CommitTbTokenCallback.
 */
package com.daltavio.appMarket.presenter

import com.google.gson.JsonObject
import com.daltavio.appMarket.iview.GoodsDetailShareCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.CommitTBTokenResultBean
import com.daltavio.base.entity.base.GetJdShareUrlParam
import com.daltavio.base.entity.base.GetJdShareUrlResultBean
import com.daltavio.base.entity.base.GetTaobaoGoodDetailParam
import com.daltavio.base.entity.base.GetTaobaoProxyAuthParm
import com.daltavio.base.entity.base.GetTaobaoProxyAuthResultBean
import com.daltavio.base.entity.base.JdDetailParam
import com.daltavio.base.entity.base.JdDetailResultBean
import com.daltavio.base.entity.base.JdShareUrlParams
import com.daltavio.base.entity.base.PddAuthUrlParam
import com.daltavio.base.entity.base.PddAuthUrlResultBean
import com.daltavio.base.entity.base.PddDetailParam
import com.daltavio.base.entity.base.PddDetailResultBean
import com.daltavio.base.entity.base.PddShareUrlParam
import com.daltavio.base.entity.base.PddShareUrlResultBean
import com.daltavio.base.entity.base.TaobaoGoodDetailResultBean
import com.daltavio.base.entity.base.WphShareParam
import com.daltavio.base.entity.base.WphShareResultBean
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class TaokeGoodDetailPresenter : BasePresenter<GoodsDetailShareCallback>() {

    /**
     * isShare is not sent to the server. The anonymous callback captures it and hands it back in
     * onWphShareLoaded. onWphShareFailed does not receive it, so a failure looks the same
     * whichever action started it.
     */
    fun getWphShareUrl(goodsId: String?, isShare: Boolean) {
        ApiCallHelper.fetchWphShareUrl(getAuthToken(), WphShareParam("", WphShareParam.Params(goodsId)),
                object : ResponseCallback<WphShareResultBean>() {
                    override fun onSuccess(result: WphShareResultBean) {
                        if (isViewAttached()) {
                            view?.onWphShareLoaded(result, isShare)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) {
                            view?.onWphShareFailed(e)
                        }
                    }
                })
    }

    fun getTaobaoDetail(seller_id: String, shop_title: String, item_id: String) {
        // Params takes item_id first, then seller_id and shop_title, which differs from this
        // method's parameter order. Keep this mapping if either signature changes.
        val param = GetTaobaoGoodDetailParam("", GetTaobaoGoodDetailParam.Params(item_id, seller_id, shop_title))
        ApiCallHelper.fetchTaobaoGoodDetail("", getAuthToken(), param, object : ResponseCallback<TaobaoGoodDetailResultBean>() {
            override fun onSuccess(result: TaobaoGoodDetailResultBean) {
                if (isViewAttached()) {
                    view?.onTaobaoDetailLoaded(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached()) {
                    view?.onTaobaoDetailFailed(e)
                }
            }
        })
    }

    fun getPddDetail(goodsSign: String, searchId: String) {
        // The request is tagged "pdd.ddk.goods.detail", and the caller's goodsSign and searchId
        // are passed through unchanged.
        val requestBean = PddDetailParam(
                "pdd.ddk.goods.detail",
                PddDetailParam.Params(
                        goodsSign,
                        searchId
                )
        )
        ApiCallHelper.fetchPddDetail("", getAuthToken(), requestBean, object : ResponseCallback<PddDetailResultBean>() {
            override fun onSuccess(result: PddDetailResultBean) {
                if (isViewAttached()) {
                    view?.onPddDetailLoaded(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached()) {
                    view?.onPddDetailFailed(e)
                }
            }
        })
    }

    /**
     * skuIds is passed on as a single string. Any splitting into separate ids is left to the
     * request classes or the server.
     */
    fun getJdDetail(skuIds: String) {
        ApiCallHelper.fetchJdDetail("", getAuthToken(), JdDetailParam("jd.union.open.goods.bigfield.query", JdDetailParam.Params(skuIds)),
                object : ResponseCallback<JdDetailResultBean>() {
                    override fun onSuccess(result: JdDetailResultBean) {
                        if (isViewAttached()) {
                            view?.onJdDetailLoaded(result)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) {
                            view?.onJdDetailFailed(e)
                        }
                    }
                })
    }

    /**
     * getOperatorId() is added to the share params alongside materialId and couponUrl, so the link
     * is built for the current operator. isShare is echoed back as in the other share calls.
     */
    fun getJdShareUlr(materialId: String, couponUrl: String, isShare: Boolean) {
        ApiCallHelper.fetchJdShareUrl("", getAuthToken(),
                GetJdShareUrlParam("jd.union.open.promotion.common.get", JdShareUrlParams(materialId, couponUrl, getOperatorId())),
                object : ResponseCallback<GetJdShareUrlResultBean>() {
                    override fun onSuccess(result: GetJdShareUrlResultBean) {
                        if (isViewAttached()) {
                            view?.onJdShareUrlLoaded(result, isShare)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) {
                            view?.onJdShareFailed(e)
                        }
                    }
                })
    }

    fun commitTbtoken(token: String) {
        // The token is wrapped in a JSON object under "topAccessToken" instead of a typed param
        // class.
        val jsonObject = JsonObject()
        jsonObject.addProperty("topAccessToken", token)
        // The view is never told the outcome. CommitTbTokenCallback only logs it.
        ApiCallHelper.commitTbToken("", getAuthToken(), jsonObject,
                CommitTbTokenCallback())
    }

    fun getPddAuthUrl() {
        // Every argument here is a constant, so each call asks for the same kind of link, and the
        // view gets it through onPddAuthLoaded.
        ApiCallHelper.fetchPddAuthUrl("", getAuthToken(), PddAuthUrlParam("pdd.ddk.rp.prom.url.generate",
                PddAuthUrlParam.Params(
                        "10",
                        true,
                        false,
                        false
                )),
                object : ResponseCallback<PddAuthUrlResultBean>() {
                    override fun onSuccess(result: PddAuthUrlResultBean) {
                        if (isViewAttached()) {
                            view?.onPddAuthLoaded(result)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) {
                            view?.onPddAuthUrlFailed(e)
                        }
                    }
                })
    }

    /**
     * goodsSign is a list, so one request can cover several goods. The two true flags are fixed,
     * and searchId is passed through.
     */
    fun getPddShareUrl(goodsSign: List<String>, searchId: String, isShare: Boolean) {
        ApiCallHelper.fetchPddShareUrl("", getAuthToken(),
                PddShareUrlParam("pdd.ddk.goods.promotion.url.generate",
                        PddShareUrlParam.Params(goodsSign, true, true, searchId)),
                object : ResponseCallback<PddShareUrlResultBean>() {
                    override fun onSuccess(result: PddShareUrlResultBean) {
                        if (isViewAttached()) {
                            view?.onPddShareUrlLoaded(result, isShare)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) {
                            view?.onPddShareFailed(e)
                        }
                    }
                })
    }

    fun getOrderUrl(num_iid: String, item_url: String, isShare: Boolean) {
        // Unlike the other calls, the auth token comes first and the empty string second. The
        // param uses a named argument for params, leaving its other constructor values at their
        // defaults.
        ApiCallHelper.fetchTaobaoProxyAuth(getAuthToken(), "",
                GetTaobaoProxyAuthParm(params = GetTaobaoProxyAuthParm.Params(num_iid, item_url)),
                object : ResponseCallback<GetTaobaoProxyAuthResultBean>() {
                    override fun onSuccess(result: GetTaobaoProxyAuthResultBean) {
                        if (isViewAttached()) {
                            view.onTaobaoAuthLoaded(result, isShare)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) {
                            view.onTaobaoAuthFailed(e)
                        }
                    }
                })
    }

    /**
     * A nested class, not inner, so it holds no reference to the presenter and cannot reach the
     * view. Its only effect is a debug log line on success or failure.
     */
    class CommitTbTokenCallback : ResponseCallback<CommitTBTokenResultBean>() {
        override fun onSuccess(result: CommitTBTokenResultBean) {
            LogUtils.d("")
        }

        override fun onFailure(e: ResponseException) {
            LogUtils.d("taobao token commit fail")
        }
    }
}
