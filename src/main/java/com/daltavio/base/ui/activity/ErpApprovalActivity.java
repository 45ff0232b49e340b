/*
 * Shows the approval steps of one ERP record in a list. initViews reads the res_id and model
 * extras, initListeners sets the title and attaches the adapter, and loadData builds a JSON-RPC
 * 2.0 call to get_approval_info and passes it to the presenter. Results come back through the
 * ErpApprovalListener callbacks. onApprovalResult fills the adapter and the pending-step title or
 * falls back to the error view, and onApprovalFinish always shows the error view. The retry button
 * in the error view runs loadData again.
 */
package com.daltavio.base.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.ErpApprovalResultEntity;
import com.daltavio.base.entity.base.ErpHandlerParamEntity;
import com.daltavio.base.erp.ErpApprovalListener;
import com.daltavio.base.presenter.ErpApprovalPresenter;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.base.ui.adapter.ErpApprovalAdapter;

import java.util.ArrayList;
import java.util.List;

public class ErpApprovalActivity extends BaseActivity<ErpApprovalListener, ErpApprovalPresenter>
        implements ErpApprovalListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;

    @BindView(R.id.rvErpMain)
    RecyclerView rvErpMain;

    /**
     * Outer container holding the progress and error views; only hideProgressAndEmpty hides it,
     * and nothing here makes it visible again.
     */
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;

    @BindView(R.id.ll_progress_container)
    View vProgress;

    @BindView(R.id.fl_content_container)
    View vError;

    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.tvRunningTitle)
    TextView tvRunningTitle;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;

    private ErpApprovalAdapter adapter;
    private  int resId;
    /**
     * Initial backing list given to the adapter; onApprovalResult passes its own list through
     * setData rather than filling this one.
     */
    private List<ErpApprovalResultEntity.ResultBean.ApprovalInfoBean.ApprovalInfosBean> approvalInfos = new ArrayList<>();

    private String model="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_erp_approval_main);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this,true);

    }

    @Override
    protected void initViews() {
    // A missing res_id falls back to 0, and a missing model replaces the empty-string default with
    // null; both go into the request unchanged.
    resId = getIntent().getIntExtra("res_id",0);
    model = getIntent().getStringExtra("model");
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("流程详情");
        rvErpMain.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ErpApprovalAdapter(this,approvalInfos);
        rvErpMain.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

        // Each call, including a retry, first switches to the loading view.
        showLoading();

        ErpHandlerParamEntity erpHandlerParamEntity = new ErpHandlerParamEntity();
        erpHandlerParamEntity.setId(1566381149222441L);
        erpHandlerParamEntity.setJsonrpc("2.0");
        erpHandlerParamEntity.setMethod("call");
        ErpHandlerParamEntity.ParamsBean paramsBean = new ErpHandlerParamEntity.ParamsBean();
        List<Object> objects = new ArrayList<>();
        // args is a one-element positional list holding resId, and kwargs is an empty bean.
        objects.add(resId);
        paramsBean.setMethod("get_approval_info");
        paramsBean.setModel(model);
        paramsBean.setArgs(objects);
        paramsBean.setKwargs(new ErpHandlerParamEntity.ParamsBean.KwargsBean());
        erpHandlerParamEntity.setParams(paramsBean);

        // model travels both inside the request params and as a separate argument to the
        // presenter.
        mPresenter.getErpApproval(model,erpHandlerParamEntity);

    }

    @Override
    public void onApprovalResult(ErpApprovalResultEntity result) {
                // Only the first result entry is read; a null result, a null list or an empty list
                // goes straight to the error view, not showNoData.
                if (result != null && result.getResult() != null && result.getResult().size()!=0 ){

                try {
                    List<ErpApprovalResultEntity.ResultBean.ApprovalInfoBean.ApprovalInfosBean> approvalInfos =
                            result.getResult().get(0).getApprovalInfo().getApprovalInfos();
                    // The title is set for each entry whose state is running, ignoring case, so
                    // with several running steps the last one wins; with none, the title keeps its
                    // old text.
                    for (int i = 0; i < approvalInfos.size(); i++) {
                        if ("running".equalsIgnoreCase(approvalInfos.get(i).getState())) {
                            tvRunningTitle.setText(approvalInfos.get(i).getApprovalName() + "-待审核");
                        }
                    }

                    adapter.setData(result.getResult().get(0).getApprovalInfo().getApprovalInfos());

                } catch (Exception e) {
                    // Any exception while reading the nested beans, such as a null approval info,
                    // shows the error view and returns before the container is hidden.
                    showError();
                    return;
                }

                    // On success, the combined progress and error container is hidden.
                    hideProgressAndEmpty();
                }else {
                    showError();
                }

    }

    public void showLoading() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }

        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Only this method makes the retry button visible, so the button appears here and not through
     * showNoData.
     */
    public void showError() {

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

    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the no-data icon and texts and leaves the retry button's visibility as it was.
     */
    public void showNoData() {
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

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        loadData();
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack(){
         finish();
    }

    @Override
    protected ErpApprovalPresenter createPresenter() {
        return new ErpApprovalPresenter(this);
    }

    @Override
    public void onApprovalFinish() {
      showError();
    }
}
