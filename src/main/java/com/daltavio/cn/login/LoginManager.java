/*
 * Keeps the app's single login state: the current UserInfo, a logged-in flag, and the user's gold
 * and experience. Init must run first, because it creates the LoginViewModel and UserViewModel
 * that login and refreshGold later replace and rebind through the shared DataLoader. A login
 * result comes back through setLoginRepository, which updates the state, stores the credentials in
 * shared preferences and posts a UserChangeEvent on EventBus. Gold results come back the same way
 * through setRepository. getDataLogin is a separate, blocking path that logs in again from the
 * stored credentials and posts no event.
 */
package com.daltavio.cn.login;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import de.greenrobot.event.EventBus;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.model.LoginResult;
import com.daltavio.cn.event.UserChangeEvent;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.cn.viewmodel.LoginViewModel;
import com.daltavio.cn.viewmodel.UserViewModel;
import com.daltavio.cn.model.JiFenManager;
import com.daltavio.cn.pojo.ResultBean.LoginResultBean;
import com.daltavio.cn.pojo.ResultBean.UserGoldResultBean;

public class LoginManager {

    private static LoginManager mInstance = null;
    private UserInfo mUserInfo = null;
    private boolean mIsInited = false;
    private Context mContext;
    private boolean mIsNotification = true;

    private String mDefaultUser = "161260";
    private int retryTimes = 0;


    public String getDefaultUser() {
        return mDefaultUser;
    }

    /**
     * Synchronized so that two threads cannot each create an instance. destroy sets mInstance back
     * to null, and the next call then builds a new manager that needs Init again.
     */
    public static synchronized LoginManager GetInstance() {
        if (mInstance == null) {
            mInstance = new LoginManager();
        }
        return mInstance;
    }

    public void Init(Context context) {
        // Only the first call takes effect: later calls keep the first context and view models
        // until destroy drops this instance.
        if (!mIsInited) {
            mContext = context;
            LoginPrivious.Getinstence().Init(context);
            mIsInited = true;
            mUserViewModel = new UserViewModel();
            loginViewModel = new LoginViewModel();
        }
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    private boolean isLogin = false;

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Answers true once after creation and once after each login() with a different user name,
     * then clears both flags, so only the first caller to ask sees the change.
     */
    public boolean isUserChange() {
        if (isFristTime || isUserChange) {
            isFristTime = false;
            isUserChange = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears only the in-memory state and the WebView cookies. The user name and password in
     * shared preferences stay, so isRememberPW can still return true.
     */
    public void logout() {
        mUserInfo = null;
        isLogin = false;
        removeCookie(FBSApplication.getInstance());
    }

    public boolean isUserNameValid() {
        return getUserInfo() != null && getUserInfo().getAliasName() != null && getUserInfo().getAliasName().length() > 0;
    }

    /**
     * Leaves this object with null view models, so it must not be used after this; callers get a
     * fresh manager from GetInstance.
     */
    public void destroy() {
        LoginPrivious.Getinstence().destroy();
        mInstance = null;
        mUserViewModel.unsubscribe();
        mUserViewModel.detach();
        mUserViewModel = null;
        loginViewModel.unsubscribe();
        loginViewModel.detach();
        loginViewModel = null;
    }

    /**
     * Reads the SIM's line number and falls back to its serial number when the line number is
     * empty, then strips a +86 prefix. Anything not exactly 11 characters long becomes an empty
     * string: "+8613812345678" yields "13812345678", while a missing number yields "".
     */
    public static String getSimPhoneNumber() {
        String str = null;
        TelephonyManager telephonyManager = (TelephonyManager) FBSApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        int sim_state = telephonyManager.getSimState();
        if (sim_state == TelephonyManager.SIM_STATE_READY) {
            str = telephonyManager.getLine1Number();
            if (str == null || "".equals(str)) {
                str = telephonyManager.getSimSerialNumber();
            }
            if (str != null && str.contains("+86")) {
                str = str.replace("+86", "");
            }
        }
        if (str == null || str.length() != 11) {
            str = "";
        }
        return str;
    }


    /**
     * 用户积分
     */
    private UserViewModel mUserViewModel;

    /**
     * Replaces the gold view model with a fresh one bound through rxBinderUtil. The old one is
     * detached and unsubscribed first, so each request has its own binding.
     */
    private void resetModel() {
        mUserViewModel.detach();
        mUserViewModel.unsubscribe();
        mUserViewModel = null;
        mUserViewModel = new UserViewModel();
        setViewModel(mUserViewModel);
    }

    public void setViewModel(UserViewModel userModel) {
        if (userModel == null) {
            return;
        }
        // Each emitted value is cast to UserGoldResultBean, so the bound observable must emit only
        // that type or null.
        rxBinderUtil.bind(userModel.getObservable(), new rx.functions.Action1() {
            @Override
            public void call(Object model) {
                setRepository((UserGoldResultBean) model);
            }
        });
    }

    private boolean isGettingGold;

    /**
     * Clearing isGettingGold first lets the retry below pass the guard in loadData; with no user
     * held, the result is dropped.
     */
    final void setRepository(UserGoldResultBean userResult) {
        isGettingGold = false;
        if (mUserInfo == null) {
            return;
        }

        // A null result is retried at most four times in a row: retryTimes goes 0, 1, 2, 3, 4 over
        // four retries, and a further null then stops. Any non-null result resets the count to 0.
        if (userResult == null) {
            if (retryTimes < 4) {
                loadData(mUserInfo.getmAuthToken());
                retryTimes++;
            }
        } else {
            retryTimes = 0;
            mUserInfo.setUserEXP(userResult.getExp() + "");
            mUserInfo.setUserGold(userResult.getScore() + "");
            if (mIsNotification) {
                EventBus.getDefault().post(new UserChangeEvent(mUserInfo, ""));
            }
        }
    }

    /**
     * The isGettingGold guard drops calls made while a request is outstanding; the flag clears
     * only when setRepository receives a result.
     */
    private void loadData(String token) {

        if (!isGettingGold) {
            isGettingGold = true;
            resetModel();
            mUserViewModel.loadGold(token).execute();
        }
    }

    /**
     * Created with this manager, and shared by the gold binding and the login binding.
     */
    private final DataLoader rxBinderUtil = new DataLoader(this);
    private LoginViewModel loginViewModel;

    /**
     * Same replace-and-rebind step as resetModel, but for the login view model; login() calls it
     * before every request.
     */
    private void resetLoginModel() {
        loginViewModel.detach();
        loginViewModel.unsubscribe();
        loginViewModel = null;
        loginViewModel = new LoginViewModel();
        setLoginViewModel(loginViewModel);
    }

    public void setLoginViewModel(LoginViewModel loginModel) {
        if (loginModel == null) {
            return;
        }
        // Each emitted value is cast to LoginResultBean.
        rxBinderUtil.bind(loginModel.getObservable(), new rx.functions.Action1() {
            @Override
            public void call(Object model) {
                setLoginRepository((LoginResultBean) model);
            }
        });
    }

    /**
     * Hold the arguments of the latest login() until setLoginRepository saves them on success; a
     * second login before the first result arrives overwrites them.
     */
    private String userNameTemp;
    private String pwdTemp;

    final void setLoginRepository(LoginResultBean userResult) {
        String code = "";
        // A null bean, an unsuccessful flag and a missing user all count as failure. The login
        // flag and the cookies are cleared but mUserInfo is kept, so the event carries the
        // previous user, or null, with the server code or "".
        if (userResult == null || !userResult.isSuccess() || userResult.getUserInfo() == null) {
            isLogin = false;
            removeCookie(FBSApplication.getInstance());
            if (userResult != null && userResult.getCode() != null) {
                code = userResult.getCode().toString();
            }
            EventBus.getDefault().post(new UserChangeEvent(mUserInfo, code));

        } else {
            if (userResult.getCode() != null) {
                code = userResult.getCode().toString();
            }
            // On success, the new user replaces the old one and a JiFenManager load tagged LXDL
            // starts with the new token. The credentials from login() are saved under the keys
            // that getDataLogin reads, and only then are listeners told.
            mUserInfo = userResult.getUserInfo();
            isLogin = true;
            JiFenManager.GetInstance().loadData("LXDL", mUserInfo.getmAuthToken(), null);
            SharedPrefsHelper.saveStringPref(mContext, "SHARE_USERNAME", userNameTemp);
            SharedPrefsHelper.saveStringPref(mContext, "SHARE_PWD", pwdTemp);
            EventBus.getDefault().post(new UserChangeEvent(mUserInfo, code));
        }

    }

    /**
     * Both flags are read and cleared by isUserChange(); isFristTime starts true, so the first
     * query after creation reports a change.
     */
    private boolean isUserChange = false;
    private boolean isFristTime = true;

    public void login(String userName, String password) {
        this.userNameTemp = userName;
        this.pwdTemp = password;

        // Flags a user change when no user is held yet or when the new name differs ignoring case,
        // so "ABC" after "abc" is not a change.
        if (mUserInfo != null) {
            if (!mUserInfo.getUserName().equalsIgnoreCase(userName)) {
                isUserChange = true;
            } else {
                isUserChange = false;
            }
        } else {
            isUserChange = true;
        }
        resetLoginModel();
        loginViewModel.login(userName, password).execute();
    }

    /**
     * Logs a staff member in; the staff name, the timeout and the remember flag are not sent,
     * the login is the same as login(userName, password).
     */
    public void StaffLogin(String userName, String staffName, String password, int timeout, boolean remember) {
        login(userName, password);
    }

    /**
     * True when the password of the last login is kept for logging in again.
     */
    public boolean isRememberPW() {
        String pwd = SharedPrefsHelper.getStringPref(FBSApplication.getInstance(), "SHARE_PWD", "");
        return pwd != null && pwd.length() > 0;
    }

    /**
     * Logs in again, blocking, with the kept user name and password (call it off the main thread).
     * A success replaces the user info.
     */
    public LoginResult getDataLogin() {
        String userName = SharedPrefsHelper.getStringPref(FBSApplication.getInstance(), "SHARE_USERNAME", "");
        String pwd = SharedPrefsHelper.getStringPref(FBSApplication.getInstance(), "SHARE_PWD", "");
        try {
            // toBlocking().first() waits for the first emitted bean. Errors and an empty stream
            // surface as RuntimeException and fall through to the failure result. Unlike
            // setLoginRepository, this posts no UserChangeEvent and saves nothing.
            LoginResultBean bean = new DataLayer().login(userName, pwd).toBlocking().first();
            if (bean != null && bean.isSuccess() && bean.getUserInfo() != null) {
                mUserInfo = bean.getUserInfo();
                isLogin = true;
                return new LoginResult(true, mUserInfo, 0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return new LoginResult(false, null, -1);
    }

    public void refreshGold() {
        // isLogin is only true while mUserInfo is set, so the token read below cannot hit a null
        // user.
        if (isLogin()) {
            loadData(mUserInfo.getmAuthToken());
        }
    }

    private void removeCookie(Context context) {
        // createInstance must come before CookieSyncManager.getInstance, which throws if no
        // instance exists; sync then flushes the removal.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
