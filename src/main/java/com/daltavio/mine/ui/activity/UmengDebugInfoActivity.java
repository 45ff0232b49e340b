/*
 * A debug screen that shows the device model and the Umeng push registration id. When it loads
 * data, it logs a JSON string with the device's MAC address and an identifier. The identifier is
 * picked in order: the telephony device id when READ_PHONE_STATE is granted, then the MAC, then
 * ANDROID_ID. getMacAddress reads the address from WifiManager below Android M. On M and above it
 * first tries the network interfaces and falls back to WifiManager. Each permission check goes
 * through hasPermission.
 */
package com.daltavio.mine.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.mine.R;
import com.umeng.message.PushAgent;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import org.json.JSONObject;

public class UmengDebugInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R.id.tvUmengDevice)
    TextView tvUmengDevice;
    @BindView(R.id.tvUmengDeviceToken)
    EditText tvUmengDeviceToken;


    /**
     * Returns at the first interface named wlan0 or eth0. If that interface has no hardware
     * address, the result is null and no later interface is tried. Bytes 0x0A, 0x1B become
     * "0A:1B:", then "0a:1b" once the last colon is cut and the text lowercased. Any error gives
     * null.
     */
    @TargetApi(value = 9)
    private static String getMacAddressFromInterfaces() {

        String macAddress = null;

        try {

            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

            while (networkInterfaces.hasMoreElements()) {

                NetworkInterface networkInterface = networkInterfaces.nextElement();

                // only the first wlan0 or eth0 interface is used
                if (!"wlan0".equals(networkInterface.getName()) && !"eth0".equals(networkInterface.getName())) {

                    continue;

                }

                byte[] addr = networkInterface.getHardwareAddress();

                if (addr != null && addr.length != 0) {

                    StringBuilder buf = new StringBuilder();

                    for (byte b : addr) {

                        buf.append(String.format("%02X:", b));

                    }

                    if (buf.length() > 0) {

                        buf.deleteCharAt(buf.length() - 1);

                    }

                    macAddress = buf.toString().toLowerCase(Locale.getDefault());

                }

                return macAddress;

            }

        } catch (Throwable e) {


        }

        return macAddress;

    }

    /**
     * Returns the JSON text, or null if building it throws. A SecurityException from getDeviceId
     * is swallowed so the MAC and ANDROID_ID fallbacks still run.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;

            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {

                try {

                    device_id = tm.getDeviceId();

                } catch (SecurityException e) {

                }

            }

            String mac = getMacAddress(context);

            json.put("mac", mac);

            // An empty or null device id falls through to the MAC and then to ANDROID_ID, so the
            // one stored is the first non-empty candidate.
            if (TextUtils.isEmpty(device_id)) {

                device_id = mac;

            }

            if (TextUtils.isEmpty(device_id)) {

                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            }

            json.put("device_id", device_id);

            return json.toString();

        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

        return null;

    }

    /**
     * Returns "" for a null context. On M and above, an empty interface result leads to the
     * WifiManager lookup.
     */
    public static String getMacAddress(Context context) {

        String macAddress;

        if (context == null) {

            return "";

        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            macAddress = getWifiMacAddress(context);

        } else {

            macAddress = getMacAddressFromInterfaces();

            if (TextUtils.isEmpty(macAddress)) {

                macAddress = getWifiMacAddress(context);

            }

        }

        return macAddress;

    }

    /**
     * Returns "" when ACCESS_WIFI_STATE is not granted or the lookup throws. Otherwise it returns
     * whatever the connection info reports.
     */
    private static String getWifiMacAddress(Context context) {

        if (context == null) {

            return "";

        }

        String mac = "";

        try {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {

                WifiInfo info = wifiManager.getConnectionInfo();

                mac = info.getMacAddress();

            }

        } catch (Throwable e) {

        }

        return mac;

    }

    @Override
    protected void initListeners() {
        // Fills the labels once the views are bound. The registration id is read from PushAgent at
        // that moment and may be empty if push registration has not finished.
        toolbar_title.setText("友盟推送设备信息");
        tvUmengDevice.setText("型号：" + DeviceInfo.getInstance().getModel());
        String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        tvUmengDeviceToken.setText("DeviceToken:" + deviceToken);
    }

    /**
     * This screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        LogUtils.debug(getDeviceInfo(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views exist when the base class runs.
        setContentView(R.layout.act_umeng_push_debuginfo);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    /**
     * On M and above, Context.checkSelfPermission is invoked through reflection, and any
     * reflection or invocation error counts as not granted. Older versions ask PackageManager
     * about the app's own package. A null context is never granted.
     */
    public static boolean hasPermission(Context context, String permission) {

        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {

                Class<?> contextCompat = Class.forName("android.content.Context");

                Method checkSelfPermission = contextCompat.getMethod("checkSelfPermission", String.class);

                int result = (int) checkSelfPermission.invoke(context, permission);

                if (result != PackageManager.PERMISSION_GRANTED) {

                    return false;

                }

            } catch (Throwable e) {

                return false;

            }

        } else {

            PackageManager localPackageManager = context.getPackageManager();

            if (localPackageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {

                return false;

            }

        }

        return true;

    }
}
