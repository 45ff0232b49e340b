/*
 * Carries an ArrayList of NewsInfo with two flags: isSuc for the outcome, and isNewsDetailed,
 * whose meaning the class leaves to the sender and receiver.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.NewsInfo;

import java.util.ArrayList;

public class NewsDetailedListEvent {
    private ArrayList<NewsInfo> newsInfos;
    private boolean isSuc;
    private boolean isNewsDetailed;

    /**
     * Arguments follow field order: list, then success, then the isNewsDetailed flag. Swapping the
     * two booleans would still compile without warning, since they share a type.
     */
    public NewsDetailedListEvent(ArrayList<NewsInfo> newsInfos, boolean isSuc, boolean isNewsDetailed) {
        this.newsInfos = newsInfos;
        this.isSuc = isSuc;
        this.isNewsDetailed = isNewsDetailed;
    }

    public ArrayList<NewsInfo> getNewsInfos() {
        return newsInfos;
    }

    public void setNewsInfos(ArrayList<NewsInfo> newsInfos) {
        this.newsInfos = newsInfos;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public boolean isNewsDetailed() {
        return isNewsDetailed;
    }

    public void setNewsDetailed(boolean isNewsDetailed) {
        this.isNewsDetailed = isNewsDetailed;
    }
}
