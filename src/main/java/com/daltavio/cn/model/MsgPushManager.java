/*
 * Reports a message-push task id and device id back to the server. startMsgPushFeedBack wraps both
 * values in an AsyncTask so that the GET runs off the calling thread. MsgPushFeedBack builds the
 * URL, logs the raw reply and parses it, but it reads the success value and then drops it, so no
 * outcome reaches the caller.
 */
package com.daltavio.cn.model;

import android.os.AsyncTask;

import com.daltavio.base.log.LogUtils;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.util.HttpUtil;

import org.json.JSONObject;

public class MsgPushManager {

    private static MsgPushManager instance;

    public static MsgPushManager getInstance() {
        if (instance == null) {
            instance = new MsgPushManager();
        }
        return instance;
    }



    private void MsgPushFeedBack(int taskID, String devicesId) {
        // A negative task id or a null device id sends nothing.
        if (taskID >= 0 && devicesId != null) {
            // With taskID 7 and devicesId "abc", the URL is the feedback base plus
            // "?taskId=7&deviceId=abc".
            String urls = UrlConfig.getMsgPushFeedBackUrl() + "?taskId=" + taskID + "&deviceId=" + devicesId;
            //请求网络
            String jsonString = HttpUtil.doGet(urls);

            LogUtils.e("lxp", "startMsgPushFeedBack json:" + jsonString);
            if (jsonString != null) {
                JSONObject json = HttpUtil.parseJson(jsonString);
                if (json != null) {
                    try {
                        // A missing or non-boolean success lands in the catch and is only printed.
                        json.getBoolean("success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }

    public void startMsgPushFeedBack(int taskID, String devicesId) {
        new MsgPushFeedBackTask(taskID, devicesId).execute();
    }

    class MsgPushFeedBackTask extends AsyncTask<String, String, String> {

        int taskID;
        String devicesId;

        public MsgPushFeedBackTask(int taskID, String devicesId) {
            this.taskID = taskID;
            this.devicesId = devicesId;
        }

        @Override
        protected String doInBackground(String... params) {
            MsgPushManager.this.MsgPushFeedBack(taskID, devicesId);
            return null;
        }
    }

}
