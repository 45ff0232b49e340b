package com.daltavio.cn.api;

import com.daltavio.cn.data.RecommendResult;
import com.daltavio.cn.event.GetADInfoListEvent;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.net.ADInfoHolder;
import com.daltavio.cn.net.RecommendRequest;
import com.daltavio.cn.request.RecommendScanRequest;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The requests of the promotion (invite) feature: the promotion picture, the invited user's
 * registration, the invite link, the scan of an invite code and the list of invited users; and the
 * banner lists. Calls block: run them off the main thread.
 */
public class ApiManager {

    private static ApiManager instance;

    private final PromoteApi promoteApi = new PromoteApi();
    private final RegisterApi registerApi = new RegisterApi();
    private final RecommendInfoRequest recommendInfoRequest = new RecommendInfoRequest();
    private final AdManager adManager = new AdManager();

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public PromoteApi getPromoteApi() {
        return promoteApi;
    }

    public RegisterApi getRegisterApi() {
        return registerApi;
    }

    public RecommendInfoRequest getRecommendInfoRequest() {
        return recommendInfoRequest;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    /** A new scan of an invite code. */
    public RecommendScanRequest getRecommendRequest() {
        return new RecommendScanRequest();
    }

    /** A new page request of the invited users. */
    public RecommendRequest getRecommendListRequest() {
        return new RecommendRequest();
    }

    static String token() {
        return LoginManager.GetInstance().getUserInfo() == null ? "" : LoginManager.GetInstance().getUserInfo().getmAuthToken();
    }

    public static class PromoteApi {
        /** The address of the promotion picture, or null when there is none. */
        public String getPromoteImageUrl() {
            JSONObject reply = HttpUtil.parseJson(HttpUtil.doGet(UrlConfig.getPromoteImageUrl() + "?authToken=" + token()));
            if (reply == null || reply.isNull("imageUrl")) {
                return null;
            }
            return reply.optString("imageUrl");
        }
    }

    public static class RegisterApi {
        /** Registers a user who came through an invite; null when the server cannot be reached. */
        public RecommendResult registerRecommend(Map<String, String> params) {
            String reply = HttpUtil.post(UrlConfig.getRecommendRegisterUrl(), params, null);
            return reply == null ? null : new Gson().fromJson(reply, RecommendResult.class);
        }
    }

    public static class RecommendInfoRequest {
        /** The signed-in user's invite link and counts; null when the server cannot be reached. */
        public RecommendResult fetch() {
            String reply = HttpUtil.doGet(UrlConfig.getRecommendInfoUrl() + "?authToken=" + token());
            return reply == null ? null : new Gson().fromJson(reply, RecommendResult.class);
        }
    }

    public static class AdManager {
        /** Loads the banner list of the type in the background and posts a GetADInfoListEvent. */
        public void loadAd(final ADInfoHolder.AdType type) {
            new Thread() {
                @Override
                public void run() {
                    JSONObject reply = HttpUtil.parseJson(HttpUtil.doGet(UrlConfig.getAdUrl() + "?type=" + type.name()));
                    EventBus.getDefault().post(new GetADInfoListEvent(reply != null, type));
                }
            }.start();
        }
    }
}
