/*
 * Bundles a nullable MtDealsInfo, an Int type and a Title string, all read-only.
 */
package com.daltavio.base.entity.base

class MtDetailListData
constructor(val dealInfo: MtDealsInfo?, val type: Int, val Title: String)
