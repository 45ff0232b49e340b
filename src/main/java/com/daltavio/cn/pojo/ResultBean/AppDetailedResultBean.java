/*
 * Holds the full detail record for one app as plain mutable state: scalar descriptors, one nested
 * matched-entry record, a list of related entries and a list of id/remark/name string triples.
 * Every method is a getter or setter that assigns or returns its field directly, with no
 * validation, conversion or defaults beyond Java's own (0 for int, 0L for long, null for
 * references). The nested classes are static, so each can be built and filled on its own and then
 * attached through setMatchResultBean, setInterrelated or setPmsList. One field here and one in
 * MatchResultBeanEntity are transient and carry client-side objects rather than received data.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

public class AppDetailedResultBean {
    /**
     * The int fields below read 0 when never set, so an unset value cannot be told apart from an
     * explicit 0. For example, a fresh instance returns 0 from getFree() and getSc360().
     */
    private int ad;
    private String desc;
    private String name;
    private String content;
    private int free;
    private int plugin;
    private int official;
    private String rpLevel;
    private int push;
    private int security;
    private String versionName;
    private int sc360;
    private String url;
    private int scTcgj;
    private int scPerson;
    private String fileSize;
    /**
     * Kept as a raw long; no unit, time-zone or formatting handling happens anywhere in this
     * class.
     */
    private long stateDate;
    private String treePathName;
    /**
     * versionCode and sysRequest are typed Object, so they hold whatever was assigned. A caller
     * must check the runtime type before casting, since a wrong cast throws ClassCastException.
     */
    private Object versionCode;
    private String treePath;
    private Object sysRequest;
    private String dlTime;
    /**
     * Null until setMatchResultBean is called. Readers that go straight to
     * getMatchResultBean().getUrl() will throw NullPointerException on an instance where it was
     * never set.
     */
    private MatchResultBeanEntity matchResultBean;
    /**
     * Both list setters keep the caller's reference and both getters return that same list, not a
     * copy. Later changes made through either side show up on the other. An empty list is stored
     * as given, and the field stays null if the setter is never called.
     */
    private List<InterrelatedEntity> interrelated;
    private List<PmsListEntity> pmsList;
    /**
     * Transient, so Java serialization skips it and a deserialized instance has null here until
     * setNewsList is called again. No other member of this class fills it.
     */
    private transient NewsDetailedListResultBean newsList;

    public void setDlTime(String dlTime) {
        this.dlTime = dlTime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setRpLevel(String rpLevel) {
        this.rpLevel = rpLevel;
    }

    public void setStateDate(long stateDate) {
        this.stateDate = stateDate;
    }

    public void setSysRequest(Object sysRequest) {
        this.sysRequest = sysRequest;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public void setPlugin(int plugin) {
        this.plugin = plugin;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setScPerson(int scPerson) {
        this.scPerson = scPerson;
    }

    public void setSc360(int sc360) {
        this.sc360 = sc360;
    }

    public void setScTcgj(int scTcgj) {
        this.scTcgj = scTcgj;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(Object versionCode) {
        this.versionCode = versionCode;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setMatchResultBean(MatchResultBeanEntity matchResultBean) {
        this.matchResultBean = matchResultBean;
    }

    public void setTreePathName(String treePathName) {
        this.treePathName = treePathName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInterrelated(List<InterrelatedEntity> interrelated) {
        this.interrelated = interrelated;
    }

    public void setPmsList(List<PmsListEntity> pmsList) {
        this.pmsList = pmsList;
    }

    public String getDlTime() {
        return dlTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getRpLevel() {
        return rpLevel;
    }

    public long getStateDate() {
        return stateDate;
    }

    public Object getSysRequest() {
        return sysRequest;
    }

    public int getAd() {
        return ad;
    }

    public int getPush() {
        return push;
    }

    public int getPlugin() {
        return plugin;
    }

    public int getSecurity() {
        return security;
    }

    public int getOfficial() {
        return official;
    }

    public int getFree() {
        return free;
    }

    public int getScPerson() {
        return scPerson;
    }

    public int getSc360() {
        return sc360;
    }

    public int getScTcgj() {
        return scTcgj;
    }

    public String getUrl() {
        return url;
    }

    public Object getVersionCode() {
        return versionCode;
    }

    public String getTreePath() {
        return treePath;
    }

    public String getVersionName() {
        return versionName;
    }

    public MatchResultBeanEntity getMatchResultBean() {
        return matchResultBean;
    }

    public String getTreePathName() {
        return treePathName;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<InterrelatedEntity> getInterrelated() {
        return interrelated;
    }

    public List<PmsListEntity> getPmsList() {
        return pmsList;
    }

    /**
     * Returns null unless setNewsList has been called on this same instance.
     */
    public NewsDetailedListResultBean getNewsList() {
        return newsList;
    }

    public void setNewsList(NewsDetailedListResultBean newsList) {
        this.newsList = newsList;
    }

    /**
     * Flat record for one matched entry: identifiers, URLs, size and version strings. appid, match
     * and id are ints that default to 0. iosAppType, modelId, appleId, plistUrl and cmd are Object
     * and carry whatever type was assigned to them.
     */
    public static class MatchResultBeanEntity {
        private int appid;
        private String iconurl;
        private String size;
        private String path;
        private Object iosAppType;
        private String md5;
        private Object modelId;
        private String version;
        private String url;
        private String appIdmark;
        private String name;
        private Object appleId;
        private int match;
        private int id;
        private Object plistUrl;
        private Object cmd;
        private String verCode;
        /**
         * Transient like newsList in the outer class: skipped by Java serialization and left null
         * until setSoftInfo is called. None of the other setters here derive it from the string
         * fields.
         */
        private transient FBSSoftInfo softInfo;

        /**
         * Returns the attached FBSSoftInfo or null; callers must check before use.
         */
        public FBSSoftInfo getSoftInfo() {
            return softInfo;
        }

        public void setSoftInfo(FBSSoftInfo softInfo) {
            this.softInfo = softInfo;
        }

        public void setAppIdmark(String appIdmark) {
            this.appIdmark = appIdmark;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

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

        public String getPath() {
            return path;
        }
    }

    /**
     * Shares many field names with the outer class, but fileSize, desc, versionName, treePathName,
     * version and versionCode are typed Object here. Code that copies values between this entity
     * and AppDetailedResultBean therefore cannot assign them directly. For example,
     * setFileSize(String) on the outer class needs String.valueOf(entity.getFileSize()) or a
     * checked cast.
     */
    public static class InterrelatedEntity {
        /**
         * seat and interfereSeat are independent ints, both 0 by default. Nothing in this class
         * relates one to the other.
         */
        private int interfereSeat;
        private Object appIdMark;
        private String dlTime;
        private int seat;
        private Object iosAppType;
        private String treePath;
        private Object fileSize;
        private String rpLevel;
        private Object version;
        private Object templateType;
        private String url;
        private Object versionCode;
        /**
         * Raw long, stored and returned unchanged, the same as stateDate in the outer class.
         */
        private long stateDate;
        private Object desc;
        private String name;
        private Object markStatus;
        private String typeId;
        private Object treePathName;
        private int id;
        private Object versionName;

        public void setAppIdMark(Object appIdMark) {
            this.appIdMark = appIdMark;
        }

        public void setDlTime(String dlTime) {
            this.dlTime = dlTime;
        }

        public void setFileSize(Object fileSize) {
            this.fileSize = fileSize;
        }

        public void setRpLevel(String rpLevel) {
            this.rpLevel = rpLevel;
        }

        public void setStateDate(long stateDate) {
            this.stateDate = stateDate;
        }

        public void setTemplateType(Object templateType) {
            this.templateType = templateType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(Object versionCode) {
            this.versionCode = versionCode;
        }

        public void setIosAppType(Object iosAppType) {
            this.iosAppType = iosAppType;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTreePath(String treePath) {
            this.treePath = treePath;
        }

        public void setVersionName(Object versionName) {
            this.versionName = versionName;
        }

        public void setMarkStatus(Object markStatus) {
            this.markStatus = markStatus;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public void setTreePathName(Object treePathName) {
            this.treePathName = treePathName;
        }

        public void setInterfereSeat(int interfereSeat) {
            this.interfereSeat = interfereSeat;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAppIdMark() {
            return appIdMark;
        }

        public String getDlTime() {
            return dlTime;
        }

        public Object getFileSize() {
            return fileSize;
        }

        public String getRpLevel() {
            return rpLevel;
        }

        public long getStateDate() {
            return stateDate;
        }

        public Object getTemplateType() {
            return templateType;
        }

        public String getUrl() {
            return url;
        }

        public Object getVersionCode() {
            return versionCode;
        }

        public Object getIosAppType() {
            return iosAppType;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTreePath() {
            return treePath;
        }

        public Object getVersionName() {
            return versionName;
        }

        public Object getMarkStatus() {
            return markStatus;
        }

        public int getSeat() {
            return seat;
        }

        public Object getTreePathName() {
            return treePathName;
        }

        public int getInterfereSeat() {
            return interfereSeat;
        }

        public Object getVersion() {
            return version;
        }

        public Object getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Three String fields with no other state. id is a String here, unlike the int id of the other
     * entities in this file, so comparing across them needs a conversion first.
     */
    public static class PmsListEntity {
        private String id;
        private String remark;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }
    }
}
