/*
 * Shows the member club screen: the user's growth value, a horizontal strip of level badges with
 * the current level enlarged, a list of non-zero growth changes, a banner and reward tiles.
 * loadData first restores a cached level table and the saved growth value. It then asks
 * VipUserInfoPresenter for banners and, when a user is logged in, for VIP info and loadPage(1, 3).
 * All results come back through onDataLoaded, which dispatches on the result type. A fresh growth
 * value is saved to SharedPreferences and reapplied to the level strip through showLevelRank.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.entity.mine.UserLevelDetailResult;
import com.daltavio.base.entity.mine.VIPRecord;
import com.daltavio.base.entity.mine.VIPUserInfoResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.AutoLocateHorizontalView;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.mine.R;
import com.daltavio.mine.callback.ScrollOffsetListener;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.VipUserInfoPresenter;
import com.daltavio.mine.ui.adapter.GrowthValueAdapter;
import com.daltavio.mine.ui.adapter.RankAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberClubAcitivity extends BaseActivity<IHttpCallBack, VipUserInfoPresenter> implements IHttpCallBack {
    @BindView(R2.id.iv_Give_coins)
    ImageView iv_Give_coins;
    @BindView(R2.id.iv_Value_exchange)
    AutoImage iv_Value_exchange;
    @BindView(R2.id.ad_slider)
    CommonBanner ad_slider;
    @BindView(R2.id.bar_growthValue)
    TextView bar_growthValue;
    @BindView(R2.id.bar_title)
    TextView bar_title;
    @BindView(R2.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R2.id.recyclerViewRank)
    AutoLocateHorizontalView recyclerViewRank;
    @BindView(R2.id.rv_growthDetail)
    RecyclerView rv_growthDetail;
    private RankAdapter rankAdapter;
    private GrowthValueAdapter growthValueAdapter;
    @BindView(R2.id.iv_error_tip)
    ImageView iv_error_tip;
    @BindView(R2.id.tv_error_tip)
    TextView tv_error_tip;
    @BindView(R2.id.layout_Give_coins)
    AutoLinearLayout layout_Give_coins;
    @BindView(R2.id.layout_Value_exchange)
    AutoLinearLayout layout_Value_exchange;

    @BindView(R2.id.layout_HasData)
    AutoLinearLayout layout_HasData;
    @BindView(R2.id.layout_NoData)
    AutoLinearLayout layout_NoData;
    /**
     * This is the list given to GrowthValueAdapter in initViews, and onDataLoaded refills it in
     * place.
     */
    private List<VIPRecord> vipRecords=new ArrayList<>();

    /**
     * Level ranges read from the cache in loadData. Nothing else in this class assigns it, so the
     * TYPE_LEVEL branch of onDataLoaded draws only when no cached table was loaded.
     */
    private LevelResult levelResult;// 等级区间
    /**
     * The current growth value. It starts at 0, is restored from SharedPreferences along with the
     * cache, and is replaced by parsed server data.
     */
    private int growthValue =0;//成长值

    /**
     * The four badge images, in level order. showLevelRank uses index 3 as the top level when the
     * value is past every range.
     */
    private int levelIcons[] = new int[]{R.mipmap.copper_large_icon,R.mipmap
            .silver_large_icon,R.mipmap.gold_large_icon,R.mipmap.drill_large_icon};

    @Override
    protected void initViews() {
        // levelNames is built in the same order as levelIcons, so index i of both arrays describes
        // one level.
        String levelNames[] = new String[]{getString(R.string.copper_Member), getString
                (R.string.silver_Member),getString(R.string.gold_Member), getString(R.string.drill_Member)};
        rankAdapter = new RankAdapter(this, levelIcons, levelNames);

        //等级图标
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRank.setLayoutManager(linearLayoutManager);
        recyclerViewRank.setItemCount(3);
        recyclerViewRank.setInitPos(0);
        recyclerViewRank.setAdapter(rankAdapter);
        rankAdapter.setLargePosition(0);
        // Tapping a badge scrolls the strip to that badge's position.
        rankAdapter.setItemOnClickListener(new ScrollOffsetListener() {
            @Override
            public void onOffsetChanged(int position) {
                recyclerViewRank.moveToPosition(position);
                LogUtils.d("moveToPosition :"+position);
            }
        });
        //成长详情列表
        LinearLayoutManager growthDetailLayoutManager=new LinearLayoutManager(this);
        growthDetailLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        growthValueAdapter = new GrowthValueAdapter(vipRecords);
        rv_growthDetail.setLayoutManager(growthDetailLayoutManager);
        rv_growthDetail.setAdapter(growthValueAdapter);

    }


    @Override
    protected void initListeners() {

    }

    @Override
    public void onDataLoaded(Object data, int type) {
        LogUtils.d("MemberClubAcitivity:"+JsonUtils.toJson(data));
        // Each branch casts data to the type it expects, so a type constant and its payload must
        // match.
        if (VipUserInfoPresenter.TYPE_PRIVILEGE == type) {
            UserLevelDetailResult mResult = (UserLevelDetailResult) data;
            if (mResult != null&&mResult.getData()!=null&& mResult.getData().getList()!=null){
                List<VIPRecord> datas=new ArrayList<>();
                for (VIPRecord record:mResult.getData().getList()){
                    // Records with a value of 0 are dropped. For example, values 5, 0 and -3 give
                    // two rows.
                    if (record.getValue()!=0){//成长值变动为0则不加入数据集
                        datas.add(record);
                    }
                }
                // The shown list is replaced only if at least one record survives. Otherwise the
                // old rows stay in the adapter, but the no-data layout hides them.
                if (datas.size()>0){
                    vipRecords.clear();
                    vipRecords.addAll(datas);
                    growthValueAdapter.notifyDataSetChanged();
                    layout_NoData.setVisibility(View.GONE);
                    layout_HasData.setVisibility(View.VISIBLE);
                }else {
                    layout_NoData.setVisibility(View.VISIBLE);
                    layout_HasData.setVisibility(View.GONE);
                    iv_error_tip.setImageResource(R.mipmap.nodata);
                    tv_error_tip.setText("暂无记录");
                }
            }else {
                // A null result, null data or a null list is handled like an empty list.
                layout_NoData.setVisibility(View.VISIBLE);
                layout_HasData.setVisibility(View.GONE);
                iv_error_tip.setImageResource(R.mipmap.nodata);
                tv_error_tip.setText("暂无记录");
            }
        }else if (VipUserInfoPresenter.TYPE_VIP_INFO==type){//用户信息
            VIPUserInfoResult userInfoResult= (VIPUserInfoResult) data;
            // Only a non-null result whose code equals the string checked here, and which carries
            // data, is applied. Anything else leaves the screen unchanged.
            if (userInfoResult !=null&&"0000".equals(userInfoResult.getCode())&&userInfoResult.getData()!=null){
                try{
                    // parseInt throws on a null or non-numeric value. The catch below logs it and
                    // skips the label, the saved preference and the level refresh.
                    growthValue = Integer.parseInt(userInfoResult.getData().getGrowthValue());
                    bar_growthValue.setText(""+growthValue);

                    //成长值为int类型，存到SharedPreferences
                    SharedPrefsHelper.putIntPref(this,"growthValue", growthValue);

                    // Redraws the strip with the new value against the cached table, then requests
                    // the level table again.
                    showLevelRank(levelResult);
                    mPresenter.getLevelSection();//重新加载用户等级

                }catch (Exception e){
                    LogUtils.error("成长值类型转换错误 msg："+e.getMessage());
                }
            }
        }else if(VipUserInfoPresenter.TYPE_BANNER==type){
            BannerEntity bannerEntity= (BannerEntity) data;
            if (bannerEntity!=null&&bannerEntity.isSuccess()&&bannerEntity.getValueObject()!=null){
                List mData= bannerEntity.getValueObject().getItems();
                // With one banner item, auto-scroll and the indicator are off. With several, both
                // are on. With none, the banner is hidden.
                if(mData.size()==1){
                    ad_slider.setVisibility(View.VISIBLE);
                    ad_slider.setAutoScrollEnable(false);
                    ad_slider.setIndicatorShow(false);
                }else if(mData.size()>1){
                    ad_slider.setVisibility(View.VISIBLE);
                    ad_slider.setAutoScrollEnable(true);
                    ad_slider.setIndicatorShow(true);
                }else{
                    ad_slider.setVisibility(View.GONE);
                    ad_slider.setIndicatorShow(false);
                    ad_slider.setAutoScrollEnable(false);
                }
                ad_slider.setSource(BannerManager.toBannerItems(mData)).startScroll();
            }
        } else if (VipUserInfoPresenter.TYPE_LEVEL==type){
            // Because levelResult is not updated here, a cached table keeps taking precedence over
            // the server's table.
            if (levelResult==null||levelResult.getData()==null) {
                showLevelRank((LevelResult) data);
            }
        }


    }

    @Override
    public void onLoadError(Throwable tr, int type) {

    }

    /**
     * 领取金币及任务
     */
    @OnClick(R2.id.goldcoins_task)
    public void goldCoinsTask() {
        MobclickAgent.onEvent(this, StatEventKeys.myCenterTaskClick);
        startActivity(new Intent(this, DailyTasksActivity.class));
    }

    @OnClick(R2.id.layout_Give_coins)
    public void gotoGiveCoins(){//金币账户
        Intent intent=new Intent(this,PrivilegeDetailsActivity.class);
        // Sends tab 0 here and tab 1 from gotoValueExchange. learnMore opens the same screen
        // without this extra.
        intent.putExtra("tab",0);
        startActivity(intent);
    }

    @OnClick(R2.id.layout_Value_exchange)
    public void gotoValueExchange(){//礼品兑换
        Intent intent=new Intent(this,PrivilegeDetailsActivity.class);
        intent.putExtra("tab",1);
        startActivity(intent);
    }

    @OnClick(R2.id.growth_detail)
    public void growthDetail(){
        launchActivity(UserLevelDetailActivity.class);
    }

    @OnClick(R2.id.learn_about_more_benefits)
    public void learnMore(){
        launchActivity(PrivilegeDetailsActivity.class);
    }

    @OnClick(R2.id.level_help)
    public void levelHelp(){
        Intent intent=new Intent(this,LevelHelpActivity.class);
        // Passes the current value, which is still the cached value or 0 if the VIP info has not
        // arrived yet.
        intent.putExtra("growthValue",growthValue);
        startActivity(intent);
    }




    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack(){
        finish();
    }


    @Override
    protected void loadData() {
        try{
            // The saved growth value is read only together with the cached level table. Without
            // the cache, growthValue stays 0 until the server answers.
            if (CacheManager.getInstance(this).contains("LEVEL_SECTION_KEY")){
                String cacheJson= (String) CacheManager.getInstance(this).get("LEVEL_SECTION_KEY");
                levelResult=JsonUtils.fromJson(cacheJson,LevelResult.class);

                growthValue= SharedPrefsHelper.getIntPref(this,"growthValue");
                LogUtils.d("cacheJson:"+cacheJson+",mGrowthValue:"+growthValue);

                showLevelRank(levelResult);
            }
        }catch (Exception e){
            // A failure while reading or parsing the cache is only logged, and the screen
            // continues with whatever was already set.
            LogUtils.error(Log.getStackTraceString(e));
        }
        // This is set outside the try block, so the label shows a number even when the cache is
        // missing or broken.
        bar_growthValue.setText(""+growthValue);

        mPresenter.getBannerList(this);

        // Logged-out users see a placeholder title and icons, the reward tiles stop taking clicks,
        // and no VIP info or records are requested.
        if (UserSession.getInstance().getUserEntity()==null){//未登录
            bar_title.setText(getString(R.string.NOLogin));
            layout_Give_coins.setClickable(false);
            layout_Value_exchange.setClickable(false);
            iv_Give_coins.setImageResource(R.mipmap.menberclub_icon);
            iv_Value_exchange.setImageResource(R.mipmap.menberclub_icon);
        }else {//已登录
            String nickName= "";
            if(UserSession.getInstance().userInfo!=null) {
             nickName= UserSession.getInstance().userInfo.getNickName();
            }
            // The nickname falls back to the staff code from the login entity, with each link of
            // that chain null-checked. The title can still end up empty.
            if (TextUtils.isEmpty(nickName) && UserSession.getInstance().getUserEntity().getValueObject() != null && UserSession.getInstance().getUserEntity().getValueObject().getUserInfo() != null
                    && UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser() != null) {
                nickName= UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getStaffCode();
            }
            bar_title.setText(nickName);
            layout_Give_coins.setClickable(true);
            layout_Value_exchange.setClickable(true);
            iv_Give_coins.setImageResource(R.mipmap.coins_icon);
            iv_Value_exchange.setImageResource(R.mipmap.exchange_icon);

            mPresenter.getVipUserInfo();
            mPresenter.loadPage(1, 3);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and toolbar_title is used right after it, so
        // the bound fields must be filled by the time super returns.
        setContentView(R.layout.activty_menberclub);
        super.onCreate(savedInstanceState);
        toolbar_title.setText(R.string.memberClub);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner auto-scroll is paused while the screen is in the background and resumed in
        // onResume.
        if (ad_slider != null && ad_slider instanceof BaseBanner) {
            ad_slider.pauseScroll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad_slider != null && ad_slider instanceof BaseBanner) {
            ad_slider.goOnScroll();
        }
    }

    @Override
    protected VipUserInfoPresenter createPresenter() {
        return new VipUserInfoPresenter(this);
    }

    /**
     * 刷新等级进度条
     */
    private void showLevelRank(LevelResult result){
        // A null or empty table leaves the strip unchanged.
        if (result != null && result.getData() != null&& result.getData().size()>0) {
            // Holds, for each level, its minimum minus the current value. A positive entry means
            // points are still needed; zero or negative means the level is already reached.
            int nextLevels[] = new int[result.getData().size()];//解除下一级所需成长值
            int maxGrowthValue=0;
            boolean isLoc=false;//是否已定位到等级
            for (int i = 0; i < result.getData().size(); i++) {
                int min = result.getData().get(i).getMinGrowthValue();
                int max = result.getData().get(i).getMaxGrowthValue();
                if (maxGrowthValue<=max){
                    maxGrowthValue=max;
                }
                nextLevels[i] = min - growthValue;//下一级别需要成长值
                // Ranges are half-open: min is included and max is not. With ranges [0,100),
                // [100,500) and [500,2000) and a value of 300, nextLevels becomes [-300, -200,
                // 200] and position 1 is enlarged.
                if (growthValue>=min&&growthValue<max){//在多少等级范围间
                    try {
                        recyclerViewRank.moveToPosition(i);
                        rankAdapter.setLargePosition(i);
                    }catch (Exception e){
                        LogUtils.d("等级图标定位越界 e:"+e.getMessage());
                    }
                    isLoc=true;
                }
                // After the last range, a value at or above every upper bound with no match
                // selects the last badge, levelIcons.length - 1 = 3. For example, 2500 with the
                // ranges above lands here.
                if (i==result.getData().size()-1){
                    if (maxGrowthValue<=growthValue&&!isLoc){
                        recyclerViewRank.moveToPosition(levelIcons.length-1);
                        rankAdapter.setLargePosition(levelIcons.length-1);
                    }
                }
            }
            // The gaps are passed to the adapter even when no level matched.
            rankAdapter.setNextLevel(nextLevels);
            rankAdapter.notifyDataSetChanged();
        }
    }


}
