/*
 * Plain holder for one cached download record: an id, MD5 and package name, display fields such as
 * name, icon URL, download count, file size and category, plus an int status and an int progress.
 * It stores and returns values without any checks, so callers decide which status codes and
 * progress values are valid.
 */
package com.daltavio.cn.model;

// 下载记录缓存的类

public class CacheSoft {
    // 标识码
    private String SoftId;
    /**
     * Checksum string kept exactly as given; nothing here checks its format.
     */
    private String MD5;
    private String Server_PackageName;
    // 应用名称
    private String Name;
    // 应用 下载状态
    private int Status;
    // 应用下载进度
    private int ProgreePercent;
    // 应用在线 图片URL
    private String Online_ICON;
    // 下载次数
    private String DownloadCount;
    // 文件大小
    private String Server_FileSize;
    // 软件类型
    private String Tree_name;

    public String getSoftId() {
        return SoftId;
    }

    public void setSoftId(String softId) {
        this.SoftId = softId;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String mD5) {
        this.MD5 = mD5;
    }

    public String getServer_PackageName() {
        return Server_PackageName;
    }

    public void setServer_PackageName(String server_PackageName) {
        this.Server_PackageName = server_PackageName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Accepts any int; callers define which codes are meaningful.
     */
    public void setStatus(int status) {
        this.Status = status;
    }

    public int getProgreePercent() {
        return ProgreePercent;
    }

    /**
     * No clamping, so a value outside 0 to 100 is stored as is.
     */
    public void setProgreePercent(int progreePercent) {
        this.ProgreePercent = progreePercent;
    }

    public String getOnline_ICON() {
        return Online_ICON;
    }

    public void setOnline_ICON(String online_ICON) {
        this.Online_ICON = online_ICON;
    }

    public String getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.DownloadCount = downloadCount;
    }

    public String getTree_name() {
        return Tree_name;
    }

    public void setTree_name(String tree_name) {
        this.Tree_name = tree_name;
    }

    public String getServer_FileSize() {
        return Server_FileSize;
    }

    public void setServer_FileSize(String server_FileSize) {
        this.Server_FileSize = server_FileSize;
    }

}
