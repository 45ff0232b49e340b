/*
 * Presenter bound to a CommonView that only keeps the Context given at construction; it has no
 * request methods.
 */
package com.daltavio.mine.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.mine.view.CommonView;

public class PlaceholderPresenter extends BasePresenter<CommonView> {

    private Context context;

    public PlaceholderPresenter(Context context) {
        this.context = context;
    }

}
