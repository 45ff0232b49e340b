/*
 * Uploads an avatar image and reads or saves user profile data, reporting every outcome to one
 * IHttpCallBack view. Each request tags its result with AVATAR_UPLOAD_TYPE, USER_INFO_UPDATE_TYPE
 * or USER_INFO_FETCH_TYPE. handleResult and handleError pass that tag on to onDataLoaded or
 * onLoadError, so the view can tell the replies apart.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.UpdateLoadPicEntity;
import com.daltavio.base.entity.mine.UserInfo;
import com.daltavio.base.entity.mine.UserInfoResult;
import com.daltavio.base.entity.mine.UserInfoResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户头像上传presenter
 */
public class UserAvatarPresenter extends BasePresenter<IHttpCallBack> {

    /**
     * Tags returned with each reply, so one pair of callbacks can serve all three requests.
     */
    public static final int AVATAR_UPLOAD_TYPE = 1001;
    public static final int USER_INFO_UPDATE_TYPE = 1002;
    public static final int USER_INFO_FETCH_TYPE = 1003;

    private Context context;

    public UserAvatarPresenter(Context context) {
        this.context = context;
    }

    public void uploadAvatar(File file, String authToken) {
        // Wraps the whole file as a multipart/form-data body. It is then sent as the form part
        // "picfile", named after the file, together with the token and four fixed integers.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ApiCallHelper.commitUserPhoto(MultipartBody.Part.createFormData("picfile", file.getName(),
                requestFile), authToken, 0, 0, 200, 200,
                (UpdateLoadPicEntity mEntity) -> {
                    handleResult(mEntity, AVATAR_UPLOAD_TYPE);
                }, (Throwable item) -> {
                    handleError(item, AVATAR_UPLOAD_TYPE);
                });
    }

    public void fetchUserInfo() {
        // Falls back to an empty token when the session has no user or value object, and the
        // request is still sent.
        String authToken = "";
        if (UserSession.getInstance().getUserEntity() != null &&
                UserSession.getInstance().getUserEntity().getValueObject() != null) {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }
        ApiCallHelper.fetchUserInfo(authToken, (UserInfoResult result) -> {
            handleResult(result, USER_INFO_FETCH_TYPE);
        }, throwable -> {
            handleError(throwable, USER_INFO_FETCH_TYPE);
        });
    }

    /**
     * Unlike fetchUserInfo, takes the token from the caller instead of reading it from
     * UserSession.
     */
    public void updateUserInfo(String authToken, UserInfo userInfo) {
        ApiCallHelper.saveUserInfo(authToken, userInfo, (UserInfoResultBean mEntity) -> {
            handleResult(mEntity, USER_INFO_UPDATE_TYPE);
        }, throwable -> {
            handleError(throwable, USER_INFO_UPDATE_TYPE);
        });
    }

    /**
     * Notifies the view first and logs afterwards. Logging happens even when no view is attached.
     */
    private void handleError(Throwable throwable, int type) {
        if (isViewAttached()) {
            getView().onLoadError(throwable, type);
        }
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
    }

    private void handleResult(Object result, int type) {
        if (isViewAttached()) {
            getView().onDataLoaded(result, type);
        }
    }

}
