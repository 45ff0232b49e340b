/*
 * Runs the order confirmation screen for a single SKU. It reads the product, quantity, payment
 * methods and commission settings from the launching Intent, then shows the address, coupons,
 * invoice and totals. It submits the order through MallPresenter and passes the reply to a payment
 * path, whose outcome opens ModelGoodsPayResultActivity. Two coupon selections are shared across
 * many methods: the ordinary coupon (selectedCoupon, useCoupon, couponMode, couponValue) and the
 * "ZFJ" payment coupon (selectedPaymentCoupon). Both feed updateTotalPrice and updateDeratePrice,
 * which are re-run after any change to either. Presenter replies arrive through the
 * OrderSubmitView callbacks, while payment outcomes arrive as EventBus events, activity results,
 * new intents or onResp.
 */
package com.daltavio.appMarket.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBResponse;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.holder.CouponResult;
import com.daltavio.appMarket.holder.PayTypeResult;
import com.daltavio.appMarket.iview.OrderSubmitView;
import com.daltavio.appMarket.presenter.MallPresenter;
import com.daltavio.appMarket.ui.activity.goods.ModelGoodsPayResultActivity;
import com.daltavio.appMarket.ui.adapter.SelectableCouponAdapter;
import com.daltavio.appMarket.ui.adapter.HuaBeiRuleAdapter;
import com.daltavio.appMarket.ui.widget.CouponCodeDialog;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.HuaBeiRuleEntity;
import com.daltavio.base.entity.appMarket.OtherPropertiesEntity;
import com.daltavio.base.entity.appMarket.PayMethodList;
import com.daltavio.base.entity.appMarket.PayResultInfo;
import com.daltavio.base.entity.appMarket.ProductListEntity;
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity;
import com.daltavio.base.entity.appMarket.ShippingAddressEntity;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.AddressListData.Datasitems;
import com.daltavio.base.entity.base.AliPayResultEvent;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.CouponItem;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.entity.base.HuaWeiPayResult;
import com.daltavio.base.entity.base.HuaweiPayResultEvent;
import com.daltavio.base.entity.base.LongPayResultEvent;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.ValidCouponEntity;
import com.daltavio.base.entity.base.WXPayResultEvent;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.pay.CommPayParamEntity;
import com.daltavio.base.pay.PayDataProcess;
import com.daltavio.base.pay.PayResult;
import com.daltavio.base.ui.fragement.CBCBindCardTipsDialog;
import com.daltavio.base.ui.fragement.CBCSMSVerificationDialog;
import com.daltavio.base.ui.fragement.PayPsdInputDialogFragment;
import com.daltavio.base.ui.fragement.PayPsdSetDialogFragment;
import com.daltavio.base.ui.fragement.PayPsdTipsDialogFragment;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.AmountView;
import com.daltavio.base.ui.widget.payment.OnItemSelectListener;
import com.daltavio.base.ui.widget.payment.PaymentMethod;
import com.daltavio.base.ui.widget.payment.PaymentMethodView;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.PackageCheckUtil;
import com.daltavio.base.utils.PaymentCouponUtil;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.PayManager;
import com.daltavio.base.utils.RegexUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OrderSubmitView to receive presenter replies, CMBEventHandler so cmbApi can report
 * through onResp, and OnItemSelectListener so the payment method view can report the chosen
 * method.
 */
public class SubmitOrderActivity extends BaseActivity<OrderSubmitView, MallPresenter> implements OrderSubmitView, CMBEventHandler, OnItemSelectListener {
    /**
     * Request codes given to startActivityForResult or the router. onActivityResult switches on
     * them, and for REQUEST_PAY_RESULT it expects a "result" extra of "OK" for success.
     */
    public static final int REQUEST_COUPON = 1002;
    public static final int REQUEST_INVOICE = 1000;
    public static final int REQUEST_ADDRESS_EDIT = 1001;
    public static final int REQUEST_ADDRESS_ADD = 1003;
    /**
     * Bundle key under which onSaveInstanceState stores payResultInfo as JSON and onCreate reads
     * it back.
     */
    private static final String ORDER_INFO_KEY = "order_info_key";
    public static final int REQUEST_PAY_RESULT = 9999;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Created only in showSubmitOrder, on the path that hands payment to PayManager.pay2. While it
     * is non-null, onActivityResult and onNewIntent forward their Intent to it with this activity
     * as the handler.
     */
    private cmbapi.CMBApi cmbApi;
    /**
     * Parsed amountMin of the ordinary coupon. For "Cash" it is a money amount subtracted from the
     * total; for "Discount" it is a rate in tenths, so 8 means the total is multiplied by 0.8. It
     * is left unchanged for "Random".
     */
    private double couponValue;
    private String couponMode;
    /**
     * Undiscounted price times quantity, refreshed by showGoodsInfo and updateTotalPrice.
     * requestValidCoupons sends it as the order fee, so it must be current before that call.
     */
    private double goodsTotal;

    public static final int REQUEST_BANK_BIND = 2000;

    public static final int REQUEST_BANK_SMS = 2001;

    public static final int REQUEST_PAY_PASSWORD = 2003;
    public static final int REQUEST_PAY_SET_PASSWORD = 2004;

    View headerView;
    View footerView;
    TextView headerTitle;
    @BindView(R.id.ivProductPic)
    ImageView ivProductPic;
    @BindView(R.id.tvProductDes)
    TextView tvProductDes;
    @BindView(R.id.tvProductType)
    TextView tvProductType;
    @BindView(R.id.tvFzsPrice)
    TextView tvFzsPrice;
    @BindView(R.id.btuCommitOrder)
    Button btuCommitOrder;
    @BindView(R.id.tvCouponMoney)
    TextView tvCouponMoney;
    @BindView(R.id.tvTotalPrize)
    TextView tvTotalPrize;
    @BindView(R.id.tvDeratePrice)
    TextView tvDeratePrice;

    @BindView(R.id.rv_payType)
    PaymentMethodView paymentMethodView;

    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    /**
     * Ordinary (non-"ZFJ") coupon in use. showCouponMoney derives useCoupon from whether this is
     * null, and submitOrder sends it only when useCoupon is also true.
     */
    private CouponItem selectedCoupon;
    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rlNoAddress)
    RelativeLayout rlNoAddress;
    @BindView(R.id.rlHaveAddress)
    RelativeLayout rlHaveAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddressInfo)
    TextView tvAddressInfo;

    @BindView(R.id.layout_payment_coupon)
    AutoRelativeLayout layoutPaymentCoupon;             // 支付券
    @BindView(R.id.tv_payment_coupon_money)
    TextView tvPaymentCouponMoney;                      // 支付券金额

    @BindView(R.id.rlInvoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;         //发票
    @BindView(R.id.mf_rg)
    AutoLinearLayout mfRg;

    @BindView(R.id.tvAddressCount)
    AmountView amountView;

    @BindView(R.id.layout_commission_amount)
    AutoRelativeLayout layoutCommissionAmount;
    @BindView(R.id.layout_commission_balance)
    AutoRelativeLayout layoutCommissionBalance;
    @BindView(R.id.tv_commission_amount)
    TextView tvCommissionAmount;
    @BindView(R.id.tv_commission_balance)
    TextView tvCommissionBalance;
    @BindView(R.id.tvTotalTitle)
    TextView tvTotalTitle;

    /**
     * Invoice fields round-trip through InvoiceActivity. submitOrder sends an invoice only when
     * invoiceTitle is non-empty, and adds email and mobile only when invoiceType is "2".
     */
    private String invoiceType = "2";
    private String invoiceTitleType = "1";
    private String invoiceTitle = "";
    private String norCode = "";
    private String invoiceEmail = "";
    private String invoiceMobile = "";
    private Skus skus;
    private ArrayList<PayMethodList> payMethods = new ArrayList<>();
    /**
     * Amount left to pay after both coupons and, for commissionPayType "1", after the commission
     * balance. updateTotalPrice clamps it at zero; submitOrder refuses type "1" orders while it
     * stays above zero.
     */
    private double payAmount;
    private String productName = "";
    private Dialog couponDialog;
    /**
     * Only "1" makes the invoice row visible in updateInvoiceView.
     */
    private String isShowInvoice = "0";
    private double derateAmount;
    /**
     * Quantity. It defaults to 1 and is overwritten by the "amount" extra and by the AmountView
     * listener; every price helper multiplies by it.
     */
    private int amount = 1;
    private int couponCount = 0;
    private List<AddressListData.Datasitems> addressList = new ArrayList<>();
    /**
     * Set true before opening an address screen and false when its result arrives. Because
     * onActivityResult runs before onResume, onResume re-runs refreshAddress only when no address
     * result came back.
     */
    private boolean needReloadAddress = true;
    private KProgressHUD progressHud;
    private Subscription payPollSubscription = null;
    private String skuNames = "";
    private double schDiscFee = 0;
    /**
     * Collects everything the result screen shows. It gets name and prices in initViews and the
     * order details in showSubmitOrder; the payment handlers then set its payResut and toBePay
     * flags before each hand-off to ModelGoodsPayResultActivity.
     */
    private PayResultInfo payResultInfo = new PayResultInfo();
    private String dividedPayments = "";
    private HuaBeiRuleAdapter huaBeiRuleAdapter;
    private List<HuaBeiRuleEntity.Datasitems.FqListitems> huaBeiRules = new ArrayList<>();
    private String productPic = "";
    private String inviteCode = "";
    /**
     * Id of the displayed address. Address results compare against it, so the isJdGoods stock
     * query runs only when a different address came back.
     */
    private long addressId;
    private Datasitems selectedAddress;
    private TextView tvCouponEmpty;

    private SelectableCouponAdapter couponAdapter;

    private boolean useCoupon = false;
    private String couponNo = "";
    private PaymentCouponUtil paymentCouponHelper = new PaymentCouponUtil();
    private List<CouponItem> usableCoupons = new ArrayList<>();
    private List<CouponItem> unusableCoupons = new ArrayList<>();
    private List<CouponItem> usablePaymentCoupons = new ArrayList<>();
    private List<CouponItem> unusablePaymentCoupons = new ArrayList<>();
    /**
     * Adapter position of the chosen ordinary coupon, one ahead of its index in usableCoupons:
     * position 3 is usableCoupons.get(2). -1 means none is chosen.
     */
    private int selectedCouponIndex = -1;
    private CouponItem selectedPaymentCoupon;
    /**
     * Label shown for the ordinary coupon. Each selection path rebuilds it from the coupon mode,
     * and applyCoupon(null) resets it to the placeholder.
     */
    private String couponText = "请选择";
    private String commissionAmount;        // 佣金推广奖励
    /**
     * "0" is a normal purchase with coupons and payment methods. Any other value pays from the
     * commission balance behind a pay password; "1" also hides the payment methods and subtracts
     * the balance in updateTotalPrice.
     */
    private String commissionPayType = "0";
    /**
     * Balance from the launching Intent. In commission mode it caps the quantity in showGoodsInfo,
     * and for type "1" it is deducted in updateTotalPrice.
     */
    private double commissionBalance = 0;

    /**
     * Filled by showResult tag 17 and passed to CBCBindCardTipsDialog.
     */
    private String navName = "";
    private String nativeParam = "";
    /**
     * When true, address and quantity changes trigger a stock query, and the quantity view is
     * marked as physical goods.
     */
    private Boolean isJdGoods = false;
    private boolean payingFlag = false;            //用于在onPause中标记支付过程
    private boolean isPaused = false;              //页面是否处于暂停状态
    private boolean abnormalExitFlag = false;      //非正常退出
    /**
     * Created on the main thread with the activity, so runnables posted from the Timer thread in
     * onPause run on the main thread.
     */
    private Handler handler = new Handler();
    private BottomSheetDialog commissionTipsDialog;

    /**
     * Switches the layout to commission mode. It hides the coupon row, hides payment methods only
     * for type "1", shows the balance and relabels the total and the submit button. initListeners
     * calls it whenever commissionPayType is not "0".
     */
    private void showCommissionBalance() {
        rlCoupon.setVisibility(View.GONE);
        if ("1".equals(commissionPayType)) {
            mfRg.setVisibility(View.GONE);
        }
        layoutCommissionBalance.setVisibility(View.VISIBLE);
        tvCommissionBalance.setText("¥ " + StringUtils.formatPrice(commissionBalance));
        tvTotalTitle.setText("需要支付金额：");
        btuCommitOrder.setText("立即换购");
    }

    /**
     * Selects the coupons PaymentCouponUtil reports as best for the undiscounted total (selling
     * price times amount), after showValidCoupon has rebuilt the lists. The returned array may mix
     * kinds: a "ZFJ" entry becomes selectedPaymentCoupon, and any other entry goes through
     * applyCoupon. Clearing selectedPaymentCoupon first means a null result leaves no payment
     * coupon chosen.
     */
    private void applyBestDiscount() {
        selectedPaymentCoupon = null;
        CouponItem[] bestCoupon = paymentCouponHelper.getBestDiscountAndPaymentCoupon(usableCoupons, usablePaymentCoupons, skus.getSellingPrice() * amount);
        if (bestCoupon != null)
            for (int i = 0; i < bestCoupon.length; i++) {
                LogUtils.e("getBestDiscount", "getBestDiscount:" + JsonUtils.toJson(bestCoupon[i]));
                if ("ZFJ".equals(bestCoupon[i].getCouponType())) {
                    selectedPaymentCoupon = bestCoupon[i];
                    // The label follows the mode. Cash shows a minus sign before amountMin, e.g.
                    // "-5"; Discount shows amountMin with the discount suffix; Random shows fixed
                    // text; an unknown mode leaves the label empty.
                    String couponShow = "";
                    if ("Cash".equals(selectedPaymentCoupon.getCouponMode())) {
                        couponShow = "-" + selectedPaymentCoupon.getAmountMin();
                    } else if ("Discount".equals(selectedPaymentCoupon.getCouponMode())) {
                        couponShow = selectedPaymentCoupon.getAmountMin() + "折";
                    } else if ("Random".equals(selectedPaymentCoupon.getCouponMode())) {
                        couponShow = "随机减";
                    }
                    showPaymentCouponMoney(couponShow);
                    // Totals are recomputed here because the payment coupon branch does not go
                    // through applyCoupon, which refreshes them for ordinary coupons.
                    updateTotalPrice(skus.getSellingPrice(), amount);
                    updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
                } else {
                    // Adds one so the index matches SelectableCouponAdapter positions: selectIndex
                    // 0 becomes position 1.
                    selectedCouponIndex = bestCoupon[i].getSelectIndex() + 1;
                    selectedCoupon = bestCoupon[i];
                    applyCoupon(bestCoupon[i]);
                    tvCouponNum.setVisibility(View.VISIBLE);
                    tvCouponNum.setText("已选择推荐优惠券");
                }
            }
    }

    /**
     * Counterpart of showLoading. It re-enables the submit button that showLoading disabled and
     * dismisses the HUD if one was created.
     */
    private void hideLoading() {
        btuCommitOrder.setEnabled(true);
        if (progressHud != null) progressHud.dismiss();
    }

    // 页面仍处于暂停状态时标记为非正常退出
    private final Runnable abnormalExitChecker = new Runnable() {
        @Override
        public void run() {
            // isPaused is read when the runnable runs, not when it is posted, so a resume within
            // the delay leaves the flag unset.
            if (isPaused) {
                abnormalExitFlag = true;
            }
        }
    };

    /**
     * Created lazily and registered in onCreate; onDestroy unregisters it and sets the field back
     * to null.
     */
    private CloseSystemDialogsReceiver closeDialogReceiver;

    // 注册一个广播用来捕捉home键按下
    private void registerCloseDialogReceiver() {
        if (closeDialogReceiver == null) {
            closeDialogReceiver = new CloseSystemDialogsReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Any Throwable from registration is ignored, so the screen still works without the
        // broadcast; payingFlag is then set only by showSubmitOrder.
        try {
            registerReceiver(closeDialogReceiver, filter);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Sets payingFlag on each ACTION_CLOSE_SYSTEM_DIALOGS broadcast, so the onPause timer will not
     * post abnormalExitChecker for that pause. onResume resets the flag.
     */
    private class CloseSystemDialogsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            try {
                if (arg1.getAction().equals(
                        Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    payingFlag = true;
                }
            } catch (Exception e) {
                LogUtils.c(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Asks the server which coupons fit the current quantity, only for normal purchases ("0") with
     * a loaded SKU. Before the request it drops both coupon choices and redraws undiscounted
     * totals; showValidCoupon then rebuilds the lists and picks again. It sends goodsTotal, so
     * callers must refresh that first, as the quantity listener does through updateTotalPrice.
     */
    private void requestValidCoupons() {
        if ("0".equals(commissionPayType) && skus != null) {
            usablePaymentCoupons.clear();
            unusablePaymentCoupons.clear();
            selectedPaymentCoupon = null;
            layoutPaymentCoupon.setVisibility(View.GONE);
            showPaymentCouponMoney("");
            selectedCoupon = null;
            // showCouponMoney must run before the price updates: with selectedCoupon null it sets
            // useCoupon false, and that is what makes the totals undiscounted.
            showCouponMoney("");
            updateTotalPrice(skus.getSellingPrice(), amount);
            updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
            showLoading();
            // When no user is logged in, the token stays empty and the request is still sent.
            String artToken = "";
            if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
                artToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            }
            ProductListEntity productListItem = new ProductListEntity();
            productListItem.setSkuId(skus.getSkuId());
            productListItem.setProductId(skus.getProductId());
            productListItem.setIsPromotion("0");
            // Quantity, unit price and fee are sent as strings. For example, 2 units at 49.5 give
            // capacity "2", price "49.5" and a skuFee of "99.0" taken from goodsTotal.
            productListItem.setCapacity(amount + "");
            productListItem.setPrice(skus.getSellingPrice() + "");
            productListItem.setProductTypeId(skus.getEntityTypeId());
            productListItem.setSkuFee(goodsTotal + "");
            List<ProductListEntity> productList = new ArrayList<>();
            productList.add(productListItem);
            ValiedCouponPrarmBean valiedCouponPrarmBean = new ValiedCouponPrarmBean();
            valiedCouponPrarmBean.setClientId("2");
            valiedCouponPrarmBean.setOrderFee("" + goodsTotal);
            valiedCouponPrarmBean.setProductList(productList);
            valiedCouponPrarmBean.setVer("2");

            mPresenter.validateCoupon(valiedCouponPrarmBean, artToken);
        }
    }

    /**
     * Builds the bottom sheet on the first call and reuses it afterwards. Measuring with 0, 0
     * (unspecified in both directions) gives the content's natural height, which becomes the peek
     * height. The sheet's parent is then pinned to the top, centred. Outside touches don't close
     * it; the OK button and the close icon do.
     */
    private void showCommissionTips() {
        if (commissionTipsDialog == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.commission_tips_dialog, null);
            AutoUtils.autoSize(view);
            commissionTipsDialog = new BottomSheetDialog(this, R.style.myMarkDialog);
            commissionTipsDialog.setCanceledOnTouchOutside(false);
            Button btnOK = view.findViewById(R.id.btnOK);
            AutoImage ivClose = view.findViewById(R.id.ivClose);
            btnOK.setOnClickListener(v -> commissionTipsDialog.dismiss());
            ivClose.setOnClickListener(v -> commissionTipsDialog.dismiss());
            commissionTipsDialog.setContentView(view);
            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        }
        commissionTipsDialog.show();
    }

    /**
     * Shows an address and, for isJdGoods, starts a stock query for it. An already chosen
     * selectedAddress wins. Otherwise the last entry in addressList with isDefault 1 is taken,
     * because the loop doesn't stop at the first, or else the first entry. An empty or null list
     * shows the add-address row. Exceptions are logged or swallowed, leaving the previous display.
     */
    private void refreshAddress() {
        try {
            if (selectedAddress != null) {
                try {
                    tvAddressName.setText(selectedAddress.getName());
                    tvAddressPhone.setText(selectedAddress.getPhone());
                    tvAddressInfo.setText(selectedAddress.getRegionName() + selectedAddress.getAddress());
                    rlHaveAddress.setVisibility(View.VISIBLE);
                    rlNoAddress.setVisibility(View.GONE);
                    addressId = selectedAddress.getAddressID();
                    if (isJdGoods) {
                        // The stock query sends the region name, the SKU code with its prefix
                        // removed and the quantity as text; showJdGoodNum handles the reply.
                        mPresenter.queryJdAddress(selectedAddress.getRegionName(), skus.getSkuCode().replace("JD-", ""), amount + "");
                    }
                } catch (Exception e) {
                    LogUtils.c(Log.getStackTraceString(e));
                }
            } else {
                if (addressList != null && addressList.size() > 0) {
                    for (Datasitems item : addressList) {
                        if (item.getIsDefault() == 1) {
                            selectedAddress = item;
                        }
                    }
                    try {
                        if (selectedAddress != null) {
                            tvAddressName.setText(selectedAddress.getName());
                            tvAddressPhone.setText(selectedAddress.getPhone());
                            tvAddressInfo.setText(selectedAddress.getRegionName() + selectedAddress.getAddress());
                            rlHaveAddress.setVisibility(View.VISIBLE);
                            rlNoAddress.setVisibility(View.GONE);
                            addressId = selectedAddress.getAddressID();
                            if (isJdGoods) {
                                mPresenter.queryJdAddress(selectedAddress.getRegionName(), skus.getSkuCode().replace("JD-", ""), amount + "");
                            }
                        } else {
                            tvAddressName.setText(addressList.get(0).getName());
                            tvAddressPhone.setText(addressList.get(0).getPhone());
                            tvAddressInfo.setText(addressList.get(0).getRegionName() + addressList.get(0).getAddress());
                            rlHaveAddress.setVisibility(View.VISIBLE);
                            rlNoAddress.setVisibility(View.GONE);
                            addressId = addressList.get(0).getAddressID();
                            selectedAddress = addressList.get(0);
                            if (isJdGoods) {
                                mPresenter.queryJdAddress(selectedAddress.getRegionName(), skus.getSkuCode().replace("JD-", ""), amount + "");
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    rlHaveAddress.setVisibility(View.GONE);
                    rlNoAddress.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            LogUtils.c(Log.getStackTraceString(e));
        }
    }

    private Timer timer;

    /**
     * Fills the product card from skus, sets the quantity limits, then computes goodsTotal and
     * both price lines. It does nothing while skus is null.
     */
    private void showGoodsInfo() {
        if (skus != null) {
            if (skus.getPics() != null && skus.getPics().length > 0) {
                productPic = skus.getPics()[0];
            }
            // productPic keeps its previous value, initially empty, when the SKU has no pictures;
            // Glide then falls back to the default image.
            Glide.with(this).load(ApiUrls.toXFolderUrl(productPic)).centerCrop().placeholder(R.mipmap.ic_goods_default).error(R.mipmap.ic_goods_default).into(ivProductPic);
            tvProductDes.setText(productName);
            tvProductType.setText(skuNames);
            tvFzsPrice.setText("¥ " + StringUtils.formatPrice((skus.getSellingPrice())));

            amountView.setGoods_storage(skus.getStockNumber());
            amountView.setGoodsAmount(amount);
            // In commission mode the limit is how many units the balance covers: a balance of 120
            // at price 50 gives (int) 2.4 = 2. The zero-price check avoids dividing by zero.
            if (!"0".equals(commissionPayType) && skus.getSellingPrice() != 0) {
                int stock = (int) (commissionBalance / skus.getSellingPrice());
                amountView.setGoods_storage(stock);
            }
            if (isJdGoods) {
                amountView.setIsPhysicalGoods(true);
            }

            goodsTotal = skus.getSellingPrice() * amount;
            updateTotalPrice(skus.getSellingPrice(), amount);
            updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
        }
    }

    /**
     * Builds a new bottom dialog and adapter on each call from the current usable and unusable
     * lists, pre-selecting selectedCouponIndex. Picking a coupon only dismisses the dialog; the
     * dismiss listener then applies the adapter's final position.
     */
    public void showCouponDialog() {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        AutoRelativeLayout v = (AutoRelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_coupon_model, null);
        RecyclerView rvCoupon = (RecyclerView) v.findViewById(R.id.rv_coupon);
        TextView rcvEmpty = (TextView) v.findViewById(R.id.tvCouponEmpty);
        TextView useCode = (TextView) v.findViewById(R.id.tv_use_code);
        useCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);

                // The code-entry dialog receives the SKU, its entity type, the quantity and
                // goodsTotal as strings.
                CouponCodeDialog codeDialog = CouponCodeDialog.newInstance(skus, skus.getEntityTypeId(), amount + "", goodsTotal + "");
                codeDialog.show(getSupportFragmentManager(), "dialogTag2");
            }
        });
        useCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new SelectableCouponAdapter(this, usableCoupons, unusableCoupons);
        couponAdapter.setSelectedPos(selectedCouponIndex);
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnSelectItemListener(new SelectableCouponAdapter.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(int position) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        View emptyView = v.findViewById(R.id.layout_no_coupon);
        if (usableCoupons.size() + unusableCoupons.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rcvEmpty.setText("暂无可用优惠券");
        } else {
            emptyView.setVisibility(View.GONE);
        }
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A position counts as a new choice only when it differs from the current one, is
                // non-negative and fits usableCoupons after subtracting one. A negative position
                // clears the coupon through applyCoupon. In any other case the prior choice is
                // kept, but the label and totals are still redrawn.
                if (selectedCouponIndex != couponAdapter.getSelectedPos() && couponAdapter.getSelectedPos() >= 0 && couponAdapter.getSelectedPos() - 1 < usableCoupons.size()) {
                    useCoupon = true;
                    selectedCouponIndex = couponAdapter.getSelectedPos();
                    selectedCoupon = usableCoupons.get(selectedCouponIndex - 1);
                    couponMode = selectedCoupon.getCouponMode();
                    if ("Cash".equals(couponMode)) {
                        couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                        couponText = "-" + selectedCoupon.getAmountMin();
                    } else if ("Discount".equals(couponMode)) {
                        couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                        couponText = selectedCoupon.getAmountMin() + "折";
                    } else if ("Random".equals(couponMode)) {
                        // For "Random", couponValue keeps its previous value; updateTotalPrice
                        // charges the full price in that mode, so the value is not read.
                        couponText = "随机减";
                    }
                    tvCouponNum.setVisibility(View.GONE);
                } else if (couponAdapter.getSelectedPos() < 0) {
                    useCoupon = false;
                    selectedCouponIndex = couponAdapter.getSelectedPos();
                    selectedCoupon = null;
                    applyCoupon(null);
                }
                showCouponMoney(couponText);
                updateTotalPrice(skus.getSellingPrice(), amount);
                updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
            }
        });
        dialog.setContentView(v);
        AutoUtils.auto(v);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // The dialog is anchored at the bottom, spans the full screen width and wraps its content
        // height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        DialogUtils.showDialog(dialog, this);
    }

    @Override
    protected void initViews() {
        // Copies each known extra into its field only when the key is present, so absent keys keep
        // the field defaults (amount 1, commissionPayType "0", invoice hidden). The "sku",
        // "payMethod" and "selectedAddress" extras are JSON and are parsed here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("sku")) {
                this.skus = JsonUtils.fromJson(bundle.getString("sku"), Skus.class);
            }
            if (bundle.containsKey("productName")) {
                productName = bundle.getString("productName");
            }
            if (bundle.containsKey("isShowInvoice")) {
                isShowInvoice = bundle.getString("isShowInvoice");
            }
            if (bundle.containsKey("amount")) {
                amount = bundle.getInt("amount");
            }
            if (bundle.containsKey("selectSkuNames")) {
                skuNames = bundle.getString("selectSkuNames");
            }

            if (bundle.containsKey("schDiscFee")) {
                schDiscFee = bundle.getDouble("schDiscFee");
            }
            if (bundle.containsKey("payMethod")) {
                String payList = bundle.getString("payMethod");
                // The method list is parsed only from a non-empty string; otherwise the initial
                // empty list is passed on to initPaymentMethods.
                if (!TextUtils.isEmpty(payList)) {
                    payMethods = (ArrayList<PayMethodList>) JsonUtils.parseList(payList, PayMethodList.class);
                }
            }
            if (bundle.containsKey("divided_payments")) {
                dividedPayments = bundle.getString("divided_payments");
            }
            if (bundle.containsKey("inviteCode")) {
                inviteCode = bundle.getString("inviteCode");
            }

            if (bundle.containsKey("isJDGoods")) {
                isJdGoods = bundle.getBoolean("isJDGoods");
            }

            if (skus != null) {
                payResultInfo.setSkuName(productName + skus.getSkuName());
                payResultInfo.setMarketPrice(skus.getMarketPrice());
                payResultInfo.setSellingPrice(skus.getSellingPrice());
            }

            if (bundle.containsKey("commissionAmount")) {
                commissionAmount = bundle.getString("commissionAmount");
            }

            if (bundle.containsKey("commissionPayType")) {
                // The default "0" applies when the key is missing or its stored value is null.
                commissionPayType = bundle.getString("commissionPayType", "0");
            }

            if (bundle.containsKey("commissionBalance")) {
                commissionBalance = bundle.getDouble("commissionBalance");
            }

            if (bundle.containsKey("selectedAddress")) {
                selectedAddress = JsonUtils.fromJson(bundle.getString("selectedAddress"), Datasitems.class);
            }

        }

    }

    @Override
    protected void initListeners() {
        // Wires the quantity stepper, then draws the initial screen: goods info, coupon
        // placeholder, invoice row, payment methods and commission rows. The limit of 10000 is
        // only a starting value, since showGoodsInfo replaces it with the SKU stock.
        toolbar_title.setText(getString(R.string.write_order));
        amountView.setGoods_storage(10000);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int newAmount) {
                // A quantity change drops the ordinary coupon's effect and recomputes the totals,
                // which also refreshes goodsTotal. It then requests coupons valid for the new
                // total. For isJdGoods with an address, stock is queried again for the new
                // quantity.
                amount = newAmount;
                useCoupon = false;
                tvCouponMoney.setText("请选择");
                tvCouponMoney.setTextColor(Color.parseColor("#bbbbbb"));
                tvCouponNum.setVisibility(View.GONE);
                updateTotalPrice(skus.getSellingPrice(), amount);
                updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
                requestValidCoupons();
                if (isJdGoods) {
                    if (selectedAddress != null) {
                        showLoading();
                        mPresenter.queryJdAddress(selectedAddress.getRegionName(), skus.getSkuCode().replace("JD-", ""), amount + "");
                    }
                }
            }
        });

        showGoodsInfo();
        showCouponMoney("请选择");
        updateInvoiceView(isShowInvoice, invoiceType, "不开发票");

        tvCouponNum.setVisibility(View.GONE);

        initPaymentMethods(payMethods);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The promotion reward row shows only for a non-empty amount other than "0".
        if (!TextUtils.isEmpty(commissionAmount) && !"0".equalsIgnoreCase(commissionAmount)) {
            layoutCommissionAmount.setVisibility(View.VISIBLE);
            tvCommissionAmount.setText("¥" + commissionAmount);
        } else {
            layoutCommissionAmount.setVisibility(View.GONE);
        }
        if (!"0".equals(commissionPayType)) {
            showCommissionBalance();
        }
    }

    @OnClick(R.id.rlInvoice)
    public void goInvoice() {
        // Sends the current invoice fields so InvoiceActivity can prefill them; the reply under
        // REQUEST_INVOICE overwrites them.
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("INVOICE_TYPE", invoiceType);
        intent.putExtra("INVOICE_TITLE_TYPE", invoiceTitleType);
        intent.putExtra("INVOICE_TITLE", invoiceTitle);
        intent.putExtra("NOR_CODE", norCode);
        intent.putExtra("EMAIL", invoiceEmail);
        intent.putExtra("MOBILE", invoiceMobile);
        intent.putExtra("COME_FROM", "fzs");
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    @OnClick(R.id.rlNoAddress)
    public void goToAddress() {
        // Raised before opening the add-address route, so onResume refreshes the address if no
        // result sets it back to false.
        needReloadAddress = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", "新增地址");
        Router.build("addAddressBook").with(bundle).requestCode(REQUEST_ADDRESS_ADD).go(this);
    }

    // 选择收货地址
    @OnClick(R.id.rlHaveAddress)
    public void goToAddress2() {
        needReloadAddress = true;
        Bundle bundle = new Bundle();
        // The address book receives the current id as text and "fromID" "1"; the chosen address
        // comes back under REQUEST_ADDRESS_EDIT.
        bundle.putString("addressID", addressId + "");
        bundle.putString("fromID", "1");
        Router.build("addressBook").with(bundle).requestCode(REQUEST_ADDRESS_EDIT).go(this);
    }

    @OnClick(R.id.rlCoupon)
    public void goToCoupon() {
        showCouponDialog();
    }

    // 选择支付券
    @OnClick(R.id.layout_payment_coupon)
    public void goToPaymentCoupon() {
        // The helper dialog opens at the current payment coupon's selectIndex, or at 0 when none
        // is chosen. In the callback, a valid position selects that usable payment coupon and -1
        // clears it; any other value changes nothing.
        int currentIndex = 0;
        if (selectedPaymentCoupon != null && selectedPaymentCoupon.getSelectIndex() >= 0) {
            currentIndex = selectedPaymentCoupon.getSelectIndex();
        }
        paymentCouponHelper.showPaymentCouponDialog(SubmitOrderActivity.this, currentIndex, usablePaymentCoupons, unusablePaymentCoupons, position -> {
            if (usablePaymentCoupons != null && usablePaymentCoupons.size() > position && position >= 0) {
                selectedPaymentCoupon = usablePaymentCoupons.get(position);
                String couponShow = "";
                if ("Cash".equals(selectedPaymentCoupon.getCouponMode())) {
                    couponShow = "-" + selectedPaymentCoupon.getAmountMin();
                } else if ("Discount".equals(selectedPaymentCoupon.getCouponMode())) {
                    couponShow = selectedPaymentCoupon.getAmountMin() + "折";
                } else if ("Random".equals(selectedPaymentCoupon.getCouponMode())) {
                    couponShow = "随机减";
                }
                showPaymentCouponMoney(couponShow);
                updateTotalPrice(skus.getSellingPrice(), amount);
                updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
            }

            if (position == -1) {
                selectedPaymentCoupon = null;
                showPaymentCouponMoney("");
                updateTotalPrice(skus.getSellingPrice(), amount);
                updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
            }
        });
    }

    @OnClick(R.id.btuCommitOrder)
    public void CommitOrder() {
        // Routes the submit button. For normal purchases, CBCPAY calls loadGoods behind the
        // loading HUD, and other methods submit once PackageCheckUtil approves. Commission
        // purchases need a bound mobile, otherwise the pay password tips dialog opens; with one,
        // checkPayPassword runs. selectedPaymentMethod must already be set in normal mode.
        if ("0".equals(commissionPayType)) {
            if (selectedPaymentMethod.getPaymentMethodId().equals("CBCPAY")) {
                showLoading();
                mPresenter.loadGoods();
            } else if (PackageCheckUtil.INSTANCE.checkPayAvailable(SubmitOrderActivity.this, selectedPaymentMethod.getPaymentMethodId(), getSupportFragmentManager())) {
                submitWithInvoice(useCoupon, invoiceType);
            }
        } else {
            if (TextUtils.isEmpty(UserSession.getInstance().getUserBindMobile()) || "未绑定".equals(UserSession.getInstance().getUserBindMobile())) {
                PayPsdTipsDialogFragment payPsdTipsDialog = new PayPsdTipsDialogFragment();
                payPsdTipsDialog.show(getFragmentManager(), "payPsdTips");
            } else {
                mPresenter.checkPayPassword();
            }
        }
    }

    @OnClick(R.id.layout_commission_amount)
    public void onLayoutCommissionAmountClick() {
        showCommissionTips();
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBack() {
        // Reports the back press to analytics with the product name and SKU name joined, then
        // closes the screen.
        HashMap<String, String> map = new HashMap<>();
        String skuName = "";
        if (skus != null && !TextUtils.isEmpty(skus.getSkuName())) {
            skuName = skus.getSkuName();
        }
        map.put(StatEventKeys.productNameKey, productName + skuName);
        MobclickAgent.onEvent(this, StatEventKeys.EVENT_SUBMIT_ORDER_BACK, map);
        finish();
    }

    @Override
    protected void loadData() {
        // Skipped when the activity is finishing; otherwise requests valid coupons and the user's
        // coupons.
        if (isFinishing()) return;
        requestValidCoupons();
        mPresenter.loadUserCoupons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to cmbApi when it exists. Invoice, address and coupon
        // results return from their case. A pay result of "OK" opens the result screen and
        // returns; other request codes, and a non-"OK" pay result after finish(), fall through to
        // the "pay_result" check below.
        if (cmbApi != null) {
            cmbApi.handleIntent(data, this);
        }
        switch (requestCode) {
            case REQUEST_INVOICE:
                if (data != null) {
                    invoiceType = data.getStringExtra("INVOICE_TYPE");
                    invoiceTitleType = data.getStringExtra("INVOICE_TITLE_TYPE");
                    invoiceTitle = data.getStringExtra("INVOICE_TITLE");
                    norCode = data.getStringExtra("NOR_CODE");
                    if (data.hasExtra("EMAIL")) {
                        invoiceEmail = data.getStringExtra("EMAIL");
                    }
                    if (data.hasExtra("MOBILE")) {
                        invoiceMobile = data.getStringExtra("MOBILE");
                    }
                    LogUtils.c("mcdull3:" + invoiceTitleType);
                    updateInvoiceView(isShowInvoice, invoiceType, invoiceTitle);
                }
                return;
            case REQUEST_ADDRESS_EDIT:
                needReloadAddress = false;
                try {
                    // A null Intent throws here; the exception is caught and logged, and the
                    // displayed address stays as it was.
                    String addressJson = data.getStringExtra("addressJson");
                    LogUtils.c("addressJson2:" + addressJson);

                    if (addressJson != null && !TextUtils.isEmpty(addressJson)) {
                        selectedAddress = JsonUtils.fromJson(addressJson, Datasitems.class);
                        // Compares against the old addressId before it is overwritten below, so
                        // the stock query runs only when a different address came back.
                        if (addressId != selectedAddress.getAddressID() && isJdGoods) {
                            mPresenter.queryJdAddress(selectedAddress.getRegionName(), skus.getSkuCode().replace("JD-", ""), amount + "");
                        }
                        tvAddressName.setText(selectedAddress.getName());
                        LogUtils.c("addressJson3:" + selectedAddress.getName());
                        tvAddressPhone.setText(selectedAddress.getPhone());
                        tvAddressInfo.setText(selectedAddress.getRegionName() + selectedAddress.getAddress());
                        addressId = selectedAddress.getAddressID();
                        rlHaveAddress.setVisibility(View.VISIBLE);
                        rlNoAddress.setVisibility(View.GONE);
                    } else {
                        // An empty address result clears the selection and calls loadUserCoupons
                        // behind the HUD.
                        selectedAddress = null;
                        showLoading();
                        mPresenter.loadUserCoupons();
                    }
                } catch (Exception e) {
                    LogUtils.c(Log.getStackTraceString(e));
                }
                return;
            case REQUEST_COUPON:
                if (data != null) {
                    selectedCoupon = (CouponItem) data.getSerializableExtra("couponItem");
                    // useCoupon comes from the "isCoupon" extra and defaults to false; mode and
                    // value come from the returned coupon.
                    useCoupon = data.getBooleanExtra("isCoupon", false);
                    couponMode = selectedCoupon.getCouponMode();
                    if ("Cash".equals(couponMode)) {
                        couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                        couponText = "-" + selectedCoupon.getAmountMin();
                    } else if ("Discount".equals(couponMode)) {
                        couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                        couponText = selectedCoupon.getAmountMin() + "折";
                    } else if ("Random".equals(couponMode)) {
                        couponText = "随机减";
                    }
                    updateTotalPrice(skus.getSellingPrice(), amount);
                    updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
                }
                return;
            case REQUEST_PAY_RESULT:
                String cbcPayResult = data.getStringExtra("result");
                if ("OK".equals(cbcPayResult)) {
                    payResultInfo.setPayResut(true);

                    Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
                    i.putExtra("PAYRESULT", payResultInfo);
                    startActivity(i);
                    return;
                }
                finish();
                break;

            case REQUEST_ADDRESS_ADD:
                needReloadAddress = false;
                try {
                    String addressJson = data.getStringExtra("addressJson");
                    LogUtils.c("addressJson2:" + addressJson);
                    if (addressJson != null && !TextUtils.isEmpty(addressJson)) {
                        selectedAddress = JsonUtils.fromJson(addressJson, Datasitems.class);
                        if (addressId != selectedAddress.getAddressID() && isJdGoods) {
                            mPresenter.queryJdAddress(selectedAddress.getRegionName(), skus.getSkuCode().replace("JD-", ""), amount + "");
                        }
                        tvAddressName.setText(selectedAddress.getName());
                        tvAddressPhone.setText(selectedAddress.getPhone());
                        tvAddressInfo.setText(selectedAddress.getRegionName() + selectedAddress.getAddress());
                        addressId = selectedAddress.getAddressID();
                        rlHaveAddress.setVisibility(View.VISIBLE);
                        rlNoAddress.setVisibility(View.GONE);
                    } else {
                        selectedAddress = null;
                        showLoading();
                        mPresenter.loadUserCoupons();
                    }

                } catch (Exception e) {
                    LogUtils.c(Log.getStackTraceString(e));
                }

                return;
            default:
                break;
        }
        if (data != null && data.getExtras() != null) {
            // "success" opens the result screen and keeps this activity; "fail" and "cancel" close
            // it; any other value does nothing.
            String payResult = data.getExtras().getString("pay_result");
            if (payResult != null && !TextUtils.isEmpty(payResult)) {
                if ("success".equalsIgnoreCase(payResult)) {
                    payResultInfo.setPayResut(true);
                    Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
                    i.putExtra("PAYRESULT", payResultInfo);
                    startActivity(i);
                } else if ("fail".equalsIgnoreCase(payResult)) {
                    finish();
                } else if ("cancel".equalsIgnoreCase(payResult)) {
                    finish();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayThread(AliPayResultEvent event) {
        // Delivered on the main thread. This is the pattern shared by onWXPayThread,
        // onHuaweiPayThread, onLongPayThread, onResp and the bank branch of onNewIntent: set
        // payResut, clear selectedCoupon and call requestValidCoupons on failure, then open
        // ModelGoodsPayResultActivity in either case.
        if (event == null) return;
        LogUtils.d("AliPayResultEvent:" + event.getResult());
        String resultInfo = event.getResult();
        // 判断resultStatus 为9000则代表支付成功
        PayResult payResult = new PayResult(resultInfo);
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            useCoupon = false;
            selectedCoupon = null;
            requestValidCoupons();
        }

        Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
        i.putExtra("PAYRESULT", payResultInfo);
        startActivity(i);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponResult event) {
        // Unsuccessful events are ignored. On success the event's coupon becomes the ordinary
        // coupon and the label and totals are redrawn, while selectedCouponIndex is left
        // unchanged.
        if (event.isSuccess())
            if (event.isSuccess()) {
                useCoupon = true;
                selectedCoupon = event.getCoupon();
                couponMode = selectedCoupon.getCouponMode();
                if ("Cash".equals(couponMode)) {
                    couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                    couponText = "-" + selectedCoupon.getAmountMin();
                } else if ("Discount".equals(couponMode)) {
                    couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                    couponText = selectedCoupon.getAmountMin() + "折";
                } else if ("Random".equals(couponMode)) {
                    couponText = "随机减";
                }
                showCouponMoney(couponText);
                updateTotalPrice(skus.getSellingPrice(), amount);
                updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
            }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.act_submit_order);

        // Views are bound before super.onCreate, so any view access during the base class's
        // creation finds the fields already set.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);


        EventBus.getDefault().register(this);
        registerCloseDialogReceiver();

        // Restores payResultInfo saved by onSaveInstanceState, so a recreated activity keeps the
        // submitted order's details. If the JSON does not parse, the fresh instance stays.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ORDER_INFO_KEY)) {
                String info = savedInstanceState.getString(ORDER_INFO_KEY);
                PayResultInfo payResultInfo = JsonUtils.fromJson(info, PayResultInfo.class);
                if (payResultInfo != null) {
                    this.payResultInfo = payResultInfo;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(abnormalExitChecker);
        abnormalExitFlag = false;   //标记归位
        payingFlag = false;
        if (timer!=null){
            timer.cancel();
        }

        EventBus.getDefault().unregister(this);
        if (payPollSubscription != null && !payPollSubscription.isUnsubscribed()) {
            payPollSubscription.unsubscribe();
        }

        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
            closeDialogReceiver = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityThread(FinishActivityEvent event) {
        if (event == null) return;
        LogUtils.d("FinishActivityEvent:" + event.getTag());
        // Closes this screen when an event arrives carrying the result activity's tag.
        if ("ModelGoodsPayResultActivity".equals(event.getTag())) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHuaweiPayThread(HuaweiPayResultEvent event) {
        if (event == null) return;
        HuaWeiPayResult res = event.getRes();
        if (res != null && "0".equalsIgnoreCase(res.getReturnCode())) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            selectedCoupon = null;
            requestValidCoupons();
        }
        Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
        i.putExtra("PAYRESULT", payResultInfo);
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongPayThread(LongPayResultEvent event) {
        if (event == null) return;
        if (event.isSuc()) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            selectedCoupon = null;
            requestValidCoupons();
        }
        Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
        i.putExtra("PAYRESULT", payResultInfo);
        startActivity(i);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later calls such as handleIntent in
        // showSubmitOrder see the latest Intent.
        setIntent(intent);

        if (cmbApi != null) {
            cmbApi.handleIntent(intent, this);
        }

        if (intent != null) {
            if (intent.hasExtra("from_bankabc_param")) {
                String param = intent.getStringExtra("from_bankabc_param");
                // The STT parameter is read from the "from_bankabc_param" text. "0000" is success;
                // "9999" and "PA500401" fail with their own toasts; any other value fails
                // silently.
                String status = RegexUtil.INSTANCE.getUrlParam("STT", param);
                if ("0000".equals(status)) {
                    payResultInfo.setPayResut(true);
                } else if ("9999".equals(status)) {
                    ToastHelper.getInstance().showShortToast("支付未完成");
                    payResultInfo.setPayResut(false);
                } else if ("PA500401".equals(status)) {
                    ToastHelper.getInstance().showShortToast("已存在成功支付的订单");
                    payResultInfo.setPayResut(false);
                } else {
                    payResultInfo.setPayResut(false);
                }

                if (!payResultInfo.getPayResut()) {
                    useCoupon = false;
                    selectedCoupon = null;
                    requestValidCoupons();
                }
                Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
                i.putExtra("PAYRESULT", payResultInfo);
                startActivity(i);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        MobclickAgent.onPageEnd("SubmitOrderActivity");
        MobclickAgent.onPause(this);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!payingFlag)
                handler.postDelayed(abnormalExitChecker, 1000);
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (needReloadAddress) {
            refreshAddress();
        }

        handler.removeCallbacks(abnormalExitChecker);
        if (abnormalExitFlag) {                    //若真被标记非正常退出，则提示用户
            ToastHelper.getInstance().showShortToast("你刚才进行了非正常退出APP，请确认是本人操作。");
        }
        abnormalExitFlag = false;   //标记归位
        payingFlag = false;

        MobclickAgent.onPageStart("SubmitOrderActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // payResultInfo is saved only after showSubmitOrder has given it a positive total;
            // before an order exists nothing is stored.
            if (payResultInfo.getTotalPrice() > 0) {
                outState.putString(ORDER_INFO_KEY, JsonUtils.toJson(payResultInfo));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayThread(WXPayResultEvent event) {
        if (event == null) return;
        LogUtils.d("WXPayResultEvent:" + event.getResult());
        // A result of 0 counts as success; any other code counts as failure.
        if (event.getResult() == 0) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            useCoupon = false;
            selectedCoupon = null;
            requestValidCoupons();
        }

        Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
        i.putExtra("PAYRESULT", payResultInfo);
        startActivity(i);
    }

    private void showLoading() {
        // Disables the submit button while a request runs; hideLoading re-enables it. The HUD is
        // built once as non-cancellable and without dimming, then reused.
        btuCommitOrder.setEnabled(false);
        if (progressHud == null) {
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0f);
        }
        progressHud.show();
        return;
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter(this);
    }

    @Override
    public void onSubmitOrderFailed() {
        // Re-enables submitting and shows a generic failure toast.
        hideLoading();
        ToastHelper.getInstance().showShortToast("提交订单失败，请稍后重试！");
    }

    @Override
    public void onEmpty() {
        hideLoading();
    }

    @Override
    public void onRetry() {
        // Clears useCoupon but leaves selectedCoupon as it is, then reports that the coupon code
        // request failed.
        hideLoading();
        useCoupon = false;
        ToastHelper.getInstance().showShortToast("网络异常，使用优惠码请求失败");
    }

    @Override
    public void onError(Throwable e, int tag) {
    }

    @Override
    public void onErrorMessage(Throwable e, String tag) {
    }

    @Override
    public void onApiError(ResponseException e) {
        hideLoading();
    }

    @Override
    public void onComplete() {
        // Requests the user's coupons again, empties usableCoupons and shows a toast that loading
        // valid coupons failed.
        mPresenter.loadUserCoupons();
        usableCoupons.clear();
        ToastHelper.getInstance().showShortToast("网络异常，获取可用优惠券失败");
    }

    @Override
    public void onCancel() {
        submitWithInvoice(useCoupon, invoiceType);
    }

    @Override
    public void onTimeout() {
        // Opens the dialog for setting a pay password.
        PayPsdSetDialogFragment payPsdSetDialog = new PayPsdSetDialogFragment();
        payPsdSetDialog.show(getFragmentManager(), "payPsdSet");
    }

    private void showCouponMoney(String couponValue) {
        // Besides drawing the label, it sets useCoupon from selectedCoupon, so callers that set or
        // clear selectedCoupon get a matching flag. With no coupon the argument is ignored and the
        // grey placeholder is shown.
        if (selectedCoupon != null) {
            useCoupon = true;
            tvCouponMoney.setText(couponValue);
            tvCouponMoney.setTextColor(Color.parseColor("#010101"));
        } else {
            useCoupon = false;
            tvCouponMoney.setText("请选择");
            tvCouponMoney.setTextColor(Color.parseColor("#bbbbbb"));
        }

    }

    private void showPaymentCouponMoney(String couponValue) {
        // Same display rule as showCouponMoney, but it changes no flag.
        if (selectedPaymentCoupon != null) {
            tvPaymentCouponMoney.setText(couponValue);
            tvPaymentCouponMoney.setTextColor(Color.parseColor("#010101"));
        } else {
            tvPaymentCouponMoney.setText("请选择");
            tvPaymentCouponMoney.setTextColor(Color.parseColor("#bbbbbb"));
        }

    }

    private void submitWithInvoice(boolean useCoupon, String invoiceType) {
        // Submits without an SMS code; the CBCPAY card path in showResult calls submitOrder
        // directly with the entered code.
        submitOrder(useCoupon, invoiceType, "");
    }

    private void updateInvoiceView(String isShowInvoice, String invoiceType, String invoiceTitle) {
        // With isShowInvoice "1" the row shows the given title in grey; any other value hides the
        // row.
        if ("1".equals(isShowInvoice)) {
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoice.setText(invoiceTitle);
            tvInvoice.setTextColor(Color.parseColor("#bbbbbb"));
        } else {
            rlInvoice.setVisibility(View.GONE);
        }
    }

    private void submitOrder(boolean useCoupon, String invoiceType, String codeputInCode) {
        // Checks the order, builds the request and hands it to the presenter. The checks run in
        // order: complete address row, an address present, commission type "1" fully covered, the
        // payment app installed for WXPAY, UMPAY or CBCPAY_APP, a login token, and a non-null
        // selectedAddress. Each failed check toasts and returns. codeputInCode is sent as
        // user_qr_code.
        HashMap<String, String> map = new HashMap<>();
        String skuName = "";
        if (skus != null && !TextUtils.isEmpty(skus.getSkuName())) {
            skuName = skus.getSkuName();
        }
        map.put(StatEventKeys.productNameKey, productName + skuName);
        MobclickAgent.onEvent(this, StatEventKeys.EVENT_SUBMIT_ORDER, map);

        if (rlHaveAddress.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tvAddressName.getText().toString()) ||
                    TextUtils.isEmpty(tvAddressPhone.getText().toString()) ||
                    TextUtils.isEmpty(tvAddressInfo.getText().toString())) {
                ToastHelper.getInstance().showShortToast("请填写完整收货信息！");
                return;
            }
        }

        if (rlNoAddress.getVisibility() == View.VISIBLE) {
            ToastHelper.getInstance().showShortToast("请填写收货人信息！");
            return;
        }

        // For type "1" the balance was already subtracted in updateTotalPrice, so a payAmount
        // above zero means the balance does not cover the order.
        if ("1".equals(commissionPayType) && payAmount > 0) {
            ToastHelper.getInstance().showShortToast("佣金余额不足，无法支付！");
            return;
        }

        if ("WXPAY".equals(selectedPaymentMethod.getPaymentMethodId()) &&
                !PayManager.getInstance().isWechatAvailable(this)) {
            ToastHelper.getInstance().showShortToast("请安装微信客户端完成支付");
            return;
        } else if ("UMPAY".equals(selectedPaymentMethod.getPaymentMethodId())
                && !UserSession.getInstance().isUmSupported()
                && !PayManager.getInstance().isUnionPayAvailable(this)) {
            ToastHelper.getInstance().showShortToast("需要安装云闪付APP才能支付！");
            return;
        } else if (selectedPaymentMethod.getPaymentMethodId().equals("CBCPAY_APP") && !PayManager.getInstance().isBankAppInstalled(this)) {
            ToastHelper.getInstance().showShortToast("需要安装龙支付或建设银行APP才能使用！");
            return;
        }

        String authToken = "";
        String userId = "";
        if (UserSession.getInstance().getUserEntity() != null) {
            if (UserSession.getInstance().getUserEntity().getValueObject() != null) {
                authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
            }
        }
        // userId stays empty if any link in the session chain is null; the error is logged and
        // submission continues.
        try {
            userId = UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable e) {
            LogUtils.c(Log.getStackTraceString(e));
        }
        if (TextUtils.isEmpty(authToken)) {
            hideLoading();
            ToastHelper.getInstance().showShortToast("请先登录");
            return;
        }

        if (selectedAddress == null) {
            hideLoading();
            ToastHelper.getInstance().showShortToast("请先填写收件人地址");
            return;
        }

        final SubmitOrderParamEntity mSubmitParams = new SubmitOrderParamEntity();

        mSubmitParams.getClient().setClientVersionId("2");

        // Order, OrderItem, Coupon, Invoice and CommissionPay are inner classes, so each is
        // created through its enclosing instance, e.g. mSubmitParams.new Order().
        final SubmitOrderParamEntity.Order order = mSubmitParams.new Order();

        SubmitOrderParamEntity.Order.OrderItem orderItem = order.new OrderItem();
        ArrayList<SubmitOrderParamEntity.Order.OrderItem> orderItems = new ArrayList<>();
        orderItem.setNum(amount);
        orderItem.setSkuId(skus.getSkuId());
        orderItem.setChannelSkuId(skus.getId());

        ShippingAddressEntity shippingAddressEntity = new ShippingAddressEntity();
        shippingAddressEntity.setCONTACT_USER(selectedAddress.getName());
        shippingAddressEntity.setCONTACT_PHONE(selectedAddress.getPhone());
        shippingAddressEntity.setCONTACT_DISTRICT(selectedAddress.getRegionName());
        shippingAddressEntity.setCONTACT_ADDRESS(selectedAddress.getAddress());
        // The shipping address travels as the order item's ext.
        orderItem.setExt(shippingAddressEntity);

        OtherPropertiesEntity otherPropertiesEntity = new OtherPropertiesEntity();
        otherPropertiesEntity.setAuthToken(authToken);
        otherPropertiesEntity.setUser_qr_code(codeputInCode);

        OtherPropertiesEntity.Marketing marketing = new OtherPropertiesEntity.Marketing("FZS", userId, authToken);
        otherPropertiesEntity.setMarketing(marketing);

        if (!TextUtils.isEmpty(inviteCode)) {
            otherPropertiesEntity.setInviteCode(inviteCode);
        }

        // otherProperties is sent as a JSON string rather than a nested object.
        mSubmitParams.setOtherProperties(JsonUtils.toJson(otherPropertiesEntity));
        orderItems.add(orderItem);

        order.setOrderItems(orderItems);
        order.setPayMethodCode(selectedPaymentMethod.getPaymentMethodId());
        order.setPayMethodSubCode(selectedPaymentMethod.getPaymentSubMethodId());
        order.setChannelId("KHD_QD");
        order.setPayReturnUrl("-");
        order.setUnpayReturnUrl("-");
        order.setLoginUserId(userId);
        order.setAppId("YOUR_APP_ID");

        mSubmitParams.setOrder(order);

        // The ordinary coupon is listed first, and only when useCoupon is set; a payment coupon is
        // added whenever one is selected. The list therefore holds zero, one or two entries.
        List<SubmitOrderParamEntity.Coupon> coupons = new ArrayList<>();
        if (useCoupon && selectedCoupon != null) {
            SubmitOrderParamEntity.Coupon coupon = mSubmitParams.new Coupon();
            coupon.setCouponNo(selectedCoupon.getCouponNo());
            coupon.setCouponType(selectedCoupon.getTypeCode());
            coupons.add(coupon);
        }
        if (selectedPaymentCoupon != null) {
            SubmitOrderParamEntity.Coupon coupon = mSubmitParams.new Coupon();
            coupon.setCouponNo(selectedPaymentCoupon.getCouponNo());
            coupon.setCouponType(selectedPaymentCoupon.getTypeCode());
            coupons.add(coupon);
        }
        mSubmitParams.setCoupons(coupons);
        if (!TextUtils.isEmpty(invoiceTitle)) {
            SubmitOrderParamEntity.Invoice invoice = mSubmitParams.new Invoice();
            invoice.setInvoiceType(invoiceType);
            invoice.setInvoiceTitleType(invoiceTitleType);
            invoice.setInvoiceTitle(invoiceTitle);
            invoice.setNorCode(norCode);
            if (invoiceType.equals("2")) {
                invoice.setReceiveEmail(invoiceEmail);
                invoice.setReceiveMobile(invoiceMobile);
            }
            mSubmitParams.setInvoice(invoice);
        }

        // The password dialog's listener captures mSubmitParams and the token and attaches the
        // password just before submitting. Only a finished input sends the order.
        if (!"0".equals(commissionPayType)) {
            final String token = authToken;
            PayPsdInputDialogFragment payPsdInputDialog = new PayPsdInputDialogFragment();
            payPsdInputDialog.setOnPayPsdInputFinishedListener(new PayPsdInputDialogFragment.OnPayPsdInputFinishedListener() {
                @Override
                public void onInputFinished(@NonNull String psd) {
                    showLoading();
                    SubmitOrderParamEntity.CommissionPay commissionPay = mSubmitParams.new CommissionPay();
                    commissionPay.setPayPassword(psd);
                    mSubmitParams.setCommissionPay(commissionPay);
                    mPresenter.submitOrder(mSubmitParams, token);
                }
            });
            payPsdInputDialog.show(getFragmentManager(), "payPsdInput");
        } else {
            showLoading();
            mPresenter.submitOrder(mSubmitParams, authToken);
        }
    }

    private void initPaymentMethods(List<PayMethodList> payMethods) {
        // A null list is replaced by an empty one; selections come back to this activity through
        // onItemSelect.
        List<PayMethodList> methods = payMethods == null ? new ArrayList<>() : payMethods;
        paymentMethodView.setPaymentMethodData(methods, true);
        paymentMethodView.setOnItemSelectListener(this);
    }

    private void applyCoupon(CouponItem item) {
        // Applies or clears an ordinary coupon. A non-null item sets mode, value and label and
        // turns useCoupon on. Null resets the label and hides the recommendation hint. The label
        // and both totals are then redrawn; the caller sets selectedCoupon itself.
        if (item != null) {
            couponMode = item.getCouponMode();
            if ("Cash".equals(couponMode)) {
                couponValue = StringUtils.toDouble(item.getAmountMin());
                couponText = "-" + item.getAmountMin();
            } else if ("Discount".equals(couponMode)) {
                couponValue = StringUtils.toDouble(item.getAmountMin());
                couponText = item.getAmountMin() + "折";
            } else if ("Random".equals(couponMode)) {
                couponText = "随机减";
            }
            useCoupon = true;
        } else {
            useCoupon = false;
            couponText = "请选择";
            tvCouponNum.setVisibility(View.GONE);
        }
        showCouponMoney(couponText);
        updateTotalPrice(skus.getSellingPrice(), amount);
        updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
    }

    private void updateTotalPrice(double price, int count) {
        // Example with price 50 and count 2: a Cash coupon of 10 gives 100 - 10 = 90; a Discount
        // coupon of 8 gives 100 * 0.8 = 80; Random keeps 100. A Cash payment coupon with
        // discountFee 5 then takes off 5 more. Commission type "1" with a balance of 30 subtracts
        // 30, and any negative result becomes 0.
        if (useCoupon) {
            if ("Cash".equals(couponMode)) {
                payAmount = count * price - couponValue;
            } else if ("Discount".equals(couponMode)) {
                payAmount = count * price * (couponValue / 10.0);
            } else if ("Random".equals(couponMode)) {
                payAmount = count * price;
            }
        } else {
            payAmount = count * price;
        }
        if (selectedPaymentCoupon != null) {
            if ("Cash".equals(selectedPaymentCoupon.getCouponMode())) {
                payAmount -= StringUtils.toDouble(selectedPaymentCoupon.getDiscountFee());
            } else if ("Discount".equals(selectedPaymentCoupon.getCouponMode())) {
                // For a Discount payment coupon the fee is multiplied by the undiscounted total: a
                // fee of 0.1 on 100 removes 10.
                payAmount = payAmount - StringUtils.toDouble(selectedPaymentCoupon.getDiscountFee()) * price * count;
            }
        }
        if ("1".equals(commissionPayType)) {
            payAmount -= commissionBalance;
        }
        if (payAmount < 0) {
            payAmount = 0;
        }
        // goodsTotal is refreshed here from price times count, rounded, so every caller also
        // updates the fee that requestValidCoupons sends.
        goodsTotal = StringUtils.roundAmount(price * count);
        tvTotalPrize.setText("¥" + StringUtils.formatPrice(payAmount));
        tvTotalPrize.getPaint().setStrokeWidth(0.8f);
    }

    private void updateDeratePrice(double marketPrice, double sellingPrice, int count) {
        // Computes the saving shown beside the total. Example: a Discount coupon of 8 on 2 x 50
        // saves 100 - 0.8 * 100 = 20, shown as "(已省20.00元)"; a Cash coupon of 10 saves 10. A Cash
        // or Discount payment coupon adds its discountFee. The saving is capped at the goods total
        // and hidden when it is zero or less.
        if (useCoupon) {
            if ("Cash".equals(couponMode)) {
                derateAmount = couponValue;
            } else if ("Discount".equals(couponMode)) {
                double total = count * sellingPrice;
                derateAmount = total - couponValue / 10.0 * total;
            } else if ("Random".equals(couponMode)) {
                derateAmount = 0;
            }
        } else {
            derateAmount = 0;
        }
        if (selectedPaymentCoupon != null && ("Cash".equals(selectedPaymentCoupon.getCouponMode())
                || "Discount".equals(selectedPaymentCoupon.getCouponMode()))) {
            derateAmount += StringUtils.toDouble(selectedPaymentCoupon.getDiscountFee());
        }
        double goodsPrice = sellingPrice * count;
        if (derateAmount > goodsPrice) {
            derateAmount = goodsPrice;
        }
        if (derateAmount <= 0) {
            tvDeratePrice.setText("");
            tvDeratePrice.setVisibility(View.GONE);
        } else {
            tvDeratePrice.setVisibility(View.VISIBLE);
            tvDeratePrice.setText("(已省" + String.format("%.2f", derateAmount) + "元)");
        }
    }


    @Override
    public void showCoupon(CouponEntity o) {
        // Handles the coupon code reply. It closes couponDialog; on SUCCESS the returned coupon
        // becomes the ordinary coupon and the label and totals are redrawn. Otherwise coupon use
        // is turned off and the server's message is shown.
        DialogUtils.dismissDialog(couponDialog);
        hideLoading();
        if ("SUCCESS".equalsIgnoreCase(o.getResult())) {
            useCoupon = true;
            selectedCoupon = o.getDatas();
            if (!TextUtils.isEmpty(couponNo)) {
                selectedCoupon.setCouponNo(couponNo);
            }
            couponMode = selectedCoupon.getCouponMode();
            if ("Cash".equals(couponMode)) {
                couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                couponText = "-" + selectedCoupon.getAmountMin();
            } else if ("Discount".equals(couponMode)) {
                couponValue = StringUtils.toDouble(selectedCoupon.getAmountMin());
                couponText = selectedCoupon.getAmountMin() + "折";
            } else if ("Random".equals(couponMode)) {
                couponText = "随机减";
            }
            showCouponMoney(couponText);
            updateTotalPrice(skus.getSellingPrice(), amount);
            updateDeratePrice(skus.getMarketPrice(), skus.getSellingPrice(), amount);
        } else {
            useCoupon = false;
            ToastHelper.getInstance().showShortToast(o.getResultDesc() + "");
            if (tvCouponEmpty != null) {
                tvCouponEmpty.setText(o.getResultDesc());
            }
        }
    }


    @Override
    public void showValidCoupon(ValidCouponEntity o) {
        hideLoading();
        usableCoupons.clear();
        unusableCoupons.clear();
        selectedCouponIndex = -1;

        usablePaymentCoupons.clear();
        unusablePaymentCoupons.clear();
        selectedPaymentCoupon = null;

        if (o != null && "SUCCESS".equalsIgnoreCase(o.getResult())) {
            List<CouponItem> coupons = o.getDatas();
            if (coupons != null && coupons.size() > 0) {
                for (int i = 0; i < coupons.size(); i++) {
                    if ("1".equals(coupons.get(i).getIsUsable())) {
                        if ("ZFJ".equals(coupons.get(i).getCouponType())) {
                            usablePaymentCoupons.add(coupons.get(i));
                        } else {
                            usableCoupons.add(coupons.get(i));
                        }
                    } else {
                        if ("ZFJ".equals(coupons.get(i).getCouponType())) {
                            unusablePaymentCoupons.add(coupons.get(i));
                        } else {
                            unusableCoupons.add(coupons.get(i));
                        }
                    }
                }
                // An open dialog's adapter gets the new lists; a dialog opened later builds its
                // own adapter from them.
                if (couponAdapter != null) {
                    couponAdapter.updateData(usableCoupons, unusableCoupons);
                }
                couponCount = usableCoupons.size();
            } else {
                couponCount = 0;
            }
        } else {
            couponCount = 0;
        }
        applyBestDiscount();

        // The payment coupon row shows only when either payment list has entries.
        if (usablePaymentCoupons.size() <= 0 && unusablePaymentCoupons.size() <= 0) {
            layoutPaymentCoupon.setVisibility(View.GONE);
        } else {
            layoutPaymentCoupon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showSubmitOrder(SubmitOrderResultEntity o) {
        // For CBCPAY the loading indicator stays visible through polling. The poll timeout or the
        // shipped-status result hides it; a refused order starts no poll and hides it here.
        if (!"CBCPAY".equals(selectedPaymentMethod.getPaymentMethodId()) || o == null || !o.isSuccess() || o.getDatas() == null) hideLoading();
        // On success a PayTypeResult event is posted and payResultInfo is filled from the reply
        // and local state. A payment path is then chosen: CBCPAY polls the order, a payStr of
        // "useless" is treated as paid and opens the result at once, and any other payStr goes to
        // PayManager.pay2.
        if (o != null && o.isSuccess() && o.getDatas() != null) {
            EventBus.getDefault().post(new PayTypeResult(true, commissionPayType));

            payResultInfo.setSchDiscFee(schDiscFee);
            payResultInfo.setAmount(o.getDatas().getOrderItems().get(0).getNum());
            payResultInfo.setTotalPrice(o.getDatas().getPayAmount());
            payResultInfo.setSellingPrice(o.getDatas().getSaleAmount());
            payResultInfo.setProPrice(o.getDatas().getProPrice());
            payResultInfo.setCouponDiscount(o.getDatas().getCouponDiscount());
            payResultInfo.setCouponMode(couponMode);
            payResultInfo.setProductName(productName);
            payResultInfo.setAwardTip(skus.getSkusaward());
            payResultInfo.setSkuName(skuNames);
            payResultInfo.setOrderCreateTime(o.getDatas().getOrderCreateTime());
            payResultInfo.setOrderId(o.getDatas().getOrderNo());
            payResultInfo.setProductPic(productPic);
            payResultInfo.setProductType(2);
            // selectedAddress is non-null here, because submitOrder refuses to send an order
            // without one.
            payResultInfo.setOrderConnecter(selectedAddress.getName() + "     " + selectedAddress.getPhone());
            payResultInfo.setOrderDetailAddress(selectedAddress.getRegionName() + selectedAddress.getAddress());
            payResultInfo.setBaseCouponDiscount(o.getDatas().getBaseCouponDiscount());
            payResultInfo.setZFJDiscount(o.getDatas().getZFJDiscount());
            payResultInfo.setCommissionPayType(commissionPayType);
            payResultInfo.setCommissionBalance(commissionBalance);

            if ("CBCPAY".equals(selectedPaymentMethod.getPaymentMethodId())) {
                // interval(0, 3 s) emits 0 at once and then every 3 s. Ticks 0 to 9 each request
                // the order detail; tick 10, about 30 s in, stops polling and opens the result
                // with toBePay set. showResult tag 18 can end the poll earlier.
                payPollSubscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (aLong >= 10) {
                                hideLoading();
                                if (payPollSubscription != null && !payPollSubscription.isUnsubscribed()) {
                                    payPollSubscription.unsubscribe();
                                }
                                payResultInfo.setToBePay(true);
                                payResultInfo.setPayResut(true);
                                Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
                                i.putExtra("PAYRESULT", payResultInfo);
                                startActivity(i);
                            } else {
                                mPresenter.loadOrderDetail(o.getDatas().getOrderId());
                            }
                        });
            } else if ("useless".equals(o.getDatas().getPayStr())) {
                payResultInfo.setPayResut(true);
                Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
                i.putExtra("PAYRESULT", payResultInfo);
                startActivity(i);
            } else {
                // payingFlag keeps the onPause timer from arming the abnormal-exit check while the
                // payment runs.
                payingFlag = true;
                CommPayParamEntity commPayParamEntity = PayDataProcess.INSTANCE.makePayData(o.getDatas(), "com.daltavio.appMarket.ui.activity.SubmitOrderActivity");
                // A CMB API instance is created for each payment using the appid from the built
                // pay data, and the current Intent is handled once right away.
                cmbApi = CMBApiFactory.createCMBAPI(SubmitOrderActivity.this, commPayParamEntity.getAppid());
                cmbApi.handleIntent(SubmitOrderActivity.this.getIntent(), SubmitOrderActivity.this);
                PayManager.getInstance().pay2(this, commPayParamEntity, cmbApi);
            }
        } else if (o != null) {
            // Error code 6022 gets a wrong-password toast and 6026 an insufficient-balance toast;
            // any other failure shows the server's message.
            if ("6022".equals(o.getErrorCode())) {
                ToastHelper.getInstance().showShortToast("支付密码错误，请重新操作！");
            } else if ("6026".equals(o.getErrorCode())) {
                ToastHelper.getInstance().showShortToast("佣金余额不足，无法支付！");
            } else
                ToastHelper.getInstance().showShortToast(o.getErrorMessage());
        } else {
            ToastHelper.getInstance().showShortToast("提交订单失败，请稍后重试！");
        }
    }


    @Override
    public void showResult(Object result, int tag) {
        if (tag == 2) {
            QueryBankCardResultEntity o = (QueryBankCardResultEntity) result;
            hideLoading();
            if (o.isSuccess() && o.getDatas() != null && o.getDatas().size() > 0) {
                boolean needJumpToBind = true;
                String tailCard = "";
                String maskMobile = "";
                String bindBankName = "";
                // The first card that is ACTIVATED and matches the bank code ends the search and
                // supplies the tail number, masked mobile and bank name for the SMS dialog.
                // Without such a card, the bind-card tips open instead.
                for (QueryBankCardResultEntity.DatasBean item : o.getDatas()) {
                    if ("ACTIVATED".equals(item.getState())
                            && "CCB".equalsIgnoreCase(item.getMediumBank())) {
                        tailCard = "尾号" + item.getCardNo();
                        maskMobile = item.getMobile();
                        bindBankName = item.getBankName();
                        needJumpToBind = false;
                        break;
                    }
                }

                if (needJumpToBind) {
                    CBCBindCardTipsDialog bindCardTipsDialog = CBCBindCardTipsDialog.Companion.newInstance(navName, nativeParam);
                    bindCardTipsDialog.setOKClickListener(() -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("pushUrl", ApiUrls.getBindBankCardH5());
                        bundle.putString("title", "加载中");
                        Router.build("webView").with(bundle).go(SubmitOrderActivity.this);
                    });
                    bindCardTipsDialog.show(getSupportFragmentManager(), "CBCBindCardTipsDialog");
                } else {
                    CBCSMSVerificationDialog smsVerificationDialog = CBCSMSVerificationDialog.Companion.newInstance(tailCard, maskMobile, skus.getEntityTypeId(), bindBankName);
                    // The entered SMS code is passed as codeputInCode and ends up as user_qr_code
                    // in the order.
                    smsVerificationDialog.setOKClickListener(code -> submitOrder(useCoupon, invoiceType, code));
                    smsVerificationDialog.show(getSupportFragmentManager(), "CBCSMSCodeDialog");
                }
            } else if ("410014".equals(o.getErrorCode())) {
                CBCBindCardTipsDialog bindCardTipsDialog = CBCBindCardTipsDialog.Companion.newInstance(navName, nativeParam);
                bindCardTipsDialog.setOKClickListener(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("pushUrl", ApiUrls.getBindBankCardH5());
                    bundle.putString("title", "加载中");
                    Router.build("webView").with(bundle).go(SubmitOrderActivity.this);
                });
                bindCardTipsDialog.show(getSupportFragmentManager(), "CBCBindCardTipsDialog");
            } else {
                ToastHelper.getInstance().showShortToast("没有查询到银行信息");
            }
        } else if (tag == 17) {
            NaviBarListEntity o = (NaviBarListEntity) result;
            // Keeps only the first navigation entry's name and parameter, which are later given to
            // the bind-card dialog.
            if (o != null && o.getDatas() != null && !o.getDatas().isEmpty()) {
                navName = o.getDatas().get(0).getNavName();
                nativeParam = o.getDatas().get(0).getNativeParam();
            }
        } else if (tag == 18) {
            OrderDetailResultEntity o = (OrderDetailResultEntity) result;
            // Only TO_BE_SHIP, SHIPPING or SHIPOK in the first detail entry counts as paid. The
            // subscription check means a detail reply arriving after polling stopped opens no
            // second result screen.
            if (o.isSuccess() && o.getDatas() != null && !o.getDatas().isEmpty() &&
                    ("TO_BE_SHIP".equals(o.getDatas().get(0).getStatusCode())
                            || "SHIPPING".equals(o.getDatas().get(0).getStatusCode())
                            || "SHIPOK".equals(o.getDatas().get(0).getStatusCode()))) {
                if (payPollSubscription != null && !payPollSubscription.isUnsubscribed()) {
                    payPollSubscription.unsubscribe();
                    hideLoading();
                    payResultInfo.setToBePay(false);
                    payResultInfo.setPayResut(true);
                    Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
                    i.putExtra("PAYRESULT", payResultInfo);
                    startActivity(i);
                }
            }
        }
    }


    @Override
    public void showAddressList(AddressListData data) {
        // A null reply or null list keeps the old addressList; otherwise refreshAddress picks what
        // to display from the new one.
        hideLoading();
        if (data != null && data.getDatas() != null) {

            addressList = data.getDatas();
            refreshAddress();
        }
    }

    @Override
    public void onResp(CMBResponse result) {
        LogUtils.d("wing_Log", "招行支付返回");
        // respCode 0 is success; any other code fails and resets the ordinary coupon.
        if (result.respCode == 0) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            useCoupon = false;
            selectedCoupon = null;
            requestValidCoupons();
        }


        Intent i = new Intent(SubmitOrderActivity.this, ModelGoodsPayResultActivity.class);
        i.putExtra("PAYRESULT", payResultInfo);
        startActivity(i);
    }

    @Override
    public void showJdGoodNum(GetJdGoodNumResultBean bean) {
        // Reads only the first stock result, which must exist. State 33 or 40 enables the button
        // with the buy label; any other state disables it with the out-of-stock label. An
        // unsuccessful reply leaves the button enabled by hideLoading.
        hideLoading();
        if (bean.getSuccess()) {
            GetJdGoodNumResultBean.Datas datas = JsonUtils.fromJson(bean.getDatas(), GetJdGoodNumResultBean.Datas.class);
            List<GetJdGoodNumResultBean.Result> list = JsonUtils.parseList(datas.getResult(), GetJdGoodNumResultBean.Result.class);
            if (list.get(0).getStockStateId() == 33 ||
                    list.get(0).getStockStateId() == 40) {
                btuCommitOrder.setEnabled(true);
                btuCommitOrder.setText("立即购买");
            } else {
                btuCommitOrder.setEnabled(false);
                btuCommitOrder.setText("所选地区暂时无货");
            }
            btuCommitOrder.setEnabled((list.get(0).getStockStateId() == 33 ||
                    list.get(0).getStockStateId() == 40) ? true : false);
        }
    }

    @Override
    public void showMessage(Object data, String result) {

    }

    @Override
    public void onItemSelect(@Nullable Object item, @Nullable Integer position) {
        // Stores the chosen method; the cast expects the view to pass a PaymentMethod.
        selectedPaymentMethod = (PaymentMethod) item;
    }

    /**
     * Null until onItemSelect fires. CommitOrder, submitOrder and showSubmitOrder read its id
     * directly, so a method must be selected before the order is submitted.
     */
    private PaymentMethod selectedPaymentMethod;
}
