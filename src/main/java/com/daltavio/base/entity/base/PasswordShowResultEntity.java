/*
 * Holds a success flag and a DataBean with two URL strings, keywordPicUrl and pageUrl.
 */
package com.daltavio.base.entity.base;

public class PasswordShowResultEntity {

    /**
     * Boxed Boolean, so it is null when unset and if (getSuccess()) then throws
     * NullPointerException, while Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    private Boolean success;
    private DataBean data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Null until setData runs; check it before reading either URL.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String keywordPicUrl;
        private String pageUrl;

        public String getKeywordPicUrl() {
            return keywordPicUrl;
        }

        public void setKeywordPicUrl(String keywordPicUrl) {
            this.keywordPicUrl = keywordPicUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
