package com.daltavio.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen. Subclasses set their layout, then call super.onCreate, which binds the
 * ButterKnife views of that layout, creates and attaches the presenter and runs initVariables and
 * initViews; initListeners, setListeners and loadData run in onPostCreate, once the subclass's
 * onCreate is done (some set their layout only after super.onCreate). The presenter is detached
 * and the bindings released in onDestroy.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    protected P mPresenter;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The screen itself must implement V; this unchecked cast does not verify it.
            mPresenter.attachView((V) this);
        }
        initVariables();
        initViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initListeners();
        setListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract P createPresenter();

    protected void initVariables() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void loadData() {
    }

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
