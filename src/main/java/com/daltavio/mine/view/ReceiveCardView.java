/*
 * Receives the card-receipt result and a signal to show loading.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.ReceiveCardResultEntity;

/**
 * 类说明 : ReceiveCardView
 */
public interface ReceiveCardView {
    void onReceiveCard(ReceiveCardResultEntity result);
    void showLoading();
}
