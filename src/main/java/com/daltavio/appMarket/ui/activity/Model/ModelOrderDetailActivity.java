/*
 * Order confirmation for one sku. initVariables parses the sku, the payment methods and the
 * starting amount from intent extras. initViews fills the views and wires the AmountView, and
 * every amount change rewrites the total through showTotal. oncommitViewClicked checks the account
 * field and passes the sku, amount, account and payment list to VideoGoodsSubmitOrderActivity.
 */
package com.daltavio.appMarket.ui.activity.Model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.activity.VideoGoodsSubmitOrderActivity;
import com.daltavio.base.AnyPresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.PayMethodList;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.ui.widget.AmountView;
import com.daltavio.base.ui.widget.payment.PaymentMethodView;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 虚拟商品确认订单（从虚拟商品详情进入）：商品、规格单价、充值账号和数量，合计随数量变化；确认后带着所选规格
 * 进入下单支付。规格、账号类型和数量上下限来自详情页传入的参数。
 */
public class ModelOrderDetailActivity extends BaseActivity<Object, AnyPresenter> {

    ImageView productIcon;
    TextView productName;
    TextView productAward;
    TextView productTip;
    AmountView orderNumber;
    EditText phoneNum;
    AutoLinearLayout mfRg;
    AutoLinearLayout toolbarBackLayout;
    TextView modelTitle;
    ImageView modelShareIv;
    ImageView modelQuestionIv;
    TextView productPrice;
    ImageView productAwardIcon;
    TextView orderPriceTv;
    TextView tvTotalTitle;
    TextView orderCouponTv;
    Button btuConfirm;
    ImageView connectIcon;
    AutoRelativeLayout selectServerLayout;
    RelativeLayout rlCoupon;
    TextView tvCouponNum;
    TextView tvCouponMoney;
    AutoRelativeLayout layoutInputAccount;
    AutoRelativeLayout layoutAutoAccount;
    TextView tvAutoAccount;
    TextView hasSelectServer;
    RelativeLayout rlBoxSsid;
    TextView tvLabelBoxSsid;
    TextView tvValueBoxSsid;
    AutoRelativeLayout numberLayout;
    AutoRelativeLayout layoutCommissionAmount;
    TextView tvCommissionAmount;
    AutoRelativeLayout layoutPaymentCoupon;
    TextView tvPaymentCouponMoney;
    AutoRelativeLayout layoutCommissionBalance;
    TextView tvCommissionBalance;
    Button arrowRightSSID;
    PaymentMethodView paymentMethodView;
    View frgRecord;

    /**
     * Null when the skus extra yields no object. In that case the name and price show empty, the
     * total is 0 and confirming does nothing.
     */
    private Skus sku;
    /**
     * Shown in paymentMethodView and sent on unchanged as JSON when the user confirms.
     */
    private List<PayMethodList> payMethods;
    /**
     * The quantity on screen. showTotal and the confirm bundle both read it.
     */
    private int amount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_model_order_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AnyPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initVariables() {
        // every opener passes the one sku chosen, as a JSON object
        sku = JsonUtils.fromJson(getIntent().getStringExtra("skus"), Skus.class);
        payMethods = JsonUtils.parseList(getIntent().getStringExtra("payMethod"), PayMethodList.class);
        // The starting amount is never below 1: productNo 0 or -3 gives 1, 4 gives 4, and a
        // missing extra gives 1.
        amount = Math.max(getIntent().getIntExtra("productNo", 1), 1);
    }

    @Override
    protected void initViews() {
        modelTitle.setText(getString(R.string.write_order));
        productName.setText(getIntent().getStringExtra("productName"));
        Glide.with(this).load(ApiUrls.toXFolderUrl(getIntent().getStringExtra("pic")))
                .placeholder(R.drawable.default_image_gray_corner_bg)
                .into(productIcon);
        productTip.setText(sku == null ? "" : sku.getSkuName());
        productPrice.setText(sku == null ? "" : "¥" + StringUtils.formatDoubleTrimmed(sku.getSellingPrice()));
        String accountHint = getIntent().getStringExtra("accountHint");
        phoneNum.setHint(TextUtils.isEmpty(accountHint) ? "请输入充值账号" : accountHint);
        // The lower bound from minNumber (default 1) and the upper bound from maxNumber (default
        // 10) are set before the starting amount is applied.
        orderNumber.setGoods_min_num(getIntent().getIntExtra("minNumber", 1));
        orderNumber.setGoods_storage(getIntent().getIntExtra("maxNumber", 10));
        orderNumber.setGoodsAmount(amount);
        // The field follows the widget, so the total and the bundle built on confirm use the
        // amount shown on screen.
        orderNumber.setOnAmountChangeListener((view, newAmount) -> {
            amount = newAmount;
            showTotal();
        });
        // Shows the total for the starting amount before any change is made.
        showTotal();
        paymentMethodView.setPaymentMethodData(payMethods, true);
    }

    private void showTotal() {
        // The total is selling price times amount, so a price of 5 with an amount of 3 gives 15. A
        // missing sku or price gives 0.
        double total = sku == null || sku.getSellingPrice() == null ? 0 : sku.getSellingPrice() * amount;
        orderPriceTv.setText("¥" + StringUtils.formatDoubleTrimmed(total));
    }

    public void onViewClicked() {
        // Only finishes the screen.
        finish();
    }

    /**
     * 确认：账号必填，然后进入下单支付。
     */
    public void oncommitViewClicked() {
        if (sku == null) {
            return;
        }
        // The account is trimmed, so input made only of spaces counts as empty and stops with a
        // toast.
        if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
            ToastHelper.getInstance().showShortToast("请输入充值账号");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("sku", sku);
        bundle.putString("productName", getIntent().getStringExtra("productName"));
        // Product name and type id are passed through from this screen's own extras.
        bundle.putString("productTypeId", getIntent().getStringExtra("productTypeId"));
        bundle.putInt("amount", amount);
        bundle.putString("phoneNum", phoneNum.getText().toString().trim());
        // selectSkuNames carries the name of the single sku.
        bundle.putString("selectSkuNames", sku.getSkuName());
        // the method picked here (isChecked) is the one the order page starts with
        bundle.putString("payMethod", JsonUtils.toJson(payMethods));
        launchActivity(VideoGoodsSubmitOrderActivity.class, bundle);
    }

    /**
     * These handlers are empty and change nothing on this screen.
     */
    public void ConnectonViewClicked() {
    }

    public void onServerViewClicked() {
    }

    public void goToCoupon() {
    }

    public void onBoxSSIDClick() {
    }

    public void onLayoutCommissionAmountClick() {
    }

    public void goToPaymentCoupon() {
    }
}
