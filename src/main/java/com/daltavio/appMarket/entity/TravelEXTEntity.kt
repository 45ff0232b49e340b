package com.daltavio.appMarket.entity

import com.daltavio.base.entity.base.ExtEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity

/**
 * The extra data of a travel order: the travel date (yyyy-MM-dd) and the travellers, one ticket each.
 */
class TravelEXTEntity(val travelDate: String, val travellers: List<RechargeNumBoxResultEntity.Data.Result>) : ExtEntity()
