package com.daltavio.cn.request;

import com.daltavio.cn.data.RecommendResult;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks a scanned invite code (the text or address in the QR code) with the server. Blocks: run it
 * off the main thread.
 */
public class RecommendScanRequest {

    private String scanText;

    public void setScanText(String scanText) {
        this.scanText = scanText;
    }

    /** The server's verdict on the code, or null when the server cannot be reached. */
    public RecommendResult getRecommendResult() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("inviteUrl", scanText);
        if (LoginManager.GetInstance().getUserInfo() != null) {
            params.put("authToken", LoginManager.GetInstance().getUserInfo().getmAuthToken());
        }
        String reply = HttpUtil.post(UrlConfig.getRecommendScanUrl(), params, null);
        return reply == null ? null : new Gson().fromJson(reply, RecommendResult.class);
    }
}
