/*
 * Holds a list reply of addresses: an envelope with a success flag, a record count and error
 * fields around a list of Datasitems address records. Nothing here computes or checks values.
 */
package com.daltavio.base.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表数据
 */
public class AddressListData {

    /**
     * datas is null until set, and recordCount is a separate int not derived from datas.size(), so
     * the two can disagree.
     */
    private List<Datasitems> datas;
    private int recordCount;
    /**
     * errorCode and errorMessage are typed Object, so they hold whatever value is placed in them,
     * including null; callers must check the type before casting.
     */
    private Object errorCode;
    private Object errorMessage;
    private boolean success;

    public void setDatas(List<Datasitems> datas) {
        this.datas = datas;
    }

    public List<Datasitems> getDatas() {
        return datas;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Named getSuccess rather than isSuccess; it returns false when never set, since success is a
     * primitive boolean.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * addressID takes its value from the JSON key id through SerializedName, so the Java name
     * differs from the key; isDefault is an int rather than a boolean, and this class attaches no
     * meaning to its values.
     */
    public static class Datasitems {
        /**
         * 地址ID
         */
        @SerializedName("id")
        private long addressID;

        /**
         * 地址
         */
        private String address;

        /**
         * 姓名
         */
        private String name;

        /**
         * 手机号
         */
        private String phone;

        /**
         * 地区
         */
        private String region;

        /**
         * 省市区名称
         */
        private String regionName;

        /**
         * 是否默认地址
         */
        private int isDefault;

        /**
         * 导购员编码
         */
        private String staffCode;

        public void setAddressID(long addressID) {
            this.addressID = addressID;
        }

        /**
         * Returns 0 when no id was read, since addressID is a primitive long.
         */
        public long getAddressID() {
            return addressID;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRegion() {
            return region;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setStaffCode(String staffCode) {
            this.staffCode = staffCode;
        }

        public String getStaffCode() {
            return staffCode;
        }

    }

}
