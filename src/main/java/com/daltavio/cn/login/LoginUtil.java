/*
 * Classifies a server JSON reply by login state and reacts to it. Check reads the success, code,
 * message and userId keys and returns a CHECK_MESSAGE value. CheckIsForBidden runs Check and, on
 * an expired session or a default-user reply while a user is stored, calls LoginAgain. LoginAgain
 * logs in again with the credentials held by the LoginManager singleton.
 */
package com.daltavio.cn.login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

	private static boolean mLoginresult = false;
	private static String JSON_SUCCESS = "success";// success : "false",
	private static String JSON_MESSAGE = "message";// message:
													// "PERMISSION_DENIAL"//"SESSION_EXPIRES"
	private static String JSON_CODE = "code";// code: "WG_REQ_FORBIDDEN"
	private static String USERID = "userId";// userid: 0

	public enum CHECK_MESSAGE {
		PERMISSION_DENIAL, SESSION_EXPIRES, SUC, SUC_CURUSER, SUC_DEFAULT
	}
	
	/**
	 * 目前就是返回了一个{"success":"false","message":"PERMISSION_DENIAL","code":"WG_REQ_FORBIDDEN"}
	 * 需要的处理
	 * */
	public static CHECK_MESSAGE Check(JSONObject jbo){

		// The forbidden checks run only when success, code and message are all present and not
		// JSON null. If they match nothing, the reply still falls through to the userId test. For
		// example, {"success":"false","code":"WG_REQ_FORBIDDEN","message":"SESSION_EXPIRES"}
		// returns SESSION_EXPIRES, and any other failure code goes on to userId.
		if (jbo != null) {
			if (!jbo.isNull(JSON_SUCCESS) && !jbo.isNull(JSON_CODE)
					&& !jbo.isNull(JSON_MESSAGE) ) {
				try {
					if (jbo.getString(JSON_SUCCESS).equalsIgnoreCase("false")) {
						if (jbo.getString(JSON_CODE).equalsIgnoreCase(
								"WG_REQ_FORBIDDEN")
								&& jbo.getString(JSON_MESSAGE).equalsIgnoreCase(
										"SESSION_EXPIRES")) {
							// 需要重新登录
							return CHECK_MESSAGE.SESSION_EXPIRES;
						} else if (jbo.getString(JSON_CODE).equalsIgnoreCase(
								"WG_REQ_FORBIDDEN")
								&& jbo.getString(JSON_MESSAGE).equalsIgnoreCase(
										"PERMISSION_DENIAL")) {
							// 没有权限访问
							return CHECK_MESSAGE.PERMISSION_DENIAL;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A userId above 0 gives SUC_CURUSER, and 0 or a negative value gives SUC_DEFAULT. A
			// non-numeric userId makes getInt throw, and the method then returns SUC. With no
			// userId, or with a null object, the result is SUC.
			if (!jbo.isNull(USERID)) {
				try {
					if (jbo.getInt(USERID) > 0) {
						// 0 默认用户, >0是当前登录用户
						return CHECK_MESSAGE.SUC_CURUSER;
					} else {
						return CHECK_MESSAGE.SUC_DEFAULT;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return CHECK_MESSAGE.SUC;
	}
	
	
	public static CHECK_MESSAGE CheckIsForBidden(JSONObject jbo){
		// Only PERMISSION_DENIAL is passed back. Every other case returns SUC, including the ones
		// that start a new login. SUC_CURUSER causes no action.
		if (LoginUtil.Check(jbo) == CHECK_MESSAGE.SESSION_EXPIRES) {
			// 需要重新登录
			LoginAgain();
		} else if (LoginUtil.Check(jbo) == CHECK_MESSAGE.PERMISSION_DENIAL) {
			// 没有权限访问
			return CHECK_MESSAGE.PERMISSION_DENIAL;
		} else if (LoginUtil.Check(jbo) == CHECK_MESSAGE.SUC_DEFAULT) {
			// 0 默认用户, >0是当前登录用户
			if (LoginManager.GetInstance().getUserInfo() != null) {
				/** 自动登录 */
				LoginAgain();
			}
		}
		return CHECK_MESSAGE.SUC;
	}

	/**
	 * Clears mLoginresult and then returns it after the login call.
	 */
	public static boolean LoginAgain() {
		mLoginresult = false;
		// With no stored user info, no login is attempted.
		if (LoginManager.GetInstance().getUserInfo() != null) {
			String loginname = LoginManager.GetInstance().getUserInfo()
					.getUserName();
			String loginpwd = LoginManager.GetInstance().getUserInfo()
					.getPassword();
			String sattfName = LoginManager.GetInstance().getUserInfo()
					.getmSattfName();
			boolean isrem = LoginManager.GetInstance().isRememberPW();
			// The fourth argument is passed unchanged as 10000.
			LoginManager.GetInstance().StaffLogin(loginname, sattfName, loginpwd,
					10000, isrem);
		}
		return mLoginresult;
	}

}
