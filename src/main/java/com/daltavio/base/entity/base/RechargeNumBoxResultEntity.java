/*
 * Holds a success flag and a list of Data groups, each with a typeCode, a typeName and a list of
 * Result entries. A Result carries account and identity strings plus two booleans, firstType and
 * selected, which start false and can be changed through setters. Only Result implements
 * Serializable, so a single Result can go through Java serialization while a Data or the outer
 * bean cannot.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

public class RechargeNumBoxResultEntity {

    /**
     * Boxed Boolean, so it is null when unset and if (getSuccess()) then throws
     * NullPointerException, while Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    private Boolean success;
    /**
     * Null until setDatas runs, and each Data's result list may be null too, so check both before
     * iterating.
     */
    private List<Data> datas;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * Not Serializable, unlike the nested Result, so serializing a Data throws
     * NotSerializableException.
     */
    public static class Data {

        /**
         * The group's typeCode and each Result's own typeCode are separate fields, and nothing
         * here keeps them equal.
         */
        private String typeCode;
        private String typeName;
        private List<Result> result;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<Result> getResult() {
            return result;
        }

        public void setResult(List<Result> result) {
            this.result = result;
        }

        /**
         * As a static nested class it holds no hidden reference to the enclosing Data, which is
         * why it can be serialized even though Data is not.
         */
        public static class Result implements Serializable {

            private String accountId;
            private String accountNo;
            private String accountName;
            /**
             * idCardName and idCardNo are plain strings, held in memory and serialized exactly as
             * they are.
             */
            private String idCardName;
            private String idCardNo;
            private String travelNo;
            private String typeCode;
            private String subTypeCode;
            private String subTypeName;
            private String subTypeIconUrl;
            private String itemBgType;
            /**
             * Primitive booleans that are false until set and, unlike the string fields, can never
             * be null.
             */
            private boolean firstType;
            /**
             * setSelected changes this object in place, so any list that holds the entry sees the
             * new value without being replaced.
             */
            private boolean selected;

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getIdCardName() {
                return idCardName;
            }

            public void setIdCardName(String idCardName) {
                this.idCardName = idCardName;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getTravelNo() {
                return travelNo;
            }

            public void setTravelNo(String travelNo) {
                this.travelNo = travelNo;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getSubTypeCode() {
                return subTypeCode;
            }

            public void setSubTypeCode(String subTypeCode) {
                this.subTypeCode = subTypeCode;
            }

            public String getSubTypeName() {
                return subTypeName;
            }

            public void setSubTypeName(String subTypeName) {
                this.subTypeName = subTypeName;
            }

            public String getSubTypeIconUrl() {
                return subTypeIconUrl;
            }

            public void setSubTypeIconUrl(String subTypeIconUrl) {
                this.subTypeIconUrl = subTypeIconUrl;
            }

            public String getItemBgType() {
                return itemBgType;
            }

            public void setItemBgType(String itemBgType) {
                this.itemBgType = itemBgType;
            }

            public boolean isFirstType() {
                return firstType;
            }

            public void setFirstType(boolean firstType) {
                this.firstType = firstType;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
