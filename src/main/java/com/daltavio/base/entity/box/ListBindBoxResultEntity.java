/*
 * Holds a success flag and a list of DatasBean entries, each with four text values: module sn,
 * module ssid, scheme number and sku code. Values pass through setters and getters unchanged.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class ListBindBoxResultEntity {

    private boolean success;
    /**
     * Null until setDatas runs, so an unset list and an empty one are different cases for callers.
     */
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static so an entry can be created without an outer result object.
     */
    public static class DatasBean {

        private String moduleSn;
        private String moduleSsid;
        private String schemeNo;
        private String skuCode;

        public String getModuleSn() {
            return moduleSn;
        }

        public String getModuleSsid() {
            return moduleSsid;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setModuleSn(String moduleSn) {
            this.moduleSn = moduleSn;
        }

        public void setModuleSsid(String moduleSsid) {
            this.moduleSsid = moduleSsid;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }
}
