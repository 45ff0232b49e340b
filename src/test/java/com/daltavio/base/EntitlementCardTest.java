package com.daltavio.base;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.ui.activity.EntitlementCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The entitlement cards of a category with their prices; buying one leaves an order the screen reports unpaid (the pay stand-in pays nothing). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntitlementCardTest {

    /** The orders on the stand-in server before the test: those it places are removed after it. */
    private java.util.Set<String> orders;

    @After
    public void removeTheOrdersPlaced() throws Exception {
        if (orders != null) com.daltavio.StandIn.removeOrdersSince(orders);
    }

    @Test
    public void cardsAreListedAndABoughtCardStaysUnpaid() throws Exception {
        BaseSupport.signedIn();
        orders = com.daltavio.StandIn.orders();
        Intent intent = new Intent().putExtra("categoryId", "C100");
        ActivityController<EntitlementCardActivity> c = Robolectric.buildActivity(EntitlementCardActivity.class, intent).setup();
        EntitlementCardActivity activity = c.get();
        RecyclerView cards = activity.findViewById(R.id.rvCards);
        BaseSupport.waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        TextView firstName = cards.getChildAt(0).findViewById(R.id.tvCardName);
        TextView firstPrice = cards.getChildAt(0).findViewById(R.id.tvCardPrice);
        assertEquals("移动话费充值", firstName.getText().toString());
        assertEquals("￥49.5", firstPrice.getText().toString());

        activity.findViewById(R.id.btnCardBuy).performClick();
        TextView state = activity.findViewById(R.id.tvCardState);
        BaseSupport.waitUntil(() -> activity.findViewById(R.id.btnCardBuy).isEnabled());
        c.pause().resume();
        BaseSupport.waitUntil(() -> state.getText().length() > 0);
        assertEquals("订单未支付", state.getText().toString());
    }

    /** A pay request that came without a pay method code (the bank's, when its data could not be read) is not paid, and the app goes on. */
    @Test
    public void aPayRequestWithoutAMethodCodeStartsNoPayment() {
        BaseSupport.app();
        EntitlementCardActivity activity = Robolectric.buildActivity(EntitlementCardActivity.class, new Intent().putExtra("categoryId", "C100")).setup().get();
        com.daltavio.base.utils.PayManager.getInstance().pay2(activity, new com.daltavio.base.pay.CommPayParamEntity(), null);
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
