package com.daltavio.FBSMarket.app;

import android.app.Application;
import android.util.Log;

import com.chenenyu.router.Router;
import com.chenenyu.router.template.RouteTable;
import com.daltavio.FBSMarket.utils.CrashHandler;
import com.daltavio.base.db.GreenDaoUtils;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.HomeKeyLocationManager;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application: it extends the older version's application, whose screens run in the same
 * process, and does the start-up work of the current app. Umeng and push start only once the user
 * has accepted the agreement (here on later starts, from SplashActivity on the first).
 */
public class AppApplication extends FBSApplication {

    private static final String TAG = "AppApplication";

    /**
     * Modules whose generated route tables (com.chenenyu.router.apt.[module]RouteTable) are
     * registered, looked up by name as the router does.
     */
    private static final String[] ROUTE_MODULES = {"App", "AppMarket", "Base", "Mine"};

    private static AppApplication application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppManager.getAppManager().init(this);
        // Once per process: a second init would make the handler forward to itself.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.Companion.getInstance().init(this);
        }
        FileDownloader.setup(this);
        GreenDaoUtils.getInstance().init(this);
        GreenDaoUtils.getInstance().initCity();
        HomeKeyLocationManager.getInstance().setContext(this);
        HomeKeyLocationManager.getInstance().registerHomeReceiver();
        registerRouteTables();
        ApplicationService.startService(this, ApplicationService.TYPE_WORKER_INIT);
        if (SharedPrefsHelper.getBooleanPref(this, "isShowAgreements")) {
            ApplicationService.startService(this, ApplicationService.TYPE_UMENG_INIT);
        }
    }

    private void registerRouteTables() {
        for (String module : ROUTE_MODULES) {
            try {
                Router.handleRouteTable((RouteTable) Class.forName("com.chenenyu.router.apt." + module + "RouteTable").newInstance());
            } catch (Exception e) {
                LogUtils.e(TAG, "route table " + module + ": " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Registers for push; the device token is kept in the pref "devicetoken".
     */
    public static void initUmeng() {
        PushAgent pushAgent = PushAgent.getInstance(application);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SharedPrefsHelper.putStringPref(application, "devicetoken", deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.e(TAG, "push register failed: " + code + " " + message);
            }
        });
    }
}
