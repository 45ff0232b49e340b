/*
 * Fetches paged lists of single apps from the market server: the refinement list when the type is
 * 0, otherwise the hot list filtered by appTemplateType. getData serves fully cached ranges from
 * mSoftList. Otherwise it builds the query URL with the user's auth token, sends it through a
 * one-off Volley queue, blocks on a latch for the reply and maps each JSON entry to an FBSSoftInfo
 * through SoftInfoFactory. New items are appended to mSoftList, refresh clears it first, and Total
 * holds the server's dataSize.
 */
package com.daltavio.cn.model;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineSoftList {
    /**
     * Full list URL ending in & so query parameters can be appended directly; the constructor and
     * setType choose it from Type.
     */
    private String BASE_URL;
    private final String JSON_DATE_SIZE = "dataSize";
    private final String JSON_LIST = "list";
    private final String JSON_ID = "id";
    private final String JSON_NAME = "name";
    private final String JSON_ICON_URL = "url";
    private final String JSON_FILE_SIZE = "fileSize";
    private final String JSON_DLTIMES = "dlTime";
    private final String JSON_SEAT = "seat";
    private final String BQ_BASE_URL = "/app/refinement?version=FBSSJ&modelId=303&";
    private final String HOT_BASE_URL = "/app/hot?version=FBSSJ&modelId=303&";

    private final String JSON_APPMARK = "appIdMark";
    private final String JSON_VERSIONCODE = "versionCode";
    private final String JSON_TREE_NAME = "treePathName";

    /**
     * Set from dataSize on every parsed response, before the entries are read.
     */
    private int Total;

    /**
     * Items gathered across pages; getSoftList returns this same list object.
     */
    private List<FBSSoftInfo> mSoftList;

    /**
     * 0 selects the refinement endpoint; any other value selects the hot endpoint, is sent as
     * appTemplateType and is passed to each item.
     */
    private int Type;


    public OnlineSoftList(int type) {
        Type = type;
        mSoftList = new ArrayList<>();
        if (Type == 0) {
            BASE_URL = "http://www.appmarket.example/fbsapi/api" + BQ_BASE_URL;
        } else {
            BASE_URL = "http://www.appmarket.example/fbsapi/api" + HOT_BASE_URL;
        }
    }


    /**
     * Same contract as the public overload: inclusive range, cache check, then a blocking fetch
     * that must run off the main thread because Volley posts the callbacks there.
     */
    private DataResult getData(int start, int end, boolean refresh) {
        DataResult result = new DataResult();
        if (end < start) {
            result.setSuc(false);
            result.setErrorMsg("end < start");
            return result;
        } else {
            if (!refresh && start < mSoftList.size() && end < mSoftList.size()) {
                result.setChangeList(mSoftList);
                result.setSuc(true);
                return result;
            } else if (!refresh && start < mSoftList.size() && end >= mSoftList.size()) {
                start = mSoftList.size();
            }

            String jsonUrl;
            if (Type == 0) {
                jsonUrl = BASE_URL + "pageSize=" + (end - start + 1) + "&offSet=" + start;
            } else {
                // Example for type 2 and range 0..19: appTemplateType=2&pageSize=20&offSet=0.
                jsonUrl = BASE_URL + "appTemplateType=" + Type + "&pageSize=" + (end - start + 1) + "&offSet=" + start;
            }
            if (LoginManager.GetInstance().getUserInfo() != null) {
                jsonUrl = jsonUrl + "&authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();
            }

            RequestQueue mRequestQueue = Volley.newRequestQueue(FBSApplication.getContext(), new HurlStack(ServerSetting::rewrite));
            final String[] res = {null};
            final CountDownLatch latch = new CountDownLatch(1);
            StringRequest stringRequest = new StringRequest(jsonUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("TAG", response);
                            res[0] = response;
                            latch.countDown();
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Counting down on error keeps await from hanging; res[0] then stays null and
                    // the result fails.
                    latch.countDown();
                    Log.e("TAG", error.getMessage(), error);
                }
            });
            mRequestQueue.add(stringRequest);
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Also runs after an interrupt, shutting down the per-call queue.
            mRequestQueue.stop();
            JSONObject jsonObject = null;
            if (res[0] != null) {
                jsonObject = HttpUtil.parseJson(res[0]);
            }
            if (jsonObject != null) {
                String baseUrl = UrlConfig.getBaseUrl();
                // Items are collected here first, so a JSONException part-way leaves mSoftList
                // untouched and only a fully parsed page is merged.
                List<FBSSoftInfo> list = new ArrayList<>();
                try {
                    Total = jsonObject.getInt(JSON_DATE_SIZE);
                    JSONArray softArray = jsonObject.getJSONArray(JSON_LIST);
                    for (int i = 0; i < softArray.length(); i++) {
                        FBSSoftInfo softInfo = new FBSSoftInfo();
                        softInfo.addClass(Type);

                        JSONObject softJson = (JSONObject) softArray.opt(i);

                        String id = softJson.getString(JSON_ID);
                        String name = softJson.getString(JSON_NAME);

                        String file_size = null;
                        if (softJson.getString(JSON_FILE_SIZE) != "null") {
                            try {
                                file_size = softJson.getString(JSON_FILE_SIZE);
                            } catch (Exception e) {
                                file_size = String.valueOf(softJson.getLong(JSON_FILE_SIZE));
                                file_size += "MB";
                            }
                        }

                        // appIdMark and versionCode are optional and default to null and -1; if
                        // only versionCode fails, appIdMark keeps the value already read.
                        String appIdMark = null;
                        int versionCode = -1;
                        try {
                            appIdMark = softJson.getString(JSON_APPMARK);
                            versionCode = softJson.getInt(JSON_VERSIONCODE);
                        } catch (Exception e) {
                        }

                        String downloadTime = softJson.getString(JSON_DLTIMES);
                        String url = softJson.getString(JSON_ICON_URL);
                        String treepathname = softJson.getString(JSON_TREE_NAME);

                        // Unlike the optional fields, seat, dlTime, url and treePathName are
                        // required; a missing one fails the whole page.
                        int seat = softJson.getInt(JSON_SEAT);
                        softInfo.setSeat(seat);
                        softInfo.setSoftId(id);
                        softInfo.setName(name);
                        softInfo.setOnline_ICON(baseUrl + url);
                        softInfo.setServer_FileSize(file_size);
                        softInfo.setDownloadCount(downloadTime);
                        softInfo.setServer_PackageName(appIdMark);
                        softInfo.setVersionCode(versionCode);
                        softInfo.setTree_name(treepathname);

                        // The factory result, not softInfo, is what gets listed and checked
                        // against local files.
                        FBSSoftInfo realSoft = SoftInfoFactory.Create_SoftInfo(softInfo, Type);
                        list.add(realSoft);
                        // 判断是否已经下载过了，从本地中获取下载中的数据
                        realSoft.checkExistFile();
                        if (realSoft.checkInstalled()) {

                        }

                    }
                    // Clearing happens only after the whole page parsed, so a failed refresh keeps
                    // the old items.
                    if (refresh) {
                        mSoftList.clear();
                    }
                    mSoftList.addAll(list);
                    // Unlike mSoftList, the result carries only the newly parsed page.
                    result.setChangeList(list);
                    result.setSuc(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuc(false);
                    result.setErrorCode(-1);
                    result.setErrorMsg(e.getMessage());
                }
            } else {
                result.setSuc(false);
            }
            return result;
        }
    }


    //数据实际载入函数
    public DataResult getData(int start, int end) {
        return getData(start, end, false);
    }

    public List<FBSSoftInfo> getSoftList() {

        return mSoftList;

    }

    public int getTotal() {
        return Total;
    }


    /**
     * Reloads from 0 as many items as are cached, or 0..20 (21 items) when none are.
     */
    public DataResult refresh() {

        if (mSoftList.size() == 0) {
            return getData(0, 20, true);
        } else {
            return getData(0, mSoftList.size() - 1, true);
        }
    }

    public int getType() {
        return Type;
    }

    /**
     * Switches the endpoint for later requests; mSoftList and Total are not reset, so cached items
     * of the old type remain until a refresh.
     */
    public void setType(int type) {
        Type = type;
        if (Type == 0) {
            BASE_URL = "http://www.appmarket.example/fbsapi/api" + BQ_BASE_URL;
        } else {
            BASE_URL = "http://www.appmarket.example/fbsapi/api" + HOT_BASE_URL;
        }
    }

}
