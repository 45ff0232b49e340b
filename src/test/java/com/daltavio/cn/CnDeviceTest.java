/*
 * Robolectric tests that drive the older market's device features against the StandIn server:
 * device registration and its daily report alarm, the push timer and MsgPushService, the two QR
 * scanner screens, and the WeChat pay callback. Robolectric runs no alarms or notifications by
 * itself, so the tests read the scheduled alarms and posted notifications through shadows, pull
 * the Intent out of each PendingIntent, and fire, start or hand it on by hand. Server answers come
 * on other threads, so results are awaited with CnSupport.waitUntil, which keeps idling the main
 * looper until the condition holds.
 */
package com.daltavio.cn;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.daltavio.StandIn;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.FBSMarket.wxapi.WXPayEntryActivity;
import com.daltavio.cn.model.AlarmReceiver;
import com.daltavio.cn.model.ControlPad;
import com.daltavio.cn.ui.activity.MsgPushActActivity;
import com.daltavio.cn.ui.activity.QRViewActivity;
import com.daltavio.cn.ui.activity.RegisterActivity;
import com.daltavio.cn.ui.activity.ZXingActivity;
import com.daltavio.cn.ui.service.MsgPushService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message push, device registration, the QR scanner and the WeChat pay entry of the older version. */
@RunWith(RobolectricTestRunner.class)
public class CnDeviceTest {

    /** Opening the market registers the device with the server, and the daily alarm that sets reports it. */
    @Test
    public void deviceRegistersAndReports() throws Exception {
        // The static flag is cleared before the market opens, so that the start-up it guards runs
        // again in this test.
        FBSApplication.onlineConfigLoaded = false;
        // This prefs file holds both values checked below: devices_id, which registration stores,
        // and sendMessageDate, which the report stores.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("devices_info_2", Context.MODE_PRIVATE);
        CnSupport.open("SoftUpdateActivity");
        // Registration answers on another thread, and the wait ends once an id is stored or when
        // waitUntil's 15 seconds run out.
        CnSupport.waitUntil(() -> prefs.getString("devices_id", null) != null);
        // ControlPad is stopped once the id is in and before the alarms are read; the push test
        // below does the same after its background load.
        ControlPad.GetInstance().StopControl();
        assertTrue(prefs.getString("devices_id", ""), prefs.getString("devices_id", "").startsWith("D"));

        // Robolectric never fires scheduled alarms, so the loop picks out those whose
        // PendingIntent carries the report action and fires them by hand, which delivers the
        // broadcast to AlarmReceiver.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (AlarmReceiver.ACTION_MESSAGE_SENT_TEST.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
            }
        }
        // The report runs off the main thread; 0 is the default for a missing key, so any positive
        // date shows that it was sent.
        CnSupport.waitUntil(() -> prefs.getLong("sendMessageDate", 0) > 0);
        assertTrue(prefs.getLong("sendMessageDate", 0) > 0);
    }

    /** The push timer that the market's start sets fetches the messages; a message opens MsgPushActActivity. */
    @Test
    public void pushTimerFetchesTheMessages() throws Exception {
        // No screen is opened through CnSupport here, so the server is started directly.
        StandIn.start();
        FBSApplication.onlineConfigLoaded = false;
        // The background load is started on the application itself, with the flag cleared above,
        // and it is expected to schedule the push alarm.
        FBSApplication.getInstance().startBackgroundLoad();
        ControlPad.GetInstance().StopControl();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        Intent push = null;
        // If more than one alarm carries the push action, the last one wins; if none does, push
        // stays null.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("MsgPushService.start.push".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                push = shadowOf(alarm.operation).getSavedIntent();
            }
        }
        MsgPushService service = Robolectric.buildService(MsgPushService.class, push).create().get();
        // onHandleIntent is protected and is not run by buildService().create(), so it is called
        // by reflection on the test thread; all the notifications are posted by the time invoke
        // returns.
        Method handle = MsgPushService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, push);

        List<Notification> shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The test expects exactly two notifications for the messages the server sends.
        assertEquals(2, shown.size());
        // A tap is simulated by starting the Intent saved in the first notification's
        // contentIntent; the page's title view must then show that notification's title.
        MsgPushActActivity page = CnSupport.start(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertEquals(shown.get(0).extras.getString(Notification.EXTRA_TITLE),
                ((android.widget.TextView) page.findViewById(R.id.fbs_title_item_text)).getText().toString());
    }

    /** A scanned invite is checked with the server and opens registration with it. */
    @Test
    public void scannedInviteOpensRegistration() throws Exception {
        ZXingActivity scanner = CnSupport.open("ZXingActivity");
        String invite = "http://m.appmarket.example/promote/invite?authToken=AT-1";
        // The zxing Result carries only the text and format, with no raw bytes or points; the
        // server check starts from here.
        scanner.handleResult(new Result(invite, null, null, BarcodeFormat.QR_CODE));
        // The check answers on another thread, and the scanner finishes only after it opens
        // registration.
        CnSupport.waitUntil(scanner::isFinishing);
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), opened.getComponent().getClassName());
        // The scanned link must reach RegisterActivity unchanged, as promoteUrl.
        assertEquals(invite, opened.getStringExtra("promoteUrl"));
    }

    /** A market link that the server does not take as an invite is refused, and the scanner stays open. */
    @Test
    public void scannedLinkThatIsNoInviteIsRefused() throws Exception {
        // the phone plays the scanner's beep, as a device does (as AppStart sets it up)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        QRViewActivity scanner = CnSupport.open("QRViewActivity");
        // The second argument is left null; only the decoded text is needed to start the server
        // check.
        scanner.handleDecodeResult(new Result("http://m.market.example/app/5001", null, null, BarcodeFormat.QR_CODE), null);
        CnSupport.waitUntil(() -> "校验推荐信息失败,请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("校验推荐信息失败,请重试！", ShadowToast.getTextOfLatestToast());
        // After the refusal the scanner keeps running, so the user can scan again.
        assertFalse(scanner.isFinishing());
    }

    /** A cancelled WeChat payment is reported as not paid and the entry closes. */
    @Test
    public void cancelledWeChatPayIsReportedUnpaid() throws Exception {
        // The pay entry is built directly, with no Intent from WeChat.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A bare BaseResp whose getType reports COMMAND_PAY_BY_WX makes the entry treat it as a
        // pay result.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }
        };
        // -2 is the WeChat SDK's ERR_USER_CANCEL code.
        resp.errCode = -2;
        // onResp is called directly, as the SDK would call it; the toast and the finish are
        // checked right after it without any wait.
        entry.onResp(resp);
        assertEquals("支付失败，请重新尝试", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
