/*
 * Bundles an action of GetTasksResult's nested ActionListBean type with authType, clientId, ext,
 * headImg and userId strings, each with a getter and setter and no checks.
 */
package com.daltavio.base.entity.mine;

public class SendTasksRequestParam {

    /**
     * Holds a reference to an ActionListBean object, not a copy, so later changes to that object
     * show here; null until set.
     */
    private GetTasksResult.DatasBean.TaskListBean.ActionListBean actionParams;
    private String authType;
    private String clientId;
    private String ext;
    private String headImg;
    private String userId;

    public GetTasksResult.DatasBean.TaskListBean.ActionListBean getActionParams() {
        return actionParams;
    }

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExt() {
        return ext;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionParams(GetTasksResult.DatasBean.TaskListBean.ActionListBean actionParams) {
        this.actionParams = actionParams;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
