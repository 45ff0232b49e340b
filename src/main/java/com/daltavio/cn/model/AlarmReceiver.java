/*
 * Reacts to alarm broadcasts. Both message actions start ControlPad's message sending. The update
 * action posts a status-bar notification that shows how many apps can be updated and their icons.
 * If OptimizationManager's cached update list is null or empty, an UpdateListThread initialises
 * the manager and fetches the list in the background. It posts a non-empty result to the handler,
 * which builds the notification on the handler's thread. The context field is shared between these
 * steps: onReceive stores it before the thread starts, and the handler reads it later.
 */
package com.daltavio.cn.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.Time;
import android.view.View;
import android.widget.RemoteViews;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.activity.SoftUpdateActivity;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {


    /**
     * Written only in the update-notify branch and read by the handler. A message handled after a
     * later update broadcast uses the most recently stored context.
     */
    private Context context;
    /**
     * Both message actions lead to the same SentMessageThread call. The early return on this one
     * has no further effect, because nothing follows the if/else chain.
     */
    public static final String  ACTION_MESSAGE_SENT_TEST = "android.alarm.FBSmarket.action";
    public static final String ACTION_MESSAGE_SENT = "android.alarm.box.action";
    public static final String ACTION_UPDATE_NOTIFY = "com.daltavio.cn.update.notify";//应用升级提醒
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the receiver. Work
     * posted from UpdateListThread therefore runs back on that thread. In this class only
     * UpdateListThread sends it messages, each with a non-empty update list in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<FBSSoftInfo> mL = (List<FBSSoftInfo>) msg.obj;
            showUpdateNotify(context, mL);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action is ignored with no work done.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (ACTION_MESSAGE_SENT_TEST.equals(action)) {
                    ControlPad.GetInstance().SentMessageThread();
                    return;
                } else if (ACTION_MESSAGE_SENT.equals(action)) {
                    ControlPad.GetInstance().SentMessageThread();
                }
                //应用升级提醒
                else if (ACTION_UPDATE_NOTIFY.equals(action)) {

                    // Stored before the thread may start, so the handler has a context when the
                    // background result arrives.
                    this.context = context;
                    final List<FBSSoftInfo> upd = OptimizationManager.getInstance().getUpdateList();
                    if (upd == null || upd.size() == 0) { // 列表为空时，异步检测一次升级列表
                        new UpdateListThread(context).start();
                    } else {
                        showUpdateNotify(context, upd);
                    }
                }
            }

        }
    }

    /**
     * Needs a non-null list, because size() is read for the ticker before any check. An empty list
     * builds the notification object but never posts it. The content view, tap intent, icons and
     * notify call all run only when at least one app is listed.
     */
    private void showUpdateNotify(Context context, List<FBSSoftInfo> l) {

        long when = System.currentTimeMillis();
        Time t = new Time();
        t.set(when);
        Notification notification = new Notification();

        notification.icon = R.mipmap.fzs_launcher; // 通知图标
        notification.when = when; // 发出时间
        notification.tickerText = "" + l.size() + "款应用可以立即更新"; // 状态栏显示的通知文本提示
        notification.defaults = Notification.DEFAULT_SOUND; // 默认声音
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (l.size() > 0) {
            notification.contentView = new RemoteViews(
                    context.getPackageName(),
                    R.layout.fbs_notify_update_layout);

            // Tapping opens SoftUpdateActivity with extra "incoming" = 1. FLAG_UPDATE_CURRENT
            // keeps one pending intent for request code 0 and replaces its extras each time.
            Intent notificationIntent = new Intent(context,
                    SoftUpdateActivity.class);
            notificationIntent.putExtra("incoming", 1);
            notification.contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Html.fromHtml renders the count in one colour and the remaining text in another
            // within the same TextView.
            notification.contentView.setTextViewText(
                    R.id.notify_update_text,
                    Html.fromHtml("<font color='#34b538'>" + l.size()
                            + "款</font> <font color='#a8bcbb'>应用可以立即更新</font>"));
            // Icons fill up to four slots in list order, and slot five only becomes visible as a
            // marker when there are more than four apps. For example, six apps show the icons of
            // items 0 to 3 plus slot five, which gets no image. Slots past the count keep the
            // visibility the layout gives them.
            if (l.size() == 1) {
                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_1, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_1,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(0))));

            } else if (l.size() == 2) {
                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_1, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_1,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(0))));

                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_2, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_2,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(1))));

            } else if (l.size() == 3) {
                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_1, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_1,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(0))));

                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_2, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_2,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(1))));

                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_3, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_3,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(2))));

            } else if (l.size() >= 4) {
                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_1, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_1,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(0))));

                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_2, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_2,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(1))));

                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_3, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_3,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(2))));

                notification.contentView.setViewVisibility(
                        R.id.notify_update_list_icon_4, View.VISIBLE);
                notification.contentView.setImageViewBitmap(
                        R.id.notify_update_list_icon_4,
                        DrawbleToBmp(getSoftLocalIcon(context, l.get(3))));
                if (l.size() > 4) {
                    notification.contentView.setViewVisibility(
                            R.id.notify_update_list_icon_5, View.VISIBLE);
                }
            }

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the fixed id 0, so each new update notification replaces the previous one from
            // this app rather than stacking.
            mNotificationManager.notify(0, notification);
        }
    }

    /**
     * Runs the manager initialisation and forced list refresh off the receiving thread. An empty
     * or null result sends no message, so no notification appears.
     */
    class UpdateListThread extends Thread {
        Context context;

        public UpdateListThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            super.run();
            LogUtils.e("lxp", "异步获取show通知");
            OptimizationManager.getInstance().Init(context);
            // The true argument requests a freshly computed list rather than the cached one
            // checked in onReceive.
            final List<FBSSoftInfo> upd = OptimizationManager.getInstance().getUpdateList(true);
            if (upd != null && upd.size() > 0) {
                // obtainMessage takes a Message from the shared pool already targeted at this
                // handler.
                Message message = handler.obtainMessage();
                message.obj = upd;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * A BitmapDrawable's own bitmap; any other drawable (e.g. an adaptive app icon) is drawn onto a
     * new bitmap of its size.
     */
    private Bitmap DrawbleToBmp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no natural size,
        // and createBitmap rejects sizes of 0 or less. Clamping to 1 turns such a drawable into a
        // 1x1 bitmap instead of an exception.
        final Bitmap bm = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bm);
        // A drawable only paints inside its bounds, so setting them to the full canvas makes it
        // fill the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bm;
    }

    /**
     * Picks the first available icon in a fixed order. It tries the icon already stored on the
     * record first. Next it tries the installed package's icon, looked up by local package name,
     * or by server package name when the local one is null or empty. Last comes the bundled
     * default. A NameNotFoundException, meaning the package is not installed, leaves dr null so
     * the default is used.
     */
    public Drawable getSoftLocalIcon(Context context, FBSSoftInfo softinfo) {
        Drawable dr = null;
        PackageManager pm = context.getPackageManager();
        try {
            dr = softinfo.getLocal_icon();
            if (dr != null)
                return dr;
            try {
                String pregName = softinfo.getLocal_PackageName();
                if (pregName == null || "".equals(pregName))
                    pregName = softinfo.getServer_PackageName();
                PackageInfo pi = pm.getPackageInfo(pregName,
                        PackageManager.GET_ACTIVITIES);
                dr = pi.applicationInfo.loadIcon(pm);
            } catch (NameNotFoundException err) {
                err.printStackTrace();
            }
        } catch (Exception err) {
            try {
                String pregName = softinfo.getLocal_PackageName();
                if (pregName == null || "".equals(pregName))
                    pregName = softinfo.getServer_PackageName();
                PackageInfo pi = pm.getPackageInfo(
                        softinfo.getLocal_PackageName(),
                        PackageManager.GET_ACTIVITIES);
                dr = pi.applicationInfo.loadIcon(pm);
            } catch (NameNotFoundException nerr) {
                nerr.printStackTrace();
            }
        }
        // The default resource guarantees a non-null drawable, so callers can convert it to a
        // bitmap without a null check.
        if (dr == null) {
            dr = context.getResources().getDrawable(R.drawable.fzs_default_icon);
        }
        return dr;
    }
}
