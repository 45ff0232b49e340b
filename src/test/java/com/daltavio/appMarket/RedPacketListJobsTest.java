/*
 * Tests the red packet screens under Robolectric with a plain Application, signed in before each
 * test. Activity tests build the screen, then wait on visible views or loaded rows before checking
 * texts or the intent a click started. The dialog tests show a DialogFragment with showNow in a
 * bare FragmentActivity, recreate the host and look the dialog up by tag. Their values must
 * therefore come back from what the dialog saved, not from the object first shown. One test signs
 * in a second account and counts StandIn answers to tell when a reload has finished.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.HongBaoActivity;
import com.daltavio.appMarket.ui.activity.HongbaoShoppingActivity;
import com.daltavio.appMarket.ui.activity.ShoppingGetHongBaoActivity;
import com.daltavio.appMarket.ui.activity.TasksCenterActivityOld;
import com.daltavio.appMarket.ui.widget.HongbaoDialog;
import com.daltavio.appMarket.ui.widget.HongbaoGoldDialog;
import com.daltavio.base.entity.base.GetHongBaoResultBean;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.ui.widget.TipsActivityDialogV2;
import com.daltavio.base.utils.JsonUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Who got the red packets of a scheme; the shopping red packet page shows the user's scheme and its progress
 * (its countdown waits for the scheme, which comes after the first layout); the shopping red packet page opens
 * and goes back; the task centre's red-packet entry opens the red packets of its task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedPacketListJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void theRedPacketsGivenOutAreListed() throws Exception {
        // The schemeNo extra picks the scheme whose red packets are listed.
        HongBaoActivity hongBao = Robolectric.buildActivity(HongBaoActivity.class,
                new Intent().putExtra("schemeNo", "HB-SCHEME")).setup().get();
        SwipeRecyclerView list = hongBao.findViewById(R.id.hong_bao_list);
        // The list is laid out again on every poll, because SwipeRecyclerView creates rows only
        // when laid out. A row that has the name view marks a bound red packet row.
        AppMarketSupport.waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvHongBaoName) != null;
        });

        assertEquals("抢红包", AppMarketSupport.text(hongBao, R.id.toolbar_title_tv));
        assertEquals("现金红包", AppMarketSupport.text(list.getChildAt(0), R.id.tvHongBaoName));
        // The amount is shown with two decimals and its unit, as 2.00元.
        assertEquals("2.00元", AppMarketSupport.text(list.getChildAt(0), R.id.tvHongBaoAmount));
    }

    @Test
    public void theTaskCentreCountsDownToTheRedPacketAndOpensIt() throws Exception {
        TasksCenterActivityOld centre = Robolectric.buildActivity(TasksCenterActivityOld.class).setup().get();
        View entry = centre.findViewById(R.id.layoutRedPaper);
        // The red packet entry is hidden until the task answer shows it, so clicking earlier would
        // not reach the entry's handler.
        AppMarketSupport.waitUntil(() -> entry.getVisibility() == View.VISIBLE);

        entry.performClick();
        Intent next = AppMarketSupport.nextStarted(centre);
        assertEquals(HongBaoActivity.class.getName(), next.getComponent().getClassName());
        // schemeNo and dataEnd are handed on from the red packet task in the task centre's answer.
        assertEquals("HB3001", next.getStringExtra("schemeNo"));
        assertEquals("2027-06-30 23:59:59", next.getStringExtra("dataEnd"));
    }

    @Test
    public void aRedPacketTaskWhoseRewardHasNoCombiStillOpens() throws Exception {
        TasksCenterActivityOld centre = Robolectric.buildActivity(TasksCenterActivityOld.class).setup().get();
        View entry = centre.findViewById(R.id.layoutRedPaper);
        AppMarketSupport.waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        // Called directly once the entry is visible, isShowRedPaper replaces the loaded task with
        // one whose only reward has an empty combiList and an empty entrance picture.
        centre.isShowRedPaper(JsonUtils.fromJson("{\"schemeNo\":\"HB3001\",\"dataEnd\":\"2027-06-30 23:59:59\","
                + "\"customsList\":{\"entrancePic\":\"\"},\"actionList\":[{\"actionNo\":\"HBA1\"}],\"rewardConfigList\":[{\"combiList\":[]}]}",
                GetTasksResult.DatasBean.TaskListBean.class));

        entry.performClick();
        Intent next = AppMarketSupport.nextStarted(centre);
        assertEquals(HongBaoActivity.class.getName(), next.getComponent().getClassName());
        // With no combi in the reward, the rdetailType extra is left out, and the red packet page
        // still opens.
        assertNull(next.getStringExtra("rdetailType"));
    }

    @Test
    public void theShoppingRedPacketPageOpensAndGoesBack() {
        ShoppingGetHongBaoActivity page = Robolectric.buildActivity(ShoppingGetHongBaoActivity.class).setup().get();
        // The back layout finishes the page at once, with no wait needed.
        page.findViewById(R.id.toolbar_back_layout).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theShoppingRedPacketPageShowsTheSchemeOfItsNavigation() throws Exception {
        // actionArgsMap is a JSON string whose navId chooses the navigation. The title, name and
        // progress below come from the scheme that navigation leads to.
        Intent open = new Intent().putExtra("actionArgsMap", "{\"navId\":\"fzsAndroidHbgw\"}");
        HongbaoShoppingActivity page = Robolectric.buildActivity(HongbaoShoppingActivity.class, open).setup().get();
        // The name view can be missing or empty until the scheme arrives after the first layout,
        // so both cases are polled past.
        AppMarketSupport.waitUntil(() -> page.findViewById(R.id.tvHbNavName) != null
                && AppMarketSupport.text(page, R.id.tvHbNavName).length() > 0);

        assertEquals("下单领红包", AppMarketSupport.text(page, R.id.toolbar_title_tv));
        assertEquals("下单领红包", AppMarketSupport.text(page, R.id.tvHbNavName));
        // Progress reads as paid amount over target, here 98.8 of 120.
        assertEquals("订单进度 98.8/120 >", AppMarketSupport.text(page, R.id.tvProgress));
    }

    @Test
    public void theGoodsReloadedAfterARedPacketIsOpenedShowOnce() throws Exception {
        // tester opens it: the red packet and its money go to tester's, not to demo's that the list test reads or carol's that the withdrawal reads
        AppMarketSupport.signedIn("{\"success\":true,\"userBindMobile\":\"13900139000\",\"valueObject\":{\"authToken\":\"AT-13900139000-STUB\","
                + "\"userInfo\":{\"user\":{\"fOperUserId\":80002,\"staffCode\":\"13900139000\",\"userName\":\"tester\"}}}}");
        Intent open = new Intent().putExtra("actionArgsMap", "{\"navId\":\"fzsAndroidHbgw\"}");
        HongbaoShoppingActivity page = Robolectric.buildActivity(HongbaoShoppingActivity.class, open).setup().get();
        AppMarketSupport.waitUntil(() -> page.findViewById(R.id.llHongBaoHotGoods) != null
                && ((ViewGroup) page.findViewById(R.id.llHongBaoHotGoods)).getChildCount() > 0);
        // There are four hot goods rows before the packet opens. The same count after the reload
        // shows the goods are replaced, not appended.
        assertEquals(4, ((ViewGroup) page.findViewById(R.id.llHongBaoHotGoods)).getChildCount());

        // the red packet opens, and the page loads its navigation, its scheme and the goods of its two categories again
        long answered = StandIn.start().answered();
        // answered is read before the click, so the wait below counts only the answers the click
        // causes.
        page.findViewById(R.id.hbIcon).performClick();
        // Five answers cover the open, its navigation, its scheme and the goods of its two
        // categories, as the comment above lists.
        AppMarketSupport.waitUntil(() -> StandIn.start().answered() >= answered + 5);
        // A further 500 ms after the fifth answer lets the views bind what came back before the
        // rows are counted.
        long settled = System.currentTimeMillis() + 500;
        AppMarketSupport.waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(4, ((ViewGroup) page.findViewById(R.id.llHongBaoHotGoods)).getChildCount());
    }

    @Test
    public void aRewardTurnedWithThePhoneStillShowsWhatWasWon() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // showNow adds the dialog at once under the tag goldDialog, so the recreate has a dialog
        // to restore.
        HongbaoGoldDialog.newInstance("2.00元", "COMMISSION").showNow(host.get().getSupportFragmentManager(), "goldDialog");

        // recreate() rebuilds the host as on rotation, and the manager restores the dialog under
        // its tag. The amount and title must come from what the dialog saved, because the first
        // object is gone.
        DialogFragment gold = (DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("goldDialog");
        assertEquals("2.00元", AppMarketSupport.text(gold.getView(), R.id.tvGold));
        assertEquals("恭喜，获得现金", AppMarketSupport.text(gold.getView(), R.id.tvTitle));
    }

    @Test
    public void theRedPacketProgressTurnedWithThePhoneStillShowsItsScheme() {
        // customsList is itself a JSON string inside the answer and holds the target 120. The
        // action's userTotalPayAmount 98.8 supplies the paid part of the progress.
        GetHongBaoResultBean scheme = JsonUtils.fromJson("{\"success\":true,\"datas\":{\"schemeNo\":\"HB3001\",\"schemeName\":\"下单领红包\","
                + "\"customsList\":\"{\\\"actionTotalAmount\\\":\\\"120\\\",\\\"amount\\\":\\\"8.88\\\",\\\"unit\\\":\\\"元\\\"}\","
                + "\"taskList\":[{\"actionList\":[{\"actionNo\":\"HBA1\",\"userTotalPayAmount\":\"98.8\"}],\"userRewardReceiveList\":[],\"cVoucherList\":[]}]}}",
                GetHongBaoResultBean.class);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog gets the scheme number, the action number and the parsed answer. After the
        // recreate, the name and the 98.8/120 progress must still show.
        HongbaoDialog.newInstance("HB3001", "HBA1", scheme).showNow(host.get().getSupportFragmentManager(), "hongbaoDialog");

        DialogFragment progress = (DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("hongbaoDialog");
        assertEquals("下单领红包", AppMarketSupport.text(progress.getView(), R.id.tvHbNavName));
        assertEquals("订单进度 98.8/120 >", AppMarketSupport.text(progress.getView(), R.id.tvProgress));
    }

    @Test
    public void theRulesTurnedWithThePhoneStillShowTheirText() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The first argument is empty and the third is null. Only the content text is checked
        // after the recreate.
        TipsActivityDialogV2.Companion.newInstance("", "活动期间累计下单满120元可开红包，每人限1次。", null).showNow(host.get().getSupportFragmentManager(), "ruleDialog");

        DialogFragment rules = (DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("ruleDialog");
        assertEquals("活动期间累计下单满120元可开红包，每人限1次。", AppMarketSupport.text(rules.getView(), R.id.tvContent));
    }
}
