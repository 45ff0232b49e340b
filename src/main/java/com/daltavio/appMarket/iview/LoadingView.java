/*
 * Declares callbacks for a loading indicator, navigation-bar data, errors, and request start and
 * completion.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.base.NaviBarListEntity;

public interface LoadingView {
    void showLoading();

    void showNaviBar(NaviBarListEntity response);

    void onError(Throwable t);

    void hideLoading();

    void onStart();

    void onComplete();
}
