/*
 * Holds detail data for one app as a flat bean with three static nested classes: a single
 * MatchResultBeanEntity, a list of InterrelatedEntity records and a list of PmsListEntity records.
 * Each class only stores and returns values through setters and getters, with no checks,
 * conversions or defaults beyond Java's own. Strings, objects and lists therefore start null and
 * numbers start at 0. Several values that are strings or ints in one class are typed Object in
 * another, such as versionCode here against the String verCode in the match entity, so readers
 * must check the runtime type before casting.
 */
package com.daltavio.cn.pojo.ResultBean;

import java.util.List;

public class AppDetailResultBean {

    /**
     * dlTime and fileSize are kept as strings, so this class does no numeric parsing or unit
     * handling on them.
     */
    private String dlTime;
    private String fileSize;
    /**
     * ad through scTcgj are plain ints with no range enforced; any int, including a negative one,
     * is stored as given.
     */
    private int ad;
    private int push;
    private int plugin;
    private int security;
    private int official;
    /**
     * Typed Object, so it holds whatever a caller sets, including null, and reading it needs a
     * type check or cast.
     */
    private Object sysRequest;
    private int free;
    private int scPerson;
    private int sc360;
    private int scTcgj;
    private String rpLevel;
    /**
     * long, unlike the int counters, so values beyond the int range fit; this class does not
     * interpret its unit.
     */
    private long stateDate;
    private String url;
    /**
     * versionCode is Object while versionName is a String, so the two are not read the same way.
     */
    private Object versionCode;
    private String treePath;
    private String versionName;
    /**
     * A single nested object, not a list; unlike the lazy getter in the ad result bean,
     * getMatchResultBean does not create one, so it stays null until set.
     */
    private MatchResultBeanEntity matchResultBean;
    private String treePathName;
    private String desc;

    private String name;

    private String content;

    /**
     * Both lists are stored and returned as the same references, with no copy and no empty
     * default. getInterrelated and getPmsList therefore return null until set, and the caller and
     * the bean share any later edits.
     */
    private List<InterrelatedEntity> interrelated;

    private List<PmsListEntity> pmsList;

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

    /**
     * Replaces the whole list reference; passing null clears it.
     */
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

    /**
     * Returns the raw long as stored; any conversion to a date is left to the caller.
     */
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

    /**
     * Returns null when nothing was set, so callers must check before reading its fields.
     */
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
     * Static nested class for the matched entry; cmd, modelId, iosAppType and plistUrl are typed
     * Object, while url, iconurl and md5 are Strings.
     */
    public static class MatchResultBeanEntity {

        private String appIdmark;
        private Object cmd;
        private Object modelId;
        private int appid;
        private String path;
        private String name;
        private String size;
        private String version;
        /**
         * match is an int with no fixed set of values enforced here.
         */
        private int match;
        private String url;
        /**
         * md5 is a plain string; nothing here computes it or checks it against a file.
         */
        private String md5;
        private String appleId;
        private String iconurl;
        private Object iosAppType;
        private Object plistUrl;
        private String verCode;

        /**
         * id is separate from appid above; setting one leaves the other unchanged.
         */
        private int id;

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

        public void setAppleId(String appleId) {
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

        public String getAppleId() {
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
     * Static nested class for each related entry. Several fields that are Strings in the outer
     * class, such as desc, treePathName and versionName, are typed Object here, so values copied
     * between the two need conversion.
     */
    public static class InterrelatedEntity {
        private Object appIdMark;
        private Object treePathName;
        private String typeId;
        private Object desc;
        private String name;
        private Object iosAppType;
        private Object version;
        private Object versionCode;
        private Object fileSize;
        private String dlTime;
        private String rpLevel;
        private String url;
        /**
         * Same long type as the outer stateDate, so values can be copied across directly.
         */
        private long stateDate;
        private Object versionName;
        private Object markStatus;
        private Object templateType;
        private String treePath;
        /**
         * seat and interfereSeat are independent ints; no ordering or relation between them is
         * kept.
         */
        private int seat;
        private int interfereSeat;
        /**
         * An int id, while PmsListEntity uses a String id, so ids from the two lists cannot be
         * compared without conversion.
         */
        private int id;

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
     * Static nested class with three string fields; its id is a String, not a number.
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
