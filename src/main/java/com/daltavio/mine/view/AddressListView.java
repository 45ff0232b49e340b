/*
 * Receives the loaded address list and a signal to show loading.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.AddressListData;

/**
 * 类说明 : AddressListView
 */
public interface AddressListView {
    void onAddressList(AddressListData result);
    void showLoading();
}
