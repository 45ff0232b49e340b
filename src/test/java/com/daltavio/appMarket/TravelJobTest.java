/*
 * Robolectric tests for the travel flows. The first checks a shop detail screen filled from the
 * server for a category and shop uuid. The second adds a traveller from the order-confirm screen.
 * The third places an order that runs from the product detail, through the sku dialog and the
 * traveller and date choice, to the pay result and the order list. shop() lays the screen out
 * before it resumes, so the header row holding the shop texts exists. travellers() lays out the
 * order screen before reading the names of its traveller rows. The order test signs in its own
 * account and, in a finally block, removes the orders it added.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.daltavio.Screens;
import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.MTGoodDetailActivity;
import com.daltavio.appMarket.ui.activity.TravelConfirmOrderActivity;
import com.daltavio.appMarket.ui.activity.TravelDetailActivity;
import com.daltavio.appMarket.ui.activity.TravelEditPersonActivity;
import com.daltavio.appMarket.ui.activity.TravelPayResultActivity;
import com.daltavio.mine.ui.activity.OrderListActivity;
import com.daltavio.mine.ui.fragments.OrderListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A Meituan shop page of the travel tab shows the shop the server returns for its category and uuid. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * Runs the controller's lifecycle steps one by one instead of setup(), so that layout can
     * happen between create and start.
     */
    private static MTGoodDetailActivity shop(String category) {
        Intent open = new Intent().putExtra("cat0Id", category).putExtra("shopUuid", "SHOP1");
        ActivityController<MTGoodDetailActivity> controller = Robolectric.buildActivity(MTGoodDetailActivity.class, open).create();
        // The shop's name and rating sit in the list's header row, which exists once the list is laid out
        // (on a device the first frame comes long before the server's answer).
        View root = controller.get().getWindow().getDecorView();
        // EXACTLY specs of 1080×1920 give the decor view a fixed phone-sized box, and measure plus
        // layout create the list's first rows, including the header.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // These are the remaining steps setup() would run after create(), in the same order.
        return controller.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void showsTheShopWithItsRatingAndAddress() throws Exception {
        MTGoodDetailActivity screen = shop("MT-FOOD");
        // The shop name is empty until the answer arrives, so its length is the signal that the
        // screen has been filled.
        AppMarketSupport.waitUntil(() -> AppMarketSupport.text(screen, R.id.tvShopName).length() > 0);
        assertEquals("海景餐厅", AppMarketSupport.text(screen, R.id.tvShopName));
        assertEquals("海景餐厅", AppMarketSupport.text(screen, R.id.tvTopShopName));
        assertEquals("4.5", AppMarketSupport.text(screen, R.id.tvShopStore));
        // The rating bar holds the same 4.5 as the text, compared with a 0.01 float tolerance.
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.RbShopStar)).getRating(), 0.01f);
        assertEquals("南山区海岸城 3 楼", AppMarketSupport.text(screen, R.id.tvShopLocal));
    }

    /** A traveller added from the order screen is kept for the account (type travelInfo) and comes back in its list. */
    @Test
    public void addedTravellerShowsInTheList() throws Exception {
        TravelConfirmOrderActivity order = Robolectric.buildActivity(TravelConfirmOrderActivity.class).setup().get();
        // The account already has one traveller before anything is added, and this wait confirms
        // the list has loaded.
        AppMarketSupport.waitUntil(() -> travellers(order).contains("张三"));
        order.findViewById(R.id.tvAddPerson).performClick();
        TravelEditPersonActivity edit = Robolectric.buildActivity(TravelEditPersonActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("李四");
        ((EditText) edit.findViewById(R.id.etPhone)).setText("13700137000");
        ((EditText) edit.findViewById(R.id.etIdCardNo)).setText("440301199202023456");
        // Closing the edit screen through its toolbar keeps the traveller. The order screen's list
        // is then expected to show it after the existing one.
        edit.findViewById(R.id.toolbar_close_layout).performClick();
        AppMarketSupport.waitUntil(() -> travellers(order).contains("李四"));
        assertEquals(List.of("张三", "李四"), travellers(order));
    }

    /** A travel order is placed with the date and the two travellers chosen, and the pay result shows it (WeChat, which the phone lacks, paid nothing); the order list shows one ticket's price and pays two. */
    @Test
    public void travelOrderKeepsItsDateAndTravellers() throws Exception {
        // Signs in a second account whose saved travellers are the two this test selects. The
        // authToken in this JSON is reused below to query that account's orders.
        AppMarketSupport.signedIn("{\"success\":true,\"userBindMobile\":\"13900139000\",\"valueObject\":{\"authToken\":\"AT-13900139000-STUB\","
                + "\"userInfo\":{\"user\":{\"fOperUserId\":80002,\"staffCode\":\"13900139000\",\"userName\":\"tester\"}}}}"); // two travellers, 王五 and 赵六
        // Snapshot taken before the test, so the finally block removes only the orders placed
        // here, even when an assertion fails.
        Set<String> before = StandIn.orders();
        try {
            TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class,
                    new Intent().putExtra("productId", "P50001").putExtra("categoryId", "C500")).setup().get();
            AppMarketSupport.waitUntil(() -> AppMarketSupport.text(detail, R.id.tvStandards).length() > 0);
            detail.findViewById(R.id.btnConfirm).performClick();
            // Idling the main looper lets the sku dialog be shown before it is looked up by its
            // tag.
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TravelSkuSelectDialogFragment")).getView().findViewById(R.id.btnBook).performClick();
            TravelConfirmOrderActivity order = Robolectric.buildActivity(TravelConfirmOrderActivity.class, AppMarketSupport.nextStarted(detail)).setup().get();
            AppMarketSupport.waitUntil(() -> travellers(order).size() == 2);
            RecyclerView list = order.findViewById(R.id.rvPerson);
            list.getChildAt(0).findViewById(R.id.ivSelected).performClick();
            // Lays the list out again after the first selection, so the rows are current before
            // the second row is tapped.
            travellers(order);
            list.getChildAt(1).findViewById(R.id.ivSelected).performClick();
            order.findViewById(R.id.llytDate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Screens.find locates the today label in the date dialog. The loop then climbs the
            // parent views until it reaches one that takes clicks, since the label view itself may
            // not.
            View today = Screens.find(((DialogFragment) order.getSupportFragmentManager().findFragmentByTag("TravelSelectDateDialogFragment")).getView(), "今天");
            while (!today.isClickable()) today = (View) today.getParent();
            today.performClick();
            // The date is read from the screen after choosing it, so the placed order's travelDate
            // is compared with what the screen shows rather than with a computed today.
            String date = AppMarketSupport.text(order, R.id.tvDate);
            order.findViewById(R.id.btnSubmit).performClick();
            AppMarketSupport.waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);

            TravelPayResultActivity result = Robolectric.buildActivity(TravelPayResultActivity.class, AppMarketSupport.nextStarted(order)).setup().get();
            assertEquals("订单待支付", AppMarketSupport.text(result, R.id.tvPayResult));
            // The order list is fetched with the signed-in account's token, and its first entry is
            // taken as the order just placed.
            JsonObject placed = JsonParser.parseString(AppMarketSupport.get("/fzs-order-api/order/api/clientuserorderlist?authToken=AT-13900139000-STUB"))
                    .getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject();
            assertEquals("订单号：" + placed.get("orderNo").getAsString(), AppMarketSupport.text(result, R.id.tvOrderNo));
            assertEquals(date, placed.get("travelDate").getAsString());
            // The travellers are expected in the order they were selected: row 0, then row 1.
            assertEquals("王五", placed.getAsJsonArray("travellers").get(0).getAsJsonObject().get("idCardName").getAsString());
            assertEquals("赵六", placed.getAsJsonArray("travellers").get(1).getAsJsonObject().get("idCardName").getAsString());

            result.findViewById(R.id.btnOrder).performClick(); // 查看订单: the order keeps the price of two tickets
            OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, AppMarketSupport.nextStarted(result)).setup().get();
            // The order list holds several OrderListFragment instances, and the one whose
            // statusCode argument is empty is picked for its rows.
            RecyclerView rows = orders.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderListFragment
                    && "".equals(f.getArguments().getString("statusCode"))).findFirst().get().getView().findViewById(R.id.recycler_view);
            AppMarketSupport.waitUntil(() -> rows.getChildCount() > 0);
            // The unit price is 160.00 and two travellers pay 2 × 160.00 = 320.00. The two fields
            // format the currency sign with and without a space.
            assertEquals("¥ 160.00", AppMarketSupport.text(rows.getChildAt(0), R.id.tv_product_price)); // 儿童票, the cheapest, which the detail chose
            assertEquals("¥320.00", AppMarketSupport.text(rows.getChildAt(0), R.id.tv_actual_pay));
        } finally {
            // Runs whether or not the test passed, removing every order that is not in the earlier
            // snapshot.
            StandIn.removeOrdersSince(before);
        }
    }

    /**
     * Measures and lays out the whole content view at 1080×1920 so the list's children match its
     * current data. It then returns each laid-out row's tvName text in row order. Rows outside the
     * laid-out area are not included.
     */
    private static List<String> travellers(TravelConfirmOrderActivity order) {
        View content = order.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView list = order.findViewById(R.id.rvPerson);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
