/*
 * Tests MobileServiceActivity, its order page and MobileMonthTaskFragment under Robolectric, with
 * AppMarketSupport.signedIn() run before each test. Most tests open the activity with categoryId
 * C100 and then give AppMarketSupport.waitUntil a condition on views or on ShadowDialog, because
 * tabs, amounts and the coupon row arrive after setup() returns. The order flow takes the intent
 * the recharge click started and builds VideoGoodsSubmitOrderActivity from it. The amounts helper
 * measures and lays out the recycler at a fixed 1080-pixel width before reading its texts, because
 * a RecyclerView creates its child rows only when laid out.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.daltavio.Screens;
import com.daltavio.appMarket.ui.activity.MobileServiceActivity;
import com.daltavio.appMarket.ui.activity.VideoGoodsSubmitOrderActivity;
import com.daltavio.appMarket.ui.fragment.MobileMonthTaskFragment;
import com.daltavio.base.entity.appMarket.TaskListResultEntity;
import com.daltavio.base.utils.JsonUtils;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Mobile recharge opens with the account's number and one page per recharge category of the server; a page
 * lists every amount of its goods side by side, and the coupon request it shows a dialog for ends with the
 * coupons the user can use; the page on screen shows the recharge bar, whose 立即充值 opens the order for the number,
 * with the goods' pay methods and coupon type.
 * A black number is refused the goods the server names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void theCategoriesOfTheServerBecomePages() throws Exception {
        // Every activity test here opens category C100, so the tab, amount and phone expectations
        // are tied to the answers for that category.
        Intent open = new Intent().putExtra("categoryId", "C100");
        MobileServiceActivity screen = Robolectric.buildActivity(MobileServiceActivity.class, open).setup().get();
        assertEquals("手机充值", AppMarketSupport.text(screen, R.id.toolbar_title_tv));
        // The phone field is expected to hold the account's number right after setup, before any
        // wait.
        assertEquals("13800138000", AppMarketSupport.text(screen, R.id.etPhone));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tabs are added only after the category answer arrives, so the count is read once it is
        // above zero. Asserting 2 at once would see 0.
        AppMarketSupport.waitUntil(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("移动话费", String.valueOf(tabs.getTabAt(0).getText()));
        // getLatestDialog can be null before any request shows a dialog, hence the null check
        // before isShowing below.
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());
        // the pages' own requests end within the test, so that no answer reaches the next one
        AppMarketSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRechargeBarShowsForThePageOnScreenAndOrders() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        MobileServiceActivity screen = Robolectric.buildActivity(MobileServiceActivity.class, open).setup().get();
        // The click below needs the bar shown, and the bar shows only after the page has loaded,
        // hence the wait.
        AppMarketSupport.waitUntil(() -> screen.findViewById(R.id.layoutSubmit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutSubmit).getVisibility());

        screen.findViewById(R.id.btnRecharge).performClick();
        // nextStarted returns the intent the click started. Its component, phone extra and
        // productTypeId are the contract the order page relies on.
        Intent order = AppMarketSupport.nextStarted(screen);
        assertEquals(VideoGoodsSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("13800138000", order.getStringExtra("phoneNum"));
        assertEquals("1", order.getStringExtra("productTypeId")); // the order page asks for the coupons of the goods' type
        // The order intent is replayed into a fresh VideoGoodsSubmitOrderActivity, which shows the
        // extras alone build the order page. The total price text filling in marks its load as
        // done.
        VideoGoodsSubmitOrderActivity submit = Robolectric.buildActivity(VideoGoodsSubmitOrderActivity.class, order).setup().get();
        AppMarketSupport.waitUntil(() -> !AppMarketSupport.text(submit, R.id.tv_total_prize).isEmpty());
        assertEquals("13800138000", AppMarketSupport.text(submit, R.id.etMobile));
        // rowTexts collects each tvPaymentMethod in rvPaymentMethod. Only membership of one pay
        // method is checked, not order or count.
        assertTrue(AppMarketSupport.rowTexts(submit.findViewById(R.id.rvPaymentMethod), R.id.tvPaymentMethod).contains("支付宝"));
    }

    @Test
    public void aPageListsItsAmountsAndEndsItsCouponRequest() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        MobileServiceActivity screen = Robolectric.buildActivity(MobileServiceActivity.class, open).setup().get();
        // Both parts are needed, because the coupon row can turn visible while a page's request
        // dialog still shows, and the dialog can close before the coupons come. The null check
        // covers the row not being inflated yet.
        AppMarketSupport.waitUntil(() -> screen.findViewById(R.id.layoutSelectCoupon) != null
                && screen.findViewById(R.id.layoutSelectCoupon).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()); // each page's request ends, in either order
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutSelectCoupon).getVisibility()); // the usable coupons are offered

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView amounts = screen.findViewById(R.id.rvDataCredit);
        // An exact width of 1080 and a height of at most 400 let the recycler bind both amounts
        // side by side. Without layout its child count would stay 0.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        amounts.layout(0, 0, 1080, amounts.getMeasuredHeight());
        assertEquals(2, amounts.getChildCount());
        assertTrue(Screens.texts(amounts).contains("50 元"));
        assertTrue(Screens.texts(amounts).contains("100 元"));
    }

    @Test
    public void aBlackNumberIsRefusedItsGoods() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        MobileServiceActivity screen = Robolectric.buildActivity(MobileServiceActivity.class, open).setup().get();
        // The 100 amount must be listed before the number changes, so its later absence shows a
        // refusal rather than an unfinished load.
        AppMarketSupport.waitUntil(() -> screen.findViewById(R.id.rvDataCredit) != null
                && amounts(screen.findViewById(R.id.rvDataCredit)).contains("100 元"));
        RecyclerView amounts = screen.findViewById(R.id.rvDataCredit);

        ((EditText) screen.findViewById(R.id.etPhone)).setText("17000000000");
        // The condition needs both the toast and the missing 100 amount, since either can come
        // first. Calling amounts lays the list out again on each poll, so removed rows leave the
        // children.
        AppMarketSupport.waitUntil(() -> AppMarketSupport.toast() != null && !amounts(amounts).contains("100 元"));
        assertEquals("该号码为虚拟运营商号码，暂不支持大额充值", AppMarketSupport.toast());
        // The 50 amount stays, so only the goods named for the number are dropped, not the whole
        // list.
        assertTrue(amounts(amounts).contains("50 元"));
        assertFalse(amounts(amounts).contains("100 元"));
    }

    @Test
    public void aMonthSchemeWithoutTasksShowsNoTask() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        MobileServiceActivity screen = Robolectric.buildActivity(MobileServiceActivity.class, open).setup().get();
        // The page requests must end first, so a late answer cannot overwrite the empty task list
        // fed in next.
        AppMarketSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        // onTaskListLoaded is called directly with a parsed answer whose only scheme has an empty
        // taskList. The task name view must then read empty.
        screen.onTaskListLoaded(JsonUtils.fromJson("{\"success\":true,\"datas\":[{\"taskList\":[]}]}", TaskListResultEntity.class));
        assertEquals("", AppMarketSupport.text(screen, R.id.tv_task_name));
    }

    @Test
    public void aMonthTaskTurnedWithThePhoneStillShowsItsTask() throws Exception {
        // The fragment's data is the first entry of a parsed answer with one task, with no request
        // made.
        TaskListResultEntity tasks = JsonUtils.fromJson("{\"success\":true,\"datas\":[{\"taskList\":[{\"taskName\":\"每月任选一项权益\"}]}]}", TaskListResultEntity.class);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so it is in place before the recreate.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, MobileMonthTaskFragment.FragmentFactory.newInstance(tasks.getDatas().get(0))).commitNow();

        // recreate() tears down and rebuilds the host as on rotation, and the fragment manager
        // restores the fragment. The task name must therefore come from what the fragment saved,
        // not from the first instance.
        FragmentActivity turned = host.recreate().get();
        assertEquals("每月任选一项权益", AppMarketSupport.text(turned, R.id.tv_task_name));
    }

    /**
     * Lays the list out at 1080 wide and at most 400 high, then returns Screens.texts of it. It is
     * called inside waitUntil conditions, so each poll sees the rows the adapter binds at that
     * moment.
     */
    private static String amounts(RecyclerView amounts) {
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        amounts.layout(0, 0, 1080, amounts.getMeasuredHeight());
        return Screens.texts(amounts);
    }
}
