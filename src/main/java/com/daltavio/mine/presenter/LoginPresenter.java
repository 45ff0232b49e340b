/*
 * Checks a server address and logs users in through ApiCallHelper, reporting to a VerifyUrlView. A
 * successful login starts a chain. The credentials are written to shared preferences. Then either
 * a gold or a choujin balance is fetched, chosen by the user's share mode. Only when that second
 * call succeeds is the user saved to UserSession and the detail and connect data requested. Every
 * network failure, including one in the second call, ends in handleError, which logs and calls
 * onError.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.UserChoujinEntity;
import com.daltavio.base.entity.base.UserGoldEntity;
import com.daltavio.base.entity.mine.VerifyUrlParamEntity;
import com.daltavio.base.entity.mine.VerifyUrlResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.UserInfoManager;
import com.daltavio.mine.view.VerifyUrlView;
import com.daltavio.base.data.DataProcess;

public class LoginPresenter extends BasePresenter<VerifyUrlView> {

    /**
     * Needed by login for shared preferences and toasts.
     */
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * 验证地址是否有效
     */
    public void verifyUrl(VerifyUrlParamEntity entity) {
        ApiCallHelper.verifyUrlAvailable(entity, (VerifyUrlResultEntity mEntity) -> {
            if (isViewAttached()) {
                getView().onVerifyUrl(mEntity);
            }
        }, (Throwable throwable) -> {
            handleError(throwable);
        });
    }

    /**
     * 登录
     */
    public void login(String loginName, String loginPass) {
        ApiCallHelper.goToLogin(loginName, loginPass, (FZSUserEntity item) -> {
            // A null reply ends the flow silently: no view callback, no toast and no session
            // update.
            if (item == null) {
                return;
            }
            // Attaches the connect entity built by DataProcess before any later step reads the
            // item.
            item.setUserConnectEntity(DataProcess.getInstance().DealUserInfo(item));
            if (isViewAttached()) {
                // The view learns the success flag before the balance request runs, so it is told
                // of success even if that follow-up fails later.
                getView().onVerifyStatus(item.isSuccess());
            }
            if (item.isSuccess()) {
                //登录成功
                SharedPrefsHelper.saveStringPref(context, "saveUserName", loginName);
                SharedPrefsHelper.saveStringPref(context, "saveUserPass", loginPass);
                // Share mode "1" selects the choujin request. Any other value, including null,
                // selects the gold request.
                if (!"1".equalsIgnoreCase(item.getValueObject().getUserInfo().getUser().getShareMode())) {
                    ApiCallHelper.fetchUserGold(item.getValueObject().getAuthToken(), (UserGoldEntity userItem) -> {
                        // The gold amount is copied only from a successful gold reply, but the
                        // session is saved in either case.
                        if (userItem.isSuccess()) {
                            item.setUserGold("" + userItem.getDatas().getGoldBalance());
                        }
                        saveUserSession(item);
                    }, (Throwable throwable) -> {
                        handleError(throwable);
                    });
                } else {
                    ApiCallHelper.fetchUserChoujin(item.getValueObject().getAuthToken(), (UserChoujinEntity userItem) -> {
                        // The amount is turned into a string by concatenation and set without
                        // checking the reply's success flag.
                        item.setUserChoujin("" + userItem.getNummoney());
                        saveUserSession(item);
                    }, (Throwable throwable) -> {
                        handleError(throwable);
                    });
                }
            } else {
                if (item != null && item.getMessage() != null) {
                    // On failure the server message, when present, is shown in a short toast, and
                    // nothing is saved.
                    Toast.makeText(context, String.valueOf(item.getMessage()), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }
        }, (Throwable item) -> {
            handleError(item);
        });
    }

    private void saveUserSession(FZSUserEntity item) {
        // Requests user detail, saves the entity into UserSession with false as the second
        // argument, then requests connect data. All three steps use the same auth token.
        UserInfoManager.getInstance().fetchUserDetail(item.getValueObject().getAuthToken());
        UserSession.getInstance().saveUserEntity(item, false);
        UserInfoManager.getInstance().fetchUserConnect(item.getValueObject().getAuthToken());
    }

    private void handleError(Throwable throwable) {
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onError();
        }
    }

}
