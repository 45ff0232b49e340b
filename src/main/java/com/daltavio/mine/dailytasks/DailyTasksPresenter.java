/*
 * Sends three daily-task requests for the logged-in user: fetching the task list, reporting a task
 * action, and opening a reward. Each method reads the user id from the session. If any step of
 * that lookup throws, it reports the failure without making a request. Responses and errors are
 * tagged with a TYPE_ constant and reach the view only while it is attached.
 */
package com.daltavio.mine.dailytasks;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.GetTasksRequestParam;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.entity.mine.OpenRewardRequestParam;
import com.daltavio.base.entity.mine.SendTasksRequestParam;
import com.daltavio.base.global.TrackingConstants;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;

public class DailyTasksPresenter extends BasePresenter<IHttpCallBack> {

    /*标记获取任务*/
    public static final int TYPE_GET_TASKS = 1;

    /*标记上送任务*/
    public static final int TYPE_SEND_TASKS = 2;

    /*标记上送任务*/
    public static final int TYPE_SEND_ACTION = 3;

    /*标记红包开启*/
    public static final int TYPE_OPEN_REWARD = 4;

    private Context context;

    public DailyTasksPresenter(Context context) {
        this.context = context;
    }

    public void fetchTasks() {

        // Joins the three app keys with commas, e.g. keys A, B, C give "A,B,C".
        final String schemeNo = TrackingConstants.APP_KEY_PRIMARY + ","
                + TrackingConstants.APP_KEY_SECONDARY + ","
                + TrackingConstants.APP_KEY_TERTIARY;
        String userId;
        try {
            // Any null along the session chain throws here; catching Throwable routes that to
            // deliverError instead of letting it propagate.
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
            // 获取用户信息失败时不发送请求，直接回调失败
            deliverError(e, TYPE_GET_TASKS);
            return;
        }
        GetTasksRequestParam param = new GetTasksRequestParam();
        // Client id "2" and auth type "FZS" are the same fixed values in all three requests.
        param.setClientId("2");
        param.setUserId(userId);
        param.setAuthType("FZS");
        param.setSchemeNo(schemeNo);
        LogUtils.debug("GetTasksRequestParam:" + JsonUtils.toJson(param));
        // Both lambdas tag the outcome with TYPE_GET_TASKS so the view can tell this reply from
        // the others.
        ApiCallHelper.fetchTasks(param,
                response -> deliverResult(response, TYPE_GET_TASKS),
                error -> deliverError(error, TYPE_GET_TASKS));
    }

    /**
     * The type tag comes from the caller rather than a fixed constant, and a session failure is
     * reported with that same tag.
     */
    public void sendTask(GetTasksResult.DatasBean.TaskListBean.ActionListBean actionListBean, int sendTasksType) {
        String userId;
        try {
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
            // 获取用户信息失败时不发送请求，直接回调失败
            deliverError(e, sendTasksType);
            return;
        }
        SendTasksRequestParam param = new SendTasksRequestParam();
        param.setClientId("2");
        param.setUserId(userId);
        param.setAuthType("FZS");
        param.setActionParams(actionListBean);
        // The auth token travels as a one-field JSON string, e.g. token t1 gives
        // {"myAuthToken":"t1"}.
        String ext = "{\"myAuthToken\":\"" + getAuthToken() + "\"}";
        param.setExt(ext);

        ApiCallHelper.sendTasks(param,
                response -> deliverResult(response, sendTasksType),
                error -> deliverError(error, sendTasksType));
    }

    public void openReward(String rVoucherNo) {
        String userId;
        try {
            userId = "" + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
            // 获取用户信息失败时不发送请求，直接回调失败
            deliverError(e, TYPE_OPEN_REWARD);
            return;
        }
        OpenRewardRequestParam param = new OpenRewardRequestParam();
        param.setClientId("2");
        param.setUserId(userId);
        param.setAuthType("FZS");
        param.setrVoucherNo(rVoucherNo);
        ApiCallHelper.openReward(param,
                response -> deliverResult(response, TYPE_OPEN_REWARD),
                error -> deliverError(error, TYPE_OPEN_REWARD));
    }

    private void deliverResult(Object response, int type) {
        // Replies arriving after the view detaches are dropped silently.
        if (isViewAttached()) {
            getView().onDataLoaded(response, type);
        }
    }

    private void deliverError(Throwable e, int requestType) {
        // Logged even when no view is attached, so the failure still reaches the log.
        LogUtils.error("DailyTasksPresenter e:" + e.toString());
        LogUtils.error(Log.getStackTraceString(e));
        if (isViewAttached()) {
            getView().onLoadError(e, requestType);
        }
    }
}
