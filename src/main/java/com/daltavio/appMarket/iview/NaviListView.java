/*
 * Declares callbacks for receiving navigation-bar list data or an error.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.base.NaviBarListEntity;

public interface NaviListView {
    void onError(Throwable t);
    void showNaviBarList(NaviBarListEntity response);
}
