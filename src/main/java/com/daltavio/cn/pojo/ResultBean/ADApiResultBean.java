/*
 * Holds a three-level result: a top-level success flag, message and code, then a ValueObjectEntity
 * with two int counters and a list of ItemsEntity records, and for each item a set of string and
 * int fields plus an attached FBSSoftInfo. The classes have no logic beyond plain setters and
 * getters. The one exception is getValueObject, which creates the nested object on first read, so
 * callers can go from the result to its value object without a null check at that level. The item
 * list is never created here and may still be null.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

public class ADApiResultBean {

    private boolean success;
    /**
     * message and code are typed Object, so any value type can be stored and readers must check or
     * cast what they get back.
     */
    private Object message;
    private Object code;

    /**
     * Starts null and stays null until setValueObject is called or getValueObject first runs.
     */
    private ValueObjectEntity valueObject;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setValueObject(ValueObjectEntity valueObject) {
        this.valueObject = valueObject;
    }

    public boolean getSuccess() {
        return success;
    }

    public Object getMessage() {
        return message;
    }

    public Object getCode() {
        return code;
    }

    /**
     * Lazily creates the nested object, so this getter never returns null but does change state.
     * After a first call with nothing set, valueObject is a new entity with count 0, looptime 0
     * and items null, and later calls return that same instance. A later setValueObject(null)
     * makes the next call create another one.
     */
    public ValueObjectEntity getValueObject() {
        if (valueObject == null) {
            valueObject = new ValueObjectEntity();
        }
        return valueObject;
    }

    /**
     * Static nested class, so it can be built as new ADApiResultBean.ValueObjectEntity() without
     * an outer instance; nothing ties count to the size of items.
     */
    public static class ValueObjectEntity {
        private int count;
        private int looptime;

        /**
         * Null until setItems runs; the setter and getter pass the same reference through with no
         * copy, so edits made through the returned list change this entity.
         */
        private List<ItemsEntity> items;

        public void setLooptime(int looptime) {
            this.looptime = looptime;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public int getLooptime() {
            return looptime;
        }

        public int getCount() {
            return count;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * Static nested record for one item; until set, its string fields read as null and its
         * numeric fields as 0.
         */
        public static class ItemsEntity {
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
            private int hasDetail;
            private int hasHead;
            private String icon;
            /**
             * id is a long while appId is an int, so moving a value from one to the other needs a
             * cast.
             */
            private long id;
            private int len;
            private String objType;
            private String pkgName;
            private String resUrl;
            private String thumbnail;
            private int isDefault;

            private String tx;

            private String verCode;

            private String title;

            public FBSSoftInfo getSoftInfo() {
                return softInfo;
            }

            public void setSoftInfo(FBSSoftInfo softInfo) {
                this.softInfo = softInfo;
            }

            /**
             * Marked transient, so Java serialization and serializers that honor that modifier
             * leave it out; it is filled only through setSoftInfo and is null until then.
             */
            private transient FBSSoftInfo softInfo;

            /**
             * Explicit no-argument constructor that sets nothing, so every field starts at its
             * Java default.
             */
            public ItemsEntity() {

            }

            public void setId(long id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setHasDetail(int hasDetail) {
                this.hasDetail = hasDetail;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setPkgName(String pkgName) {
                this.pkgName = pkgName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLen(int len) {
                this.len = len;
            }

            public void setDlCount(int dlCount) {
                this.dlCount = dlCount;
            }

            public void setHasHead(int hasHead) {
                this.hasHead = hasHead;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public void setVerCode(String verCode) {
                this.verCode = verCode;
            }

            public void setAclkUrl(String aclkUrl) {
                this.aclkUrl = aclkUrl;
            }

            public void setAdContentBakVal(String adContentBakVal) {
                this.adContentBakVal = adContentBakVal;
            }

            public void setTx(String tx) {
                this.tx = tx;
            }

            public void setObjType(String objType) {
                this.objType = objType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public long getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getContentType() {
                return contentType;
            }

            public int getHasDetail() {
                return hasDetail;
            }

            public String getResUrl() {
                return resUrl;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getPkgName() {
                return pkgName;
            }

            public String getAppName() {
                return appName;
            }

            public int getAppId() {
                return appId;
            }

            public String getIcon() {
                return icon;
            }

            public int getLen() {
                return len;
            }

            public int getDlCount() {
                return dlCount;
            }

            public int getHasHead() {
                return hasHead;
            }

            public String getAppType() {
                return appType;
            }

            public String getAppVersion() {
                return appVersion;
            }

            public String getVerCode() {
                return verCode;
            }

            public String getAclkUrl() {
                return aclkUrl;
            }

            public String getAdContentBakVal() {
                return adContentBakVal;
            }

            public String getTx() {
                return tx;
            }

            public String getObjType() {
                return objType;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public int getIsDefault() {
                return isDefault;
            }
        }
    }
}
