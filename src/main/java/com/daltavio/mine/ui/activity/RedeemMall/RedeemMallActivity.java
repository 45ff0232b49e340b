/*
 * Runs a redeem-mall screen: one SwipeRecyclerView stacks a banner block, then either a two-column
 * goods grid or an error/empty block, through a DelegateAdapter. initListeners builds the layout
 * manager, the view pool and every section adapter, and later callbacks use those adapters.
 * loadData starts a banner request and a goods request. The presenter's goods results reach
 * showMessage, banner results arrive as a BannerEvent and gold changes as a GoldEvent. Each goods
 * result ends in updateAdapters, which rebuilds the section list from goodsList.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.event.BannerEvent;
import com.daltavio.base.event.GoldEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.ErrorStateAdapter;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.UserInfoManager;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.redeem.GoodsListPresenter;
import com.daltavio.mine.view.MessageView;
import com.daltavio.mine.ui.adapter.RedeemMall.RedeemMailGoodsListAdapter;
import com.daltavio.mine.ui.adapter.RedeemMall.RedeemMainADAdapter;
import com.daltavio.mine.ui.adapter.RedeemMall.NavBottomLineAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under the path "redeemMall".
 */
@Route("redeemMall")
public class RedeemMallActivity extends BaseActivity<MessageView, GoodsListPresenter> implements MessageView {


    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;


    @BindView(R2.id.rvRedeemMail)
    SwipeRecyclerView rvMain;

    /**
     * Drives the DelegateAdapter; each section adapter lays out its items with its own layout
     * helper.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Ordered sections handed to delegateAdapter; updateAdapters clears and refills it on every
     * result, with adAdapter first each time.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private RedeemMainADAdapter adAdapter;
    /**
     * The same list instance is given to goodsListAdapter. loadData clears it before each request,
     * and showMessage refills it on success.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private RedeemMailGoodsListAdapter goodsListAdapter;
    private ErrorStateAdapter statusAdapter;
    private NavBottomLineAdapter footerAdapter;
    private ArrayList<BannerItemEntity> banners;
    /**
     * Sent as the first argument of every goods request.
     */
    private String statisticsKey = "FMSC_AN_FMSC";

    /**
     * Overlay that hideProgressAndEmpty hides as a whole, while showProgress, showNetworkError and
     * showNoData only switch vProgress and vError.
     */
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
    protected void initViews() {
        // Starts empty so banners is non-null before any BannerEvent replaces it.
        banners = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("蜂蜜商城");
        layoutManager = new VirtualLayoutManager(this);
        rvMain.setLayoutManager(layoutManager);
        // A pool set on this view with a cap of 100 held holders for view types 0 to 2, so a long
        // grid can reuse cells instead of inflating new ones.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvMain.setRecycledViewPool(viewPool);
        for (int i = 0; i < 3; i++) {
            viewPool.setMaxRecycledViews(i, 100);
        }

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvMain.setAdapter(delegateAdapter);
        adapters = new ArrayList<>();

        SingleLayoutHelper helperBanner = new SingleLayoutHelper();
        // A single-item section. Each section gets its own SingleLayoutHelper instance rather than
        // sharing one.
        adAdapter = new RedeemMainADAdapter(this, helperBanner, 1);

        SingleLayoutHelper spread = new SingleLayoutHelper();
        // A bottom padding of 60 design units, which AutoUtils scales to the screen width.
        spread.setPaddingBottom(AutoUtils.getPercentWidthSize(60));
        spread.setBgColor(getResources().getColor(R.color.white));
        // Created only when absent, so a repeat call keeps the existing status block and its retry
        // listener.
        if (statusAdapter == null) {
            statusAdapter = new ErrorStateAdapter(this, spread, 1);
        }

        // Two columns. With auto-expand off, a lone item in the last row keeps half width instead
        // of stretching across the row.
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setAutoExpand(false);
        goodsListAdapter = new RedeemMailGoodsListAdapter(this, gridHelper, 1, goodsList);

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        footerAdapter = new NavBottomLineAdapter(this, singleLayoutHelper, 1);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBannerEvent(BannerEvent event) {
        // Acts only on successful events for the slot at index 0 of AD_SLOT_FMSHOP, which is the
        // slot loadData requests. Banners for other slots are ignored.
        if (event != null && BannerManager.AD_SLOT_FMSHOP[0].equals(event.getPos()) && event.isSuccess()) {
            if (event.getEntity() != null && event.getEntity().getValueObject() != null) {
                banners = BannerManager.toBannerItems(event.getEntity().getValueObject().getItems());
                adAdapter.setBannerItems(banners);
            }
        }
    }

    @Override
    public void showMessage(Object result, String type) {
        LogUtils.d("onSuccess GoodsListData:" + JsonUtils.toJson(result));
        // The type argument is unused, and the cast assumes the presenter passes a
        // GoodsListResult.
        GoodsListResult data = (GoodsListResult) result;
        if (data != null && data.isSuccess()) {
            goodsList.clear();
            goodsList.addAll(data.getDatas());
            goodsListAdapter.setData(goodsList);
            updateAdapters(false);
            // The second flag tells the list whether more pages exist. With recordCount 20 and 20
            // loaded goods it passes false, and with recordCount 40 and 20 loaded it passes true.
            if (data.getRecordCount() == goodsList.size()) {
                rvMain.loadMoreFinish(false, false);
            } else {
                rvMain.loadMoreFinish(false, true);
            }
        } else {
            // A null or unsuccessful result leaves goodsList as loadData cleared it, so
            // updateAdapters(true) shows the network-error block.
            updateAdapters(true);
        }
    }

    @Override
    public void showMessage(Throwable result, String type) {
        // A thrown failure is treated the same as an unsuccessful result.
        updateAdapters(true);
    }

    /**
     * Builds the sections as the banner, then the goods grid, then the footer only when there are
     * more than 4 goods. With 5 goods all three show, with 3 goods the footer is left out, and
     * with 0 goods the status block follows the banner. The error flag matters only in the empty
     * case.
     */
    private void updateAdapters(boolean error) {
        // The list replaces the full-screen progress overlay once any result arrives.
        hideProgressAndEmpty();
        adapters.clear();
        adapters.add(adAdapter);
        if (goodsList != null && goodsList.size() > 0) {
            adapters.add(goodsListAdapter);
            if (goodsList.size() > 4) {
                adapters.add(footerAdapter);
            }
        } else {
            // No goods: show the error/empty state block below the banner
            statusAdapter.setNetworkError(error);
            adapters.add(statusAdapter);
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
            rvMain.getAdapter().notifyDataSetChanged();
            // Retry swaps the status block back to content and reloads both the banner and the
            // goods.
            statusAdapter.setOnBtnRetryListener(new ErrorStateAdapter.RetryListener() {
                @Override
                public void OnBtnRetry() {
                    if (statusAdapter != null) {
                        statusAdapter.showContent();
                    }
                    loadData();
                }
            });
        }
        // Installs the new section list and redraws the whole list.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        rvMain.getAdapter().notifyDataSetChanged();
    }


    /**
     * The null checks cover calls made after unbind has cleared the bound views.
     */
    public void showProgress() {
        if (null != vProgress) {
            vProgress.setVisibility(View.VISIBLE);
        }

        if (null != vError) {
            vError.setVisibility(View.GONE);
        }
    }

    public void hideProgressAndEmpty() {
        if (null != vProgressAndEmpty) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * Only this state shows btnRetry. showNoData leaves its visibility as it was.
     */
    public void showNetworkError() {
        if (null != vProgress) {
            vProgress.setVisibility(View.GONE);
        }

        if (null != vError) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);

        }
    }

    public void showNoData() {
        if (null != vProgress) {
            vProgress.setVisibility(View.GONE);
        }

        if (null != vError) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }


    @Override
    protected void loadData() {
        // The banner is requested with the three AD_SLOT_FMSHOP values, and its result comes back
        // later as a BannerEvent handled by OnBannerEvent.
        BannerManager.getInstance(this).requestBannerAndCache(BannerManager.AD_SLOT_FMSHOP[0], BannerManager.AD_SLOT_FMSHOP[1], BannerManager.AD_SLOT_FMSHOP[2], true);
        showProgress();
        // Cleared before the request, so a failed load falls into the empty branch of
        // updateAdapters instead of showing old goods.
        goodsList.clear();
        mPresenter.loadGoodsCategories(statisticsKey, "FMSC_AN_FMSC_TJ");
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so the views bound to fields such as
        // rvMain already exist then.
        setContentView(R.layout.act_redeem_mall);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        // Registers OnBannerEvent and onGoldChange, and onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldChange(GoldEvent event) {
        // The event's own content is ignored; gold is read from the session user. A null or empty
        // value skips the display refresh.
        if (UserSession.getInstance().getUserEntity() != null) {
            String gold = UserSession.getInstance().getUserEntity().getUserGold();
            if (gold != null && !gold.isEmpty()) {
                UserSession.getInstance().getUserEntity().setUserGold(gold);
                if (adAdapter != null) {
                    adAdapter.updateGoldNum();
                }
                LogUtils.d("mcdull", "onGoldChange:" + gold);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the onPageStart call in onResume, so each visit is reported as a
        // start and end pair.
        MobclickAgent.onPageEnd("RedeemMallActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("mcdull", "onResume:");
        MobclickAgent.onPageStart("RedeemMallActivity");
        MobclickAgent.onResume(this);
        // Gold is refreshed each time the screen returns to the front, but only when a session
        // user exists.
        if (UserSession.getInstance().getUserEntity() != null) {
            UserInfoManager.getInstance().refreshGold(UserSession.getInstance().getUserEntity());
        }
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        loadData();
    }

}
