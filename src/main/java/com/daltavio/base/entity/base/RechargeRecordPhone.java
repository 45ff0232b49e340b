package com.daltavio.base.entity.base;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 描述: 近期充值号码实体类
 */
@Entity
public class RechargeRecordPhone {


    @Id(autoincrement = true)
    private Long id;
    //手机号
    private String accountNum;
    //手机号类型(4G\3G\2G)
    private String productType;
    //手机号备注
    private String remark;

    public RechargeRecordPhone(Long id, String accountNum, String productType, String remark) {
        this.id = id;
        this.accountNum = accountNum;
        this.productType = productType;
        this.remark = remark;
    }

    public String getAccountNum() {
        return this.accountNum;
    }

    public Long getId() {
        return this.id;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Generated(hash = 1061864147)
    public RechargeRecordPhone() {
    }
}
