/*
 * Shows a membership benefits page built from a navigation entry that a presenter fetches.
 * loadData shows the progress view and passes a JniNative-supplied id to the presenter. The result
 * arrives in showNaviBar, which either shows the data-error panel or rebuilds the adapter list
 * from the first entry. Failures reach onError, which shows the network-error panel with a retry
 * button that reruns loadData.
 */
package com.daltavio.appMarket.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.LoadingView;
import com.daltavio.appMarket.presenter.VipNaviPresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.ui.adapter.VipBottomAdapter;
import com.daltavio.base.ui.adapter.NavChildAdapter;
import com.daltavio.base.ui.adapter.TopImageAdapter;
import com.daltavio.fzslib.JniNative;
import com.daltavio.fzslib.JniDefine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(value = {"MyVipActivity"})
public class MyVipActivity extends BaseActivity<LoadingView, VipNaviPresenter> implements LoadingView {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R.id.rvVip)
    RecyclerView rvVip;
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
    private VirtualLayoutManager layoutManager; //Vlayout
    private DelegateAdapter delegateAdapter; //Vlayout
    // This same list object is handed to delegateAdapter in initListeners and later cleared and
    // refilled by showVipContent; it stays null until initListeners runs.
    private List<DelegateAdapter.Adapter> adapters; //Vlayout

    // Starts empty and is replaced by the presenter's list; only its first element is read.
    private List<NavChildsEntity> navChilds = new ArrayList<>();

    @Override
    protected void initViews() {

    }

    // Assumes showNaviBar has checked that navChilds is non-empty and that initListeners has
    // created the adapters. It builds three sections in order: a header image, a one-column grid
    // with one row per child of the first entry, and a bottom block.
    private void showVipContent() {
        hideProgressAndEmpty();
        //动态设置背景颜色
        rvVip.setBackgroundColor(Color.parseColor(navChilds.get(0).getBg_color()));

        // Clearing first means a repeated result, for example after a retry, replaces the sections
        // instead of appending a second set.
        adapters.clear();
        MarginLayoutHelper topImageHelper = new SingleLayoutHelper();
        // The negative bottom margin pulls the next section up by 80 pixels, so the grid overlaps
        // the bottom of the header image.
        topImageHelper.setMarginBottom(-80);
        TopImageAdapter topImageAdapter = new TopImageAdapter(this, topImageHelper, 1, navChilds.get(0));
        adapters.add(topImageAdapter);

        GridLayoutHelper childGridHelper = new GridLayoutHelper(1);
        // The item count equals the child list size, so an entry with no children gives an empty
        // grid and a null child list throws here.
        NavChildAdapter navChildAdapter = new NavChildAdapter(this, childGridHelper, navChilds.get(0).getChilds().size(), navChilds.get(0).getChilds());
        adapters.add(navChildAdapter);

        SingleLayoutHelper mSingleLayoutHelper = new SingleLayoutHelper();
        VipBottomAdapter vipBottomAdapter = new VipBottomAdapter(this, mSingleLayoutHelper, 1);
        adapters.add(vipBottomAdapter);

        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        rvVip.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("你的特权");

        // This setup must happen before any data arrives, because showVipContent relies on the
        // layout manager, adapter list and delegate adapter created here.
        layoutManager = new VirtualLayoutManager(this);
        rvVip.setLayoutManager(layoutManager);
        // The cast on the next line assumes the RecyclerView still uses a DefaultItemAnimator;
        // change animations are turned off on it.
        RecyclerView.ItemAnimator itemAnimator = rvVip.getItemAnimator();
        ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        adapters = new LinkedList<>();
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        delegateAdapter.setAdapters(adapters);
        rvVip.setAdapter(delegateAdapter);
    }

    @Override
    public void onError(Throwable throwable) {
        hideLoading();
    }

    @Override
    public void showNaviBar(NaviBarListEntity naviBarListEntity) {
        // A null result, a null list or an empty list all go to onComplete, so the page shows the
        // data-error panel instead of indexing an empty list.
        if (naviBarListEntity == null || naviBarListEntity.getDatas() == null || naviBarListEntity.getDatas().size() <= 0) {
            this.onComplete();
            return;
        }
        navChilds = naviBarListEntity.getDatas();
        showVipContent();
    }

    @Override
    public void hideLoading() {
        // Hides the spinner and fills the error panel with the network warning icon and texts,
        // then makes the retry button visible.
        if (vProgress != null) vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void hideProgressAndEmpty() {
        if (this.vProgressAndEmpty != null) this.vProgressAndEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Uses the same panel as hideLoading, but with the no-data icon and texts, and leaves the
        // retry button's visibility unchanged.
        if (vProgress != null) vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        mPresenter.loadVipNavi(JniNative.getInstance().getNaviId(JniDefine.VIP_NAVI));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for any setup the
        // base class does during its own onCreate.
        setContentView(R.layout.activity_my_vip);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the one passed to onPageStart in onResume, so each visit is
        // reported as one page session.
        MobclickAgent.onPageEnd("MyVipActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyVipActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        this.finish();
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        this.loadData();
    }

    @Override
    protected VipNaviPresenter createPresenter() {
        return new VipNaviPresenter(this);
    }

    @Override
    public void showLoading() {
        if (vProgress != null) vProgress.setVisibility(View.VISIBLE);
        if (vError != null) vError.setVisibility(View.GONE);
    }

}
