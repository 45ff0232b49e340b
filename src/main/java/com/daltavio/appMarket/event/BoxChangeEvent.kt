package com.daltavio.appMarket.event

import com.daltavio.base.entity.box.ListBindBoxResultEntity

/**
 * The box chosen on the box screens changed: the box and whether it is the checked one.
 */
class BoxChangeEvent(val boxInfo: ListBindBoxResultEntity.DatasBean?, val isChecked: Boolean)
