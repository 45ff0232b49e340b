package com.daltavio.mine.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.mine.view.PlaceholderView;

public class PlaceholderPresenter extends BasePresenter<PlaceholderView> {

    private Context context;

    public PlaceholderPresenter(Context context) {
        this.context = context;
    }

}
