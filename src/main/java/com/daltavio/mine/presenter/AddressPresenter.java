/*
 * Sends three address requests through ApiCallHelper and reports each result to an AddAddressView.
 * Every view call is guarded by isViewAttached, so a detached view is never touched. Each request
 * has its own error handler, which logs the stack trace and then calls a different view method:
 * onNetworkError, onTimeout or showLoading.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.AddAddressView;

/**
 * 修改地址数据
 */
public class AddressPresenter extends BasePresenter<AddAddressView> {

    private Context context;

    public AddressPresenter(Context context) {
        this.context = context;
    }

    /**
     * Passes mobile and verifyCode to ApiCallHelper.deleteAddress; the result goes to the view's
     * onAddAddress.
     */
    public void queryAddress(String mobile, String verifyCode) {
        ApiCallHelper.deleteAddress(mobile, verifyCode,
                entity -> {
                    if (isViewAttached()) {
                        getView().onAddAddress(entity);
                    }
                },
                throwable -> AddressPresenter.this.onQueryError(throwable));
    }

    private void onQueryError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onNetworkError();
        }
    }

    /**
     * Sends all the fields, including addressId, to ApiCallHelper.modifyAddress. A result is
     * reported through onDeleteAddress and a failure through onTimeout.
     */
    public void updateAddress(String mobile, String addressId,String detailAddress,
                              String cityCode,String provinceCode,
                              String contactor,String phone,int type) {
        // type is forwarded unchanged; there is no range check here.
        ApiCallHelper.modifyAddress(mobile, addressId,detailAddress,
                cityCode,provinceCode,contactor,phone,type,
                entity -> {
                    if (isViewAttached()) {
                        getView().onDeleteAddress(entity);
                    }
                },
                throwable -> AddressPresenter.this.onUpdateError(throwable));
    }

    private void onUpdateError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onTimeout();
        }
    }

    /**
     * Takes the same fields as updateAddress minus addressId and sends them to
     * ApiCallHelper.addNewAddress. The result goes to onUpdateAddress and a failure to
     * showLoading.
     */
    public void addAddress(String mobile, String detailAddress,
                           String cityCode,String provinceCode,
                           String contactor,String phone,int type) {
        ApiCallHelper.addNewAddress(mobile, detailAddress,
                cityCode,provinceCode,contactor,phone,type,
                entity -> {
                    if (isViewAttached()) {
                        getView().onUpdateAddress(entity);
                    }
                },
                throwable -> AddressPresenter.this.onAddError(throwable));
    }

    private void onAddError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().showLoading();
        }
    }
}
