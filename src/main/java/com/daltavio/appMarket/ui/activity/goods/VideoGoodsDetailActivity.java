/*
 * Shows the detail page of one product and starts its purchase. The product and category ids are
 * read from the launch extras and passed to MarketDataPresenter. The presenter answers through
 * onDataLoaded, with step 0 for the product detail and step 1 for the reward of a SKU, or through
 * onLoadError. Once the detail arrives, the first SKU is drawn into the banner, title and prices
 * and becomes currentSku, and a Handler message then requests its reward; a successful
 * UserInfoEvent requests it again. The confirm button forwards the stored detail, SKU and reward
 * values to VideoGoodsSubmitOrderActivity, or opens login when no user is set.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.presenter.MarketDataPresenter;
import com.daltavio.appMarket.ui.activity.VideoGoodsSubmitOrderActivity;
import com.daltavio.appMarket.ui.adapter.ProductLabelAdapter;
import com.daltavio.appMarket.ui.fragment.GoodsWebviewFragment;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsDetailResult;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.base.ADEntity;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.SimpleImageBanner;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.span.RoundedBackgroundSpan;
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("VideoGoodsDetailActivity")
public class VideoGoodsDetailActivity extends BaseActivity<IHttpCallBack,MarketDataPresenter> implements IHttpCallBack{
    /**
     * Extra keys read in initViews; callers put the product and category ids under these names.
     */
    public static final String PRODUCT_ID_KEY="productId";
    public static final String CATEGORY_ID_KEY="categoryId";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;

    @BindView(R.id.ll_progress_container)
    View vProgress;

    @BindView(R.id.fl_content_container)
    View vError;
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.banner)
    SimpleImageBanner banner;
    @BindView(R.id.tv_product_title)
    TextView product_title;

    @BindView(R.id.scrollViewExtend)
    NestedScrollView scrollViewExtend;
    @BindView(R.id.tv_product_PurchasePrice)
    TextView product_PurchasePrice;
    @BindView(R.id.tv_goods_PriceDecimal)
    TextView tv_goods_PriceDecimal;
    @BindView(R.id.tv_product_OriginalPrice)
    TextView product_OriginalPrice;
    @BindView(R.id.layout_reward)
    AutoLinearLayout layout_reward;
    @BindView(R.id.layout_content)
    AutoLinearLayout layout_content;
    @BindView(R.id.layout_detail)
    AutoLinearLayout layout_detail;
    @BindView(R.id.tv_product_reward)
    TextView tv_product_reward;
    @BindView(R.id.iv_reward)
    AutoImage iv_reward;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;

    /**
     * Banner entries built from the current SKU's pictures; the same list is reused on every
     * showSku call.
     */
    private List<ADEntity> adEntities = new ArrayList<>();

    private String productId = "";

    private String categoryId = "";

    /**
     * Set from the detail response and forwarded unchanged to the order screen by buyNow.
     */
    private String entityTypeId ="";
    private String productName="";

    private String detailsTag="";

    /**
     * Stays "0" until the detail's invoice flag arrives; it is sent on as "isShowInvoice".
     */
    private String isInvoice = "0";

    /**
     * Always 1 in this class; it is sent to the order screen as the purchase amount.
     */
    private int amount = 1;

    /**
     * Never assigned in this class, so the order screen receives an empty string.
     */
    private String selectSkuNames = "";

    /**
     * Null until a step 0 response with data arrives; buyNow reads its pay-method list from here.
     */
    private GoodsDetail goodsDetail;

    @Override
    protected void initViews() {
        // Order matters: an "actionArgs" extra overwrites a productId read just before, and a
        // "categoryId" inside "actionArgsMap" overwrites the plain categoryId extra.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(PRODUCT_ID_KEY)) {
                productId = extras.getString(PRODUCT_ID_KEY);
            }
            if (extras.containsKey(CATEGORY_ID_KEY)) {
                categoryId = extras.getString(CATEGORY_ID_KEY);
            }
            if (extras.containsKey("actionArgs")) {
                productId = extras.getString("actionArgs");
            }
            if (extras.containsKey("actionArgsMap")) {
                HashMap<String,String> actionArgsMap = (HashMap<String, String>) extras.getSerializable("actionArgsMap");
                if (actionArgsMap.containsKey("categoryId")) {
                    categoryId = actionArgsMap.get("categoryId");
                }
            }
        }
    }

    @OnClick(R.id.btuConfirm)
    public void buyNow(){
        // With no logged-in user the click only opens the login route and nothing else is sent.
        if (UserSession.getInstance().getUserEntity() == null) {
            Router.build("login").go(this);
        } else {
            Map<String, String> titleKey = new HashMap<>();
            titleKey.put(StatEventKeys.titleKey, productName);
            // Analytics click event tagged with the product name from the detail response.
            MobclickAgent.onEvent(this, StatEventKeys.welfareGoodsDetailBuyClick, titleKey);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sku", currentSku);
            bundle.putString("productName", productName);
            bundle.putString("productTypeId", entityTypeId);
            bundle.putString("isShowInvoice",isInvoice);
            bundle.putInt("amount", amount);
            bundle.putString("selectSkuNames", selectSkuNames);
            // Pay methods travel as a JSON string; growthValue, goldValue and isOperator hold
            // whatever the latest detail and reward responses set, or their empty and false
            // defaults.
            bundle.putString("payMethod", JsonUtils.toJson(goodsDetail.getPayMethodList()));
            bundle.putString("growthValue", growthValue);
            bundle.putString("goldValue", goldValue);
            bundle.putString("categoryId", categoryId);
            bundle.putBoolean("isOperator",isOperator);
            launchActivity(VideoGoodsSubmitOrderActivity.class, bundle);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * loadData calls this before every request, so a retry hides the error panel and shows the
     * spinner again.
     */
    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showNoData, this variant also makes the retry button visible.
     */
    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the whole progress and error overlay; only called when the detail response carries
     * data.
     */
    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }
    @Override
    protected void loadData() {
        showProgress();
        // The answer comes back as step 0 in onDataLoaded or through onLoadError.
        mPresenter.loadPrice(productId, categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base onCreate runs, and toolbar_title is used right
        // after it returns, so the bindings must exist by then.
        setContentView(R.layout.activity_video_goods_detail);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both subscriber methods only receive events
        // between the two calls.
        EventBus.getDefault().register(this);
        toolbar_title.setText(getString(R.string.products_Detail));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        if (event != null && event.isSuccess()) {
            //获取用户信息成功
            if(currentSku != null){
                // Requests the reward again for the SKU on screen, passing its selling price as a
                // string.
                mPresenter.loadSkuReward(currentSku.getSkuId(),currentSku.getSellingPrice()+"");
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityThread(FinishActivityEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.d("FinishActivityEvent:" + event.getTag());
        // Only events tagged with this route name close the screen; any other tag is just logged.
        if ("VideoGoodsDetailActivity".equals(event.getTag())) {
            finish();
        }
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn(){
        loadData();
    }
    @Override
    protected MarketDataPresenter createPresenter() {
        return new MarketDataPresenter();
    }

    @Override
    public void onDataLoaded(Object model, int step) {
        // Step 0 carries a GoodsDetailResult and step 1 a SkuRewardResult, as the casts below
        // expect.
        if(step == 0){
            GoodsDetailResult result = (GoodsDetailResult) model;
            if (result != null && result.getDatas() != null) {
                hideProgressAndEmpty();
                goodsDetail = result.getDatas();
                entityTypeId = goodsDetail.getEntityTypeId();
                productName = goodsDetail.getProductName();//活动商品的productName，后续购买会用到
                detailsTag = goodsDetail.getDetailsTag();
                isInvoice = goodsDetail.getIsInvoice();
                if (goodsDetail.getValues() != null) {
                    for (int j = 0; j < goodsDetail.getValues().size(); j++) {
                        // isOperator becomes true when any attribute code equals "OPERATOR",
                        // ignoring case; buyNow forwards it.
                        if ("OPERATOR".equalsIgnoreCase(goodsDetail.getValues().get(j).getAttributeCode())) {
                            isOperator = true;
                        }
                    }
                }
                // Must follow the productName and detailsTag assignments, because showSku builds
                // the title from them.
                setFistSku(result);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Each HTML section gets its own fragment in its own container, and an empty
                // section hides its layout; commitAllowingStateLoss lets the replace run even if
                // the response arrives after the state was saved.
                if (!TextUtils.isEmpty(goodsDetail.getProductDetail())) {
                    layout_detail.setVisibility(View.VISIBLE);
                    GoodsWebviewFragment detailFragment = GoodsWebviewFragment.newInstance(goodsDetail.getProductDetail());
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.detail_fragment_layout, detailFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    layout_detail.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(goodsDetail.getProductAftersaleDetail())) {
                    layout_content.setVisibility(View.VISIBLE);
                    GoodsWebviewFragment contentFragment = GoodsWebviewFragment.newInstance(goodsDetail.getProductAftersaleDetail());
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_fragment_layout, contentFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    layout_content.setVisibility(View.GONE);
                }
                // The tag string is split on commas, one chip per piece; for example "A,B" gives
                // two chips, and a null or empty string hides the list.
                if (goodsDetail.getProductTag() == null || "".equals(goodsDetail.getProductTag())) {
                    rv_label.setVisibility(View.GONE);
                } else {
                    rv_label.setVisibility(View.VISIBLE);
                    String[] split = goodsDetail.getProductTag().split(",");
                    ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(VideoGoodsDetailActivity.this).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
                    chipsLayoutManager.setScrollingEnabledContract(false);
                    ProductLabelAdapter productLabelAdapter = new ProductLabelAdapter(this, true);
                    productLabelAdapter.setData(split);
                    // Gap between chips of 10 units scaled to the screen width.
                    rv_label.addItemDecoration(new SpacingItemDecoration(AutoUtils.getPercentWidthSize(10)));
                    rv_label.setLayoutManager(chipsLayoutManager);
                    rv_label.setAdapter(productLabelAdapter);
                }
            } else {
                // A null result or missing datas shows the no-data panel instead of the content.
                showNoData();
            }
        }else if(step == 1){
            SkuRewardResult result = (SkuRewardResult) model;
            if (result != null) {
                // Only code "0000" touches the reward row; any other code leaves it as it was.
                if ("0000".equals(result.getCode())) {
                    if (result.getData() != null) {
                        layout_reward.setVisibility(View.VISIBLE);
                        iv_reward.setVisibility(View.GONE);
                        String rewardText = "";
                        growthValue = result.getData().getGrowthValue();
                        goldValue = result.getData().getGoldValue();
                        // A value is shown only when non-empty and not "0". Growth "5" and gold
                        // "10" give "成长值+5，蜂蜜+10"; only gold "10" gives "蜂蜜+10" with no separator;
                        // both "0" leave the row visible with empty text and the icon hidden.
                        if (!TextUtils.isEmpty(growthValue) && !"0".equals(growthValue)) {
                            iv_reward.setVisibility(View.VISIBLE);
                            rewardText = "成长值+" + growthValue;
                        }
                        if (!TextUtils.isEmpty(goldValue) && !"0".equals(goldValue)) {
                            iv_reward.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(rewardText)) {
                                rewardText += "，";
                            }
                            rewardText += "蜂蜜+" + goldValue;
                        }
                        tv_product_reward.setText(rewardText);
                    } else {
                        iv_reward.setVisibility(View.GONE);
                        layout_reward.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadError(Throwable e, int step) {
        // A failure at either step replaces the page with the network-error panel.
        showNetworkError();
    }

    /**
     * Message code posted by setFistSku to request the reward of currentSku.
     */
    private static final int MSG_LOAD_SKU = 1001;
    private Skus currentSku;
    private String growthValue = "";
    private String goldValue = "";
    private boolean isOperator = false;
    /**
     * The no-argument Handler runs on the looper of the thread that creates the activity, so the
     * reward request is made after the current onDataLoaded call has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_SKU:
                    if(currentSku != null){
                        mPresenter.loadSkuReward(currentSku.getSkuId(),currentSku.getSellingPrice()+"");
                    }
                    break;
            }
        }
    };

    /**
     * Only the first SKU is shown; with no SKUs the banner, title and prices stay unfilled and no
     * reward is requested.
     */
    private void setFistSku(GoodsDetailResult result) {
        if (result.getDatas().getSkus() != null && result.getDatas().getSkus().size() > 0) {
            showSku(result.getDatas().getSkus().get(0));
            currentSku = result.getDatas().getSkus().get(0);
            handler.sendEmptyMessage(MSG_LOAD_SKU);
        } else {
            LogUtils.d("sku 无数据");
        }
    }

    private void showSku(Skus sku) {
        currentSku = sku;
        // When pics is null the list is not cleared, so the banner keeps any images from an
        // earlier call.
        if (sku.getPics() != null) {
            adEntities.clear();
            for (String s : sku.getPics()) {
                ADEntity entity = new ADEntity();
                entity.setImageUrl(ApiUrls.toXFolderUrl(s));
                adEntities.add(entity);
            }
        }
        // A single image shows without scrolling or indicator; with no images the banner is left
        // alone.
        if (adEntities.size() > 0) {
            if (adEntities.size() > 1) {
                banner.setAutoScrollEnable(true);
                banner.setIndicatorShow(true);
            } else {
                banner.setIndicatorShow(false);
                banner.setAutoScrollEnable(false);
            }
            banner.setSource(adEntities).startScroll();
        }

        // The prefix is two characters and the suffix one, so the span from 2 to length minus 1
        // colours only the count: for 35 sold, "已售35件" has length 5 and the span covers 2 to 4,
        // "35".
        String str = "已售" + sku.getSallingNum() + "件";
        SpannableString numSpannableString = new SpannableString(str);
        ForegroundColorSpan numSpannableStringSpan = new ForegroundColorSpan(Color.parseColor("#ff6600"));
        numSpannableString.setSpan(numSpannableStringSpan, 2, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The title is detailsTag, then productName, then skuName; with a tag of two characters,
        // the badge and size spans cover positions 0 to 2.
        String productTitle=productName+sku.getSkuName();
        //添加标签
        if(!TextUtils.isEmpty(detailsTag)){
            productTitle=detailsTag+productTitle;
        }
        SpannableString stringSpan = new SpannableString(productTitle);

        if(!TextUtils.isEmpty(detailsTag)){
            RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(Color.parseColor("#FF3021"), Color.parseColor("#FFFFFF"), 45);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(30));
            stringSpan.setSpan(roundedBackgroundSpan, 0, detailsTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringSpan.setSpan(absoluteSizeSpan, 0, detailsTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        product_title.setText(stringSpan);
        // The formatted price is split after its decimal point: "12.5" gives i=2, so the main view
        // shows "12." and the decimal view "5"; "12" has no point and clears the decimal view.
        String price = StringUtils.formatDoubleTrimmed(sku.getSellingPrice().doubleValue());
        int i = price.indexOf(".");
        if (i > 0) {
            String nf = price.substring(i + 1, price.length());
            String nz = price.substring(0, i + 1);
            tv_goods_PriceDecimal.setText(nf);
            product_PurchasePrice.setText(nz);
        } else {
            product_PurchasePrice.setText(price);
            tv_goods_PriceDecimal.setText("");
        }
        String originalPrice = "原价" + StringUtils.formatDoubleTrimmed(sku.getMarketPrice()) + "元";
        product_OriginalPrice.setText(originalPrice);
        // setFlags replaces every paint flag with just strike-through and anti-aliasing.
        product_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack(){
        finish();
    }
}
