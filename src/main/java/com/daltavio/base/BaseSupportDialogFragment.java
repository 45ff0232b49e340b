package com.daltavio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Base dialog over the AndroidX DialogFragment. The presenter is created and attached in
 * onCreate; onCreateView inflates getLayoutId; once the view exists (also one a subclass
 * inflates itself), initData (which reads the arguments), initView and initListeners run. The
 * presenter is detached in onDestroy.
 */
public abstract class BaseSupportDialogFragment<V, P extends BasePresenter<V>> extends DialogFragment {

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
        initView(view);
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initView(View rootView) {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }
}
