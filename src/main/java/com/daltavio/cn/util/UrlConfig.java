/*
 * Builds every server address by joining fixed paths onto three constants: the site root, the JSON
 * API under it, and a separate update host. Each getter returns a new string and holds no state.
 * Several end in "?", "=" or a query, so that callers finish them by appending values.
 */
package com.daltavio.cn.util;

/**
 * The addresses of the market's server. Relative paths the server returns (icons, files, apks) are
 * appended to getBaseUrl; the server setting (base.network.ServerSetting) is applied where the
 * requests are made.
 */
public class UrlConfig {

    /**
     * Root of the site pages, the photo folder, the service reports and the cookie address.
     */
    private static final String BASE_URL = "http://www.appmarket.example";

    /**
     * Shared prefix of the API getters, which each append a path that starts with "/".
     */
    private static final String API_URL = BASE_URL + "/fbsapi/api";

    /**
     * Sits on its own host, not under BASE_URL, so only getUpdateCheckUrl uses it.
     */
    private static final String UPDATE_URL = "http://update.example/fbsapi/api/update/pubapi";

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** The address the JSON API's paths are relative to. */
    public static String getApiUrl() {
        // The trailing slash lets callers join paths without their own leading slash, so "device"
        // gives the same address as getDeviceUrl.
        return API_URL + "/";
    }

    public static String getPhotoUrlPrefix() {
        // Ends in "/", so a photo file name from the server is appended directly.
        return BASE_URL + "/upload/photo/";
    }

    public static String getCookieUrl() {
        // The cookie domain is the site root itself, so it matches getBaseUrl.
        return BASE_URL;
    }

    public static String getProtocolUrl() {
        return BASE_URL + "/promote/protocol.html";
    }

    public static String getFlowPayUrl() {
        return BASE_URL + "/flow/pay.html";
    }

    public static String getLotteryUrl() {
        return BASE_URL + "/lottery/index.html";
    }

    public static String getDeviceUrl() {
        return API_URL + "/device";
    }

    public static String getRewardUrl() {
        return API_URL + "/task/reward";
    }

    public static String getLastBackupInfoUrl() {
        return API_URL + "/contacts/lastBackupInfo";
    }

    public static String getBackupUrl() {
        return API_URL + "/contacts/backup";
    }

    public static String getRestoreUrl() {
        return API_URL + "/contacts/restore";
    }

    public static String getRestoreCompleteUrl() {
        return API_URL + "/contacts/restoreComplete";
    }

    public static String getMsgPushUrl() {
        return API_URL + "/push/messages";
    }

    public static String getMsgPushFeedBackUrl() {
        return API_URL + "/push/feedback";
    }

    /** Ends in a query: callers append "&name=value" pairs. */
    public static String getFeedbackUrl() {
        // The first query parameter is already set, so further pairs start with "&" rather than
        // "?".
        return API_URL + "/feedback/save?clientVersionId=2";
    }

    public static String getRegisterUrl() {
        return API_URL + "/user/register";
    }

    public static String getUpdateInfoUrl() {
        return API_URL + "/user/updateInfo";
    }

    public static String getUploadPhotoUrl() {
        return API_URL + "/user/uploadPhoto";
    }

    public static String getUpdateUserInfoUrl() {
        return API_URL + "/user/updateUserInfo";
    }

    /** Callers append the phone number. */
    public static String getCheckNumUrl() {
        // Ends at "phone=", so the number is appended as it is and any encoding is left to the
        // caller.
        return API_URL + "/user/checkNum?phone=";
    }

    /** Callers append "RegisterMsg=...". */
    public static String getPsdFindByEmailUrl() {
        // Ends at a bare "?", so callers supply the whole query.
        return API_URL + "/user/psdFindByEmail?";
    }

    public static String getRegisterPsdFindUrl() {
        return API_URL + "/user/psdFind";
    }

    public static String getSmsTokenUrl() {
        return API_URL + "/sms/token";
    }

    /** Callers append the phone number. */
    public static String getSmsTokenPsdFindUrl() {
        return API_URL + "/sms/psdFindToken?phone=";
    }

    public static String getSmsTokenPsdFindVerifyUrl() {
        return API_URL + "/sms/psdFindVerify";
    }

    public static String getProvincesUrl() {
        return API_URL + "/region/provinces";
    }

    /** Callers append the province's region id. */
    public static String getCityUrl() {
        return API_URL + "/region/cities?regionId=";
    }

    public static String getStatisticsUrl() {
        return API_URL + "/statistics/upload";
    }

    /** Callers append the report's path and query. */
    public static String getServiceUrl() {
        // Unlike the API getters, this sits on the site root without the API prefix.
        return BASE_URL + "/service";
    }

    /** The update check of the app with the key; callers append "&name=value" pairs. */
    public static String getUpdateCheckUrl(String appKey) {
        // appKey is joined as it is, so a null key becomes the text "null", and a character such
        // as "&" inside it would start a new parameter.
        return UPDATE_URL + "/checkupdate_new?appKey=" + appKey;
    }

    public static String getPromoteImageUrl() {
        return API_URL + "/promote/image";
    }

    public static String getRecommendRegisterUrl() {
        return API_URL + "/recommend/register";
    }

    public static String getRecommendInfoUrl() {
        return API_URL + "/recommend/info";
    }

    public static String getRecommendScanUrl() {
        return API_URL + "/recommend/scan";
    }

    public static String getRecommendListUrl() {
        return API_URL + "/recommend/list";
    }

    public static String getSearchSuggestUrl() {
        return API_URL + "/search/suggest";
    }

    public static String getOrderUrl() {
        return API_URL + "/order/commit";
    }

    public static String getAdUrl() {
        return API_URL + "/ad/list";
    }
}
