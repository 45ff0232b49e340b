/*
 * Shows the details of one SIM card, identified by the "simcardNo" and "simcardSn" intent extras,
 * and lets the user start unbinding it. onCreate finds the container views and shows the loading
 * panel. It then posts the first request, which goes to the presenter, and the presenter replies
 * through onSimCardDetail. setLoadingDown switches between three states: the loading panel, the
 * error panel (contentContainer, with a retry button), and the data layouts. The toolbar's close
 * button opens a confirmation dialog, and confirming it shows a progress dialog built once and
 * reused.
 */
package com.daltavio.mine.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.SimCardDetailPrarmBean;
import com.daltavio.base.entity.base.SimCardDetailResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.mine.R;
import com.daltavio.mine.presenter.SimCardDetailPresenter;
import com.daltavio.mine.view.SimCardDetailView;
import com.daltavio.mine.ui.widget.ArcProgressFlow;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

public class SimCardDetailActivity extends BaseActivity<SimCardDetailView, SimCardDetailPresenter> implements SimCardDetailView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R.id.toolbar_close_layout)
    AutoLinearLayout toolbar_close_layout;
    @BindView(R.id.toolbar_close_tv)
    TextView toolbar_close_tv;

    /**
     * Read once in onCreate. A null or empty simcardNo puts the screen into a fixed error state
     * with a back button and no request is ever made; simcardSn is passed through unchecked.
     */
    private String simcardNo;
    private String simcardSn;
    /**
     * Loading panel. setLoadingDown uses its visibility to decide whether the loading state is
     * still active.
     */
    private View progressContainer;
    private TextView loadingText;
    /**
     * Error/empty panel. It is tappable, and a tap retries the request like the retry button does.
     */
    private View contentContainer;
    private Button retryButton;
    private TextView emptyText;
    private ACProgressFlower loadingDialog;
    private View bottomLayout;
    private View hasDataLayout;
    private TextView simcardNoText;
    private TextView statusText;
    private TextView monthCountText;
    private TextView dateText;
    private TextView flowRechargeText;
    private TextView comboRechargeText;
    private TextView comboChangeText;
    private TextView rechargeRecordText;
    private TextView normalQuestionText;
    private ArcProgressFlow flowProgress;
    /**
     * Compared as strings against CARD_STATUS in onSimCardDetail. Any value other than these four
     * exact strings gets the fallback label.
     */
    private static final String STATUS_TEST = "0";
    private static final String STATUS_NOT_ACTIVATED = "1";
    private static final String STATUS_IN_USE = "2";
    private static final String STATUS_SUSPENDED = "3";
    /**
     * At most one confirmation dialog is kept. toolbarSave dismisses the old one before creating a
     * new one, and onDestroy dismisses whatever is left.
     */
    private Dialog unbindDialog;

    /**
     * Looks up the data views that onSimCardDetail writes into. onCreate calls it before any
     * request can be sent, so these fields are set by the time a result arrives.
     */
    private void initView() {
        this.simcardNoText = (TextView) findViewById(R.id.detail_simcard_No);
        this.statusText = (TextView) findViewById(R.id.simcard_status_tv);
        this.monthCountText = (TextView) findViewById(R.id.simcard_month_count);
        this.dateText = (TextView) findViewById(R.id.simcard_date_tv);
        this.flowRechargeText = (TextView) findViewById(R.id.flow_recharge_tv);
        this.comboRechargeText = (TextView) findViewById(R.id.combo_recharge_tv);
        this.comboChangeText = (TextView) findViewById(R.id.combo_change_tv);
        this.rechargeRecordText = (TextView) findViewById(R.id.rechange_record_tc);
        this.normalQuestionText = (TextView) findViewById(R.id.normal_question);
        this.flowProgress = (ArcProgressFlow) findViewById(R.id.flow_progress);
        //充值记录
        this.rechargeRecordText.setOnClickListener(v -> {
        });
        //常见问题
        this.normalQuestionText.setOnClickListener(v -> {

        });

        this.flowRechargeText.setOnClickListener(v -> {
        });
        this.comboRechargeText.setOnClickListener(v -> {
        });
    }

    /**
     * With true, it acts only while progressContainer is not already GONE, so repeated calls
     * neither replay the fade-out nor reset visibilities. It reveals the data layouts, and callers
     * handling a failure hide them again right afterwards. With false, it always shows the loading
     * panel, hides every other state and resets the loading text.
     */
    private void setLoadingDown(final boolean loadingDown) {
        if (loadingDown) {
            if (this.progressContainer.getVisibility() != View.GONE) {
                this.progressContainer.setVisibility(View.GONE);
                this.progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
                bottomLayout.setVisibility(View.VISIBLE);
                hasDataLayout.setVisibility(View.VISIBLE);
                this.contentContainer.setVisibility(View.GONE);
            }
        } else {
            this.progressContainer.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            hasDataLayout.setVisibility(View.GONE);
            this.contentContainer.setVisibility(View.GONE);
            this.progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            if (this.loadingText != null) this.loadingText.setText("正在加载...");
        }
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("上网卡详情");
        toolbar_close_layout.setVisibility(View.VISIBLE);
        toolbar_close_tv.setText("保存");
    }

    @Override
    protected void loadData() {

    }

    /**
     * The dialog is built on the first call, with sizes scaled from screen width through
     * AutoUtils, and is reused on later calls. Touching outside it does not cancel it.
     */
    public void showUnbindingDialog(String cardSN, String authToken) {
        if (loadingDialog == null) {
            loadingDialog = new ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45)).petalThickness(AutoUtils.getPercentWidthSize(9)).textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在解绑..").fadeColor(Color.DKGRAY).build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup the base class does during
        // its own onCreate finds these views.
        setContentView(R.layout.activity_simcard_detail);
        super.onCreate(savedInstanceState);
        this.simcardNo = getIntent().getStringExtra("simcardNo");
        this.simcardSn = getIntent().getStringExtra("simcardSn");
        this.progressContainer = findViewById(R.id.progress_container);
        this.progressContainer.setVisibility(View.VISIBLE);
        this.retryButton = (Button) progressContainer.findViewById(R.id.retry_btu);
        this.loadingText = (TextView) findViewById(R.id.loading_anim_text);
        this.loadingText.setText("正在加载...");
        this.contentContainer = findViewById(R.id.content_container);
        this.retryButton = (Button) findViewById(R.id.retry_btu);
        this.emptyText = (TextView) findViewById(R.id.empty_tv);
        this.retryButton.setOnClickListener(v -> {
            setLoadingDown(false);
            requestSimCardDetail(simcardNo, simcardSn);
        });
        // The first request runs 20 ms later on contentContainer's handler. It does nothing when
        // simcardNo is missing, so the error state set at the end of onCreate is left in place.
        this.contentContainer.postDelayed(() -> {
            if (simcardNo == null || simcardNo.length() < 1) return;
            setLoadingDown(false);
            requestSimCardDetail(simcardNo,simcardSn);
        },20);
        this.contentContainer.setOnClickListener(v -> {
            setLoadingDown(false);
            requestSimCardDetail(simcardNo,simcardSn);
        });

        ((TextView) findViewById(R.id.check_network_tv)).setOnClickListener(v -> startActivity(new Intent("android.settings.SETTINGS")));
        this.bottomLayout = findViewById(R.id.detail_buttom_layout);
        this.hasDataLayout = findViewById(R.id.has_data_layout);
        initView();
        // Shows the loading panel at once, so the screen is not blank while the delayed request is
        // pending.
        setLoadingDown(false);
        // For a missing card number, setLoadingDown(true) hides the loading panel but makes the
        // data layouts visible, so they are hidden again here. The retry listener is then replaced
        // with one that closes the screen.
        if (this.simcardNo == null || this.simcardNo.length() < 1) {
            setLoadingDown(true);
            bottomLayout.setVisibility(View.GONE);
            hasDataLayout.setVisibility(View.GONE);
            this.contentContainer.setVisibility(View.VISIBLE);
            this.emptyText.setText("参数错误,请返回重试");
            this.retryButton.setText("返回");
            this.retryButton.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs here keeps them from outliving the activity's window, which
        // Android would report as a leaked window.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (unbindDialog != null) unbindDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R.id.toolbar_close_layout)
    public void toolbarSave() {
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        unbindDialog = new Dialog(this, R.style.myMarkDialog);
        unbindDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbindDialog.setContentView(R.layout.msg_dialog);
        Button cancelView = unbindDialog.findViewById(R.id.downlist_item_cancel);
        cancelView.setText("取消");
        TextView textView = unbindDialog.findViewById(R.id.del_dialog_size);
        TextView titleView = unbindDialog.findViewById(R.id.del_dialog_title);
        titleView.setText("解除绑定");
        textView.setText("确定解除绑定该上网卡吗。");
        Button confrimView = unbindDialog.findViewById(R.id.downlist_item_sure);
        confrimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindDialog.dismiss();
                // Defaults to an empty token. Each step of the session chain is null-checked, so
                // having no logged-in user or an empty token leaves it empty instead of throwing.
                String authToken = "";
                if (UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getValueObject() != null && !TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getValueObject().getAuthToken()))
                    authToken = UserSession.getInstance().getUserInfo().getValueObject().getAuthToken();
                showUnbindingDialog(SimCardDetailActivity.this.simcardNo, authToken);

            }
        });
        cancelView.setOnClickListener(v -> unbindDialog.dismiss());
        unbindDialog.show();
    }

    @Override
    protected SimCardDetailPresenter createPresenter() {
        return new SimCardDetailPresenter(this);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Wraps the number and serial into the request bean. The reply comes back through
     * onSimCardDetail, where null means no response.
     */
    public void requestSimCardDetail(String simcard,String cardSN) {
        mPresenter.fetchSimCardDetail(new SimCardDetailPrarmBean(simcard,cardSN));
    }


    @Override
    public void onSimCardDetail(SimCardDetailResultBean listBean) {
        // Runs first for every outcome. The two failure branches then override the visibilities
        // this call set.
        setLoadingDown(true);
        if (listBean != null && "SUCCESS".equalsIgnoreCase(listBean.getResult())) {
            bottomLayout.setVisibility(View.VISIBLE);
            hasDataLayout.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            Float balanceFlow = 0f;
            // remaining balance converted to MB for display
            Float balanceFlowMb = 0f;
            Float totalTariff = 0f;
            // Each field is parsed in its own try block, so a missing or non-numeric value is
            // logged and stays 0 without stopping the other field.
            try {
                if (listBean.getOutparam().getCARD_BALANCE_TARIFF() != null && listBean.getOutparam().getCARD_BALANCE_TARIFF().length() > 0) {
                    balanceFlow = Float.valueOf(listBean.getOutparam().getCARD_BALANCE_TARIFF());
                    // Divided by 1024 for display in M, for example "2048" becomes 2.0.
                    balanceFlowMb = balanceFlow / (1024 );
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
            try {
                if (listBean.getOutparam().getCARD_TARIFF_TOTAL() != null && listBean.getOutparam().getCARD_TARIFF_TOTAL().length() > 0) {
                    totalTariff = Float.valueOf(listBean.getOutparam().getCARD_TARIFF_TOTAL());
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
            // The value is rounded half-up to two decimals and then turned back into a float, so
            // trailing zeros disappear. For example, 1000/1024 = 0.9765625 shows as "0.98M", and
            // 1536/1024 shows as "1.5M".
            flowProgress.setBottomText(BigDecimal.valueOf(balanceFlowMb).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "M");
            // Progress is the balance as an integer percentage of the total, truncated. For
            // example, 512 of 2048 gives 25. If either value is zero or negative, progress is 0.
            if(totalTariff>0 && balanceFlow >0){
                flowProgress.setProgress((int) (balanceFlow/totalTariff *100f));
            }else{
                flowProgress.setProgress(0);
            }


            if (listBean.getOutparam().getCARD_STATUS().equals(STATUS_NOT_ACTIVATED)) {
                statusText.setText("未激活");
            } else if (listBean.getOutparam().getCARD_STATUS().equals(STATUS_SUSPENDED)) {
                statusText.setText("已停用");
            } else if (listBean.getOutparam().getCARD_STATUS().equals(STATUS_TEST)) {
                statusText.setText("测试期");
            } else if (listBean.getOutparam().getCARD_STATUS().equals(STATUS_IN_USE)) {
                statusText.setText("使用中");
            } else {
                statusText.setText("非法状态");
            }
            // The monthly total uses the same /1024 conversion and rounding as the balance, for
            // example 10240 shows as "10.0M".
            Float monthFlow = totalTariff;
            monthFlow = monthFlow / (1024);
            monthCountText.setText( BigDecimal.valueOf(monthFlow).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "M");
            dateText.setText(listBean.getOutparam().getCARD_CLOSE_DATE());
            simcardNoText.setText(listBean.getOutparam().getCARD_NO());

        } else if(listBean==null ){
            bottomLayout.setVisibility(View.GONE);
            hasDataLayout.setVisibility(View.GONE);
            this.contentContainer.setVisibility(View.VISIBLE);
            this.retryButton.setText("刷新试试");
            this.emptyText.setText("请检查网络后点击屏幕重试");
        }else {
            bottomLayout.setVisibility(View.GONE);
            hasDataLayout.setVisibility(View.GONE);
            this.contentContainer.setVisibility(View.VISIBLE);
            this.retryButton.setText("刷新试试");
            this.emptyText.setText(listBean.getOutparam().getCARD_MSG());
        }
    }
}
