package com.daltavio.base;

import com.daltavio.base.global.UserSession;

import java.lang.ref.WeakReference;

/**
 * Base presenter: holds its view weakly between attachView and detachView, and gives
 * subclasses the signed-in user's token and ids (empty strings when nobody is signed in).
 */
public class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * Null once the view is detached or collected.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public V view() {
        return getView();
    }

    protected String getAuthToken() {
        return UserSession.getInstance().getAuthToken();
    }

    protected String getOperatorId() {
        return UserSession.getInstance().getOperUserId();
    }

    protected String getStaffCode() {
        return UserSession.getInstance().getStaffCode();
    }

    protected String getChannelId() {
        return UserSession.getInstance().getChannelId();
    }
}
