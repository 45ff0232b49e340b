/*
 * Declares no members; implementing it adds only the type, with no methods to write.
 */
package com.daltavio.appMarket.iview

interface PlaceholderCallback {
    // 空接口，用于占位
}
