/*
 * Holds a paged, three-level result: an outer envelope with a success flag, an error code and an
 * error message wraps a DatasBeanX page, whose list of DatasBean rows each carries a list of
 * ItemsBean entries. Every class is a plain mutable holder: each setter stores its argument as
 * given and each getter returns the stored value or reference, with no checks, copies or derived
 * fields. No call order is enforced.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;
import java.util.List;

public class QueryTaskIndetailsResultEntiy {



    /**
     * Null until setDatas runs, and the inner list can be null as well, so a reader going through
     * datas.getDatas() has to handle both levels being null.
     */
    private DatasBeanX datas;
    private String errorCode;
    private String errorMessage;
    /**
     * Primitive, so it reads false until setSuccess is called; errorCode and errorMessage stay
     * null until set, and nothing here keeps them consistent with success.
     */
    private boolean success;

    public DatasBeanX getDatas() {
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

    public void setDatas(DatasBeanX datas) {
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

    /**
     * Page wrapper. Unlike the two classes nested in it, it does not implement Serializable, so
     * Java serialization of a page object throws NotSerializableException.
     */
    public static class DatasBeanX {

        private int pageIndex;
        private int pageSize;
        /**
         * The four int counters default to 0 and are stored independently: nothing derives pages
         * from total and pageSize. A page set with total 25 and pageSize 10 keeps whatever pages
         * value it was given, and 0 if none was set.
         */
        private int pages;
        private int total;
        /**
         * Repeats the field name datas at this level. The list is held by reference, so changes
         * made through the getter's result show up in this object.
         */
        private List<DatasBeanX.DatasBean> datas;

        public List<DatasBeanX.DatasBean> getDatas() {
            return datas;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public void setDatas(List<DatasBeanX.DatasBean> datas) {
            this.datas = datas;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from
         * the class shape, and adding or removing fields changes it. Serializing an instance also
         * needs the items list and its elements to be serializable; ItemsBean is.
         */
        public static class DatasBean implements Serializable{

            private String channelId;
            private String enterTime;
            private String status;
            /**
             * Amounts and times are kept as Strings with no parsing, so arithmetic or date
             * comparison on them needs conversion first.
             */
            private String sumCommissionAmount;
            private String taskLogoUrl;
            private String taskName;
            private String taskTime;
            private List<DatasBeanX.DatasBean.ItemsBean> items;

            public String getChannelId() {
                return channelId;
            }

            public String getEnterTime() {
                return enterTime;
            }

            public List<DatasBeanX.DatasBean.ItemsBean> getItems() {
                return items;
            }

            public String getStatus() {
                return status;
            }

            public String getSumCommissionAmount() {
                return sumCommissionAmount;
            }

            public String getTaskLogoUrl() {
                return taskLogoUrl;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskTime() {
                return taskTime;
            }


            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setEnterTime(String enterTime) {
                this.enterTime = enterTime;
            }

            public void setItems(List<DatasBeanX.DatasBean.ItemsBean> items) {
                this.items = items;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSumCommissionAmount(String sumCommissionAmount) {
                this.sumCommissionAmount = sumCommissionAmount;
            }

            public void setTaskLogoUrl(String taskLogoUrl) {
                this.taskLogoUrl = taskLogoUrl;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskTime(String taskTime) {
                this.taskTime = taskTime;
            }

            /**
             * Leaf entry of a row. All five fields are Strings, including counts and amounts, and
             * each is null until its setter is called.
             */
            public static class ItemsBean implements Serializable{

                private String commissionAmount;
                private String enterNum;
                private String price;
                private String type;
                private String waitNum;

                public String getCommissionAmount() {
                    return commissionAmount;
                }

                public String getEnterNum() {
                    return enterNum;
                }

                public String getPrice() {
                    return price;
                }

                public String getType() {
                    return type;
                }

                public String getWaitNum() {
                    return waitNum;
                }

                public void setCommissionAmount(String commissionAmount) {
                    this.commissionAmount = commissionAmount;
                }

                public void setEnterNum(String enterNum) {
                    this.enterNum = enterNum;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setWaitNum(String waitNum) {
                    this.waitNum = waitNum;
                }
            }
        }
    }
}
