/*
 * Shows a paged list of invitees. On launch it reads the invitee count from the intent, shows a
 * loading state and asks CommissionInviteesPresenter for page 1 with page size 15. Results come
 * back through onDataLoaded or onLoadError. These append rows to a shared list handed to
 * InviteesItemAdapter, advance currentPage, and use the reported page total to decide whether the
 * list footer may load more. While currentPage is still 1, failures and empty results switch an
 * overlay between no-data, data-error and network-error states; on later pages they only close the
 * footer.
 */
package com.daltavio.appMarket.ui.activity.PromotionPaid;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.presenter.CommissionInviteesPresenter;
import com.daltavio.appMarket.ui.adapter.InviteesItemAdapter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.CommissionsInviteesEntity;
import com.daltavio.base.entity.base.CommissionsInviteesResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.LoadMoreView;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route("CommissionsInviteesActivity")
public class CommissionsInviteesActivity extends BaseActivity<IHttpCallBack, CommissionInviteesPresenter> implements IHttpCallBack {
    private static final String PAGE_NAME = "InviteesActivity";
    /**
     * Extra key for the invitee count; the same key is also looked up inside the actionArgsMap
     * JSON string.
     */
    public static final String EXTRA_INVITEES_NUM = "InviteesNum";

    /**
     * Accumulates every loaded page, and the whole list is passed to the adapter again after each
     * page.
     */
    private List<CommissionsInviteesEntity> inviteesList = new ArrayList<>();
    /**
     * Displayed as-is after the label; it stays "0" when neither extras source supplies a count.
     */
    private String inviteesNum = "0";
    private InviteesItemAdapter adapter;
    private LoadMoreView loadMoreView;
    /**
     * True only when the last successful page reported that more pages remain; the load-more
     * listener checks it before requesting.
     */
    private boolean hasMore = false;
    /**
     * Holds the next page to request. It advances only after a non-empty successful page, so after
     * a failure a retry or load-more asks for the same page again.
     */
    private int currentPage = 1; // 每页加载的当前页，从第1页开始

    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        /**
         * 加载更多
         */
        @Override
        public void onLoadMore() {
            // Requests currentPage, which onDataLoaded has already advanced past the last loaded
            // page; the page size matches loadData. With hasMore false it only closes the footer
            // as having no more data.
            if (hasMore) {
                ((CommissionInviteesPresenter) mPresenter).loadInvitees(currentPage, 15);
            } else {
                recyclerView.loadMoreFinish(false, false);
            }
        }
    };

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_inviteesNum)
    TextView tv_inviteesNum;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title_tv;

    @BindView(R.id.layout_progess)
    View vProgressAndEmpty; // 进度与空布局父节点

    @BindView(R.id.ll_progress_container)
    View vProgress; // 等待进度加载布局

    @BindView(R.id.fl_content_container)
    View vError; // 无数据时错误页布局

    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning; // 状态提示图片

    @BindView(R.id.tv_empty)
    TextView tv_empty; // 错误提示文本

    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips; // 附加提示文本

    @BindView(R.id.tv_check_network)
    TextView tv_check_network; // 检查网络

    @BindView(R.id.btn_retry)
    Button btnRetry; // 重试控件

    @Override
    protected CommissionInviteesPresenter createPresenter() {
        return new CommissionInviteesPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView comes before super.onCreate so the layout exists when the base class
        // runs; the title is set afterwards, once the bound fields are expected to be filled.
        setContentView(R.layout.activity_commissions_invitees_layout);
        super.onCreate(savedInstanceState);
        toolbar_title_tv.setText("我的邀请");//设置标题
    }

    @Override
    protected void initViews() {
        // The count is taken first from the InviteesNum extra, then overridden by the same key
        // inside an actionArgsMap JSON string when that parses. For example, extras InviteesNum
        // "3" and actionArgsMap {"InviteesNum":"5"} leave inviteesNum as "5".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_INVITEES_NUM)) {
                inviteesNum = bundle.getString(EXTRA_INVITEES_NUM);
            }
            if (bundle.containsKey("actionArgsMap")) {
                String actionArgsMap = bundle.getString("actionArgsMap");
                if (!TextUtils.isEmpty(actionArgsMap)) {
                    try {
                        JSONObject jsonObject = new JSONObject(actionArgsMap);
                        if (jsonObject.has(EXTRA_INVITEES_NUM)) {
                            inviteesNum = jsonObject.getString(EXTRA_INVITEES_NUM);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; inviteesNum keeps the value from the
                        // plain extra or the default.
                        LogUtils.error(Log.getStackTraceString(e));
                    }
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        loadMoreView = new LoadMoreView(this);
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLoadMoreView(loadMoreView);
        // Marks the list as not empty with more to come, so the footer starts in a state that can
        // call the listener; the listener then decides from hasMore.
        recyclerView.loadMoreFinish(false, true); //启用加载更多
        recyclerView.setLoadMoreListener(loadMoreListener); //加载更多监听
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive through setData in onDataLoaded.
        adapter = new InviteesItemAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Uses inviteesNum as resolved in initViews, so it relies on initViews having run first.
        tv_inviteesNum.setText("累计已邀请人数：" + inviteesNum);
    }

    @Override
    protected void loadData() {
        // Loads currentPage, not always page 1. After a first-page failure it is still 1, so retry
        // reloads the first page.
        showLoadingView();
        mPresenter.loadInvitees(currentPage, 15);
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        // Retry goes through the same path as the first load, so the loading view shows again.
        loadData();
    }

    /**
     * 显示加载页面
     */
    public void showLoadingView() {
        // Each state method checks the containers for null, so it does nothing to them once unbind
        // has cleared those fields.
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无数据页面
     */
    public void showNoDataView() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_record_icon);
            tv_empty.setText(getString(R.string.app_data_nodata));
            tv_extra_tips.setText("");
            btnRetry.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据异常页面
     */
    public void showDataErrorView() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        // Unlike the other two states, the data-error state leaves btnRetry's visibility as it
        // was.
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
        }
    }

    /**
     * 显示网络异常页面
     */
    public void showNetworkErrorView() {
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
     * 隐藏空页面
     */
    public void hideEmptyView() {
        // Hides the common parent of both the progress and error layouts; it is called only when
        // the first non-empty page arrives.
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported in onPause and page start in onResume under the same PAGE_NAME, so
        // each visit forms a matched pair.
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDataLoaded(Object result, int requestCode) {
        // A null result, or one whose isSuccess is false, is treated as a data error; a successful
        // result with no rows is treated as empty.
        CommissionsInviteesResult commissionsInviteesResult = (CommissionsInviteesResult) result;
        if (commissionsInviteesResult != null && commissionsInviteesResult.isSuccess()) {
            if (commissionsInviteesResult.getDatas() != null && commissionsInviteesResult.getDatas().getDatas() != null
                    && !commissionsInviteesResult.getDatas().getDatas().isEmpty()) {
                // hideEmptyView runs only for the first page, since later pages arrive after the
                // overlay is already hidden.
                if (currentPage == 1) {
                    hideEmptyView();
                }
                inviteesList.addAll(commissionsInviteesResult.getDatas().getDatas());
                adapter.setData(inviteesList);
                // Example: with getPages() 3, page 1 makes currentPage 2 and hasMore 3 >= 2, which
                // is true. After page 3, currentPage is 4 and 3 >= 4 is false, so the footer
                // reports no more data.
                currentPage++;
                hasMore = commissionsInviteesResult.getDatas().getPages() >= currentPage;
                if (hasMore) {
                    recyclerView.loadMoreFinish(false, true);
                } else {
                    recyclerView.loadMoreFinish(false, false);
                }
            } else {
                // An empty page after the first is taken as the end of the list, not shown as no
                // data.
                if (currentPage == 1) {
                    showNoDataView();
                } else {
                    recyclerView.loadMoreFinish(false, false);
                }
            }
        } else {
            if (currentPage == 1) {
                showDataErrorView();
            } else {
                recyclerView.loadMoreFinish(false, false);
            }
        }
    }

    @Override
    public void onLoadError(Throwable throwable, int requestCode) {
        // Only a first-page network failure shows the full-screen error with retry. Later failures
        // just end the footer without a message, and currentPage keeps pointing at the failed
        // page.
        if (currentPage == 1) {
            showNetworkErrorView();
        } else {
            recyclerView.loadMoreFinish(false, false);
        }
    }
}
