/*
 * Holds a list of DatasBean entries, each carrying title, content, icon and url strings that are
 * set and read through plain getters and setters with no checks.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class RegisterDialogResult {

    /**
     * Null until setDatas runs; getDatas returns this same list object, so a caller that edits it
     * edits this result as well.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String title;
        private String content;
        private String icon;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
