/*
 * Drives the goods flow one activity at a time: each screen is built from the Intent the previous
 * one started, which AppMarketSupport.nextStarted returns, and each result that loads after setup
 * is awaited with waitUntil before asserting. order opens a goods detail, taps buy and returns the
 * order page once an address name shows; payByCcbWallet and enterSmsCode then act on that page.
 * Tests that place orders record StandIn.orders() first and remove the orders made since, so later
 * tests see the same order list. setUp signs in and maps the GoodsDetailActivity route before each
 * test.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.SubmitOrderActivity;
import com.daltavio.appMarket.ui.activity.VideoGoodsSubmitOrderActivity;
import com.daltavio.appMarket.ui.activity.goods.GoodsDetailActivity;
import com.daltavio.appMarket.ui.activity.goods.GoodsListActivity;
import com.daltavio.appMarket.ui.activity.goods.ModelGoodsPayResultActivity;
import com.daltavio.appMarket.ui.activity.goods.VideoGoodsDetailActivity;
import com.daltavio.appMarket.ui.widget.CouponCodeDialog;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The goods of a category, the detail page (route GoodsDetailActivity) a goods row opens, and
 * its order: CCB pay without a bound CCB card asks to bind one, with an activated one it pays with the SMS code
 * sent and no other; a commission exchange asks for the pay password (none is set: the dialog that sets one);
 * the account's coupon lowers the total, also the one chosen from the video goods order page's list or typed as a code
 * (an unknown code is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
        // A goods row opens its detail by this route name, so the mapping must be in place before
        // any row is clicked.
        Router.handleRouteTable(routes -> routes.put("GoodsDetailActivity", GoodsDetailActivity.class));
    }

    @Test
    public void aCategoryListsItsGoodsAndARowOpensItsDetail() throws Exception {
        // Category C100 is the one whose goods titles are asserted below.
        Intent open = new Intent().putExtra(GoodsListActivity.CATEGORY_ID_KEY, "C100");
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, open).setup().get();
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        AppMarketSupport.waitUntil(() -> AppMarketSupport.count(goods) > 0);
        assertEquals(Arrays.asList("移动话费充值50 元", "联通话费充值30 元"), AppMarketSupport.rowTexts(goods, R.id.tv_goods_title));

        // Child 0 is the first row, so the intent it starts must carry that goods' productId,
        // P10001.
        goods.getChildAt(0).performClick();
        Intent detailIntent = AppMarketSupport.nextStarted(list);
        assertEquals(GoodsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("P10001", detailIntent.getStringExtra("productId"));

        // The detail is built from the very intent the click started, so this also checks that its
        // extras are enough to load the goods name.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tvGoodsName);
        AppMarketSupport.waitUntil(() -> name.getText().length() > 0);
        assertEquals("移动话费充值", name.getText().toString());
    }

    /** The order page of the goods' detail opened with these extras, after 立即购买. */
    private static SubmitOrderActivity order(String productId, Intent open) throws Exception {
        // The productId extra is added to the intent that is passed in, so callers supply only the
        // other extras, such as the commission ones.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open.putExtra("productId", productId)).setup().get();
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(detail, R.id.tvGoodsName).length() > 0);
        // The click only records a started intent; the order page is built from that intent by
        // hand on the next line.
        detail.findViewById(R.id.btnBuy).performClick();
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, AppMarketSupport.nextStarted(detail)).setup().get();
        // the account's address list has arrived (a commit before it finds no address and stops at 请填写收货人信息)
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(order, R.id.tv_have_address_name).length() > 0);
        return order;
    }

    /** Chooses 青松钱包 (CBCPAY) and commits. */
    private static void payByCcbWallet(SubmitOrderActivity order) throws Exception {
        RecyclerView methods = order.findViewById(R.id.rvPaymentMethod);
        AppMarketSupport.waitUntil(() -> com.daltavio.Screens.texts(methods).contains("青松钱包"));
        // Payment rows are matched by their texts, not by position, so the wallet is chosen
        // wherever it sits in the list.
        for (int i = 0; i < methods.getChildCount(); i++) {
            if (com.daltavio.Screens.texts(methods.getChildAt(i)).contains("青松钱包")) methods.getChildAt(i).performClick(); // CBCPAY
        }
        // The commit follows the row click so that the wallet is the chosen method when the order
        // is submitted.
        order.findViewById(R.id.btuCommitOrder).performClick();
    }

    @Test
    public void ccbPayWithoutABoundCardAsksToBindOne() throws Exception {
        // An empty intent gives a plain purchase without the commission extras.
        SubmitOrderActivity order = order("P10001", new Intent());
        payByCcbWallet(order);
        // demo's cards are no activated CCB ones (binding one never makes it so)
        AppMarketSupport.waitUntil(() -> order.getSupportFragmentManager().findFragmentByTag("CBCBindCardTipsDialog") != null);
        assertNotNull(order.getSupportFragmentManager().findFragmentByTag("CBCBindCardTipsDialog"));
    }

    @Test
    public void aCommissionExchangeAsksForThePayPassword() throws Exception {
        // commissionPayType 1 with a balance of 100.0 turns the page into an exchange: the balance
        // is shown with two decimals as ¥ 100.00, and the commit button reads 立即换购.
        SubmitOrderActivity order = order("P10001", new Intent().putExtra("commissionPayType", "1").putExtra("commissionBalance", 100.0));
        assertEquals("¥ 100.00", AppMarketSupport.text(order, R.id.tvCommissionBalance));
        assertEquals("立即换购", AppMarketSupport.text(order, R.id.btuCommitOrder));
        order.findViewById(R.id.btuCommitOrder).performClick();
        // the account's pay password is asked for, or set first where it has none
        AppMarketSupport.waitUntil(() -> order.getFragmentManager().findFragmentByTag("payPsdInput") != null
                || order.getFragmentManager().findFragmentByTag("payPsdSet") != null);
        // Either tag passes, because which dialog opens depends on whether the account has a pay
        // password; both are looked up in the platform fragment manager from getFragmentManager,
        // not in the support one used for the CCB dialogs.
        assertTrue(order.getFragmentManager().findFragmentByTag("payPsdInput") != null || order.getFragmentManager().findFragmentByTag("payPsdSet") != null);
    }

    /** Waits, as a user does, for the code the SMS code dialog asks for, types one on its own keyboard and confirms it. */
    private static void enterSmsCode(SubmitOrderActivity order, String code) throws Exception {
        // Both the dialog and its send toast must be present before typing, so no digit goes into
        // a dialog whose code has not yet been sent.
        AppMarketSupport.waitUntil(() -> order.getSupportFragmentManager().findFragmentByTag("CBCSMSCodeDialog") != null);
        AppMarketSupport.waitUntil(() -> "验证码信息已下发，请注意查收".equals(AppMarketSupport.toast()));
        View dialog = ((DialogFragment) order.getSupportFragmentManager().findFragmentByTag("CBCSMSCodeDialog")).getView();
        GridView keyboard = dialog.findViewById(R.id.gv_keyboard);
        for (char digit : code.toCharArray()) {
            // Each digit maps to an adapter position: '1' to '9' become 0 to 8 through digit -
            // '1', and '0' becomes 10. For 654321 the keys pressed are 5, 4, 3, 2, 1, 0, and
            // position 9 is never pressed.
            keyboard.getAdapter().getView(digit == '0' ? 10 : digit - '1', null, keyboard).performClick(); // keys 1-9, then 0 at 10
        }
        // Confirming only after every digit is typed submits the full code at once.
        dialog.findViewById(R.id.btnOK).performClick();
    }

    @Test
    public void anActivatedCcbCardPaysWithTheSmsCodeSentAndNoOther() throws Exception {
        // The CAROL_USER account is signed in so that the wallet path reaches the SMS code dialog,
        // not the bind-card tip the previous test expects.
        AppMarketSupport.signedIn(AppMarketSupport.CAROL_USER);
        // The orders that exist before paying are kept, so only the orders placed here are removed
        // at the end.
        Set<String> before = StandIn.orders();
        SubmitOrderActivity order = order("P10001", new Intent());
        payByCcbWallet(order);
        enterSmsCode(order, "654321"); // the server sent 123456
        AppMarketSupport.waitUntil(() -> AppMarketSupport.toast() != null && AppMarketSupport.toast().contains("短信验证码错误"));
        assertEquals("短信验证码错误", AppMarketSupport.toast());
        assertTrue(order.findViewById(R.id.btuCommitOrder).isEnabled()); // the user can try again

        // Committing again opens a new SMS code dialog, and enterSmsCode waits for that dialog and
        // its send toast before it types the right code.
        order.findViewById(R.id.btuCommitOrder).performClick();
        enterSmsCode(order, "123456");
        // A one-element array lets the lambda keep the intent it finds, since a lambda cannot
        // assign a local variable; the wait ends on the first non-null intent.
        Intent[] result = new Intent[1];
        AppMarketSupport.waitUntil(() -> (result[0] = AppMarketSupport.nextStarted(order)) != null);
        ModelGoodsPayResultActivity paid = Robolectric.buildActivity(ModelGoodsPayResultActivity.class, result[0]).setup().get();
        assertEquals("支付成功", AppMarketSupport.text(paid, R.id.tv_pay_result));
        // Removes the orders placed since before, leaving the shared order list as it was for the
        // tests that follow.
        StandIn.removeOrdersSince(before);
    }

    /** The order page's amount stepper lays out its buttons on screen (the layout gives them no width). */
    @Test
    public void theOrderPageShowsTheAmountButtons() throws Exception {
        // P10002 is the goods whose order page this test and the coupon tests use.
        SubmitOrderActivity order = order("P10002", new Intent());
        assertTrue(order.findViewById(R.id.btnDecrease).getWidth() > 0 && order.findViewById(R.id.btnIncrease).getWidth() > 0);
    }

    @Test
    public void theAccountsCouponLowersTheTotal() throws Exception {
        SubmitOrderActivity order = order("P10002", new Intent());
        // 月卡 15.00 less demo's 视频会员立减 10 (its threshold 15 is reached)
        AppMarketSupport.waitUntil(() -> "¥5.00".equals(AppMarketSupport.text(order, R.id.tv_total_prize)));
        assertEquals("¥5.00", AppMarketSupport.text(order, R.id.tv_total_prize));

        // the video goods' order page: the coupon chosen from its list
        VideoGoodsDetailActivity video = Robolectric.buildActivity(VideoGoodsDetailActivity.class, new Intent().putExtra("productId", "P10002")).setup().get();
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(video, R.id.tv_product_title).length() > 0);
        video.findViewById(R.id.btuConfirm).performClick();
        VideoGoodsSubmitOrderActivity videoOrder = Robolectric.buildActivity(VideoGoodsSubmitOrderActivity.class, AppMarketSupport.nextStarted(video)).setup().get();
        // The wait holds until the coupon count shows one coupon, so the list opened next already
        // holds the account's coupon.
        AppMarketSupport.waitUntil(() -> "有1张券".equals(AppMarketSupport.text(videoOrder, R.id.tv_coupon_num)));
        videoOrder.findViewById(R.id.rl_coupon).performClick();
        // The coupon list is a platform Dialog, found with ShadowDialog.getLatestDialog; the code
        // dialog further on is a DialogFragment, found by its tag.
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        assertEquals(Arrays.asList("视频会员立减 10"), AppMarketSupport.rowTexts(coupons, R.id.tv_coupon_type));
        coupons.getChildAt(0).performClick();
        // This page formats the total as a plain double, 5.0, unlike the ¥5.00 on the order page
        // above: 15 less 10 is 5.0.
        AppMarketSupport.waitUntil(() -> "5.0".equals(AppMarketSupport.text(videoOrder, R.id.tv_total_prize)));
        assertEquals("5.0", AppMarketSupport.text(videoOrder, R.id.tv_total_prize));

        // its code dialog (使用兑换码, which drops the coupon chosen): an unknown code stays there with the stand-in's reason, the account's own applies
        videoOrder.findViewById(R.id.rl_coupon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_use_code).performClick();
        AppMarketSupport.waitUntil(() -> videoOrder.getSupportFragmentManager().findFragmentByTag("dialogTag2") != null);
        DialogFragment codeDialog = (DialogFragment) videoOrder.getSupportFragmentManager().findFragmentByTag("dialogTag2");
        // Opening the code dialog has dropped the chosen coupon, so the total is back to the full
        // 15.0 before any code is typed.
        assertEquals("15.0", AppMarketSupport.text(videoOrder, R.id.tv_total_prize));
        ((TextView) codeDialog.getView().findViewById(R.id.et_code)).setText("NOSUCH9");
        codeDialog.getView().findViewById(R.id.btuCommitCode).performClick();
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(codeDialog.getView(), R.id.tv_code_tips).length() > 0);
        assertEquals("兑换码无效，请核对后重新输入", AppMarketSupport.text(codeDialog.getView(), R.id.tv_code_tips));
        // An unknown code leaves the dialog showing with its reason in tv_code_tips, so the user
        // can type another code.
        assertTrue(codeDialog.getDialog().isShowing());
        ((TextView) codeDialog.getView().findViewById(R.id.et_code)).setText("Q1002");
        codeDialog.getView().findViewById(R.id.btuCommitCode).performClick();
        AppMarketSupport.waitUntil(() -> "5.0".equals(AppMarketSupport.text(videoOrder, R.id.tv_total_prize)));
        assertEquals("5.0", AppMarketSupport.text(videoOrder, R.id.tv_total_prize));
    }

    /** A code pasted with spaces around it: the order placed takes the coupon off, as its page showed. */
    @Test
    public void aCodeTypedWithSpacesLowersTheOrderPlaced() throws Exception {
        Set<String> before = StandIn.orders();
        VideoGoodsDetailActivity video = Robolectric.buildActivity(VideoGoodsDetailActivity.class, new Intent().putExtra("productId", "P10002")).setup().get();
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(video, R.id.tv_product_title).length() > 0);
        video.findViewById(R.id.btuConfirm).performClick();
        VideoGoodsSubmitOrderActivity videoOrder = Robolectric.buildActivity(VideoGoodsSubmitOrderActivity.class, AppMarketSupport.nextStarted(video)).setup().get();
        AppMarketSupport.waitUntil(() -> "有1张券".equals(AppMarketSupport.text(videoOrder, R.id.tv_coupon_num)));
        videoOrder.findViewById(R.id.rl_coupon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_use_code).performClick();
        AppMarketSupport.waitUntil(() -> videoOrder.getSupportFragmentManager().findFragmentByTag("dialogTag2") != null);
        DialogFragment codeDialog = (DialogFragment) videoOrder.getSupportFragmentManager().findFragmentByTag("dialogTag2");
        ((TextView) codeDialog.getView().findViewById(R.id.et_code)).setText(" Q1002 ");
        codeDialog.getView().findViewById(R.id.btuCommitCode).performClick();
        AppMarketSupport.waitUntil(() -> "5.0".equals(AppMarketSupport.text(videoOrder, R.id.tv_total_prize)));

        ((TextView) videoOrder.findViewById(R.id.etMobile)).setText("13800138000");
        videoOrder.findViewById(R.id.btuCommitOrder).performClick();
        // placed takes the dealPrice of any order that is not in before; each poll reads the whole
        // order list again through StandIn.get.
        String[] placed = new String[1];
        AppMarketSupport.waitUntil(() -> {
            try {
                for (JsonElement o : JsonParser.parseString(StandIn.get("/fzs-order-api/order/api/clientuserorderlist?authToken=AT-13800138000-STUB")).getAsJsonObject().getAsJsonArray("datas")) {
                    // An order is known from before by the token, a space and its order number,
                    // which is the form the entries of StandIn.orders() are compared in here.
                    if (!before.contains("AT-13800138000-STUB " + o.getAsJsonObject().get("orderNo").getAsString())) placed[0] = o.getAsJsonObject().get("dealPrice").getAsString();
                }
            } catch (java.io.IOException e) {
                // The IOException is rethrown unchecked, so the polling lambda does not have to
                // declare it.
                throw new java.io.UncheckedIOException(e);
            }
            return placed[0] != null;
        });
        // The orders are removed before the assertions, so a failing check does not leave the new
        // order behind.
        StandIn.removeOrdersSince(before);
        assertNotNull(placed[0]);
        // dealPrice is compared as a number with a 0.001 tolerance, so 5, 5.0 and 5.00 all pass.
        assertEquals(5.0, Double.parseDouble(placed[0]), 0.001); // 月卡 15.00 less 视频会员立减 10
    }

    @Test
    public void aCodeDialogTurnedWithThePhoneStillSendsTheCode() throws Exception {
        // The sku is built from JSON with selling price 15, so the dialog can be tested without
        // opening a detail page.
        Skus sku = JsonUtils.fromJson("{\"skuId\":\"S10002\",\"productId\":\"P10002\",\"sellingPrice\":15}", Skus.class);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // showNow attaches the dialog at once under the tag code; the other arguments are passed
        // as they stand.
        CouponCodeDialog.newInstance(sku, "T1", "1", "15.0").showNow(host.get().getSupportFragmentManager(), "code");

        // recreate rebuilds the activity as a configuration change does, and the dialog is looked
        // up again in the new fragment manager; the unknown code must still be checked and
        // refused, so the restored dialog must still hold what it needs.
        DialogFragment codeDialog = (DialogFragment) host.recreate().get().getSupportFragmentManager().findFragmentByTag("code");
        ((TextView) codeDialog.getView().findViewById(R.id.et_code)).setText("NOSUCH9");
        codeDialog.getView().findViewById(R.id.btuCommitCode).performClick();
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(codeDialog.getView(), R.id.tv_code_tips).length() > 0);
        assertEquals("兑换码无效，请核对后重新输入", AppMarketSupport.text(codeDialog.getView(), R.id.tv_code_tips));
    }
}
