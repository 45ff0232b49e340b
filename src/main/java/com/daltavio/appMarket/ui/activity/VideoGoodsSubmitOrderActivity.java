/*
 * Runs the checkout screen for one SKU that is delivered to a phone number or account typed into
 * etMobile. SKU, quantity, payment methods and reward values arrive as intent extras. The
 * presenter loads usable coupons, and the user can pick one from a bottom dialog, enter a coupon
 * code, or receive one through an EventBus event. The shared fields couponApplied, selectedCoupon,
 * couponMode and couponValue drive calcPayAmount and calcDerateAmount after every coupon change.
 * Submitting goes through the presenter, then PayManager starts payment, and each payment result
 * arrives as an EventBus event that opens the result screen.
 */
package com.daltavio.appMarket.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.appMarket.R2;
import com.daltavio.appMarket.holder.CouponResult;
import com.daltavio.appMarket.iview.OrderSubmitView;
import com.daltavio.appMarket.entity.VideoEXTEntity;
import com.daltavio.appMarket.presenter.MallPresenter;
import com.daltavio.appMarket.ui.activity.goods.ModelGoodsPayResultActivity;
import com.daltavio.appMarket.ui.activity.goods.VGoodsPayResultActivity;
import com.daltavio.appMarket.ui.adapter.CouponAdapter;
import com.daltavio.appMarket.ui.adapter.HuaBeiRuleAdapter;
import com.daltavio.appMarket.ui.widget.CouponCodeDialog;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.HuaBeiRuleEntity;
import com.daltavio.base.entity.appMarket.PayMethodList;
import com.daltavio.base.entity.appMarket.PayResultInfo;
import com.daltavio.base.entity.appMarket.ProductListEntity;
import com.daltavio.base.entity.appMarket.ShippingAddressEntity;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.AliPayResultEvent;
import com.daltavio.base.entity.base.Contacts;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.CouponItem;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.entity.base.HuaWeiPayResult;
import com.daltavio.base.entity.base.HuaweiPayResultEvent;
import com.daltavio.base.entity.base.LongPayResultEvent;
import com.daltavio.base.entity.base.ValidCouponEntity;
import com.daltavio.base.entity.base.WXPayResultEvent;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.pay.CommPayParamEntity;
import com.daltavio.base.pay.PayDataProcess;
import com.daltavio.base.pay.PayResult;
import com.daltavio.base.ui.widget.payment.OnItemSelectListener;
import com.daltavio.base.ui.widget.payment.PaymentMethod;
import com.daltavio.base.ui.widget.payment.PaymentMethodView;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.PermissionHelper;
import com.daltavio.base.utils.ContactsUtil;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.PayManager;
import com.daltavio.base.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the CMB payment callback handler, and as the selection listener
 * of the payment method list. Presenter replies come back through the show…/on… overrides below.
 */
public class VideoGoodsSubmitOrderActivity extends BaseActivity<OrderSubmitView,MallPresenter> implements OrderSubmitView, CMBEventHandler, OnItemSelectListener {


    /**
     * Request codes that onActivityResult matches. 1002 returns a chosen coupon and 9999 returns a
     * payment result string; 1000 and 1001 are accepted but do nothing.
     */
    public static final int REQUEST_CODE_1000 = 1000;
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_9999 = 9999;
    public static final int REQUEST_CODE_2000 = 2000;
    public static final int REQUEST_CODE_2001 = 2001;
    public static final int REQUEST_CODE_2003 = 2003;


    @BindView(R2.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R2.id.iv_product_pic)
    ImageView ivProductPic;
    @BindView(R2.id.tv_product_des)
    TextView tvProductDes;
    @BindView(R2.id.tv_product_type)
    TextView tvProductType;
    @BindView(R2.id.tv_fzs_price)
    TextView tvFzsPrice;
    /**
     * Amount the user will pay after any coupon. Only calcPayAmount writes it, and its rounded
     * value is shown in tvTotalPrize and sent to the reward lookup.
     */
    private double payAmount;
    @BindView(R2.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R2.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R2.id.layout_coupon)
    RelativeLayout rlCoupon;
    @BindView(R2.id.tv_deratePrice)
    TextView tvDeratePrice;
    @BindView(R2.id.tv_total_prize)
    TextView tvTotalPrize;
    @BindView(R2.id.rv_btns)
    AutoLinearLayout mfRg;
    @BindView(R2.id.btuCommitOrder)
    Button btuCommitOrder;
    @BindView(R2.id.paymentmethodview)
    PaymentMethodView paymentMethodView;
    @BindView(R2.id.et_mobile)
    EditText etMobile;
    @BindView(R2.id.tv_skuReward)
    TextView tvSkuReward;
    @BindView(R2.id.sku_reward_icon)
    ImageView sku_reward_icon;

    /**
     * Built again every time showCouponDialog runs and null before the first dialog, which is why
     * showValidCoupon checks it before pushing new data.
     */
    private CouponAdapter couponAdapter;


    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private KProgressHUD progressHud;
    private ImageView permissionIcon;
    private TextView permissionDetail;
    /**
     * Read from the "sku" extra. Prices, ids and pictures for rendering, coupon requests and order
     * submission all come from it.
     */
    private Skus sku;
    private String productTypeId = "";

    private String productName = "";
    private String isShowInvoice = "0";
    /**
     * Quantity ordered. When a bundle exists, Bundle.getInt replaces the default of 1, and it
     * returns 0 if the "amount" key is missing.
     */
    private int amount = 1;
    private String selectSkuNames = "";
    private ArrayList<PayMethodList> payMethods = new ArrayList<>();
    /**
     * Undiscounted order total, sellingPrice × amount. It is sent as the order fee in both the
     * valid-coupon and the coupon-code requests.
     */
    private double orderFee;
    /**
     * Holds only the usable coupons from the latest showValidCoupon call, in server order, so
     * selectedCouponPos indexes straight into it.
     */
    private List<CouponItem> coupons = new ArrayList<>();
    /**
     * Holds the last non-empty text typed in the coupon code box, because clearing the box does
     * not reset it. showCoupon stamps it onto the coupon the server returns.
     */
    private String couponCode = "";

    /**
     * One of "Cash", "Discount" or "Random", as the pricing code compares them. With a coupon
     * applied and any other value, calcPayAmount and calcDerateAmount leave their previous results
     * in place.
     */
    private String couponMode;
    /**
     * For Cash, the money taken off the order. For Discount, a rate on a scale of 10, so 8 means
     * pay 80%. Random coupons never set it, so it keeps the value from the last Cash or Discount
     * coupon.
     */
    private double couponValue;
    private String couponLabel = "请选择";

    /**
     * Decides whether the pricing methods apply selectedCoupon and whether submitOrder attaches
     * it. It is cleared on every payment failure, on coupon-code errors and when the list dialog
     * closes with nothing selected.
     */
    private boolean couponApplied = false;
    private CouponItem selectedCoupon;

    /**
     * Position of the chosen coupon in coupons, or -1 for none. It is restored into the adapter
     * when the list dialog opens and read back when it closes.
     */
    private int selectedCouponPos = -1;
    /**
     * Number of usable coupons, shown as the badge count and as the header inside the coupon
     * dialog.
     */
    private int couponCount = 0;


    /**
     * Created per submitted order in showSubmitOrder with the app id from the payment data, then
     * handed to PayManager.
     */
    private cmbapi.CMBApi cmbPayApi;

    private boolean isPayEnabled = true;
    private PayResultInfo payResultInfo = new PayResultInfo();
    /**
     * Set only by onItemSelect. submitOrder reads its method ids, so a payment method must be
     * selected before an order is submitted.
     */
    private PaymentMethod selectedPayment;
    private String dividedPayments = "";  // 支持的所有分期信息
    private List<HuaBeiRuleEntity.Datasitems.FqListitems> instalmentRules = new ArrayList<>();
    private String growthValue = "";//成长值
    private String goldValue = "";//蜂蜜
    private AddressListData.Datasitems address;
    private long timestamp;
    /**
     * When isOperator is true, CommitOrder first asks the presenter for the goods in categoryId
     * that are valid for the typed number. showMessage then submits only if this productId is
     * among them.
     */
    private String categoryId = "";
    private boolean isOperator = false;

    private String productId = "";
    /**
     * Money saved against market price, including the coupon. calcDerateAmount rounds it and shows
     * it as "(已省…元)".
     */
    private double derateAmount;

    private HuaBeiRuleAdapter payMethodAdapter;

    /**
     * Remembers the row last tapped in the single-choice number list. It starts at 0 because the
     * dialog opens with row 0 already checked, so OK without a tap picks the first number.
     */
    private class ContactChoiceListener implements DialogInterface.OnClickListener {
        private int selectedIndex = 0;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            selectedIndex = which;
        }
    }

    /**
     * Starts the contact picker. The chosen contact comes back in onActivityResult under
     * ContactsUtil.REQUEST_PICK_CONTACT.
     */
    private boolean openContactPicker() {
        return ContactsUtil.pickContact(this);
    }


    /**
     * Counterpart of showLoading. It re-enables the submit button so the user can try again after
     * any presenter reply.
     */
    private void hideLoading() {
        btuCommitOrder.setEnabled(true);
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * Disables the submit button and shows a HUD that cannot be cancelled. A second tap cannot
     * send a duplicate request until a callback calls hideLoading.
     */
    private void showLoading() {
        btuCommitOrder.setEnabled(false);
        if (progressHud == null) {
            progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在请求..").setCancellable(false)
                    .setAnimationSpeed(2).setDimAmount(0.0F);
        }
        progressHud.show();
    }

    /**
     * Asks the presenter which coupons fit this one-line order. The reply lands in
     * showValidCoupon, and onComplete clears the list. Without a logged-in session the token is
     * sent as an empty string.
     */
    private void requestValidCoupons() {
        showLoading();
        LogUtils.info("sku:" + JsonUtils.toJson(sku));
        String token = UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";
        ProductListEntity productListEntity = new ProductListEntity();
        productListEntity.setSkuId(sku.getSkuId());
        productListEntity.setProductId(sku.getProductId());
        productListEntity.setIsPromotion("0");
        productListEntity.setCapacity("" + amount);
        productListEntity.setPrice("" + sku.getSellingPrice());
        productListEntity.setProductTypeId(productTypeId);
        productListEntity.setSkuFee("" + orderFee);
        // A single-entry list, because this screen always orders exactly one SKU at the chosen
        // quantity.
        List productLists = new ArrayList<>();
        productLists.add(productListEntity);
        ValiedCouponPrarmBean couponPrarmBean = new ValiedCouponPrarmBean();
        couponPrarmBean.setClientId("2");
        couponPrarmBean.setOrderFee("" + orderFee);
        couponPrarmBean.setProductList(productLists);
        LogUtils.info("couponPrarmBean:" + JsonUtils.toJson(couponPrarmBean));
        LogUtils.info("couponPrarmBean2:" + JsonUtils.toJson(productLists));
        mPresenter.validateCoupon(couponPrarmBean, token);
    }

    /**
     * Checks that a number was entered first. Operator goods take the detour through
     * loadGoodsByCategory and showMessage, and all other goods submit at once with the current
     * coupon state.
     */
    @OnClick({R2.id.btuCommitOrder})
    public void CommitOrder() {

        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            ToastHelper.getInstance().showShortToast("请先输入充值号码");
            return;
        } else {
            if (isOperator) {
                mPresenter.loadGoodsByCategory(categoryId,etMobile.getText().toString().trim());
            } else {
                submitOrder(couponApplied);
            }
        }


    }


    /**
     * Copies the launch extras into fields, and without a bundle every field keeps its default.
     * Bundle.getString returns null for absent keys, so fields such as productTypeId can end up
     * null rather than "".
     */
    @Override
    protected void initVariables() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sku = (Skus) bundle.getSerializable("sku");
            productTypeId = bundle.getString("productTypeId");
            productName = bundle.getString("productName");
            isShowInvoice = bundle.getString("isShowInvoice");
            amount = bundle.getInt("amount");
            selectSkuNames = bundle.getString("selectSkuNames");
            String payMethod = bundle.getString("payMethod");
            if (!TextUtils.isEmpty(payMethod)) {
                // payMethod is a JSON array that is parsed into PayMethodList objects. If it is
                // missing or empty, the empty list from the field initialiser is kept.
                payMethods = (ArrayList<PayMethodList>) JsonUtils.parseList(payMethod, PayMethodList.class);
            }
            dividedPayments = bundle.getString("divided_payments");
            growthValue = bundle.getString("growthValue");
            goldValue = bundle.getString("goldValue");
            categoryId = bundle.getString("categoryId");
            isOperator = bundle.getBoolean("isOperator");

            // Pre-fills the result-screen data with the SKU name and prices, and keeps productId
            // for the operator number check.
            if (sku != null) {
                payResultInfo.setSkuName(productName + sku.getSkuName());
                payResultInfo.setMarketPrice(sku.getMarketPrice());
                payResultInfo.setSellingPrice(sku.getSellingPrice());
                productId = sku.getProductId();
            }
        }
    }

    /**
     * Fills the static screen parts. renderProductInfo runs before the coupon row is reset, so
     * prices are already computed when the "请选择" label appears.
     */
    @Override
    protected void initViews() {
        toolbar_title.setText("订单详情");
        etMobile.setText(getIntent().getStringExtra("phoneNum"));
        renderProductInfo();
        updateCouponView(true, false, 0, "请选择");

        // The reward line is hidden when both values are empty or both are "0". Otherwise only the
        // non-zero one is named, for example gold "0" and growth "5" gives "成长值+5", and when both
        // are non-zero both are listed.
        if(TextUtils.isEmpty(goldValue) && TextUtils.isEmpty(growthValue)){
            tvSkuReward.setVisibility(View.GONE);
            sku_reward_icon.setVisibility(View.GONE);
            tvSkuReward.setText("");
        }else if("0".equalsIgnoreCase(goldValue) && "0".equalsIgnoreCase(growthValue)){
            tvSkuReward.setVisibility(View.GONE);
            sku_reward_icon.setVisibility(View.GONE);
            tvSkuReward.setText("");
        }else{
            tvSkuReward.setVisibility(View.VISIBLE);
            sku_reward_icon.setVisibility(View.VISIBLE);
            if("0".equalsIgnoreCase(goldValue)&& !"0".equalsIgnoreCase(growthValue)){
                tvSkuReward.setText("成长值+"+growthValue);
            }else if(!"0".equalsIgnoreCase(goldValue)&& "0".equalsIgnoreCase(growthValue)){
                tvSkuReward.setText("蜂蜜+"+goldValue);
            }else{
                tvSkuReward.setText("成长值+" + growthValue + "，蜂蜜+" + goldValue);
            }
        }

        // Gives the parsed methods to the payment view, and its selection callback sets
        // selectedPayment.
        setPayMethods(payMethods);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);


    }

    /**
     * A null list becomes an empty one, so the view always receives a list. Registering this
     * activity means every pick reaches onItemSelect.
     */
    private void setPayMethods(List<PayMethodList> payMethods) {
        if (payMethods == null) {
            payMethods = new ArrayList<>();
        }
       paymentMethodView.setPaymentMethodData(payMethods, true);
       paymentMethodView.setOnItemSelectListener(this);

    }

    /**
     * Bound each time showCouponDialog inflates its layout, so they point at the most recently
     * built dialog. updateCouponVisibility reads them.
     */
    View noCouponView, hasCouponView;
    TextView availableCouponNum;

    /**
     * Bottom sheet that lists usable coupons. The choice is applied in the dismiss listener rather
     * than on tap, so closing by selecting a row, by the close icon or by touching outside all go
     * through the same pricing update.
     */
    public void showCouponDialog() {
        final Dialog dialog = new Dialog(this, com.daltavio.appMarket.R.style.my_dialog);
        AutoLinearLayout layout = (AutoLinearLayout) LayoutInflater.from(this).inflate(com.daltavio.appMarket.R.layout.dialog_coupon_card, null);
        RecyclerView recyclerView = layout.findViewById(com.daltavio.appMarket.R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new CouponAdapter(this, coupons);
        // Restores the earlier choice so the sheet reopens with that coupon still marked.
        couponAdapter.setSelectedPos(selectedCouponPos);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnSelectItemListener(new CouponAdapter.CouponSelectListener() {
            @Override
            public void onItemSelected(int pos) {
                DialogUtils.dismissDialog(dialog);
            }
        });

        noCouponView = layout.findViewById(com.daltavio.appMarket.R.id.layout_no_coupon);
        hasCouponView = layout.findViewById(com.daltavio.appMarket.R.id.layout_has_coupon);
        availableCouponNum = layout.findViewById(com.daltavio.appMarket.R.id.tv_able_coupon_num);
        updateCouponVisibility(couponCount);

        layout.findViewById(com.daltavio.appMarket.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        // Switches to code entry. It clears the list selection before opening CouponCodeDialog,
        // and that dialog's result comes back as a CouponResult event in onCouponEvent.
        layout.findViewById(com.daltavio.appMarket.R.id.tv_use_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);

                // Dismissal has already been requested above. Clearing the selection here means
                // the dismiss listener then sees -1 and resets the label to "请选择".
                couponApplied = false;
                selectedCouponPos = -1;

                if (couponAdapter != null) {
                    couponAdapter.setSelectedPos(selectedCouponPos);
                }
                CouponCodeDialog.newInstance(sku, productTypeId, amount + "", orderFee + "").show(getSupportFragmentManager(), "dialogTag2");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Commits the sheet's selection. Example: a Cash coupon with amountMin "5" sets
                // couponValue 5 and the label "-5". A Discount coupon with "8.5" sets couponValue
                // 8.5 and the label "8.5折". Random only changes the label.
                selectedCouponPos = couponAdapter.getSelectedPos();
                if (selectedCouponPos > -1) {
                    couponApplied = true;
                    selectedCoupon = coupons.get(selectedCouponPos);
                    couponMode = selectedCoupon.getCouponMode();

                    if ("Cash".equals(couponMode)) {
                        couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                        couponLabel = "-" + selectedCoupon.getAmountMin();
                    } else if ("Discount".equals(couponMode)) {
                        couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                        couponLabel = selectedCoupon.getAmountMin() + "折";
                    } else if ("Random".equals(couponMode)) {
                        couponLabel = "随机减";
                    }
                } else {
                    couponApplied = false;
                    couponLabel = "请选择";
                }

                // Updates the row and then both totals, so the payable and saved amounts always
                // follow the new coupon state.
                updateCouponView(true, couponApplied, coupons.size(), couponLabel);
                calcPayAmount(sku.getSellingPrice(), amount, couponApplied);
                calcDerateAmount(sku.getMarketPrice(),sku.getSellingPrice(), amount, couponApplied);
            }
        });
        dialog.setContentView(layout);
        AutoUtils.auto(layout);
        dialog.setCanceledOnTouchOutside(true);
        // Places the sheet at the bottom of the screen at full display width, with height wrapping
        // its content.
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(com.daltavio.appMarket.R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        w.setAttributes(lp);
        DialogUtils.showDialog(dialog, this);
    }

    private Dialog codeDialog;

    private TextView codeTipsView;

    /**
     * In-activity coupon code entry. Submit stays disabled and faded until text is present. A tap
     * sends the code through presenter.useCoupon, and showCoupon either closes this dialog or
     * writes the server's message into codeTipsView.
     */
    public void showCouponCodeDialog() {
        codeDialog = new Dialog(this, com.daltavio.appMarket.R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(com.daltavio.appMarket.R.layout.dialog_coupon_code, null);

        layout.findViewById(com.daltavio.appMarket.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(codeDialog);
            }
        });

        final EditText codeInput = layout.findViewById(com.daltavio.appMarket.R.id.et_code);
        codeTipsView = layout.findViewById(com.daltavio.appMarket.R.id.tv_code_tips);
        final Button commitBtn = layout.findViewById(com.daltavio.appMarket.R.id.btuCommitCode);
        commitBtn.setAlpha(0.3f);
        commitBtn.setEnabled(false);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                try {
                    UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
                } catch (Exception e) {

                }

                // Builds the same one-product payload as requestValidCoupons, with the typed
                // coupon number added.
                ProductListEntity productListEntity = new ProductListEntity();
                productListEntity.setSkuId(sku.getSkuId());
                productListEntity.setProductId(sku.getProductId());
                productListEntity.setIsPromotion("0");
                productListEntity.setCapacity("" + amount);
                productListEntity.setPrice("" + sku.getSellingPrice());
                productListEntity.setProductTypeId(productTypeId);
                productListEntity.setSkuFee("" + orderFee);
                List<ProductListEntity> productLists = new ArrayList<>();
                productLists.add(productListEntity);
                UseCouponNoPrarmBean useCouponNoPrarmBean = new UseCouponNoPrarmBean();
                useCouponNoPrarmBean.setClientId("2");
                useCouponNoPrarmBean.setOrderFee("" + orderFee);
                useCouponNoPrarmBean.setProductList(productLists);
                useCouponNoPrarmBean.setCouponNo(codeInput.getText().toString());
                mPresenter.useCoupon(useCouponNoPrarmBean);
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // couponCode is updated only for non-empty text, so the last typed code survives
                // when the box is cleared.
                if (!s.toString().isEmpty()) {
                    couponCode = s.toString();
                }

                // Button state tracks emptiness: at least one character gives full opacity and
                // enabled, and an empty box gives 0.3 opacity and disabled.
                if (s.toString().length() > 0) {
                    commitBtn.setAlpha(1f);
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setAlpha(0.3f);
                    commitBtn.setEnabled(false);
                }
            }
        });
        codeDialog.setContentView(layout);
        codeDialog.setCanceledOnTouchOutside(true);
        Window w = codeDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(com.daltavio.appMarket.R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        w.setAttributes(lp);
        DialogUtils.showDialog(codeDialog, this);
    }

    @OnClick(R2.id.layout_coupon)
    public void goToCoupon() {
        showCouponDialog();
    }

    /**
     * Opens the picker at once if contacts access is already granted. Otherwise it shows an
     * explanation dialog under request code 109, which permissionCallback also keys on.
     */
    @OnClick(R2.id.iv_choose_phone)
    public void ivChoosePhone() {
        if (PermissionHelper.getInstance(this).hasContactsPermission()) {
            //已经授权读取联系人
            openContactPicker();
        } else {
            //先弹出权限说明，再申请授权
            requestPermission(109, permissionCallback);
        }
    }




    /**
     * The only automatic coupon fetch. The list is refreshed again after every failed payment.
     */
    @Override
    protected void loadData() {
        requestValidCoupons();
    }

    /**
     * Draws the coupon row. The label turns green when a coupon is applied and grey otherwise. The
     * "有N张券" badge is hidden when the count is 0 or less. Passing false hides the whole row.
     */
    private void updateCouponView(boolean isCouponViewVisible, boolean isCouponApplied, int couponCount, String couponMoneyNumber) {
        if (isCouponViewVisible) {
            rlCoupon.setVisibility(View.VISIBLE);
            tvCouponMoney.setText(couponMoneyNumber);
            if (couponCount > 0) {
                tvCouponNum.setVisibility(View.VISIBLE);
                tvCouponNum.setText("有" + couponCount + "张券");
            } else {
                tvCouponNum.setVisibility(View.GONE);
            }
            if (isCouponApplied) {
                tvCouponMoney.setTextColor(Color.parseColor("#00c385"));
            } else {
                tvCouponMoney.setTextColor(Color.parseColor("#bbbbbb"));
            }
        } else {
            rlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the dialog between its empty and non-empty layouts and writes the count into the
     * header, for example 3 gives "可用优惠券（3）".
     */
    private void updateCouponVisibility(int couponCount) {
        if (couponCount > 0) {
            if (noCouponView != null) {
                noCouponView.setVisibility(View.GONE);
            }
            if (hasCouponView != null) {
                hasCouponView.setVisibility(View.VISIBLE);
            }
            availableCouponNum.setText("可用优惠券（" + couponCount + "）");
        } else {
            if (noCouponView != null) {
                noCouponView.setVisibility(View.VISIBLE);
            }
            if (hasCouponView != null) {
                hasCouponView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the first SKU picture, or an empty path if there is none, through ApiUrls.toXFolderUrl
     * with a default image for loading and errors. It then prints the name, options and unit price
     * and computes the starting totals.
     */
    private void renderProductInfo() {
        if (sku != null) {
            String url = "";
            if (sku.getPics() != null && sku.getPics().length > 0) {
                url = sku.getPics()[0];
            }
            Glide.with(this).load(ApiUrls.toXFolderUrl(url)).centerCrop().placeholder(com.daltavio.appMarket.R.mipmap.ic_goods_default).error(com.daltavio.appMarket.R.mipmap.ic_goods_default).into(ivProductPic);
            tvProductDes.setText(productName + sku.getSkuName());
            tvProductType.setText(selectSkuNames);
            tvFzsPrice.setText(StringUtils.formatPrice(sku.getSellingPrice()) + "");
            // orderFee is set here first, because calcPayAmount below reads the selling price and
            // overwrites it with a rounded value.
            orderFee = sku.getSellingPrice() * amount;
            calcPayAmount(sku.getSellingPrice(), amount, couponApplied);
            calcDerateAmount(sku.getMarketPrice(),sku.getSellingPrice(), amount, couponApplied);
        }
    }

    /**
     * Payable total for the current coupon. Example with price 30 and quantity 2: no coupon gives
     * 60, Cash 5 gives 55, Discount 8 gives 60 × 0.8 = 48, and Random keeps 60, with no local
     * reduction.
     */
    private void calcPayAmount(double sellingPrice, int amount, boolean couponApplied) {
        if (couponApplied) {
            if ("Cash".equals(couponMode)) {
                payAmount = amount * sellingPrice - couponValue;
            } else if ("Discount".equals(couponMode)) {
                payAmount = amount * sellingPrice * (couponValue / 10);
            } else if ("Random".equals(couponMode)) {
                payAmount = amount * sellingPrice;
            }
        } else {
            payAmount = amount * sellingPrice;
        }
        // orderFee stays the undiscounted total, rounded. The coupon only affects payAmount.
        orderFee = StringUtils.roundAmount(sellingPrice * amount);
        tvTotalPrize.setText(StringUtils.toAmount(payAmount) + "");
        // Every recalculation asks the presenter for the reward tied to the new payable amount.
        // showResult then redraws the reward line.
        mPresenter.loadSkuReward(sku.getSkuId(),StringUtils.toAmount(payAmount)+"");
    }


    /**
     * Saving against market price. Example with market 40, price 30 and quantity 2: no coupon
     * gives 20, Cash 5 gives 25, Discount 8 gives 80 − 48 = 32, and Random gives 20.
     */
    private void calcDerateAmount(double marketPrice,double sellingPrice, int amount, boolean couponApplied) {
        if (couponApplied) {
            if ("Cash".equals(couponMode)) {
                derateAmount = amount * (marketPrice - sellingPrice) + couponValue;
            } else if ("Discount".equals(couponMode)) {
                derateAmount = amount * marketPrice - amount* sellingPrice* (couponValue / 10);

            } else if ("Random".equals(couponMode)) {
                derateAmount = amount * (marketPrice-sellingPrice);
            }
        } else {
            derateAmount = amount * (marketPrice-sellingPrice);
        }
        derateAmount=StringUtils.roundAmount(derateAmount);
        tvDeratePrice.setText("(已省"+derateAmount + "元)");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_1001:
                break;
            // Expects a "couponItem" extra and an "isCoupon" flag. The coupon is then applied
            // exactly as in the list dialog's dismiss path.
            case REQUEST_CODE_1002:// 优惠券
                if (data != null) {
                    selectedCoupon = (CouponItem) data.getSerializableExtra("couponItem");
                    couponApplied = data.getBooleanExtra("isCoupon",false);
                    couponMode = selectedCoupon.getCouponMode();
                    if ("Cash".equals(couponMode)) {
                        couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                        couponLabel = "-" + selectedCoupon.getAmountMin();
                    } else if ("Discount".equals(couponMode)) {
                        couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                        couponLabel = selectedCoupon.getAmountMin() + "折";
                    } else if ("Random".equals(couponMode)) {
                        couponLabel = "随机减";
                    }
                    updateCouponView(true, couponApplied, coupons.size(), couponLabel);
                    calcPayAmount(sku.getSellingPrice(), amount, couponApplied);
                    calcDerateAmount(sku.getMarketPrice(),sku.getSellingPrice(), amount, couponApplied);
                }
                break;
            case REQUEST_CODE_1000:
                break;
            // A "result" extra of "OK" marks payment successful and opens
            // ModelGoodsPayResultActivity. Any other value closes this screen.
            case REQUEST_CODE_9999:
                String result = data.getStringExtra("result");
                if ("OK".equals(result)) {
                    payResultInfo.setPayResut(true);
                    Intent intent = new Intent(this, ModelGoodsPayResultActivity.class);
                    intent.putExtra("PAYRESULT", payResultInfo);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            default:
                // Handles a contact pick. No number shows a toast, one number goes straight into
                // etMobile, and several open a chooser.
                if (requestCode == ContactsUtil.REQUEST_PICK_CONTACT && resultCode == RESULT_OK) {//联系人选择
                    List<Contacts> contacts = ContactsUtil.getContactsFromResult(VideoGoodsSubmitOrderActivity.this, requestCode, resultCode, data);
                    if (contacts == null || contacts.size() == 0) {// 通讯录没有联系人或者所选联系人没有电话号码
                        ToastHelper.getInstance().showShortToast("联系人没有手机号码");
                    } else if (contacts.size() == 1) {//如果该联系人只有一个电话号码，直接显示并选中
                        String phoneNum = contacts.get(0).getContactNumber();
                        etMobile.setText(phoneNum);
                    } else if (contacts.size() > 1) {//如果该联系人有多个电话号码，弹出选择框
                        showContactChoiceDialog(contacts);
                    }
                }
                break;
        }
    }

    /**
     * Shows the contact's numbers as single-choice rows. The confirm button reads the index the
     * listener recorded, and blank numbers give the same toast as a contact without numbers.
     */
    private void showContactChoiceDialog(List<Contacts> contactses) {
        if (contactses == null || contactses.size() == 0) return;
        final String[] contacts = new String[contactses.size()];
        for (int i = 0; i < contactses.size(); i++) {
            contacts[i] = contactses.get(i).getContactNumber();
        }
        if (contacts.length == 0) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择一个号码");
        final ContactChoiceListener listener = new ContactChoiceListener();
        builder.setSingleChoiceItems(contacts, 0, listener);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedIndex = listener.getSelectedIndex();
                String phoneNum = contacts[selectedIndex];
                // Logs the name of the first entry, since every entry comes from the same picked
                // contact.
                LogUtils.info("phoneNum:" + phoneNum + ",phoneName:" + contactses.get(0).getContactName());
                if (phoneNum == null || phoneNum.trim().length() == 0) {
                    ToastHelper.getInstance().showShortToast("联系人没有手机号码");
                } else {
                    etMobile.setText(phoneNum);
                }
            }
        });
        builder.show();
    }


    /**
     * Records an analytics click, then checks that the client app the chosen method needs is
     * installed. Those checks return before showLoading, so the button stays enabled. The order is
     * then built with the entered number and the coupon if one applies.
     */
    private void submitOrder(boolean isCouponApplied) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StatEventKeys.titleKey, productName);
        MobclickAgent.onEvent(this, StatEventKeys.welfareCreatorOrderBuyClick, map);
        if ("WXPAY".equals(selectedPayment.getPaymentMethodId())) {
            if (!PayManager.getInstance().isWechatAvailable(this)) {
                ToastHelper.getInstance().showShortToast("请安装微信客户端完成支付");
                return;
            }
        }
        // The UMPAY app check runs only when the session reports UM as unsupported. Otherwise the
        // order proceeds without checking for the app.
        if ("UMPAY".equals(selectedPayment.getPaymentMethodId()) && !UserSession.getInstance().isUmSupported()) {
            if (!PayManager.getInstance().isUnionPayAvailable(this)) {
                ToastHelper.getInstance().showShortToast("需要安装云闪付APP才能支付！");
                return;
            }
        }

        if ("CBCPAY_APP".equals(selectedPayment.getPaymentMethodId())) {
            if (!PayManager.getInstance().isBankAppInstalled(this)) {
                ToastHelper.getInstance().showShortToast("需要安装龙支付或建设银行APP才能使用！");
                return;
            }
        }
        showLoading();
        FZSUserEntity fzsUserEntity = UserSession.getInstance().getUserEntity();
        String token = "";
        if (fzsUserEntity != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }
        String forderUserId = "";
        try {
            // Any break in this chain of user objects is caught and logged, leaving the login user
            // id as an empty string rather than stopping the order.
            forderUserId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable t) {
            LogUtils.info(Log.getStackTraceString(t));
        }
        // showLoading has already run at this point, so leaving early must call hideLoading to
        // re-enable the button.
        if (TextUtils.isEmpty(token)) {
            hideLoading();
            ToastHelper.getInstance().showShortToast("请先登录");
            return;
        }
        SubmitOrderParamEntity submitOrderParamEntity = new SubmitOrderParamEntity();
        submitOrderParamEntity.getClient().setClientVersionId("2");
        SubmitOrderParamEntity.Order order = submitOrderParamEntity.new Order();
        SubmitOrderParamEntity.Order.OrderItem orderItem = order.new OrderItem();
        List<SubmitOrderParamEntity.Order.OrderItem> orderItems = new ArrayList<>();

        orderItem.setNum(amount);
        orderItem.setSkuId(sku.getSkuId());
        ShippingAddressEntity shippingAddress = new ShippingAddressEntity();
        VideoEXTEntity videoEXTEntity = new VideoEXTEntity();
        // Operator goods send the number as phoneNum, and all other goods send it as account.
        if (isOperator) {
            videoEXTEntity.setPhoneNum(etMobile.getText().toString().trim().toString());
        } else {
            videoEXTEntity.setAccount(etMobile.getText().toString().trim().toString());
        }

        orderItem.setExt(videoEXTEntity);
        orderItems.add(orderItem);
        order.setOrderItems(orderItems);
        order.setPayMethodCode(selectedPayment.getPaymentMethodId());
        order.setPayMethodSubCode(selectedPayment.getPaymentSubMethodId());
        order.setChannelId("KHD_QD");
        order.setPayReturnUrl("-");
        order.setUnpayReturnUrl("-");
        order.setLoginUserId(forderUserId);
        order.setAppId("YOUR_APP_ID");
        submitOrderParamEntity.setOrder(order);
        //设置优惠券信息
        if (isCouponApplied && selectedCoupon != null) {
            List<SubmitOrderParamEntity.Coupon> couponEntities = new ArrayList<>();
            SubmitOrderParamEntity.Coupon coupon = submitOrderParamEntity.new Coupon();
            coupon.setCouponNo(selectedCoupon.getCouponNo());
            coupon.setCouponType(selectedCoupon.getTypeCode());
            couponEntities.add(coupon);
            submitOrderParamEntity.setCoupons(couponEntities);

        }
        // The reply arrives in showSubmitOrder, or in onSubmitOrderFailed on failure.
        mPresenter.submitOrder(submitOrderParamEntity, token);
    }

    /**
     * CMB callback. respCode 0 shows a success toast, and anything else shows the returned
     * message.
     */
    @Override
    public void onResp(cmbapi.CMBResponse response) {
        if (response.respCode == 0) {
            ToastHelper.getInstance().showShortToast("调用成功.str:");
        } else {
            ToastHelper.getInstance().showShortToast("调用失败.str:" + response.respMsg);
        }
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Throwable e, int code) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter(this);
    }

    /**
     * Keeps the input visible above the keyboard by panning. The activity stays registered on
     * EventBus for payment and coupon events until onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(com.daltavio.appMarket.R.layout.act_video_goods_submit_order);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a coupon delivered as a CouponResult event, in the same way as the list dialog.
     * Failed results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponResult couponResult) {
        if (couponResult.isSuccess()) {
            if (couponResult.isSuccess()) {
                couponApplied = true;
                selectedCoupon = couponResult.getCoupon();
                couponMode = selectedCoupon.getCouponMode();
                if ("Cash".equals(couponMode)) {
                    couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                    couponLabel = "-" + selectedCoupon.getAmountMin();
                } else if ("Discount".equals(couponMode)) {
                    couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                    couponLabel = selectedCoupon.getAmountMin() + "折";
                } else if ("Random".equals(couponMode)) {
                    couponLabel = "随机减";
                }
                updateCouponView(true, couponApplied, coupons.size(), couponLabel);
                calcPayAmount(sku.getSellingPrice(), amount, couponApplied);
                calcDerateAmount(sku.getMarketPrice(),sku.getSellingPrice(), amount, couponApplied);

            }
        }
    }

    /**
     * Closes this screen only when the event tag is "ModelGoodsPayResultActivity". Other tags are
     * logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityThread(FinishActivityEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.debug("FinishActivityEvent:" + event.getTag());
        if ("ModelGoodsPayResultActivity".equals(event.getTag())) {
            finish();
        }
    }

    /**
     * WXPayResultEvent result 0 counts as success. Any other value clears the coupon and reloads
     * the valid list. The result screen opens in both cases with the payment info and the current
     * reward text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayThread(WXPayResultEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.debug("WXPayResultEvent:" + event.getResult());
        if (event.getResult() == 0) {
            LogUtils.debug("微信支付成功");
            payResultInfo.setPayResut(true);
        } else {
            LogUtils.debug("微信支付失败");
            payResultInfo.setPayResut(false);
            couponApplied = false;
            selectedCoupon = null;
            requestValidCoupons();
        }
        Intent intent = new Intent(this, VGoodsPayResultActivity.class);
        intent.putExtra("PAYRESULT", payResultInfo);
        intent.putExtra("VIPINFO", tvSkuReward.getText().toString());
        startActivity(intent);
    }

    /**
     * Success needs a result with return code "0", and a null result counts as failure. Failure
     * clears the coupon and refetches, and the result screen opens either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHuaweiPayThread(HuaweiPayResultEvent event) {
        if (event == null) {
            return;
        }
        HuaWeiPayResult result = event.getRes();

        if ((result != null) && "0".equalsIgnoreCase(result.getReturnCode())) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            couponApplied = false;
            selectedCoupon = null;
            requestValidCoupons();
        }
        Intent intent = new Intent(this, VGoodsPayResultActivity.class);
        intent.putExtra("PAYRESULT", payResultInfo);
        intent.putExtra("VIPINFO", tvSkuReward.getText().toString());
        startActivity(intent);
    }

    /**
     * isSuc() decides the outcome. Failure resets the coupon and reloads coupons before the result
     * screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongPayThread(LongPayResultEvent event) {
        if (event == null) return;
        if (event.isSuc()) {
            payResultInfo.setPayResut(true);
        } else {
            payResultInfo.setPayResut(false);
            couponApplied = false;
            selectedCoupon = null;
            requestValidCoupons();
        }
        Intent intent = new Intent(this, VGoodsPayResultActivity.class);
        intent.putExtra("PAYRESULT", payResultInfo);
        intent.putExtra("VIPINFO", tvSkuReward.getText().toString());
        startActivity(intent);
    }

    /**
     * PayResult parses the raw payment string, and only the status "9000" counts as success.
     * Failure clears the coupon and reloads the list, and the result screen opens either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayThread(AliPayResultEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.debug("AliPayResultEvent:" + event.getResult());
        String payResult = event.getResult();
        PayResult result = new PayResult(payResult);
        String resultInfo = result.getResultStatus();
        if (TextUtils.equals(resultInfo, "9000")) {
            payResultInfo.setPayResut(true);
            LogUtils.debug("支付宝支付成功");
        } else {
            payResultInfo.setPayResut(false);
            LogUtils.debug("支付宝支付失败");
            couponApplied = false;
            selectedCoupon = null;
            requestValidCoupons();
        }
        Intent intent = new Intent(this, VGoodsPayResultActivity.class);
        intent.putExtra("PAYRESULT", payResultInfo);
        intent.putExtra("VIPINFO", tvSkuReward.getText().toString());
        startActivity(intent);
    }


    /**
     * Ends Umeng page tracking under the page name "SubmitOrderActivity", which onResume starts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SubmitOrderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SubmitOrderActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Reply to useCoupon. On "SUCCESS" it closes the code dialog, applies the returned coupon with
     * the typed code as its number, and recomputes the totals. On any other result it clears the
     * flag and shows the server's description as a toast and in the tips line.
     */
    @Override
    public void showCoupon(CouponEntity couponEntity) {
        hideLoading();
        if("SUCCESS".equalsIgnoreCase(couponEntity.getResult())){
            DialogUtils.dismissDialog(codeDialog);
            couponApplied = true;
            selectedCoupon = couponEntity.getDatas();
            selectedCoupon.setCouponNo(couponCode);
            couponMode = selectedCoupon.getCouponMode();
            if ("Cash".equals(couponMode)) {
                couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                couponLabel = "-" + selectedCoupon.getAmountMin();
            } else if ("Discount".equals(couponMode)) {
                couponValue = StringUtils.toAmount(selectedCoupon.getAmountMin());
                couponLabel = selectedCoupon.getAmountMin() + "折";
            } else if ("Random".equals(couponMode)) {
                couponLabel = "随机减";
            }
            updateCouponView(true, couponApplied, coupons.size(), couponLabel);
            calcPayAmount(sku.getSellingPrice(), amount, couponApplied);
            calcDerateAmount(sku.getMarketPrice(),sku.getSellingPrice(), amount, couponApplied);
        }else{
            couponApplied = false;
            ToastHelper.getInstance().showShortToast(""+couponEntity.getResultDesc());
            codeTipsView.setText(couponEntity.getResultDesc());
        }

    }

    /**
     * Rebuilds the list from scratch, keeping only items whose isUsable is "1", and resets the
     * selection to -1. The totals use the current couponApplied, which the payment-failure
     * handlers clear before refetching, so prices fall back to the undiscounted amounts.
     */
    @Override
    public void showValidCoupon(ValidCouponEntity validCouponEntity) {
        hideLoading();
        coupons.clear();
        selectedCouponPos = -1;
        if (validCouponEntity != null && "SUCCESS".equalsIgnoreCase(validCouponEntity.getResult())) {
            List<CouponItem> couponItems = validCouponEntity.getDatas();
            if (couponItems != null && couponItems.size() > 0) {
                for (int i = 0; i < couponItems.size(); i++) {
                    if ("1".equals(couponItems.get(i).getIsUsable())) {// 可用的券
                        coupons.add(couponItems.get(i));
                    }
                }
                if (couponAdapter != null) {
                    couponAdapter.setData(coupons);
                }
                couponCount = coupons.size();
            } else {
                couponCount = 0;
            }
        } else {
            couponCount = 0;
        }
        // The row always goes back to grey "请选择" here, whatever coupon was shown before.
        updateCouponView(true, false, couponCount, "请选择");
        calcPayAmount(sku.getSellingPrice(), amount, couponApplied);
        calcDerateAmount(sku.getMarketPrice(),sku.getSellingPrice(), amount, couponApplied);

    }

    /**
     * Payment starts only when the result is non-null, has data and reports success. The coupon
     * amount, quantity and server payable total are stored for the result screen first. The
     * payment data then builds a CMB client, and PayManager.pay2 dispatches the payment.
     */
    @Override
    public void showSubmitOrder(SubmitOrderResultEntity submitOrderResultEntity) {
        hideLoading();
        if (submitOrderResultEntity!=null&&submitOrderResultEntity.getDatas() != null&&submitOrderResultEntity.isSuccess()) {

            payResultInfo.setDiscount(submitOrderResultEntity.getDatas().getCouponAmount());
            payResultInfo.setAmount(amount);
            payResultInfo.setTotalPrice(submitOrderResultEntity.getDatas().getPayAmount());


            CommPayParamEntity commPayParamEntity = PayDataProcess.INSTANCE.makePayData(submitOrderResultEntity.getDatas(), null);
            cmbPayApi = CMBApiFactory.createCMBAPI(this, commPayParamEntity.getAppid());
            cmbPayApi.handleIntent(getIntent(), this);
            PayManager.getInstance().pay2(this, commPayParamEntity, cmbPayApi);
        } else {
            // Shows the server's error message when there is a response, or a generic retry
            // message when the response is null.
            if (submitOrderResultEntity != null) {
                ToastHelper.getInstance().showShortToast(submitOrderResultEntity.getErrorMessage().toString());
            } else {
                ToastHelper.getInstance().showShortToast("提交订单失败，请稍后重试！");
            }
        }
    }

    /**
     * Reply to loadSkuReward. The what argument is not read. Only code "0000" with data updates
     * the stored values, and they are shown with the same hide and label rules as initViews.
     */
    @Override
    public void showResult(Object t, int what) {
        SkuRewardResult result = (SkuRewardResult) t;
        if(result!=null && "0000".equals(result.getCode()) && result.getData() != null){
            growthValue = result.getData().getGrowthValue();
            goldValue = result.getData().getGoldValue();
            if(TextUtils.isEmpty(goldValue) && TextUtils.isEmpty(growthValue)){
                tvSkuReward.setVisibility(View.GONE);
                sku_reward_icon.setVisibility(View.GONE);
                tvSkuReward.setText("");
            }else if("0".equalsIgnoreCase(goldValue) && "0".equalsIgnoreCase(growthValue)){
                tvSkuReward.setVisibility(View.GONE);
                sku_reward_icon.setVisibility(View.GONE);
                tvSkuReward.setText("");
            }else{
                tvSkuReward.setVisibility(View.VISIBLE);
                sku_reward_icon.setVisibility(View.VISIBLE);
                if("0".equalsIgnoreCase(goldValue)&& !"0".equalsIgnoreCase(growthValue)){
                    tvSkuReward.setText("成长值+"+growthValue);
                }else if(!"0".equalsIgnoreCase(goldValue)&& "0".equalsIgnoreCase(growthValue)){
                    tvSkuReward.setText("蜂蜜+"+goldValue);
                }else{
                    tvSkuReward.setText("成长值+" + growthValue + "，蜂蜜+" + goldValue);
                }
            }
        }
    }

    /**
     * Reply to the operator goods lookup. The order is submitted when any returned item's
     * productId matches this productId, ignoring case. Otherwise the number is rejected, for
     * example a list holding only other products gives the "not supported" toast.
     */
    @Override
    public void showMessage(Object t, String message) {
        GoodsListResult result = (GoodsListResult) t;
        if(result.isSuccess() && result.getDatas()!=null && result.getDatas().size()>0){
            boolean isNewNum = false;
            for(int i= 0 ;i<result.getDatas().size();i++){
                if(((GoodsDetail) result.getDatas().get(i)).getProductId().equalsIgnoreCase(productId)){
                    isNewNum = true;
                }
            }
            if(isNewNum){
                submitOrder(couponApplied);
            }else{
                ToastHelper.getInstance().showShortToast("此商品暂不支持该充值号码");
            }
        }else{
            ToastHelper.getInstance().showShortToast("此商品暂不支持该充值号码");
        }
    }


    @Override
    public void showJdGoodNum(GetJdGoodNumResultBean bean) {
    }

    /**
     * Coupon-code request failure. It re-enables the button, clears the coupon flag and reports
     * the network error.
     */
    @Override
    public void onRetry() {
        hideLoading();
        couponApplied = false;
        ToastHelper.getInstance().showShortToast("网络异常，使用优惠码请求失败");
    }

    /**
     * Shows a generic network toast and changes no state.
     */
    @Override
    public void onErrorMessage(Throwable e, String str) {
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试");
    }

    @Override
    public void onSubmitOrderFailed() {
        hideLoading();
        ToastHelper.getInstance().showShortToast("下单失败，请稍后重试！");
    }

    /**
     * Failure path of the valid-coupon request. It empties the list, clears the selection and
     * count, and reports the failure.
     */
    @Override
    public void onComplete() {
        hideLoading();
        coupons.clear();
        selectedCouponPos = -1;
        couponCount = 0;
        ToastHelper.getInstance().showShortToast("网络异常，获取可用优惠券失败");
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showAddressList(AddressListData addressListdata) {

    }

    /**
     * Records a back-click analytics event with the product name, then closes the screen.
     */
    @OnClick({R2.id.ll_back})
    public void toolbarBack() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StatEventKeys.titleKey, productName);
        MobclickAgent.onEvent(this, StatEventKeys.welfareCreatorOrderBackClick, map);
        finish();
    }

    @Override
    public void onApiError(ResponseException err) {

    }

    /**
     * Payment view callback. The item is cast to PaymentMethod and becomes the method submitOrder
     * uses.
     */
    @Override
    public void onItemSelect(@Nullable Object item, @Nullable Integer position) {
        this.selectedPayment = (PaymentMethod) item;
    }

    @OnClick({R2.id.tv_instalment})
    public void goInstalment() {

    }

    /**
     * Built once by requestPermission and reused for later requests.
     */
    private Dialog permissionDialog;
    /**
     * Shared result handler for contacts (109) and camera (1005). A grant that matches the code
     * opens the picker or the "qrView" route, and any other grant opens the app's settings page. A
     * permanent denial also opens settings, and a plain denial shows the tip for that code.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (PermissionHelper.getInstance(VideoGoodsSubmitOrderActivity.this).hasContactsPermission() && 109 == requestCode) {
                openContactPicker();
            } else if (PermissionHelper.getInstance(VideoGoodsSubmitOrderActivity.this).hasCameraPermission() && requestCode == 1005) {
                Router.build("qrView").go(VideoGoodsSubmitOrderActivity.this);
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(VideoGoodsSubmitOrderActivity.this, deniedPermissions)) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, requestCode);
            } else {
                if (requestCode == 109) {
                    Toast.makeText(VideoGoodsSubmitOrderActivity.this, getString(R.string.needContactsPermissionTip), Toast.LENGTH_LONG).show();
                } else if (requestCode == 1005) {
                    Toast.makeText(VideoGoodsSubmitOrderActivity.this, getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Shows an explanation dialog before asking the system for the permission. The dialog and its
     * OK listener are built only on the first call, so the listener keeps that call's requestCode
     * and callback. Later calls only swap the icon and text.
     */
    public void requestPermission(int requestCode, PermissionListener callback) {

        if (permissionDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.singlepermissiondialog, null);
            permissionDialog = new Dialog(this, R.style.DialogTranslucent2);
            permissionDialog.requestWindowFeature(1);
            permissionDialog.setContentView(view);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(true);

            permissionIcon = permissionDialog.findViewById(R.id.iv_permission_icon);
            permissionDetail = permissionDialog.findViewById(R.id.tv_permission_detail);
            Button btnOk = (Button) permissionDialog.findViewById(R.id.btn_allow);
            btnOk.setOnClickListener(v -> {
                if (requestCode == 109) {
                    PermissionHelper.getInstance(VideoGoodsSubmitOrderActivity.this).requestContactsPermission(requestCode, callback);
                } else {
                    PermissionHelper.getInstance(VideoGoodsSubmitOrderActivity.this).requestCameraPermission(requestCode, callback);
                }
                permissionDialog.dismiss();
            });
        }

        // Code 109 shows the contacts icon and text, and every other code shows the camera ones.
        if (requestCode == 109) {
            permissionIcon.setBackgroundResource(R.drawable.permission_contacts_icon);

            permissionDetail.setText(getString(R.string.Permission_Contacts));
        } else {
            permissionIcon.setBackgroundResource(R.drawable.permission_camera_icon);
            permissionDetail.setText(getString(R.string.Permission_Camera));
        }

        permissionDialog.show();
    }

}
