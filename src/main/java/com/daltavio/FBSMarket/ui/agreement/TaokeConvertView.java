/*
 * Declares the callbacks for the Taoke conversion screen: thrown errors, error responses,
 * navigation-bar data, and a conversion result.
 */
package com.daltavio.FBSMarket.ui.agreement;

import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.TaokeConvertResultBean;
import com.daltavio.base.network.ResponseException;

public interface TaokeConvertView {
    void onThrowable(Throwable t);

    void onResponseError(ResponseException re);

    void showNaviBarList(NaviBarListEntity response);

    void showConvertResult(TaokeConvertResultBean response);
}
