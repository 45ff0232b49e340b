/*
 * Carries a HuaWeiPayResult, held unchanged in the read-only res property.
 */
package com.daltavio.base.entity.base

class HuaweiPayResultEvent(result: HuaWeiPayResult) {
    val res: HuaWeiPayResult = result
}
