/*
 * Single callback that delivers a loaded SIM card detail result.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.SimCardDetailResultBean;

/**
 * 类说明 : 卡详情 SimCardDetailView
 */
public interface SimCardDetailView {
    void onSimCardDetail(SimCardDetailResultBean result);
}
