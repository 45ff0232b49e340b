/*
 * Fetches the current user's address list through ApiCallHelper and hands it to the attached
 * AddressListView. Errors are logged, and then the view's showLoading is called.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.AddressListView;

/**
 * 地址列表数据
 */
public class AddressListPresenter extends BasePresenter<AddressListView> {

    private Context context;

    public AddressListPresenter(Context context) {
        this.context = context;
    }

    public void loadAddressList() {
        // A missing user entity or value object yields an empty auth token rather than a
        // NullPointerException, and the request is still sent.
        String authToken = UserSession.getInstance().getUserEntity() != null
                && UserSession.getInstance().getUserEntity().getValueObject() != null
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";
        // Of the three callbacks, the first ignores its data, the second forwards it to
        // onAddressList, and the third routes failures to onAddressListError.
        ApiCallHelper.fetchAddressList(authToken,
                addressData -> {},
                addressData -> {
                    if (isViewAttached()) {
                        getView().onAddressList(addressData);
                    }
                },
                throwable -> AddressListPresenter.this.onAddressListError(throwable));
    }

    private void onAddressListError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().showLoading();
        }
    }
}
