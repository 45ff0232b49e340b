/*
 * Shows one order's details. It reads the order id and business type from the launching intent,
 * asks the presenter for the order detail, the behalf-return records and the card keys, and binds
 * each result to the views as its callback arrives. The detail items live in orderDetails, and
 * element 0 drives the summary, status, pay type, action buttons and every click handler. Business
 * type "5" lays out a combined order through an adapter, while other types show one product with
 * either a logistics block or an account row. Cancel, delete, repay and the payment countdown all
 * end in updateOrderAfterAction, either directly or through an OrderEvent received over EventBus.
 */
package com.daltavio.mine.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.OrderBehalfRecordResult;
import com.daltavio.base.entity.mine.OrderCardResultEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.event.OrderEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.fragement.RepayDialogFragment;
import com.daltavio.base.ui.widget.CustomViewDialog;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.FileSizeFormatter;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.OrderActionHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.OrderPresenter;
import com.daltavio.mine.ui.adapter.BehalfRecordAdapter;
import com.daltavio.mine.ui.adapter.CardKeyAdapter;
import com.daltavio.mine.ui.adapter.CombGoodsAdapter;
import com.daltavio.mine.view.OrderView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the presenter's OrderView and the repay dialog's callback, so results from the
 * presenter and from RepayDialogFragment arrive in this class and update the same orderDetails
 * list.
 */
@Route(value = "orderDetail")
public class OrderDetailActivity extends BaseActivity<OrderView, OrderPresenter> implements OrderView, RepayDialogFragment.RepayCallback {

    @BindView(R2.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R2.id.tv_order_operate_left)
    TextView tvOrderOperateLeft;
    @BindView(R2.id.tv_order_operate_right)
    TextView tvOrderOperateRight;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.tv_order_pay_stype)
    TextView tvOrderPayStype;
    @BindView(R2.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R2.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R2.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R2.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R2.id.tv_goods_num)
    TextView tvGoodsNum;

    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_goods_sku)
    TextView tvGoodsSku;
    @BindView(R2.id.tv_order_pay_price)
    TextView tvOrderPayPrice;
    @BindView(R2.id.tv_order_coupon_price)
    TextView tvOrderCouponPrice;

    @BindView(R2.id.tv_order_goods_price)
    TextView tvOrderGoodsPrice;
    @BindView(R2.id.tv_order_package_price)
    TextView tvOrderPackagePrice;
    @BindView(R2.id.tv_commission_discount)
    TextView tvCommissionDiscount;

    @BindView(R2.id.rlyt_refund_amount)
    AutoRelativeLayout rlytRefundAmount;
    @BindView(R2.id.tv_refund_amount)
    TextView tvRefundAmount;

    @BindView(R2.id.tv_order_receiver)
    TextView tvOrderReceiver;
    @BindView(R2.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R2.id.tv_order_comp)
    TextView tvOrderComp;
    @BindView(R2.id.tv_logistics_number)
    TextView tvLogisticsNumber;

    /**
     * Underlined in initListeners; setLogisticsItem shows it only when both the courier name and
     * the tracking number are present.
     */
    @BindView(R2.id.tv_order_check)
    TextView tvOrderCheck;

    /**
     * Started only for TO_BE_PAY orders; every other status branch in setOrderStatus stops and
     * hides it.
     */
    @BindView(R2.id.countdownView)
    CountdownView countdownView;

    @BindView(R2.id.copy_order_btn)
    Button copyOrderBtn;

    @BindView(R2.id.iv_goods_icon)
    ImageView ivGoodsIcon;


    @BindView(R2.id.btn_retry)
    Button btnRetry;

    @BindView(R2.id.tv_order_account_value)
    TextView tvOrderAccountValue;
    @BindView(R2.id.tv_account_label)
    TextView accountLabel;//充值账号 || 盒子SSID

    @BindView(R2.id.tv_order_tips)
    TextView tvOrderTips;
    @BindView(R2.id.ll_comb_logistics)
    View llCombLogistics;

    @BindView(R2.id.ll_logistics_item)
    View llLogisticsItem;
    /**
     * Row holding the two action buttons. setOrderOperateItem shows or hides it by status, and the
     * loading-state methods also toggle it.
     */
    @BindView(R2.id.rl_logistics_item)
    View rlLogisticsItem;
    @BindView(R2.id.rl_logistics_comp)
    View rlLogisticsComp;
    @BindView(R2.id.rl_logistics_num)
    View rlLogisticsNum;
    @BindView(R2.id.rl_order_account_item)
    View rlOrderAccountItem;

    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.key_recycler_view)
    RecyclerView keyRecyclerView;

    @BindView(R2.id.v_error)
    View vError;

    @BindView(R2.id.v_progress)
    View vProgress;
    @BindView(R2.id.v_progress_and_empty)
    View vProgressAndEmpty;

    @BindView(R2.id.llyt_behalf_record)
    AutoLinearLayout llytBehalfRecord;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R2.id.tv_return_start_date)
    TextView tvReturnStartDate;
    @BindView(R2.id.tv_return_total_money)
    TextView tvReturnTotalMoney;

    @BindView(R2.id.rv_behalf_record)
    RecyclerView rvBehalfRecord;

    /**
     * Read from the intent in initViews and passed to every presenter request and to the card-key
     * adapter; it stays null if the extra is absent.
     */
    private String orderId;
    /**
     * Business type from the intent, not from the items. Only "5" selects the combined layout and
     * the ReDealPrice repay amount.
     */
    private String businessType;
    /**
     * Created on the first showProgress call and reused after that, so it is null until a cancel
     * or delete has been confirmed.
     */
    private KProgressHUD progressHud;
    /**
     * Replaced in place by onOrderDetail, so adapters that hold this same list see later
     * reordering. Element 0 is the item every handler reads.
     */
    private List<OrderDetailResultEntity.DatasBean> orderDetails = new ArrayList<>();
    /**
     * Created in initListeners; onOrderCard calls setData on it, so it must exist before card
     * results arrive.
     */
    private CardKeyAdapter cardKeyAdapter;
    /**
     * Rebuilt on each successful onBehalfRecords call.
     */
    private BehalfRecordAdapter behalfRecordAdapter;

    /**
     * 销毁进度条
     */
    private void dismissProgress() {
        // The spinner may never have been created, because an OrderEvent can arrive without any
        // confirm dialog having run.
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * 绑定订单汇总摘要
     */
    private void bindOrderSummary() {
        // With an empty list every bound field keeps its layout default; the same guard appears in
        // both goods binders.
        if (orderDetails == null || orderDetails.size() == 0) return;

        // Called by bindOrderView before its reordering, so for business type "5" the summary uses
        // the first item as received, not the moved type "4" item.
        tvOrderNumber.setText("订单编号：" + orderDetails.get(0).getOrderNo());
        tvOrderDate.setText("下单时间：" + orderDetails.get(0).getCreateTime());

        // Unit price is the total product price divided by quantity in double arithmetic, e.g.
        // 30.0 / 3 gives 10.0. A quantity of 0 gives Infinity (or NaN for a zero price) instead of
        // an exception.
        double ProPrice = orderDetails.get(0).getProPrice();
        double Num = orderDetails.get(0).getNum();

        tvGoodsPrice.setText("¥" + StringUtils.formatPrice(ProPrice / Num));
        tvGoodsNum.setText("X" + orderDetails.get(0).getNum());

        tvOrderGoodsPrice.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getProPrice()));
        tvOrderPackagePrice.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getZfjCouponAmount()));
        tvCommissionDiscount.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getCommisionPayAmount()));
        // These three setters all read the same first item; updateOrderAfterAction reuses them
        // after changing that item's status locally.
        setOrderPayType(orderDetails.get(0));
        setOrderStatus(orderDetails.get(0));
        setOrderOperateItem(orderDetails.get(0));

    }

    /**
     * 绑定组合商品
     */
    private void bindCombinedGoods() {
        if (orderDetails == null || orderDetails.size() == 0) return;

        // The placeholder and the error image are the same drawable, so a missing or failed
        // picture leaves the grey default in place.
        Glide.with(this)
                .load(ApiUrls.toXFolderUrl(orderDetails.get(0).getRePicurls()))
                .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                .error(R.drawable.default_image_gray_corner_bigger_bg)
                .into(ivGoodsIcon);

        // The combined layout reads the Re-prefixed fields, while bindSingleGoods reads the plain
        // product, sku, price and coupon fields.
        tvGoodsName.setText(orderDetails.get(0).getReProductName());
        tvGoodsSku.setText(orderDetails.get(0).getReSkuName());
        tvOrderPayPrice.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getReDealPrice()));
        tvOrderCouponPrice.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getReCouponAmount()));


        // The refund row appears only when the item carries a refund amount; Double.valueOf
        // converts it before formatting.
        if (orderDetails.get(0).getRefundAmount() != null) {
            rlytRefundAmount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText("¥" + StringUtils.formatPrice(Double.valueOf(orderDetails.get(0).getRefundAmount())));
        } else {
            rlytRefundAmount.setVisibility(View.GONE);
        }

        // A new adapter is built on each bind and is given the shared list itself, so it sees the
        // type "4" item that bindOrderView moved to the front.
        CombGoodsAdapter combGoodsAdapter = new CombGoodsAdapter(this, orderDetails);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(combGoodsAdapter);
        // Disables the list's own nested scrolling so it moves with the surrounding page.
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * 绑定单一商品
     */
    private void bindSingleGoods() {
        if (orderDetails == null || orderDetails.size() == 0) return;

        Glide.with(this)
                .load(ApiUrls.toXFolderUrl(orderDetails.get(0).getPicUrls()))
                .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                .error(R.drawable.default_image_gray_corner_bigger_bg)
                .into(ivGoodsIcon);

        tvGoodsName.setText(orderDetails.get(0).getProductName());

        // Type "4" items show their attribute values as the spec line, and other types show the
        // sku name. The repay analytics name follows the same rule.
        if ("4".equals(orderDetails.get(0).getBusinessType())) {
            tvGoodsSku.setText(orderDetails.get(0).getAttrValues());
        } else {
            tvGoodsSku.setText(orderDetails.get(0).getSkuName());
        }

        tvOrderPayPrice.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getDealPrice()));
        tvOrderCouponPrice.setText("¥" + StringUtils.formatPrice(orderDetails.get(0).getCouponDiscount()));
        if (orderDetails.get(0).getRefundAmount() != null) {
            rlytRefundAmount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText("¥" + StringUtils.formatPrice(Double.valueOf(orderDetails.get(0).getRefundAmount())));
        } else {
            rlytRefundAmount.setVisibility(View.GONE);
        }

        // Decides between the shipping block and the account row for this single item.
        setLogisticsItem(orderDetails.get(0));

    }


    /**
     * 显示进度条
     */
    private void showProgress() {
        // Cancellable and without background dimming, so the user can dismiss it even if no
        // OrderEvent ever comes back.
        if (progressHud == null) {
            progressHud = KProgressHUD.create(OrderDetailActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.0f);
        }
        progressHud.show();
    }

    /**
     * Binds the summary first, then picks the combined or single layout from the intent's business
     * type.
     */
    private void bindOrderView() {
        bindOrderSummary();

        if (businessType != null && "5".equals(businessType)) {
            // Moves the first type "4" item to index 0, e.g. [A(3), B(4), C(3)] becomes [B, A, C].
            // Removing inside the for-each is allowed only because break follows at once; another
            // iteration would throw ConcurrentModificationException.
            for (OrderDetailResultEntity.DatasBean datasBean : orderDetails) {
                if ("4".equals(datasBean.getBusinessType())) {
                    orderDetails.remove(datasBean);
                    orderDetails.add(0, datasBean);
                    break;
                }
            }

            // The combined layout uses its own logistics section, so the single-item logistics
            // block and the account row are hidden.
            llCombLogistics.setVisibility(View.VISIBLE);
            llLogisticsItem.setVisibility(View.GONE);
            rlOrderAccountItem.setVisibility(View.GONE);

            bindCombinedGoods();

        } else {
            llCombLogistics.setVisibility(View.GONE);
            llLogisticsItem.setVisibility(View.VISIBLE);

            bindSingleGoods();
        }
    }

    /**
     * 显示确认提示框
     */
    private void showConfirmDialog(final int type, String orderNo) {

        final CustomViewDialog dialog = new CustomViewDialog(this);
        // Type 1 is cancel and type 2 is delete; the same number selects the helper call in
        // onYesClick.
        if (1 == type) {
            dialog.setDialogLogo(com.daltavio.mine.R.mipmap.ic_order_remove);
            dialog.setMessage("是否取消订单？");
        } else if (2 == type) {
            dialog.setDialogLogo(com.daltavio.mine.R.mipmap.ic_order_remove);
            dialog.setMessage("是否删除订单？");
        }

        dialog.setYesButtonListener("确定", new CustomViewDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                DialogUtils.dismissDialog(dialog);
                // dismissProgress is called only from OnOrderOperateEvent, so this spinner stays
                // until an OrderEvent arrives or the user cancels it.
                showProgress();
                if (1 == type) {
                    OrderActionHelper.getInstance(OrderDetailActivity.this).cancelOrder(orderNo, "-");
                } else if (2 == type) {
                    OrderActionHelper.getInstance(OrderDetailActivity.this).deleteOrder(orderNo, "-");
                }

            }
        });

        dialog.setNoButtonListener("取消", new CustomViewDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                DialogUtils.dismissDialog(dialog);
            }
        });

        DialogUtils.showDialog(dialog, this);

    }

    /**
     * 设置物流(单一商品)信息
     */
    private void setLogisticsItem(OrderDetailResultEntity.DatasBean datasBean) {
        // Only type "4" shows receiver and shipping rows; every other type shows the recharge
        // account instead.
        if (datasBean == null) {
            return;
        }

        if ("4".equals(datasBean.getBusinessType())) {
            llLogisticsItem.setVisibility(View.VISIBLE);
            rlOrderAccountItem.setVisibility(View.GONE);
            tvOrderReceiver.setText(datasBean.getContactName() + " " + datasBean.getContactPhone());
            tvOrderAddress.setText(datasBean.getContactAddress());
            // Empty courier name or tracking number shows "-" so the row never renders blank.
            tvOrderComp.setText(TextUtils.isEmpty(datasBean.getExpCompName()) ? "-" : datasBean.getExpCompName());
            tvLogisticsNumber.setText(TextUtils.isEmpty(datasBean.getExpNo()) ? "-" : datasBean.getExpNo());
            // The tracking link and both rows need the courier name and the tracking number; if
            // either is missing all three are hidden.
            if (TextUtils.isEmpty(datasBean.getExpCompName()) || TextUtils.isEmpty(datasBean.getExpNo())) {
                tvOrderCheck.setVisibility(View.GONE);
                rlLogisticsComp.setVisibility(View.GONE);
                rlLogisticsNum.setVisibility(View.GONE);
            } else {
                tvOrderCheck.setVisibility(View.VISIBLE);
                rlLogisticsComp.setVisibility(View.VISIBLE);
                rlLogisticsNum.setVisibility(View.VISIBLE);
            }
        } else {
            llLogisticsItem.setVisibility(View.GONE);
            rlOrderAccountItem.setVisibility(View.VISIBLE);
            // A null target shows "--" and leaves the label text as it was.
            if (datasBean.getTarget() != null) {
                tvOrderAccountValue.setText(datasBean.getTarget());
                // A target starting with "AiT" switches the label to the SSID wording; any other
                // value keeps the account wording.
                if (datasBean.getTarget().startsWith("AiT")) {
                    accountLabel.setText("盒子SSID");
                } else {
                    accountLabel.setText("充值账号");
                }
            } else {
                tvOrderAccountValue.setText("--");
            }
        }

    }

    /**
     * 设置订单操作按钮信息
     */
    private void setOrderOperateItem(OrderDetailResultEntity.DatasBean datasBean) {
        // TO_BE_PAY shows cancel on the left and repay on the right, CLOSE shows only delete on
        // the right, and every other status hides the whole row.
        final String statusCode = datasBean.getStatusCode();
        if ("TO_BE_PAY".equals(statusCode)) {
            rlLogisticsItem.setVisibility(View.VISIBLE);
            tvOrderOperateLeft.setVisibility(View.VISIBLE);
            tvOrderOperateLeft.setText("取消订单");

            // Repay is offered only when isCommisionPay is "0"; any other value hides the right
            // button.
            if ("0".equals(datasBean.getIsCommisionPay())) {
                tvOrderOperateRight.setVisibility(View.VISIBLE);
                tvOrderOperateRight.setText("重新支付");
            } else {
                tvOrderOperateRight.setVisibility(View.GONE);
            }
        } else if ("CLOSE".equals(statusCode)) {
            rlLogisticsItem.setVisibility(View.VISIBLE);
            tvOrderOperateRight.setVisibility(View.VISIBLE);
            tvOrderOperateLeft.setVisibility(View.GONE);
            tvOrderOperateRight.setText("删除订单");
        } else {
            rlLogisticsItem.setVisibility(View.GONE);
        }
    }

    /**
     * 设置支付方式信息
     */
    private void setOrderPayType(OrderDetailResultEntity.DatasBean data) {
        if (data == null) return;

        // Checked first, so a zero or negative deal price paid from the commission balance shows
        // that label whatever payMethodCode holds.
        if (data.getDealPrice() <= 0 && "1".equals(data.getIsCommisionPay())) {
            tvOrderPayStype.setText("支付方式：佣金余额");
        } else if ("WXPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：微信");
        } else if ("ALIPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：支付宝");
        } else if ("CMBPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：招行一网通");
        } else if ("CBCPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：建行钱包");
        } else if ("ABCPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：农行支付");
        } else if ("BOCPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：中国银行支付");
        } else if ("DIGITAL_RMB".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：数字人民币支付");
        } else if ("SPDB_MINI".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：小浦支付");
        } else if ("UMPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：云闪付");
        }else if ("HWPAY".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：华为支付");
        }else if ("CBCPAY_APP".equals(data.getPayMethodCode())) {
            tvOrderPayStype.setText("支付方式：建行龙支付");
        }  else {
            // Unknown or null codes, including values stored by updateOrderAfterAction, show "-".
            tvOrderPayStype.setText("支付方式：-");
        }

    }


    /**
     * 设置订单状态信息
     */
    private void setOrderStatus(OrderDetailResultEntity.DatasBean datasBean) {
        String status = datasBean.getStatusCode();
        String statusName = datasBean.getStatusName();
        final String createTime = datasBean.getCreateTime();
        final String orderNo = datasBean.getOrderNo();

        // The status name is shown as received. The image, tip and countdown change only for the
        // listed codes, so an unlisted code keeps whatever the previous binding set.
        tvOrderStatus.setText(statusName);
        if ("TO_BE_PAY".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_1);
            tvOrderTips.setText("剩余付款时间");
            countdownView.setVisibility(View.VISIBLE);
            // Payment window is 24 hours from createTime, e.g. an order created 3 hours ago gives
            // 86,400,000 − 10,800,000 = 75,600,000 ms, about 21 hours.
            long duration = 24 * 60 * 60 * 1000 - (System.currentTimeMillis() - DateUtils.parseDateTimeMillis(createTime));
            AutoUtils.autoSize(countdownView);
            countdownView.start(duration);
            // When the countdown ends it posts a successful type 1 event. This activity receives
            // it in OnOrderOperateEvent, and updateOrderAfterAction then marks the item CLOSE
            // locally.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    LogUtils.debug("topic", "倒计结束");
                    EventBus.getDefault().post(new OrderEvent(true, orderNo, 1, "-"));
                }
            });
        } else if ("TO_BE_SHIP".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_4);
            tvOrderTips.setText("客官,请勿着急,小二正在抓紧时间发货");
            // Stops any countdown left running from an earlier TO_BE_PAY binding, for example
            // after a local repay update switches the status to TO_BE_SHIP.
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("SHIPPING".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_5);
            tvOrderTips.setText("客官,您的商品我们正快马加鞭的派送中");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("REFUND".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_6);
            tvOrderTips.setText("客官,您的退款手续正在处理,请耐心等候");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("REFUNDOK".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_7);
            tvOrderTips.setText("客官,您的退款已退回原账户,请留意");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("AFTER_SALE".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_1);
            tvOrderTips.setText("客官,您的订单正处于售后中,请耐心等候");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("SHIPOK".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_2);
            tvOrderTips.setText("客官，您的商品已经送达，请注意验收");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("FINISH".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_2);
            tvOrderTips.setText("");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        } else if ("CLOSE".equals(status)) {
            ivOrderStatus.setBackgroundResource(com.daltavio.mine.R.mipmap.ic_order_status_3);
            tvOrderTips.setText("");
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onApiError(ResponseException e) {
        // Any API error hides only the behalf-record section; the detail views are left as they
        // are.
        llytBehalfRecord.setVisibility(View.GONE);
    }

    @OnClick(R2.id.tv_ask_call_qq_server)
    public void CallQQServer() {
        // Opens the in-app browser on the online service chat page, passing the title and URL as
        // extras.
        Intent mIntent = new Intent(this, X5BrowserActivity.class);
        mIntent.putExtra("title", "在线客服");
        mIntent.putExtra("pushUrl", "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle=");
        startActivity(mIntent);
    }

    @OnClick(R2.id.tv_ask_call_server)
    public void CallServerPhone() {
        // Hands the service number to DeviceUtil to start a call.
        DeviceUtil.dialPhone(this, "4000000000");
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras may be null when missing; loadData then sends a null orderId to the
            // presenter.
            orderId = intent.getStringExtra("orderId");
            businessType = intent.getStringExtra("businessType");
        }
    }

    @Override
    protected void initListeners() {
        toolbar_title.setText("订单详情");
        tvOrderCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Copies the order number of element 0, which for business type "5" is the reordered type
        // "4" item; an empty list only shows the failure toast.
        copyOrderBtn.setOnClickListener(view -> {
            if (orderDetails != null && orderDetails.size() > 0) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", orderDetails.get(0).getOrderNo()));
                ToastHelper.getInstance().showShortToast("复制成功");
            } else {
                ToastHelper.getInstance().showShortToast("复制失败");
            }
        });

        cardKeyAdapter = new CardKeyAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        keyRecyclerView.setLayoutManager(layoutManager);
        keyRecyclerView.setAdapter(cardKeyAdapter);
        // Nested scrolling is off so the card-key list scrolls with the page.
        keyRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Delivered on the main thread so the views can be updated here. A successful OrderEvent for
     * this screen's order updates element 0. The progress dialog is dismissed whether the event
     * succeeded or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOrderOperateEvent(OrderEvent event) {
        LogUtils.debug("topic", "OrderDetailActivity-orderNo:" + event.getOrderNo());
        // Only successful events whose order number matches element 0 change the screen, so events
        // for other orders just close the spinner.
        if (event != null && event.isSuccess() && !orderDetails.isEmpty()
                && TextUtils.equals(event.getOrderNo(), orderDetails.get(0).getOrderNo())) {
            updateOrderAfterAction(event.getOrderOperateType(), "-");
        }

        dismissProgress();
    }

    @Override
    public void onOrderDetail(OrderDetailResultEntity result) {

        // A non-null but empty datas list still counts as success. It clears the list, and every
        // binder then returns early.
        if (result != null && result.isSuccess() && result.getDatas() != null) {
            onRefreshComplete();
            // Clearing and refilling keeps the same list instance that the adapters and handlers
            // hold.
            orderDetails.clear();
            orderDetails.addAll(result.getDatas());
            bindOrderView();
        } else {
            onLoadComplete();
        }
    }

    @OnClick(R2.id.tv_order_check)
    public void checkOrderLogistics() {
        // Reachable only after setLogisticsItem has made tvOrderCheck visible, which needs a bound
        // item with both a courier name and a tracking number.
        if (orderDetails.get(0) != null) {
            String expCompNo = orderDetails.get(0).getExpNo();
            String expCompName = orderDetails.get(0).getExpCompName();
            // The tracking page expects a courier code, derived here from the courier name, plus
            // the tracking number as the id.
            String expressCompanyCode = StringUtils.getExpressCompanyCode(expCompName);
            Intent mIntent = new Intent(this, X5BrowserActivity.class);
            mIntent.putExtra("title", "我的快递");
            mIntent.putExtra("pushUrl", ApiUrls.getLogisticsUrl() + "?type=" + expressCompanyCode + "&id=" + expCompNo);
            startActivity(mIntent);
        }
    }

    @Override
    public void showLoading() {
        // Loading state shows the spinner area, hides the error view, and hides the action row
        // until the detail has been bound.
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
        if (rlLogisticsItem != null) {
            rlLogisticsItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Despite its name this shows the network-error state with a retry button; onError is the
        // only caller.
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.mine.R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(com.daltavio.mine.R.string.app_network_exception));
            tv_extra_tips.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            tv_extra_tips.setText(getString(com.daltavio.mine.R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
        if (rlLogisticsItem != null) {
            rlLogisticsItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Called only for a successful detail, just before binding. It reveals the action row, and
        // setOrderOperateItem may hide it again by status.
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
        if (rlLogisticsItem != null) {
            rlLogisticsItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete() {
        // Empty-result state: "no records" text and the empty icon, with no retry button, unlike
        // the network-error state.
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.VISIBLE);
        }
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(com.daltavio.mine.R.mipmap.ic_order_empty);
            tv_empty.setText("暂无记录");
            tv_empty.setTextColor(Color.parseColor("#313131"));
            tv_extra_tips.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Loads the detail and the behalf records together. Card keys are loaded separately in
        // onResume, and the retry button reruns this method.
        showLoading();
        mPresenter.loadOrderDetail(orderId);
        mPresenter.loadBehalfRecords(orderId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so any view access made
        // while the base class is created finds bound fields.
        setContentView(com.daltavio.mine.R.layout.act_order_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // Paired with unregister in onDestroy; the handler is OnOrderOperateEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countdownView != null) {
            // Stops the countdown so its end listener cannot post an OrderEvent after the screen
            // is destroyed.
            countdownView.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("OrderDetailActivity");
        MobclickAgent.onResume(this);
        // Card keys reload on every resume, unlike the detail, which loads only through loadData.
        mPresenter.loadOrderCard(orderId);
    }

    @OnClick(R2.id.tv_order_operate_left)
    public void orderOperateLeftOnclick() {
        if (orderDetails.get(0) != null) {
            // Sends type 1 so the confirm dialog runs the cancel action.
            showConfirmDialog(1, orderDetails.get(0).getOrderNo());
        }
    }

    @OnClick(R2.id.tv_order_operate_right)
    public void orderOperateRightOnclick() {
        if (orderDetails.get(0) != null) {
            String status = orderDetails.get(0).getStatusCode();
            String orderNo = orderDetails.get(0).getOrderNo();
            if ("TO_BE_PAY".equals(status)) {

                // Ignores rapid repeated taps so only one repay dialog opens.
                if (FileSizeFormatter.isFastClick()) {
                    return;
                }
                String mPrice;
                // The repay amount follows the same split as the layout: the Re-prefixed price for
                // business type "5", the plain deal price otherwise.
                if (businessType != null && "5".equals(businessType)) {
                    mPrice = StringUtils.formatPrice(orderDetails.get(0).getReDealPrice());
                } else {
                    mPrice = StringUtils.formatPrice(orderDetails.get(0).getDealPrice());
                }
                RepayDialogFragment repayDialogFragment = RepayDialogFragment.newInstance(orderNo, mPrice, "-");
                repayDialogFragment.setRepayOrderSuccessCallBack(this);
                repayDialogFragment.show(getSupportFragmentManager(), "repayDialog");

                // The analytics product name appends attribute values for type "4" items and the
                // sku name otherwise, matching the spec line.
                String productName = "4".equals(orderDetails.get(0).getBusinessType()) ? orderDetails.get(0).getProductName() + orderDetails.get(0).getAttrValues() : orderDetails.get(0).getProductName() + orderDetails.get(0).getSkuName();
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.productNameKey, productName);
                MobclickAgent.onEvent(this, StatEventKeys.orderDetailsPayAgainClick, map);
            } else if ("CLOSE".equals(status)) {
                // CLOSE orders offer only deletion, sent as type 2.
                showConfirmDialog(2, orderNo);
            }
        }
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn() {
        loadData();
    }

    @OnClick(R2.id.toolbar_back)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onError(Throwable e) {
        // Any load error switches to the network-error state, whose retry button calls loadData.
        hideLoading();
    }

    @Override
    public void onRequestError(Throwable e) {

    }

    @Override
    public void onOrderCard(OrderCardResultEntity result, String orderNo) {
        // With no cards the adapter is cleared and the list hidden.
        if (result == null || result.getDatas() == null || result.getDatas().size() <= 0) {
            cardKeyAdapter.setData(null, orderId);
            keyRecyclerView.setVisibility(View.GONE);
        } else {
            keyRecyclerView.setVisibility(View.VISIBLE);
            // The list height is set explicitly at one scaled 328-unit row per card, e.g. 2 cards
            // give 2 × AutoUtils.getPercentHeightSize(328).
            keyRecyclerView.getLayoutParams().height = AutoUtils.getPercentHeightSize(328) * result.getDatas().size();
            cardKeyAdapter.setData(result, orderId);
        }
    }

    /**
     * Updates element 0 locally without a new request: 1 marks it closed, 2 closes the screen, 3
     * marks it paid. Other values do nothing.
     */
    public void updateOrderAfterAction(int orderOperateType, String mOrderNo) {
        switch (orderOperateType) {
            case 1:
                //取消订单
                if (orderDetails.get(0) != null) {
                    orderDetails.get(0).setStatusCode("CLOSE");
                    orderDetails.get(0).setStatusName("交易关闭");
                    setOrderStatus(orderDetails.get(0));
                    setOrderOperateItem(orderDetails.get(0));
                }

                break;
            case 2:
                //删除订单
                finish();
                break;
            case 3:
                //支付订单
                if (orderDetails.get(0) != null) {
                    orderDetails.get(0).setStatusCode("TO_BE_SHIP");
                    orderDetails.get(0).setStatusName("待发货");
                    // The second argument is stored as the pay method code, so setOrderPayType
                    // maps it. From onRepaySuccess it is the value the repay dialog passes; from
                    // OnOrderOperateEvent it is "-".
                    orderDetails.get(0).setPayMethodCode(mOrderNo);
                    setOrderStatus(orderDetails.get(0));
                    setOrderPayType(orderDetails.get(0));
                    setOrderOperateItem(orderDetails.get(0));
                }
                break;
        }

    }

    @Override
    public void onRepaySuccess(String orderNo, String mOrderNo, String mListStatusCode) {
        // An empty order number skips both the local update and the broadcast.
        if (!TextUtils.isEmpty(orderNo)) {
            updateOrderAfterAction(3, mOrderNo);
            // This activity is registered too, so the posted event returns through
            // OnOrderOperateEvent and runs the type 3 update again, with "-" as the second
            // argument.
            EventBus.getDefault().post(new OrderEvent(true, orderNo, 3, mListStatusCode));
        }
    }

    @Override
    public void onBehalfRecords(OrderBehalfRecordResult orderBehalfRecordResult) {
        // The section is shown only for result code "0000" with data present; anything else hides
        // it.
        if (orderBehalfRecordResult != null && orderBehalfRecordResult.getResultCode().equals("0000") && orderBehalfRecordResult.getData() != null) {
            llytBehalfRecord.setVisibility(View.VISIBLE);
            tvReturnTotalMoney.setText("待返总金额：" + orderBehalfRecordResult.getData().getRefundAmount() + "元");
            tvReturnStartDate.setText("开始日期：" + orderBehalfRecordResult.getData().getStartDate());

            // A fresh adapter and layout manager are attached on each successful call, replacing
            // any earlier ones.
            behalfRecordAdapter = new BehalfRecordAdapter(this);
            behalfRecordAdapter.setData(orderBehalfRecordResult.getData().getRecord());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            rvBehalfRecord.setLayoutManager(layoutManager);
            rvBehalfRecord.setAdapter(behalfRecordAdapter);
            rvBehalfRecord.setNestedScrollingEnabled(false);
        } else {
            llytBehalfRecord.setVisibility(View.GONE);
        }
    }
}
