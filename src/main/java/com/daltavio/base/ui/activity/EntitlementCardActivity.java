/*
 * Lists the cards of one category, lets the user pick one and buys it with a single-item Alipay
 * order. loadData asks the presenter for the products and, when a scheme number came in, for its
 * promotion; the presenter answers through the EntitlementCardView methods below. buy submits the
 * first SKU of the selected card. A successful submit stores the order id and starts the payment,
 * and each later onResume fetches that order to show its state. The buy button stays disabled
 * until cards arrive and while an order is being submitted.
 */
package com.daltavio.base.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.PromotionsResult;
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.erp.EntitlementCardView;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.network.ResponseException;
import com.daltavio.base.pay.CommPayParamEntity;
import com.daltavio.base.pay.PayDataProcess;
import com.daltavio.base.presenter.EntitlementCardPresenter;
import com.daltavio.base.utils.PayManager;
import com.daltavio.base.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 权益卡: the cards of a category (extra "categoryId") with their prices and, with a scheme
 * ("schemeNo"), its promotion; buying submits an order for the chosen card and starts its payment;
 * back on the screen the order is looked up and its state shown.
 */
@Route("entitlementCard")
public class EntitlementCardActivity extends BaseActivity<EntitlementCardView, EntitlementCardPresenter>
        implements EntitlementCardView {

    /**
     * 支付方式: 支付宝
     */
    public static final String PAY_METHOD = "ALIPAY";

    /**
     * Backs the adapter and is replaced as a whole on each product list answer.
     */
    private final List<GoodsDetail> cards = new ArrayList<>();
    private CardAdapter adapter;
    /**
     * Index into cards of the highlighted card. It goes back to 0 on every list load and is set
     * from a row's position on click.
     */
    private int selected = 0;
    private String categoryId;
    private String schemeNo;
    /**
     * Set only once a submit has produced pay data, and never cleared, so it drives the order
     * lookups in onResume.
     */
    private String orderId;

    private TextView promotionText;
    private TextView stateText;
    private Button buyButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so any view lookup the base class triggers from onCreate
        // already finds this layout.
        setContentView(R.layout.act_entitlement_card);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected EntitlementCardPresenter createPresenter() {
        return new EntitlementCardPresenter(this);
    }

    @Override
    protected void initVariables() {
        categoryId = getIntent().getStringExtra("categoryId");
        schemeNo = getIntent().getStringExtra("schemeNo");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.toolbar_title_tv)).setText("权益卡");
        findViewById(R.id.toolbar_back_layout).setOnClickListener(v -> finish());
        promotionText = findViewById(R.id.tvCardPromotion);
        stateText = findViewById(R.id.tvCardState);
        buyButton = findViewById(R.id.btnCardBuy);
        // Stays off until onGoodsListSuccess has at least one card to buy.
        buyButton.setEnabled(false);
        RecyclerView list = findViewById(R.id.rvCards);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        buyButton.setOnClickListener(v -> buy());
    }

    @Override
    protected void loadData() {
        mPresenter.getProduct(categoryId);
        if (!TextUtils.isEmpty(schemeNo)) {
            mPresenter.getPromotionsData(schemeNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from paying: how did the order end?
        if (!TextUtils.isEmpty(orderId)) {
            // orderId is null until a purchase has started, so no lookup happens before one; after
            // that, every resume repeats it.
            mPresenter.getOrderDetail(orderId);
        }
    }

    private void buy() {
        // There is nothing to buy without a card that has at least one SKU, since only the first
        // SKU is ordered.
        if (cards.isEmpty() || cards.get(selected).getSkus() == null || cards.get(selected).getSkus().isEmpty()) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.build("login").go(this);
            return;
        }
        // Disabled until the submit answers either way, so a second tap cannot send a second
        // order.
        buyButton.setEnabled(false);
        SubmitOrderParamEntity param = new SubmitOrderParamEntity();
        param.getClient().setClientVersionId("2");
        // Order and OrderItem are inner classes, so each is created through its outer instance
        // with the qualified new.
        SubmitOrderParamEntity.Order order = param.new Order();
        SubmitOrderParamEntity.Order.OrderItem item = order.new OrderItem();
        item.setSkuId(cards.get(selected).getSkus().get(0).getSkuId());
        item.setNum(1);
        order.setOrderItems(Collections.singletonList(item));
        order.setPayMethodCode(PAY_METHOD);
        order.setChannelId("KHD_QD");
        order.setPayReturnUrl("-");
        order.setUnpayReturnUrl("-");
        order.setLoginUserId(UserSession.getInstance().getOperUserId());
        param.setOrder(order);
        mPresenter.submitOrder(param);
    }

    @Override
    public void onGoodsListSuccess(GoodsListResult result) {
        cards.clear();
        // The list is cleared first, so an unsuccessful answer leaves no cards, a disabled button
        // and the no-data text.
        if (result.isSuccess() && result.getDatas() != null) {
            cards.addAll(result.getDatas());
        }
        selected = 0;
        adapter.notifyDataSetChanged();
        buyButton.setEnabled(!cards.isEmpty());
        if (cards.isEmpty()) {
            stateText.setText(getString(R.string.app_data_nodata));
        }
    }

    @Override
    public void onGoodsListError(ResponseException error) {
        stateText.setText(error.getErrorTitle());
    }

    @Override
    public void onPromotionsSuccess(PromotionsResult result) {
        if (result.getDatas() != null && !result.getDatas().isEmpty()) {
            // Only the first promotion's monthly balance is shown; an empty answer leaves the text
            // as the layout set it.
            promotionText.setText("本月剩余额度：" + result.getDatas().get(0).getMonthBalance());
            promotionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPromotionsError(Throwable error) {
        promotionText.setVisibility(View.GONE);
    }

    @Override
    public void onSubmitOrderSuccess(SubmitOrderResultEntity result) {
        buyButton.setEnabled(true);
        // payData is null when the server reports failure or makePayData yields nothing. Either
        // way a toast shows the server's message, or a default one when there is none.
        CommPayParamEntity payData = result.isSuccess() ? PayDataProcess.INSTANCE.makePayData(result.getDatas(), null) : null;
        if (payData == null) {
            ToastHelper.getInstance().showShortToast(result.getErrorMessage() == null ? "提交订单失败，请稍后重试！" : result.getErrorMessage());
            return;
        }
        // Stored only when a payment is actually started, so onResume queries nothing after a
        // failed submit.
        orderId = result.getDatas().getOrderId();
        PayManager.getInstance().pay2(this, payData, null);
    }

    @Override
    public void onSubmitOrderError(ResponseException error) {
        buyButton.setEnabled(true);
        ToastHelper.getInstance().showShortToast(error.getErrorTitle());
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailResultEntity result) {
        if (result.getDatas() == null || result.getDatas().isEmpty()) {
            return;
        }
        String status = result.getDatas().get(0).getStatusCode();
        // An unpaid order gets a fixed text; any other status shows the name the server sends,
        // taken from the first order in the answer.
        stateText.setText("TO_BE_PAY".equals(status) ? "订单未支付" : result.getDatas().get(0).getStatusName());
    }

    @Override
    public void onOrderDetailError(Throwable error) {
        stateText.setText("订单状态查询失败");
    }

    /**
     * The view interface requires these callbacks; this screen does not show bank cards or a nav
     * bar.
     */
    @Override
    public void onBankCardSuccess(QueryBankCardResultEntity result) {
    }

    @Override
    public void onBankCardError(ResponseException error) {
    }

    @Override
    public void onNavBarSuccess(NaviBarListEntity result) {
    }

    @Override
    public void onNavBarError(ResponseException error) {
    }

    private class CardAdapter extends RecyclerView.Adapter<CardHolder> {

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(EntitlementCardActivity.this).inflate(R.layout.item_entitlement_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            GoodsDetail card = cards.get(position);
            holder.name.setText(card.getProductName());
            // Shows the price of the first SKU, the one buy orders, and leaves it blank when the
            // card has none.
            holder.price.setText(card.getSkus() == null || card.getSkus().isEmpty() ? ""
                    : "￥" + card.getSkus().get(0).getSellingPrice());
            // The row's selected state drives its look, so every rebind highlights only the card
            // at index selected.
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(v -> {
                // getAdapterPosition is used instead of the bound position, since the list may
                // have changed after this row was bound. The full rebind clears the old highlight.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    private static class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        CardHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvCardName);
            price = itemView.findViewById(R.id.tvCardPrice);
        }
    }
}
