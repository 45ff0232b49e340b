/*
 * Drives the withdrawal screen for an account signed in with routes registered in setUp. One test
 * submits a partial withdrawal, then checks the success screen it starts and the server's records.
 * The other feeds a late tax reply and checks that the shown actual amount still matches the
 * latest typed amount. Both tests first wait, through openWithdraw, for the balance and bound card
 * lines to be filled.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.daltavio.appMarket.ui.activity.ApplyWithDrawActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawSucActivity;
import com.daltavio.base.entity.appMarket.QueryTaxResultEntity;
import com.daltavio.base.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A withdrawal goes from the commission balance to the bound card and lowers the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn(AppMarketSupport.CAROL_USER);
        AppMarketSupport.routes();
    }

    private ApplyWithDrawActivity openWithdraw() throws InterruptedException {
        ApplyWithDrawActivity apply = Robolectric.buildActivity(ApplyWithDrawActivity.class).setup().get();
        // Waiting on both texts means the balance and card lines are filled before any test reads
        // them or types into the form.
        AppMarketSupport.waitUntil(() -> !AppMarketSupport.text(apply, R.id.tvAbleWithdrawMoney).isEmpty()
                && !AppMarketSupport.text(apply, R.id.tvBankCardInfo).isEmpty());
        return apply;
    }

    @Test
    public void aWithdrawalOfPartOfTheBalanceIsApplied() throws Exception {
        ApplyWithDrawActivity apply = openWithdraw();
        assertEquals("520.00", AppMarketSupport.text(apply, R.id.tvAbleWithdrawMoney));
        assertEquals("农业银行（尾号2468）", AppMarketSupport.text(apply, R.id.tvBankCardInfo));

        ((EditText) apply.findViewById(R.id.etWithdrawMoney)).setText("50");
        apply.findViewById(R.id.btuConfirm).performClick();
        // Confirming finishes the form once the application is accepted; nextStarted is read only
        // after that, so the success intent has already been recorded.
        AppMarketSupport.waitUntil(apply::isFinishing);

        Intent done = AppMarketSupport.nextStarted(apply);
        assertNotNull(done);
        assertEquals(ApplyWithDrawSucActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("农业银行（尾号2468）", done.getStringExtra("ApplyDrawSucBankInfo"));
        // Both reads carry this token query string: the draw details must include the amount 50,
        // and the balance must read 470.00, which is 520.00 minus 50.
        String token = "?authToken=AT-13600136000-STUB";
        assertTrue(AppMarketSupport.get("/fzscommissionapi/api/account/query-draw-details" + token).contains("\"50\""));
        // the account's balance is lowered by it
        assertTrue(AppMarketSupport.get("/fzscommissionapi/api/account/query-commission-account" + token).contains("\"470.00\""));
    }

    @Test
    public void aLateTaxReplyForAnAmountTypedBeforeDoesNotChangeTheActualAmount() throws Exception {
        ApplyWithDrawActivity apply = openWithdraw();
        ((EditText) apply.findViewById(R.id.etWithdrawMoney)).setText("50");
        // The actual amount is filled in only after a tax reply arrives, so the test waits for the
        // field before checking its text.
        AppMarketSupport.waitUntil(() -> !AppMarketSupport.text(apply, R.id.tvActualAmount).isEmpty());
        assertEquals("50.00元", AppMarketSupport.text(apply, R.id.tvActualAmount));

        // typing "50" asked for the tax of "5" too; that reply comes last
        apply.showTax(JsonUtils.fromJson("{\"success\":true,\"datas\":{\"drawAmount\":\"5\",\"taxAmount\":\"0.00\"}}",
                QueryTaxResultEntity.class));
        // The assertion requires showTax to leave the text unchanged for a reply whose drawAmount,
        // 5, differs from the typed 50.
        assertEquals("50.00元", AppMarketSupport.text(apply, R.id.tvActualAmount));
    }
}
