package com.daltavio.cn.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The news the user keeps in the favourites, by news id; saved as "CategoryNewslist".
 */
public class CategoryNewsList implements Serializable {

    private LinkedHashMap<String, NewsInfo> newsList = new LinkedHashMap<String, NewsInfo>();

    public LinkedHashMap<String, NewsInfo> getNewsList() {
        return newsList;
    }

    public void addTempSoft(NewsInfo news) {
        newsList.put(news.getId(), news);
    }

    public void removeTempNews(String newsId) {
        newsList.remove(newsId);
    }
}
