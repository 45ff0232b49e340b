package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;

import com.daltavio.appMarket.ui.activity.PlusMemberPayResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A15: the PLUS order placed shows its amount and state (the pay stand-in leaves it unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlusJobsTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
    }

    @Test
    public void payResultShowsTheOrder() {
        Intent open = new Intent().putExtra("orderId", "PO1001").putExtra("payAmount", "99.0").putExtra("statusName", "待付款");
        PlusMemberPayResultActivity result = Robolectric.buildActivity(PlusMemberPayResultActivity.class, open).setup().get();

        assertEquals("开通结果", AppMarketBSupport.text(result, R.id.toolbar_title_tv));
        assertEquals("¥99.0", AppMarketBSupport.text(result, R.id.tvPlusPayAmount));
        assertEquals("待付款", AppMarketBSupport.text(result, R.id.tvPlusPayStatus));
        assertEquals("PO1001", AppMarketBSupport.text(result, R.id.tvPlusPayOrderId));
    }
}
