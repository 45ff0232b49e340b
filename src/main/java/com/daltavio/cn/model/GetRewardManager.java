/*
 * Reports completed reward tasks to the reward server with fire-and-forget GET requests. Each
 * public method builds a URL from the reward base with a fixed taskCode and clientVersionId=2, and
 * adds the user's auth token when user info exists. The request runs on an AsyncTask whose
 * response is thrown away.
 */
package com.daltavio.cn.model;

import android.os.AsyncTask;

import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.login.LoginManager;

public class GetRewardManager {
    private static GetRewardManager instance;

    public static GetRewardManager getInstance(){
        if(instance==null){
            instance=new GetRewardManager();
        }
        return instance;
    }

    /**
     * Read once, when the singleton is first created.
     */
    private String baseURL = UrlConfig.getRewardUrl();

    public void InstallSucSoft(String appTemplateId){
        // For appTemplateId "15", this gives the base plus
        // "?taskCode=AZYY&clientVersionId=2&appTemplateId=15".
        String urls = baseURL+"?taskCode=AZYY&clientVersionId=2&appTemplateId="+appTemplateId;
        // Without a logged-in user, the request is still sent, just without authToken.
        if (LoginManager.GetInstance().getUserInfo()!=null) {
            urls += "&authToken="+LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        new netWorkGetTask().execute(urls);
    }
    public void ShareSucSoft(){
        String urls = baseURL+"?taskCode=FXYY&clientVersionId=2";
        if (LoginManager.GetInstance().getUserInfo()!=null) {
            urls += "&authToken="+LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        new netWorkGetTask().execute(urls);
    }
    public void LoginSuc(){
        String urls = baseURL+"?taskCode=LXDL&clientVersionId=2";
        if (LoginManager.GetInstance().getUserInfo()!=null) {
            urls += "&authToken="+LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }
        new netWorkGetTask().execute(urls);
    }
    class netWorkGetTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // The reply and any failure are ignored, and the task returns null.
            HttpUtil.doGet(params[0]);
            return null;
        }
    }
}
