/*
 * Shows a redeemable product and lets the user move on to the purchase step. At start-up it reads
 * the product id, category id and origin from the launching intent. loadData shows a progress view
 * and asks GoodsDetailPresenter for the product. onDataLoaded fills the title, description, price,
 * sale count, market price, banner and after-sale web view from the first SKU. It also fills sku,
 * productName, values, typeCodePath and payMethodIds, which buyNow passes to
 * RedeemProductCategoryActivity when the user's gold covers the SKU's score.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.GoodsDetailResult;
import com.daltavio.base.entity.appMarket.PayMethodList;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.Value;
import com.daltavio.base.entity.base.ADEntity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.fragement.LoadingWebViewFragment;
import com.daltavio.base.ui.widget.SimpleImageBanner;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.redeem.GoodsDetailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换商品详情
 */
@Route({ "RedeemProductDetailActivity" })
public class RedeemProductDetailActivity extends BaseActivity<IHttpCallBack, GoodsDetailPresenter> implements IHttpCallBack {

    // These keys are read both from plain extras and from inside the actionArgsMap JSON in
    // initViews.
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_ORIGIN = "origin";
    public static final String KEY_CATEGORY_ID = "categoryId";
    private LoadingWebViewFragment webViewFragment;
    // First SKU of the loaded product. It stays null until a load with at least one SKU succeeds,
    // and buyNow does nothing while it is null.
    private Skus sku;
    private List<Value> values;
    private  List<ADEntity> adEntities = new ArrayList<>();
    // Built by appending the product name and then the first SKU's name, e.g. "Honey" and "500g"
    // give "Honey500g".
    private String productName = "";
    private String typeCodePath = "";
    // Collected from the product's pay method list in list order and handed on under the
    // "payMethod" key.
    private ArrayList<String> payMethodIds = new ArrayList<>();
    private String productId = "";
    private String categoryId = "";
    private String origin = "";

    @BindView(R2.id.banner)
    SimpleImageBanner banner;//轮播
    @BindView(R2.id.tv_redeemProductTitle)
    TextView redeemProductTitle;//名字
    @BindView(R2.id.tv_redeemProductTips)
    TextView redeemProductTips;//描述
    @BindView(R2.id.tv_redeemProductPrice)
    TextView redeemProductPrice;//价格
    @BindView(R2.id.tv_redeemCount)
    TextView redeemCount;//多少人兑换
    @BindView(R2.id.tv_MarketPrice)
    TextView MarketPrice;
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;//标题

    // Progress, error and empty-state views, switched by showProgress, showNetworkError,
    // showNoData and hideProgressAndEmpty.
    @BindView(R2.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R2.id.ll_progress_container)
    View vProgress;
    @BindView(R2.id.fl_content_container)
    View vError;
    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R2.id.btn_retry)
    Button btnRetry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_redeem_product_detail);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        // Paired with the unregister in onDestroy; without it onFinishActivityThread receives no
        // events, and without the unregister the bus would keep referencing this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityThread(FinishActivityEvent finishActivityEvent) {
        if (finishActivityEvent == null) {
            return;
        }

        LogUtils.d("FinishActivityEvent:" + finishActivityEvent.getTag());

        // Only the tag "RedeemResultActivity" closes this screen; events with other tags are
        // logged and ignored.
        if ("RedeemResultActivity".equals(finishActivityEvent.getTag())) {
            finish();
        }
    }

    private void showAfterSaleWebView(String content) {

        // replace with a fixed tag swaps out an earlier fragment instead of stacking another.
        // commitAllowingStateLoss() schedules the transaction rather than running it before this method returns.
        webViewFragment = LoadingWebViewFragment.newInstance(content);
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction beginTransaction = ft.beginTransaction();
        beginTransaction.replace(R.id.webview_fragment, webViewFragment,"LoadingWebViewFragment");
        beginTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the onPageStart call in onResume, so the two page name strings must stay equal.
        MobclickAgent.onPageEnd("RedeemProductDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemProductDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected void initViews() {
        // Later sources override earlier ones: actionArgs replaces productId, and keys in the
        // actionArgsMap JSON replace all three values. For example, productId "A", actionArgs "B"
        // and a map with productId "C" leave productId as "C".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_PRODUCT_ID))
                productId = bundle.getString(KEY_PRODUCT_ID);
            if (bundle.containsKey(KEY_ORIGIN))
                origin = bundle.getString(KEY_ORIGIN);
            if (bundle.containsKey("actionArgs"))
                productId = bundle.getString("actionArgs");
            if (bundle.containsKey(KEY_CATEGORY_ID))
                categoryId = bundle.getString(KEY_CATEGORY_ID);
            if (bundle.containsKey("actionArgsMap")) {
                // A string that does not parse as JSON is logged, and the values read from plain
                // extras stay in place.
                String json = bundle.getString("actionArgsMap");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has(KEY_PRODUCT_ID))
                            productId = jsonObject.getString(KEY_PRODUCT_ID);
                        if (jsonObject.has(KEY_CATEGORY_ID))
                            categoryId = jsonObject.getString(KEY_CATEGORY_ID);
                        if (jsonObject.has(KEY_ORIGIN))
                            origin = jsonObject.getString(KEY_ORIGIN);
                    } catch (JSONException e) {
                        LogUtils.e(Log.getStackTraceString(e));
                    }
                }
            }

        }
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText(getString(R.string.redeemProductDetail));
    }

    @Override
    protected void loadData() {
        // Shown before the request, so a retry from the error view switches back to the spinner.
        showProgress();
        mPresenter.queryGoodsDetail(productId,categoryId);
    }

    @Override
    public void onDataLoaded(Object handleData, int taskType) {
        // Only taskType 0 is handled. A null result or one without datas shows the no-data state.
        // A result with no SKUs hides the progress view but fills nothing, because the case then
        // falls through to the break below.
        switch (taskType) {
            case 0: {
                GoodsDetailResult data = (GoodsDetailResult) handleData;
                if (data == null || data.getDatas() == null) {
                    showNoData();
                    return;
                }

                hideProgressAndEmpty();

                // Only the first SKU is used, both for display and for the purchase step.
                if (data.getDatas().getSkus() != null&&data.getDatas().getSkus().size()>0) {
                    sku = data.getDatas().getSkus().get(0);
                    if (data.getDatas().getProductName() != null)
                        productName += data.getDatas().getProductName();
                    if (data.getDatas().getSkus().get(0).getSkuName() != null)
                        productName += data.getDatas().getSkus().get(0).getSkuName();
                    redeemProductTitle.setText(productName);

                    if(TextUtils.isEmpty(data.getDatas().getProductIntroduction())){
                        redeemProductTips.setVisibility(View.GONE);
                    }else {
                        redeemProductTips.setVisibility(View.VISIBLE);
                        redeemProductTips.setText(data.getDatas().getProductIntroduction());
                    }

                    // The score shown here is the price that buyNow compares against the user's
                    // gold balance.
                    redeemProductPrice.setText(String.valueOf(sku.getScore()));
                    redeemCount.setText(sku.getSallingNum() + "人兑换");
                    MarketPrice.setText("市场价" + sku.getMarketPrice() + "元");
                    // setFlags replaces all paint flags, so anti-aliasing is set again together
                    // with the strike-through.
                    MarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    showBanner(sku);
                    showAfterSaleWebView(data.getDatas().getProductAftersaleDetail());
                    typeCodePath = data.getDatas().getEntityTypeCodePath();
                    if (data.getDatas().getPayMethodList() != null) {
                        for (PayMethodList payMethodList : data.getDatas().getPayMethodList()) {
                            payMethodIds.add(payMethodList.getPaymentMethodId());
                        }
                    }
                    // Held only to pass on to the next screen under the "values" key.
                    values = data.getDatas().getValues();
                    break;
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(Throwable paramThrowable, int taskType) {
        // Any load failure, whatever the taskType, shows the network-error view with its retry
        // button.
        showNetworkError();
    }

    private void showBanner(Skus sku) {
        // When the SKU has no picture list, the previous banner entries are kept; otherwise they
        // are replaced, each path going through ApiUrls.toXFolderUrl.
        if (sku != null && sku.getPics() != null) {
            adEntities.clear();
            for (String pic : sku.getPics()) {
                ADEntity adEntity = new ADEntity();
                adEntity.setImageUrl(ApiUrls.toXFolderUrl(pic));
                adEntities.add(adEntity);
            }
        }
        // An empty list leaves the banner untouched. One picture turns auto-scroll and the
        // indicator off, and two or more turn both on.
        if (adEntities.size() > 0) {
            if (adEntities.size() > 1) {
                banner.setAutoScrollEnable(true);
                banner.setIndicatorShow(true);
            } else {
                banner.setIndicatorShow(false);
                banner.setAutoScrollEnable(false);
            }
            banner.setSource(adEntities)
                    .startScroll();
        }
    }

    @OnClick(R2.id.btuConfirm)
    public void buyNow() {
        FZSUserEntity fzsUserEntity = UserSession.getInstance().getUserEntity();
        // Gold stays 0 when there is no user or when getUserGold does not parse as a number. In
        // the second case, any SKU with a positive score gets the low-balance toast.
        double gold = 0;
        try {
            if (fzsUserEntity != null) {
                gold = Double.valueOf(fzsUserEntity.getUserGold());
                LogUtils.d("gold:" + gold);
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }

       // Nothing happens until a product with a SKU has loaded. Example: with a score of 100, a
       // balance of "150" opens the category screen and a balance of "80" shows the toast.
       if (sku != null) {
            if (UserSession.getInstance().getUserEntity() == null) {
                Router.build("login").go(this);
            } else if (gold >= sku.getScore()) {
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.titleKey, productName);
                MobclickAgent.onEvent(this, StatEventKeys.honeyExchangeExchangeClick, map);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sku", sku);
                bundle.putString("productName", productName);
                bundle.putString("origin", origin);
                // The cast to Serializable throws ClassCastException if the list returned by
                // getValues is not serializable.
                bundle.putSerializable("values", (Serializable) values);
                bundle.putString("TypeCodePath", typeCodePath);
                bundle.putStringArrayList("payMethod", payMethodIds);
                launchActivity(RedeemProductCategoryActivity.class, bundle);
            } else {
                ToastHelper.getInstance().showShortToast("兑换失败，蜂蜜余额不足");
            }
        }
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        // Runs the same load again, progress view included.
        loadData();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.honeyExchangeBackClick);
        finish();
    }

    public void showProgress() {
        // These null checks stop the state helpers from failing when the view fields are null.
        if (vProgress != null)
            vProgress.setVisibility(View.VISIBLE);
        if (vError != null)
            vError.setVisibility(View.GONE);
    }

    // Unlike showNoData, this also makes the retry button visible.
    public void showNetworkError() {
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    // Hides the whole progress and error container once product data has arrived.
    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.GONE);
    }

    // Leaves btnRetry as it was, so it stays visible if a network error was shown earlier.
    public void showNoData() {
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }
}
