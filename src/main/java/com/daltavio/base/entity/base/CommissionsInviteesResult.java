/*
 * Answers with a success flag and a datas wrapper that holds a page count and a list of
 * CommissionsInviteesEntity.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class CommissionsInviteesResult {

    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * An int kept separate from the list, reading 0 when absent; nothing links it to the
         * list's size.
         */
        private int pages;
        /**
         * Reached as getDatas().getDatas(); either step returns null if the answer left it out.
         */
        private List<CommissionsInviteesEntity> datas;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<CommissionsInviteesEntity> getDatas() {
            return datas;
        }

        public void setDatas(List<CommissionsInviteesEntity> datas) {
            this.datas = datas;
        }
    }
}
