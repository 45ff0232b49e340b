package com.daltavio.mine.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.mine.view.SupportView;

public class SupportPresenter extends BasePresenter<SupportView> {

    private Context context;

    public SupportPresenter(Context context) {
        this.context = context;
    }

}
