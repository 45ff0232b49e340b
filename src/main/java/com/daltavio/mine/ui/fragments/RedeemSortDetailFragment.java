/*
 * Shows one category's goods as a vertical list with dividers, plus an overlay that switches
 * between loading, network-error and empty states. The host activity must be a
 * RedeemMailAllGoodsActivity. It is asked to reload its checked category when listeners are set up
 * and again when retry is tapped. Goods arrive through setGoodsList, which swaps the adapter data
 * and picks the empty or content state. The show methods only change visibility and texts of
 * ButterKnife-bound views, and they skip any container that is not bound.
 */
package com.daltavio.mine.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemMailAllGoodsActivity;
import com.daltavio.mine.ui.adapter.RedeemMall.RedeemMailGoodsListSortGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    兑换中心二级界面
 */
public class RedeemSortDetailFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from the layout returned by getLayoutId. These fields stay null until
     * binding and are set back to null on unbind.
     */
    @BindView(R.id.rvRedeemMailSortGoods)
    RecyclerView recyclerView;
    /**
     * Overlay container used for the loading, error and empty states. vProgress and vError are
     * toggled inside it, and the list is hidden whenever it is visible.
     */
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R.id.ll_progress_container)
    View vProgress;
    @BindView(R.id.fl_content_container)
    View vError;
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;//提示图片
    @BindView(R.id.tv_empty)
    TextView tv_empty;//空数据
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;//提示描述
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;//检查网络链接
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Starts empty so initView can always hand the adapter a non-null list. setGoodsList later
     * replaces this reference with the caller's list rather than copying it.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private RedeemMailGoodsListSortGoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_redeem_sort_goods_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerDecoration);
        // The field is read at this point, so a list given to setGoodsList before initView is the
        // one the adapter starts with.
        adapter = new RedeemMailGoodsListSortGoodsAdapter(getActivity(), goodsList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Casts the host without checking, so attaching this fragment to any other activity throws
     * ClassCastException. The retry button reuses this reload request.
     */
    @Override
    protected void initListeners() {
        ((RedeemMailAllGoodsActivity) getActivity()).reloadCheckedCategory();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * A null list is ignored, leaving the current list and state untouched. Before initView the
     * adapter is still null, so only the field changes; after initView the adapter gets the same
     * list. An empty list shows the empty state, and any other list shows the content.
     */
    public void setGoodsList(List<GoodsDetail> appList) {
        if (appList == null) return;
        this.goodsList = appList;
        if (adapter != null) {
            adapter.setData(this.goodsList);
        }
        if (goodsList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * Shows the spinner inside the overlay and hides both the error block and the list.
     */
    public void showLoading() {
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null) vProgress.setVisibility(View.VISIBLE);
        if (vError != null) vError.setVisibility(View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
    }

    /**
     * Fills the shared error block for a network failure, taking its icon, title and description
     * from resources. The spinner and the list are hidden.
     */
    public void showError() {
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null) vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
        }

        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
    }

    /**
     * Hiding the overlay container also hides the spinner or error block inside it, so those are
     * left as they are.
     */
    public void showContent() {
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the image and title are set here. tv_extra_tips is cleared.
     */
    public void showEmpty() {
        if (vProgressAndEmpty != null) vProgressAndEmpty.setVisibility(View.VISIBLE);
        if (vProgress != null) vProgress.setVisibility(View.GONE);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            // Uses the same views as showError with a no-data icon, so whichever of the two ran
            // last decides what those views show.
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText("暂无数据");
            tv_extra_tips.setText("");
        }

        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
    }


    /**
     * Repeats the reload request made in initListeners. It does not switch to the loading state
     * itself.
     */
    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        initListeners();
    }
}
