/*
 * Wraps a list of TaokeRecommendBean entries, each built from six strings: dataSource, moduleName,
 * moduleRemark, moduleTag, moduleStyle and platform. The outer class has only the implicit
 * constructor, so data starts null until setData runs. Each entry receives all six values at once
 * through its constructor and can be changed field by field afterwards.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class TaokeRecommendResultBean {

    /**
     * Returned by reference from getData, so edits through the returned list change this result.
     */
    private List<TaokeRecommendBean> data;

    public List<TaokeRecommendBean> getData() {
        return data;
    }

    public void setData(List<TaokeRecommendBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be created without an outer TaokeRecommendResultBean instance.
     */
    public static class TaokeRecommendBean {

        private String dataSource;
        private String moduleName;
        private String moduleRemark;
        private String moduleTag;
        private String moduleStyle;
        private String platform;

        /**
         * The only constructor takes its six strings in the order dataSource, moduleName,
         * moduleRemark, moduleTag, moduleStyle, platform. Because all six share one type, swapping
         * two of them still compiles but stores each value in the wrong field.
         */
        public TaokeRecommendBean(String dataSource, String moduleName, String moduleRemark, String moduleTag, String moduleStyle, String platform) {
            this.dataSource = dataSource;
            this.moduleName = moduleName;
            this.moduleRemark = moduleRemark;
            this.moduleTag = moduleTag;
            this.moduleStyle = moduleStyle;
            this.platform = platform;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleRemark() {
            return moduleRemark;
        }

        public void setModuleRemark(String moduleRemark) {
            this.moduleRemark = moduleRemark;
        }

        public String getModuleTag() {
            return moduleTag;
        }

        public void setModuleTag(String moduleTag) {
            this.moduleTag = moduleTag;
        }

        public String getModuleStyle() {
            return moduleStyle;
        }

        public void setModuleStyle(String moduleStyle) {
            this.moduleStyle = moduleStyle;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
