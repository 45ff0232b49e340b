/*
 * Keeps the user's favourite apps, favourite news items and latest search hot-word list in memory.
 * Each change is written through FBSApplication.saveObject under a fixed key. At startup the
 * caller loads the stored data back through the three addLocal/addCache methods; after that, add
 * and remove keep the maps and the stored list objects in step. The three collections are static
 * and the constructor replaces them, so constructing another instance empties them for every
 * caller.
 */
package com.daltavio.cn.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.pojo.CategoryNewsList;
import com.daltavio.cn.pojo.CategorySoftList;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.NewsInfo;
import com.daltavio.cn.pojo.ResultBean.HotKeyWordResultBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategorySoftManager {
    private static CategorySoftManager instance;

    /**
     * Keyed by softId, in the order ids were first added. add keeps an existing id's object, while
     * the startup load overwrites it.
     */
    private static LinkedHashMap<String, FBSSoftInfo> mCategoryTempMap;
    private static LinkedHashMap<String, NewsInfo> mNewsTempMap;
    private static List<HotKeyWordResultBean.Listitems> mHotKeyWordList;

    /**
     * Stored copies; these stay null until the first add or the startup load, and until then
     * remove only updates the in-memory map.
     */
    private CategorySoftList categorySoftList;
    private CategoryNewsList categoryNewsList;

    public CategorySoftManager() {
        mCategoryTempMap = new LinkedHashMap<String, FBSSoftInfo>();
        mNewsTempMap = new LinkedHashMap<String, NewsInfo>();
        mHotKeyWordList = new ArrayList<>();
    }

    public static CategorySoftManager getInstance() {
        if (instance == null) {
            instance = new CategorySoftManager();
        }

        return instance;
    }

    /*
        在运行期间，收藏的软件，先放入临时列表中
    */

    public void addCategoryTempMap(FBSSoftInfo result) {
        if (result != null) {
            // An id already present is not replaced in the map, but the record is still passed to
            // categorySoftList and saved again.
            if (!mCategoryTempMap.containsKey(result.getSoftId())) {
                mCategoryTempMap.put(result.getSoftId(), result);
            }
            //同时在本地存储到临时列表中
            if (null == categorySoftList) {
                categorySoftList = new CategorySoftList();
            }
            categorySoftList.addTempSoft(result);
            // Every add rewrites the whole stored list under "Categorylist".
            FBSApplication.getInstance().saveObject(categorySoftList,"Categorylist");
        }
    }

    /*
      在运行期间，收藏的新闻，先放入临时列表中
    */
    public void addCategoryNewsTempMap(NewsInfo result) {
        if (null != result) {
            if (!mNewsTempMap.containsKey(result.getId())) {
                mNewsTempMap.put(result.getId(), result);
            }
            //同时在本地存储到临时列表中
            if (null == categoryNewsList) {
                categoryNewsList = new CategoryNewsList();
            }
            categoryNewsList.addTempSoft(result);
            FBSApplication.getInstance().saveObject(categoryNewsList,"CategoryNewslist");
        }
    }

    /*
      搜索的热词列表
    */
    public void saveHotKeyWordListTemp(List<HotKeyWordResultBean.Listitems> results) {
        if (results != null) {
            if (null == mHotKeyWordList)
            {
                mHotKeyWordList = new ArrayList<>();
            }
            // Replaces the list rather than appending to it; a null argument leaves the old list
            // untouched.
            mHotKeyWordList.clear();
            mHotKeyWordList.addAll(results);

            //本地化列表
            Gson gson = new Gson();
            // Stored as a JSON string, which is the form addCacheHotKeyList2TempList reads back.
            String jsonList = gson.toJson(results);
            FBSApplication.getInstance().saveObject(jsonList, "HotKeyWordlist");
        }
    }


    /**
     * Returns the live map, so changes made by callers skip the save that add and remove perform.
     */
    public LinkedHashMap<String, FBSSoftInfo> getCategorySoftMap() {
        return mCategoryTempMap;
    }

    public LinkedHashMap<String, NewsInfo> getCategoryNewsMap() {
        return mNewsTempMap;
    }

    public List<HotKeyWordResultBean.Listitems> getHotKeyWordList()
    {
        return mHotKeyWordList;
    }
    /*
        在软件启动的时候，从本地缓存获取收藏列表，放入临时列表中
    */

    public void addLocalCache2TempMap(CategorySoftList list) {

        // list must be non-null. When its map is null or empty, only categorySoftList is replaced.
        LinkedHashMap<String, FBSSoftInfo> map = list.getSoftlist();
        categorySoftList = list;
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, FBSSoftInfo> entry : map.entrySet()) {
                // Copies each cached field into a fresh FBSSoftInfo and passes it through
                // SoftInfoFactory. The favourites map then holds what the factory returns for each
                // id, not the cached object.
                FBSSoftInfo soft = new FBSSoftInfo();
                soft.setSoftId(entry.getValue().getSoftId());
                soft.setServer_FileSize(entry.getValue().getServer_FileSize());
                soft.setMD5(entry.getValue().getMD5());
                soft.setName(entry.getValue().getName());
                soft.setProgreePercent(entry.getValue().getProgreePercent());
                soft.setServer_PackageName(entry.getValue().getServer_PackageName());
                soft.setStatus(entry.getValue().getStatus());
                soft.setOnline_ICON(entry.getValue().getOnline_ICON());
                soft.setTree_name(entry.getValue().getTree_name());
                soft.setDownloadCount(entry.getValue().getDownloadCount());
                FBSSoftInfo softInfo = SoftInfoFactory.Create_SoftInfo(soft);

                mCategoryTempMap.put(softInfo.getSoftId(), softInfo);
            }
        }
    }

    /*
            在软件启动的时候，从本地缓存获取新闻收藏列表，放入临时列表中
        */

    public void addLocalNewsCache2TempMap(CategoryNewsList list) {
        LinkedHashMap<String, NewsInfo> map = list.getNewsList();
        categoryNewsList = list;
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, NewsInfo> entry : map.entrySet()) {
                // Only id, title, summary, type name and file URL are copied; every other NewsInfo
                // field comes back at its default.
                NewsInfo newsInfo = new NewsInfo();
                newsInfo.setId(entry.getValue().getId());
                newsInfo.setTitle(entry.getValue().getTitle());
                newsInfo.setSummary(entry.getValue().getSummary());
                newsInfo.setMsgTypeName(entry.getValue().getMsgTypeName());
                newsInfo.setFileURL(entry.getValue().getFileURL());
                mNewsTempMap.put(newsInfo.getId(), newsInfo);
            }
        }
    }


    /*
        在软件启动的时候，获取本地缓存的热词列表
    */
    public void addCacheHotKeyList2TempList(String json) {
        Gson gson = new Gson();
        // Replaces the list as a whole. A null or "null" JSON string leaves mHotKeyWordList null,
        // and saveHotKeyWordListTemp creates a new list in that case.
        mHotKeyWordList = gson.fromJson(json,
                new TypeToken<List<HotKeyWordResultBean.Listitems>>() {
                }.getType());
    }


    /*
        根据softid，判断临时列表中是否有该软件，如果有，返回true
    */
    public boolean isHaveCategorySoft(String softid) {
        return mCategoryTempMap.containsKey(softid);
    }


    /*
          判断列表中是否存在
    */
    public boolean isHaveCategoryNews(String newsid) {
        return mNewsTempMap.containsKey(newsid);
    }


    /*
        收藏列表中删除应用
    */
    public void removeCategory(String softId) {
        // The map entry is removed even when no stored list exists yet; the save happens only when
        // one does.
        mCategoryTempMap.remove(softId);
        if (null != categorySoftList) {
            categorySoftList.removeTempSoft(softId);
            FBSApplication.getInstance().saveObject(categorySoftList,"Categorylist");
        }
    }


    /*
        收藏列表中删除新闻
    */
    public void removeNewsCategory(String newsId) {
        mNewsTempMap.remove(newsId);
        if (null != categoryNewsList) {
            categoryNewsList.removeTempNews(newsId);
            FBSApplication.getInstance().saveObject(categoryNewsList,"CategoryNewslist");
        }
    }
}
