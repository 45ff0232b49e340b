// Stand-in for the WeChat open SDK: makes an IWXAPI that answers "WeChat not installed".
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Each IWXAPI made here refuses every call and sends nothing, unlike the SDK, which talks to an
 * installed WeChat.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NotInstalledWXAPI();
    }

    private static class NotInstalledWXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
