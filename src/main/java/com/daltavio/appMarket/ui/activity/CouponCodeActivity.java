/*
 * A full-window screen where the user redeems a coupon code against one SKU. initViews reads sku,
 * productTypeId, amount and orderFee from the extras. The commit button, enabled only while the
 * field has text, wraps these into a one-item product list with the typed code and sends it
 * through CouponUsePresenter.useCoupon. The reply arrives in showCoupon or onEmpty: a success
 * returns the coupon to the caller as result 2003 and closes; anything else shows a message in
 * tvCodeTips.
 */
package com.daltavio.appMarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.CouponView;
import com.daltavio.appMarket.presenter.CouponUsePresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.ProductListEntity;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.CouponItem;
import com.daltavio.base.global.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：优惠券兑换码</p>
 */
public class CouponCodeActivity extends BaseActivity<CouponView, CouponUsePresenter> implements CouponView {
    /**
     * sku must be supplied, because the click handler reads it without a null check. The string
     * extras may be null.
     */
    private Skus sku;
    private String productTypeId;
    private String amount;
    private String orderFee;
    private KProgressHUD progressHud;
    private TextView tvCodeTips;

    /**
     * Becomes true only on a SUCCESS reply. It is returned to the caller as "isCoupon".
     */
    private boolean couponUsed = false;

    /**
     * 兑换码
     */
    private String couponCode = "";

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            sku = (Skus) bundle.getSerializable("sku");
            productTypeId = bundle.getString("productTypeId");
            amount = bundle.getString("amount");
            orderFee = bundle.getString("orderFee");
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final EditText commitEt = (EditText) findViewById(R.id.et_code);
        tvCodeTips = (TextView) findViewById(R.id.tv_code_tips);

        final Button commitBtu = (Button) findViewById(R.id.btuCommitCode);
        // The button starts dimmed and disabled until text is typed.
        commitBtu.setAlpha((float) 0.3);
        commitBtu.setEnabled(false);
        commitBtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();

                try {
                    UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
                } catch (Exception e) {
                }

                // Builds the single product entry: not a promotion ("0"), capacity from amount,
                // price from the SKU selling price as a string, and fee from orderFee.
                ProductListEntity entity = new ProductListEntity();
                entity.setSkuId(sku.getSkuId());
                entity.setProductId(sku.getProductId());
                entity.setIsPromotion("0");
                entity.setCapacity(amount);
                entity.setPrice(sku.getSellingPrice()+"");
                entity.setProductTypeId(productTypeId);
                entity.setSkuFee(orderFee);

                List<ProductListEntity> list = new ArrayList<ProductListEntity>();
                list.add(entity);
                UseCouponNoPrarmBean bean = new UseCouponNoPrarmBean();
                bean.setClientId("2");
                bean.setOrderFee(orderFee);
                bean.setProductList(list);
                bean.setCouponNo(commitEt.getText().toString());

                mPresenter.useCoupon(bean);

            }
        });

        commitEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // couponCode changes only for non-empty text, so clearing the field keeps the last
                // code. For example, typing "AB12" and then deleting it leaves couponCode as
                // "AB12" while the button is disabled.
                if (!s.toString().isEmpty()) {
                    couponCode = s.toString();
                }
                // Any non-empty text fully enables the button; empty text dims it to 0.3 and
                // disables it.
                if (s.toString().length() > 0) {
                    commitBtu.setAlpha(1);
                    commitBtu.setEnabled(true);
                } else {
                    commitBtu.setAlpha((float) 0.3);
                    commitBtu.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Turns off the exit animation. The register call in onCreate is paired with onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_coupon_code);
        // The window is stretched to full width and height after the layout is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CouponUsePresenter createPresenter() {
        return new CouponUsePresenter(this);
    }

    /**
     * 展示兑换券
     */
    @Override
    public void showCoupon(CouponEntity entity) {
        dismissProgress();
        // The comparison ignores case. A null result is not equal to "SUCCESS", so it falls to the
        // else branch and shows resultDesc.
        if ("SUCCESS".equalsIgnoreCase(entity.getResult())) {
            couponUsed = true;
            CouponItem couponItem = entity.getDatas();
            // The code the user entered is stamped on the returned item, since the caller only
            // receives this bundle.
            couponItem.setCouponNo(couponCode);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("couponItem",couponItem);
            bundle.putBoolean("isCoupon",couponUsed);
            intent.putExtras(bundle);
            // The caller receives result code 2003 with "couponItem" and "isCoupon" in the extras.
            this.setResult(2003,intent);
            finish();
        } else {
            couponUsed = false;
            tvCodeTips.setText(entity.getResultDesc());
        }
    }

    @Override
    public void onEmpty() {
        dismissProgress();
        couponUsed = false;
        // An empty reply is shown as a network problem, and the screen stays open for another try.
        tvCodeTips.setText("网络异常，请稍后重试！");
    }

    private void dismissProgress(){
        // A null check lets this run even when the HUD was never shown.
        if (progressHud != null){
            progressHud.dismiss();
        }
    }

    private void showProgress(){
        // The HUD is created on first use and then reused. It cannot be cancelled, so the user
        // waits for the reply.
        if (progressHud == null){
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.0f);
        }
        progressHud.show();
    }
}
