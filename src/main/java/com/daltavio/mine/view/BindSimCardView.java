/*
 * Single callback that receives the result of binding a SIM card.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.BindSimCardResultBean;

/**
 * 类说明 : 绑定sim卡
 * BindSimCardView
 */
public interface BindSimCardView {
    void onBindSimCard(BindSimCardResultBean result);
}
