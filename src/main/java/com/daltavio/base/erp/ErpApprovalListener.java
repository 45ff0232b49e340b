/*
 * Callback for the approval form flow: one method receives the result entity, the other signals
 * completion.
 */
package com.daltavio.base.erp;

import com.daltavio.base.entity.base.ErpApprovalResultEntity;

public interface ErpApprovalListener {

    /**
     * 审批表单结果
     */
    void onApprovalResult(ErpApprovalResultEntity entity);

    /**
     * 审批表单完成
     */
    void onApprovalFinish() ;

}
