/*
 * Single callback that delivers the fetched list of SIM cards.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.GetSimCardListResultBean;

/**
 * 类说明 : SimCardListView
 */
public interface SimCardListView {
    void onSimCardList(GetSimCardListResultBean result);
}
