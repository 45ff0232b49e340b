/*
 * Shows the outcome of a goods payment. initViews reads a PayResultInfo from the launching
 * intent's extras, fills the success or failure header, product name, total and price breakdown,
 * and shows any cached ad banner for the slot that matches the outcome. loadData requests banner
 * data for that same slot, and OnBannerEvent, subscribed through EventBus between onCreate and
 * onDestroy, replaces the banner when an event for that slot arrives. Every slot choice reads the
 * shared payResultInfo field, so it must be set before those methods run. Leaving through the back
 * key or the toolbar back button posts a FinishActivityEvent on success and then finishes.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VGoodsPayResultActivity extends BaseActivity {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R.id.ad_slider)
    CommonBanner ad_slider;
    @BindView(R.id.iv_pay_result)
    AutoImage iv_pay_result;
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    @BindView(R.id.tv_pay_productName)
    TextView tv_pay_productName;
    @BindView(R.id.tv_pay_Price)
    TextView tv_pay_Price;
    @BindView(R.id.tv_pay_Price_1)
    TextView tv_pay_Price_1;
    @BindView(R.id.tv_pay_marketPrice)
    TextView tv_pay_marketPrice;
    @BindView(R.id.tv_pay_sellingPrice)
    TextView tv_pay_sellingPrice;
    @BindView(R.id.tv_pay_discountFee)
    TextView tv_pay_discountFee;
    @BindView(R.id.layout_detail)
    AutoLinearLayout layout_detail;
    @BindView(R.id.resultVIPly)
    AutoLinearLayout resultVIPly;
    @BindView(R.id.tvResultVIP)
    TextView tvResultVIP;

    /**
     * Banner entries currently shown by ad_slider; replaced wholesale from the cache in initViews
     * and again from each matching BannerEvent.
     */
    private ArrayList<BannerItemEntity> bannerItems = new ArrayList<>();

    private boolean isLoaded = false;
    /**
     * Starts as an empty instance so the slot and back-key checks have an object to read when no
     * KEY_PAY_RESULT extra arrives; initViews replaces it with the deserialized extra.
     */
    private PayResultInfo payResultInfo = new PayResultInfo();

    /**
     * Extra keys: KEY_PAY_RESULT carries a Serializable PayResultInfo, and KEY_VIP_INFO carries an
     * optional string shown in the VIP row.
     */
    public static final String KEY_PAY_RESULT="PAYRESULT";
    public static final String KEY_VIP_INFO="VIPINFO";

    @Override
    protected void initListeners() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen only reads intent extras and banner data.
        return null;
    }

    @Override
    protected void initViews() {
        Bundle bundle=getIntent().getExtras();
        // The result views are filled only when the extras hold the pay result; otherwise they
        // keep their layout defaults, while the banner code below still runs.
        if (bundle!=null&&bundle.containsKey(KEY_PAY_RESULT)){
            payResultInfo= (PayResultInfo) bundle.getSerializable(KEY_PAY_RESULT);
            if(payResultInfo.getPayResut()){
                iv_pay_result.setBackgroundResource(R.mipmap.pay_success);
                tv_pay_result.setText("支付成功");
                tv_pay_result.setTextColor(getResources().getColor(R.color.text_green));
            }else{
                iv_pay_result.setBackgroundResource(R.mipmap.pay_error);
                tv_pay_result.setText("支付失败");
                tv_pay_result.setTextColor(getResources().getColor(R.color.text_red));
            }
            tv_pay_productName.setText(payResultInfo.getSkuName());
            tv_pay_Price.setText(""+StringUtils.formatPrice(payResultInfo.getTotalPrice()));

            // The breakdown row appears only when something was saved: a coupon discount, or a
            // market price above the selling price. For example, discount 0 with market 100 and
            // selling 80 shows it, and discount 0 with both at 100 hides it.
            if((payResultInfo.getDiscount()!=0.0)
                    || (payResultInfo.getMarketPrice() - payResultInfo.getSellingPrice() > 0)){
                layout_detail.setVisibility(View.VISIBLE);
            }else{
                layout_detail.setVisibility(View.GONE);
            }
            // The VIP row is touched only when the key is present, and it shows the text only for
            // a successful payment with a non-empty string. If the key is absent, the row keeps
            // its layout visibility.
            if (bundle.containsKey(KEY_VIP_INFO)){
                if(payResultInfo.getPayResut() && !TextUtils.isEmpty(bundle.getString(KEY_VIP_INFO))){
                    resultVIPly.setVisibility(View.VISIBLE);
                    tvResultVIP.setText(bundle.getString(KEY_VIP_INFO));
                }else {
                    resultVIPly.setVisibility(View.GONE);
                }

            }
            // Market and saving figures are per-unit values times amount. With market 100, selling
            // 80 and amount 2, this shows the formatted 200 as the struck-through market total and
            // the formatted 40 as the saving; the coupon discount is shown as is, not multiplied.
            tv_pay_marketPrice.setText( "¥" +StringUtils.formatPrice(payResultInfo.getMarketPrice() * payResultInfo.getAmount()));
            tv_pay_marketPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            tv_pay_sellingPrice.setText( "¥" +StringUtils.formatPrice((payResultInfo.getMarketPrice() -payResultInfo.getSellingPrice()) * payResultInfo.getAmount()));
            tv_pay_discountFee.setText( "优惠券抵扣¥" +StringUtils.formatPrice(payResultInfo.getDiscount()));
        }

        // Shows cached banner data at once: a success uses the first entry of AD_SLOT_FCG as the
        // cache key, and anything else uses the first entry of AD_SLOT_FSB. Any failure while
        // reading or parsing is only logged, leaving the banner as laid out.
        try {
            boolean hasData;
            if (payResultInfo!=null&&payResultInfo.getPayResut()){
                hasData= CacheManager.getInstance(this).contains(BannerManager.AD_SLOT_FCG[0]);
            }else {
                hasData= CacheManager.getInstance(this).contains(BannerManager.AD_SLOT_FSB[0]);
            }
            if (hasData) {
                String json;
                if (payResultInfo!=null&&payResultInfo.getPayResut()){
                    json=  (String)CacheManager.getInstance(this).get(BannerManager.AD_SLOT_FCG[0]);
                }else {
                    json=  (String)CacheManager.getInstance(this).get(BannerManager.AD_SLOT_FSB[0]);
                }
                bannerItems = BannerManager.toBannerItems(JsonUtils.fromJson(
                        json,
                        BannerEntity.class).getValueObject().getItems());
                // Several items scroll automatically with an indicator; a single item stays still
                // without one.
                if (bannerItems.size() > 1) {
                    ad_slider.setAutoScrollEnable(true);
                    ad_slider.setIndicatorShow(true);
                } else {
                    ad_slider.setIndicatorShow(false);
                    ad_slider.setAutoScrollEnable(false);
                }
                ad_slider.setSource(bannerItems)
                        .startScroll();
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBannerEvent(BannerEvent bannerEvent) {
        // Picks the same slot key as initViews and loadData, so only events for this screen's
        // outcome are taken.
        String slotKey="";
        if (payResultInfo!=null&&payResultInfo.getPayResut()){
            slotKey=BannerManager.AD_SLOT_FCG[0];
        }else {
            slotKey= BannerManager.AD_SLOT_FSB[0];
        }
        // Events for other slots, failed requests, or ones without an entity or value object are
        // ignored, leaving the current banner in place.
        if (null != bannerEvent
                &&slotKey.equals(bannerEvent.getPos())
                && bannerEvent.isSuccess()
                &&bannerEvent.getEntity() != null
                && bannerEvent.getEntity().getValueObject() != null) {
            List<BannerEntity.ValueObjectBean.ItemsBean> list = bannerEvent.getEntity().getValueObject().getItems();
            // An empty item list hides the banner entirely instead of showing an empty slider.
            if (list.size()>0) {
                ad_slider.setVisibility(View.VISIBLE);
                bannerItems = BannerManager.toBannerItems(list);
                if (bannerItems.size() > 1) {
                    ad_slider.setAutoScrollEnable(true);
                    ad_slider.setIndicatorShow(true);
                } else {
                    ad_slider.setIndicatorShow(false);
                    ad_slider.setAutoScrollEnable(false);
                }
                ad_slider.setSource(bannerItems)
                        .startScroll();
            }else{
                ad_slider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        // Asks BannerManager for the outcome's slot, passing all three entries of the slot array
        // and true as the final argument; OnBannerEvent filters incoming events by the first
        // entry.
        if (payResultInfo!=null&&payResultInfo.getPayResut()){
            BannerManager.getInstance(this)
                    .requestBannerAndCache(BannerManager.AD_SLOT_FCG[0],
                            BannerManager.AD_SLOT_FCG[1],
                            BannerManager.AD_SLOT_FCG[2],
                            true);
        }else{
            BannerManager.getInstance(this)
                    .requestBannerAndCache(BannerManager.AD_SLOT_FSB[0],
                            BannerManager.AD_SLOT_FSB[1],
                            BannerManager.AD_SLOT_FSB[2],
                            true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The layout is set before super.onCreate, so the views exist for anything BaseActivity
        // does with them during its own onCreate; the toolbar title is set only after it.
        setContentView(R.layout.act_video_goods_pay_result);
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so OnBannerEvent receives events only
        // during this activity's lifetime.
        EventBus.getDefault().register(this);
        toolbar_title.setText("支付结果");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a successful payment broadcasts FinishActivityEvent tagged
            // GoodsPayResultActivity; a failed one just closes this screen. The back key is
            // handled here, and super is not called for it.
            if (payResultInfo.getPayResut()){
                EventBus.getDefault().post(new FinishActivityEvent("GoodsPayResultActivity"));
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        // Same exit rule as the back key, plus a success or failure analytics event sent through
        // MobclickAgent.
        if (payResultInfo.getPayResut()){
            MobclickAgent.onEvent(this, StatEventKeys.welfareGoodsBuyResultSuccessClick);
            EventBus.getDefault().post(new FinishActivityEvent("GoodsPayResultActivity"));
        }else {
            MobclickAgent.onEvent(this, StatEventKeys.welfareGoodsBuyResultFailureClick);
        }
        finish();
    }
}
