package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * The count-down of a flash-sale block: type 0 none, 1 counting to the end, 2 counting to the
 * start. ts is the remaining time when the answer came, endTime the moment counted to and
 * offsetTime the difference between server and local clock.
 */
public class CountDownTimeEntity {

    private int type;
    private long ts;
    private long endTime;
    private long offsetTime;
    private List<Promotions> datas;

    public int getType() {
        return type;
    }

    public long getTs() {
        return ts;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public List<Promotions> getDatas() {
        return datas;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOffsetTime(long offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setDatas(List<Promotions> datas) {
        this.datas = datas;
    }
}
