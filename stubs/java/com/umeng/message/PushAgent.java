// Stand-in for the Umeng push SDK: no push channel is opened; registration fails with "not supported",
// no device token is issued (getRegistrationId answers ""), and the other calls do nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push not supported");
        }
    }

    public String getRegistrationId() {
        return "";
    }
}
