/*
 * Collects the parameters of a goods list request. It holds a target, category, client, channel
 * and user ids, offset and pageSize values, an ext string, and a list of query entries, each a
 * strategy, code and value triple. Every string except target starts as "" and query starts empty,
 * so unset fields read as empty rather than null; target is null until setTarget is called.
 */
package com.daltavio.base.entity.appMarket;

import java.util.ArrayList;
import java.util.List;

public class GoodsListPrarmBean {


    /**
     * target : MIX_PRODUCT_LIST
     * categoryId : 20000000
     * clientId : 880001
     * channelId : 3005030
     * offset : 0
     * pageSize : 10
     * query : [{"strategy":"ALL","code":"DEFAULT","value":""}]
     * ext :
     */

    private String target;
    private String categoryId = "";
    private String clientId = "";
    private String channelId = "";
    private String userId = "";
    /**
     * offset and pageSize are text, so combining them means parsing first. For example, "0" and
     * "10" added as numbers give 10, while joining the strings gives "010".
     */
    private String offset = "";
    private String pageSize = "";
    private List<ValueObject> query = new ArrayList<>();
    private String ext = "";

    public String getCategoryId() {
        return categoryId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExt() {
        return ext;
    }

    public String getOffset() {
        return offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<ValueObject> getQuery() {
        return query;
    }

    public String getTarget() {
        return target;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuery(List<ValueObject> query) {
        this.query = query;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A static nested class, so it can be created without an enclosing GoodsListPrarmBean. Its
     * three strings default to "" like the outer fields.
     */
    public static class ValueObject {
        private String strategy = "";
        private String code = "";
        private String value = "";

        public String getCode() {
            return code;
        }

        public String getStrategy() {
            return strategy;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
