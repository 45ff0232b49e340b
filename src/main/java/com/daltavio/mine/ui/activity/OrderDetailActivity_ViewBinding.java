/*
 * Connects OrderDetailActivity's view fields and click handlers to an inflated view tree, and
 * later disconnects them. The constructor looks up each view by id under the source root and
 * stores it in the matching activity field. For seven clickable views it also keeps a private
 * reference and installs a listener that calls a method on the activity. unbind may run once after
 * construction. It nulls the activity fields, removes each stored listener and clears the private
 * references, so the activity no longer points at views from the old layout.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and a second unbind uses
     * that null to detect that it was already called.
     */
    private OrderDetailActivity target;

    /**
     * Each of these views got a click listener in the constructor and is kept only so unbind can
     * remove that listener. Views bound without a handler need no private reference, because
     * clearing their activity field is enough.
     */
    private View viewOrderCheck;
    private View viewOrderOperateLeft;
    private View viewOrderOperateRight;
    private View viewRetry;
    private View viewToolbarBack;
    private View viewQqServer;
    private View viewServerPhone;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The content view must already be set when this runs, or the first required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        // The target is stored before any lookup. If findRequiredView throws on an absent id, the
        // fields assigned before it stay set, and the caller never gets this binding back to
        // unbind it.
        this.target = target;

        // Reused as scratch for each view that also gets a listener, so the same reference can be
        // cast into a field and kept for unbind.
        View view;
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSku = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku, "field 'tvGoodsSku'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        // Bound as a plain View with no cast, so the layout may use any view type for this id. The
        // same applies to the other findRequiredView-only fields below.
        target.rlOrderAccountItem = Utils.findRequiredView(source, R.id.rl_order_account_item, "field 'rlOrderAccountItem'");
        target.tvOrderAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_order_account_value, "field 'tvOrderAccountValue'", TextView.class);
        target.tvOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'tvOrderGoodsPrice'", TextView.class);
        target.tvOrderCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_price, "field 'tvOrderCouponPrice'", TextView.class);
        target.tvOrderPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_package_price, "field 'tvOrderPackagePrice'", TextView.class);
        target.tvCommissionDiscount = Utils.findRequiredViewAsType(source, R.id.tvCommissionDiscount, "field 'tvCommissionDiscount'", TextView.class);
        target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'", TextView.class);
        target.llLogisticsItem = Utils.findRequiredView(source, R.id.ll_logistics_item, "field 'llLogisticsItem'");
        target.llCombLogistics = Utils.findRequiredView(source, R.id.ll_comb_logistics, "field 'llCombLogistics'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvOrderReceiver = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver, "field 'tvOrderReceiver'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
        target.tvOrderComp = Utils.findRequiredViewAsType(source, R.id.tv_order_comp, "field 'tvOrderComp'", TextView.class);
        target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
        // The description names both the field and the handler, so the error thrown for a missing
        // id says which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_order_check, "field 'tvOrderCheck' and method 'checkOrderLogistics'");
        // castView checks the type of the view it was given and throws if the layout declares
        // something other than a TextView for this id.
        target.tvOrderCheck = Utils.castView(view, R.id.tv_order_check, "field 'tvOrderCheck'", TextView.class);
        viewOrderCheck = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // rapid double tap calls checkOrderLogistics only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkOrderLogistics();
            }
        });
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderPayStype = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_stype, "field 'tvOrderPayStype'", TextView.class);
        target.rlLogisticsComp = Utils.findRequiredView(source, R.id.rl_logistics_comp, "field 'rlLogisticsComp'");
        target.rlLogisticsNum = Utils.findRequiredView(source, R.id.rl_logistics_num, "field 'rlLogisticsNum'");
        target.rlLogisticsItem = Utils.findRequiredView(source, R.id.rl_logistics_item, "field 'rlLogisticsItem'");
        // The left and right operation buttons are wired the same way. Each has a field for the
        // activity to set text and visibility, plus a listener that calls its own handler.
        view = Utils.findRequiredView(source, R.id.tv_order_operate_left, "field 'tvOrderOperateLeft' and method 'orderOperateLeftOnclick'");
        target.tvOrderOperateLeft = Utils.castView(view, R.id.tv_order_operate_left, "field 'tvOrderOperateLeft'", TextView.class);
        viewOrderOperateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderOperateLeftOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_operate_right, "field 'tvOrderOperateRight' and method 'orderOperateRightOnclick'");
        target.tvOrderOperateRight = Utils.castView(view, R.id.tv_order_operate_right, "field 'tvOrderOperateRight'", TextView.class);
        viewOrderOperateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderOperateRightOnclick();
            }
        });
        // These three containers are bound as plain Views because the activity only needs to show
        // or hide them, not use a specific widget API.
        target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
        target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
        target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
        target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
        target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
        // The retry button must be a Button in the layout; castView throws if it is any other
        // type.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryBtn();
            }
        });
        target.accountLabel = Utils.findRequiredViewAsType(source, R.id.account_label, "field 'accountLabel'", TextView.class);
        // No listener is installed on copyOrderBtn here; this binding only fills the field.
        target.copyOrderBtn = Utils.findRequiredViewAsType(source, R.id.copyOrderBtn, "field 'copyOrderBtn'", Button.class);
        target.keyRecyclerView = Utils.findRequiredViewAsType(source, R.id.keyRecyclerView, "field 'keyRecyclerView'", RecyclerView.class);
        //代付相关
        target.rlytRefundAmount = Utils.findRequiredViewAsType(source, R.id.rlyt_refund_amount, "field 'rlytRefundAmount'", AutoRelativeLayout.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
        target.llytBehalfRecord = Utils.findRequiredViewAsType(source, R.id.llyt_behalf_record, "field 'llytBehalfRecord'", AutoLinearLayout.class);
        target.tvReturnTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_total_money, "field 'tvReturnTotalMoney'", TextView.class);
        target.tvReturnStartDate = Utils.findRequiredViewAsType(source, R.id.tv_return_start_date, "field 'tvReturnStartDate'", TextView.class);
        target.rvBehalfRecord = Utils.findRequiredViewAsType(source, R.id.rv_behalf_record, "field 'rvBehalfRecord'", RecyclerView.class);
        // Bound only for its click handler, with no activity field. unbind therefore only detaches
        // its listener. The two service contact views after it follow the same pattern.
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_server, "method 'CallQQServer'");
        viewQqServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.CallQQServer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_server_phone, "method 'CallServerPhone'");
        viewServerPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.CallServerPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local before the field is cleared. The field-clearing below
        // still needs it, and this.target = null makes any later call hit the exception on the
        // next line.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field filled in the constructor is nulled, so the activity no longer refers to
        // views from the layout that is being torn down.
        target.toolbar_title = null;
        target.ivOrderStatus = null;
        target.tvOrderStatus = null;
        target.tvOrderTips = null;
        target.countdownView = null;
        target.ivGoodsIcon = null;
        target.tvGoodsName = null;
        target.tvGoodsSku = null;
        target.tvGoodsPrice = null;
        target.tvGoodsNum = null;
        target.rlOrderAccountItem = null;
        target.tvOrderAccountValue = null;
        target.tvOrderGoodsPrice = null;
        target.tvOrderCouponPrice = null;
        target.tvOrderPackagePrice = null;
        target.tvCommissionDiscount = null;
        target.tvOrderPayPrice = null;
        target.llLogisticsItem = null;
        target.llCombLogistics = null;
        target.recyclerView = null;
        target.tvOrderReceiver = null;
        target.tvOrderAddress = null;
        target.tvOrderComp = null;
        target.tvLogisticsNumber = null;
        target.tvOrderCheck = null;
        target.tvOrderNumber = null;
        target.tvOrderDate = null;
        target.tvOrderPayStype = null;
        target.rlLogisticsComp = null;
        target.rlLogisticsNum = null;
        target.rlLogisticsItem = null;
        target.tvOrderOperateLeft = null;
        target.tvOrderOperateRight = null;
        target.vProgressAndEmpty = null;
        target.vProgress = null;
        target.vError = null;
        target.iv_progress_warning = null;
        target.tv_empty = null;
        target.tv_extra_tips = null;
        target.tv_check_network = null;
        target.btnRetry = null;
        target.accountLabel = null;
        target.copyOrderBtn = null;
        target.keyRecyclerView = null;
        target.rlytRefundAmount = null;
        target.tvRefundAmount = null;
        target.llytBehalfRecord = null;
        target.tvReturnTotalMoney = null;
        target.tvReturnStartDate = null;
        target.rvBehalfRecord = null;

        // Each anonymous listener captures the target. Removing it stops a view that outlives the
        // binding from calling into an activity whose fields are now null.
        viewOrderCheck.setOnClickListener(null);
        viewOrderCheck = null;
        viewOrderOperateLeft.setOnClickListener(null);
        viewOrderOperateLeft = null;
        viewOrderOperateRight.setOnClickListener(null);
        viewOrderOperateRight = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewQqServer.setOnClickListener(null);
        viewQqServer = null;
        viewServerPhone.setOnClickListener(null);
        viewServerPhone = null;
    }
}
