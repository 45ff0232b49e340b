/*
 * Fetches app-store data over HTTP with Volley and turns the JSON replies into FBSSoftInfo and
 * ADInfo objects, blocking the calling thread until each reply arrives. One shared instance from
 * getInstance holds the category lists, a per-ID map of lists, the accumulated search results and
 * the last ad list. Init must run first: it stores the context, puts the server base in front of
 * the search and detail paths, and creates the lists and the map. Each fetch method builds a URL,
 * queues a StringRequest, waits on a CountDownLatch until the success or error listener fires,
 * then parses the stored reply into a DataResult. getADList calls getDetail once for every ad
 * entry, so one ad fetch makes one extra request per entry.
 */
package com.daltavio.cn.model;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.data.ADInfo;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is public, so only getInstance reaches the shared instance; an instance built
 * directly has its own lists and search state.
 */
public class OnlineSoftManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OnlineSoftManager sInstance;

    /**
     * The three category lists are built by Init with type IDs 0, 1 and 2. Destroy sets them to
     * null, and the next Init recreates only the ones that are null.
     */
    private OnlineSoftList mOnlineBoutiqueList;
    private OnlineSoftList mOnLineAPPList;
    private OnlineSoftList mOnlineGameList;
    private OnlinePackageList mOnlinePackageList;
    /**
     * Maps a class ID to its list. getClassOnlineSoftList fills it on demand, and Destroy leaves
     * it as it is.
     */
    private SparseArray<OnlineSoftList> mClassTypeMap;

    /**
     * A relative path whose query already ends in '&', so SearchSoftByName can append pageSize,
     * offSet and searchName straight after it.
     */
    private String SEARCH_BASE_URL = "/app/hot?version=FBSSJ&isInterfere=true&appTemplateType=0&modelId=303&";
    private       String       SOFT_DETAIL_URL    = "/app/intro";
    /**
     * Read from UrlConfig once, when the instance is constructed.
     */
    private final String       AD_URL             = UrlConfig.getAdUrl();
    /**
     * The last search text, which the paging overload of SearchSoftByName reuses.
     */
    private       String       mSearchContent;
    /**
     * Holds results from every page of the current search. A new search clears it, and later pages
     * are appended to it.
     */
    private       List<FBSSoftInfo> mSearchSoftList = new ArrayList<>();
    /**
     * Set from dataSize as soon as a reply starts parsing, even if the list that follows then
     * fails to parse.
     */
    private       int          SearchTotal;
    private       Context mContext;
    /**
     * The base put in front of relative ad image paths in getADList.
     */
    private       String       mXfolderUrl;

    /**
     * Replaced as a whole by each successful getADList parse.
     */
    private List<ADInfo> mADInfoList = new ArrayList<>();

    /**
     * Built lazily by getRequestQueue.
     */
    private RequestQueue mRequestQueue;

    /**
     * JSON keys for search entries. Several share a value with the detail keys below, for example
     * JSON_DESC and JSON_DECR are both "desc".
     */
    private final String JSON_DATE_SIZE = "dataSize";
    private final String JSON_LIST = "list";
    private final String JSON_ID = "id";
    private final String JSON_NAME = "name";
    private final String JSON_DESC = "desc";
    private final String JSON_ICON_URL = "url";
    private final String JSON_FILE_SIZE = "fileSize";
    private final String JSON_STATE_DATE = "stateDate";
    private final String JSON_DLTIMES = "dlTime";
    private final String JSON_RP_LEVEL = "rpLevel";
    private final String JSON_SEAT = "seat";
    private final String JSON_TREEPATH = "treePath";
    private final String JSON_TREE_NAME = "treePathName";

    /**
     * JSON keys read by the getDetail parsers and the ad parser.
     */
    private final String JSON_DECR = "desc";
    private final String JSON_APP_NAME = "name";
    private final String JSON_DLTIME = "dlTime";
    private final String JSON_RECOM_LIST = "interrelated";
    private final String JSON_APPMARK = "appIdMark";
    private final String JSON_VERSIONCODE = "versionCode";
    private final String JSON_DL_URL = "url";
    private final String JSON_STATEDATE = "stateDate";
    private final String JSON_CONTENT = "content";


    public OnlineSoftManager() {
    }

    public static OnlineSoftManager getInstance() {
        if (sInstance == null)
            sInstance = new OnlineSoftManager();
        return sInstance;
    }

    /**
     * Clears only the three category lists and the package list. The class map, search results, ad
     * list and request queue survive, and the next Init rebuilds the four lists.
     */
    public void Destroy(){
        mOnLineAPPList = null;
        mOnlineBoutiqueList = null;
        mOnlineGameList = null;
        mOnlinePackageList = null;
    }

    /**
     * Lists are created only when null, so a list passed to a setter before Init is kept.
     */
    public void Init(Context context) {
        mContext = context;
        SEARCH_BASE_URL = "http://www.appstore.example/fbsapi/api" + SEARCH_BASE_URL;
        SOFT_DETAIL_URL = "http://www.appstore.example/fbsapi/api" + SOFT_DETAIL_URL;
        mXfolderUrl = "http://www.appstore.example/xfolder";

        if (mOnlineBoutiqueList == null)
            mOnlineBoutiqueList = new OnlineSoftList(0);

        if (mOnLineAPPList == null)
            mOnLineAPPList = new OnlineSoftList(1);

        if (mOnlineGameList == null)
            mOnlineGameList = new OnlineSoftList(2);

        if (mOnlinePackageList == null)
            mOnlinePackageList = new OnlinePackageList();

        if (mClassTypeMap == null)
            mClassTypeMap = new SparseArray<OnlineSoftList>();
    }

    /**
     * Fetches the next page of the stored search text, with bNewSearch false so the cache is used.
     */
    public DataResult SearchSoftByName(int start,int end){
        return SearchSoftByName(mSearchContent,start,end,false);
    }

    /**
     * When bNewSearch is false, cached results decide what happens. With 20 cached items, a
     * request for 0..9 returns the whole cached list with no request. A request for 15..29 moves
     * start to 20 and fetches pageSize 10 at offSet 20. Only a new search clears the cache.
     */
    public DataResult SearchSoftByName(final String mSearchContent, int start, int end,boolean bNewSearch) {
        this.mSearchContent = mSearchContent;
        DataResult result = new DataResult();
        // A reversed range fails at once, before any state other than mSearchContent changes.
        if (end < start) {
            result.setSuc(false);
            result.setErrorMsg("end < start");
            return result;
        }
        if (!bNewSearch)
        {
            if (start < mSearchSoftList.size() && end < mSearchSoftList.size())
            {
                result.setChangeList(mSearchSoftList);
                result.setSuc(true);
                return result;
            } else if ( start < mSearchSoftList.size() && end >= mSearchSoftList.size())
            {
                // Skips the items already cached, so only the missing tail is requested.
                start = mSearchSoftList.size();
            }
        }

        // The text is URL-encoded as UTF-8 so spaces and non-ASCII characters survive in the query
        // string.
        String searchName = mSearchContent;
        try {
            if (searchName != null)
                searchName = URLEncoder.encode(searchName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // pageSize is inclusive of both ends, so start 0 and end 9 give pageSize 10.
        String url = SEARCH_BASE_URL + "pageSize=" + (end - start + 1) + "&offSet=" + start + "&searchName=" + searchName;
        // The auth token is appended only while a user is logged in.
        if (LoginManager.GetInstance().getUserInfo() != null)
            url += "&authToken=" + LoginManager.GetInstance().getUserInfo().getmAuthToken();

        // A one-element array lets the anonymous listener store the reply, because a captured
        // local must be effectively final.
        final String[] resultStr = {null};

        // The count of one is released by either listener. On an error, resultStr stays null, so
        // the method reports failure.
        final CountDownLatch latch = new CountDownLatch(1);

        getRequestQueue().add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG",response);
                resultStr[0] = response;
                latch.countDown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                latch.countDown();
                Log.e("TAG", error.getMessage(), error);
            }
        }));
        // Blocks until a listener runs. Volley's default queue delivers listeners on the main
        // thread, so calling this from that thread would wait forever.
        awaitResponse(latch);



        JSONObject oJsonObject = null;
        // A null from HttpUtil.parseJson, or no reply at all, takes the failure branch below.
        if (resultStr[0] != null)
            oJsonObject = HttpUtil.parseJson(resultStr[0]);

        if (null != oJsonObject) {
            String hosturl = UrlConfig.getBaseUrl();
            JSONObject oObject = null;
            // New entries are gathered here first, so a parse error part-way through leaves
            // mSearchSoftList unchanged.
            List<FBSSoftInfo> mTmpSoftList = new ArrayList<>();
            try {
                SearchTotal = oJsonObject.getInt(JSON_DATE_SIZE);
                JSONArray list = oJsonObject.getJSONArray(JSON_LIST);
                for (int i = 0; i < list.length(); ++i) {
                    FBSSoftInfo softInfo = new FBSSoftInfo();
                    // Each array element must be an object; the cast and the getString calls that
                    // follow throw if it is not.
                    oObject = (JSONObject) list.opt(i);
                    String id = oObject.getString(JSON_ID);
                    String name = oObject.getString(JSON_NAME);
                    String fileSize = null;
                    if (oObject.getString(JSON_FILE_SIZE) !="null")
                    {
                        try{
                            fileSize = oObject.getString(JSON_FILE_SIZE) + "MB";
                        }catch (Exception e){
                            fileSize = String.valueOf(oObject.getLong(JSON_FILE_SIZE)) + "MB";
                        }
                    }
                    String dlTimes = oObject.getString(JSON_DLTIMES);
                    // The server sends a relative icon path, which is joined to the base URL.
                    String iconUrl = hosturl + oObject.getString(JSON_ICON_URL);
                    int seat = oObject.getInt(JSON_SEAT);
                    String tree = oObject.getString(JSON_TREEPATH);
                    String tree_name = oObject.getString(JSON_TREE_NAME);
                    // An empty tree path, or one whose first character is not a digit, leaves cla
                    // at -1, and the entry gets no class.
                    int cla = -1;
                    try {
                        // the first character of the tree path is the class type
                        cla = Integer.parseInt(tree.substring(0, 1));
                    } catch (Exception e) {
                    }
                    String packageName = null;
                    int versionCode = -1;
                    // The package name and version are optional. If appIdMark is missing, both
                    // stay null and -1. If only versionCode is missing, the package name is kept
                    // and the version is -1.
                    try{
                        packageName = oObject.getString(JSON_APPMARK);
                        versionCode = oObject.getInt(JSON_VERSIONCODE);
                    }catch (Exception e) {
                        versionCode = -1;
                    }

                    softInfo.setSeat(seat);
                    softInfo.setSoftId(id);
                    softInfo.setName(name);
                    softInfo.setOnline_ICON(iconUrl);
                    softInfo.setServer_FileSize(fileSize);
                    softInfo.setServer_PackageName(packageName);
                    softInfo.setVersionCode(versionCode);
                    softInfo.setDownloadCount(dlTimes);
                    softInfo.setTree_name(tree_name);
                    if (cla != -1){
                        softInfo.addClass(cla);
                        // The factory may return a different object, so its return value replaces
                        // softInfo.
                        softInfo = SoftInfoFactory.Create_SoftInfo(softInfo, cla);
                    }
                    mTmpSoftList.add(softInfo);

                }
                // The cache is cleared only after the whole page has parsed, so a failed new
                // search keeps the previous results.
                if (bNewSearch)
                    mSearchSoftList.clear();
                mSearchSoftList.addAll(mTmpSoftList);
                // The result carries only this page, while mSearchSoftList holds every page so
                // far.
                result.setChangeList(mTmpSoftList);
                result.setSuc(true);
            } catch (JSONException e) {
                e.printStackTrace();
                result.setSuc(false);
                // A JSON error gives error code -1. The parsed entries are discarded because
                // addAll is never reached.
                result.setErrorCode(-1);
                result.setErrorMsg(e.getMessage());
            }
        } else {
            result.setSuc(false);
        }

        return result;
    }

    /**
     * Returns the list object from the last successful getADList, not a copy.
     */
    public List<ADInfo> getADInfoList()
    {
        return mADInfoList;
    }

    /**
     * Fetches the ad list, resolves each entry into a thumbnail URL and a detail record, and keeps
     * only the entries whose detail lookup succeeded. Each entry costs one more blocking request.
     */
    public DataResult getADList()
    {
        DataResult result = new DataResult();
        String url = AD_URL;
        final String[] resultStr = {null};

         final CountDownLatch latch = new CountDownLatch(1);
         getRequestQueue().add(new StringRequest(url, new Response.Listener<String>() {
             @Override
             public void onResponse(String response) {
                 Log.d("TAG", response);
                 resultStr[0] = response;
                 latch.countDown();
             }
         }, new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
                 latch.countDown();
                 Log.e("TAG", error.getMessage(), error);
             }
         }));
         awaitResponse(latch);

        JSONObject oJsonObject = null;
        if (resultStr[0] != null)
                oJsonObject = HttpUtil.parseJson(resultStr[0]);
        if (null != oJsonObject) {
            JSONArray oJsonArray = null;
            List<ADInfo> mTmpList = new ArrayList<>();
            try {
                try{
                    oJsonArray = oJsonObject.getJSONArray(JSON_CONTENT);
                }catch(Exception e){
                    // the content may also arrive as a JSON string
                    String str = oJsonObject.getString(JSON_CONTENT);
                    oJsonArray = new JSONArray(str);
                }

                for (int i = 0; i < oJsonArray.length(); ++i) {
                    // Each entry has its own try, so a malformed entry or a failed detail lookup
                    // drops only that entry.
                    try{
                        ADInfo adInfo = new ADInfo();
                        JSONObject oObject = (JSONObject) oJsonArray.opt(i);
                        String hrefType = oObject.getString("hrefType");
                        String imgUrl = oObject.getString("imgUrl");
                        String id = oObject.getString("id");
                        String href = oObject.getString("href");
                        String thumb = null;
                        // A relative image path such as "/img/a.png" becomes mXfolderUrl followed
                        // by "/img/a.png". A path that already contains the base is used
                        // unchanged.
                        if (imgUrl!=null && !imgUrl.contains(mXfolderUrl))
                            thumb = mXfolderUrl + imgUrl;
                        else
                            thumb = imgUrl;
                        // The ID is the entry's index in the reply, so dropped entries leave gaps
                        // in the numbering.
                        adInfo.setId(i);
                        adInfo.setTitle("");
                        adInfo.setContent_URL(thumb);
                        adInfo.setGgAppTemplateId(id);
                        adInfo.setHref(href);
                        adInfo.setHrefType(hrefType);

                        // The server ID is tried first, and href is the fallback URL when the ID
                        // is empty.
                        DataResult getDetail = getDetail(id,href);
                        if (getDetail.getIsSuc() && getDetail.getChangeList().size() > 0)
                        {
                            adInfo.setSoftInfo(getDetail.getChangeList().get(0));
                            mTmpList.add(adInfo);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Replaced only after the loop, so a JSON error above leaves the previous ad list
                // in place.
                mADInfoList = mTmpList;
                result.setArgs(mTmpList);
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

    /**
     * Creates and caches an empty list for an unseen ID, so repeated calls return the same object.
     * This needs Init to have created the map first.
     */
    public OnlineSoftList getClassOnlineSoftList(int ID) {
        OnlineSoftList result = mClassTypeMap.get(ID);
        if (result == null) {
            result = new OnlineSoftList(ID);
            mClassTypeMap.put(ID, result);
        }
        return result;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Synchronized so that concurrent first calls build only one queue. Every request URL passes
     * through ServerSetting.rewrite before it is sent.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(FBSApplication.getInstance(), new HurlStack(ServerSetting::rewrite));
        return mRequestQueue;
    }

    /**
     * Restores the interrupt flag instead of swallowing it. The caller then goes on with whatever
     * reply has arrived, which may be none, and that counts as a failure.
     */
    private void awaitResponse(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Fetches one app's detail by ID. The URL uses the ID on the object the factory returned.
     * Every key read below is required, so one missing key fails the whole result, and a success
     * always holds exactly one item.
     */
    public DataResult getDetail(String id)
    {
        FBSSoftInfo softInfo = new FBSSoftInfo();
        softInfo.setSoftId(id);
        softInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
        DataResult result = new DataResult();
        String url = SOFT_DETAIL_URL + "?id=" + softInfo.getSoftId();

        final String[] resultStr = {null};

        final CountDownLatch latch = new CountDownLatch(1);

        getRequestQueue().add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG", response);
                resultStr[0] = response;
                latch.countDown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                latch.countDown();
                Log.e("TAG", error.getMessage(), error);
            }
        }));
        awaitResponse(latch);

        JSONObject oJsonObject = null;

        if (resultStr[0] != null)
            oJsonObject = HttpUtil.parseJson(resultStr[0]);

        if (null != oJsonObject) {
            try {
                String name = oJsonObject.getString(JSON_NAME);
                String desc = oJsonObject.getString(JSON_DESC);
                String dlTimes = oJsonObject.getString(JSON_DLTIME);
                // The size is stored exactly as sent. Unlike search results, no "MB" suffix is
                // added.
                String size = oJsonObject.getString(JSON_FILE_SIZE);
                String imgURL = UrlConfig.getBaseUrl() + oJsonObject.getString(JSON_ICON_URL);
                // the value is unused, but the field is required
                oJsonObject.getString(JSON_RP_LEVEL);
                String content = oJsonObject.getString(JSON_CONTENT);

                softInfo.setName(name);
                softInfo.setDescption(desc);
                softInfo.setDownloadCount(dlTimes);
                softInfo.setServer_FileSize(size);
                softInfo.setOnline_ICON(imgURL);
                softInfo.setLast_update_time(oJsonObject.getString(JSON_STATE_DATE));
                softInfo.setDescption(oJsonObject.getString(JSON_DECR));
                softInfo.setDetail(content);
                result.setSuc(true);
                List<FBSSoftInfo> list = new ArrayList();
                list.add(softInfo);
                result.setChangeList(list);
            } catch (JSONException e) {
                e.printStackTrace();
                result.setSuc(false);
                result.setErrorMsg(e.getMessage());
            }
        } else {
            result.setSuc(false);
        }
        return result;
    }

    /**
     * Same parsing as getDetail(String), but the URL comes from the ID when it is non-empty and
     * otherwise from href used as a full URL. If both are empty, the URL stays empty.
     */
    public DataResult getDetail(String id,String href)
    {
        FBSSoftInfo softInfo = new FBSSoftInfo();
        softInfo.setSoftId(id);
        softInfo = SoftInfoFactory.Create_SoftInfo(softInfo);
        DataResult result = new DataResult();
        String url = "";
        if (id!=null && !id.isEmpty())
            url = SOFT_DETAIL_URL + "?id=" + softInfo.getSoftId();
        else if (href!=null && !href.isEmpty())
            url = href;

        final String[] resultStr = {null};

        final CountDownLatch latch = new CountDownLatch(1);

        getRequestQueue().add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG", response);
                resultStr[0] = response;
                latch.countDown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                latch.countDown();
                Log.e("TAG", error.getMessage(), error);
            }
        }));
        awaitResponse(latch);

        JSONObject oJsonObject = null;

        if (resultStr[0] != null)
            oJsonObject = HttpUtil.parseJson(resultStr[0]);

        if (null != oJsonObject) {
            try {
                String name = oJsonObject.getString(JSON_NAME);
                String desc = oJsonObject.getString(JSON_DESC);
                String dlTimes = oJsonObject.getString(JSON_DLTIME);
                String size = oJsonObject.getString(JSON_FILE_SIZE);
                String imgURL = UrlConfig.getBaseUrl() + oJsonObject.getString(JSON_ICON_URL);
                // the value is unused, but the field is required
                oJsonObject.getString(JSON_RP_LEVEL);
                String content = oJsonObject.getString(JSON_CONTENT);

                softInfo.setName(name);
                softInfo.setDescption(desc);
                softInfo.setDownloadCount(dlTimes);
                softInfo.setServer_FileSize(size);
                softInfo.setOnline_ICON(imgURL);
                softInfo.setLast_update_time(oJsonObject.getString(JSON_STATE_DATE));
                softInfo.setDescption(oJsonObject.getString(JSON_DECR));
                softInfo.setDetail(content);
                result.setSuc(true);
                List<FBSSoftInfo> list = new ArrayList();
                list.add(softInfo);
                result.setChangeList(list);
            } catch (JSONException e) {
                e.printStackTrace();
                result.setSuc(false);
                result.setErrorMsg(e.getMessage());
            }
        } else {
            result.setSuc(false);
        }
        return result;
    }

    /**
     * Null before Init and after Destroy.
     */
    public OnlineSoftList getOnLineAPPList() {
        return mOnLineAPPList;
    }

    public OnlineSoftList getOnlineBoutiqueList() {
        return mOnlineBoutiqueList;
    }

    public OnlineSoftList getOnlineGameList() {
        return mOnlineGameList;
    }

    public OnlinePackageList getOnlinePackageList() {
        return mOnlinePackageList;
    }

    /**
     * Returns the live cache, which later searches change in place.
     */
    public List<FBSSoftInfo> getSearchSoftList()
    {
        return this.mSearchSoftList;
    }

    /**
     * Reflects the dataSize of the most recently parsed search reply, and 0 before any search.
     */
    public int getSearchTotal() {
        return SearchTotal;
    }

    /**
     * Replaces the list outright. A later Init does not overwrite it, because Init only fills null
     * lists.
     */
    public void setOnLineAPPList(OnlineSoftList mOnLineAPPList) {
        this.mOnLineAPPList = mOnLineAPPList;
    }

    public void setOnlineBoutiqueList(OnlineSoftList mOnlineBoutiqueList) {
        this.mOnlineBoutiqueList = mOnlineBoutiqueList;
    }

    public void setOnlineGameList(OnlineSoftList mOnLineGameList) {
        this.mOnlineGameList = mOnLineGameList;
    }

    public void setOnlinePackageList(OnlinePackageList mOnlinePackageList) {
        this.mOnlinePackageList = mOnlinePackageList;
    }
}
