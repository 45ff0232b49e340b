/*
 * Tests the PLUS membership dialogs in a bare FragmentActivity. The purchase test signs in,
 * snapshots the server's orders through StandIn, shows PlusMemberBuyDialogFragment and waits for
 * it to load the product. It then taps buy and checks that the button is disabled while the order
 * is handled and enabled again afterwards; the @After method removes any order placed since the
 * snapshot. The other tests add a dialog with showNow, recreate the activity and check that the
 * restored dialog, found by its tag, shows the same data.
 */
package com.daltavio.base;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.appMarket.PlusSavedResultEntity;
import com.daltavio.base.entity.mine.OrderListResultEntity;
import com.daltavio.base.ui.fragement.PlusHkblTipsDialog;
import com.daltavio.base.ui.fragement.PlusMemberBuyDialogFragment;
import com.daltavio.base.ui.fragement.PlusSavedListDialog;
import com.daltavio.base.ui.widget.PlusRecordListDialog;
import com.daltavio.base.ui.widget.TipsActivityDialog;
import com.daltavio.base.utils.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PLUS dialogs: buying the membership (product, price, order). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlusDialogsTest {

    /** The orders on the stand-in server before the test: those it places are removed after it. */
    private java.util.Set<String> orders;

    @After
    public void removeTheOrdersPlaced() throws Exception {
        if (orders != null) com.daltavio.StandIn.removeOrdersSince(orders);
    }

    @Test
    public void membershipIsShownAndOrdered() throws Exception {
        BaseSupport.signedIn();
        // The snapshot is taken before the dialog exists, so any order the dialog places is newer
        // than it.
        orders = com.daltavio.StandIn.orders();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Product code "P10002" and "C200" select what the server returns: the name "视频会员" and the
        // price 15.
        PlusMemberBuyDialogFragment buy = PlusMemberBuyDialogFragment.Companion.newInstance("P10002", "C200");
        buy.show(host.getSupportFragmentManager(), "plusMemberBuy");
        shadowOf(Looper.getMainLooper()).idle();
        View root = buy.getView();
        TextView name = root.findViewById(R.id.tvPlusName);
        View button = root.findViewById(R.id.btnPlusBuy);
        // The buy button is enabled only after the product has loaded, so the test waits for that
        // before reading name and price.
        BaseSupport.waitUntil(() -> button.isEnabled());
        assertEquals("视频会员", name.getText().toString());
        // The price is shown with the yuan sign and one decimal: 15 becomes "￥15.0".
        assertEquals("￥15.0", ((TextView) root.findViewById(R.id.tvPlusPrice)).getText().toString());

        button.performClick();
        // The button is disabled at once on click, so a second tap cannot place a second order
        // while the first is in flight.
        assertFalse(button.isEnabled());
        // the order is placed, then handed to the pay stand-in, which pays nothing
        BaseSupport.waitUntil(() -> button.isEnabled());
        assertTrue(button.isEnabled());
    }

    @Test
    public void theSavingsListTurnedWithThePhoneKeepsItsTotalAndRows() {
        // The data are parsed from JSON: total "12.5" and one row, so the dialog should show
        // "12.5" and an adapter of one item.
        PlusSavedResultEntity.DataEntity saved = JsonUtils.fromJson("{\"totalSavedMoney\":\"12.5\",\"list\":[{\"title\":\"视频会员\",\"savedMoney\":\"12.5\"}]}", PlusSavedResultEntity.DataEntity.class);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PlusSavedListDialog.Companion.newInstance(host.get(), false, saved, saved.getList()).showNow(host.get().getSupportFragmentManager(), "plusSavedListDialog");

        // The dialog is restored by its tag after recreate and must rebuild its total and rows
        // from its saved state.
        View root = ((DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("plusSavedListDialog")).getView();
        assertEquals("12.5", ((TextView) root.findViewById(R.id.tvSavedMoney)).getText().toString());
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvSaved)).getAdapter().getItemCount());
    }

    @Test
    public void theRecordListTurnedWithThePhoneKeepsItsRows() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // parseList turns the JSON array into a list of one DatasBean, which the restored dialog
        // must still show as one row.
        PlusRecordListDialog.Companion.newInstance(host.get(), JsonUtils.parseList("[{\"productName\":\"PLUS会员\"}]", OrderListResultEntity.DatasBean.class)).showNow(host.get().getSupportFragmentManager(), "plusRecords");

        View root = ((DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("plusRecords")).getView();
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvRecord)).getAdapter().getItemCount());
    }

    @Test
    public void theAutoRenewalTipTurnedWithThePhoneKeepsItsTitleAndText() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The third argument is null; only the title and text are checked after recreation.
        TipsActivityDialog.Companion.newInstance("温馨提示", "进入微信->【我】->【钱包】", null).showNow(host.get().getSupportFragmentManager(), "autoPaymentDialog");

        View root = ((DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("autoPaymentDialog")).getView();
        assertEquals("温馨提示", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("进入微信->【我】->【钱包】", ((TextView) root.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void theNoticeTurnedWithThePhoneKeepsItsText() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The Java literal "\\n" passes a backslash and an n, two characters; the assertion
        // expects a real line break, so the dialog turns that pair into a newline.
        PlusHkblTipsDialog.Companion.newInstance("开通PLUS会员\\n享每月视频会员").showNow(host.get().getSupportFragmentManager(), "plusHkblTips");

        View root = ((DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("plusHkblTips")).getView();
        assertEquals("开通PLUS会员\n享每月视频会员", ((TextView) root.findViewById(R.id.tvContent)).getText().toString());
    }
}
