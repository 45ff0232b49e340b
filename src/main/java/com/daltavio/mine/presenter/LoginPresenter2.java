/*
 * Drives the login screen's sign-in paths (password, SMS code, token-based quick login and
 * third-party OAuth). Each path builds a request, sends it through ApiCallHelper, routes a
 * response to handleLoginResult and routes a network error to onRequestFailed. handleLoginResult
 * saves credentials to shared preferences and passes the account to UserSession through
 * onLoginSuccess. It then starts follow-up requests for the invite code, gold balance and default
 * address, and after a registration it also builds the overlay dialog. The dialog field is written
 * only by showRegisterDialog, so showDialog does nothing until one has been built.
 */
package com.daltavio.mine.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.AuthLoginRequestParam;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.LoginInfo;
import com.daltavio.base.entity.base.RegisterDialogResult;
import com.daltavio.base.entity.base.SnSAuthLoginRequestParam;
import com.daltavio.base.entity.base.UserGoldEntity;
import com.daltavio.base.entity.mine.InvitationCodeResult;
import com.daltavio.base.entity.mine.NumberExitEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.event.GoldEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.UserInfoManager;
import com.daltavio.mine.R;
import com.daltavio.mine.view.LoginView;
import com.daltavio.base.data.DataProcess;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class LoginPresenter2 extends BasePresenter<LoginView> {
	/**
	 * Kept as passed in, not converted to the application context; used for preferences, channel
	 * lookup, analytics, Glide and the router.
	 */
	private Context context;

	/**
	 * Overlay dialog built by showRegisterDialog and shown by showDialog; null until the first
	 * build and replaced on each new build.
	 */
	private Dialog dialog;

	public LoginPresenter2(Context mContext) {
		this.context = mContext;
	}

	/**
	 * 登录方法
	 */
	public void login(String userName, final String passWord, final boolean isRegister) {


		// Holds what handleLoginResult saves on success. The previously stored accessToken and
		// uniqueId are carried over so that a password login writes them back unchanged. Among the
		// login methods, only this one sets isRegister, so only this path can trigger the register
		// dialog.
		final LoginInfo info = new LoginInfo();
		info.userName = userName;
		info.passWord = passWord;
		info.accessToken = SharedPrefsHelper.getStringPrefOrNull(context, "accessToken");
		info.uniqueId = SharedPrefsHelper.getStringPrefOrNull(context, "uniqueId");
		info.isRegister = isRegister;
		info.loginOrigin = StatEventKeys.accountLoginKey;
		// Only the user name and password are sent; info stays local for the success handler.
		ApiCallHelper.goToLogin(userName, passWord, new Action1<FZSUserEntity>() {
					   @Override
					   public void call(FZSUserEntity entity) {
						   handleLoginResult(entity, info);
					   }
				   },
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onRequestFailed(throwable);
					}
				});
	}

	/**
	 * Shows the stored dialog only if it exists and is not already visible. On Android 6.0 and
	 * later it also needs overlay permission and returns silently without it, because
	 * showRegisterDialog gives the window an overlay type.
	 */
	public void showDialog() {
		Dialog xdialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(context)) {
				return;
			} else {
				xdialog = dialog;
				if (xdialog != null)
					if (!xdialog.isShowing()) {
						dialog.show();
					}
			}
		} else {
			xdialog = dialog;
			if (xdialog != null)
				if (!xdialog.isShowing()) {
					dialog.show();
				}
		}
	}

	/**
	 * Failure handler for the SMS-code request. Besides the shared failure steps, it passes null
	 * to onSmsSent so the view still receives a result. Unlike onRequestFailed, it does not call
	 * hideLoading.
	 */
	private void onLoginError(Throwable throwable) {
		LogUtils.d("Login Error:" + throwable.toString());
		LogUtils.error(Log.getStackTraceString(throwable));

		if (isViewAttached() && getView().getLoadingDialog() != null)
			getView().getLoadingDialog().dismiss();

		if (isViewAttached()) {
			getView().onSmsSent(null);
		}
		ToastHelper.getInstance().postToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u6c42\u5931\u8d25..");
		// Broadcasts a UserInfoEvent with no user and false to EventBus subscribers, as
		// onRequestFailed does.
		EventBus.getDefault().post(new UserInfoEvent(null, false));
	}

	private void logError(Throwable throwable) {
		LogUtils.error(Log.getStackTraceString(throwable));
	}

	/**
	 * 短信验证，进行登录
	 */
	public void snsLoginBySms(String mobile, String smsValiCode) {
		// Only loginOrigin is set, so handleLoginResult saves whatever the other LoginInfo fields
		// hold by default into the password, token and uniqueId preferences.
		final LoginInfo info = new LoginInfo();
		info.loginOrigin = StatEventKeys.verificationCodeLoginKey;
		SnSAuthLoginRequestParam.ExtendInfoBean snsSmsInfoBean = new SnSAuthLoginRequestParam.ExtendInfoBean();
		snsSmsInfoBean.setExtendType("SMS");
		snsSmsInfoBean.setModelid("16");
		snsSmsInfoBean.setTemplateid("42");
		snsSmsInfoBean.setSmsValiCode(smsValiCode);

		SnSAuthLoginRequestParam snsSmsInfo = new SnSAuthLoginRequestParam();
		snsSmsInfo.setChannelId("KHD_QD");
		snsSmsInfo.setRegisterFrom(DeviceUtil.getChannel(context));
		snsSmsInfo.setClientVersionId("2");
		// Login type 1 is sent for SMS-code login. authLogin sends 2, and snsLogin passes the
		// caller's type through.
		snsSmsInfo.setLoginType("1");
		snsSmsInfo.setMobile(mobile);
		snsSmsInfo.setDeviceId(DeviceInfo.getInstance().getDeviceId());
		snsSmsInfo.setExtendInfo(snsSmsInfoBean);
		LogUtils.d("SNSAuthLogin request sent");
		ApiCallHelper.snsAuthLogin(snsSmsInfo, new Action1<FZSUserEntity>() {
					   @Override
					   public void call(FZSUserEntity entity) {
						   handleLoginResult(entity, info);
					   }
				   },
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onRequestFailed(throwable);
					}
				});
	}

	/**
	 * 和通（CMCC）登录
	 */
	public void authLogin(final String accessToken, final String uniqueId) {
		// Reuses the saved user name and password so that handleLoginResult writes the saved
		// password back instead of replacing it.
		final LoginInfo info = new LoginInfo();
		info.userName = SharedPrefsHelper.getStringPrefOrNull(context, "saveUserName");
		info.passWord = SharedPrefsHelper.getStringPrefOrNull(context, "saveUserPass");
		info.accessToken = accessToken;
		info.uniqueId = uniqueId;
		info.isSNSLogin = false;
		info.loginOrigin = StatEventKeys.quickLoginKey;
		AuthLoginRequestParam.ExtendInfo cmccLoginParam = new AuthLoginRequestParam.ExtendInfo();
		cmccLoginParam.setAccessToken(accessToken);
		cmccLoginParam.setUniqueId(uniqueId);
		cmccLoginParam.setAppId("YOUR_CMCC_APP_ID");
		cmccLoginParam.setApptype("1");
		cmccLoginParam.setExtendType("CMCC");
		cmccLoginParam.setStrictcheck("0");
		cmccLoginParam.setVersion("2.0");

		AuthLoginRequestParam cmccLoginRequestParam = new AuthLoginRequestParam();
		cmccLoginRequestParam.setChannelId("KHD_QD");
		cmccLoginRequestParam.setRegisterFrom(DeviceUtil.getChannel(context));
		cmccLoginRequestParam.setClientVersionId("2");
		// Unlike the SMS and OAuth requests, this one sends no mobile number or device id; the
		// token and unique id travel in the extend info.
		cmccLoginRequestParam.setLoginType("2");
		cmccLoginRequestParam.setExtendInfo(cmccLoginParam);
		LogUtils.d("authLogin request sent");
		ApiCallHelper.authLogin(cmccLoginRequestParam, new Action1<FZSUserEntity>() {
					   @Override
					   public void call(FZSUserEntity entity) {
						   handleLoginResult(entity, info);
					   }
				   },
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onRequestFailed(throwable);
					}
				});
	}

	/**
	 * 正常登录成功后数据处理
	 */
	private void onLoginSuccess(FZSUserEntity entity, LoginInfo info) {
		// Runs inside a try, so a missing value object or a failed view call is only logged. When
		// that happens, the steps after the failure point are skipped.
		try {
			HashMap<String, String> stringStringHashMap = new HashMap<>();
			stringStringHashMap.put(StatEventKeys.loginOriginKey, info.loginOrigin);
			// The analytics event carries the login origin. For example, snsLogin with loginType
			// "6" tags it with qqLoginKey.
			MobclickAgent.onEvent(context, StatEventKeys.loginSucceed, stringStringHashMap);
			if (isViewAttached() && getView().getLoadingDialog() != null)
				getView().getLoadingDialog().dismiss();

			// The entity must be in the session before fetchInviteCode runs, because its callback
			// writes the invite code into UserSession's stored entity.
			UserSession.getInstance().saveUserEntity(entity, true);
			UserInfoManager.getInstance().fetchUserDetail(entity.getValueObject().getAuthToken());
			UserInfoManager.getInstance().fetchUserConnect(entity.getValueObject().getAuthToken());
			fetchInviteCode(entity.getValueObject().getAuthToken());
			if (isViewAttached()) {
				// The activity gets the entity and is then finished. handleLoginResult keeps
				// issuing the gold and address requests after this returns.
				getView().getActivity().onLoginResult(entity);
				getView().getActivity().finish();
			}
		} catch (Throwable throwable) {
			LogUtils.error(Log.getStackTraceString(throwable));
		}
	}

	/**
	 * Shared network-failure handler for the three login requests and checkNumberExists. It
	 * dismisses the loading dialog, hides loading, shows a generic toast and posts a UserInfoEvent
	 * with no user.
	 */
	private void onRequestFailed(Throwable throwable) {
		if (isViewAttached()) {
			if (getView().getLoadingDialog() != null) {
				getView().getLoadingDialog().dismiss();
			}
			if (getView() != null)
				getView().hideLoading();
		}
		ToastHelper.getInstance().postToast("网络异常，请求失败..");
		EventBus.getDefault().post(new UserInfoEvent(null, false));
	}

	/**
	 * 第三方登录
	 */
	public void snsLogin(final String accessToken, final String loginName, final String sex,
						 final String uniqueId, final String loginType, final String smsValiCode,
						 final String headUrl, final String usermobile) {
		// loginType picks the analytics origin: "5", "6" and "7" each select one StatEventKeys
		// origin, and any other value leaves loginOrigin unset.
		final LoginInfo info = new LoginInfo();
		info.accessToken = accessToken;
		info.uniqueId = uniqueId;
		info.isSNSLogin = true;
		if ("5".equals(loginType))
			info.loginOrigin = StatEventKeys.weixinLoginKey;
		else if ("6".equals(loginType))
			info.loginOrigin = StatEventKeys.qqLoginKey;
		else if ("7".equals(loginType))
			info.loginOrigin = StatEventKeys.weiboLoginKey;
		SnSAuthLoginRequestParam.ExtendInfoBean snsInfoBean = new SnSAuthLoginRequestParam.ExtendInfoBean();
		snsInfoBean.setAccessToken(accessToken);
		snsInfoBean.setUniqueId(uniqueId);
		snsInfoBean.setExtendType("OAUTH");
		// The avatar URL is decoded as UTF-8 only when non-empty. A malformed escape throws, is
		// logged here, and the request then goes out without a head URL.
		try {
			if (!TextUtils.isEmpty(headUrl))
				snsInfoBean.setHeadUrl(URLDecoder.decode(headUrl, "utf-8"));
		} catch (Exception e) {
			LogUtils.error(Log.getStackTraceString(e));
		}
		snsInfoBean.setModelid("16");
		snsInfoBean.setTemplateid("42");
		snsInfoBean.setUniqueId(uniqueId);
		snsInfoBean.setNickName(loginName);

		// Sex is sent as a code: the two fixed strings give "1" and "2", and anything else,
		// including null, gives "3".
		if ("\u7537".equals(sex)) {
			snsInfoBean.setSex("1");
		} else if ("\u5973".equals(sex)) {
			snsInfoBean.setSex("2");
		} else
			snsInfoBean.setSex("3");
		snsInfoBean.setSmsValiCode(smsValiCode);
		SnSAuthLoginRequestParam snsInfo = new SnSAuthLoginRequestParam();
		snsInfo.setChannelId("KHD_QD");
		snsInfo.setRegisterFrom(DeviceUtil.getChannel(context));
		snsInfo.setClientVersionId("2");
		snsInfo.setLoginType(loginType);
		snsInfo.setMobile(usermobile);
		snsInfo.setExtendInfo(snsInfoBean);
		snsInfo.setDeviceId(DeviceInfo.getInstance().getDeviceId());
		LogUtils.d("SNSAuthLogin request sent");
		ApiCallHelper.snsAuthLogin(snsInfo, new Action1<FZSUserEntity>() {
					   @Override
					   public void call(FZSUserEntity entity) {
						   handleLoginResult(entity, info);
					   }
				   },
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onRequestFailed(throwable);
					}
				});
	}

	/**
	 * Returns early on a null result, null list or null first entry. An empty list throws from
	 * get(0), which the catch below logs, so no dialog is built.
	 */
	private void showRegisterDialog(RegisterDialogResult registerDialogResult) {
		try {
			if (registerDialogResult == null || registerDialogResult.getDatas() == null || registerDialogResult.getDatas().get(0) == null)
				return;
			// The dialog uses the context held by AppManager, and every field shown comes from the
			// first list entry only.
			dialog = new Dialog(AppManager.getAppManager().getContext(), R.style.DialogTranslucent2);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.register_activity_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			// TYPE_APPLICATION_OVERLAY is used from Android 8.0 and TYPE_SYSTEM_ALERT before it;
			// either needs the overlay permission that showDialog checks.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
			}else{
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			Button button = (Button) dialog.findViewById(R.id.register_dialog_btn);
			Button close = (Button) dialog.findViewById(R.id.register_dialog_close);
			ImageView icon = (ImageView) dialog.findViewById(R.id.register_dialog_icon);
			TextView title = (TextView) dialog.findViewById(R.id.register_dialog_title);
			TextView content = (TextView) dialog.findViewById(R.id.register_dialog_content);
			title.setText(registerDialogResult.getDatas().get(0).getTitle());
			content.setText(registerDialogResult.getDatas().get(0).getContent());
			Glide.with(context).load(registerDialogResult.getDatas().get(0).getIcon()).centerCrop().placeholder(R.mipmap.registeractivity_icon).into(icon);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the first entry's URL through the router's webView route with
					// reloadUrl true, then closes the dialog.
					String url = registerDialogResult.getDatas().get(0).getUrl();
					Bundle bundle = new Bundle();
					bundle.putString("pushUrl", url);
					bundle.putString("title", "加载中");
					bundle.putBoolean("reloadUrl", true);
					Router.build("webView").with(bundle).go(context.getApplicationContext());
					dialog.dismiss();
				}
			});

			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Without overlay permission this shows nothing, but the built dialog stays in the
			// field.
			showDialog();
		} catch (Exception e) {
			LogUtils.error(Log.getStackTraceString(e));
		}
	}

	/**
	 * Sets the invite code on the session entity only when both the result and its datas are
	 * non-null; errors are only logged.
	 */
	private void fetchInviteCode(String authToken) {
		ApiCallHelper.fetchInvitationCode(authToken, new Action1<InvitationCodeResult>() {
					   @Override
					   public void call(InvitationCodeResult invitationCodeResult) {
						   if (invitationCodeResult != null && invitationCodeResult.getDatas() != null) {
							   UserSession.getInstance().getUserEntity().getValueObject().setInviteCode(invitationCodeResult.getDatas().getInvitationCode());
						   }
					   }
				   },
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						logError(throwable);
					}
				});
	}

	/**
	 * A null entity only dismisses progress. Success needs isSuccess, a value object and a
	 * non-empty auth token. On success it saves credentials, optionally fetches the register
	 * dialog, runs onLoginSuccess, then fetches gold and the default address. Any other response
	 * dismisses progress and shows a toast, except code 701, which calls onLoginCode701 on the
	 * activity.
	 */
	private void handleLoginResult(FZSUserEntity entity, final LoginInfo info) {

		if (entity == null) {
			dismissProgress();
			return;
		}

		if (entity.isSuccess() && entity.getValueObject() != null && !TextUtils.isEmpty(entity.getValueObject().getAuthToken())) {
			// Attaches the connect data that DataProcess derives from the entity, before
			// onLoginSuccess saves the entity to the session.
			entity.setUserConnectEntity(DataProcess.getInstance().DealUserInfo(entity));

			// The saved user name is the response's staff code, not the typed name, and authLogin
			// later reads this value back.
			SharedPrefsHelper.saveStringPref(context, "saveUserName", entity.getValueObject().getUserInfo().getUser().getStaffCode());
			SharedPrefsHelper.saveStringPref(context, "saveUserPass", info.passWord);
			SharedPrefsHelper.saveStringPref(context, "accessToken", info.accessToken);
			SharedPrefsHelper.saveStringPref(context, "uniqueId", info.uniqueId);
			SharedPrefsHelper.saveStringPref(context, "reToken", entity.getValueObject().getReAuthToken());
			SharedPrefsHelper.putBooleanPref(context, "isSNSLogin", info.isSNSLogin);

			// The register-activity request runs asynchronously alongside the rest, and its result
			// is handed to showRegisterDialog.
			if (info.isRegister) {
				ApiCallHelper.fetchRegisterActivity("2", String.valueOf(DeviceUtil.getVersionCode(context)), entity.getValueObject().getAuthToken(), new Action1<RegisterDialogResult>() {
							   @Override
							   public void call(RegisterDialogResult registerDialogResult) {
								   LogUtils.d("registerDialogResult:" + JsonUtils.toJson(registerDialogResult));
								   showRegisterDialog(registerDialogResult);
							   }
						   },
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								logError(throwable);
							}
						});
			}

			onLoginSuccess(entity, info);
			// Gold is fetched unless share mode equals "1", ignoring case. A successful result
			// stores the balance on the entity as a string and posts a GoldEvent; an unsuccessful
			// result is dropped.
			if (!"1".equalsIgnoreCase(entity.getValueObject().getUserInfo().getUser().getShareMode())) {
				ApiCallHelper.fetchUserGold(entity.getValueObject().getAuthToken(), new Action1<UserGoldEntity>() {
							   @Override
							   public void call(UserGoldEntity userGoldEntity) {
								   if (!userGoldEntity.isSuccess()) {
									   return;
								   }
								   entity.setUserGold(userGoldEntity.getDatas().getGoldBalance() + "");
								   EventBus.getDefault().post(new GoldEvent(userGoldEntity));
							   }
						   },
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								logError(throwable);
							}
						});
			}
			//登录成功后查默认地址
			FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
			// Reads the token from the session, not the response, and falls back to an empty
			// string when the session has no entity or no value object.
			String authToken = userEntity != null&&UserSession.getInstance().getUserEntity().getValueObject()!=null ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";

			String bindMobile = "";
			// A missing user or a non-String bind mobile throws and is logged here. bindMobile
			// then stays empty and the session is left unchanged.
			try{
				bindMobile = (String) entity.getValueObject().getUserInfo().getUser().getBindMobile();
			}catch (Exception e){
				LogUtils.error(Log.getStackTraceString(e));

			}
			
			if(!TextUtils.isEmpty(bindMobile))
				UserSession.getInstance().getUserEntity().setUserBindMobile(bindMobile);

			// Every address with isDefault equal to 1 is written as JSON under the cache key
			// DEFULY_ADDRESS. If several are marked default, the last one in the list wins.
			ApiCallHelper.fetchAddressList(authToken, new Action1<AddressListData>() {
							   @Override
							   public void call(AddressListData addressListData) {
								   if (addressListData.getSuccess() && addressListData.getDatas() != null && addressListData.getDatas().size() > 0) {
									   for (AddressListData.Datasitems addressItem : addressListData.getDatas()) {
										   if (addressItem.getIsDefault() == 1) {
											   String json = JsonUtils.toJson(addressItem);
											   CacheManager.getInstance(context).put("DEFULY_ADDRESS", json);
										   }
									   }
								   }
							   }
						   }, new Action1<AddressListData>() {
							   @Override
							   public void call(AddressListData s) {

							   }
						   }, new Action1<Throwable>() {
							   @Override
							   public void call(Throwable throwable) {
								   logFailure(throwable);
							   }
						   }
			);

		} else {
			dismissProgress();
			// Here entity is non-null. An empty token gets a fixed toast; otherwise the server
			// message is shown unless the code is 701. With no message, a generic server-error
			// toast appears.
			if (entity.getValueObject() != null && TextUtils.isEmpty(entity.getValueObject().getAuthToken())) {
				ToastHelper.getInstance().showShortToast("数据异常，登录失败");
				return;
			} else if (entity != null && entity.getMessage() != null) {
				if ("701".equals(entity.getCode())) {
					if (isViewAttached())
						getView().getActivity().onLoginCode701();
				} else
					ToastHelper.getInstance().showShortToast(String.valueOf(entity.getMessage()));

			} else
				ToastHelper.getInstance().showShortToast("服务器异常,请稍后重试");
		}
	}

	/**
	 * Used for null and rejected responses. Unlike onRequestFailed, it neither hides loading nor
	 * posts an event.
	 */
	private void dismissProgress() {
		if (isViewAttached() && getView().getLoadingDialog() != null)
			getView().getLoadingDialog().dismiss();
	}

	/**
	 * Reports false only when the response succeeds with code "0". Any other code, a null code or
	 * an unsuccessful response reports true. Network errors go to onRequestFailed instead of
	 * onResult.
	 */
	public void checkNumberExists(String mobileNumber) {
		ApiCallHelper.checkNumberExit(mobileNumber,
				new Action1<NumberExitEntity>() {
					@Override
					public void call(NumberExitEntity numberExitEntity) {
						if (numberExitEntity.isSuccess() && numberExitEntity.getCode() != null) {
							if ("0".equalsIgnoreCase(numberExitEntity.getCode())) {
								if (isViewAttached())
									getView().onResult(false, null);

							} else {
								if (isViewAttached())
									getView().onResult(true, null);

							}
						} else {
							if (isViewAttached())
								getView().onResult(true, null);
						}
					}
				},
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onRequestFailed(throwable);
					}
				});
	}

	private void logFailure(Throwable throwable) {
		LogUtils.error(Log.getStackTraceString(throwable));
	}

	/**
	 * Sends an SMS-code request and passes the response entity, successful or not, to onSmsSent.
	 * Network errors go to onLoginError, which passes null instead.
	 */
	public void fetchData(String mobileNumber, String modelId, String password, String signStr, String sysType) {
		ApiCallHelper.sendSmsCode(mobileNumber, modelId, password, signStr, sysType,
				new Action1<SendSMSEntity>() {
					@Override
					public void call(SendSMSEntity sendSMSEntity) {
						if (isViewAttached()) {
							getView().onSmsSent(sendSMSEntity);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onLoginError(throwable);

					}
				});
	}
}
