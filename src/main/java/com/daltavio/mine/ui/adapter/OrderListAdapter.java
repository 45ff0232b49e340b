/*
 * Shows a user's orders in a RecyclerView, one row per order, and turns row and button clicks into
 * repay, cancel, delete, logistics and detail actions. Incoming lists are copied into the
 * adapter's own list with duplicates dropped. updateOrderStatus then changes beans in that list in
 * place and refreshes the whole list. Each bind reads the order's status code to choose the status
 * color, the visible buttons and the right button's action, and the click listeners read the bean
 * again at click time. Cancel and delete go through a confirm dialog that first notifies the
 * optional yes listener and then calls OrderActionHelper.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.entity.mine.OrderListResultEntity;
import com.daltavio.base.event.OrderEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.daltavio.base.ui.fragement.RepayDialogFragment;
import com.daltavio.base.ui.widget.CustomViewDialog;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.FileSizeFormatter;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.OrderActionHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.OrderListActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> implements RepayDialogFragment.RepayCallback {
    /**
     * Used for Glide, inflation, dialogs and starting activities; the repay path casts it to
     * OrderListActivity, so it must be one whenever a row can show the repay button.
     */
    private Context context;

    /**
     * The adapter's own list: the constructor and setData add into it rather than keeping the
     * caller's list, so status changes and removals made here do not touch the caller's list.
     */
    private List<OrderListResultEntity.DatasBean> orderList = new ArrayList<>();
    // 渠道
    private String repayChannel;
    /**
     * Optional listener fired from the confirm dialog's yes button before the cancel or delete
     * request is sent; skipped when null.
     */
    private OnYesClickListener yesClickListener;

    /**
     * The repay channel is passed unchanged to the repay dialog and to every cancel and delete
     * call. The given list must not be null, because removeDuplicates iterates it.
     */
    public OrderListAdapter(Context context, List<OrderListResultEntity.DatasBean> orderList,String repayChannel) {
        this.context = context;
        this.orderList.addAll(removeDuplicates(orderList));
        this.repayChannel = repayChannel;
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Replaces every row with the deduplicated input and redraws the whole list; for example,
     * passing [A, B, A] leaves two rows, A then B.
     */
    public void setData(List<OrderListResultEntity.DatasBean> orderBeans) {
        orderList.clear();
        orderList.addAll(removeDuplicates(orderBeans));
        notifyDataSetChanged();
    }

    public void setYesOnclickCallBack(OnYesClickListener listener) {
        this.yesClickListener = listener;
    }


    @Override
    @NonNull
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        try {
            // The whole bind runs inside a catch of Throwable that only logs, so a bad bean leaves
            // this row partly filled instead of ending the app. Every visibility and listener is
            // set again on each bind because holders are reused for other orders.
            final OrderListResultEntity.DatasBean bean = orderList.get(position);
            // 设置产品图片
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(bean.getPicUrls()))
                    .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                    .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                    .into(holder.productLogo);
            // 设置订单时间
            holder.orderDate.setText(bean.getCreateTime());
            // 设置订单状态
            holder.orderStatus.setText(bean.getStatusName());
            // 设置产品名称
            holder.productName.setText(bean.getProductName());
            // 设置单价

            double price = bean.getProPrice()/(double)(bean.getNum());

            // Unit price is total product price divided by quantity; casting num to double forces
            // floating-point division, so a total of 199 with num 2 shows 99.5 rather than 99.
            holder.productPrice.setText("¥ " + StringUtils.formatPrice(price));

            holder.productNum.setText("X"+bean.getNum());

            // 设置状态颜色
            if ("FINISH".equals(bean.getStatusCode())) { // 交易成功
                // Status text color depends only on the status code: FINISH and CLOSE each get
                // their own color, and every other code shares a third.
                holder.orderStatus.setTextColor(Color.parseColor("#00c35b"));
            } else if ("CLOSE".equals(bean.getStatusCode())) { // 交易关闭
                holder.orderStatus.setTextColor(Color.parseColor("#999999"));
            } else { // 其它
                holder.orderStatus.setTextColor(Color.parseColor("#ff0000"));
            }

            // 设置sku,规格信息

            // 母件
            if ("4".equals(bean.getBusinessType())) {
                // Business type "4" shows attribute values as the spec and "5" shows the
                // replacement product's name, SKU and paid price. Any other type uses the plain
                // SKU name. The quantity text is the same in all three branches.
                holder.productName.setText(bean.getProductName());
                holder.productSku.setText(bean.getAttrValues());
                holder.productDesc.setText("共" + bean.getNum() + "件商品   实付：");
                holder.actualPay.setText("¥" + StringUtils.formatPrice(bean.getDealPrice()));
            }
            // 用户换机中
            else if ("5".equals(bean.getBusinessType())) {
                holder.productName.setText(bean.getReProductName());
                holder.productSku.setText(bean.getReSkuName());
                holder.productDesc.setText("共" + bean.getNum() + "件商品   实付：");
                holder.actualPay.setText("¥" + StringUtils.formatPrice(bean.getReDealPrice()));
            }
            // 加载普通产品
            else {
                holder.productName.setText(bean.getProductName());
                holder.productSku.setText(bean.getSkuName());
                holder.productDesc.setText("共" + bean.getNum() + "件商品   实付：");
                holder.actualPay.setText("¥" + StringUtils.formatPrice(bean.getDealPrice()));
            }

            // 显示按钮
            if ("TO_BE_PAY".equals(bean.getStatusCode())) { // 待支付
                // Button rules: TO_BE_PAY shows both buttons, CLOSE shows only the right one as
                // delete, and SHIPPING with orderType "4" shows logistics only when both the
                // express company name and the tracking number are non-empty. Every other case
                // hides the whole button row.
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.rightButton.setText("重新支付");
                holder.leftButton.setText("取消订单");
            } else if ("CLOSE".equals(bean.getStatusCode())) { // 交易关闭
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.leftButton.setVisibility(View.GONE);
                holder.rightButton.setText("删除订单");
            } else if ("SHIPPING".equals(bean.getStatusCode()) && "4".equals(bean.getOrderType())) { // 客户母件订单且出库状态，显示查看物流按钮
                if (!TextUtils.isEmpty(bean.getExpCompName()) && !TextUtils.isEmpty(bean.getExpNo())) {
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setText("查看物流");
                } else {
                    holder.buttonLayout.setVisibility(View.GONE);
                }
            } else { // 其余订单
                holder.buttonLayout.setVisibility(View.GONE);
            }

            // 右侧按钮点击事件
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 待支付
                    if ("TO_BE_PAY".equals(bean.getStatusCode())) {
                        // The status is read from the bean at click time, not at bind time;
                        // because updateOrderStatus edits beans in place, a click after a status
                        // change follows the new status. The repay dialog opens only when
                        // FileSizeFormatter.isFastClick() returns false.
                        if (!FileSizeFormatter.isFastClick()) {


                            String payPrice ="";
                            // Business type "5" pays the replacement deal price; every other type,
                            // including null, pays the normal deal price.
                            if(bean.getBusinessType() != null && "5".equals(bean.getBusinessType())){
                                payPrice = StringUtils.formatPrice(bean.getReDealPrice());
                            }else{
                                payPrice = StringUtils.formatPrice(bean.getDealPrice());
                            }
                            // 调起重新支付对话框
                            RepayDialogFragment repayDialogFragment = RepayDialogFragment.newInstance(bean.getOrderNo(), payPrice, repayChannel);
                            // Registers this adapter so that a successful repay reaches
                            // onRepaySuccess.
                            repayDialogFragment.setRepayOrderSuccessCallBack(OrderListAdapter.this);
                            repayDialogFragment.show(((OrderListActivity) context).getSupportFragmentManager(), "repayDialog");

                            // 重新支付-统计
                            String productInfo = "";
                            // 母件
                            if ("4".equals(bean.getBusinessType())) {
                                // The analytics product info joins name and attribute values for
                                // type "4" and name and SKU name for every other type, so type "5"
                                // is logged with its SKU name rather than its replacement fields.
                                productInfo = bean.getProductName() + bean.getAttrValues();
                                // 加载普通产品
                            } else {
                                productInfo = bean.getProductName() + bean.getSkuName();
                            }
                            // Sends the repay analytics event each time the dialog is opened,
                            // whether or not payment later succeeds.
                            HashMap<String, String> map = new HashMap<>();
                            map.put(StatEventKeys.KEY_PRODUCT_INFO, productInfo);
                            MobclickAgent.onEvent(context, StatEventKeys.EVENT_ORDER_REPAY, map);
                        }
                    }
                    // 交易关闭
                    else if ("CLOSE".equals(bean.getStatusCode())) {
                        // Confirm type 2 means delete in showConfirmDialog.
                        showConfirmDialog(2, bean.getOrderNo());
                    }
                    // 母件发货
                    else if ("SHIPPING".equals(bean.getStatusCode()) && "4".equals(bean.getOrderType())) {
                        // Opens the in-app browser on the logistics page, with the query type set
                        // to the code derived from the express company name and id set to the
                        // tracking number.
                        Intent intent = new Intent(context, X5BrowserActivity.class);
                        intent.putExtra("title", "我的快递");
                        intent.putExtra("pushUrl", ApiUrls.getLogisticsUrl() + "?type=" + StringUtils.getExpressCompanyCode(bean.getExpCompName()) + "&id=" + bean.getExpNo());
                        context.startActivity(intent);
                    }
                }
            });


            // 左侧按钮点击事件
            holder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button is only visible for TO_BE_PAY rows, so it always means
                    // cancel (confirm type 1).
                    showConfirmDialog(1, bean.getOrderNo());
                }
            });

            // 条目点击事件
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is reached through the router path "orderDetail", with the
                    // order id and business type passed as string extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", bean.getOrderId());
                    bundle.putString("businessType", bean.getBusinessType());
                    Router.build("orderDetail").with(bundle)
                            .go(context);

                    // 统计 进入订单详情界面次数
                    MobclickAgent.onEvent(context, StatEventKeys.EVENT_ORDER_DETAIL);
                }
            });


            // 待支付且 isCommisionPay 不为 "0" 时，保留取消订单，屏蔽重新支付
            if ("TO_BE_PAY".equals(bean.getStatusCode()) && !"0".equals(bean.getIsCommisionPay())) {
                // Runs after the button rules above and overrides them for the right button: a
                // TO_BE_PAY order whose isCommisionPay is anything but "0" (null included) keeps
                // cancel but hides repay. In every other case the right button is made visible
                // again, which still shows nothing when its row was hidden.
                holder.rightButton.setVisibility(View.GONE);
            } else {
                holder.rightButton.setVisibility(View.VISIBLE);
            }

        } catch (Throwable throwable) {
            // The full stack trace is logged so that binding failures stay visible even though
            // they are swallowed.
            LogUtils.error(Log.getStackTraceString(throwable));
        }
    }

    /**
     * 显示确定对话框
     */
    private void showConfirmDialog(final int operateType, String orderId) {
        // operateType 1 asks to cancel and 2 asks to delete; with any other value the dialog shows
        // no logo or message, and yes only closes it and notifies the listener. The outcome is not
        // written back here; updateOrderStatus has to be called with the result.
        final CustomViewDialog dialog = new CustomViewDialog(context);
        if(1 == operateType){
            dialog.setDialogLogo(R.mipmap.ic_order_remove);
            dialog.setMessage("是否取消订单？");
        }
        else if(2 == operateType){
            dialog.setDialogLogo(R.mipmap.ic_order_remove);
            dialog.setMessage("是否删除订单？");
        }

        dialog.setYesButtonListener("确定", new CustomViewDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // The dialog is closed first, then the yes listener is notified, and only then is
                // the cancel or delete request sent.
                DialogUtils.dismissDialog(dialog);

                if (yesClickListener != null) {
                    yesClickListener.onYesClick();
                }

                // 取消订单
                if(1 == operateType){
                    OrderActionHelper.getInstance(context).cancelOrder(orderId, repayChannel);
                }
                // 删除订单
                else if(2 == operateType){
                    OrderActionHelper.getInstance(context).deleteOrder(orderId, repayChannel);
                }
            }
        });

        dialog.setNoButtonListener("取消", new CustomViewDialog.OnNoClickListener() {
            @Override
            public void onNoClick() {
                DialogUtils.dismissDialog(dialog);
            }
        });

        DialogUtils.showDialog(dialog, context);
    }


    /**
     * Holds the views of one order row, looked up once when the row is created.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView productLogo;
        TextView orderDate;
        TextView orderStatus;
        TextView productName;
        TextView productPrice;
        TextView productNum;
        TextView productSku;
        TextView productDesc;
        TextView actualPay;
        View buttonLayout;
        TextView rightButton;
        TextView leftButton;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            // AutoUtils.auto runs once per inflated row, at holder creation, so a reused row is
            // not processed again on rebinding.
            AutoUtils.auto(itemView);
            productLogo = itemView.findViewById(R.id.iv_product_logo);
            orderDate = itemView.findViewById(R.id.tv_order_date);
            orderStatus = itemView.findViewById(R.id.tv_order_status);
            productName = itemView.findViewById(R.id.tv_product_name);
            productPrice = itemView.findViewById(R.id.tv_product_price);
            productSku = itemView.findViewById(R.id.tv_product_sku);
            productNum = itemView.findViewById(R.id.tv_product_num);
            productDesc = itemView.findViewById(R.id.tv_product_des);
            actualPay = itemView.findViewById(R.id.tv_actual_pay);
            buttonLayout = itemView.findViewById(R.id.layoutButton);
            rightButton = itemView.findViewById(R.id.tv_order_operate_right);
            leftButton = itemView.findViewById(R.id.tv_order_operate_left);
        }
    }

    /**
     * 更新订单状态
     * @param orderNo 订单号
     * @param operateType 动作类型,1、取消，2、删除，3、支付
     */
    public void updateOrderStatus(String orderNo, int operateType) {
        // Applies an action result to every row whose order number matches: 1 sets CLOSE, 2
        // removes the row and 3 sets TO_BE_SHIP. An empty order number does nothing, and an
        // unknown operateType leaves the beans unchanged.
        if(!TextUtils.isEmpty(orderNo) && null != orderList){
            for(OrderListResultEntity.DatasBean bean: orderList){
                if(orderNo.equals(bean.getOrderNo())){
                    switch (operateType){
                        // 取消
                        case 1:
                            // Cancel and pay keep looping, so duplicates with the same order
                            // number are all updated, each with a full redraw.
                            bean.setStatusCode("CLOSE");
                            bean.setStatusName("交易关闭");
                            notifyDataSetChanged();
                            break;

                        // 删除
                        case 2:
                            // Removal returns at once: the for-each iterator would throw
                            // ConcurrentModificationException on its next step after the list has
                            // shrunk.
                            if(orderList.contains(bean)){
                                orderList.remove(bean);
                                notifyDataSetChanged();
                                // 列表已修改，不能继续遍历
                                return;
                            }

                            break;
                        // Code 3 is the value onRepaySuccess sends in its OrderEvent.
                        case 3:
                            bean.setStatusCode("TO_BE_SHIP");
                            bean.setStatusName("待发货");
                            notifyDataSetChanged();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRepaySuccess(String orderNo, String payPrice, String payMethod) {
        if (!TextUtils.isEmpty(orderNo)) {
            // Posts the result rather than changing rows directly; an empty order number posts
            // nothing.
            EventBus.getDefault().post(
                    new OrderEvent(true, orderNo, 3, payMethod)
            );
        }
    }

    /**
     * Listener notified when the user confirms a cancel or a delete.
     */
    public interface OnYesClickListener {
        void onYesClick();
    }

    /**
     * Keeps the first occurrence of each bean, in input order, using List.contains and therefore
     * the bean's equals; this is quadratic in list size, and a null list throws
     * NullPointerException.
     */
    private List<OrderListResultEntity.DatasBean> removeDuplicates(List<OrderListResultEntity.DatasBean> list) {
        List<OrderListResultEntity.DatasBean> datasBeanList = new ArrayList<>();
        for (OrderListResultEntity.DatasBean datasBean : list) {
            if (!datasBeanList.contains(datasBean)) {
                datasBeanList.add(datasBean);
            }
        }
        return datasBeanList;
    }
}
