/*
 * Each test signs in as the demo account through MineTestSupport, drives the order detail or order
 * list screens, and reads what they show once the server's answers arrive. It waits with waitUntil
 * rather than fixed sleeps. A test that places orders first records the server's current orders in
 * the field, and the @After method hands that set to StandIn.removeOrdersSince. placeOrder builds
 * a one-item submit request and calls ApiCallHelper directly, with no order screen in between, and
 * returns the new order number used by the detail and list tests.
 */
package com.daltavio.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.ui.activity.OrderDetailActivity;
import com.daltavio.mine.ui.activity.OrderListActivity;
import com.daltavio.mine.ui.fragments.OrderListFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** An order's detail shows its number, goods and price from the server; an unpaid order is cancelled from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The orders on the stand-in server before the test: those it places are removed after it. */
    private java.util.Set<String> orders;

    /**
     * JUnit makes a new instance for each test, so orders is null in a test that never set it,
     * such as the detail test, and then nothing is removed.
     */
    @After
    public void removeTheOrdersPlaced() throws Exception {
        if (orders != null) com.daltavio.StandIn.removeOrdersSince(orders);
    }

    @Test
    public void orderDetailShowsTheOrder() throws Exception {
        MineTestSupport.loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", "O202405010001");
        intent.putExtra("businessType", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The detail is filled from the server's answer on another thread, so the test waits for a
        // non-empty order number; if none comes within 15 seconds waitUntil just returns and the
        // assertion below fails.
        MineTestSupport.waitUntil(() -> MineTestSupport.text(detail, R.id.tv_order_number).length() > 0);

        // The intent carries O202405010001, while the screen shows 202405010001 after its label.
        assertEquals("订单编号：202405010001", MineTestSupport.text(detail, R.id.tv_order_number));
        assertEquals("话费充值 50 元", MineTestSupport.text(detail, R.id.tv_goods_name));
    }

    /** A new unpaid order of the signed-in account, placed as the order page places it; its number. */
    private static String placeOrder() throws InterruptedException {
        SubmitOrderParamEntity param = new SubmitOrderParamEntity();
        // Order and OrderItem are inner classes, so each is created through the instance that
        // holds it, param and then order.
        SubmitOrderParamEntity.Order order = param.new Order();
        SubmitOrderParamEntity.Order.OrderItem item = order.new OrderItem();
        item.setSkuId("S10001");
        item.setNum(1);
        order.setOrderItems(Collections.singletonList(item));
        param.setOrder(order);
        // Both the success and the failure callback add to this list, so the wait ends on
        // whichever answer comes; a failure answer is not a SubmitOrderResultEntity, and the cast
        // below then throws and fails the calling test.
        List<Object> placed = new ArrayList<>();
        ApiCallHelper.submitOrder(param, UserSession.getInstance().getAuthToken(), "", "", "", placed::add, placed::add); // the token goes where the app's callers put it
        MineTestSupport.waitUntil(() -> !placed.isEmpty());
        return ((SubmitOrderResultEntity) placed.get(0)).getDatas().getOrderNo();
    }

    /** A repay by WeChat, which the phone lacks, pays nothing: the order stays unpaid. */
    @Test
    public void repayWithWechatNotInstalledLeavesTheOrderUnpaid() throws Exception {
        MineTestSupport.loginDemo();
        // The snapshot is taken before placeOrder, so the order it places lies outside the set and
        // is removed after the test.
        orders = com.daltavio.StandIn.orders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", placeOrder()).putExtra("businessType", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        MineTestSupport.waitUntil(() -> MineTestSupport.text(detail, R.id.tv_order_status).length() > 0);
        assertEquals("待付款", MineTestSupport.text(detail, R.id.tv_order_status));

        MineTestSupport.click(detail, R.id.tv_order_operate_right);
        // The right-hand operate button of the unpaid order opens the dialog tagged repayDialog,
        // and its view holds the pay options and the repay button.
        View repay = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("repayDialog")).getView();
        MineTestSupport.waitUntil(() -> repay.findViewById(R.id.rl_wxpay).getVisibility() == View.VISIBLE);
        repay.findViewById(R.id.rl_wxpay).performClick();
        repay.findViewById(R.id.btn_repay).performClick();
        MineTestSupport.waitUntil(() -> repay.findViewById(R.id.btn_repay).isEnabled()); // the server's answer is back
        // After the answer, the status reads the same unpaid text as before the repay.
        assertEquals("待付款", MineTestSupport.text(detail, R.id.tv_order_status));
    }

    @Test
    public void cancellingAnUnpaidOrderTakesItOffTheList() throws Exception {
        MineTestSupport.loginDemo();
        orders = com.daltavio.StandIn.orders();
        placeOrder(); // the newest, first in the list: the one cancelled
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("statusCode", "TO_BE_PAY");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        // This local list hides the orders field, which still holds the snapshot for the @After
        // method; the loop keeps the view of the fragment whose statusCode argument is TO_BE_PAY.
        RecyclerView orders = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && "TO_BE_PAY".equals(f.getArguments().getString("statusCode"))) {
                orders = f.getView().findViewById(R.id.recycler_view);
            }
        }
        // rows is a copy that is never reassigned, so the lambdas below can capture it.
        RecyclerView rows = orders;
        MineTestSupport.waitUntil(() -> rows.getChildCount() > 1);
        int before = rows.getAdapter().getItemCount();
        assertEquals("取消订单", MineTestSupport.text(rows.getChildAt(0), R.id.tv_order_operate_left));

        rows.getChildAt(0).findViewById(R.id.tv_order_operate_left).performClick();
        // The cancel button opens a confirm dialog, and its yes button sends the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_yes).performClick();
        MineTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() < before);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    /** An order list turned with the phone shows, when the user comes back to it, an order placed meanwhile. */
    @Test
    public void anOrderListTurnedReloadsWhenTheUserComesBack() throws Exception {
        MineTestSupport.loginDemo();
        orders = com.daltavio.StandIn.orders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("statusCode", "TO_BE_PAY");
        // recreate destroys the built activity and makes a new one, as turning the phone does;
        // controller.get() then returns the new one, so the fragments are looked up from it.
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class, intent).setup().recreate();
        RecyclerView orders = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && "TO_BE_PAY".equals(f.getArguments().getString("statusCode"))) {
                orders = f.getView().findViewById(R.id.recycler_view);
            }
        }
        RecyclerView rows = orders;
        MineTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        int before = rows.getAdapter().getItemCount();

        placeOrder(); // while the user is on another screen
        // pause then resume stands for leaving the screen and coming back, and it is the only
        // screen event between placing the order and the wait.
        controller.pause().resume();
        MineTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() > before);
        assertEquals(before + 1, rows.getAdapter().getItemCount());
    }
}
