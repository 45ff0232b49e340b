/*
 * Lists the user's SIM cards in a RecyclerView and switches between three views: a progress view,
 * the card list and a no-data view with a retry button. Loads always request page 1 with 20 items
 * through SimCardPresenter, and the result returns through onSimCardList. setLoadingDown(false)
 * shows the progress view and hides the others; setLoadingDown(true) hides it with a fade-out.
 * onSimCardList then chooses the list or the no-data view and sets the retry button text. Loads
 * start on a delayed post from initListeners, on every onResume when a token is present, and on
 * retry clicks.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.GetSimCardListResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.SimCardPresenter;
import com.daltavio.mine.ui.adapter.SimCardAdapter;
import com.daltavio.mine.view.SimCardListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MySimCardListActivity extends BaseActivity<SimCardListView, SimCardPresenter> implements SimCardListView {

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    public static final String TAG = MySimCardListActivity.class.getSimpleName();
    @BindView(R2.id.retry_btu)
    Button btnRetry;
    @BindView(R2.id.loading_anim_text)           //刷新提示
            TextView tvLoadingText;
    @BindView(R2.id.content_container)            //内容承载
            View vNodataView;
    @BindView(R2.id.progress_container)           //正在加载
            View vProgressContainer;
    @BindView(R2.id.my_sim_card_listview)
    RecyclerView rvListview;
    @BindView(R2.id.check_network_tv)          //打开设置
            TextView tvSetNetWork;

    private SimCardAdapter adapter;
    /**
     * Initial data given to SimCardAdapter. Later results go through adapter.setDate rather than
     * through this list.
     */
    private List<GetSimCardListResultBean.DataBean> simCardList = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists when the base class's onCreate
        // runs.
        setContentView(R.layout.activity_mysimcrad_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("我的上网卡");
        tvLoadingText.setText("正在加载");
        vProgressContainer.setVisibility(View.VISIBLE);
        //重试按钮的点击
        btnRetry.setOnClickListener(view -> {
            //设置为加载中
            setLoadingDown(false);
            // The click puts the screen back into the loading state before the new request, so the
            // no-data view is hidden while the request runs.
            loadFirstPage();
        });
        //重试内容区域的点击
        vNodataView.setOnClickListener(view -> {
            // Clicks on the content area do nothing while the retry button shows the literal text
            // compared here. Any other button text restarts the load.
            if ("\u53bb\u901b\u901b".equals(btnRetry.getText().toString().trim())) {
                return;
            }
            //设置为加载中
            setLoadingDown(false);
            loadFirstPage();
        });
        layoutManager = new LinearLayoutManager(this);

        rvListview.setLayoutManager(layoutManager);
        adapter = new SimCardAdapter(simCardList, this);
        rvListview.setAdapter(adapter);
        rvListview.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Runs 100 ms later, after the setLoadingDown(false) call below has already shown the
        // progress view.
        rvListview.postDelayed(() -> loadFirstPage(), 100);

        setLoadingDown(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        setLoadingDown(false);
        // On every resume the loading state is shown and page 1 of 20 is requested, but only when
        // the session has user info, a value object and a non-null auth token; without them the
        // progress view stays up.
        if (null != UserSession.getInstance().getUserInfo() && null != UserSession.getInstance().getUserInfo().getValueObject() && null != UserSession.getInstance().getUserInfo().getValueObject().getAuthToken()) {
            loadSimCards(1, 20, UserSession.getInstance().getUserInfo().getValueObject().getAuthToken());
        }
    }

    @OnClick(R2.id.check_network_tv)
    public void openSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected SimCardPresenter createPresenter() {
        return new SimCardPresenter(this);
    }

    public void loadSimCards(int currentPage, int perPage, String token) {
        // Returns at once; the presenter delivers the response to onSimCardList, since this
        // activity is its view.
        mPresenter.loadSimCardList(currentPage, perPage, token);
    }

    private void loadFirstPage() {
        UserSession session = UserSession.getInstance();
        // Unlike onResume, this checks only for user info and its value object, so the token
        // passed on may be null.
        if (null != session.getUserInfo() && null != session.getUserInfo().getValueObject()) {
            loadSimCards(1, 20, session.getUserInfo().getValueObject().getAuthToken());
        }
    }

    @Override
    public void onSimCardList(GetSimCardListResultBean simCardListResultBean) {
        // Ending the loading state first makes the list visible; the branches below then settle
        // which of the list and the no-data view stays shown.
        setLoadingDown(true);
        if (simCardListResultBean != null&&simCardListResultBean.isSuccess()) {
            if (simCardListResultBean.getData() != null){
                rvListview.setVisibility(View.VISIBLE);
                vNodataView.setVisibility(View.GONE);
                if (simCardListResultBean.getData().size() > 0) {
                    adapter.setDate(simCardListResultBean.getData());
                } else {
                    // An empty result gives the adapter a new empty list instead of leaving the
                    // previous one in place.
                    adapter.setDate(new ArrayList<>());
                }
            }else {
                // A successful response with null data shows the no-data view, with "去绑定" on the
                // button.
                rvListview.setVisibility(View.GONE);
                vNodataView.setVisibility(View.VISIBLE);
                btnRetry.setText("去绑定");
            }

        } else {
            // A null response or one that is not a success shows the no-data view, with "刷新试试" on
            // the button.
            vNodataView.setVisibility(View.VISIBLE);
            rvListview.setVisibility(View.GONE);
            btnRetry.setText("刷新试试");
        }

    }

    /**
     * true ends loading, false starts it. Only the false branch hides the no-data view; the true
     * branch leaves it as it is.
     */
    private void setLoadingDown(boolean isdown) {
        if (isdown) {
            // Returns early when the progress view is already hidden, so a repeated true call
            // neither replays the fade-out nor makes rvListview visible again. For example, a
            // second result that arrives after a no-data state keeps the list hidden at this
            // point.
            if (vProgressContainer.getVisibility() == View.GONE) {
                return;
            } else {
                vProgressContainer.setVisibility(View.GONE);
            }
            Animation animation;
            animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            vProgressContainer.startAnimation(animation);
            rvListview.setVisibility(View.VISIBLE);
        } else {
            rvListview.setVisibility(View.GONE);
            vNodataView.setVisibility(View.GONE);
            // The fade-in starts before the view is made visible, so it plays as the progress view
            // appears.
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            vProgressContainer.startAnimation(animation);
            vProgressContainer.setVisibility(View.VISIBLE);
            // Shows "正在加载..." in place of the "正在加载" set in initListeners whenever loading
            // restarts.
            if (tvLoadingText != null) {
                tvLoadingText.setText("正在加载...");
            }
        }
    }

}
