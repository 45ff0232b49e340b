package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.daltavio.appMarket.ui.activity.ApplyWithDrawActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawSucActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A21: a withdrawal goes from the commission balance to the bound card; a card is bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawJobsTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
        AppMarketBSupport.routes();
    }

    private ApplyWithDrawActivity openWithdraw() throws InterruptedException {
        ApplyWithDrawActivity apply = Robolectric.buildActivity(ApplyWithDrawActivity.class).setup().get();
        AppMarketBSupport.waitUntil(() -> !AppMarketBSupport.text(apply, R.id.tvAbleWithdrawMoney).isEmpty()
                && !AppMarketBSupport.text(apply, R.id.tvBankCardInfo).isEmpty());
        return apply;
    }

    @Test
    public void aWithdrawalOfPartOfTheBalanceIsApplied() throws Exception {
        ApplyWithDrawActivity apply = openWithdraw();
        assertEquals("86.30", AppMarketBSupport.text(apply, R.id.tvAbleWithdrawMoney));
        assertEquals("工商银行（尾号4321）", AppMarketBSupport.text(apply, R.id.tvBankCardInfo));

        ((EditText) apply.findViewById(R.id.etWithdrawMoney)).setText("50");
        apply.findViewById(R.id.btuConfirm).performClick();
        AppMarketBSupport.waitUntil(apply::isFinishing);

        Intent done = AppMarketBSupport.nextStarted(apply);
        assertNotNull(done);
        assertEquals(ApplyWithDrawSucActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("工商银行（尾号4321）", done.getStringExtra("ApplyDrawSucBankInfo"));
        assertTrue(AppMarketBSupport.get("/fzscommissionapi/api/account/query-draw-details").contains("\"50\""));
    }
}
