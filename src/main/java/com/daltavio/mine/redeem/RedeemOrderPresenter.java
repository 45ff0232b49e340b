/*
 * Builds, signs and submits a single-item redeem order, and runs the checks that come before it: a
 * phone attribution lookup and internet or oil card verification. findProductType maps a goods
 * type path to an entry in the RedeemProductType.json asset. buildExtEntity turns that entry, plus
 * the user's account input, into the order item's extension object. submitOrder combines both into
 * the signed request. Every request reports through onOrderResult or onOrderError with one of the
 * REQUEST_ codes, so a single view can tell the replies apart in onDataLoaded and onLoadError.
 */
package com.daltavio.mine.redeem;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.PhoneAttribution;
import com.daltavio.base.entity.appMarket.ShippingAddressEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.ExtAccountEntity;
import com.daltavio.base.entity.base.ExtCardNOEntity;
import com.daltavio.base.entity.base.ExtEntity;
import com.daltavio.base.entity.base.ExtNormalEntity;
import com.daltavio.base.entity.base.ExtPhoneNumEntity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.RedeemProductTypeEntity;
import com.daltavio.base.entity.base.VerificateCardEntity;
import com.daltavio.base.entity.box.BaseDataResponse;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.network.ResponseCallback;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.AssetTextReader;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedeemOrderPresenter extends BasePresenter<IHttpCallBack> {

    /**
     * Request codes handed back to the view; REQUEST_INTERNET_CARD and REQUEST_OIL_CARD also
     * select the payload that verifyCard builds.
     */
    public static final int REQUEST_SUBMIT_ORDER = 1001;
    public static final int REQUEST_PHONE_ATTRIBUTION = 1002;
    public static final int REQUEST_INTERNET_CARD = 1003;
    public static final int REQUEST_OIL_CARD = 1004;

    private Context context;

    public RedeemOrderPresenter(Context context){
        this.context = context;
    }

    /**
     * goodsType must be non-null because equals is called on it, and the asset is read and parsed
     * again on every call. The method returns the exact path match, otherwise the substring
     * fallback, otherwise the game recharge entry, which is null if the asset has none.
     */
    public RedeemProductTypeEntity findProductType(String goodsType) {
        String jsonStr = AssetTextReader.getInstance(context).readAsset("RedeemProductType.json");
        Gson gson = new Gson();
        ArrayList<RedeemProductTypeEntity> productTypes = gson.fromJson(jsonStr,new TypeToken<ArrayList<RedeemProductTypeEntity>>(){}.getType());

        RedeemProductTypeEntity defProductType = null;
        RedeemProductTypeEntity defGameProductType = null;
        // There is no break, so when several entries share the same path the last one wins; the
        // game recharge entry is remembered in the same pass.
        for(RedeemProductTypeEntity redeemProductTypeEntity : productTypes){
            if(goodsType.equals(redeemProductTypeEntity.getAllLevelCore())){
                defProductType = redeemProductTypeEntity;
            }
            if("/CZZX/GAME_RECHARGE".equals(redeemProductTypeEntity.getAllLevelCore())){
                defGameProductType = redeemProductTypeEntity;
            }
        }

        // No exact match: fall back to the first type containing the top-level category
        if(defProductType == null && !"".equals(goodsType)){
            // A path such as "/A/B" splits into "", "A" and "B", so index 1 is the top-level
            // segment "A". The match is by substring, so any entry whose path contains "A"
            // qualifies.
            String [] goodsTypes = goodsType.split("/");
            for(RedeemProductTypeEntity redeemProductTypeEntity : productTypes){
                if("".equals(goodsTypes[1]))continue;
                if(redeemProductTypeEntity.getAllLevelCore().contains(goodsTypes[1])){
                    defProductType = redeemProductTypeEntity;
                    break;
                }
            }
        }

        if(defProductType == null) {
            return defGameProductType;
        }
        return defProductType;
    }

    public void submitOrder(String skuId, String channelSkuId, RedeemProductTypeEntity productTypeEntity,
                            String account, String payMethodCode, String payMethodSubCode, int quantity){

        // Stays empty if the session has no user entity or value object; the null checks keep this
        // step from throwing.
        String authToken = "";

        if(UserSession.getInstance().getUserEntity() != null &&
                UserSession.getInstance().getUserEntity().getValueObject() != null) {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }

        String userId = "";
        try {
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
            userId = userEntity.getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable e){
            LogUtils.info(Log.getStackTraceString(e));
        }

        // 构造下单要使用的实体对象
        SubmitOrderParamEntity submitOrderParamEntity = new SubmitOrderParamEntity();
        submitOrderParamEntity.getClient().setClientVersionId("319");

        // Order and OrderItem are inner classes, so each is created through its enclosing
        // instance.
        SubmitOrderParamEntity.Order order = submitOrderParamEntity.new Order();
        SubmitOrderParamEntity.Order.OrderItem orderItem = order.new OrderItem();
        orderItem.setSkuId(skuId);
        orderItem.setChannelSkuId(channelSkuId);
        orderItem.setExt(this.buildExtEntity(productTypeEntity,account));
        // Each order holds exactly this one item, with the caller's quantity.
        orderItem.setNum(quantity);

        List<SubmitOrderParamEntity.Order.OrderItem> items = new ArrayList<>();
        items.add(orderItem);

        order.setOrderItems(items);
        order.setPayMethodCode(payMethodCode);
        order.setPayMethodSubCode(payMethodSubCode);
        order.setChannelId("");
        order.setPayReturnUrl("-");
        order.setUnpayReturnUrl("-");
        order.setLoginUserId(userId);
        order.setAppId("");

        submitOrderParamEntity.setOrder(order);

        // The sign covers the order as it is serialized here, so the entity must not change after
        // jsonStr is taken. The three parameters are joined by StringUtils.joinSortedParams with
        // an empty separator, and the result is passed to sha1Upper.
        Map<String,String> parameterMap = new HashMap<>();
        String jsonStr = JsonUtils.toJson(submitOrderParamEntity);
        String currentTime = System.currentTimeMillis()+"";

        parameterMap.put("appKey","00001");
        parameterMap.put("bizContent",jsonStr);
        parameterMap.put("timestamp",currentTime);

        String str = StringUtils.joinSortedParams(parameterMap,"");
        LogUtils.info("str:" + str);
        String sign = StringUtils.sha1Upper(str);
        LogUtils.info("sign:" + sign);

        LogUtils.info("submitOrderParamEntity:" + JsonUtils.toJson(submitOrderParamEntity));

        // The currentTime string that was signed is the one sent as the timestamp, so the sign and
        // the timestamp stay consistent; the reply comes back under REQUEST_SUBMIT_ORDER.
        ApiCallHelper.submitOrder(
                submitOrderParamEntity,
                authToken,
                sign,
                "",
                currentTime,
                data -> onOrderResult(data, REQUEST_SUBMIT_ORDER),
                throwable -> onOrderError(throwable, REQUEST_SUBMIT_ORDER)
        );
    }

    /**
     * Sends the account to the phone attribution lookup and reports the BaseDataResponse or
     * ResponseException under REQUEST_PHONE_ATTRIBUTION. It uses an explicit ResponseCallback
     * instead of the two lambdas used elsewhere.
     */
    public void queryPhoneAttribution(String account) {
        ApiCallHelper.fetchPhoneAttribution(account, new ResponseCallback<BaseDataResponse<PhoneAttribution>>() {
            @Override
            public void onSuccess(BaseDataResponse<PhoneAttribution> data) {
                onOrderResult(data, REQUEST_PHONE_ATTRIBUTION);
            }

            @Override
            public void onFailure(@NotNull ResponseException throwable) {
                onOrderError(throwable, REQUEST_PHONE_ATTRIBUTION);
            }


        });
    }

    /**
     * reqCode both chooses the payload and tags the reply; any other code sends the entity with no
     * gateway code, source or params set.
     */
    public void verifyCard(int reqCode, String account){

        VerificateCardEntity verificateCardEntity = new VerificateCardEntity();

        // Internet cards are checked by card number, with a fixed gateway code and source string.
        if(reqCode == REQUEST_INTERNET_CARD){

            verificateCardEntity.setGatewayCode("iotCardQueryApi");
            verificateCardEntity.setSource("23");

            VerificateCardEntity.InternetcardBean internetcardBean = new VerificateCardEntity.InternetcardBean();
            internetcardBean.setCardNo(account);

            verificateCardEntity.setParams(internetcardBean);

        } else if(reqCode == REQUEST_OIL_CARD){

            verificateCardEntity.setGatewayCode("gasCardInfo");
            verificateCardEntity.setSource("123");

            VerificateCardEntity.OilcardBean oilcardBean = new VerificateCardEntity.OilcardBean();
            oilcardBean.setAccount(account);

            // The charge type depends only on the account length: a 16-character account gets "2",
            // and any other length, for example 19, gets "1".
            if(account.length() == 16){
                oilcardBean.setChargetype("2");
            } else {
                oilcardBean.setChargetype("1");
            }

            verificateCardEntity.setParams(oilcardBean);
        }


        ApiCallHelper.verificateCard(
                verificateCardEntity,
                data -> onOrderResult(data, reqCode),
                throwable -> onOrderError(throwable, reqCode)
        );
    }

    /**
     * Shared by every request in this class; the request code is the only thing that tells the
     * view which call answered.
     */
    private void onOrderResult(Object result, int reqCode) {
        if (isViewAttached()) {
            getView().onDataLoaded(result, reqCode);
        }
    }

    private void onOrderError(Throwable throwable, int reqCode) {

        LogUtils.info(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, reqCode);
        }
    }

    /**
     * Chooses the extension type from the product type's orderExtType. The string literal is the
     * receiver of each equals call, so a null orderExtType falls through to the last branch.
     * Depending on the branch, account holds a phone number, an account, a card number or address
     * JSON.
     */
    public ExtEntity buildExtEntity(RedeemProductTypeEntity redeemProductTypeEntity, String account){

        // With no product type the order falls back to a normal extension that carries the given
        // account, or the external operator user id when account is null or empty.
        if(redeemProductTypeEntity == null){
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();

            String operUserId = "";

            // Each link is null-checked, so a missing one leaves operUserId empty instead of
            // throwing.
            if(userEntity != null && userEntity.getValueObject() != null &&
                    userEntity.getValueObject().getUserInfo() != null &&
                    userEntity.getValueObject().getUserInfo().getExUserInfo() != null) {
                operUserId = userEntity.getValueObject().getUserInfo().getExUserInfo().getOperUserId() + "";
            }

            ExtNormalEntity extNormalEntity = new ExtNormalEntity();

            if(account != null && !"".equals(account)) {
                extNormalEntity.setAccount(account);
            } else {
                extNormalEntity.setAccount(operUserId);
            }

            extNormalEntity.setClientId("319");

            return extNormalEntity;
        }


        if("phoneCard".equals(redeemProductTypeEntity.getOrderExtType())){
            ExtPhoneNumEntity extPhoneNumEntity = new ExtPhoneNumEntity();
            extPhoneNumEntity.setPhoneNum(account);
            return extPhoneNumEntity;
        } else if("normalCard".equals(redeemProductTypeEntity.getOrderExtType())){
            ExtAccountEntity extAccountEntity = new ExtAccountEntity();
            extAccountEntity.setAccount(account);
            return extAccountEntity;
        } else if("physicalGoods".equals(redeemProductTypeEntity.getOrderExtType())){

            // For physical goods the account argument carries an address item as JSON; if parsing
            // yields null, null is returned as the extension.
            AddressListData.Datasitems addressItem = JsonUtils.fromJson(account,AddressListData.Datasitems.class);
            ShippingAddressEntity shippingAddressEntity = null;
            if(addressItem != null) {
                shippingAddressEntity = new ShippingAddressEntity();
                shippingAddressEntity.setCONTACT_USER(addressItem.getName());
                shippingAddressEntity.setCONTACT_PHONE(addressItem.getPhone());
                shippingAddressEntity.setCONTACT_DISTRICT(addressItem.getRegionName());
                shippingAddressEntity.setCONTACT_ADDRESS(addressItem.getAddress());

                LogUtils.info("addressItem:" + JsonUtils.toJson(shippingAddressEntity));
            }
            return shippingAddressEntity;
        } else if("internetCard".equals(redeemProductTypeEntity.getOrderExtType())){
            ExtCardNOEntity extCardNOEntity = new ExtCardNOEntity();
            extCardNOEntity.setCardNo(account);
            return extCardNOEntity;
        } else if("coupon".equals(redeemProductTypeEntity.getOrderExtType())){

                // Coupons ignore account and use the session's operator user id from getUser,
                // which is empty if the chain throws; the other fallbacks read getExUserInfo
                // instead.
                String userId = "";
                try {
                    FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
                    userId = userEntity.getValueObject().getUserInfo().getUser().getFOperUserId() + "";
                } catch (Throwable e){
                    LogUtils.info(Log.getStackTraceString(e));
                }

                ExtNormalEntity extNormalEntity = new ExtNormalEntity();
                extNormalEntity.setAccount(userId);
                extNormalEntity.setClientId("319");

                return extNormalEntity;

        } else {
            // Any other extension type, or a null one, is handled exactly like a missing product
            // type.
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();

            String operUserId = "";

            if(userEntity != null && userEntity.getValueObject() != null &&
                    userEntity.getValueObject().getUserInfo() != null &&
                    userEntity.getValueObject().getUserInfo().getExUserInfo() != null) {
                operUserId = userEntity.getValueObject().getUserInfo().getExUserInfo().getOperUserId() + "";
            }

            ExtNormalEntity extNormalEntity = new ExtNormalEntity();

            if(account != null && !"".equals(account)) {
                extNormalEntity.setAccount(account);
            } else {
                extNormalEntity.setAccount(operUserId);
            }

            extNormalEntity.setClientId("319");

            return extNormalEntity;
        }
    }


}
