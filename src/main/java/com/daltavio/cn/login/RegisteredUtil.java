/*
 * Static helpers for registration, password recovery and phone-number checks. Each network method
 * builds a URL or parameter map from UrlConfig or its arguments, makes a synchronous request
 * through HttpUtil or OkHttpUtils, and turns the JSON reply into a model with Gson or org.json.
 * Most methods catch exceptions, print the stack trace and return null, so callers must treat null
 * as a failed request. uploadFilePost throws instead, and checkNumExist and registerPsdFind make
 * their HttpUtil call outside any try. The phone helpers work on plain strings and Android
 * Editable text without touching the network.
 */
package com.daltavio.cn.login;

import android.text.Editable;

import com.google.gson.Gson;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.data.ProvincesModel;
import com.daltavio.cn.model.LoginResult;
import com.daltavio.cn.pojo.SmsTokenResult;
import com.daltavio.cn.respModel.MsgPushResp;
import com.daltavio.cn.respModel.MsgValueObject;
import com.daltavio.cn.respModel.RespData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisteredUtil {

    public static final String TYPE_SMS_TOKEN_REGISTER = "ZCYH";//注册短信类型
    public static final String TYPE_SMS_TOKEN_PSD_FIND = "ZHMM";//找回密码获取验证码type

    public static RegisteredModel registeredResult(String staffCode, String userName, String password, String email, String regionId, String url) {
        // Each field is URL-encoded with the platform default charset and appended after url with
        // a leading &, so url must already contain a query string. A null or unparsable reply
        // returns null.
        String addr = url + "&staffCode=" + URLEncoder.encode(staffCode) + "&userName=" + URLEncoder.encode(userName) + "&password=" + URLEncoder.encode(password) + "&email=" + URLEncoder.encode(email) + "&regionId=" + URLEncoder.encode(regionId);

        RegisteredModel model = null;

        try {
            String json = HttpUtil.doGet(addr);
            Gson jp = new Gson();
            if (json != null) {
                model = jp.fromJson(json, RegisteredModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;

    }

    public static RegisteredModel registeredResult(String addr) {
        // Reads the reply as a stream and closes the body in the finally block. A null response, a
        // null reader, an unparsable body and an IOException all return null.
        RegisteredModel model = null;
        try {
            Response response = OkHttpUtils.get().url(addr).build().execute();
            if (response == null)
                return null;
            try {
                Gson jp = new Gson();
                Reader rs = response.body().charStream();
                if (rs == null)
                    return model;
                try {
                    model = jp.fromJson(rs, RegisteredModel.class);
                } catch (Exception e) {
                    // an unparsable response yields null
                }
                return model;
            } finally {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 注册
     */
    public static RegisteredModel registeredResultforPost(String url, Map<String, String> map, String param) {
        // Sends map as form parameters. The body is closed whether or not parsing succeeds, and
        // any exception, including a parse error, leaves the result null.
        RegisteredModel model = null;
        try {
            Response response = OkHttpUtils.post().url(url).params(map).build().execute();
            if (response != null) {
                try {
                    Gson jp = new Gson();
                    Reader rs = response.body().charStream();
                    if (rs == null) {
                        return model;
                    }
                    model = jp.fromJson(rs, RegisteredModel.class);
                } finally {
                    response.body().close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * 快捷注册并登录
     */
    public static LoginResult registeredAndLoginforPost(String url, Map<String, String> map, String param) {
        // Posts map through HttpUtil with a null content type and maps the reply straight onto
        // LoginResult. LoginManager's state is not changed here.
        LoginResult model = null;
        String json = "";
        try {
            json = HttpUtil.post(url, map, null);

            Gson jp = new Gson();
            if (json != null) {
                model = jp.fromJson(json, LoginResult.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    public static ProvincesModel getProvincesResult(String addr) {
        ProvincesModel model = null;
        try {
            String jsonStr = getJsonForProvinces(addr);
            Gson jp = new Gson();
            if (jsonStr != null) {
                model = jp.fromJson(jsonStr, ProvincesModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;

    }


    public static CityModel getCityResult(String addr) {
        CityModel model = null;
        try {

            String jsonStr = getJsonForProvinces(addr);
            Gson jp = new Gson();
            if (jsonStr != null) {
                model = jp.fromJson(jsonStr, CityModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


    public static String getJsonForProvinces(String address) {
        String jsonStr = "";
        return jsonStr;
    }


    public static RegisteredModel uploadFilePost(String uploadFileUrl, Map<String, String> map, File file) throws Exception {
        // Sends file as a multipart part named picfile whose file name is the current user's
        // operUserId plus .png, so LoginManager must hold user info. A null response or body
        // returns null, and other failures propagate to the caller.
        RegisteredModel model = null;
        Response response = OkHttpUtils.post().addFile("picfile", LoginManager.GetInstance().getUserInfo().getOperUserId() + ".png", file).url(uploadFileUrl).params(map).build().execute();
        if (response == null || response.body() == null)
            return null;
        try {
            Gson jp = new Gson();
            model = jp.fromJson(response.body().charStream(), RegisteredModel.class);
        } finally {
            response.body().close();
        }
        return model;

    }


    //手机号码匹配
    public static final String[] PHONENUMBER_PREFIX = {"130", "131", "132", "133", "134", "135", "136",
            "137", "138", "139", "145", "147", "150", "151", "152", "153", "155", "156",
            "157", "158", "159", "170", "176", "177", "178", "180", "181", "182", "183", "184",
            "185", "186", "187", "188", "189"};

    /**
     * 正则方式 检测手机号码合法性
     *
     * @param s 手机号码
     * @return true:是正常格式 false:异常格式
     */
    public static boolean patternPhoneNumber(String s) {
        // Each prefix becomes the pattern prefix plus \d{8}, and matches() must cover the whole
        // string, so only 11-digit numbers pass. "13812345678" matches through 138, while
        // "1381234567" and "+8613812345678" fail.
        int len = PHONENUMBER_PREFIX.length;
        if (s == null) {
            return false;
        }
        Pattern pattern;
        for (int i = 0; i < len; i++) {
            //\d 是 [0-9] 的简写
            pattern = Pattern.compile(PHONENUMBER_PREFIX[i] + "\\d{8}");
            Matcher matcher = pattern.matcher(s);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 手机号码格式化
     *
     * @param s
     */
    public static void phoneNumberFormat(Editable s) {
        // Spaces are stripped first. A space then goes in after the third digit, and another after
        // the seventh digit, which sits at index 8 once the first space is counted. "13812345678"
        // becomes "138 1234 5678" (13 characters) and "13812345" becomes "138 1234 5". Twelve
        // digits give 14 characters, so the spaces are removed again.
        String str = s.toString().replace(" ", "");
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (i == 3) {
                str = str.substring(0, 3) + " " + str.substring(3);
            }
            if (i == 7) {
                str = str.substring(0, 8) + " " + str.substring(8);
            }
        }
        if (str.length() > 13) {
            str = str.replace(" ", "");
        }
        s.replace(0, s.length(), str, 0, str.length());
    }

    /**
     * 判断用户是否存在
     *
     * @param tel
     */
    public static JSONObject checkNumExist(String tel) {

        // tel is appended to the check URL without encoding, and HttpUtil.doGet runs outside the
        // try, so only parsing errors are caught; a null reply returns null.
        JSONObject jsonObj = null;
        String url = UrlConfig.getCheckNumUrl() + tel;
        String json = HttpUtil.doGet(url);
        if (json != null) {
            try {
                jsonObj = HttpUtil.parseJson(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonObj;
    }

    /**
     * 获取短信验证码
     */
    public static SmsTokenResult getSmsToken(String phoneNum, String smsType) {
        // 发送短信验证码
        String url = UrlConfig.getSmsTokenUrl();

        // Posts phoneNum and smsType with an application/json content type. A null reply makes
        // Gson return null and a malformed one is caught, so both cases return null.
        SmsTokenResult smsTokenObject = null;
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("phoneNum", phoneNum);
        m.put("smsType", smsType);

        try {
            String json = HttpUtil.post(url, m, "application/json");
            Gson jp = new Gson();
            smsTokenObject = jp.fromJson(json, SmsTokenResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smsTokenObject;
    }

    /**
     * 快捷钥找回第一步， 获取短信验证码
     */
    public static SmsTokenResult getSmsTokenPsdFind(String phoneNum) {
        // 发送短信验证码
        String url = UrlConfig.getSmsTokenPsdFindUrl() + phoneNum;

        // The phone number goes into the URL itself, and no parameter map is sent.
        SmsTokenResult smsTokenObject = null;
        try {
            String json = HttpUtil.post(url, null, "application/json");
            Gson jp = new Gson();
            smsTokenObject = jp.fromJson(json, SmsTokenResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smsTokenObject;
    }

    /**
     * 短信验证码验证
     */
    public static SmsTokenResult getSmsTokenPsdFindVerify(String staffCode, String smsToken, String mid, String smsAppId) {
        String url = UrlConfig.getSmsTokenPsdFindVerifyUrl();

        // Posts the four verification fields as given, without the URL encoding that
        // registerPsdFind applies.
        SmsTokenResult smsTokenObject = null;
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("staffCode", staffCode);
        m.put("smsToken", smsToken);
        m.put("mid", mid);
        m.put("smsAppId", smsAppId);

        try {
            String json = HttpUtil.post(url, m, "application/json");
            Gson jp = new Gson();
            smsTokenObject = jp.fromJson(json, SmsTokenResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smsTokenObject;
    }

    public static RespData psdFindByEmail(String email) {
        // The email is URL-encoded as the RegisterMsg parameter and followed by a fixed
        // versions=FZS parameter, both appended straight after the configured URL.
        String url = UrlConfig.getPsdFindByEmailUrl() + "RegisterMsg=" + URLEncoder.encode(email) + "&versions=FZS";
        RespData respData = null;
        try {
            String json = HttpUtil.doGet(url);
            Gson jp = new Gson();
            respData = jp.fromJson(json, RespData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respData;
    }

    public static MsgPushResp JsonToMsgPushResp(String json) {
        // Builds MsgPushResp field by field with org.json; success is read as a string and parsed,
        // so only "true" in any letter case gives true. Each message field has its own try, so a
        // missing or mistyped field leaves that field at its default and the item is still added.
        // A missing valueObject array, or an element that is not an object, ends the loop in the
        // outer catch and keeps the items already added.
        MsgPushResp mpr = null;
        if (json != null) {
            JSONObject jsobj = HttpUtil.parseJson(json);
            if (jsobj != null) {
                mpr = new MsgPushResp();
                try {
                    if (jsobj.has("success")) {
                        mpr.success = Boolean.parseBoolean(jsobj.getString("success"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONArray valueArray = jsobj.getJSONArray("valueObject");
                    if (valueArray == null) {
                        return mpr;
                    }
                    for (int i = 0; i < valueArray.length(); i++) {
                        JSONObject typeJsonObj = (JSONObject) valueArray.opt(i);
                        MsgValueObject msgObj = new MsgValueObject();
                        try {
                            msgObj.id = typeJsonObj.getInt("id");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            msgObj.taskName = typeJsonObj.getString("taskName");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            msgObj.title = typeJsonObj.getString("title");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            msgObj.type = typeJsonObj.getInt("type");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            msgObj.link = typeJsonObj.getString("link");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            msgObj.description = typeJsonObj.getString("description");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mpr.valueObject.msgList.add(msgObj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mpr;
    }

    public static boolean isValidPsd(String s) {
        // Requires at least one character and only ASCII letters and digits, so "abc123" passes
        // while "abc-123" fails.
        Pattern p = Pattern.compile("^[A-Za-z0-9]+$"); //正则表达式
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * 注册密码
     *
     * @param staffCode
     * @param password
     * @param phoneToken
     */
    public static RespData registerPsdFind(String staffCode, String password, String phoneToken) {
        String url = UrlConfig.getRegisterPsdFindUrl();

        RespData respData = null;
        // Values are URL-encoded before they go into the map. HttpUtil.post runs outside the try,
        // so only the Gson step is guarded.
        Map<String, String> m = new HashMap<String, String>();
        m.put("staffCode", URLEncoder.encode(staffCode));
        m.put("password", URLEncoder.encode(password));
        m.put("phoneToken", URLEncoder.encode(phoneToken));

        String json = HttpUtil.post(url, m, "application/json");
        try {
            Gson jp = new Gson();
            respData = jp.fromJson(json, RespData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respData;
    }
}
