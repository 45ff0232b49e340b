/*
 * Wraps a paged commission answer: a success flag and one DatasBean with a page count and a list
 * of CommissionData entries.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class TaokeCommissionListResultBean {

    private boolean success;
    private DatasBean datas;

    /**
     * Named getSuccess rather than isSuccess as in the sibling result classes, so code reading
     * this flag must call getSuccess.
     */
    public boolean getSuccess() {
        return success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * pages is stored as given, independent of the list size.
         */
        private int pages;
        private List<CommissionData> datas;

        public int getPages() {
            return pages;
        }

        public List<CommissionData> getDatas() {
            return datas;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setDatas(List<CommissionData> datas) {
            this.datas = datas;
        }
    }
}
