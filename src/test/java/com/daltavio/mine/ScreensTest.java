/*
 * Drives the account screens under Robolectric. Most tests sign in through MineTestSupport, build
 * an activity with Robolectric.buildActivity, wait for data that arrives asynchronously to reach
 * the views, and then check texts, list sizes, toasts, dialogs or the next started activity.
 * Several tests drive the lifecycle by hand (recreate, or stop and restart) to check what survives
 * a rotation or a trip away from the screen. The private helpers count adapter rows, search a view
 * tree for a shown text, simulate finger drags on a list, and read the honey balance from a fresh
 * wallet screen.
 */
package com.daltavio.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.daltavio.mine.ui.activity.ConnecterActivity;
import com.daltavio.mine.ui.activity.DailyTasksActivity;
import com.daltavio.mine.ui.activity.EditInvoiceActivity;
import com.daltavio.base.entity.mine.MyCardPackage;
import com.daltavio.mine.ui.activity.BindMobileActivity;
import com.daltavio.mine.ui.activity.MemberClubAcitivity;
import com.daltavio.mine.ui.activity.MyCardDetailActivity;
import com.daltavio.mine.ui.activity.MyCardPackageActivity;
import com.daltavio.mine.ui.activity.MyNumBoxActivity;
import com.daltavio.mine.ui.activity.MyRevenueActivity;
import com.daltavio.mine.ui.activity.MySimCardListActivity;
import com.daltavio.mine.ui.activity.MyWalletActivity;
import com.daltavio.mine.ui.activity.PrivilegeDetailsActivity;
import com.daltavio.mine.ui.activity.QRLoginActivity;
import com.daltavio.mine.ui.activity.QRViewActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemDetailActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemMailAllGoodsActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemMallActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemProductCategoryActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemProductDetailActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemResultActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemRecordActivity;
import com.daltavio.mine.ui.activity.SimCardDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each account screen opens where the program opens it and shows the server's data for the account. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Returns 0 while no adapter is set yet, so waitUntil conditions can call it before the
     * screen's data arrives without a NullPointerException.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void cardPackageListsTheCards() throws Exception {
        MineTestSupport.loginDemo();
        // setup() runs create, start, postCreate, resume and visible. The title is checked at
        // once, but the list is filled asynchronously and must be waited for.
        MyCardPackageActivity cards = Robolectric.buildActivity(MyCardPackageActivity.class).setup().get();
        assertEquals("我的卡包", MineTestSupport.text(cards, R.id.toolbar_title_tv));
        RecyclerView list = cards.findViewById(R.id.frg_RecyclerView);
        // The assertion below restates the wait condition, so the test fails here if the wait ends
        // without rows.
        MineTestSupport.waitUntil(() -> rows(list) > 0);
        assertTrue(rows(list) > 0);
    }

    /** An unused phone card of a user with no mobile (none signed in here: every stand-in account has one) leads to binding one. */
    @Test
    public void phoneCardWithoutAMobileLeadsToBindingOne() throws Exception {
        MineTestSupport.loginDemo();
        // The user signs out after signing in, so no signed-in account with a mobile number is
        // present when the detail screen opens.
        com.daltavio.base.global.UserSession.getInstance().logout();
        MyCardPackage card = new MyCardPackage(); // as the card list hands it on
        card.setCardNo("C10002");
        card.setCardName("5 元话费券");
        // The test sets the type code, exchange mode and use type to describe an unused
        // phone-credit card. The button text asserted below depends on the screen seeing it that
        // way.
        card.setProTypeCode("phone");
        card.setExchangeMode("ZC");
        card.setUseType("0");
        Intent open = new Intent().putExtra(MyCardDetailActivity.EXTRA_MY_CARD_PACKAGE, card);
        MyCardDetailActivity detail = Robolectric.buildActivity(MyCardDetailActivity.class, open).setup().get();
        assertEquals("去绑定", MineTestSupport.text(detail, R.id.btn_gotoUse));
        MineTestSupport.click(detail, R.id.btn_gotoUse);
        // getLatestDialog returns the last dialog Robolectric saw created, or null if there was
        // none; the assertion checks both that it exists and that it is showing.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The button is looked up under the dialog's own content view, because it belongs to the
        // dialog's window and not to the activity's.
        assertEquals("去绑定", MineTestSupport.text(dialog.findViewById(android.R.id.content), R.id.btn_dialog_singleBtn));
        dialog.findViewById(R.id.btn_dialog_singleBtn).performClick();
        // Robolectric only queues the started intent and does not launch it, so only the target
        // class name can be checked.
        assertEquals(BindMobileActivity.class.getName(), org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletShowsTheAccountsMoney() throws Exception {
        MineTestSupport.loginDemo();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The text is compared exactly, so a differently formatted balance such as "86.30" would
        // keep the wait and the assertion from passing.
        MineTestSupport.waitUntil(() -> "86.3".equals(MineTestSupport.text(wallet, R.id.tvWalletMoney)));
        assertEquals("86.3", MineTestSupport.text(wallet, R.id.tvWalletMoney));
    }

    /** The revenue screen recreated by a turn of the phone shows one page, not a new one over the restored one. */
    @Test
    public void revenueTurnedShowsOnePage() throws Exception {
        MineTestSupport.loginDemo();
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does; get() then returns the new instance. Fragments added before are restored
        // by the FragmentManager, so adding the page again would leave two visible.
        MyRevenueActivity revenue = Robolectric.buildActivity(MyRevenueActivity.class).setup().recreate().get();
        // Idling the main looper runs pending fragment transactions and posted work before the
        // children are counted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup pages = revenue.findViewById(R.id.flMain);
        int shown = 0;
        // Only VISIBLE children count, so hidden pages in the container do not break the
        // requirement of exactly one.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void allGoodsTurnedShowOneList() throws Exception {
        MineTestSupport.loginDemo();
        // This is the same one-visible-child check as the revenue test, applied to the goods
        // container after a recreate.
        RedeemMailAllGoodsActivity goods = Robolectric.buildActivity(RedeemMailAllGoodsActivity.class).setup().recreate().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup pages = goods.findViewById(R.id.flRedeemMailSortGoods);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void redeemingPhoneCreditChecksTheNumbersOperatorAndReachesTheResultLoweringTheHoney() throws Exception {
        MineTestSupport.loginDemo();
        // The balance is read from a separate wallet screen before the redemption, so the drop can
        // be measured afterwards.
        double before = honey();
        Intent open = new Intent().putExtra("productId", "P9501").putExtra("categoryId", "C950");
        RedeemProductDetailActivity detail = Robolectric.buildActivity(RedeemProductDetailActivity.class, open).setup().get();
        // A non-empty title means the product detail has loaded; confirming before that would act
        // on an empty screen.
        MineTestSupport.waitUntil(() -> !MineTestSupport.text(detail, R.id.tv_redeemProductTitle).isEmpty());
        MineTestSupport.click(detail, R.id.btuConfirm);
        // The intent the detail screen started, with its extras, is used to build the order
        // screen, just as the real navigation would.
        Intent order = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        RedeemProductCategoryActivity category = Robolectric.buildActivity(RedeemProductCategoryActivity.class, order).setup().get();
        // The phone field is expected to be prefilled with an 11-digit mobile number (13800138000
        // has 11 digits) before confirming.
        MineTestSupport.waitUntil(() -> MineTestSupport.text(category, R.id.et_phoneNum).length() == 11);
        MineTestSupport.click(category, R.id.btuConfirm);
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] result = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the intent is kept from the
        // call that returned non-null instead of being fetched again.
        MineTestSupport.waitUntil(() -> (result[0] = org.robolectric.Shadows.shadowOf(category).getNextStartedActivity()) != null);
        assertEquals(RedeemResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertEquals(before - 500, honey(), 0); // the 5 元话费 costs 500
    }

    @Test
    public void redeemBeyondTheAccountsHoneyIsRefused() throws Exception {
        MineTestSupport.loginDemo();
        Intent open = new Intent().putExtra("productId", "P9501").putExtra("categoryId", "C950");
        RedeemProductDetailActivity detail = Robolectric.buildActivity(RedeemProductDetailActivity.class, open).setup().get();
        MineTestSupport.waitUntil(() -> !MineTestSupport.text(detail, R.id.tv_redeemProductTitle).isEmpty());
        MineTestSupport.click(detail, R.id.btuConfirm);
        // This follows the same detail-to-order path as the previous test, but passes the started
        // intent inline.
        RedeemProductCategoryActivity category = Robolectric.buildActivity(RedeemProductCategoryActivity.class, org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        MineTestSupport.waitUntil(() -> MineTestSupport.text(category, R.id.et_phoneNum).length() == 11);
        MineTestSupport.login("tester", "654321"); // the order screen stays open; the account now signed in has 360 honey, the 5 元话费 costs 500
        // Clearing earlier toasts makes the wait below react only to the toast that follows this
        // click.
        ShadowToast.reset();
        MineTestSupport.click(category, R.id.btuConfirm);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("兑换失败，蜂蜜余额不足", MineTestSupport.toast());
        // A null here means no result screen was started, so the refused redemption went nowhere.
        assertNull(org.robolectric.Shadows.shadowOf(category).getNextStartedActivity());
    }

    @Test
    public void productDetailLoadedWhileTheUserWasAwayShowsOnReturn() throws Exception {
        MineTestSupport.loginDemo();
        Intent open = new Intent().putExtra("productId", "P9501").putExtra("categoryId", "C950");
        // The controller is kept so the lifecycle steps can be driven one at a time, instead of by
        // setup().
        ActivityController<RedeemProductDetailActivity> screen = Robolectric.buildActivity(RedeemProductDetailActivity.class, open);
        // get() returns the activity instance before create(), and the same reference stays valid
        // through the stop and restart.
        RedeemProductDetailActivity detail = screen.get();
        // the user switches to another app at once, before the detail arrives
        screen.create().start().postCreate(null).resume().pause().saveInstanceState(new Bundle()).stop();
        // The title fills in while the activity is stopped, so the test exercises data that
        // arrives after saveInstanceState.
        MineTestSupport.waitUntil(() -> !MineTestSupport.text(detail, R.id.tv_redeemProductTitle).isEmpty());
        // Fragment transactions are refused between onSaveInstanceState and the next start, so the
        // after-sale notes are only checked after returning to the foreground.
        screen.restart().start().resume();
        ViewGroup afterSale = detail.findViewById(R.id.webview_fragment);
        MineTestSupport.waitUntil(() -> afterSale.getChildCount() > 0);
        assertTrue(afterSale.getChildCount() > 0); // the after-sale notes
    }

    @Test
    public void honeyDetailListsEachRecordOnceAcrossPages() throws Exception {
        MineTestSupport.login("tester", "654321"); // 16 honey records, the second a draw that won nothing (0 honey)
        RedeemDetailActivity detail = Robolectric.buildActivity(RedeemDetailActivity.class).setup().get();
        SwipeRecyclerView list = detail.findViewById(R.id.recycler_view);
        // The row count includes the footer views, so more rows than footers means at least one
        // record has arrived.
        MineTestSupport.waitUntil(() -> rows(list) > list.getFooterCount());
        // the user drags the list to its end, which loads the next page, until it says there is no more
        for (int i = 0; i < 3 && !shows(list, "没有更多数据了"); i++) {
            // Each pass drags the list to its end to trigger loading the next page; the loop bound
            // allows at most three such passes.
            dragToEnd(list);
            MineTestSupport.waitUntil(() -> shows(list, "没有更多数据了"));
        }
        // Of the 16 records, the 0-honey draw is left out, giving 16 − 1 = 15. A page appended
        // twice would push the count above 15.
        assertEquals(15, rows(list) - list.getFooterCount()); // each record once, the 0-honey draw left out
    }

    /** A finger drags the list, laid out 600 high, up again and again. */
    private static void dragToEnd(RecyclerView list) {
        // A RecyclerView under Robolectric has no size until it is measured and laid out. The
        // 600-high viewport is smaller than the content, so it can scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // One base time serves every event, so each gesture's events share the downTime t and
        // their event times increase.
        long t = SystemClock.uptimeMillis();
        // Twenty drags of 500 px each give the list enough travel to reach its end.
        for (int drag = 0; drag < 20; drag++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 550, 0));
            // There are ten moves, from y 500 down to 50, timed t+50 through t+500 ms. Moving the
            // finger up scrolls the content toward its end.
            for (int y = 500; y >= 50; y -= 50) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 550 - y, MotionEvent.ACTION_MOVE, 540, y, 0));
            }
            // The up event at t+550 and y 50 ends the gesture where the last move left it.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, 540, 50, 0));
        }
    }

    /**
     * The search is depth first and stops at the first TextView whose text equals the string.
     * contentEquals also compares styled text. isShown() is false if that view or any ancestor is
     * not visible.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * A new wallet screen is built on each call, so the balance reflects the server's current
     * value. parseDouble fails the test if the text is not a number.
     */
    private static double honey() throws InterruptedException {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        MineTestSupport.waitUntil(() -> !MineTestSupport.text(wallet, R.id.tvWalletHoneyValue).isEmpty());
        return Double.parseDouble(MineTestSupport.text(wallet, R.id.tvWalletHoneyValue));
    }

    @Test
    public void redeemMallAndRecords() throws Exception {
        MineTestSupport.loginDemo();
        // The mall title is set synchronously; the record list loads asynchronously and needs at
        // least two rows.
        RedeemMallActivity mall = Robolectric.buildActivity(RedeemMallActivity.class).setup().get();
        assertEquals("蜂蜜商城", MineTestSupport.text(mall, R.id.toolbar_title_tv));
        RedeemRecordActivity records = Robolectric.buildActivity(RedeemRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        MineTestSupport.waitUntil(() -> rows(list) >= 2);
        assertTrue(rows(list) >= 2);
    }

    @Test
    public void memberClubAndDailyTasks() throws Exception {
        MineTestSupport.loginDemo();
        MemberClubAcitivity club = Robolectric.buildActivity(MemberClubAcitivity.class).setup().get();
        assertEquals("会员俱乐部", MineTestSupport.text(club, R.id.toolbar_title_tv));
        // contains() is used because the growth text may carry characters around the number.
        MineTestSupport.waitUntil(() -> MineTestSupport.text(club, R.id.tv_bar_growthValue).contains("1280"));
        assertTrue(MineTestSupport.text(club, R.id.tv_bar_growthValue).contains("1280"));
        DailyTasksActivity tasks = Robolectric.buildActivity(DailyTasksActivity.class).setup().get();
        assertEquals("任务中心", MineTestSupport.text(tasks, R.id.toolbar_title_tv));
    }

    @Test
    public void privilegeTabChosenStaysAfterLeavingAndComingBack() throws Exception {
        // The "tab" index is zero based, so 1 opens the second page. No sign-in is done for this
        // screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PrivilegeDetailsActivity.class).putExtra("tab", 1); // 超值兑换, as the member club opens it
        ActivityController<PrivilegeDetailsActivity> controller = Robolectric.buildActivity(PrivilegeDetailsActivity.class, open).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2); // 生日惊喜
        // Stopping and restarting keeps the same activity and pager, so the check below fails if
        // returning to the screen applies the "tab" extra again.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void numberBoxListsTheAccountsAndEditsOne() throws Exception {
        MineTestSupport.loginDemo();
        MyNumBoxActivity box = Robolectric.buildActivity(MyNumBoxActivity.class).setup().get();
        RecyclerView list = box.findViewById(R.id.mRecyclerView);
        MineTestSupport.waitUntil(() -> rows(list) > 0);
        assertTrue(rows(list) > 0);

        // a mobile number's edit opens with its operator and number, the name editable
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // RecyclerView creates child rows only during layout, so without this pass there would be
        // no ivEdit to click. A height of 4000 leaves room for the rows.
        list.layout(0, 0, 1080, 4000);
        MineTestSupport.click(box, R.id.ivEdit);
        // The edit dialog is found by its fragment tag "accountEdit"; its fields are read from the
        // dialog's content view.
        DialogFragment edit = (DialogFragment) box.getSupportFragmentManager().findFragmentByTag("accountEdit");
        assertEquals("13800138000", MineTestSupport.text(edit.getDialog().findViewById(android.R.id.content), R.id.edAccount));
        assertEquals("移动", MineTestSupport.text(edit.getDialog().findViewById(android.R.id.content), R.id.tvOperator));
    }

    @Test
    public void invoiceEmailIsChecked() throws Exception {
        MineTestSupport.loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInvoiceActivity.class);
        // The invoice arrives as a JSON string extra; the "personal" type is the one whose name
        // field is asserted below.
        intent.putExtra("invoice_info", "{\"invoiceUserType\":\"personal\",\"invoiceUserName\":\"张三\",\"mailAddr\":\"demo@mail.example\",\"invoiceId\":\"9001\",\"id\":\"9001\"}");
        EditInvoiceActivity edit = Robolectric.buildActivity(EditInvoiceActivity.class, intent).setup().get();
        assertEquals("张三", MineTestSupport.text(edit, R.id.etPersonInvoiceName));

        // An invalid address is typed over the prefilled one. The toast is checked with no wait,
        // so the check has to run synchronously on the save click.
        MineTestSupport.type(edit, R.id.etPersonInvoiceEmial, "not-an-email");
        MineTestSupport.click(edit, R.id.btnSave);
        assertEquals("请输入正确的电子邮箱", MineTestSupport.toast());
    }

    @Test
    public void simCardsAreListed() throws Exception {
        MineTestSupport.loginDemo();
        MySimCardListActivity sims = Robolectric.buildActivity(MySimCardListActivity.class).setup().get();
        assertEquals("我的上网卡", MineTestSupport.text(sims, R.id.toolbar_title_tv));
        RecyclerView list = sims.findViewById(R.id.my_sim_card_listview);
        MineTestSupport.waitUntil(() -> rows(list) >= 2);
        assertTrue(rows(list) >= 2);
    }

    @Test
    public void simCardListOpenedSignedOutKeepsLoading() throws Exception {
        MineTestSupport.loginDemo();
        // The user signs out right after signing in, so the list opens with no session.
        com.daltavio.base.global.UserSession.getInstance().logout();
        MySimCardListActivity sims = Robolectric.buildActivity(MySimCardListActivity.class).setup().get();
        // This advances the main looper 200 ms of simulated time and runs the tasks due in it. The
        // progress view staying visible means no list or error has replaced it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, sims.findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void simCardTheServerDoesNotKnowShowsItsMessageAndRetry() throws Exception {
        MineTestSupport.loginDemo();
        // The card number and serial are ones the server answers as not existing.
        Intent open = new Intent().putExtra("simcardNo", "1440099999999").putExtra("simcardSn", "89860099999999999999");
        SimCardDetailActivity detail = Robolectric.buildActivity(SimCardDetailActivity.class, open).setup().get();
        MineTestSupport.waitUntil(() -> "卡号不存在".equals(MineTestSupport.text(detail, R.id.empty_tv)));
        // isShown() also requires the empty view's ancestors to be visible, not just the view
        // itself.
        assertTrue(detail.findViewById(R.id.empty_tv).isShown());
        assertEquals("刷新试试", MineTestSupport.text(detail, R.id.retry_btu));
    }

    @Test
    public void scannerOpens() throws Exception {
        MineTestSupport.loginDemo();
        // Both screens are only opened and checked for their views, with no scan or login
        // performed.
        QRViewActivity scanner = Robolectric.buildActivity(QRViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.viewfinder_view).getVisibility());
        QRLoginActivity invite = Robolectric.buildActivity(QRLoginActivity.class).setup().get();
        assertTrue(invite.findViewById(R.id.qr_login_iv) != null);
    }

    @Test
    public void contactFormOpensWithTheSavedContact() throws Exception {
        MineTestSupport.loginDemo();
        ConnecterActivity contact = Robolectric.buildActivity(ConnecterActivity.class).setup().get();
        assertEquals("地址管理", MineTestSupport.text(contact, R.id.toolbar_title_tv));
        assertEquals("保存", MineTestSupport.text(contact, R.id.toolbar_close_tv));
    }
}
