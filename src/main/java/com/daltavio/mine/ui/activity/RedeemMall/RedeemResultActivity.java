/*
 * Shows the outcome of a redemption, with a banner below it. initViews reads the intent extras to
 * set the result icon and text, the product name, the price and the main button's label. It also
 * records isRedeemSuccess, isCouponType and origin, which the button handler later reads to choose
 * where to go. The banner is first filled from cached JSON for slot AD_SLOT_SW[0]; loadData then
 * requests that slot. OnBannerEvent, registered on EventBus from onCreate until onDestroy, refills
 * the banner from a successful reply or hides it when the reply has no items.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.event.BannerEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedeemResultActivity extends BaseActivity {

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.iv_pay_result)
    AutoImage iv_pay_result;//支付结果图标
    @BindView(R2.id.tv_pay_result)
    TextView tv_pay_result;//兑换结果
    @BindView(R2.id.tv_pay_productName)
    TextView tv_pay_productName;//商品名字
    @BindView(R2.id.tv_pay_Price)
    TextView tv_pay_Price;//商品价格
    @BindView(R2.id.backToRedeemShop)
    Button backToRedeemShop;//返回蜂蜜商城
    @BindView(R2.id.ad_slider)
    CommonBanner ad_slider;//轮播图
    /**
     * Intent extra keys read by initViews; a sender must use these keys with the matching types:
     * boolean for the result and coupon type, int for the price and String for the name.
     */
    public static final String EXTRA_SKU_NAME = "skuName";
    public static final String EXTRA_PRICE = "Price";
    public static final String EXTRA_REDEEM_RESULT = "redeemResult";
    public static final String EXTRA_COUPON_TYPE = "CouponType";

    /**
     * Both flags stay false when their extras are absent, so the caller gets the layout's default
     * result display and no coupon redirect.
     */
    private boolean isRedeemSuccess = false;
    private boolean isCouponType = false;

    private ArrayList<BannerItemEntity> bannerItems = new ArrayList<>();
    /**
     * Starts empty, which never matches "videoDiscount"; it changes only when the "origin" extra
     * is present.
     */
    private String origin = "";

    @OnClick({R2.id.backToRedeemShop})
    public void BackToRedeemShop() {
        // Example: origin "videoDiscount" with coupon and success both true opens no web view,
        // posts FinishActivityEvent and finishes. Empty origin, coupon true and success false
        // opens the promotion web view, posts nothing and finishes.
        if (!"videoDiscount".equals(origin)) {
            if (isCouponType) {
                MobclickAgent.onEvent(this, StatEventKeys.honeyExchangeResultShowClick);
                Bundle bundle = new Bundle();
                bundle.putString("pushUrl", ApiUrls.getMyPromotionUrl());
                bundle.putString("title", "加载中");
                // Opens the route named "webView", passing the promotion URL under "pushUrl" and a
                // placeholder title meaning "loading"; these key names must match what that route
                // reads.
                Router.build("webView").with(bundle).go(this);
            }
        }
        if (isRedeemSuccess) {
            MobclickAgent.onEvent(this, StatEventKeys.honeyExchangeResultBackToGoodsClick);
            // Posted only after a successful redemption, and tagged "RedeemResultActivity" for
            // subscribers of FinishActivityEvent.
            EventBus.getDefault().post(new FinishActivityEvent("RedeemResultActivity"));
        }
        finish();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        // Logs only the back-click event; unlike the main button, it posts no FinishActivityEvent
        // even after a success.
        MobclickAgent.onEvent(this, StatEventKeys.honeyExchangeResultBackClick);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and toolbar_title is used right after it, so
        // the bound views must exist once super.onCreate returns.
        setContentView(R.layout.act_redeem_product_result);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        toolbar_title.setText("兑换结果");
        // Pairs with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    //初始化界面
    @Override
    protected void initViews() {
        // Each extra is applied only when its key is present, so a missing key leaves the layout's
        // default. A false result also leaves the default icon and text, because only true changes
        // them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_REDEEM_RESULT)) {
                isRedeemSuccess = extras.getBoolean(EXTRA_REDEEM_RESULT);
                if (isRedeemSuccess) {
                    iv_pay_result.setBackgroundResource(R.mipmap.pay_success);
                    tv_pay_result.setText("兑换成功");
                }
            }
            if (extras.containsKey(EXTRA_SKU_NAME)) {
                String skuName = extras.getString(EXTRA_SKU_NAME);
                tv_pay_productName.setText(skuName);
            }
            if (extras.containsKey(EXTRA_PRICE)) {
                int Price = extras.getInt(EXTRA_PRICE);
                // Shown as plain digits: 300 becomes "300", with no unit or formatting.
                tv_pay_Price.setText(String.valueOf(Price));
            }
            if (extras.containsKey(EXTRA_COUPON_TYPE)) {
                isCouponType = extras.getBoolean(EXTRA_COUPON_TYPE);
                if (isCouponType) {
                    backToRedeemShop.setText("查看优惠券");
                } else {
                    backToRedeemShop.setText("返回蜂蜜商城");
                }
            }
            // Checked after the coupon extra so that origin "videoDiscount" overrides the coupon
            // label with the label for returning to discount videos.
            if (extras.containsKey("origin")) {
                origin = extras.getString("origin");
                if ("videoDiscount".equals(origin)) {
                    backToRedeemShop.setText("返回特惠视频");
                }
            }
        }
        try {
            // Cached data, if any, fills the banner before loadData's request is answered.
            if (CacheManager.getInstance(this).contains(BannerManager.AD_SLOT_SW[0])) {//缓存中存在广告位的数据
                // The cast expects the cache to hold a String under this key; any other type
                // throws ClassCastException, which the catch below absorbs.
                String json = (String) CacheManager.getInstance(this).get(BannerManager.AD_SLOT_SW[0]);//获取该广告位的缓存数据
                BannerEntity bannerEntity = JsonUtils.fromJson(json, BannerEntity.class);//解析
                bannerItems = BannerManager.toBannerItemsFromEntity(bannerEntity);//转换
                // Looping and auto-scroll are enabled only with two or more items. With 3 items
                // the banner scrolls and wraps; with 1 or 0 it stays still.
                if (bannerItems.size() > 1) {
                    ad_slider.setLoopEnabled(true);//是否开启无限循环
                    ad_slider.setAutoScrollEnable(true);//是否开启自动轮播
                } else {
                    ad_slider.setAutoScrollEnable(false);//是否开启自动轮播
                    ad_slider.setLoopEnabled(false);//是否开启无限循环
                }
                ad_slider.setSource(bannerItems).startScroll();//设置图片,启动轮播
            }

        } catch (Exception e) {
            // Any failure in reading, parsing or converting the cached banner is logged, and the
            // screen carries on without it.
            LogUtils.logError(Log.getStackTraceString(e));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBannerEvent(BannerEvent event) {
        if (event == null) return;
        // Replies for other slots are ignored, so only AD_SLOT_SW[0] affects this banner.
        if (!BannerManager.AD_SLOT_SW[0].equals(event.getPos())) return;
        // A failed request changes nothing, leaving whatever the cache already put in the banner.
        if (event.isSuccess()) {//请求广告接口是否成功
            BannerEntity bannerEntity = event.getEntity();
            if (bannerEntity == null || bannerEntity.getValueObject() == null) return;
            List<BannerEntity.ValueObjectBean.ItemsBean> items = bannerEntity.getValueObject().getItems();
            // An empty list hides the banner even if cached items were showing. A non-empty list
            // shows the banner again and replaces bannerItems.
            if (items.size() > 0) {
                ad_slider.setVisibility(View.VISIBLE);//设置轮播图可见
                bannerItems = BannerManager.toBannerItems(items);//广告接口获取的数据转换成BannerItem
                if (bannerItems.size() > 1) {
                    ad_slider.setLoopEnabled(true);//是否开启无限循环
                    ad_slider.setAutoScrollEnable(true);//是否开启自动轮播
                } else {
                    ad_slider.setAutoScrollEnable(false);//是否开启自动轮播
                    ad_slider.setLoopEnabled(false);//是否开启无限循环
                }
                ad_slider.setSource(bannerItems).startScroll();//设置图片,启动轮播
            } else {
                ad_slider.setVisibility(View.GONE);//没有数据则隐藏轮播图
            }
        }
    }

    @Override
    protected void loadData() {
        BannerManager bannerManager = BannerManager.getInstance(this);
        // Requests the same slot key that the cache lookup and OnBannerEvent check, so all three
        // must stay the same.
        bannerManager.requestBannerAndCache(BannerManager.AD_SLOT_SW[0], BannerManager.AD_SLOT_SW[1], BannerManager.AD_SLOT_SW[2], true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the destroyed activity as a subscriber and keep
        // delivering banner events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes directly and returns false without calling super. It logs
        // no click event, unlike the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart so that the start and end of the
        // visit are paired.
        MobclickAgent.onPageEnd("RedeemResultActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemResultActivity");
        MobclickAgent.onResume(this);
    }
}
