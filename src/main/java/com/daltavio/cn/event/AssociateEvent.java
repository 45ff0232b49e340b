/*
 * Holds the result of a lookup as a success flag plus two lists, one of SearcherData entries and
 * one of FBSSoftInfo entries. With no constructor arguments, isSuc starts false and both lists
 * start null until the setters fill them, so readers should check for null.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.SearcherData;

import java.util.List;

public class AssociateEvent {

    private boolean isSuc;
    private List<SearcherData> list;
    private List<FBSSoftInfo> softInfoList;


    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public List<SearcherData> getList() {
        return list;
    }

    public void setList(List<SearcherData> list) {
        this.list = list;
    }

    public void setSoftInfoList(List<FBSSoftInfo> softInfoList) {
        this.softInfoList = softInfoList;
    }

    public List<FBSSoftInfo> getSoftInfoList() {
        return softInfoList;
    }
}
