/*
 * Static helpers that read the connection state, the last known position, the serving cell and app
 * storage through Android services, inspect apk archives and check text. None keeps state apart
 * from the compiled email pattern, and those without a Context argument use the application
 * context.
 */
package com.daltavio.cn.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltavio.base.entity.base.CellIDInfo;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.pojo.MyLocation;

import org.json.JSONObject;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Network state, the phone's position and storage, apk files and the small text checks of the
 * market.
 */
public class NetworkUtils {

    /**
     * Accepts a local part of word characters, dots, plus and minus signs, then an @, then a
     * domain with at least one dot, so a bare host after the @ fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) FBSApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected network of the Wi-Fi type counts, so mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The value of the key as text, or null when the key is absent or null. */
    public static String getJsonString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        // optString turns non-string values into text, so a number 5 comes back as "5".
        return json.optString(key);
    }

    public static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts digits of other scripts, while a sign or a decimal
            // point, as in "-1" or "1.5", gives false.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** The app's folder on the external storage (else in the internal storage). */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Returns the parent of the files folder, not the files folder itself.
        return dir.getParent();
    }

    public static String getPackageNameFromPath(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static Drawable getIconFromPath(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        // The archive is not installed, so its source paths must point at the apk for loadIcon to
        // read the icon from it.
        app.sourceDir = apkPath;
        app.publicSourceDir = apkPath;
        return app.loadIcon(pm);
    }

    /** The serving cell as "operator,area code,cell id", or "" when unknown. */
    public static String getCommStation() {
        CellIDInfo cell = MyLocation.getXiaoquCellInfo(FBSApplication.getContext());
        if (cell == null) {
            return "";
        }
        return cell.yunyingshangId + "," + cell.locationAreaCode + "," + cell.cellId;
    }

    /** The last known position as "longitude,latitude", or "" when unknown. */
    public static String getPosition() {
        try {
            LocationManager lm = (LocationManager) FBSApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            // Goes through the enabled providers in the order the service lists them and returns
            // the first one that has a fix. A SecurityException, as when location permission is
            // missing, ends with "".
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLongitude() + "," + location.getLatitude();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Download counts of ten thousand and more in 万, e.g. 123456 gives "12.3万". */
    public static String formatDownloadCount(int count) {
        if (count >= 10000) {
            // Keeps one decimal place, so 25000 gives "2.5万", while 9999 stays "9999".
            return String.format("%.1f万", count / 10000.0);
        }
        return String.valueOf(count);
    }
}
