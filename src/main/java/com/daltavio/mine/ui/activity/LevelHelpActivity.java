/*
 * Shows the member growth screen: a chart of levels drawn by FZSBMemberView and a list of
 * privileges in a RecyclerView. initViews draws the chart at once from a LevelResult cached as
 * JSON, then loadData asks LevelHelpPresenter for fresh data. Results come back through
 * onDataLoaded, where reqType 1 redraws the chart and reqType 0 fills the privilege list. onResume
 * reads the user's growth value from the intent and places it on the chart.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.entity.mine.PrivelegeDescribeResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.FZSBMemberView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.LevelHelpPresenter;
import com.daltavio.mine.ui.adapter.PrivilegeDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelHelpActivity extends BaseActivity<IHttpCallBack, LevelHelpPresenter> implements IHttpCallBack {

    @BindView(R2.id.member_view)
    FZSBMemberView memberView;

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed as the first list to the adapter each time, so that list is always empty.
     */
    private List<PrivelegeDescribeResult> emptyList = new ArrayList<>();
    private List<PrivelegeDescribeResult> privilegeList = new ArrayList<>();

    private LevelResult levelResult;
    /**
     * Defaults to 0 until onResume finds the growth value extra; setChartData reuses it as the
     * chart score.
     */
    private int growthValue = 0;
    private PrivilegeDetailAdapter privilegeAdapter;

    /**
     * Builds two arrays side by side, one entry per level: levels ("A", 0) and ("B", 100) give
     * xData {"A","B"} and yData {0,100}. A null result or an empty level list leaves the chart
     * unchanged.
     */
    private void setChartData(LevelResult levelResult) {
        if (levelResult != null && levelResult.getData() != null && levelResult.getData().size() > 0) {
            String[] xData = new String[levelResult.getData().size()];
            float[] yData = new float[levelResult.getData().size()];
            for (int i = 0; i < levelResult.getData().size(); i++) {
                xData[i] = levelResult.getData().get(i).getName();
                yData[i] = levelResult.getData().get(i).getMinGrowthValue();
            }
            memberView.setXData(xData);
            memberView.setYData(yData);
            memberView.setScore(growthValue);
        }
    }

    @Override
    protected void initViews() {
        // A bad cached JSON or a value that is not a String lands in the catch, is logged, and the
        // chart stays empty until the network result arrives.
        try{
            if (CacheManager.getInstance(this).contains("LEVEL_SECTION_KEY")) {
                levelResult = JsonUtils.fromJson((String) CacheManager.getInstance(this).get("LEVEL_SECTION_KEY"), LevelResult.class);
            }
            setChartData(levelResult);
        }catch(Exception e){
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initListeners() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        privilegeAdapter = new PrivilegeDetailAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(privilegeAdapter);
    }

    @Override
    public void onDataLoaded(Object result, int reqType) {
        switch (reqType) {
            case 1:
                LogUtils.d("getLevelSection :" + JsonUtils.toJson(result));
                // This local variable shadows the field, so the field keeps the value read from
                // the cache in initViews.
                LevelResult levelResult = (LevelResult) result;
                setChartData(levelResult);
                break;
            case 0:
                // The unchecked cast assumes the presenter delivers a list for reqType 0.
                List<PrivelegeDescribeResult> resultList = (List<PrivelegeDescribeResult>) result;
                if (resultList != null && resultList.size() > 0) {
                    // Replaces the old contents rather than appending; a null or empty result
                    // keeps the old list and shows a toast.
                    privilegeList.clear();
                    privilegeList.addAll(resultList);
                    privilegeAdapter.setData(emptyList, privilegeList);
                } else ToastHelper.getInstance().showLongToast("数据异常，请稍后再试");
                break;
        }
    }

    @Override
    protected void loadData() {
        // Both requests are started together, so their results can arrive in either order.
        mPresenter.fetchLevelDetail();
        mPresenter.fetchLevelList();
    }

    public static final String KEY_GROWTH_VALUE = "growthValue";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_level_help);
        super.onCreate(savedInstanceState);
        // 设置toolbar title
        toolbar_title.setText(R.string.myGrowUp);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null &&
                intent.getExtras().containsKey(KEY_GROWTH_VALUE)) {
            // Read again on each resume; without the extra the last value, 0 at first, stays in
            // place.
            growthValue = intent.getExtras().getInt(KEY_GROWTH_VALUE);
            memberView.setScore(growthValue);
        }
    }


    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected LevelHelpPresenter createPresenter() {
        return new LevelHelpPresenter();
    }



    @Override
    public void onLoadError(Throwable error, int reqType) {
        // The same toast is shown for any failed request, whatever its reqType.
        ToastHelper.getInstance().showLongToast("网络异常，请检测网络后重试");
    }
}
