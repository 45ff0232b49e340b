package com.daltavio.appMarket.event

import com.daltavio.base.entity.base.NavChildsEntity

/**
 * The box nav item (yjgtc block) to show in the box shop list.
 */
class YJGTCBoxEvent(val childsEntity: NavChildsEntity?)
