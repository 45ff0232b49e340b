/*
 * Callbacks for adding, updating and deleting an address, each receiving the same result entity
 * type, plus loading, network-error and timeout signals.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.AddAddressResultEntity;

/**
 * 类说明 : AddAddressView
 */
public interface AddAddressView {
    void onAddAddress(AddAddressResultEntity result);
    void onUpdateAddress(AddAddressResultEntity result);
    void onDeleteAddress(AddAddressResultEntity result);
    void showLoading();
    void onNetworkError();
    void onTimeout();
}
