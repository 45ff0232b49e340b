/*
 * Runs the bridge calls of the in-app browser: doSomething parses a request, registers its
 * callback with the hosting activity when one is named, and dispatches on the request type in
 * handle. Each handled type fills the JsResultBean that is returned to the page at once. Many
 * types also post the same value through answer, so the page's registered callback receives it
 * too. Types that open another screen (login, bind mobile, address, QR scan, contact pick) return
 * only an empty success, and their answer arrives later from elsewhere. UI work is posted with
 * runOnUiThread because WebView calls bridge methods on a background thread, not the main thread.
 */
package com.daltavio.base.js;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.daltavio.base.event.EventCallback;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.js.info.AccountInfo;
import com.daltavio.base.js.info.AppInfo;
import com.daltavio.base.js.info.CommonInfo;
import com.daltavio.base.js.info.ToastH5Info;
import com.daltavio.base.js.info.UserInfo;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.HomeKeyLocationManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.PermissionHelper;
import com.yanzhenjie.permission.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The bridge the pages of the in-app browser call as "JsManager": doSomething takes a request
 * (JsRequestBean as JSON) and answers at once with a JsResultBean. A request with a callback is
 * registered with the screen (EventCallback code 5001, so the web view can answer it later); its
 * answer comes back as a ParamEvent of the request's type, which the screen hands to the web view
 * (FZSWebView.handleJsEvent) or acts on itself (share, title bar).
 */
public class JavaScriptInterface {

    /**
     * Used only for the debug line that records each incoming request; other logging here goes
     * under LogUtils' default tag.
     */
    private static final String TAG = "JsManager";

    /**
     * Request codes the web view's onActivityResult answers.
     */
    public static final int REQUEST_CODE_QR = 1220;
    public static final int REQUEST_CODE_CONTACT = 52611;
    /**
     * The three permission request codes are passed to PermissionHelper. Only the camera request
     * has a listener that carries on with the action once permission is granted.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1005;
    private static final int REQUEST_CODE_CONTACTS_PERMISSION = 109;
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 110;

    /**
     * The screen that hosts the web view. Every UI step below is posted to it, and it receives the
     * callback registration when it implements EventCallback.
     */
    private final Activity activity;

    public JavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers a page with the result of an app-side action (e.g. a payment): the web view hands it
     * to the callback the page registered for that type.
     */
    public static void callBackH5(String status, String msg, String type) {
        // CommonInfo's status and message are serialized to JSON and posted as a ParamEvent, the
        // same path answer uses, so the web view treats this like any other reply of that type.
        EventBus.getDefault().post(new ParamEvent(type, JsonUtils.toJson(new CommonInfo(status, msg))));
    }

    /**
     * Escapes a result so that it can stand inside a single-quoted script string.
     */
    public static String initSpecialCharacters(String str) {
        if (str == null) {
            return "";
        }
        // Backslashes are doubled first; if this came later, it would also double the backslashes
        // just added before quotes and line breaks. Example: a'b\c becomes a\'b\\c, and a newline
        // becomes the two characters \n.
        return str.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @JavascriptInterface
    public String doSomething(String requestJson) {
        LogUtils.d(TAG, "doSomething: " + requestJson);
        JsRequestBean request;
        try {
            // Malformed JSON makes the parser throw; the exception is caught and treated like a
            // missing request, so the page gets the format-error result instead of an exception.
            request = JsonUtils.fromJson(requestJson, JsRequestBean.class);
        } catch (Exception e) {
            request = null;
        }
        // A request without a type cannot be dispatched, so it is answered only through the
        // returned JSON; nothing is registered or posted.
        if (request == null || TextUtils.isEmpty(request.getRequest_type())) {
            return JsonUtils.toJson(new JsResultBean().initError("请求格式错误", null));
        }
        JsResultBean result = new JsResultBean(request);
        // The callback is registered only when the page named a callback method and the activity
        // can accept it. The registration runs later on the main thread, while handling continues
        // at once on this thread.
        if (!TextUtils.isEmpty(request.getRequest_callback_method()) && activity instanceof EventCallback) {
            final JsRequestBean registered = request;
            activity.runOnUiThread(() -> ((EventCallback) activity).onEvent(EventCallback.CODE_FIRST, registered));
        }
        try {
            // Any exception from a handler, including a JSONException from bad request data,
            // becomes an error result carrying the exception's message, so the page still gets
            // JSON back.
            handle(request, result);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            result.initError(e.getMessage());
        }
        return JsonUtils.toJson(result);
    }

    private void handle(JsRequestBean request, JsResultBean result) throws JSONException {
        final String type = request.getRequest_type();
        final String data = request.getRequest_data();
        // Each case does up to two things: answer(type, ...) posts a value for the page's
        // registered callback, and result.init... sets the JSON that doSomething returns
        // immediately. Where both are done, they usually carry the same text.
        switch (type) {
            case "do_type_user_info": {
                // When logged out, the callback gets an empty string and the direct result is an
                // error, so the page sees the failure both ways.
                if (!UserSession.getInstance().isLoggedIn()) {
                    answer(type, "");
                    result.initError("未登录", null);
                    return;
                }
                String json = JsonUtils.toJson(buildUserInfo());
                answer(type, json);
                result.initSuccess(json);
                return;
            }
            case "do_type_get_userToken": {
                JSONObject json = new JSONObject();
                // When logged out, UserSession returns "" for both token and uid, so this still
                // succeeds, with empty values.
                json.put("token", UserSession.getInstance().getAuthToken());
                json.put("uid", UserSession.getInstance().getOperUserId());
                answer(type, json.toString());
                result.initSuccess(json.toString());
                return;
            }
            case "do_type_app_info": {
                String json = JsonUtils.toJson(buildAppInfo());
                answer(type, json);
                result.initSuccess(json);
                return;
            }
            case "do_type_phone_info": {
                String json = JsonUtils.toJson(buildAccountInfo());
                answer(type, json);
                result.initSuccess(json);
                return;
            }
            case "do_type_jump_login": {
                // If already logged in, the page is answered at once with isLogin true; otherwise
                // only the login screen is opened.
                if (UserSession.getInstance().isLoggedIn()) {
                    JSONObject json = new JSONObject();
                    json.put("isLogin", true);
                    answer(type, json.toString());
                    result.initSuccess(json.toString());
                } else {
                    // the screen answers once a UserInfoEvent tells of the login
                    activity.runOnUiThread(() -> Router.build("login").go(activity));
                    result.initSuccess(null);
                }
                return;
            }
            case "do_type_jump_register":
                // The page is answered with null right away, so the callback only learns that the
                // register screen was opened, not how registration ended.
                activity.runOnUiThread(() -> Router.build("register").go(activity));
                answer(type, null);
                result.initSuccess(null);
                return;
            case "do_type_bind_mobile":
                // BindMobileActivity answers with the bound number
                activity.runOnUiThread(() -> Router.build("bindMobile").go(activity));
                result.initSuccess(null);
                return;
            case "do_type_getAddress":
                // AddressActivity answers with the chosen address
                activity.runOnUiThread(() -> Router.build("addressBook").with("fromID", "h5").go(activity));
                result.initSuccess(null);
                return;
            case "do_type_share":
            case "do_type_navShare":
            case "do_type_title_h5_link":
            case "do_type_title_h5_back":
            case "do_type_title_h5_close":
            case "do_type_title_h5_nav_isshow":
                // None of these types does any work here: the page's own data is posted under its
                // request type, and the screen acts on it.
                answer(type, data);
                result.initSuccess(null);
                return;
            case "do_type_get_gps":
                // With location permission, the location request starts and the answer comes
                // later. Without it, the permission is requested and the callback gets null at
                // once.
                if (PermissionHelper.getInstance(activity).hasLocationPermission()) {
                    // BaiduLocationHelper posts do_type_get_gps once the location is known
                    activity.runOnUiThread(() -> HomeKeyLocationManager.getInstance().requestLocation());
                } else {
                    activity.runOnUiThread(() -> PermissionHelper.getInstance(activity)
                            .requestLocationPermission(REQUEST_CODE_LOCATION_PERMISSION, null));
                    answer(type, null);
                }
                result.initSuccess(null);
                return;
            case "do_type_qr_code":
                activity.runOnUiThread(() -> {
                    // The permission check also runs on the main thread. When camera permission
                    // has to be requested first, the scanner opens only from onSucceed.
                    if (PermissionHelper.getInstance(activity).hasCameraPermission()) {
                        // The scan result comes back to the web view's onActivityResult under
                        // REQUEST_CODE_QR.
                        Router.build("qrView").with("is_web_request_qr_code", true).requestCode(REQUEST_CODE_QR).go(activity);
                    } else {
                        PermissionHelper.getInstance(activity).requestCameraPermission(REQUEST_CODE_CAMERA_PERMISSION, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, List<String> grantPermissions) {
                                Router.build("qrView").with("is_web_request_qr_code", true).requestCode(REQUEST_CODE_QR).go(activity);
                            }

                            @Override
                            public void onFailed(int requestCode, List<String> deniedPermissions) {
                            }
                        });
                    }
                });
                result.initSuccess(null);
                return;
            case "do_type_choose_contact":
                activity.runOnUiThread(() -> {
                    // With contacts permission, the system contact picker opens under
                    // REQUEST_CODE_CONTACT. Without it, only the permission request is made.
                    if (PermissionHelper.getInstance(activity).hasContactsPermission()) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        activity.startActivityForResult(intent, REQUEST_CODE_CONTACT);
                    } else {
                        PermissionHelper.getInstance(activity).requestContactsPermission(REQUEST_CODE_CONTACTS_PERMISSION, null);
                    }
                });
                result.initSuccess(null);
                return;
            case "do_type_jumpApp": {
                // navigateByNative reports whether it could handle data, and the page gets
                // CommonInfo SUCCESS or ERROR to match.
                boolean handled = NavExtendParameterUtil.INSTANCE.navigateByNative(activity, data);
                String json = JsonUtils.toJson(new CommonInfo(handled ? CommonInfo.SUCCESS : CommonInfo.ERROR, ""));
                answer(type, json);
                result.initSuccess(json);
                return;
            }
            case "do_type_app_is_installed": {
                // data must be a JSON object; missing or malformed data throws here, and
                // doSomething turns that into an error result. An empty packageName answers false
                // without querying the installed packages.
                String packageName = new JSONObject(data).optString("packageName");
                JSONObject json = new JSONObject();
                json.put("isInstalled", !TextUtils.isEmpty(packageName)
                        && AppEnvUtils.isPackageInstalled(activity, packageName));
                answer(type, json.toString());
                result.initSuccess(json.toString());
                return;
            }
            case "do_type_toast": {
                // A duration above 2000 shows the long toast and anything else the short one: 3000
                // gives LENGTH_LONG, 2000 gives LENGTH_SHORT. Missing text shows nothing, but the
                // call still succeeds.
                ToastH5Info info = JsonUtils.fromJson(data, ToastH5Info.class);
                if (info != null && !TextUtils.isEmpty(info.getShowString())) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, info.getShowString(),
                            info.getDuration() > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
                }
                result.initSuccess(null);
                return;
            }
            case "do_type_close":
                // The direct result is still returned, because finish runs later on the main
                // thread.
                activity.runOnUiThread(activity::finish);
                result.initSuccess(null);
                return;
            default:
                // not offered by this app
                result.initError("不支持的请求", null);
        }
    }

    /**
     * Id, token and mobile come from the login result and are "" when logged out. Nickname and
     * birthday are filled only when profile details have been stored in UserSession.userInfo.
     */
    private UserInfo buildUserInfo() {
        UserSession session = UserSession.getInstance();
        UserInfo info = new UserInfo();
        info.setUserID(session.getOperUserId());
        info.setToken(session.getAuthToken());
        info.setPhoneNum(session.getUserBindMobile());
        if (session.userInfo != null) {
            info.setUserNickName(session.userInfo.getNickName());
            info.setUserBirthday(session.userInfo.getBirthday());
        }
        return info;
    }

    /**
     * If the package lookup fails, only the package name is filled, and the version fields stay as
     * AppInfo leaves them.
     */
    private AppInfo buildAppInfo() {
        AppInfo info = new AppInfo();
        info.setPackageName(activity.getPackageName());
        try {
            android.content.pm.PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            info.setVersionName(pi.versionName);
            // The numeric version code is sent as text; for example, 42 becomes "42".
            info.setVersionNum(String.valueOf(pi.versionCode));
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        return info;
    }

    private AccountInfo buildAccountInfo() {
        // Version fields are copied from buildAppInfo, so a failed package lookup leaves them
        // unset here as well.
        AppInfo app = buildAppInfo();
        AccountInfo info = new AccountInfo();
        info.setVersionName(app.getVersionName());
        info.setVersionCode(app.getVersionNum());
        info.setImei(PhoneInfoUtil.getIMEI());
        info.setPhoneNum(UserSession.getInstance().getUserBindMobile());
        return info;
    }

    /**
     * Hands the answer of a request type to the screen, which passes it to the page's callback.
     */
    private static void answer(String type, String param) {
        // The type lets the screen match the value to the callback registered for that type; param
        // may be null or "".
        EventBus.getDefault().post(new ParamEvent(type, param));
    }
}
