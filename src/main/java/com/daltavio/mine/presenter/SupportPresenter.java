/*
 * Presenter for a CommonView that holds only a Context and defines no requests or view calls.
 */
package com.daltavio.mine.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.mine.view.CommonView;

public class SupportPresenter extends BasePresenter<CommonView> {

    private Context context;

    public SupportPresenter(Context context) {
        this.context = context;
    }

}
