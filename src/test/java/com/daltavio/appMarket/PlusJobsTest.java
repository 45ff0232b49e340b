/*
 * Tests the PLUS screens under Robolectric with a plain Application. Before each test the user is
 * signed in, the current order set is taken from StandIn, and two route names are mapped to
 * PlusMemberPayResultActivity and MyPlusMemberActivity. After each test, the orders placed since
 * that snapshot are removed with StandIn.removeOrdersSince. Flows across screens take the intent
 * each click started and build the next activity from it. Fragments and dialogs are hosted in a
 * bare FragmentActivity and found by tag.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.appMarket.ui.activity.MyPlusMemberActivity;
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity;
import com.daltavio.appMarket.ui.activity.PlusMemberPayResultActivity;
import com.daltavio.appMarket.ui.activity.PlusPrivilegeExchangeActivity;
import com.daltavio.appMarket.ui.adapter.PlusUseInfoAdapter;
import com.daltavio.appMarket.ui.fragment.PlusGoldMemberFragment;
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The PLUS order placed shows its amount and state (the pay stand-in leaves it unpaid); from there
 * the member's PLUS page offers the product bought again; a gold member receives this month's privilege from the
 * gold PLUS page, which then shows it received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlusJobsTest {

    /** The orders on the stand-in server before the test: those it places are removed after it. */
    private java.util.Set<String> orders;

    @After
    public void removeTheOrdersPlaced() throws Exception {
        // orders is null if setUp failed before the snapshot was taken, and in that case the
        // cleanup is skipped.
        if (orders != null) com.daltavio.StandIn.removeOrdersSince(orders);
    }

    @Before
    public void setUp() throws Exception {
        AppMarketSupport.signedIn();
        // The snapshot must be taken before test code places any order, or the cleanup would keep
        // that order.
        orders = com.daltavio.StandIn.orders();
        // Maps the two route names to their activities, so that a routed open by either name
        // resolves to a class the tests can then build.
        Router.handleRouteTable(routes -> {
            routes.put("plusMemberPayResult", PlusMemberPayResultActivity.class);
            routes.put("myPlusMember", MyPlusMemberActivity.class);
        });
    }

    @Test
    public void payResultShowsTheOrder() {
        // The pay result reads its values straight from these extras, so the checks run right
        // after setup with no wait.
        Intent open = new Intent().putExtra("orderId", "PO1001").putExtra("payAmount", "99.0").putExtra("statusName", "待付款");
        PlusMemberPayResultActivity result = Robolectric.buildActivity(PlusMemberPayResultActivity.class, open).setup().get();

        assertEquals("开通结果", AppMarketSupport.text(result, R.id.toolbar_title_tv));
        // The payAmount 99.0 is shown as given, with the ¥ sign before it, giving ¥99.0.
        assertEquals("¥99.0", AppMarketSupport.text(result, R.id.tvPlusPayAmount));
        assertEquals("待付款", AppMarketSupport.text(result, R.id.tvPlusPayStatus));
        assertEquals("PO1001", AppMarketSupport.text(result, R.id.tvPlusPayOrderId));
    }

    @Test
    public void thePlusBoughtIsOfferedOnTheMembersPlusPage() throws Exception {
        Intent open = new Intent().putExtra("productId", "P90002").putExtra("categoryId", "C900");
        PlusFamilyOpenActivity family = Robolectric.buildActivity(PlusFamilyOpenActivity.class, open).setup().get();
        // The open button is clicked only after the product name fills in, so the order is placed
        // with product data loaded.
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(family, R.id.tvPlusFamilyName).length() > 0);
        family.findViewById(R.id.btnPlusFamilyOpen).performClick();
        // peekNextStartedActivity looks at the started intent without taking it, so nextStarted
        // below can still take it.
        AppMarketSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(family).peekNextStartedActivity() != null);

        Intent paid = AppMarketSupport.nextStarted(family);
        PlusMemberPayResultActivity result = Robolectric.buildActivity(PlusMemberPayResultActivity.class, paid).setup().get();
        assertEquals("¥199.0", AppMarketSupport.text(result, R.id.tvPlusPayAmount));
        // The member button routes to MyPlusMemberActivity, and the intent it started builds the
        // member page.
        result.findViewById(R.id.btnPlusPayMember).performClick();

        MyPlusMemberActivity mine = Robolectric.buildActivity(MyPlusMemberActivity.class, AppMarketSupport.nextStarted(result)).setup().get();
        mine.findViewById(R.id.btnPay).performClick();
        // The dialog is looked up by the tag plusMemberBuy, and its name text filling in marks its
        // data as loaded. The casts rely on that tag holding a DialogFragment whose view exists.
        AppMarketSupport.waitUntil(() -> mine.getSupportFragmentManager().findFragmentByTag("plusMemberBuy") != null
                && ((TextView) ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("plusMemberBuy")).getView()
                .findViewById(R.id.tvPlusName)).getText().length() > 0);
        DialogFragment buy = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("plusMemberBuy");
        assertEquals("家庭 PLUS 会员", ((TextView) buy.getView().findViewById(R.id.tvPlusName)).getText().toString());
        // The dialog writes the price with the full-width ￥ sign, while the pay result uses ¥, so
        // the two price checks differ in that character.
        assertEquals("￥199.0", ((TextView) buy.getView().findViewById(R.id.tvPlusPrice)).getText().toString());
    }

    @Test
    public void theExchangeRecordsTurnedWithThePhoneShowOnePage() throws Exception {
        Intent open = new Intent().putExtra("schemeNoKxqy", "PK2001").putExtra("schemeNoZsqy", "PZ2001");
        // setup().recreate() rebuilds the activity, as after a rotation, before any check. Idling
        // the main looper then runs the work the recreate posted.
        PlusPrivilegeExchangeActivity records = Robolectric.buildActivity(PlusPrivilegeExchangeActivity.class, open).setup().recreate().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup pages = records.findViewById(R.id.flRecordMain);
        int shown = 0;
        // Counts the visible children of flRecordMain. Exactly one must show, so a second page
        // left visible after the recreate fails the check.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }

    /** The privilege card under the view that shows the name, or null. */
    private static View card(View view, String name) {
        if (view.getId() == R.id.llyt_item && name.equals(AppMarketSupport.text(view, R.id.tvName))) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = card(((ViewGroup) view).getChildAt(i), name);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void aGoldMemberReceivesThePrivilegeOfTheMonth() throws Exception {
        // The fragment is marked as PLUS before it is attached, so its first load sees a member.
        PlusGoldMemberFragment gold = PlusGoldMemberFragment.Companion.newInstance("PlusGroupFragment");
        gold.setPlus(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gold).commitNow();
        RecyclerView list = gold.requireView().findViewById(R.id.rvGoldPlus);
        // The card is looked up again on every poll, because rows are rebound as data arrives. The
        // tag text 热门 must be there before the privilege is received.
        AppMarketSupport.waitUntil(() -> card(list, "视频会员") != null && "热门".equals(AppMarketSupport.text(card(list, "视频会员"), R.id.tvTag)));

        card(list, "视频会员").performClick();
        // Clicking the card adds a child fragment tagged privilegeReceive, whose view holds the
        // privilege name and the commit button.
        AppMarketSupport.waitUntil(() -> gold.getChildFragmentManager().findFragmentByTag("privilegeReceive") != null);
        View dialog = gold.getChildFragmentManager().findFragmentByTag("privilegeReceive").getView();
        assertEquals("视频会员月卡", AppMarketSupport.text(dialog, R.id.tvPrivilegeName));
        dialog.findViewById(R.id.btnCommit).performClick();
        // After commit, the card's tag is polled until it reads 已领, because the list reloads after
        // the answer.
        AppMarketSupport.waitUntil(() -> "已领".equals(AppMarketSupport.text(card(list, "视频会员"), R.id.tvTag)));

        assertEquals("领取成功", AppMarketSupport.toast());
        assertEquals("已领", AppMarketSupport.text(card(list, "视频会员"), R.id.tvTag));
    }

    @Test
    public void theSavingsListOpensAfterAFailedSavedMoneyAnswer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter gets a SingleLayoutHelper and a count of 1, and is put in a plain
        // LinearLayoutManager list, so its header renders outside its usual page.
        PlusUseInfoAdapter header = new PlusUseInfoAdapter(host, host.getSupportFragmentManager(), new SingleLayoutHelper(), 1);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(header);
        host.setContentView(list);
        PlusSavedResultEntity failed = new PlusSavedResultEntity();
        // This answer has success false and no saved data, yet the header must still render and
        // show ¥0.
        failed.setSuccess(false);
        header.setPlusSavedData(failed);
        AppMarketSupport.waitUntil(() -> list.findViewById(R.id.rlPlusCalculator) != null);

        assertEquals("¥0", AppMarketSupport.text(list, R.id.tvPlusMoney));
        // The calculator row still opens the dialog tagged plusSavedListDialog after the failed
        // answer.
        list.findViewById(R.id.rlPlusCalculator).performClick();
        AppMarketSupport.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("plusSavedListDialog") != null);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("plusSavedListDialog"));
    }
}
