/*
 * Holds a two-level nested list of records. The outer NecessaryResultBean wraps a list of
 * ListEntity items, and each ListEntity carries its own fields plus a list of
 * AppTemplateListEntity items. Every type is a plain holder with no logic: each setter stores its
 * argument as given and each getter returns the stored value or reference, so nothing is
 * validated, copied or defaulted. Fields that are never set keep Java defaults, which is null for
 * references and 0 for ints. Each ListEntity also has a transient list of FBSSoftInfo, which is
 * filled only through its own setter and is not linked to the other fields.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

/**
 * The top-level holder has one field, the list of ListEntity items. There is no constructor, so a
 * new instance starts with a null list until setList is called.
 */
public class NecessaryResultBean {

    /**
     * This stays null until setList runs, so callers that iterate it need a null check. A null
     * list and an empty list are different states here.
     */
    private List<ListEntity> list;

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getList. Passing null clears the field.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing elements through it changes
     * this bean's contents.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One record of the outer list. It is a static nested class, so it holds no reference to a
     * NecessaryResultBean and can be built on its own.
     */
    public static class ListEntity {
        /**
         * A primitive int that reads as 0 when never set, so a 0 from the getter cannot be told
         * apart from a value that was never supplied.
         */
        private int fOperUserId;
        private String clientVersionName;
        /**
         * Typed Object, so the getter yields whatever was set, of any runtime type. A reader has
         * to check or cast before use, and a wrong cast fails with ClassCastException at the point
         * of use, not here.
         */
        private Object sortTreePath;
        /**
         * The inner list of AppTemplateListEntity items. It is null until setAppTemplateList is
         * called and is kept by reference, like the outer list.
         */
        private List<AppTemplateListEntity> appTemplateList;
        private String clientVersion;
        private String operSystem;
        /**
         * Another Object field. Different instances can hold values of different runtime types in
         * it, because the setter accepts anything.
         */
        private Object versionType;
        private String sortType;
        /**
         * Typed Object even though it is used beside the int id field, so it is not
         * interchangeable with an int without a check and a cast.
         */
        private Object versionId;
        /**
         * Dates are kept as Strings. Nothing in this class parses or checks them, so any text
         * passed to the setter is held as is, and comparing two of them compares text, not time.
         */
        private String stateDate;
        /**
         * Plain Strings like this are stored unchanged. Empty text and null both pass through
         * untouched.
         */
        private String regionId;
        private String channelId;
        private String actionType;
        private String createDate;
        /**
         * Like fOperUserId, this int reads 0 when unset, so 0 is not usable as a marker for a real
         * value without ambiguity.
         */
        private int id;
        /**
         * Marked transient, so Java serialization skips it: a ListEntity written out and read back
         * has this list null again. It is set only through setmSoftList, and nothing here links it
         * to appTemplateList.
         */
        private transient List<FBSSoftInfo> mSoftList;

        /**
         * Returns the stored reference or null; there is no fallback to an empty list.
         */
        public List<FBSSoftInfo> getmSoftList() {
            return mSoftList;
        }

        /**
         * Stores the given reference as is; no copy is made and no other field is touched.
         */
        public void setmSoftList(List<FBSSoftInfo> mSoftList) {
            this.mSoftList = mSoftList;
        }

        /**
         * Each setter below assigns one field directly with no checks, so null, empty or
         * out-of-range values reach the getters unchanged.
         */
        public void setFOperUserId(int fOperUserId) {
            this.fOperUserId = fOperUserId;
        }

        public void setClientVersionName(String clientVersionName) {
            this.clientVersionName = clientVersionName;
        }

        /**
         * Accepts any Object. For example, a String set here comes back as Object from
         * getSortTreePath and must be cast back to String.
         */
        public void setSortTreePath(Object sortTreePath) {
            this.sortTreePath = sortTreePath;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        public void setOperSystem(String operSystem) {
            this.operSystem = operSystem;
        }

        public void setVersionType(Object versionType) {
            this.versionType = versionType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public void setVersionId(Object versionId) {
            this.versionId = versionId;
        }

        public void setStateDate(String stateDate) {
            this.stateDate = stateDate;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Replaces the inner list reference. The previous list, if any, is simply dropped from
         * this entity, not merged.
         */
        public void setAppTemplateList(List<AppTemplateListEntity> appTemplateList) {
            this.appTemplateList = appTemplateList;
        }

        /**
         * The getters below return stored values with no defaulting: unset references come back
         * null and unset ints come back 0.
         */
        public int getFOperUserId() {
            return fOperUserId;
        }

        public String getClientVersionName() {
            return clientVersionName;
        }

        /**
         * Returns the raw Object, so callers decide how to interpret its runtime type.
         */
        public Object getSortTreePath() {
            return sortTreePath;
        }

        public String getClientVersion() {
            return clientVersion;
        }

        public String getOperSystem() {
            return operSystem;
        }

        public Object getVersionType() {
            return versionType;
        }

        public String getSortType() {
            return sortType;
        }

        public Object getVersionId() {
            return versionId;
        }

        public String getStateDate() {
            return stateDate;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getActionType() {
            return actionType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the inner list by reference, so changes made through it alter this entity.
         */
        public List<AppTemplateListEntity> getAppTemplateList() {
            return appTemplateList;
        }

        /**
         * The innermost record type, nested statically inside ListEntity. Like its parents it only
         * stores values. More than half of its fields are typed Object, so their contents carry no
         * compile-time type.
         */
        public static class AppTemplateListEntity {
            /**
             * One of seven int fields in this class. Each reads 0 when unset, while the Object and
             * String fields read null.
             */
            private int appleFakeDlTime;
            /**
             * Object fields such as this one hold whatever was set. A caller must test the runtime
             * type before using the value as a number, text or collection.
             */
            private Object recommend;
            private Object app;
            private Object appSampMsg;
            /**
             * String fields here are stored without trimming or parsing, so numeric-looking text
             * stays text.
             */
            private String downloadFree;
            private Object comment;
            private Object markStatus;
            private Object gameType;
            private String appleUseFree;
            private String issue;
            private Object orderId;
            private Object noApp;
            private Object proxyMan;
            private String promoType;
            private Object pickUpETime;
            private Object contact;
            private String appleRpLevel;
            private String rpLevel;
            private String appleIconUrl;
            private Object remunerate;
            private String appleDownloadFree;
            private Object hitTime;
            /**
             * Held as a String, not a number. Nothing here parses it, so any arithmetic needs the
             * caller to convert it first.
             */
            private String fileSize;
            private Object integral;
            private int fakeDlTime;
            /**
             * Typed Object rather than List, and whatever is set is returned unchanged. Callers
             * must check its runtime type before treating it as a collection.
             */
            private Object appTemplateIssueRelList;
            private Object appTemplateType;
            private String createsDate;
            private String proxyCompany;
            private String state;
            private int appNum;
            /**
             * Typed Object, so a number, a String or null may all be stored, and nothing converts
             * between them.
             */
            private Object price;
            private Object sampMsg;
            private String templateSource;
            private Object appIconId;
            private String iconUri;
            private Object issueValue;
            private Object pickUpDesc;
            private int dlTime;
            private int boutique;
            private Object applePrice;
            private Object remunerateRule;
            private String appTemplateName;
            private String appDesc;
            /**
             * A date kept as text, the same way as the dates in ListEntity. No parsing or format
             * check happens here.
             */
            private String stateDate;
            private String appleAppDesc;
            private Object channel;
            private Object appleIntegral;
            private String rate;
            private Object pickUpSTime;
            private Object url;
            private Object templateSourceValue;
            /**
             * An int id that reads 0 when unset, so an id of 0 cannot be told apart from a missing
             * one.
             */
            private int appTemplateId;
            private String useFree;
            private Object ipaIconUrl;
            private Object officialDlAddr;
            private Object model;
            private Object appTplFlag;
            /**
             * Typed Object even though operUserId beside it is an int. The two are separate fields
             * that are stored and read independently, with no link kept between them.
             */
            private Object fOperUser;
            private int operUserId;
            private Object appTplFlagTime;
            private String settleType;
            private String templateType;

            /**
             * As in the parent types, each setter stores its argument unchanged, so values pass
             * through with no validation, trimming or copying.
             */
            public void setAppleFakeDlTime(int appleFakeDlTime) {
                this.appleFakeDlTime = appleFakeDlTime;
            }

            public void setRecommend(Object recommend) {
                this.recommend = recommend;
            }

            public void setApp(Object app) {
                this.app = app;
            }

            public void setAppSampMsg(Object appSampMsg) {
                this.appSampMsg = appSampMsg;
            }

            public void setDownloadFree(String downloadFree) {
                this.downloadFree = downloadFree;
            }

            public void setComment(Object comment) {
                this.comment = comment;
            }

            public void setMarkStatus(Object markStatus) {
                this.markStatus = markStatus;
            }

            public void setGameType(Object gameType) {
                this.gameType = gameType;
            }

            public void setAppleUseFree(String appleUseFree) {
                this.appleUseFree = appleUseFree;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public void setNoApp(Object noApp) {
                this.noApp = noApp;
            }

            public void setProxyMan(Object proxyMan) {
                this.proxyMan = proxyMan;
            }

            public void setPromoType(String promoType) {
                this.promoType = promoType;
            }

            public void setPickUpETime(Object pickUpETime) {
                this.pickUpETime = pickUpETime;
            }

            public void setContact(Object contact) {
                this.contact = contact;
            }

            public void setAppleRpLevel(String appleRpLevel) {
                this.appleRpLevel = appleRpLevel;
            }

            public void setRpLevel(String rpLevel) {
                this.rpLevel = rpLevel;
            }

            public void setAppleIconUrl(String appleIconUrl) {
                this.appleIconUrl = appleIconUrl;
            }

            public void setRemunerate(Object remunerate) {
                this.remunerate = remunerate;
            }

            public void setAppleDownloadFree(String appleDownloadFree) {
                this.appleDownloadFree = appleDownloadFree;
            }

            public void setHitTime(Object hitTime) {
                this.hitTime = hitTime;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public void setFakeDlTime(int fakeDlTime) {
                this.fakeDlTime = fakeDlTime;
            }

            /**
             * Stores any Object. For example, a List passed in is kept as that same List
             * reference, not copied.
             */
            public void setAppTemplateIssueRelList(Object appTemplateIssueRelList) {
                this.appTemplateIssueRelList = appTemplateIssueRelList;
            }

            public void setAppTemplateType(Object appTemplateType) {
                this.appTemplateType = appTemplateType;
            }

            public void setCreatesDate(String createsDate) {
                this.createsDate = createsDate;
            }

            public void setProxyCompany(String proxyCompany) {
                this.proxyCompany = proxyCompany;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setAppNum(int appNum) {
                this.appNum = appNum;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public void setSampMsg(Object sampMsg) {
                this.sampMsg = sampMsg;
            }

            public void setTemplateSource(String templateSource) {
                this.templateSource = templateSource;
            }

            public void setAppIconId(Object appIconId) {
                this.appIconId = appIconId;
            }

            public void setIconUri(String iconUri) {
                this.iconUri = iconUri;
            }

            public void setIssueValue(Object issueValue) {
                this.issueValue = issueValue;
            }

            public void setPickUpDesc(Object pickUpDesc) {
                this.pickUpDesc = pickUpDesc;
            }

            public void setDlTime(int dlTime) {
                this.dlTime = dlTime;
            }

            public void setBoutique(int boutique) {
                this.boutique = boutique;
            }

            public void setApplePrice(Object applePrice) {
                this.applePrice = applePrice;
            }

            public void setRemunerateRule(Object remunerateRule) {
                this.remunerateRule = remunerateRule;
            }

            public void setAppTemplateName(String appTemplateName) {
                this.appTemplateName = appTemplateName;
            }

            public void setAppDesc(String appDesc) {
                this.appDesc = appDesc;
            }

            public void setStateDate(String stateDate) {
                this.stateDate = stateDate;
            }

            public void setAppleAppDesc(String appleAppDesc) {
                this.appleAppDesc = appleAppDesc;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public void setAppleIntegral(Object appleIntegral) {
                this.appleIntegral = appleIntegral;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setPickUpSTime(Object pickUpSTime) {
                this.pickUpSTime = pickUpSTime;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            public void setTemplateSourceValue(Object templateSourceValue) {
                this.templateSourceValue = templateSourceValue;
            }

            public void setAppTemplateId(int appTemplateId) {
                this.appTemplateId = appTemplateId;
            }

            public void setUseFree(String useFree) {
                this.useFree = useFree;
            }

            public void setIpaIconUrl(Object ipaIconUrl) {
                this.ipaIconUrl = ipaIconUrl;
            }

            public void setOfficialDlAddr(Object officialDlAddr) {
                this.officialDlAddr = officialDlAddr;
            }

            public void setModel(Object model) {
                this.model = model;
            }

            public void setAppTplFlag(Object appTplFlag) {
                this.appTplFlag = appTplFlag;
            }

            public void setFOperUser(Object fOperUser) {
                this.fOperUser = fOperUser;
            }

            public void setOperUserId(int operUserId) {
                this.operUserId = operUserId;
            }

            public void setAppTplFlagTime(Object appTplFlagTime) {
                this.appTplFlagTime = appTplFlagTime;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }

            public void setTemplateType(String templateType) {
                this.templateType = templateType;
            }

            /**
             * The getters below return the stored fields directly. This one returns 0 if its
             * setter was never called.
             */
            public int getAppleFakeDlTime() {
                return appleFakeDlTime;
            }

            public Object getRecommend() {
                return recommend;
            }

            public Object getApp() {
                return app;
            }

            public Object getAppSampMsg() {
                return appSampMsg;
            }

            public String getDownloadFree() {
                return downloadFree;
            }

            public Object getComment() {
                return comment;
            }

            public Object getMarkStatus() {
                return markStatus;
            }

            public Object getGameType() {
                return gameType;
            }

            public String getAppleUseFree() {
                return appleUseFree;
            }

            public String getIssue() {
                return issue;
            }

            public Object getOrderId() {
                return orderId;
            }

            public Object getNoApp() {
                return noApp;
            }

            public Object getProxyMan() {
                return proxyMan;
            }

            public String getPromoType() {
                return promoType;
            }

            public Object getPickUpETime() {
                return pickUpETime;
            }

            public Object getContact() {
                return contact;
            }

            public String getAppleRpLevel() {
                return appleRpLevel;
            }

            public String getRpLevel() {
                return rpLevel;
            }

            public String getAppleIconUrl() {
                return appleIconUrl;
            }

            public Object getRemunerate() {
                return remunerate;
            }

            public String getAppleDownloadFree() {
                return appleDownloadFree;
            }

            public Object getHitTime() {
                return hitTime;
            }

            public String getFileSize() {
                return fileSize;
            }

            public Object getIntegral() {
                return integral;
            }

            public int getFakeDlTime() {
                return fakeDlTime;
            }

            /**
             * Returns the raw Object. For example, if a List was set, it comes back typed as
             * Object and must be cast to List before iterating.
             */
            public Object getAppTemplateIssueRelList() {
                return appTemplateIssueRelList;
            }

            public Object getAppTemplateType() {
                return appTemplateType;
            }

            public String getCreatesDate() {
                return createsDate;
            }

            public String getProxyCompany() {
                return proxyCompany;
            }

            public String getState() {
                return state;
            }

            public int getAppNum() {
                return appNum;
            }

            public Object getPrice() {
                return price;
            }

            public Object getSampMsg() {
                return sampMsg;
            }

            public String getTemplateSource() {
                return templateSource;
            }

            public Object getAppIconId() {
                return appIconId;
            }

            public String getIconUri() {
                return iconUri;
            }

            public Object getIssueValue() {
                return issueValue;
            }

            public Object getPickUpDesc() {
                return pickUpDesc;
            }

            public int getDlTime() {
                return dlTime;
            }

            public int getBoutique() {
                return boutique;
            }

            public Object getApplePrice() {
                return applePrice;
            }

            public Object getRemunerateRule() {
                return remunerateRule;
            }

            public String getAppTemplateName() {
                return appTemplateName;
            }

            public String getAppDesc() {
                return appDesc;
            }

            public String getStateDate() {
                return stateDate;
            }

            public String getAppleAppDesc() {
                return appleAppDesc;
            }

            public Object getChannel() {
                return channel;
            }

            public Object getAppleIntegral() {
                return appleIntegral;
            }

            public String getRate() {
                return rate;
            }

            public Object getPickUpSTime() {
                return pickUpSTime;
            }

            public Object getUrl() {
                return url;
            }

            public Object getTemplateSourceValue() {
                return templateSourceValue;
            }

            /**
             * Returns 0 when unset, the same as the other int getters.
             */
            public int getAppTemplateId() {
                return appTemplateId;
            }

            public String getUseFree() {
                return useFree;
            }

            public Object getIpaIconUrl() {
                return ipaIconUrl;
            }

            public Object getOfficialDlAddr() {
                return officialDlAddr;
            }

            public Object getModel() {
                return model;
            }

            public Object getAppTplFlag() {
                return appTplFlag;
            }

            public Object getFOperUser() {
                return fOperUser;
            }

            public int getOperUserId() {
                return operUserId;
            }

            public Object getAppTplFlagTime() {
                return appTplFlagTime;
            }

            public String getSettleType() {
                return settleType;
            }

            /**
             * Like every getter here, it returns the stored reference, so mutable values set from
             * outside stay shared with this object.
             */
            public String getTemplateType() {
                return templateType;
            }
        }
    }
}
