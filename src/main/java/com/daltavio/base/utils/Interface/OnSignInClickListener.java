/*
 * Callback with two events: an action picked from a task's action list, passed with body, sign and
 * key strings, and a task result given by trace ID and task type.
 */
package com.daltavio.base.utils.Interface;

import com.daltavio.base.entity.mine.GetTasksResult;

public interface OnSignInClickListener {
    void onActionSelected(GetTasksResult.DatasBean.TaskListBean.ActionListBean op, String dataBody, String dataSign, String decryptKey);
    void onTaskResult(String traceId, String taskType);
}
