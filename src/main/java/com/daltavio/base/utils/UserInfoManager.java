/*
 * Fetches user connection info, user details and gold balance, writes the results into
 * UserSession, and announces them on the default EventBus. Each call is asynchronous, and errors
 * reach onError, which does nothing.
 */
package com.daltavio.base.utils;

import android.text.TextUtils;

import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.UserDetailResultBean;
import com.daltavio.base.event.GoldEvent;
import com.daltavio.base.event.UserInfoCodeEvent;
import com.daltavio.base.event.UserInfoEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.network.ApiCallHelper;

import org.greenrobot.eventbus.EventBus;

public class UserInfoManager {

    private static UserInfoManager instance;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private UserInfoManager() {
    }

    public void fetchUserConnect(String userId) {
        ApiCallHelper.fetchUserInfo(userId, result -> {
            // Only response code "0000" counts as success; any other code posts nothing.
            if(result != null && "0000".equals(result.getCode())){
                //一旦获取成功缓存于UserSession
                UserSession.getInstance().userInfo = result.getData();

                // The connection entity is looked up for the same userId the request used.
                UserSession.getInstance().getUserEntity().setUserConnectEntity(result.getData().getUserConnectEntity(userId));
                EventBus.getDefault().post(new UserInfoEvent(true));
            }

        }, throwable -> onError(throwable));
    }

    public void fetchUserDetail(String userId) {
        ApiCallHelper.fetchUserDetail(
                userId,
                DateUtils.getCurTime(),
                result -> {
                    setRepository(result);
                }, throwable -> onError(throwable));
    }

    private void setRepository(UserDetailResultBean repository) {
        if (repository != null && repository.isSuccess()) {

            String bindMobile = repository.getData().getBindMobile();
            // A missing number, or one shorter than 11 characters, is stored as the "未绑定"
            // placeholder.
            if (bindMobile == null || bindMobile.length() < 11) {
                bindMobile = "未绑定";
            }
            // Fills only an empty session value; a number the session already holds is never
            // overwritten.
            if (TextUtils.isEmpty(UserSession.getInstance().getUserEntity().getUserBindMobile())) {
                UserSession.getInstance().getUserEntity().setUserBindMobile(bindMobile);
            }
        }

        // Posted even when the response failed, so subscribers always receive the current session
        // user.
        EventBus.getDefault().post(new UserInfoCodeEvent(UserSession.getInstance().getUserEntity(), ""));
    }

    public void refreshGold(FZSUserEntity mUser) {
        ApiCallHelper.fetchUserGold(mUser.getValueObject().getAuthToken(), result -> {
            if (result.isSuccess()) {
                // The balance is stored in its string form on the given user entity.
                mUser.setUserGold(result.getDatas().getGoldBalance() + "");
                EventBus.getDefault().post(new GoldEvent(result));
            }
        }, throwable -> onError(throwable));
    }

    private void onError(Throwable throwable) {
    }
}
