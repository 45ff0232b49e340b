package com.daltavio.base.utils.Interface;

import com.daltavio.base.entity.mine.GetTasksResult;

/**
 * Clicks in a task list: a reward voucher to receive, or a task action with its type, the
 * navigation parameters (JSON) and the row.
 */
public interface OnTasksItemClickListener {
    void onRewardClick(String voucherNo, String type);

    void onTaskClick(GetTasksResult.DatasBean.TaskListBean.ActionListBean action, String type,
                     String nativeParam, int position);
}
