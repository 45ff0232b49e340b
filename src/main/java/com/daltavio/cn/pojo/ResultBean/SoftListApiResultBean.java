/*
 * Describes one page of a list as seven int counters plus a List of SoftInfo, and also carries a
 * second list of FBSSoftInfo in a transient field that is set and read on its own. Nothing links
 * the two lists: setList does not fill mSoftList, so code that wants FBSSoftInfo items must build
 * and set them itself.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

public class SoftListApiResultBean {
    private int pageSize;
    private int dataSize;
    private int userId;
    private int offSet;
    private int pageNum;
    private int interfereNum;
    private int position;
    /**
     * Stored as given and null until set. getList returns the same reference, so changes made
     * through it show in this bean.
     */
    private List<SoftInfo> list;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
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

    public void setList(List<SoftInfo> list) {
        this.list = list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getUserId() {
        return userId;
    }

    public int getOffSet() {
        return offSet;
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

    public List<SoftInfo> getList() {
        return list;
    }

    /**
     * Marked transient, so Java serialization skips it, as do serializers that honour that
     * modifier. After such a round trip it comes back null and must be set again.
     */
    private transient List<FBSSoftInfo> mSoftList;


    public List<FBSSoftInfo> getSoftList() {
        return mSoftList;
    }

    public void setSoftList(List<FBSSoftInfo> softList) {
        mSoftList = softList;
    }
}
