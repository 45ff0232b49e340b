package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.daltavio.appMarket.ui.activity.ApplyWithDrawActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawSucActivity;
import com.daltavio.appMarket.ui.activity.BindBankCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        ApplyWithDrawActivity apply = openWithdraw();
        ((EditText) apply.findViewById(R.id.etWithdrawMoney)).setText("100");
        apply.findViewById(R.id.btuConfirm).performClick();

        assertEquals("输入金额不能大于可提现金额", AppMarketBSupport.toast());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aBankCardIsBound() throws Exception {
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.etUserName)).setText("张三");
        ((EditText) bind.findViewById(R.id.etIdCard)).setText("440300199001010011");
        ((EditText) bind.findViewById(R.id.etBankName)).setText("建设银行");
        ((EditText) bind.findViewById(R.id.etBankCardNo)).setText("6217000000005678");
        ((EditText) bind.findViewById(R.id.etMobile)).setText("13800138000");
        bind.findViewById(R.id.btuConfirm).performClick();
        AppMarketBSupport.waitUntil(bind::isFinishing);

        assertEquals("绑定成功", AppMarketBSupport.toast());
        assertTrue(AppMarketBSupport.get("/fzscommissionapi/api/account/query-bank-card").contains("6217000000005678"));
    }
}
