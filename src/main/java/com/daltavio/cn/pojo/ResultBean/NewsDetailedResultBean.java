/*
 * Holds one structured record as plain mutable state: a top-level holder with scalar ids,
 * open-typed values and three nested holder types, the second of which nests a fourth. No method
 * computes anything; every setter stores its argument by reference and every getter returns the
 * field as stored. A caller or a reflective mapper can therefore fill the tree field by field in
 * any order. Ids that repeat across levels are separate values that nothing keeps equal. Unset int
 * fields read 0 and unset reference fields read null.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one applies and every field
 * starts at its default; nothing validates or fills values later, so any reference getter may
 * return null.
 */
public class NewsDetailedResultBean {
    private int msgId;
    /**
     * Declared as Object, so it accepts any value, null included. A reader has to test the runtime
     * type with instanceof before casting, since a blind cast throws ClassCastException on a
     * mismatch.
     */
    private Object operSystem;
    /**
     * Independent of appTemplate.getAppTemplateId(): no code copies one into the other, so the two
     * can differ or one can stay 0 while the other is set.
     */
    private int appTemplateId;
    /**
     * Typed here as SampMsgEntity, while AppTemplateEntity has its own sampMsg typed as Object;
     * the two are never linked.
     */
    private SampMsgEntity sampMsg;
    private AppTemplateEntity appTemplate;
    private MatchResultBeanEntity matchResultBean;
    /**
     * A separate value from msgId and from the id fields of SampMsgEntity and
     * MatchResultBeanEntity; each is set only through its own setter.
     */
    private int id;
    /**
     * The wildcard lets any List be stored, but elements read back only as Object, and a caller
     * holding it as List<?> can add nothing except null.
     */
    private List<?> relevantSampMsg;
    /**
     * The transient modifier keeps this field out of any serialization that skips transient
     * fields, so after such a round trip it reads null and must be set again through setSoftInfo.
     */
    private transient FBSSoftInfo softInfo;

    /**
     * Int setters like this take primitives, so there is no null case; any int, zero and negatives
     * included, is stored unchanged.
     */
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setOperSystem(Object operSystem) {
        this.operSystem = operSystem;
    }

    public void setAppTemplateId(int appTemplateId) {
        this.appTemplateId = appTemplateId;
    }

    public void setSampMsg(SampMsgEntity sampMsg) {
        this.sampMsg = sampMsg;
    }

    public void setAppTemplate(AppTemplateEntity appTemplate) {
        this.appTemplate = appTemplate;
    }

    public void setMatchResultBean(MatchResultBeanEntity matchResultBean) {
        this.matchResultBean = matchResultBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getRelevantSampMsg; passing null clears the field.
     */
    public void setRelevantSampMsg(List<?> relevantSampMsg) {
        this.relevantSampMsg = relevantSampMsg;
    }

    public int getMsgId() {
        return msgId;
    }

    public Object getOperSystem() {
        return operSystem;
    }

    public int getAppTemplateId() {
        return appTemplateId;
    }

    public SampMsgEntity getSampMsg() {
        return sampMsg;
    }

    public AppTemplateEntity getAppTemplate() {
        return appTemplate;
    }

    public MatchResultBeanEntity getMatchResultBean() {
        return matchResultBean;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list directly. If its implementation allows removal, calling remove or
     * clear on the result changes this bean's state.
     */
    public List<?> getRelevantSampMsg() {
        return relevantSampMsg;
    }

    /**
     * Returns null until setSoftInfo has run on this instance.
     */
    public FBSSoftInfo getSoftInfo() {
        return softInfo;
    }

    public void setSoftInfo(FBSSoftInfo softInfo) {
        this.softInfo = softInfo;
    }

    /**
     * Static nested, so it holds no reference to an enclosing bean and can be built alone as new
     * NewsDetailedResultBean.SampMsgEntity(); it is attached to the outer bean only through
     * setSampMsg.
     */
    public static class SampMsgEntity {
        private Object orderId;
        /**
         * The time-like values createTime, stateTime, pubTime and checkTime are plain Strings with
         * no parsing, so ordering them compares text: under String.compareTo "9" sorts after "10",
         * because '9' is greater than '1'.
         */
        private String createTime;
        private Object msgFlag;
        /**
         * Like msgCatas and msgLazyCatas, a wildcard list whose elements come back as Object; the
         * element type depends only on whatever code filled it.
         */
        private List<?> msgFiles;
        private String dataDownloadInfo;
        private String stateTime;
        private String title;
        private String pubTime;
        /**
         * Unlike the String time fields above, downTime and markTime are Object, so their runtime
         * type cannot be assumed to be String.
         */
        private Object downTime;
        private String msgPosition;
        private Object dlAppTemplateId;
        private String summary;
        private Object commonMsg;
        private Object fuser;
        /**
         * operUserId and operUser are stored independently. Setting one never updates the other,
         * so the int can be 0 while the object is set, or the reverse.
         */
        private int operUserId;
        private Object operUser;
        private Object markTime;
        private String checkTime;
        private Object staticUrl;
        private String msgCatasName;
        /**
         * Stored as int with no bounds check. A negative value is kept, and a caller writing
         * getClickCount() + 1 back when it holds 2147483647 wraps to -2147483648.
         */
        private int clickCount;
        /**
         * Separate from the outer bean's id and msgId; no code here copies one to another.
         */
        private int id;
        private String state;
        private String content;
        /**
         * msgCatasName is its own String and is not derived from this list, so changing one leaves
         * the other unchanged.
         */
        private List<?> msgCatas;
        private List<?> msgLazyCatas;

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMsgFlag(Object msgFlag) {
            this.msgFlag = msgFlag;
        }

        public void setDataDownloadInfo(String dataDownloadInfo) {
            this.dataDownloadInfo = dataDownloadInfo;
        }

        public void setStateTime(String stateTime) {
            this.stateTime = stateTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public void setDownTime(Object downTime) {
            this.downTime = downTime;
        }

        public void setMsgPosition(String msgPosition) {
            this.msgPosition = msgPosition;
        }

        public void setDlAppTemplateId(Object dlAppTemplateId) {
            this.dlAppTemplateId = dlAppTemplateId;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setCommonMsg(Object commonMsg) {
            this.commonMsg = commonMsg;
        }

        public void setFuser(Object fuser) {
            this.fuser = fuser;
        }

        public void setOperUserId(int operUserId) {
            this.operUserId = operUserId;
        }

        public void setOperUser(Object operUser) {
            this.operUser = operUser;
        }

        public void setMarkTime(Object markTime) {
            this.markTime = markTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setStaticUrl(Object staticUrl) {
            this.staticUrl = staticUrl;
        }

        public void setMsgCatasName(String msgCatasName) {
            this.msgCatasName = msgCatasName;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMsgCatas(List<?> msgCatas) {
            this.msgCatas = msgCatas;
        }

        /**
         * Stores the reference as given. A null argument clears the field, and a list shared with
         * the caller stays shared.
         */
        public void setMsgFiles(List<?> msgFiles) {
            this.msgFiles = msgFiles;
        }

        public void setMsgLazyCatas(List<?> msgLazyCatas) {
            this.msgLazyCatas = msgLazyCatas;
        }

        public Object getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getMsgFlag() {
            return msgFlag;
        }

        public String getDataDownloadInfo() {
            return dataDownloadInfo;
        }

        public String getStateTime() {
            return stateTime;
        }

        public String getTitle() {
            return title;
        }

        public String getPubTime() {
            return pubTime;
        }

        public Object getDownTime() {
            return downTime;
        }

        public String getMsgPosition() {
            return msgPosition;
        }

        public Object getDlAppTemplateId() {
            return dlAppTemplateId;
        }

        public String getSummary() {
            return summary;
        }

        public Object getCommonMsg() {
            return commonMsg;
        }

        public Object getFuser() {
            return fuser;
        }

        public int getOperUserId() {
            return operUserId;
        }

        public Object getOperUser() {
            return operUser;
        }

        public Object getMarkTime() {
            return markTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public Object getStaticUrl() {
            return staticUrl;
        }

        public String getMsgCatasName() {
            return msgCatasName;
        }

        /**
         * Returns 0 both for a record that was never given a count and for one set to 0; the two
         * cases cannot be told apart here.
         */
        public int getClickCount() {
            return clickCount;
        }

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getContent() {
            return content;
        }

        public List<?> getMsgCatas() {
            return msgCatas;
        }

        public List<?> getMsgFiles() {
            return msgFiles;
        }

        public List<?> getMsgLazyCatas() {
            return msgLazyCatas;
        }
    }

    /**
     * Static nested holder with the largest field set in this file. Most values are typed Object,
     * so their runtime type is whatever the filling code supplied; it reaches the outer bean only
     * through setAppTemplate.
     */
    public static class AppTemplateEntity {
        private Object fOperUser;
        /**
         * The only typed nested reference in this holder; it stays null until setAppTemplateType
         * is called.
         */
        private AppTemplateTypeEntity appTemplateType;
        private String appTemplateName;
        /**
         * dlTime and fakeDlTime are separate ints with no relation enforced between them; each
         * defaults to 0.
         */
        private int dlTime;
        private int fakeDlTime;
        /**
         * Kept as text with no numeric parsing, so arithmetic or comparison on sizes needs a
         * conversion by the caller.
         */
        private String fileSize;
        private String rpLevel;
        private String iconUri;
        private String appDesc;
        private String stateDate;
        private String templateType;
        private Object url;
        private String issue;
        /**
         * The apple-prefixed fields sit beside unprefixed counterparts (rpLevel and appleRpLevel,
         * fakeDlTime and appleFakeDlTime, useFree and appleUseFree, price and applePrice, appDesc
         * and appleAppDesc). Each is stored on its own, and setting one never updates the other.
         */
        private String appleIconUrl;
        private Object orderId;
        private Object officialDlAddr;
        private String proxyCompany;
        private Object contact;
        private Object rate;
        private String useFree;
        private String downloadFree;
        private Object price;
        private Object integral;
        private Object proxyMan;
        /**
         * Has the same name as the outer bean's appTemplateId but is a different field; keeping
         * them equal, if wanted, is up to the caller.
         */
        private int appTemplateId;
        private String templateSource;
        private int operUserId;
        private int appNum;
        private String appleRpLevel;
        private Object gameType;
        private Object markStatus;
        private int appleFakeDlTime;
        private String appleUseFree;
        private String appleDownloadFree;
        private Object applePrice;
        private Object appleIntegral;
        private String appleAppDesc;
        private Object model;
        /**
         * Typed Object, unlike the outer bean's SampMsgEntity field of the same name, so a
         * SampMsgEntity stored here has to be cast back. appSampMsg is a further, unrelated Object
         * field.
         */
        private Object sampMsg;
        private Object app;
        private Object appIconId;
        private Object promoType;
        private Object remunerate;
        private Object remunerateRule;
        private Object settleType;
        private Object hitTime;
        private Object appTplFlag;
        private Object appTplFlagTime;
        private String createsDate;
        private Object appTemplateIssueRelList;
        private Object issueValue;
        private Object templateSourceValue;
        private Object noApp;
        /**
         * An int, so it reads 0 when never set; the setter accepts any int, not only 0 and 1.
         */
        private int boutique;
        private Object ipaIconUrl;
        private Object pickUpSTime;
        private Object pickUpETime;
        private Object pickUpDesc;
        private Object recommend;
        private Object appSampMsg;
        private String state;
        private Object channel;
        private Object comment;

        /**
         * Because the accessor name is getFOperUser and not getfOperUser, the JavaBeans rule
         * strips "get" to give "FOperUser" and keeps it as is, since the first two letters are
         * both capitals. Tools that name properties from accessors therefore see "FOperUser",
         * while tools that read the field see "fOperUser".
         */
        public void setFOperUser(Object fOperUser) {
            this.fOperUser = fOperUser;
        }

        public void setAppTemplateType(AppTemplateTypeEntity appTemplateType) {
            this.appTemplateType = appTemplateType;
        }

        public void setAppTemplateName(String appTemplateName) {
            this.appTemplateName = appTemplateName;
        }

        public void setDlTime(int dlTime) {
            this.dlTime = dlTime;
        }

        public void setFakeDlTime(int fakeDlTime) {
            this.fakeDlTime = fakeDlTime;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setRpLevel(String rpLevel) {
            this.rpLevel = rpLevel;
        }

        public void setIconUri(String iconUri) {
            this.iconUri = iconUri;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public void setStateDate(String stateDate) {
            this.stateDate = stateDate;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setAppleIconUrl(String appleIconUrl) {
            this.appleIconUrl = appleIconUrl;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public void setOfficialDlAddr(Object officialDlAddr) {
            this.officialDlAddr = officialDlAddr;
        }

        public void setProxyCompany(String proxyCompany) {
            this.proxyCompany = proxyCompany;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public void setRate(Object rate) {
            this.rate = rate;
        }

        public void setUseFree(String useFree) {
            this.useFree = useFree;
        }

        public void setDownloadFree(String downloadFree) {
            this.downloadFree = downloadFree;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public void setProxyMan(Object proxyMan) {
            this.proxyMan = proxyMan;
        }

        public void setAppTemplateId(int appTemplateId) {
            this.appTemplateId = appTemplateId;
        }

        public void setTemplateSource(String templateSource) {
            this.templateSource = templateSource;
        }

        public void setOperUserId(int operUserId) {
            this.operUserId = operUserId;
        }

        public void setAppNum(int appNum) {
            this.appNum = appNum;
        }

        public void setAppleRpLevel(String appleRpLevel) {
            this.appleRpLevel = appleRpLevel;
        }

        public void setGameType(Object gameType) {
            this.gameType = gameType;
        }

        public void setMarkStatus(Object markStatus) {
            this.markStatus = markStatus;
        }

        public void setAppleFakeDlTime(int appleFakeDlTime) {
            this.appleFakeDlTime = appleFakeDlTime;
        }

        public void setAppleUseFree(String appleUseFree) {
            this.appleUseFree = appleUseFree;
        }

        public void setAppleDownloadFree(String appleDownloadFree) {
            this.appleDownloadFree = appleDownloadFree;
        }

        public void setApplePrice(Object applePrice) {
            this.applePrice = applePrice;
        }

        public void setAppleIntegral(Object appleIntegral) {
            this.appleIntegral = appleIntegral;
        }

        public void setAppleAppDesc(String appleAppDesc) {
            this.appleAppDesc = appleAppDesc;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public void setSampMsg(Object sampMsg) {
            this.sampMsg = sampMsg;
        }

        public void setApp(Object app) {
            this.app = app;
        }

        public void setAppIconId(Object appIconId) {
            this.appIconId = appIconId;
        }

        public void setPromoType(Object promoType) {
            this.promoType = promoType;
        }

        public void setRemunerate(Object remunerate) {
            this.remunerate = remunerate;
        }

        public void setRemunerateRule(Object remunerateRule) {
            this.remunerateRule = remunerateRule;
        }

        public void setSettleType(Object settleType) {
            this.settleType = settleType;
        }

        public void setHitTime(Object hitTime) {
            this.hitTime = hitTime;
        }

        public void setAppTplFlag(Object appTplFlag) {
            this.appTplFlag = appTplFlag;
        }

        public void setAppTplFlagTime(Object appTplFlagTime) {
            this.appTplFlagTime = appTplFlagTime;
        }

        public void setCreatesDate(String createsDate) {
            this.createsDate = createsDate;
        }

        public void setAppTemplateIssueRelList(Object appTemplateIssueRelList) {
            this.appTemplateIssueRelList = appTemplateIssueRelList;
        }

        public void setIssueValue(Object issueValue) {
            this.issueValue = issueValue;
        }

        /**
         * Stores any Object; no code ties templateSourceValue to the String templateSource or
         * issueValue to issue.
         */
        public void setTemplateSourceValue(Object templateSourceValue) {
            this.templateSourceValue = templateSourceValue;
        }

        public void setNoApp(Object noApp) {
            this.noApp = noApp;
        }

        public void setBoutique(int boutique) {
            this.boutique = boutique;
        }

        public void setIpaIconUrl(Object ipaIconUrl) {
            this.ipaIconUrl = ipaIconUrl;
        }

        public void setPickUpSTime(Object pickUpSTime) {
            this.pickUpSTime = pickUpSTime;
        }

        public void setPickUpETime(Object pickUpETime) {
            this.pickUpETime = pickUpETime;
        }

        public void setPickUpDesc(Object pickUpDesc) {
            this.pickUpDesc = pickUpDesc;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public void setAppSampMsg(Object appSampMsg) {
            this.appSampMsg = appSampMsg;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        /**
         * Returns the field fOperUser; see setFOperUser for the property name that accessor-based
         * tools derive from this pair.
         */
        public Object getFOperUser() {
            return fOperUser;
        }

        public AppTemplateTypeEntity getAppTemplateType() {
            return appTemplateType;
        }

        public String getAppTemplateName() {
            return appTemplateName;
        }

        public int getDlTime() {
            return dlTime;
        }

        public int getFakeDlTime() {
            return fakeDlTime;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getRpLevel() {
            return rpLevel;
        }

        public String getIconUri() {
            return iconUri;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public String getStateDate() {
            return stateDate;
        }

        public String getTemplateType() {
            return templateType;
        }

        public Object getUrl() {
            return url;
        }

        public String getIssue() {
            return issue;
        }

        public String getAppleIconUrl() {
            return appleIconUrl;
        }

        public Object getOrderId() {
            return orderId;
        }

        public Object getOfficialDlAddr() {
            return officialDlAddr;
        }

        public String getProxyCompany() {
            return proxyCompany;
        }

        public Object getContact() {
            return contact;
        }

        public Object getRate() {
            return rate;
        }

        public String getUseFree() {
            return useFree;
        }

        public String getDownloadFree() {
            return downloadFree;
        }

        public Object getPrice() {
            return price;
        }

        public Object getIntegral() {
            return integral;
        }

        public Object getProxyMan() {
            return proxyMan;
        }

        public int getAppTemplateId() {
            return appTemplateId;
        }

        public String getTemplateSource() {
            return templateSource;
        }

        public int getOperUserId() {
            return operUserId;
        }

        public int getAppNum() {
            return appNum;
        }

        public String getAppleRpLevel() {
            return appleRpLevel;
        }

        public Object getGameType() {
            return gameType;
        }

        public Object getMarkStatus() {
            return markStatus;
        }

        public int getAppleFakeDlTime() {
            return appleFakeDlTime;
        }

        public String getAppleUseFree() {
            return appleUseFree;
        }

        public String getAppleDownloadFree() {
            return appleDownloadFree;
        }

        public Object getApplePrice() {
            return applePrice;
        }

        public Object getAppleIntegral() {
            return appleIntegral;
        }

        public String getAppleAppDesc() {
            return appleAppDesc;
        }

        public Object getModel() {
            return model;
        }

        public Object getSampMsg() {
            return sampMsg;
        }

        public Object getApp() {
            return app;
        }

        public Object getAppIconId() {
            return appIconId;
        }

        public Object getPromoType() {
            return promoType;
        }

        public Object getRemunerate() {
            return remunerate;
        }

        public Object getRemunerateRule() {
            return remunerateRule;
        }

        public Object getSettleType() {
            return settleType;
        }

        public Object getHitTime() {
            return hitTime;
        }

        public Object getAppTplFlag() {
            return appTplFlag;
        }

        public Object getAppTplFlagTime() {
            return appTplFlagTime;
        }

        public String getCreatesDate() {
            return createsDate;
        }

        public Object getAppTemplateIssueRelList() {
            return appTemplateIssueRelList;
        }

        public Object getIssueValue() {
            return issueValue;
        }

        public Object getTemplateSourceValue() {
            return templateSourceValue;
        }

        public Object getNoApp() {
            return noApp;
        }

        /**
         * Returns 0 when setBoutique was never called, which looks the same as an explicit 0.
         */
        public int getBoutique() {
            return boutique;
        }

        public Object getIpaIconUrl() {
            return ipaIconUrl;
        }

        public Object getPickUpSTime() {
            return pickUpSTime;
        }

        public Object getPickUpETime() {
            return pickUpETime;
        }

        public Object getPickUpDesc() {
            return pickUpDesc;
        }

        public Object getRecommend() {
            return recommend;
        }

        public Object getAppSampMsg() {
            return appSampMsg;
        }

        public String getState() {
            return state;
        }

        public Object getChannel() {
            return channel;
        }

        public Object getComment() {
            return comment;
        }

        /**
         * Nested two levels deep and static, so it is built as new
         * NewsDetailedResultBean.AppTemplateEntity.AppTemplateTypeEntity() without any outer
         * instance. Its ids are Strings, and nothing checks that ptypeId names an existing type or
         * that treePath agrees with typeId.
         */
        public static class AppTemplateTypeEntity {
            private String typeId;
            private String treePath;
            private String ptypeId;
            private String typeBaiduId;
            /**
             * Unset, it reads 0. Its accessors are named getCIndex and setCIndex, which the same
             * JavaBeans rule turns into property "CIndex", not the field name "cIndex".
             */
            private int cIndex;
            private String state;
            private String typeName;
            /**
             * Typed Object while the other identifiers here are Strings, so a reader must not
             * assume it holds text.
             */
            private Object typeCode;

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setTreePath(String treePath) {
                this.treePath = treePath;
            }

            public void setPtypeId(String ptypeId) {
                this.ptypeId = ptypeId;
            }

            public void setTypeBaiduId(String typeBaiduId) {
                this.typeBaiduId = typeBaiduId;
            }

            /**
             * Stores any int with no range check; see the field note for the property name
             * accessor-based tools derive.
             */
            public void setCIndex(int cIndex) {
                this.cIndex = cIndex;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setTypeCode(Object typeCode) {
                this.typeCode = typeCode;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTreePath() {
                return treePath;
            }

            public String getPtypeId() {
                return ptypeId;
            }

            public String getTypeBaiduId() {
                return typeBaiduId;
            }

            public int getCIndex() {
                return cIndex;
            }

            public String getState() {
                return state;
            }

            public String getTypeName() {
                return typeName;
            }

            public Object getTypeCode() {
                return typeCode;
            }
        }
    }

    /**
     * Static nested and independent of AppTemplateEntity. It is reached only through the outer
     * bean's matchResultBean field, and its appid, id and appIdmark are three unrelated values.
     */
    public static class MatchResultBeanEntity {
        private String appIdmark;
        /**
         * verCode and version are both free text and neither is parsed. Ordering version strings
         * by String.compareTo puts "1.10" before "1.9", because '1' is less than '9' at the third
         * character.
         */
        private String verCode;
        private Object modelId;
        private int appid;
        private String url;
        private Object iosAppType;
        /**
         * Stored as given, with no check of its length or characters.
         */
        private String md5;
        private Object cmd;
        private String iconurl;
        private Object plistUrl;
        private Object appleId;
        private String version;
        /**
         * Any int is accepted, and an unset bean reads 0.
         */
        private int match;
        private String name;
        private int id;
        /**
         * A String like fileSize in AppTemplateEntity, so size values are not comparable as
         * numbers without parsing.
         */
        private String size;
        private String path;

        public void setAppIdmark(String appIdmark) {
            this.appIdmark = appIdmark;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        /**
         * Accessors named getAppid and setAppid give the all-lowercase property "appid", unlike
         * appIdmark, so a mapper matching names by case treats them differently.
         */
        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setIosAppType(Object iosAppType) {
            this.iosAppType = iosAppType;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setCmd(Object cmd) {
            this.cmd = cmd;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        /**
         * Stores any Object, null included; plistUrl, appleId, iosAppType, modelId and cmd are all
         * untyped in the same way.
         */
        public void setPlistUrl(Object plistUrl) {
            this.plistUrl = plistUrl;
        }

        public void setAppleId(Object appleId) {
            this.appleId = appleId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getAppIdmark() {
            return appIdmark;
        }

        public String getVerCode() {
            return verCode;
        }

        public Object getModelId() {
            return modelId;
        }

        public int getAppid() {
            return appid;
        }

        public String getUrl() {
            return url;
        }

        public Object getIosAppType() {
            return iosAppType;
        }

        public String getMd5() {
            return md5;
        }

        public Object getCmd() {
            return cmd;
        }

        public String getIconurl() {
            return iconurl;
        }

        public Object getPlistUrl() {
            return plistUrl;
        }

        public Object getAppleId() {
            return appleId;
        }

        public String getVersion() {
            return version;
        }

        public int getMatch() {
            return match;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getSize() {
            return size;
        }

        /**
         * Returns the raw String, so null comes back when setPath was never called.
         */
        public String getPath() {
            return path;
        }
    }
}
