/*
 * List of TravelBookRuleBeanItem whose overrides only delegate to ArrayList, so it behaves as a
 * plain ArrayList.
 */
package com.daltavio.base.entity.appMarket

class TravelBookRuleBean : ArrayList<TravelBookRuleBeanItem>(){
    /**
     * Each override returns the superclass result unchanged, so lookup and removal keep the
     * standard equals-based behavior.
     */
    override fun contains(element: TravelBookRuleBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TravelBookRuleBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TravelBookRuleBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): TravelBookRuleBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: TravelBookRuleBeanItem): Boolean {
        return super.remove(element)
    }


}
