/*
 * Reports a user task action to the server and records successful reports locally. sendEvent
 * gathers the user id and auth token from UserSession, wraps the action number in a request and
 * hands it to ApiCallHelper.sendTasks. The reply or error comes back through onSendResult or
 * onSendError, which pass it to the optional callback with the caller's type code. For the three
 * named type codes, a successful reply is also stored by recordEvent as JSON in preferences, keyed
 * by event name.
 */
package com.daltavio.base.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.daltavio.base.entity.base.TasksEventsEntity;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.entity.mine.SendTasksRequestParam;
import com.daltavio.base.entity.mine.SendTasksResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 任务事件上报
 */
public class TaskEventReporter {

    private static volatile TaskEventReporter instance;
    //浏览资讯
    public static final int TYPE_SHOW_NEWS= 101;
    //登录
    public static final int TYPE_LOGIN= 102;
    //完善资料
    public static final int TYPE_COMMIT_USER_INFO= 103;
    public static final int TYPE_104 = 104;
    public static final int TYPE_105 = 105;

    private Context context;
    public static Gson gson = new Gson();

    private TaskEventReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking over the volatile field creates a single instance. The first caller's
     * application context is kept and later contexts are ignored.
     */
    public static TaskEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskEventReporter.class) {
                if (instance == null) {
                    instance = new TaskEventReporter(context);
                }
            }
        }
        return instance;
    }

    public void sendEvent(String eventType,final int type) {
        // type is a local code chosen by the caller and is independent of the eventType action
        // number sent to the server.
        sendEvent(eventType,type,null);
    }

    public void sendEvent(String eventType, int type, final IHttpCallBack callBack) {
        String userId =  "";
        String token = "";
        try {
            // Any exception while walking the session chain, such as a missing user, falls back to
            // the fixed id below instead of failing the report.
            userId = userId + UserSession.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getFOperUserId();
        } catch (Exception e) {
            LogUtils.logException("e:"+e.getMessage());
            userId = "161260";
        }

        // The token stays empty when no session data exists, and the report is still sent.
        if (UserSession.getInstance().getUserEntity() != null && UserSession.getInstance().getUserEntity().getValueObject() != null) {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }

        GetTasksResult.DatasBean.TaskListBean.ActionListBean actionListBean = new GetTasksResult.DatasBean.TaskListBean.ActionListBean();
        actionListBean.setActionNo(eventType);
        //设置请求参数
        SendTasksRequestParam param = new SendTasksRequestParam();
        param.setClientId("2"); //客户端标识
        param.setUserId(userId); //用户ID，即FOperUserId
        param.setAuthType("FZS"); //我们标识：FZS
        param.setActionParams(actionListBean);

        // Builds {"myAuthToken":"<token>"} by concatenation, so an empty token gives an empty
        // value.
        String myAuthToken = "{\"myAuthToken\":\"" + token +"\"}";
        param.setExt(myAuthToken);

        ApiCallHelper.sendTasks(param, sendTasksResult -> {
            onSendResult(sendTasksResult,type,callBack);
        }, throwable -> {
            onSendError(throwable,type,callBack);
        });
    }

    private void onSendResult(Object o, int type, IHttpCallBack callBack) {
        LogUtils.d("SendTasksResult:"+gson.toJson(o));
        String eventType ="";
        // Codes 104 and 105 match no branch, so eventType stays empty and nothing is recorded for
        // them.
        if (TYPE_SHOW_NEWS == type) {
            eventType = "SHOWNEWSEVENT";
        } else if (TYPE_LOGIN == type) {
            eventType = "LOGINEVENT";
        } else if (TYPE_COMMIT_USER_INFO == type) {
            eventType = "COMMITUSERINFOEVENT";
        }
        SendTasksResult result = (SendTasksResult) o;
        // Only a successful reply for a named event is stored locally, but the callback below runs either way.
        if (result != null && result.isSuccess() && !eventType.isEmpty())
            recordEvent(eventType);

        if (callBack != null) {
            callBack.onDataLoaded(o,type);
        }
    }

    private void onSendError(Throwable throwable,int type,IHttpCallBack callBack) {
        if (callBack != null)
            callBack.onLoadError(throwable,type);
    }

    private void recordEvent(String eventType) {
        TasksEventsEntity eventsEntity = new TasksEventsEntity();
        eventsEntity.setEvent(eventType);
        eventsEntity.setCommit(true);
        // Each record carries today's date. Saving under the event name replaces any earlier
        // record for the same event.
        eventsEntity.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (UserSession.getInstance().userInfo != null)
            eventsEntity.setUserId(UserSession.getInstance().userInfo.getUserId());
        SharedPrefsHelper.saveStringPref(context,eventType,gson.toJson(eventsEntity));
    }

}
