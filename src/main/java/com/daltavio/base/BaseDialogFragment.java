package com.daltavio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.app.DialogFragment;

/**
 * Base dialog over the framework DialogFragment (shown with getFragmentManager()). The presenter
 * is created and attached in onCreate; onCreateView inflates getLayoutId (by default
 * createViewLayoutId); once the view exists, initData, initVariables, initViews/initView,
 * initListeners and loadData run. Subclasses override whichever hooks they use. The
 * presenter is detached in onDestroy.
 */
public abstract class BaseDialogFragment<V, P extends BasePresenter<V>> extends DialogFragment {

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
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initVariables();
        initViews(view);
        initView(view);
        initListeners();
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

    protected int getLayoutId() {
        return createViewLayoutId();
    }

    protected int createViewLayoutId() {
        return 0;
    }

    protected void initVariables() {
    }

    protected void initViews(View rootView) {
    }

    protected void initView(View rootView) {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    protected void initData() {
    }
}
