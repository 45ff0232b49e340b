/*
 * Holds a result in three nested layers. The outer object has a success flag, an error code and
 * message, and one DatasBean. The DatasBean has plus details, a skin, an ssid and a list of
 * SchemeListBean. Each SchemeListBean describes one scheme with amounts, a level, navigation
 * fields and an untyped child list. Every accessor reads or writes one field directly, with no
 * validation, copying or derived values. Nothing ties success to the error fields, so a caller
 * must read each one on its own.
 */
package com.daltavio.base.entity.box;

import java.util.List;

public class BoxPlusLevelResultEntity {

    /**
     * Null until set. getDatas returns this reference as stored, so a caller reading nested fields
     * must check it for null first.
     */
    private DatasBean datas;
    private String errorCode;
    private String errorMessage;
    /**
     * A primitive, so it reads false when never set; an unset flag cannot be told apart from a
     * reported failure.
     */
    private boolean success;

    public DatasBean getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DatasBean {

        /**
         * Kept as raw text; nothing here parses it or checks its format, so any string passed to
         * the setter is stored unchanged.
         */
        private String endTime;
        /**
         * hasPlus is separate from plusLevel, plusName and plusIcon, and no code here keeps them
         * consistent, so a false flag can sit beside non-null plus fields.
         */
        private boolean hasPlus;
        private String packageFlow;
        private String plusIcon;
        private String plusLevel;
        private String plusName;
        private String skin;
        private String ssid;
        /**
         * The getter returns this same list object, so changes made through it are seen by every
         * holder of this DatasBean; it is null until set.
         */
        private List<SchemeListBean> schemeList;

        public String getEndTime() {
            return endTime;
        }

        public String getPackageFlow() {
            return packageFlow;
        }

        public String getPlusIcon() {
            return plusIcon;
        }

        public String getPlusLevel() {
            return plusLevel;
        }

        public String getPlusName() {
            return plusName;
        }

        public List<SchemeListBean> getSchemeList() {
            return schemeList;
        }

        public String getSkin() {
            return skin;
        }

        public String getSsid() {
            return ssid;
        }

        public boolean isHasPlus() {
            return hasPlus;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHasPlus(boolean hasPlus) {
            this.hasPlus = hasPlus;
        }

        public void setPackageFlow(String packageFlow) {
            this.packageFlow = packageFlow;
        }

        public void setPlusIcon(String plusIcon) {
            this.plusIcon = plusIcon;
        }

        public void setPlusLevel(String plusLevel) {
            this.plusLevel = plusLevel;
        }

        public void setPlusName(String plusName) {
            this.plusName = plusName;
        }

        public void setSchemeList(List<SchemeListBean> schemeList) {
            this.schemeList = schemeList;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * One entry of DatasBean.schemeList; like the other beans here, it only stores what its
         * setters are given.
         */
        public static class SchemeListBean {

            /**
             * amount is a double while totalAmount is a String, and nothing here relates the two;
             * comparing them means parsing totalAmount first, e.g. "19.90" becomes 19.9.
             */
            private double amount;
            /**
             * attach and treeCode are typed Object, so they accept any value, and a caller must
             * check the runtime type or cast before using either one.
             */
            private Object attach;
            private String level;   //盒子等级
            private long navId;
            private String navName;
            private String navPictureUri;
            private String navType;
            /**
             * num and sortNo are ints that read 0 when unset, which cannot be told apart from a
             * real zero.
             */
            private int num;
            private String proName;   //盒子等级名称
            private String schemeNo;
            /**
             * sort is text while sortNo is numeric. Compared as strings, "10" orders before "9",
             * whereas sortNo puts 9 before 10.
             */
            private String sort;
            private int sortNo;
            private String totalAmount;
            private Object treeCode;
            private String type;
            /**
             * A wildcard list: its elements can be read only as Object, and no value but null can
             * be added through this reference.
             */
            private List<?> childs;

            public double getAmount() {
                return amount;
            }

            public Object getAttach() {
                return attach;
            }

            public List<?> getChilds() {
                return childs;
            }

            public String getLevel() {
                return level;
            }

            public long getNavId() {
                return navId;
            }

            public String getNavName() {
                return navName;
            }

            public String getNavPictureUri() {
                return navPictureUri;
            }

            public String getNavType() {
                return navType;
            }

            public int getNum() {
                return num;
            }

            public String getProName() {
                return proName;
            }

            public String getSchemeNo() {
                return schemeNo;
            }

            public String getSort() {
                return sort;
            }

            public int getSortNo() {
                return sortNo;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public Object getTreeCode() {
                return treeCode;
            }

            public String getType() {
                return type;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setAttach(Object attach) {
                this.attach = attach;
            }

            public void setChilds(List<?> childs) {
                this.childs = childs;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setNavId(long navId) {
                this.navId = navId;
            }

            public void setNavName(String navName) {
                this.navName = navName;
            }

            public void setNavPictureUri(String navPictureUri) {
                this.navPictureUri = navPictureUri;
            }

            public void setNavType(String navType) {
                this.navType = navType;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public void setSchemeNo(String schemeNo) {
                this.schemeNo = schemeNo;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTreeCode(Object treeCode) {
                this.treeCode = treeCode;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
