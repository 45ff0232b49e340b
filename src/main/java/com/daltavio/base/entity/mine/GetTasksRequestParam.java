/*
 * Gathers the seven string values of a task-list query; each setter stores its argument unchanged
 * and each getter returns it, null until set.
 */
package com.daltavio.base.entity.mine;

/**
 * Describe：获取任务列表参数
 */
public class GetTasksRequestParam {

    /**
     * The class requires no field, so an object with only userId set is as acceptable here as a
     * full one.
     */
    private String userId;
    private String taskNo;
    private String authType;
    /**
     * Strings rather than booleans, so any text is accepted and nothing converts it to true or
     * false.
     */
    private String checkTaskAllLimit;
    private String isGetReConfig;
    private String clientId;
    /**
     * Shares its name with the scheme field in GetTasksResult; nothing here links the two.
     */
    private String schemeNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCheckTaskAllLimit() {
        return checkTaskAllLimit;
    }

    public void setCheckTaskAllLimit(String checkTaskAllLimit) {
        this.checkTaskAllLimit = checkTaskAllLimit;
    }

    public String getIsGetReConfig() {
        return isGetReConfig;
    }

    public void setIsGetReConfig(String isGetReConfig) {
        this.isGetReConfig = isGetReConfig;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }
}
