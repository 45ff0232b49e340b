package com.daltavio.appMarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.daltavio.StandIn;
import com.daltavio.appMarket.ui.activity.ApplyDrawRecordDetailActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawSucActivity;
import com.daltavio.appMarket.ui.activity.BindBankCardActivity;
import com.daltavio.appMarket.ui.activity.BindBoxActivity;
import com.daltavio.appMarket.ui.activity.BindBoxResultActivity;
import com.daltavio.appMarket.ui.activity.Box.WelfareReceiveRecordActivity;
import com.daltavio.appMarket.ui.activity.BoxBaseInfoActivity;
import com.daltavio.appMarket.ui.activity.BoxFlowListActivity;
import com.daltavio.appMarket.ui.activity.NoBindBankCardActivity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.JsonUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the box, PLUS, withdraw, promotion, task and red packet tests: the stand-in server, the
 * signed-in demo account of its data, waiting for answers and reading screens and lists; also for the
 * tests of the home tabs and the screens they open.
 */
final class AppMarketSupport {

    /** The demo account as the stand-in server stores it (10-start.json), its bound mobile set as login sets it. */
    private static final String DEMO_USER = "{\"success\":true,\"userBindMobile\":\"13800138000\",\"valueObject\":{\"authToken\":\"AT-13800138000-STUB\","
            + "\"userInfo\":{\"user\":{\"fOperUserId\":80001,\"staffCode\":\"13800138000\",\"userName\":\"demo\","
            + "\"nickName\":\"演示用户\",\"bindMobile\":\"13800138000\",\"mobile\":\"13800138000\"}}}}";

    /** The stand-in's carol (10-start.json): no bound mobile, no pay password, an activated CCB card. */
    static final String CAROL_USER = "{\"success\":true,\"userBindMobile\":\"\",\"valueObject\":{\"authToken\":\"AT-13600136000-STUB\","
            + "\"userInfo\":{\"user\":{\"fOperUserId\":80003,\"staffCode\":\"13600136000\",\"userName\":\"carol\",\"bindMobile\":\"\",\"mobile\":\"13600136000\"}}}}";

    private AppMarketSupport() {
    }

    /** The application, with the app's own bookkeeping (AppManager) started as the Application would. */
    static android.app.Application app() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.daltavio.base.utils.AppManager.getAppManager().init(app);
        return app;
    }

    /** Starts the stand-in server and signs the demo account in. */
    static void signedIn() {
        signedIn(DEMO_USER);
    }

    /** Starts the stand-in server and signs the given account in. */
    static void signedIn(String user) {
        app();
        StandIn.start();
        UserSession.getInstance().logout();
        UserSession.getInstance().saveUserEntity(JsonUtils.fromJson(user, FZSUserEntity.class), false);
        ShadowToast.reset();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers the route keys these tests follow, as AppMarketRouteTable maps them (the whole
     * table needs every screen of the package).
     */
    static void routes() {
        Router.handleRouteTable(routes -> {
            routes.put("BindBoxActivity", BindBoxActivity.class);
            routes.put("BindBoxResultActivity", BindBoxResultActivity.class);
            routes.put("BoxBaseInfoActivity", BoxBaseInfoActivity.class);
            routes.put("BoxFlowListActivity", BoxFlowListActivity.class);
            routes.put("ApplyWithDrawSuc", ApplyWithDrawSucActivity.class);
            routes.put("NoBindBankCard", NoBindBankCardActivity.class);
            routes.put("BindBandCard", BindBankCardActivity.class);
            routes.put("ApplyDrawRecordDetail", ApplyDrawRecordDetailActivity.class);
            routes.put("welfareReceiveRecord", WelfareReceiveRecordActivity.class);
        });
    }

    /** GET on the stand-in server (for what it recorded). */
    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.start().url() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** Lays the list out on a phone-sized screen and returns the text of textId in each row shown. */
    static List<String> rowTexts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
