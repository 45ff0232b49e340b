/*
 * Carries a success flag with a list of NewsInfo, both set in the constructor and replaceable by
 * setters. The list reference is stored as given, so anyone holding the event sees later changes
 * made to that same list.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.NewsInfo;

import java.util.List;

public class NewHomeEvent {
    private boolean isSuc;
    private List<NewsInfo> mNewsList;

    public NewHomeEvent(boolean isSuc,List<NewsInfo> list){
        this.isSuc=isSuc;
        this.mNewsList=list;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public List<NewsInfo> getmNewsList() {
        return mNewsList;
    }

    public void setmNewsList(List<NewsInfo> mNewsList) {
        this.mNewsList = mNewsList;
    }
}
