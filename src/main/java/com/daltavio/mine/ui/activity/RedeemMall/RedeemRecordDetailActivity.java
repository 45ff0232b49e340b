/*
 * Shows one redemption order's detail: order number, status, product, points spent and time.
 * Depending on the order's business type, it also shows either a contact row or shipping and
 * tracking information. The order id arrives as the intent extra "mOrderId" in initViews, and
 * loadData passes it to the presenter. The result comes back through onDataLoaded or onLoadError.
 * fillOrderDetail writes a successful result to the views and stores the tracking number and
 * carrier code that the check-logistics link later puts into the tracking page URL. A failed or
 * empty result, or a load error, shows the network-error panel with a retry button that reloads
 * the same order.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.RedeemRecordDetailResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.redeem.RedeemRecordDetailPresenter;
import com.umeng.analytics.MobclickAgent;

public class RedeemRecordDetailActivity extends BaseActivity<IHttpCallBack, RedeemRecordDetailPresenter> implements IHttpCallBack {

    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.tv_product_name)
    TextView tvProductName;
    @BindView(R2.id.tv_consume_num)
    TextView tvConsumeNum;
    @BindView(R2.id.tv_exchange_time)
    TextView tvExchangeTime;
    @BindView(R2.id.item_logistics)
    View itemLogistics;
    @BindView(R2.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R2.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R2.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R2.id.tv_express_comp)
    TextView tvExpressComp;
    @BindView(R2.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R2.id.tv_check_logistics)
    TextView tvCheckLogistics;
    @BindView(R2.id.line_phone)
    View linePhone;
    @BindView(R2.id.rl_phone)
    View rlPhone;
    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;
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
     * orderId is set in initViews and reused by every loadData call. expNo and expCompCode are
     * filled only for business type "4" and are read when the logistics link is tapped.
     */
    private String orderId, expNo,expCompCode;

    @Override
    protected void initViews() {

        // A missing extra leaves orderId null, and that null is passed unchanged to the presenter.
        orderId = getIntent().getStringExtra("mOrderId");
    }

    @Override
    protected void initListeners() {

        toolbar_title.setText("兑换详情");

        // Adds the underline while keeping the existing paint flags, such as anti-aliasing.
        tvCheckLogistics.getPaint().setFlags(tvCheckLogistics.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCheckLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the tracking URL from the stored fields at tap time. String concatenation
                // writes "null" for a field that was never set. fillOrderDetail makes the link
                // visible only when expNo is non-empty.
                Intent intent = new Intent(RedeemRecordDetailActivity.this, X5BrowserActivity.class);
                intent.putExtra("title", "我的快递");
                intent.putExtra("pushUrl", ApiUrls.getLogisticsUrl() + "?type=" + expCompCode + "&id=" + expNo);
                startActivity(intent);
            }
        });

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

    @Override
    protected void loadData() {
        // Shows the progress panel first, so a retry replaces the error panel with progress while
        // the request runs.
        showProgress();
        mPresenter.queryRedeemRecordDetail(orderId);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_redeem_record_detail);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RedeemRecordDetailActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RedeemRecordDetailActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        // Reloads the same orderId. Views filled by an earlier load keep their values until new
        // data overwrites them.
        loadData();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected RedeemRecordDetailPresenter createPresenter() {
        return new RedeemRecordDetailPresenter();
    }

    @Override
    public void onDataLoaded(Object result, int method) {
        RedeemRecordDetailResultEntity resultEntity = (RedeemRecordDetailResultEntity) result;
        // Requires both isSuccess and non-null datas. A failed or empty detail gets the same
        // network-error panel as a transport error.
        if (resultEntity != null && resultEntity.isSuccess() && resultEntity.getDatas() != null) {
            hideProgressAndEmpty();
            fillOrderDetail(resultEntity);
        } else {
            showError();
        }
    }

    /**
     * 数据展示
     *
     * @param resultEntity 兑换详情
     */
    private void fillOrderDetail(RedeemRecordDetailResultEntity resultEntity) {
        // Every field except the order-level ones comes from the first trade, so an empty trade
        // list or a missing ext throws. The catch logs the stack trace and keeps any views already
        // set, with the progress panel already hidden.
        try {
            // 兑换项目类型
            String orderBusinessType = resultEntity.getDatas().getTrades().get(0).getOrderBusinessType();
            // 订单编号
            String orderNo = resultEntity.getDatas().getOrderNo();
            String phoneNum = resultEntity.getDatas().getTrades().get(0).getExt().getPhoneNum();
            String account = resultEntity.getDatas().getTrades().get(0).getExt().getAccount();
            String cardNo = resultEntity.getDatas().getTrades().get(0).getExt().getCardNo();
            String clientId = resultEntity.getDatas().getTrades().get(0).getExt().getClientId();
            String statusName = resultEntity.getDatas().getTrades().get(0).getStatusName();
            String statusCode = resultEntity.getDatas().getTrades().get(0).getStatusCode();
            // 兑换项目名称
            String title = resultEntity.getDatas().getTitle();
            // 消耗积分
            String score = resultEntity.getDatas().getScore();
            // 兑换时间
            long orderCreateTime = resultEntity.getDatas().getOrderCreateTime();

            tvOrderNum.setText("订单编号：" + orderNo);
            // The status text comes from statusName, but its color comes from statusCode. "CLOSE"
            // and "FINISH" each get a fixed color, and every other code, including null, gets a
            // third.
            tvOrderStatus.setText(statusName);
            if ("CLOSE".equals(statusCode)){
                tvOrderStatus.setTextColor(Color.parseColor("#999999"));
            }else if ("FINISH".equals(statusCode)){
                tvOrderStatus.setTextColor(Color.parseColor("#00c385"));
            }else{
                tvOrderStatus.setTextColor(Color.parseColor("#ff7700"));
            }
            tvProductName.setText(title);
            // Appends a unit suffix to the raw score string without parsing it.
            tvConsumeNum.setText(score + "蜂蜜");
            // The create time is a long passed straight to DateUtils.formatDateTime.
            tvExchangeTime.setText(DateUtils.formatDateTime(orderCreateTime));

            // Type "1" hides shipping and shows at most one identifier in the phone row, checked
            // in this order: account, then phoneNum, then cardNo. Types other than "1" and "4"
            // change neither the logistics block nor the phone row.
            if ("1".equals(orderBusinessType)) {
                itemLogistics.setVisibility(View.GONE);

                // A non-empty account decides the row by itself. When clientId is also present,
                // the row is hidden even if phoneNum or cardNo has a value.
                if (!TextUtils.isEmpty(account)){
                    if (TextUtils.isEmpty(clientId)){
                        // 有账号且无 clientId 时展示账号
                        rlPhone.setVisibility(View.VISIBLE);
                        linePhone.setVisibility(View.VISIBLE);
                        tvPhoneNum.setText(account);
                    }else {
                        rlPhone.setVisibility(View.GONE);
                        linePhone.setVisibility(View.GONE);
                    }
                }else if (!TextUtils.isEmpty(phoneNum) && !phoneNum.contains("-")){
                    // 手机号不含 - 时展示手机号
                    rlPhone.setVisibility(View.VISIBLE);
                    linePhone.setVisibility(View.VISIBLE);
                    tvPhoneNum.setText(phoneNum);
                }else if (!TextUtils.isEmpty(cardNo)){
                    // 展示卡号
                    rlPhone.setVisibility(View.VISIBLE);
                    linePhone.setVisibility(View.VISIBLE);
                    tvPhoneNum.setText(cardNo);
                }else {  // 都无值时隐藏
                    rlPhone.setVisibility(View.GONE);
                    linePhone.setVisibility(View.GONE);
                }

            } else if ("4".equals(orderBusinessType)) {
                // 显示收货与物流信息
                itemLogistics.setVisibility(View.VISIBLE);
                // Type "4" hides the phone row and shows the receiver and shipping block in its
                // place.
                rlPhone.setVisibility(View.GONE);
                linePhone.setVisibility(View.GONE);

                String contactUser = resultEntity.getDatas().getTrades().get(0).getExt().getCONTACT_USER();
                String contactPhone = resultEntity.getDatas().getTrades().get(0).getExt().getCONTACT_PHONE();
                String contactAddress = resultEntity.getDatas().getTrades().get(0).getExt().getCONTACT_ADDRESS();
                expNo = resultEntity.getDatas().getTrades().get(0).getExpNo();
                String expCompName = resultEntity.getDatas().getTrades().get(0).getExpCompName();

                // Receiver fields are shown exactly as returned, whether empty or not.
                tvReceiverName.setText(contactUser);
                tvReceiverPhone.setText(contactPhone);
                tvAddressInfo.setText(contactAddress);
                // A missing carrier name shows placeholder text instead of a blank.
                if (TextUtils.isEmpty(expCompName)) {
                    tvExpressComp.setText("暂无信息");
                } else {
                    tvExpressComp.setText(expCompName);
                }
                if (TextUtils.isEmpty(expNo)) {
                    tvExpressNum.setText("暂无信息");
                    // Without a tracking number the link is hidden, so its click handler is not
                    // reachable with an empty id.
                    tvCheckLogistics.setVisibility(View.GONE);
                } else {
                    tvExpressNum.setText(expNo);
                    tvCheckLogistics.setVisibility(View.VISIBLE);
                }
                // The carrier code is derived from the carrier name and stored for the tracking
                // URL. It is computed even when the name is empty.
                expCompCode = StringUtils.getExpressCompanyCode(expCompName);
            }


        } catch (Throwable throwable) {
            // Log.getStackTraceString turns the whole trace into one string for the log.
            LogUtils.error(Log.getStackTraceString(throwable));
        }
    }


    @Override
    public void onLoadError(Throwable ex, int method) {
        // Any transport failure shows the error panel, whose retry button calls loadData again.
        showError();
    }
}
