/*
 * Supplies NewsListFragment with one app's articles. The app id from the arguments goes to
 * DataLayer.getNewsList with fixed "0" and "20" arguments, and the response is mapped to NewsInfo
 * through toNewsInfos.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.NewsInfo;
import com.daltavio.cn.pojo.ResultBean.NewsListResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The articles about one app (its id).
 */
public class NewsFragment extends NewsListFragment {

    private static final String ARG_APP_ID = "appId";

    private final DataLayer dataLayer = new DataLayer();

    public NewsFragment() {
    }

    public NewsFragment(String appId) {
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        setArguments(args);
    }

    @Override
    protected Observable<List<NewsInfo>> request() {
        // Without arguments the id is null and is passed on as null.
        String appId = getArguments() == null ? null : getArguments().getString(ARG_APP_ID);
        return dataLayer.getNewsList("0", "20", appId).map(new Func1<NewsListResultBean, List<NewsInfo>>() {
            @Override
            public List<NewsInfo> call(NewsListResultBean bean) {
                return toNewsInfos(bean);
            }
        });
    }
}
