package com.daltavio.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user signed in: the login screens store the account ("saveUserName") and the refresh
 * token ("reToken"); autoLogin signs in again with them, at start and every half hour from
 * MainActivity, and stores the new session and token.
 */
public class LoginManager {

    private static volatile LoginManager instance;

    private Context context;

    private String deviceId;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private LoginManager() {
    }

    /**
     * Run by ApplicationService on its worker thread: reads the device id once.
     */
    public void init() {
        context = AppManager.getAppManager().getContext();
        deviceId = DeviceInfo.getInstance().getDeviceId();
    }

    /**
     * Signs in with the stored account and refresh token; does nothing when no account is stored.
     */
    public void autoLogin() {
        if (context == null) {
            init();
        }
        String userName = SharedPrefsHelper.getStringPrefOrNull(context, "saveUserName");
        String reToken = SharedPrefsHelper.getStringPrefOrNull(context, "reToken");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(reToken)) {
            return;
        }
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userName", userName);
        signMap.put("deviceId", deviceId);
        signMap.put("reToken", reToken);
        String sign = StringUtils2.sha1(StringUtils2.joinSortedParams(signMap, ""));
        ApiCallHelper.autoLogin(userName, deviceId, reToken, sign,
                this::onAutoLogin,
                throwable -> LogUtils.error(Log.getStackTraceString(throwable)));
    }

    private void onAutoLogin(FZSUserEntity entity) {
        if (entity == null || !entity.isSuccess() || entity.getValueObject() == null
                || TextUtils.isEmpty(entity.getValueObject().getAuthToken())) {
            LogUtils.d("autoLogin refused");
            return;
        }
        SharedPrefsHelper.saveStringPref(context, "reToken", entity.getValueObject().getReAuthToken());
        UserSession.getInstance().saveUserEntity(entity, true);
        UserInfoManager.getInstance().fetchUserDetail(entity.getValueObject().getAuthToken());
        UserInfoManager.getInstance().fetchUserConnect(entity.getValueObject().getAuthToken());
    }
}
