package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.chenenyu.router.Router;
import com.daltavio.appMarket.ui.activity.MyPlusMemberActivity;
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity;
import com.daltavio.appMarket.ui.activity.PlusMemberPayResultActivity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.network.ApiCallHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A15: the PLUS order placed shows its amount and state (the pay stand-in leaves it unpaid); from there
 * the member's PLUS page offers the product bought again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlusJobsTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
        Router.handleRouteTable(routes -> {
            routes.put("plusMemberPayResult", PlusMemberPayResultActivity.class);
            routes.put("myPlusMember", MyPlusMemberActivity.class);
        });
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

    @Test
    public void thePlusBoughtIsOfferedOnTheMembersPlusPage() throws Exception {
        Intent open = new Intent().putExtra("productId", "P90002").putExtra("categoryId", "C900");
        PlusFamilyOpenActivity family = Robolectric.buildActivity(PlusFamilyOpenActivity.class, open).setup().get();
        AppMarketBSupport.waitUntil(() -> AppMarketBSupport.text(family, R.id.tvPlusFamilyName).length() > 0);
        family.findViewById(R.id.btnPlusFamilyOpen).performClick();
        AppMarketBSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(family).peekNextStartedActivity() != null);

        Intent paid = AppMarketBSupport.nextStarted(family);
        // the order stays unpaid; cancelled again for the other tests of this run, which count the unpaid orders
        ApiCallHelper.cancelOrder(UserSession.getInstance().getAuthToken(), paid.getStringExtra("orderId"), r -> { }, e -> { });
        PlusMemberPayResultActivity result = Robolectric.buildActivity(PlusMemberPayResultActivity.class, paid).setup().get();
        assertEquals("¥199.0", AppMarketBSupport.text(result, R.id.tvPlusPayAmount));
        result.findViewById(R.id.btnPlusPayMember).performClick();

        MyPlusMemberActivity mine = Robolectric.buildActivity(MyPlusMemberActivity.class, AppMarketBSupport.nextStarted(result)).setup().get();
        mine.findViewById(R.id.btnPay).performClick();
        AppMarketBSupport.waitUntil(() -> mine.getSupportFragmentManager().findFragmentByTag("plusMemberBuy") != null
                && ((TextView) ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("plusMemberBuy")).getView()
                .findViewById(R.id.tvPlusName)).getText().length() > 0);
        DialogFragment buy = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("plusMemberBuy");
        assertEquals("家庭 PLUS 会员", ((TextView) buy.getView().findViewById(R.id.tvPlusName)).getText().toString());
        assertEquals("￥199.0", ((TextView) buy.getView().findViewById(R.id.tvPlusPrice)).getText().toString());
    }
}
