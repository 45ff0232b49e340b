/*
 * Holds one page of card-package entries together with paging counters and a result code and
 * description. The list starts empty, so getDatas returns an empty list unless setDatas was passed
 * null. The counters are plain ints that default to 0, and nothing here derives one from another
 * or checks them against the list size.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡包数据包
 */
public class MyCardPackageResult {

    /**
     * The counters are stored independently, so the sender must supply each one; for example, a
     * recordCount of 25 with a pageSize of 10 does not set totalPage to 3 here.
     */
    private int recordCount;
    private String resultDesc;
    private String result;
    private int curRows;
    private int pageSize;
    private int totalPage;
    private int currPage;
    private String errorCode;
    private List<MyCardPackage> datas = new ArrayList<>();

    public int getCurRows() {
        return curRows;
    }

    public int getCurrPage() {
        return currPage;
    }

    public List<MyCardPackage> getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurRows(int curRows) {
        this.curRows = curRows;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setDatas(List<MyCardPackage> datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
