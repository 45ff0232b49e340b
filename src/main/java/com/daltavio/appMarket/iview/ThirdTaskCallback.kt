/*
 * Declares one third task success hook and one ResponseException failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.network.ResponseException

interface ThirdTaskCallback {
    fun onThirdTaskLoaded(entity: ThirdTaskResultEntity)
    fun onThirdTaskFailed(exception: ResponseException)
}
