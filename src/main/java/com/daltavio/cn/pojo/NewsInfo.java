package com.daltavio.cn.pojo;

import java.io.Serializable;

/**
 * A news article or strategy as the market lists it: its id, title, summary, type name, the
 * address of its page (fileURL) and the download info it came with (JSON text).
 */
public class NewsInfo implements Serializable {

    private String id;
    private String title;
    private String summary;
    private String msgTypeName;
    private String fileURL;
    private String dataDownloadInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getDataDownloadInfo() {
        return dataDownloadInfo;
    }

    public void setDataDownloadInfo(String dataDownloadInfo) {
        this.dataDownloadInfo = dataDownloadInfo;
    }
}
