/*
 * Runs one-off app initialisation work on the worker thread that IntentService provides.
 * startService packs a type code into an intent and starts the service. On Android 8.0 and later
 * it uses startForegroundService, and onCreate then posts the foreground notification that such a
 * start requires. Each intent reaches onHandleIntent, which passes it to handleServiceIntent. That
 * method runs either the Umeng setup or LoginManager.init, depending on the code.
 */
package com.daltavio.FBSMarket.app;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.Nullable;

import com.daltavio.FBSMarket.R;
import com.daltavio.base.utils.LoginManager;
import com.umeng.socialize.UMShareAPI;

public class ApplicationService extends IntentService {

    /**
     * Extra key that handleServiceIntent reads the type code from; a missing extra reads as 0,
     * which is ignored.
     */
    public static final String SERVICE_TYPE_EXTRA = "SERVICE_TYPE";

    public static final int TYPE_UMENG_INIT = 0x0D;

    public static final int TYPE_WORKER_INIT = 0x0E;

    /**
     * No-argument constructor that the system uses to create the service; the name is given to
     * IntentService for its worker thread.
     */
    public ApplicationService() {
        this("ApplicationService");
    }

    public ApplicationService(String name) {
        super(name);
    }

    public static void startService(Context context, int serviceType) {
        Intent intent = new Intent(context, ApplicationService.class);

        intent.putExtra(SERVICE_TYPE_EXTRA, serviceType);

        // From API 26 a background start must go through startForegroundService, and the service
        // must then call startForeground promptly, which onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context.startForegroundService(intent);

        } else {

            context.startService(intent);

        }
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // On API 26+ this must run before any intent is handled; without startForeground the
        // system reports an error against the app after a start through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel;

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            channel = new NotificationChannel("ApplicationServiceID", "ApplicationServiceChannel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.enableLights(true);

            channel.setLightColor(Color.GREEN);

            channel.setShowBadge(true);

            // A null sound keeps notifications on this channel silent.
            channel.setSound(null,null);

            manager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(this, "ApplicationServiceID");

            builder.setContentTitle("\u793a\u4f8b\u5e94\u7528\u670d\u52a1")

                    .setContentText("")

                    .setWhen(System.currentTimeMillis())

                    .setPriority(Notification.PRIORITY_MIN)

                    .setSmallIcon(R.drawable.notify_small_icon)

                    .setAutoCancel(true);

            // The notification ID passed to startForeground must not be 0; 1 is the ID used here.
            startForeground(1, builder.build());

        }

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        handleServiceIntent(intent);

    }

    /**
     * A null intent is ignored, as are codes of 0 or below and unknown codes; for example 0x0D
     * runs the Umeng setup and 0x0E initialises LoginManager.
     */
    public static void handleServiceIntent(@Nullable Intent intent) {

        if (intent != null) {

            int serviceType = intent.getIntExtra(SERVICE_TYPE_EXTRA, 0);

            if (serviceType > 0) {

                switch (serviceType) {

                    case TYPE_UMENG_INIT: {
                        UMShareAPI.get(AppApplication.getApplication());
                        AppApplication.initUmeng();
                        break;
                    }
                    case TYPE_WORKER_INIT:
                        LoginManager.getInstance().init();
                        break;

                }

            }

        }

    }
}
