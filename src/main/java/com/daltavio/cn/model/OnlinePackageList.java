/*
 * Loads paged recommended app packages from the market server and keeps them cached in memory.
 * getData builds a query URL from the requested index range and the logged-in user's token. It
 * sends the request through a one-off Volley queue and blocks on a latch until the response or an
 * error arrives. It then turns each package JSON object and its nested software list into
 * FBSPackage and FBSSoftInfo objects. Parsed packages build up in mPackageList, which refresh
 * clears and refills from index 0, and Total holds the item count the server reports.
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
import com.daltavio.cn.pojo.FBSPackage;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePackageList {

    /**
     * Relative query; the constructor prefixes the server API root, so the field holds the full
     * recommend URL only after construction.
     */
    private String SHARE_URL = "/app/recommend?version=FBSSJ&type=S&modelId=303";

    private String JSON_DATE_SIZE = "dataSize";
    private String JSON_LIST = "list";
    private String JSON_PACKAGE_ID = "id";
    private String JSON_PACKAGE_NAME = "name";
    private String JSON_PACKAGE_SIZE = "capacity";
    private String JSON_PACKAGE_DOWNLOAD_TIMES = "dlTime";
    private String JSON_PACKAGE_DATE = "date";
    private String JSON_SOFT_URL = "url";
    private String JSON_SOFT_RATE = "rate";
    private String JSON_SEAT = "seat";
    /**
     * Same key text as JSON_PACKAGE_DOWNLOAD_TIMES, used for the nested software entries.
     */
    private String JSON_DLTIMES = "dlTime";
    private String JSON_FILE_SIZE = "fileSize";
    private final String JSON_PACKAGE_ICON_URL = "iconUrl";
    private final String JSON_TREE_NAME = "treePathName";

    /**
     * Server-reported count from dataSize; it is set inside the package loop, so it is updated
     * only when a response contains at least one package and stays 0 until then.
     */
    private int Total;

    /**
     * Packages in server order; each successful fetch appends to it and a refresh clears it first.
     * getPackageList hands out this same list object.
     */
    private List<FBSPackage> mPackageList;

    public OnlinePackageList() {
        SHARE_URL = "http://www.appmarket.example/fbsapi/api" + SHARE_URL;
        mPackageList = new ArrayList<>();
    }

    /**
     * Returns a DataResult for the inclusive index range start..end, served from cache when
     * possible and otherwise fetched synchronously. The calling thread is blocked while the
     * request runs, so it must not be the main thread, where Volley delivers the listener
     * callbacks.
     */
    private DataResult getData(int start, int end, boolean refresh) {
        DataResult result = new DataResult();
        if (end < start) {
            result.setSuc(false);
            result.setErrorMsg("end < start");
            return result;
        }
        // Cache hit when both ends are already loaded, e.g. with 20 cached, range 5..10 returns
        // mPackageList without any request.
        if (!refresh && start < mPackageList.size() && end < mPackageList.size()) {
            result.setChangePackageList(mPackageList);
            result.setSuc(true);
            return result;
        }

        // Only the missing tail is fetched: with 20 cached, range 10..29 becomes start 20, giving
        // pageSize 10 and offSet 20.
        if (start < mPackageList.size() && end >= mPackageList.size()) {
            start = mPackageList.size();
        }

        // pageSize counts both ends inclusively, e.g. range 0..10 asks for 11 items.
        String jsonUrl = SHARE_URL + "&pageSize=" + (end - start + 1) + "&offSet=" + start;
        if (LoginManager.GetInstance().getUserInfo() != null) {
            jsonUrl = jsonUrl + "&authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();
        }

        // One-element array so the anonymous listener can hand the body back; it stays null on
        // error, which later makes the result fail.
        final String[] res = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        // A fresh queue per call, whose stack passes each URL through ServerSetting::rewrite
        // before connecting; the finally block below stops it once the latch opens.
        RequestQueue mRequestQueue = Volley.newRequestQueue(FBSApplication.getContext(), new HurlStack(ServerSetting::rewrite));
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
                // Counting down on error too keeps await from blocking forever.
                latch.countDown();
                Log.e("TAG", error.getMessage(), error);
            }
        });
        mRequestQueue.add(stringRequest);
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; res[0] may then still be null, and the call reports
            // failure.
            Thread.currentThread().interrupt();
        } finally {
            mRequestQueue.stop();
        }
        JSONObject jsonObject = null;
        if (res[0] != null) {
            jsonObject = HttpUtil.parseJson(res[0]);
        }
        if (jsonObject != null) {
            String baseUrl = UrlConfig.getBaseUrl();
            try {
                // A missing key or wrong type from here on throws JSONException and turns the page
                // into a failed result; packages already appended by then remain in mPackageList.
                int total = jsonObject.getInt(JSON_DATE_SIZE);
                JSONArray packages = jsonObject.getJSONArray(JSON_LIST);
                // Cleared only after a parsed response has its count and list, so a refresh whose
                // request fails keeps the old packages.
                if(refresh){
                    mPackageList.clear();
                }
                for (int i = 0; i < packages.length(); i++) {
                    FBSPackage fbsPackage = new FBSPackage();
                    JSONObject jsonPack = (JSONObject) packages.opt(i);
                    String id = jsonPack.getString(JSON_PACKAGE_ID);
                    final String package_name = jsonPack.getString(JSON_PACKAGE_NAME);
                    String package_size = jsonPack.getString(JSON_PACKAGE_SIZE);
                    String package_download_times = jsonPack.getString(JSON_PACKAGE_DOWNLOAD_TIMES);
                    if (jsonPack.has(JSON_SEAT)) {
                        fbsPackage.setSeat(jsonPack.getInt(JSON_SEAT));
                    }
                    String iconUrl = jsonPack.getString(JSON_PACKAGE_ICON_URL);
                    // The date comes either as epoch milliseconds or as a yyyy-MM-dd HH:mm:ss
                    // string; the long read is tried first and flag records whether it worked.
                    Date update_date = null;
                    boolean flag = false;
                    try {
                        long date = jsonPack.getLong(JSON_PACKAGE_DATE);
                        update_date = new Date(date);
                        flag = true;
                    } catch (Exception e) {

                    }
                    if (!flag) {
                        String dateStr = jsonPack.getString(JSON_PACKAGE_DATE);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            // On a parse failure update_date stays null and the package is still
                            // added.
                            update_date = format.parse(dateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    fbsPackage.setServer_PackageId(id);
                    fbsPackage.setName(package_name);
                    fbsPackage.setSize(package_size);
                    fbsPackage.setDownloadCount(package_download_times);
                    fbsPackage.setLastModifyDate(update_date);
                    // Icon paths from the server are relative, so the base URL from UrlConfig is
                    // prepended.
                    fbsPackage.setPackage_ICON_URL(baseUrl + iconUrl);
                    // Everything after this uses the factory's returned object rather than
                    // fbsPackage; its package id is passed with every nested software item.
                    FBSPackage realPackage = PackageFactory.Create_Package(fbsPackage);

                    List<FBSSoftInfo> softInfoList = new ArrayList<>();
                    JSONArray soft_list = jsonPack.getJSONArray(JSON_LIST);
                    for (int j = 0; j < soft_list.length(); j++) {
                        FBSSoftInfo fbsSoftInfo = new FBSSoftInfo();
                        JSONObject jsonSoft = (JSONObject) soft_list.opt(j);
                        String soft_id = jsonSoft.getString(JSON_PACKAGE_ID);
                        String soft_name = jsonSoft.getString(JSON_PACKAGE_NAME);
                        String soft_Url = jsonSoft.getString(JSON_SOFT_URL);
                        int soft_rate = jsonSoft.getInt(JSON_SOFT_RATE);
                        if (jsonSoft.has(JSON_SEAT)) {
                            fbsSoftInfo.setSeat(jsonSoft.getInt(JSON_SEAT));
                        }
                        String filesize = null;
                        String dlTime = null;
                        String treepathname = null;

                        if (jsonSoft.getString(JSON_FILE_SIZE) != "null") {
                            try {
                                // MB is appended to the size text, e.g. 12.5 becomes 12.5MB; the
                                // catch branch reads the value as a long instead.
                                filesize = jsonSoft.getString(JSON_FILE_SIZE);
                                filesize += "MB";
                            } catch (Exception e) {
                                filesize = String.valueOf(jsonSoft.getLong(JSON_FILE_SIZE));
                                filesize += "MB";
                            }
                        }

                        dlTime = jsonSoft.getString(JSON_DLTIMES);
                        treepathname = jsonSoft.getString(JSON_TREE_NAME);


                        fbsSoftInfo.setDownloadCount(dlTime);
                        fbsSoftInfo.setSoftId(soft_id);
                        fbsSoftInfo.setName(soft_name);
                        fbsSoftInfo.setOnline_ICON(baseUrl + soft_Url);
                        fbsSoftInfo.setServer_FileSize(filesize);
                        fbsSoftInfo.setTree_name(treepathname);

                        FBSSoftInfo realSoft = SoftInfoFactory.Create_SoftInfo(fbsSoftInfo, realPackage.getServer_PackageId(), 0);
                        // Each item checks local files and install state as it is built.
                        realSoft.checkExistFile();
                        if (realSoft.checkInstalled()) {

                        }
                        softInfoList.add(realSoft);

                    }

                    realPackage.setSoftList(softInfoList);
                    mPackageList.add(realPackage);
                    Total = total;
                }
                // The result carries the whole cached list, not just the newly fetched page.
                result.setChangePackageList(mPackageList);
                result.setSuc(true);

            } catch (JSONException e) {
                result.setSuc(false);
            }
        } else {
            result.setSuc(false);
        }

        return result;
    }

    public DataResult getData(int start, int end) {
        return getData(start, end, false);
    }


    public List<FBSPackage> getPackageList() {

        return mPackageList;

    }

    public int getTotal() {
        return Total;
    }

    /**
     * Refetches from index 0 as many items as are cached, or 0..10 (11 items) when the list is
     * empty, replacing the list on success.
     */
    public DataResult refresh() {

        if (mPackageList.size() == 0) {
            return getData(0, 10, true);
        } else {
            return getData(0, mPackageList.size() - 1, true);

        }
    }

}
