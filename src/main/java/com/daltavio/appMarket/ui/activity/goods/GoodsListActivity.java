/*
 * Shows the goods of one category in a vertical list. A category id is read from the launching
 * intent extras and passed to the presenter in loadData. Results come back through onDataLoaded,
 * where the tag picks the case: 1111 carries a selected category id string for the adapter, and
 * 2222 carries a GoodsListResult that is appended to goodsList, the list the adapter shares. A
 * category callback set in createPresenter fills the banner image and toolbar title. The overlay
 * views switch between loading, empty and network-error states, and an EventBus event closes the
 * screen.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.presenter.GoodsListPresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.base.FinishActivityEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.GoodsListAdapter;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route("GoodsListActivity")
public class GoodsListActivity
        extends BaseActivity<IHttpCallBack,GoodsListPresenter>
        implements IHttpCallBack {

    /**
     * Intent extra key for the category id; initViews also reads "actionArgs" and "actionArgsMap",
     * and these override it.
     */
    public static final String CATEGORY_ID_KEY = "categoryId";

    private List<GoodsDetail> goodsList;
    private GoodsListAdapter goodsAdapter;

    /**
     * Stays "" when no extra supplies an id, and then "" is what loadGoodsByCategory receives.
     */
    private String categoryId = "";
    /**
     * Set only by a tag 1111 result; it is passed to the adapter then and again on every tag 2222
     * result.
     */
    private String selectedCategoryId = "";
    private String categoryPicUrl = "";

    //服务商品列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;

    //根布局
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    //loading
    @BindView(R.id.ll_progress_container)
    View vProgress;
    //无数据, 无网络
    @BindView(R.id.fl_content_container)
    View vError;

    //图标
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    //提示内容
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    //额外提示
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;


    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    //重试按钮
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * One list instance is created here so that the adapter built in initListeners and the clear
     * in loadData work on the same list.
     */
    public GoodsListActivity() {
        goodsList=new ArrayList<>();
    }

    @Override
    protected void initViews() {
        //获取跳转传来的数据
        Bundle bundle = getIntent().getExtras();
        // The checks run in order and each match overwrites categoryId, so actionArgsMap wins over
        // actionArgs, which wins over categoryId; for example, extras categoryId "5" and
        // actionArgs "7" give "7".
        if(bundle != null){
            //正常跳转
            if(bundle.containsKey(CATEGORY_ID_KEY)){
                categoryId = bundle.getString(CATEGORY_ID_KEY);
            }
            //配置跳转
            if(bundle.containsKey("actionArgs")){
                categoryId = bundle.getString("actionArgs");
            }
            //配置新跳转
            if(bundle.containsKey("actionArgsMap")){
                String str = bundle.getString("actionArgsMap");
                if(! TextUtils.isEmpty(str)){
                    try {
                        // If the JSON fails to parse or has no categoryId key, the error is logged
                        // and categoryId keeps the value set by the earlier checks.
                        JSONObject object = new JSONObject(str);
                        if(object.has("categoryId")){
                            categoryId = object.getString("categoryId");
                        }
                    } catch (JSONException e) {
                        LogUtils.error(Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on the list, and the adapter is built on the shared
        // goodsList.
        recyclerView.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsListAdapter(this,goodsList);
        recyclerView.setAdapter(goodsAdapter);
    }


    /**
     * Only the spinner and the error panel are switched; the visibility of the root overlay
     * vProgressAndEmpty is left as it is.
     */
    public void showProgress() {
        if(vProgress != null){
            vProgress.setVisibility(View.VISIBLE);
        }
        if(vError != null){
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the spinner with the error panel, filled with the network-warning icon and texts,
     * and shows the retry button.
     */
    public void showNetworkError(){
        if(vProgress != null){
            vProgress.setVisibility(View.GONE);
        }
        if(vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressAndEmpty(){
        if(vProgressAndEmpty != null){
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same panel as the network error, with the no-data icon and texts, and leaves the
     * retry button's visibility unchanged.
     */
    public void showEmptyData(){
        if(vProgress != null){
            vProgress.setVisibility(View.GONE);
        }
        if(vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    @Override
    protected void loadData() {
        showProgress();
        // The list is cleared before the request, so the next tag 2222 result replaces the old
        // items instead of adding to them.
        goodsList.clear();
        mPresenter.loadGoodsByCategory(categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and toolbar_title is first used only after that
        // call.
        setContentView(R.layout.activity_goods_list);
        super.onCreate(savedInstanceState);
        toolbar_title.setText(getString(R.string.app_column_subject));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityThread(FinishActivityEvent eventInfo) {
        // Null events are ignored, and only the "GoodsPayResultActivity" tag closes this screen;
        // any other tag is just logged.
        if(eventInfo==null){
            return;
        }
        LogUtils.debug("FinishActivityEvent:"+eventInfo.getTag());
        if("GoodsPayResultActivity".equals(eventInfo.getTag())){
            finish();
        }
    }

    /**
     * Single-method callback type for a loaded GoodsListCategory.
     */
    public  interface CategoryCallback{
        public void onCategoryLoaded(GoodsListCategory category);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking uses the same page name here and in onResume, so page start and page
        // end pair up.
        MobclickAgent.onPageEnd("GoodsListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GoodsListActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn(){
        loadData();
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack(){
        finish();
    }

    @Override
    protected GoodsListPresenter createPresenter() {
        // The presenter gets this activity as its IHttpCallBack. The lambda loads the banner
        // through ApiUrls.toXFolderUrl with a placeholder image, and sets the toolbar title from
        // the category name. Either step is skipped when the category is null or the value equals
        // "".
        GoodsListPresenter basePresenter = new GoodsListPresenter(this);
        //加载分类数据
        basePresenter.setCategoryCallBack(category -> {
            LogUtils.debug("onSuccess GoodsListData:" + JsonUtils.toJson(category));
            if(category != null && !"".equals(category.getCategoryPic())){
                categoryPicUrl = category.getCategoryPic();
                LogUtils.debug("categoryUrl:"+categoryPicUrl);
                Glide.with(GoodsListActivity.this)
                        .load(ApiUrls.toXFolderUrl(categoryPicUrl))
                        .centerCrop()
                        .placeholder(R.mipmap.default_banner)
                        .into(iv_ad);
            }
            if(category != null && !"".equals(category.getCategoryName())){
                toolbar_title.setText(category.getCategoryName());
            }
        });
        return basePresenter;
    }

    @Override
    public void onDataLoaded(Object data, int tag) {
        LogUtils.debug("onSuccess GoodsListData:" + JsonUtils.toJson(data));
        // Tag 1111 carries a String category id. When the adapter does not exist yet, the value is
        // dropped and not stored in selectedCategoryId.
        if(tag==1111){

            if(goodsAdapter!=null){
                selectedCategoryId=(String)data;
                goodsAdapter.setCategoryId(selectedCategoryId);
            }

            return;
        }

        if(tag==2222){
            GoodsListResult goodsListResult=(GoodsListResult)data;
            // A null or unsuccessful result shows the empty state only when the list is empty;
            // items already shown stay as they are. For example, after loadData clears the list, a
            // failed result shows the empty panel.
            if(goodsListResult==null||!goodsListResult.isSuccess()){
                if(goodsList.size()==0) {
                    showEmptyData();
                }
                return;
            }
            hideProgressAndEmpty();
            // On success the overlay is hidden and the items are appended. The category id and the
            // data are then set on the adapter again; after a fresh loadData, a result with 3
            // items leaves 3 in the list.
            goodsList.addAll(goodsListResult.getDatas());
            goodsAdapter.setCategoryId(selectedCategoryId);
            goodsAdapter.setData(goodsList);

            return;
        }
    }

    @Override
    public void onLoadError(Throwable e, int tag) {
        // Every error, whatever its tag, shows the network-error panel, even when items are
        // already listed.
        showNetworkError();
    }
}
