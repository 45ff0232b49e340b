package com.daltavio.cn.FBSMarket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.db.AppDbHelper;
import com.daltavio.cn.model.BackupContactManager;
import com.daltavio.cn.model.ControlPad;
import com.daltavio.cn.model.JiFenManager;
import com.daltavio.cn.model.OnlineSoftManager;
import com.daltavio.cn.model.MsgPushController;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.model.ServiceManager;
import com.daltavio.cn.model.SoftManager;

import com.zhy.http.okhttp.OkHttpUtils;

import net.tsz.afinal.FinalDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.OkHttpClient;

/**
 * Application of the market screens: the running instance, toasts, the main activity, the local
 * databases and the background loading of installed and updatable software.
 */
public class FBSApplication extends Application {

	private static FBSApplication instance;

	private static Activity mainActivity;

	private static AppDbHelper dbHelper;

	/** Set while the app shuts down, so that the last statistics upload releases the managers. */
	public static boolean isExiting = false;

	/** Whether startBackgroundLoad has run in this process. */
	public static boolean onlineConfigLoaded = false;

	public static boolean enableAnalytics = true;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private FinalDb mFinalDb;

	public static FBSApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	public static Activity getMainActivity() {
		return mainActivity;
	}

	public static void setMainActivity(Activity activity) {
		mainActivity = activity;
	}

	public static AppDbHelper getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new AppDbHelper(getContext());
		}
		return dbHelper;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build());
		// the managers that keep the application context for the market's screens
		OnlineSoftManager.getInstance().Init(this);
		JiFenManager.GetInstance().Init(this);
		BackupContactManager.getInstance().Init(this);
		ServiceManager.GetInstance().Init(this);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if (activity == mainActivity) {
					mainActivity = null;
				}
			}
		});
	}

	public void showToast(final String msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showMessage(final String msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Once a process: records the installed packages (and starts the order upload), loads the
	 * list of updatable software, and registers the device with the server and keeps it online
	 * (ControlPad; its daily alarm reports the device), and asks for pushed messages every half hour
	 * (MsgPushController).
	 */
	public void startBackgroundLoad() {
		if (onlineConfigLoaded) {
			return;
		}
		onlineConfigLoaded = true;
		SoftManager.getInstance().Init(this);
		OptimizationManager.getInstance().Init(this);
		ControlPad.GetInstance().init();
		ControlPad.GetInstance().startShareHandControl();
		MsgPushController.GetInstance().startMsgPushTimer();
	}

	/** Writes the object to the file named key in the app's files folder. */
	public void saveObject(Serializable object, String key) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), key)));
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public FinalDb getFinalDb() {
		if (mFinalDb == null) {
			mFinalDb = FinalDb.create(this);
		}
		return mFinalDb;
	}
}
