/*
 * Describes one entry by type, number and remark, all kept as strings. It is Serializable, so
 * lists of it can be serialized inside RewardConfig.Combi.
 */
package com.daltavio.base.entity.mine;

import java.io.Serializable;

public class Rdetail implements Serializable {

    private String rdetailType;
    /**
     * rdetailNum is text, so numeric use needs parsing and must handle null when the field is
     * unset.
     */
    private String rdetailNum;
    private String rdetailRemark;

    public String getRdetailType() {
        return rdetailType;
    }

    public void setRdetailType(String rdetailType) {
        this.rdetailType = rdetailType;
    }

    public String getRdetailNum() {
        return rdetailNum;
    }

    public void setRdetailNum(String rdetailNum) {
        this.rdetailNum = rdetailNum;
    }

    public String getRdetailRemark() {
        return rdetailRemark;
    }

    public void setRdetailRemark(String rdetailRemark) {
        this.rdetailRemark = rdetailRemark;
    }
}
