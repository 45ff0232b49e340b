/*
 * Robolectric tests for two virtual product screens. ModelVirtualDetailActivity takes its category
 * and title as a JSON string in the actionArgsMap extra, builds tabs from the loaded
 * sub-categories and, on confirm, starts the order screen, whose intent the test launches by hand.
 * VirtualProductActivity takes a plain categoryId extra, hosts a home fragment with a nested
 * record fragment, and starts VideoGoodsSubmitOrderActivity on recharge. Separate tests cover sku
 * merging with GoodsDetailMerger, tab titles when a second category opens on top, recreation
 * showing one page, and a submit after logout.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.presenter.GoodsDetailMerger;
import com.daltavio.appMarket.ui.activity.Model.ModelOrderDetailActivity;
import com.daltavio.appMarket.ui.activity.Model.ModelVirtualDetailActivity;
import com.daltavio.appMarket.ui.activity.VideoGoodsSubmitOrderActivity;
import com.daltavio.appMarket.ui.activity.VirtualProductActivity;
import com.daltavio.base.entity.appMarket.GoodsDetailResult;
import com.daltavio.base.entity.appMarket.MultiGoodsDetailResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.ui.fragement.RechargeRecordFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A virtual product category opens with one tab per sub-category the server lists (at most three),
 * and its confirm opens the order of the chosen sku with its price and pay methods;
 * the recharge centre opens with the recharge record its layout's fragment tag holds, which lists the signed-in user's
 * saved numbers under the focused number field, and its 立即充值 opens the order with the goods' pay methods.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualProductJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void theSubCategoriesBecomeTabsAndTheChosenSkuGoesToTheOrder() throws Exception {
        // The category and title travel as one JSON string rather than separate extras. navName
        // becomes the toolbar title checked below.
        Intent open = new Intent().putExtra("actionArgsMap", "{\"categoryId\":\"C100\",\"navName\":\"话费充值\"}");
        ModelVirtualDetailActivity screen = Robolectric.buildActivity(ModelVirtualDetailActivity.class, open).setup().get();
        assertEquals("话费充值", AppMarketSupport.text(screen, R.id.toolbar_title_tv));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        AppMarketSupport.waitUntil(() -> tabs.getTabCount() > 0);
        // C100 is expected to give exactly two tabs, within the three-tab limit.
        assertEquals(2, tabs.getTabCount());
        assertEquals("移动话费", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("联通话费", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // 确认 opens the order with the chosen sku's price and the goods' pay methods
        AppMarketSupport.waitUntil(() -> {
            // The click is repeated inside the wait, because until the screen is ready a tap
            // starts no activity. The test therefore keeps tapping until an intent is recorded.
            screen.findViewById(R.id.btuConfirm).performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        ModelOrderDetailActivity order = Robolectric.buildActivity(ModelOrderDetailActivity.class, AppMarketSupport.nextStarted(screen)).setup().get();
        assertEquals("¥49.5", AppMarketSupport.text(order, R.id.product_price));
        RecyclerView methods = order.findViewById(R.id.rvPaymentMethod);
        // Only requires more than one pay method, without fixing which ones.
        assertTrue(AppMarketSupport.count(methods) > 1);
    }

    @Test
    public void theGoodsOfACategoryThatShareASkuListItOnce() {
        GoodsDetailResult first = JsonUtils.fromJson("{\"success\":true,\"datas\":{\"productId\":\"P1\",\"skus\":[{\"skuId\":\"S1\"},{\"skuId\":\"S2\"}]}}", GoodsDetailResult.class);
        GoodsDetailResult second = JsonUtils.fromJson("{\"success\":true,\"datas\":{\"productId\":\"P2\",\"skus\":[{\"skuId\":\"S2\"}]}}", GoodsDetailResult.class);
        // P1 has S1 and S2, and P2 has S2 again. The merged list keeps S2 once, giving 2 skus
        // rather than 3.
        MultiGoodsDetailResult merged = new GoodsDetailMerger(0).call(first, second);
        assertEquals(2, merged.getAllSkus().size());
    }

    @Test
    public void aSecondCategoryOpenedOnTopLeavesTheFirstOnesTabTitles() throws Exception {
        Intent phone = new Intent().putExtra("actionArgsMap", "{\"categoryId\":\"C100\",\"navName\":\"话费充值\"}");
        ModelVirtualDetailActivity first = Robolectric.buildActivity(ModelVirtualDetailActivity.class, phone).setup().get();
        TabLayout tabs = first.findViewById(R.id.tabLayout);
        AppMarketSupport.waitUntil(() -> tabs.getTabCount() > 0);
        Intent video = new Intent().putExtra("actionArgsMap", "{\"categoryId\":\"C200\",\"navName\":\"视频会员\"}");
        ModelVirtualDetailActivity second = Robolectric.buildActivity(ModelVirtualDetailActivity.class, video).setup().get();
        AppMarketSupport.waitUntil(() -> ((TabLayout) second.findViewById(R.id.tabLayout)).getTabCount() > 0);

        // The tabs are selected and read only after C200 has loaded in a second instance. Reading
        // both tabText views checks that the first screen still carries C100's titles.
        tabs.getTabAt(1).select();
        assertEquals("移动话费", AppMarketSupport.text(tabs.getTabAt(0).getCustomView(), R.id.tabText));
        assertEquals("联通话费", AppMarketSupport.text(tabs.getTabAt(1).getCustomView(), R.id.tabText));
    }

    @Test
    public void aCategoryTurnedWithThePhoneShowsOnePage() throws Exception {
        Intent open = new Intent().putExtra("actionArgsMap", "{\"categoryId\":\"C100\",\"navName\":\"话费充值\"}");
        org.robolectric.android.controller.ActivityController<ModelVirtualDetailActivity> controller = Robolectric.buildActivity(ModelVirtualDetailActivity.class, open).setup();
        AppMarketSupport.waitUntil(() -> ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabCount() > 0);
        // Counts the visible children of flProductHomeMain after recreate() to check that only one
        // page shows, as in the task centre test.
        ModelVirtualDetailActivity screen = controller.recreate().get();
        AppMarketSupport.waitUntil(() -> ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount() > 0);
        android.view.ViewGroup pages = screen.findViewById(R.id.flProductHomeMain);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void theRechargeCentreOpensWithItsRecordFragment() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        VirtualProductActivity screen = Robolectric.buildActivity(VirtualProductActivity.class, open).setup().get();
        // The home fragment sits in flProductHome, and the record fragment is nested in its
        // layout. That is why the record fragment is found through the home fragment's child
        // manager once the home view exists.
        Fragment home = screen.getSupportFragmentManager().findFragmentById(R.id.flProductHome);
        AppMarketSupport.waitUntil(() -> home.getView() != null);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.recordFragment) instanceof RechargeRecordFragment);
        assertEquals("充值中心", AppMarketSupport.text(screen, R.id.toolbar_title_tv));
        // its goods have arrived: no answer of this screen comes in during the next test's start
        AppMarketSupport.waitUntil(() -> screen.findViewById(R.id.rvSkus) != null && AppMarketSupport.count(screen.findViewById(R.id.rvSkus)) > 0);
        // 立即充值 opens the order with the goods' pay methods
        ((EditText) screen.findViewById(R.id.phone_num)).setText("13800138000");
        screen.findViewById(R.id.btnRecharge).performClick();
        // Pay methods are compared as a set, so their order in the list does not matter.
        VideoGoodsSubmitOrderActivity order = Robolectric.buildActivity(VideoGoodsSubmitOrderActivity.class, AppMarketSupport.nextStarted(screen)).setup().get();
        // (in the pay order the home tab stored, if it has been shown)
        assertEquals(Set.of("微信", "支付宝", "青松钱包"), new HashSet<>(AppMarketSupport.rowTexts(order.findViewById(R.id.rvPaymentMethod), R.id.tvPaymentMethod)));
    }

    @Test
    public void aSubmitAfterTheSessionEndedAsksToSignInAndCanBeTappedAgain() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        VirtualProductActivity screen = Robolectric.buildActivity(VirtualProductActivity.class, open).setup().get();
        AppMarketSupport.waitUntil(() -> screen.findViewById(R.id.rvSkus) != null && AppMarketSupport.count(screen.findViewById(R.id.rvSkus)) > 0);
        ((EditText) screen.findViewById(R.id.phone_num)).setText("13800138000");
        screen.findViewById(R.id.btnRecharge).performClick();
        VideoGoodsSubmitOrderActivity order = Robolectric.buildActivity(VideoGoodsSubmitOrderActivity.class, AppMarketSupport.nextStarted(screen)).setup().get();
        RecyclerView methods = order.findViewById(R.id.rvPaymentMethod);
        // The pay method row is found by its label. The logout comes after the order screen is
        // open, so only the commit runs without a session.
        methods.getChildAt(AppMarketSupport.rowTexts(methods, R.id.tvPaymentMethod).indexOf("支付宝")).performClick();
        UserSession.getInstance().logout();

        order.findViewById(R.id.btuCommitOrder).performClick();
        AppMarketSupport.waitUntil(() -> "请先登录".equals(AppMarketSupport.toast()));
        assertEquals("请先登录", AppMarketSupport.toast());
        // The commit button stays enabled after the sign-in prompt, so it can be tapped again.
        assertTrue(order.findViewById(R.id.btuCommitOrder).isEnabled());
    }

    @Test
    public void theUsersSavedNumbersShowUnderTheFocusedNumberField() throws Exception {
        Intent open = new Intent().putExtra("categoryId", "C100");
        VirtualProductActivity screen = Robolectric.buildActivity(VirtualProductActivity.class, open).setup().get();
        AppMarketSupport.waitUntil(() -> screen.findViewById(R.id.rvSkus) != null && AppMarketSupport.count(screen.findViewById(R.id.rvSkus)) > 0);
        EditText number = screen.findViewById(R.id.phone_num);
        number.requestFocus();
        // The field is focused both in the view and as the activity's recorded current focus,
        // since the record list shows only under the focused number field.
        shadowOf(screen).setCurrentFocus(number);
        RecyclerView records = screen.findViewById(R.id.recordFragment).findViewById(R.id.recyclerView);
        // The text is set again on each poll, so a text change happens after the saved numbers
        // have loaded. The condition holds once frgRecord is visible and its list has rows.
        AppMarketSupport.waitUntil(() -> {
            number.setText("1");
            return screen.findViewById(R.id.frgRecord).getVisibility() == View.VISIBLE && AppMarketSupport.count(records) > 0;
        });
        // Both saved numbers start with the typed 1, and they are expected in this order.
        assertEquals(Arrays.asList("13800138000", "13900139000"), AppMarketSupport.rowTexts(records, R.id.tvRecordNumber));
    }
}
