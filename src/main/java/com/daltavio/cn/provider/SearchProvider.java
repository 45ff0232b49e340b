/*
 * Runs each suggestion query on a new thread of its own and hands the parsed words to listeners
 * through the default EventBus. A shared latest-keyword field lets a finished thread see whether
 * its input is still current, so replies that arrive out of order are dropped.
 */
package com.daltavio.cn.provider;

import com.daltavio.cn.event.AssociateEvent;
import com.daltavio.cn.pojo.SearcherData;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The search box's suggestions: asks the server for the words that start like the input and posts
 * them as an AssociateEvent. Only the reply to the latest input is posted.
 */
public class SearchProvider {

    private static SearchProvider instance;

    /**
     * Written on the caller's thread and read on the worker threads; volatile makes the newest
     * keyword visible to them.
     */
    private volatile String latest;

    public static synchronized SearchProvider getInstance() {
        if (instance == null) {
            instance = new SearchProvider();
        }
        return instance;
    }

    public void querySuggestions(final String keyword) {
        latest = keyword;
        new Thread() {
            @Override
            public void run() {
                JSONObject reply = HttpUtil.parseJson(HttpUtil.doGet(UrlConfig.getSearchSuggestUrl() + "?keyword=" + URLEncoder.encode(keyword)));
                // With inputs "ab" then "abc", a reply for "ab" that lands after "abc" was set
                // returns here without posting anything.
                if (!keyword.equals(latest)) {
                    return;
                }
                AssociateEvent event = new AssociateEvent();
                // A missing reply or list still posts the event, just without setSuc(true), so
                // listeners also hear of a failed query.
                if (reply != null && reply.optJSONArray("list") != null) {
                    List<SearcherData> list = new Gson().fromJson(reply.optJSONArray("list").toString(),
                            new TypeToken<List<SearcherData>>() {
                            }.getType());
                    event.setList(list);
                    event.setSuc(true);
                }
                EventBus.getDefault().post(event);
            }
        }.start();
    }
}
