/*
 * Callback for the handling form flow: one method receives the result entity, the other signals
 * completion.
 */
package com.daltavio.base.erp;

import com.daltavio.base.entity.base.ErpHandleResultEntity;

public interface ErpHandleListener {

    /**
     * 处理表单结果
     */
    void onHandleResult(ErpHandleResultEntity entity);

    /**
     * 处理表单完成
     */
    void onHandleFinish() ;

}
