/*
 * Shows a goods screen with a category list in rvRedeemMailSort and the goods of the checked
 * category in RedeemSortDetailFragment. loadData asks GoodsListPresenter for categories, and the
 * category list itself is taken from a CategoryListHolder event received on the main thread
 * through EventBus. Tapping a category either replays goods from goodsCache or asks the presenter
 * for that category. Presenter results come back through showMessage, which caches them by key and
 * shows them only if they belong to the checked category. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.view.MessageView;
import com.daltavio.mine.view.ProgressView;
import com.daltavio.mine.constants.CategoryListHolder;
import com.daltavio.mine.redeem.GoodsListPresenter;
import com.daltavio.mine.ui.adapter.RedeemMall.RedeemSortAdapter;
import com.daltavio.mine.ui.fragments.RedeemSortDetailFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedeemMailAllGoodsActivity extends BaseActivity<MessageView, GoodsListPresenter> implements MessageView {
    @BindView(R2.id.rvRedeemMailSort)
    RecyclerView rvRedeemMailSort;

    @BindView(R2.id.toolbar_title_tv)
    TextView  toolbar_title;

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

    /**
     * Keyed by category code and filled by showMessage with each successful result. The click
     * handler checks it before asking the presenter, and no entry is ever removed here.
     */
    private ArrayMap<String,List<GoodsDetail>> goodsCache = new ArrayMap<>();

    /**
     * Created in addSortFragment during initListeners. The handlers that need it return early
     * while it is null.
     */
    private RedeemSortDetailFragment sortFragment;
    private RedeemSortAdapter sortAdapter;
    /**
     * Starts empty and is replaced only by the first non-empty category event. sortAdapter
     * positions index into it.
     */
    private List<GoodsListCategory> categories = new ArrayList<>();

    private void addSortFragment(){
        // The removal and the add go in one transaction, so the container ends up holding only the
        // new fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        sortFragment = new RedeemSortDetailFragment();
        Bundle args = new Bundle();
        // A list restored after a recreation is removed, so only this fresh one is shown.
        for (Fragment restored : getSupportFragmentManager().getFragments()) if (restored.getId() == R.id.flRedeemMailSortGoods) fragmentTransaction.remove(restored);
        fragmentTransaction.add(R.id.flRedeemMailSortGoods, sortFragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time this method returns.
        fragmentTransaction.commit();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("全部商品");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rvRedeemMailSort.setLayoutManager(mLinearLayoutManager);
        addSortFragment();
    }

    /**
     * 重新加载当前选中类目商品列表
     */
    public void reloadCheckedCategory(){
        // Does nothing until both the fragment and the category adapter exist, that is, before the
        // first category event.
        if (sortFragment == null) return;
        if (sortAdapter == null) return;
        // The checked position indexes categories, whose order matches the names given to
        // sortAdapter.
        GoodsListCategory category = categories.get(sortAdapter.getCheckedPosition());
        sortFragment.showLoading();
        mPresenter.loadGoodsByCategory(category.getCategoryId(),category.getCategoryCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCategoryEvent(CategoryListHolder holder){
        if (holder == null) return;
        if (holder.getDatas() == null || holder.getDatas().size() <= 0) return;
        // Only the first non-empty category list is taken, and later events are ignored, so the
        // adapter and checked position stay as they are.
        if (categories != null && categories.size() > 0){
            return;
        }

        categories = holder.getDatas();
        List<String> sortCategories = new ArrayList<>();
        // Names are copied in order, so adapter position N matches categories.get(N).
        for (int i = 0; i < categories.size(); i++) sortCategories.add(categories.get(i).getCategoryName());
        sortAdapter = new RedeemSortAdapter(this, sortCategories, new ProgressView() {
            @Override
            public void onProgress(int groupPosition, int postion) {
                HashMap<String,String> param = new HashMap<>();
                param.put(StatEventKeys.titleKey,categories.get(postion).getCategoryName());
                MobclickAgent.onEvent(RedeemMailAllGoodsActivity.this, StatEventKeys.honeyAllGoodsMallListClick,param);
                if (sortFragment == null) return;
                sortFragment.showLoading();
                sortAdapter.setCheckedPosition(postion);
                try{
                    GoodsListCategory category = categories.get(postion);
                    if (goodsCache.containsKey(category.getCategoryCode())){
                        //缓存中已经加载过对应的资源
                        Observable.create(new rx.Observable.OnSubscribe<List<GoodsDetail>>() {
                            @Override
                            public void call(Subscriber<? super List<GoodsDetail>> subscriber) {
                                // Only onNext is emitted; the subscriber's onCompleted and onError
                                // bodies do nothing.
                                subscriber.onNext(goodsCache.get(category.getCategoryCode()));
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<GoodsDetail>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<GoodsDetail> goodsDetails) {
                                        sortFragment.setGoodsList(goodsDetails);
                                    }
                                });
                    }else{
                        // On a cache miss the reply arrives in showMessage, which matches its key
                        // against the checked category code.
                        mPresenter.loadGoodsByCategory(category.getCategoryId(),category.getCategoryCode());
                    }
                }catch (Exception e){
                    // An exception here is only logged, and the fragment keeps the loading state
                    // set above.
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
        });

        rvRedeemMailSort.setAdapter(sortAdapter);
    }

    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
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

    /**
     * Shows the spinner first. The two codes go to the presenter unchanged.
     */
    @Override
    protected void loadData() {
        showProgress();
        mPresenter.loadGoodsCategories("FMSC_AN_FMSC", "FMSC_AN_FMSC_TJ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_redeem_mall_allgoods);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        // Registered after the layout and base setup, so OnCategoryEvent can use the bound views;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RedeemMailAllGoodsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemMailAllGoodsActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        // Once categories are shown, retry reloads only the checked category's goods. Before that
        // it starts again from the category request.
        if (sortAdapter != null && sortAdapter.getItemCount() > 0){
            showProgress();
            reloadCheckedCategory();
        }else{
            loadData();
        }
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        MobclickAgent.onEvent(this, StatEventKeys.honeyAllGoodsMallBackClick);
        finish();
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    public void showMessage(Object o, String key) {
        LogUtils.debug("onSuccess GoodsListData:" + JsonUtils.toJson(o));
        GoodsListResult goodsListResult = (GoodsListResult) o;
        // A null or unsuccessful result shows the network error panel and caches nothing.
        if (goodsListResult == null || !goodsListResult.isSuccess()) showError();
        else{
            // Cached before the check below, so a reply for a category that is no longer checked
            // is kept for a later tap.
            goodsCache.put(key,goodsListResult.getDatas());
            // The list is shown when no adapter exists yet, when key is null, or when key matches
            // the checked category code ignoring case. A late reply for category A after B was
            // picked is cached but not displayed.
            if (sortFragment != null && (sortAdapter == null || key == null
                    || key.equalsIgnoreCase(categories.get(sortAdapter.getCheckedPosition()).getCategoryCode()))){
                sortFragment.setGoodsList(goodsListResult.getDatas());
            }
            hideProgressAndEmpty();
        }
    }

    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    public void showError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        // Unlike showProgress and showEmpty, this makes vProgressAndEmpty visible again, so the
        // panel comes back even after hideProgressAndEmpty.
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(Throwable throwable, String s) {
        // A failure from either request ends in the same error panel, and retryBtn decides what to
        // reload.
        showError();
    }
}
