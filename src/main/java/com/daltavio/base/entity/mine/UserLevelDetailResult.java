/*
 * Wraps a code string and a DataBean page, which holds the next page number, a has-next flag and a
 * list of VIPRecord entries.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class UserLevelDetailResult {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive int, so an unset next page reads 0.
         */
        private int nextPage;
        /**
         * A boxed Boolean that stays null until set, so using it directly in an if unboxes it and
         * throws NullPointerException.
         */
        private Boolean hasNextPage;
        private List<VIPRecord> list;

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<VIPRecord> getList() {
            return list;
        }

        public void setList(List<VIPRecord> list) {
            this.list = list;
        }
    }
}
