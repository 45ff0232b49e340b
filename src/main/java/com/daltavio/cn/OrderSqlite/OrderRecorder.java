/*
 * Collects one order across a batch. The constructor fills the list of packages already on the
 * phone, and each record call appends a package name to the success or failure list. commit then
 * adds the signed-in user, the device ids and the Android release before storing the row. The
 * lists are comma-joined strings, and commit should run once after all record calls.
 */
package com.daltavio.cn.OrderSqlite;

import android.content.Intent;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.UserInfo;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.DeviceInfo;
import com.daltavio.cn.webservice.OrderService;

import java.util.List;

/**
 * Builds an install order: the apps installed (SUCCEE_APPS) or removed (FAIL_APPS) through the
 * market and, when given, the packages already on the phone (REPEAT_APPS); commit stores it and
 * starts OrderService to send it.
 */
public class OrderRecorder {

    private final LocalOrder order = new LocalOrder();

    public OrderRecorder(List<String> installedPackages) {
        if (installedPackages != null) {
            order.setREPEAT_APPS(join(installedPackages));
        }
    }

    public void record(FBSSoftInfo info, boolean installed) {
        // Prefers the server's package name and falls back to the local one, so an app known only
        // on the phone is still listed.
        String packageName = info.getServer_PackageName() != null ? info.getServer_PackageName() : info.getLocal_PackageName();
        if (installed) {
            order.setSUCCEE_APPS(append(order.getSUCCEE_APPS(), packageName));
        } else {
            order.setFAIL_APPS(append(order.getFAIL_APPS(), packageName));
            // FAIL_COUNT goes up with each entry added to FAIL_APPS, keeping the two in step.
            order.setFAIL_COUNT(order.getFAIL_COUNT() + 1);
        }
    }

    public void commit() {
        UserInfo user = LoginManager.GetInstance().getUserInfo();
        // With no one signed in, the user and channel ids stay unset.
        if (user != null) {
            order.setOPER_USER_ID(user.getOperUserId());
            order.setLEV_CHANNEL_ID(user.getLevChannelId());
        }
        order.setIMEI(DeviceInfo.getInstance().getImei());
        order.setMOBILE_MAC_ADDR(DeviceInfo.getInstance().getMac());
        order.setCURR_SYSTEM_VERSION(android.os.Build.VERSION.RELEASE);
        // OrderService is started only once the row has been stored.
        if (LocalOrderManager.getInstance().saveOrder(order)) {
            FBSApplication.getInstance().startService(new Intent(FBSApplication.getInstance(), OrderService.class));
        }
    }

    private static String append(String list, String item) {
        // A null or empty list takes the item alone, so no leading comma appears: append(null,
        // "a") gives "a", and append("a", "b") then gives "a,b".
        return list == null || list.length() == 0 ? item : list + "," + item;
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            // A comma goes before every item but the first; an empty list yields "".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
