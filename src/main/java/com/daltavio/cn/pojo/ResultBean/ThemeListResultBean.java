/*
 * Has the same seven int counters as SoftListApiResultBean, but holds a List of ThemeInfo and has
 * no second transient list. Every int defaults to 0 and the list to null until set, and getList
 * returns the stored reference, so callers that change it change this bean.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.ThemeInfo;

import java.util.List;

public class ThemeListResultBean {
    private int pageSize;
    private int dataSize;
    private int userId;
    private int offSet;
    private int pageNum;
    private int interfereNum;
    private int position;
    /**
     * Null when never set, so a loop over getList() needs a null check first or it throws
     * NullPointerException.
     */
    private List<ThemeInfo> list;

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setInterfereNum(int interfereNum) {
        this.interfereNum = interfereNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<ThemeInfo> list) {
        this.list = list;
    }

    public int getOffSet() {
        return offSet;
    }

    public int getUserId() {
        return userId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getInterfereNum() {
        return interfereNum;
    }

    public int getPosition() {
        return position;
    }

    public List<ThemeInfo> getList() {
        return list;
    }
}
