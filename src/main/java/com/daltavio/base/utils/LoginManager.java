/*
 * Reads the stored account name and refresh token and signs them with the device id. It then calls
 * ApiCallHelper.autoLogin. On a usable reply it stores the new session, keeps the newer refresh
 * token and asks UserInfoManager to reload the user's detail, connections and gold. A failed or
 * unusable reply only ends the attempt, and the stored values are left as they were.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.data.DataProcess;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in again without the login screen, with the account name and refresh token the
 * last login stored (SharedPrefsHelper "saveUserName", "reToken"); logout blanks them, and then
 * nothing happens. Called at start (init) and every 30 minutes from the main screen.
 */
public class LoginManager {

    /**
     * Created lazily on the first getInstance; the method is synchronized, so concurrent callers
     * share one instance.
     */
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private LoginManager() {
    }

    public void init() {
        autoLogin();
    }

    public void autoLogin() {
        // Without an application context nothing is read and no request is sent.
        final Context context = AppManager.getAppManager().getContext();
        if (context == null) {
            return;
        }
        String userName = SharedPrefsHelper.getStringPrefOrNull(context, "saveUserName");
        String reToken = SharedPrefsHelper.getStringPrefOrNull(context, "reToken");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(reToken)) {
            return;
        }
        String deviceId = DeviceInfo.getInstance().getDeviceId();
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("deviceId", deviceId);
        params.put("reToken", reToken);
        // The sign is built from the same three values passed to autoLogin, via
        // StringUtils.joinSortedParams and sha1Upper.
        String sign = StringUtils.sha1Upper(StringUtils.joinSortedParams(params, ""));
        ApiCallHelper.autoLogin(userName, deviceId, reToken, sign, (FZSUserEntity entity) -> {
            // A reply that is unsuccessful or carries no auth token is ignored, so the stored name
            // and refresh token stay for the next attempt.
            if (entity == null || !entity.isSuccess() || entity.getValueObject() == null
                    || TextUtils.isEmpty(entity.getValueObject().getAuthToken())) {
                return;
            }
            entity.setUserConnectEntity(DataProcess.getInstance().DealUserInfo(entity));
            // The stored refresh token is replaced only when the reply carries a new one;
            // otherwise the old one is kept.
            if (!TextUtils.isEmpty(entity.getValueObject().getReAuthToken())) {
                SharedPrefsHelper.saveStringPref(context, "reToken", entity.getValueObject().getReAuthToken());
            }
            // The session is saved before the follow-up requests, which receive the auth token
            // directly.
            UserSession.getInstance().saveUserEntity(entity, true);
            UserInfoManager.getInstance().fetchUserDetail(entity.getValueObject().getAuthToken());
            UserInfoManager.getInstance().fetchUserConnect(entity.getValueObject().getAuthToken());
            UserInfoManager.getInstance().refreshGold(entity);
        }, throwable -> LogUtils.error(Log.getStackTraceString(throwable)));
    }
}
