/*
 * Presenter for a CommonView that only stores a Context; it issues no requests and makes no view
 * calls.
 */
package com.daltavio.mine.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.mine.view.CommonView;

public class ContractPresenter extends BasePresenter<CommonView> {

    private Context context;

    public ContractPresenter(Context context) {
        this.context = context;
    }

}
