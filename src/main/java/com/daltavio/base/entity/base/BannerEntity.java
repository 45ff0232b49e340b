/*
 * Plain data holder for a banner result in three nested levels: BannerEntity carries code, message
 * and a success flag around one ValueObjectBean, which carries count, looptime and a list of
 * ItemsBean entries. Each ItemsBean holds one entry's URLs, app fields and display text. Every
 * member is a field with a getter and setter that store and return the value as given, with no
 * checks, copying or derived values. Objects start with null references, zeros and false until
 * their setters run.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class BannerEntity {

    /**
     * Typed as Object, so whatever value is assigned, number or text, is kept with its runtime
     * type, and callers must check or convert the type before use.
     */
    private Object code;
    /**
     * Also Object, so it needs the same type check before it is read as text.
     */
    private Object message;
    /**
     * Defaults to false, so an entity whose success was never set reads as not successful.
     */
    private boolean success;
    /**
     * Null until setValueObject runs, and getValueObject hands back that same instance, so reads
     * of the nested data must guard against null.
     */
    private ValueObjectBean valueObject;

    public Object getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }

    public ValueObjectBean getValueObject() {
        return valueObject;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setValueObject(ValueObjectBean valueObject) {
        this.valueObject = valueObject;
    }

    /**
     * Payload of the banner result; count is an independent int and is not kept in step with the
     * size of items, since neither setter updates the other.
     */
    public static class ValueObjectBean {

        private int count;
        /**
         * looptime is stored as given; nothing here reads it or limits its range, and it stays 0
         * if never set.
         */
        private int looptime;
        /**
         * Null until set; setItems keeps the list passed in and getItems returns that same list,
         * so changes made through either reference show in both.
         */
        private List<ItemsBean> items;

        public int getCount() {
            return count;
        }

        public int getLooptime() {
            return looptime;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLooptime(int looptime) {
            this.looptime = looptime;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry of the items list; most values are String, but appId, dlCount, hasDetail,
         * hasHead, isDefault and len are int and id is long, so those read as 0 rather than null
         * when absent.
         */
        public static class ItemsBean {

            private String aclkUrl;
            private String adContentBakVal;
            private int appId;
            private String appName;
            private String appType;
            private String appVersion;
            private String content;
            private String contentType;
            private String detailUrl;
            private int dlCount;
            /**
             * hasDetail, hasHead and isDefault are int rather than boolean, so any int value is
             * accepted and none is limited to two values here.
             */
            private int hasDetail;
            private int hasHead;
            private String icon;
            /**
             * id is the only long field and is held apart from the int appId; the two are never
             * compared or linked in this class.
             */
            private long id;
            private int isDefault;
            private int len;
            private String objType;
            private String otherInfo;
            private String pkgName;
            private String resUrl;
            private String thumbnail;
            private String title;
            private String tx;
            /**
             * verCode is text kept apart from appVersion, and neither is parsed or checked against
             * the other.
             */
            private String verCode;

            public String getAclkUrl() {
                return aclkUrl;
            }

            public String getAdContentBakVal() {
                return adContentBakVal;
            }

            public int getAppId() {
                return appId;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppType() {
                return appType;
            }

            public String getAppVersion() {
                return appVersion;
            }

            public String getContent() {
                return content;
            }

            public String getContentType() {
                return contentType;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public int getDlCount() {
                return dlCount;
            }

            public int getHasDetail() {
                return hasDetail;
            }

            public int getHasHead() {
                return hasHead;
            }

            public String getIcon() {
                return icon;
            }

            public long getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public int getLen() {
                return len;
            }

            public String getObjType() {
                return objType;
            }

            public String getOtherInfo() {
                return otherInfo;
            }

            public String getPkgName() {
                return pkgName;
            }

            public String getResUrl() {
                return resUrl;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }

            public String getTx() {
                return tx;
            }

            public String getVerCode() {
                return verCode;
            }

            public void setAclkUrl(String aclkUrl) {
                this.aclkUrl = aclkUrl;
            }

            public void setAdContentBakVal(String adContentBakVal) {
                this.adContentBakVal = adContentBakVal;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setDlCount(int dlCount) {
                this.dlCount = dlCount;
            }

            public void setHasDetail(int hasDetail) {
                this.hasDetail = hasDetail;
            }

            public void setHasHead(int hasHead) {
                this.hasHead = hasHead;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setLen(int len) {
                this.len = len;
            }

            public void setObjType(String objType) {
                this.objType = objType;
            }

            public void setOtherInfo(String otherInfo) {
                this.otherInfo = otherInfo;
            }

            public void setPkgName(String pkgName) {
                this.pkgName = pkgName;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTx(String tx) {
                this.tx = tx;
            }

            public void setVerCode(String verCode) {
                this.verCode = verCode;
            }
        }
    }
}
