/*
 * Shows the outcome of a goods order from a serialized PayResultInfo passed in the launching
 * intent, switching between a paid layout and a pending-payment layout. initViews reads the extras
 * and calls refreshResultView, which fills one layout and hides the other. initListeners sets the
 * headline text and logs a paid event, and loadData requests the advertising banner for a paid
 * order. Banner content comes either from CacheManager or from a BannerEvent delivered on the main
 * thread through EventBus, which is registered in onCreate and unregistered in onDestroy. The
 * pending side offers a one-day countdown, a repay dialog and customer-service buttons; a repay
 * success marked with "_" flips payResultInfo to paid and re-runs refreshResultView.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.appMarket.R;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.appMarket.PayResultInfo;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.event.BannerEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.fragement.RepayDialogFragment;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.daltavio.base.ui.widget.CustomViewDialog;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.OrderActionHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.FileSizeFormatter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the activity with Router under the name "ModelGoodsPayResult", so other screens can
 * open it by that string.
 */
@Route(value = "ModelGoodsPayResult")
public class ModelGoodsPayResultActivity extends BaseActivity implements RepayDialogFragment.RepayCallback{

    /**
     * Extras key for the serialized PayResultInfo. initViews reads "type" and "ssid" only when
     * this key is also present.
     */
    public static final String EXTRA_PAY_RESULT = "PAYRESULT";
    /**
     * 顶部通栏上的标题
     */
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    /**
     * 图片轮播控件
     */
    @BindView(R.id.ad_slider)
    CommonBanner ad_slider;
    /**
     * 支付结果
     */
    @BindView(R.id.iv_pay_result)
    AutoImage iv_pay_result;
    /**
     * 购买结果
     */
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    /**
     * 购买成功之后的金额
     */
    @BindView(R.id.tv_pay_Price)
    TextView tv_pay_Price;
    /**
     * 返回到主页的button
     */
    @BindView(R.id.go_back_home)
    Button goBackHome;
    /**
     * 购买成功信息
     */
    @BindView(R.id.result_suc)
    LinearLayout resultSuc;

    /**
     * 支付状态
     */
    @BindView(R.id.pay_status)
    TextView payStatus;
    /**
     * 支付商品的名称
     */
    @BindView(R.id.product_name)
    TextView productName;
    /**
     * 支付商品的规格名称
     */
    @BindView(R.id.product_price)
    TextView productPrice;
    /**
     * 单价
     */
    @BindView(R.id.real_price)
    TextView realPrice;
    /**
     * 支付商品的数量
     */
    @BindView(R.id.product_number)
    TextView productNumber;
    /**
     * 账户
     */
    @BindView(R.id.account_tv)
    TextView accountTv;
    /**
     * 商品金额文字
     */
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    /**
     * 本金/套餐卡优惠
     */
    @BindView(R.id.discount_tc)
    TextView discountTc;
    /**
     * 赠费卷优惠
     */
    @BindView(R.id.ZFJDiscount)
    TextView ZFJDiscount;
    /**
     * 佣金优惠
     */
    @BindView(R.id.commissionDiscount)
    TextView commissionDiscount;
    /**
     * 支付商品的总价
     */
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    /**
     * 商品信息提示
     */
    @BindView(R.id.content_tip)
    TextView contentTip;
    /**
     * 未支付时的布局
     */
    @BindView(R.id.result_fail)
    AutoRelativeLayout resultFail;
    /**
     * 未支付时的商品图片
     */
    @BindView(R.id.iv_pay_result_fail)
    AutoImage ivPayResultFail;
    /**
     * 倒计时的时间view
     */
    @BindView(R.id.count_view)
    CountdownView countView;
    /**
     * 重新支付的button
     */
    @BindView(R.id.repay_btn)
    Button repayBtn;
    /**
     * 在线客服的button
     */
    @BindView(R.id.qq_service)
    Button qqService;
    /**
     * 电话客服button
     **/
    @BindView(R.id.phone_service)
    Button phoneService;

    /**
     * 用户地址信息
     **/
    @BindView(R.id.user_address)
    AutoLinearLayout userAddress;
    /**
     * 联系用户的电话
     **/
    @BindView(R.id.user_phone)
    TextView userPhone;
    /**
     * 用户的详细地址
     **/
    @BindView(R.id.user_address_detail)
    TextView userAddressDetail;
    /**
     * 账户布局
     **/
    @BindView(R.id.product_account)
    AutoRelativeLayout productAccount;
    /**
     * 账户标签
     **/
    @BindView(R.id.account_label)
    TextView accountLabel;
    /**
     * 盒子续费有效期文本显示
     */
    @BindView(R.id.box_combo_valid_date)
    TextView boxComboValidDate;

    /**
     * Row for the base/package-card discount. It is hidden for equity orders on the
     * pending-payment layout and shown for all other order types.
     */
    @BindView(R.id.rlDiscount)
    AutoRelativeLayout rlDiscount;
    /**
     * Row for the gift-voucher discount, shown or hidden together with rlDiscount.
     */
    @BindView(R.id.rlZFJDiscount)
    AutoRelativeLayout rlZFJDiscount;
    /**
     * Row for the commission discount, shown or hidden together with rlDiscount.
     */
    @BindView(R.id.rlcommissionDiscount)
    AutoRelativeLayout rlcommissionDiscount;

    /**
     * Created on the first showProgress call and reused on every later call.
     */
    private KProgressHUD progressHud;
    /**
     * 图片轮播需要展示的数据
     */
    private ArrayList<BannerItemEntity> bannerItems = new ArrayList<>();
    private boolean loadFlag = false;
    /**
     * Box SSID taken from the extras. It is shown as the account value only when orderType is
     * "TYPE_BOX_ORDER".
     */
    private String ssid;
    /**
     * Starts as an empty instance, so the lifecycle methods have an object to read when the intent
     * carries no result extra.
     */
    private PayResultInfo payResultInfo = new PayResultInfo();
    /**
     * 订单类型
     */
    private String orderType;

    /**
     * Sets the layout and binds the views before super.onCreate runs, so the bound fields are
     * already filled during the base class's setup. EventBus registration lets OnBannerEvent
     * receive banner results.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_pay_result);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus so no further BannerEvents reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reads the order type, SSID and result object from the intent. It draws the screen only when
     * a result object was actually deserialized.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(EXTRA_PAY_RESULT)) {
            if (bundle.containsKey("type")) {
                orderType = bundle.getString("type");
            }
            if (bundle.containsKey("ssid")) {
                ssid = bundle.getString("ssid");
            }
            // Replaces the default empty instance. If the stored value is null, the refresh below
            // is skipped.
            payResultInfo = (PayResultInfo) bundle.getSerializable(EXTRA_PAY_RESULT);
            LogUtils.debug("wing_log", JsonUtils.toJson(payResultInfo));
            if (payResultInfo != null) {
                refreshResultView();
            }
        }
    }

    /**
     * Logs the paid-success analytics event and sets the headline text. isToBePay selects the
     * "order submitted" wording over the "payment succeeded" wording.
     */
    @Override
    protected void initListeners() {
        // The analytics call sits in try/catch, so a failure there is only logged and does not
        // stop the title texts below from being set.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(StatEventKeys.productNameKey, payResultInfo.getSkuName());
            if (payResultInfo.getPayResut()) {
                MobclickAgent.onEvent(ModelGoodsPayResultActivity.this, StatEventKeys.paySucceed, map);
            }
        } catch (Throwable th) {
            LogUtils.error(Log.getStackTraceString(th));
        }
        if (payResultInfo.isToBePay()) {
            tv_pay_result.setText("提交订单成功");
            toolbar_title.setText("提交订单成功");
        } else {
            toolbar_title.setText("支付结果");
            tv_pay_result.setText("支付成功");
        }
    }

    /**
     * Handles banner results on the main thread. It acts only on events for the first entry of
     * AD_SLOT_YSHY, which is the slot that loadData requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBannerEvent(BannerEvent event) {
        if (event != null && BannerManager.AD_SLOT_YSHY[0].equals(event.getPos())) {
            if (event.isSuccess() && event.getEntity() != null && event.getEntity().getValueObject() != null) {
                List<BannerEntity.ValueObjectBean.ItemsBean> bannerEntities = event.getEntity().getValueObject().getItems();
                // An empty item list hides the banner instead of showing an empty slider.
                if (bannerEntities.size() > 0) {
                    ad_slider.setVisibility(View.VISIBLE);
                    this.bannerItems = BannerManager.toBannerItems(bannerEntities);
                    // Looping and auto-scroll are turned on only when there are at least two
                    // items. For example, a single item is shown static, while two items rotate.
                    if (bannerItems != null && bannerItems.size() > 1) {
                        ad_slider.setLoopEnabled(true);
                        ad_slider.setAutoScrollEnable(true);
                    } else {
                        ad_slider.setAutoScrollEnable(false);
                        ad_slider.setLoopEnabled(false);
                    }
                    ad_slider.setSource(bannerItems).startScroll();
                } else {
                    ad_slider.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Requests the banner only for a paid order, because the banner sits in the paid layout. The
     * three AD_SLOT_YSHY entries are passed in order, with the final true flag.
     */
    @Override
    protected void loadData() {
        if (payResultInfo.getPayResut()) {
            BannerManager.getInstance(this).requestBannerAndCache(BannerManager.AD_SLOT_YSHY[0], BannerManager.AD_SLOT_YSHY[1], BannerManager.AD_SLOT_YSHY[2], true);
        }
    }

    /**
     * The back key posts FinishActivityEvent for a paid result, then finishes this screen. It
     * returns without delegating to super, so the base class never sees this back press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (payResultInfo.getPayResut()) {
                EventBus.getDefault().post(new FinishActivityEvent("ModelGoodsPayResultActivity"));
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新布局
     */
    private void refreshResultView() {
        if (payResultInfo.getPayResut()) {
            // Stops any countdown that may still be running from an earlier pending-payment
            // render, so it does not fire its expiry dialog over a paid screen.
            if (countView != null) {
                countView.stop();
            }
            /**
             * 购买成功，隐藏展示失败的布局
             */
            resultFail.setVisibility(View.GONE);
            /**
             * 将购买成功的布局展示出来
             */
            resultSuc.setVisibility(View.VISIBLE);


            tv_pay_Price.setText(StringUtils.formatPrice(payResultInfo.getTotalPrice()));



            try {
                // Uses the cached banner JSON for the slot when CacheManager holds it; otherwise
                // it asks loadData to request the banner. Parse errors are caught and logged, so
                // the rest of the paid layout still renders.
                if (CacheManager.getInstance(this).contains(BannerManager.AD_SLOT_YSHY[0])) {
                    bannerItems = BannerManager.toBannerItemsFromEntity(JsonUtils.fromJson((String) CacheManager.getInstance(this).get(BannerManager.AD_SLOT_YSHY[0]), BannerEntity.class));
                    if (bannerItems != null && bannerItems.size() > 1) {
                        ad_slider.setLoopEnabled(true);
                        ad_slider.setAutoScrollEnable(true);
                    } else {
                        ad_slider.setAutoScrollEnable(false);
                        ad_slider.setLoopEnabled(false);
                    }
                    ad_slider.setSource(bannerItems).startScroll();
                } else {
                    loadData();
                }

            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
            // Box orders show the renewal validity line. Each hyphen in the start and end dates
            // becomes a dot, and the text is set only when both dates are present.
            if ("TYPE_BOX_ORDER".equals(orderType)) {
                boxComboValidDate.setVisibility(View.VISIBLE);
                if (payResultInfo != null && payResultInfo.getStartTime() != null && payResultInfo.getEndTime() != null){
                    boxComboValidDate.setText("本次套餐续费" + payResultInfo.getStartTime().replaceAll("-", ".") + "生效， " + payResultInfo.getEndTime().replaceAll("-", ".") + "失效");
                }
            } else {
                boxComboValidDate.setVisibility(View.GONE);
            }

            // Opens MainActivity through Router and then closes this screen.
            goBackHome.setOnClickListener(v -> {
                Router.build("MainActivity")
                        .go(ModelGoodsPayResultActivity.this);
                finish();
            });

        } else {
            // Equity orders hide the account row and all three discount rows; every other type
            // shows them.
            if ("TYPE_EQUITY_ORDER".equals(orderType)) {
                productAccount.setVisibility(View.GONE);
                rlDiscount.setVisibility(View.GONE);
                rlZFJDiscount.setVisibility(View.GONE);
                rlcommissionDiscount.setVisibility(View.GONE);
            } else {
                productAccount.setVisibility(View.VISIBLE);
                rlDiscount.setVisibility(View.VISIBLE);
                rlZFJDiscount.setVisibility(View.VISIBLE);
                rlcommissionDiscount.setVisibility(View.VISIBLE);
            }
            // The analytics product key is the product name alone for productType 2, and the name
            // followed by the SKU name for every other type. For example, a name "A" with SKU "B"
            // gives "AB".
            String transactionId = "";
            if (2 == payResultInfo.getProductType()) {
                transactionId = payResultInfo.getProductName();
            } else {
                transactionId = payResultInfo.getProductName() + payResultInfo.getSkuName();

            }
            HashMap<String, String> map = new HashMap<>();
            map.put(StatEventKeys.productNameKey, transactionId);
            MobclickAgent.onEvent(ModelGoodsPayResultActivity.this, StatEventKeys.payFailedUv, map);

            // For productType 2 the account row is replaced by the contact and detail-address
            // block. Other types show the account row, except equity orders.
            if (payResultInfo.getProductType() == 2) {
                productAccount.setVisibility(View.GONE);
                userAddress.setVisibility(View.VISIBLE);
                userPhone.setText(payResultInfo.getOrderConnecter());
                userAddressDetail.setText(payResultInfo.getOrderDetailAddress());
            } else {
                if ("TYPE_EQUITY_ORDER".equals(orderType)) {
                    productAccount.setVisibility(View.GONE);
                } else {
                    productAccount.setVisibility(View.VISIBLE);
                }
                userAddress.setVisibility(View.GONE);
                // Box orders label the account as the box SSID and show the SSID from the extras.
                // Other orders show the recharge account from payResultInfo.
                if ("TYPE_BOX_ORDER".equals(orderType)) {
                    accountLabel.setText("盒子SSID");
                    accountTv.setText(ssid);
                } else {
                    accountLabel.setText("充值账号");
                    accountTv.setText(payResultInfo.getAccount());
                }
            }
            // A picture path without an "http" prefix, which also excludes "https", is turned into
            // a full address by ApiUrls.toXFolderUrl. A full address is loaded as is. Both cases
            // show the default goods image while loading and on error.
            if (!TextUtils.isEmpty(payResultInfo.getProductPic())) {
                if (!payResultInfo.getProductPic().startsWith("http")) {
                    Glide.with(this).load(ApiUrls.toXFolderUrl(payResultInfo.getProductPic())).centerCrop().placeholder(R.mipmap.ic_goods_default)
                            .error(R.mipmap.ic_goods_default).into(ivPayResultFail);
                } else {
                    Glide.with(this).load(payResultInfo.getProductPic()).centerCrop().placeholder(R.mipmap.ic_goods_default)
                            .error(R.mipmap.ic_goods_default).into(ivPayResultFail);
                }
            }
            resultFail.setVisibility(View.VISIBLE);
            /**
             * 购买失败，隐藏展示成功的布局
             */
            resultSuc.setVisibility(View.GONE);
            payStatus.setText("待支付");

            // Scales the countdown view to the screen with AutoUtils before starting it.
            AutoUtils.autoSize(countView);
            // 此处延迟一天后取消
            countView.start(getOneDayMillis(payResultInfo.getOrderCreateTime()));
            countView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (payResultInfo.getPayResut()) {
                        return;
                    }
                    final Dialog dialog = new Dialog(ModelGoodsPayResultActivity.this, R.style.myMarkDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = LayoutInflater.from(ModelGoodsPayResultActivity.this).inflate(R.layout.order_over_date, null);
                    view.findViewById(R.id.iknow_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    AutoUtils.autoSize(view);
                    dialog.show();
                }
            });
            // Shows the quantity with an "X" prefix; for example, an amount of 3 reads "X3".
            productNumber.setText("X" + payResultInfo.getAmount() + "");
            productName.setText(payResultInfo.getProductName());
            // Each money value is formatted by StringUtils.formatPrice and given a leading ¥ sign.
            discountTc.setText("\u00A5" + StringUtils.formatPrice(payResultInfo.getBaseCouponDiscount()));
            ZFJDiscount.setText("\u00A5" + StringUtils.formatPrice(payResultInfo.getZFJDiscount()));
            commissionDiscount.setText("\u00A5" + StringUtils.formatPrice(payResultInfo.getCommissionBalance()));
            realPriceTv.setText("\u00A5" + StringUtils.formatPrice(payResultInfo.getTotalPrice()));
            productPriceTv.setText("\u00A5" + StringUtils.formatPrice(payResultInfo.getProPrice()));
            productPrice.setText(payResultInfo.getSkuName());
            //平均单价
            if (payResultInfo.getAmount() != 0) {
                // Shows the average unit price as product price divided by quantity; for example,
                // 30 over 3 shows 10. A zero quantity skips the division and shows the full
                // product price.
                realPrice.setText("" + StringUtils.formatPrice(payResultInfo.getProPrice() / payResultInfo.getAmount()));
            } else {
                realPrice.setText(StringUtils.formatPrice(payResultInfo.getProPrice()));
            }

            // The repay button is offered only when commissionPayType is exactly "0". A null or
            // any other value hides it.
            if ("0".equals(payResultInfo.getCommissionPayType())) {
                repayBtn.setVisibility(View.VISIBLE);
            } else {
                repayBtn.setVisibility(View.GONE);
            }


            repayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRepayDialog();
                }
            });

            // Opens the online customer-service chat page in X5BrowserActivity.
            qqService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ModelGoodsPayResultActivity.this, X5BrowserActivity.class);
                    intent.putExtra("title", "蓝鲸宝");
                    intent.putExtra("pushUrl", "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle=");
                    startActivity(intent);
                }
            });

            // Opens the dialer with the service number prefilled; the user still has to press
            // call.
            phoneService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400 000 0000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Ignores rapid repeated taps, logs the repay-click event, and opens RepayDialogFragment for
     * this order's id and formatted total. The "_" passed as the last argument is the marker that
     * onRepaySuccess checks before treating the callback as its own.
     */
    private void showRepayDialog() {
        if (FileSizeFormatter.isFastClick()) {
            return;
        }
        String transactionId = "";
        if (2 == payResultInfo.getProductType()) {
            transactionId = payResultInfo.getProductName();
        } else {
            transactionId = payResultInfo.getProductName() + payResultInfo.getSkuName();

        }
        HashMap<String, String> map = new HashMap<>();
        map.put(StatEventKeys.productNameKey, transactionId);
        MobclickAgent.onEvent(this, StatEventKeys.payAgainClick, map);
        RepayDialogFragment dialog = RepayDialogFragment.newInstance(payResultInfo.getOrderId(), StringUtils.formatPrice(payResultInfo.getTotalPrice()), "_");
        dialog.setRepayOrderSuccessCallBack(this);
        dialog.show(getSupportFragmentManager(), "repayDialog");
    }

    /**
     * Bound to the toolbar back area. It logs success or failure analytics, posts
     * FinishActivityEvent only for a paid result, and always finishes.
     */
    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        if (payResultInfo.getPayResut()) {
            MobclickAgent.onEvent(this, StatEventKeys.welfareGoodsBuyResultSuccessClick);
            EventBus.getDefault().post(new FinishActivityEvent("ModelGoodsPayResultActivity"));
        } else {
            MobclickAgent.onEvent(this, StatEventKeys.welfareGoodsBuyResultFailureClick);
        }
        finish();
    }

    /**
     * Reacts only to callbacks carrying the "_" marker set in showRepayDialog. It marks the result
     * paid and redraws, which stops the countdown and switches to the paid layout.
     */
    @Override
    public void onRepaySuccess(String orderId, String amount, String productName) {
        if ("_".equals(productName)){
            payResultInfo.setPayResut(true);
            refreshResultView();
        }
    }

    /**
     * Asks for confirmation before an order action: type 1 cancels the order and type 2 deletes
     * it. Any other type leaves the message and logo unset, and confirming then only shows the
     * progress HUD. Confirming passes orderId and "-" to OrderActionHelper.
     */
    private void showConfirmDialog(final int type, final String orderId) {
        final CustomViewDialog dialog = new CustomViewDialog(this);
        if (1 == type) {
            dialog.setDialogLogo(R.mipmap.ic_order_remove);
            dialog.setMessage("是否取消订单？");
        } else if (2 == type) {
            dialog.setDialogLogo(R.mipmap.ic_order_remove);
            dialog.setMessage("是否删除订单？");
        }
        dialog.setYesButtonListener("确定", new CustomViewDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                DialogUtils.dismissDialog(dialog);
                showProgress();
                if (1 == type) {
                    OrderActionHelper.getInstance(ModelGoodsPayResultActivity.this).cancelOrder(orderId, "-");
                } else if (2 == type) {
                    OrderActionHelper.getInstance(ModelGoodsPayResultActivity.this).deleteOrder(orderId, "-");
                }
            }
        });

        dialog.setNoButtonListener("取消", new CustomViewDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                DialogUtils.dismissDialog(dialog);
            }
        });
        DialogUtils.showDialog(dialog, this);
    }

    /**
     * Builds a non-cancellable spinning HUD with no background dim on the first call, then shows
     * the same instance each time.
     */
    private void showProgress() {
        if (progressHud == null) {
            progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.0f);
        }
        progressHud.show();
    }

    /**
     * Returns the fixed length of one day, 86,400,000 ms, whatever time is passed in. The
     * pending-payment countdown therefore starts from a full 24 hours on each render.
     */
    private long getOneDayMillis(long time) {
        // 24*60*60*1000
        return 86400000L;
    }

    /**
     * Empty override; pointer-capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
