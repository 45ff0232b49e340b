package com.daltavio.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.ErpHandleResultEntity;
import com.daltavio.base.entity.base.ErpHandlerParamEntity;
import com.daltavio.base.erp.ErpHandleListener;
import com.daltavio.base.presenter.ErpHandlePresenter;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.base.utils.FileSizeFormatter;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * erp流程单据处理界面
 */
public class ErpHandlerActivity extends BaseActivity<ErpHandleListener, ErpHandlePresenter> implements ErpHandleListener {
    @BindView(R2.id.toolbar_title_tv)
    TextView   toolbar_title;
    @BindView(R2.id.btuAgree)
    Button     btuAgree;
    @BindView(R2.id.btuDisAgree)
    Button     btuDisAgree;
    @BindView(R2.id.btuBack)
    Button     btuBack;

    @BindView(R2.id.etErpHandler)
    EditText etErpHandler;

    private ACProgressFlower loadingDialog;
    /**
     * Stays 0 when no wait_approval_id extra arrives, and is sent to the server unchanged.
     */
    private int    approvalId;


    /**
     * The dialog is built once and reused for every action, so repeated clicks show the same
     * instance.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(-1)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40))
                .text("正在处理")
                .fadeColor(-12303292)
                .build();
        }
        loadingDialog.show();
    }


    @Override
    protected ErpHandlePresenter createPresenter() {
        return new ErpHandlePresenter(this);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("wait_approval_id")) {
            // Read in initViews, so approvalId is set before any button can send it.
            approvalId = getIntent().getIntExtra("wait_approval_id", 0);//接受上个页面传递过来的参数。
        }
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("处理");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_erp_handler_main);
        super.onCreate(savedInstanceState);
        //设置状态栏
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R2.id.btuAgree)
    public void btuAgree() {
        // The dialog shown here is dismissed in onHandleResult or onHandleFinish.
        showLoadingDialog();
        ErpHandlerParamEntity param = new ErpHandlerParamEntity();
        ErpHandlerParamEntity.ParamsBean paramsBean = new ErpHandlerParamEntity.ParamsBean();
        List<Object> args = new ArrayList<Object>();
        // The args order is fixed: action name, approval id, comment text. The three action
        // handlers differ only in the first entry.
        args.add("accept");
        args.add(approvalId);

        // This is a JSON-RPC 2.0 "call" request with a constant id. The action goes to
        // mobile_approval_action on approval.wizard.
        param.setId(1566381149222311L);
        param.setJsonrpc("2.0");
        param.setMethod("call");

        String str = "";
        // A blank comment is sent as "" so args always has three entries. Prefixing "" turns the
        // Editable into a plain String.
        if (TextUtils.isEmpty(etErpHandler.getText())) {
            args.add(str);
        } else {
            args.add("" + etErpHandler.getText());
        }
        paramsBean.setMethod("mobile_approval_action");
        paramsBean.setModel("approval.wizard");
        paramsBean.setArgs(args);
        paramsBean.setKwargs(new ErpHandlerParamEntity.ParamsBean.KwargsBean());
        param.setParams(paramsBean);
        mPresenter.erpHandle(param);
    }

    @OnClick(R2.id.btuBack)
    public void btuBack() {
        showLoadingDialog();
        ErpHandlerParamEntity param = new ErpHandlerParamEntity();
        ErpHandlerParamEntity.ParamsBean paramsBean = new ErpHandlerParamEntity.ParamsBean();
        List<Object> args = new ArrayList<Object>();
        args.add("refuse");
        args.add(approvalId);

        param.setId(1566381149222311L);
        param.setJsonrpc("2.0");
        param.setMethod("call");

        String str = "";
        if (TextUtils.isEmpty(etErpHandler.getText())) {
            args.add(str);
        } else {
            args.add("" + etErpHandler.getText());
        }

        paramsBean.setMethod("mobile_approval_action");
        paramsBean.setModel("approval.wizard");
        paramsBean.setArgs(args);
        paramsBean.setKwargs(new ErpHandlerParamEntity.ParamsBean.KwargsBean());
        param.setParams(paramsBean);
        mPresenter.erpHandle(param);
    }

    @OnClick(R2.id.btuDisAgree)
    public void btuDisAgree() {
        showLoadingDialog();
        ErpHandlerParamEntity param = new ErpHandlerParamEntity();
        ErpHandlerParamEntity.ParamsBean paramsBean = new ErpHandlerParamEntity.ParamsBean();
        List<Object> args = new ArrayList<Object>();
        args.add("disagree");
        args.add(approvalId);

        param.setId(1566381149222311L);
        param.setJsonrpc("2.0");
        param.setMethod("call");

        String str = "";
        if (TextUtils.isEmpty(etErpHandler.getText())) {
            args.add(str);
        } else {
            args.add("" + etErpHandler.getText());
        }

        paramsBean.setMethod("mobile_approval_action");
        paramsBean.setModel("approval.wizard");
        paramsBean.setArgs(args);
        paramsBean.setKwargs(new ErpHandlerParamEntity.ParamsBean.KwargsBean());
        param.setParams(paramsBean);
        mPresenter.erpHandle(param);
    }


    /**
     * Code 0 means success. The page then returns 1001, which closes ErpDocumentActivity. Any
     * other code shows the server message through formatMessage, or a generic text when the
     * message is empty. A null entity or result also gets the generic text.
     */
    @Override
    public void onHandleResult(ErpHandleResultEntity erpHandlerResultEntity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (erpHandlerResultEntity != null && erpHandlerResultEntity.getResult() != null) {
            if (erpHandlerResultEntity.getResult().getCode() == 0) {
                //成功
                ToastHelper.getInstance().showShortToast("审批成功");
                Intent intent = new Intent();
                setResult(1001, intent);
                finish();
            } else {
                //失败
                if (!TextUtils.isEmpty(erpHandlerResultEntity.getResult().getMessage())) {
                    ToastHelper.getInstance().showShortToast("" + FileSizeFormatter.decodeUnicode(erpHandlerResultEntity.getResult()
                        .getMessage()));
                } else {
                    ToastHelper.getInstance().showShortToast("出错啦，请稍后重试");
                }
            }
        } else {
            ToastHelper.getInstance().showShortToast("出错啦，请稍后重试");
        }
    }


    /**
     * This always shows the generic error toast before dismissing the dialog.
     */
    @Override
    public void onHandleFinish() {
        ToastHelper.getInstance().showShortToast("出错啦，请稍后重试");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
