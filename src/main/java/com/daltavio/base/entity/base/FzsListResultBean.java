/*
 * Holds one page of goods details together with a pagination record that gives the total count.
 */
package com.daltavio.base.entity.base;

import com.daltavio.base.entity.appMarket.GoodsDetail;

import java.util.List;

public class FzsListResultBean {

    private List<GoodsDetail> data;
    private Pagination pagination;

    public List<GoodsDetail> getData() {
        return data;
    }

    public void setData(List<GoodsDetail> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public static class Pagination {

        /**
         * total is a boxed Integer and may be null; unboxing it into an int then throws
         * NullPointerException, so check for null first.
         */
        private Integer total;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }
}
