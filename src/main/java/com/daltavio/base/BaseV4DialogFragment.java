package com.daltavio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Base dialog over the AndroidX DialogFragment. The presenter is created and attached in
 * onCreate; onCreateView inflates createViewLayoutId; once the view exists, initVariables,
 * initViews and loadData run. The presenter is detached in onDestroy.
 */
public abstract class BaseV4DialogFragment<V, P extends BasePresenter<V>> extends DialogFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The dialog itself must implement V; this unchecked cast does not verify it.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(createViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initViews(view);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract int createViewLayoutId();

    protected void initVariables() {
    }

    protected void initViews(View rootView) {
    }

    protected void loadData() {
    }
}
