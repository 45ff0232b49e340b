/*
 * Lists the news items of one category, strategies or reviews. The choice is a boolean kept in the
 * fragment arguments, so a fragment re-created through the empty constructor keeps it.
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
 * The strategies (攻略) or the reviews (评测).
 */
public class StrategyFragment extends NewsListFragment {

    private static final String ARG_STRATEGY = "isStrategy";

    private final DataLayer dataLayer = new DataLayer();

    /**
     * With no arguments set, isStrategy returns false and the page shows the reviews.
     */
    public StrategyFragment() {
    }

    public StrategyFragment(boolean isStrategy) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_STRATEGY, isStrategy);
        setArguments(args);
    }

    @Override
    protected boolean isStrategy() {
        return getArguments() != null && getArguments().getBoolean(ARG_STRATEGY);
    }

    @Override
    protected Observable<List<NewsInfo>> request() {
        // Asks for the items starting at "0" with a count of "20". The category string is picked
        // from isStrategy each time a request is built.
        return dataLayer.getNewsList("0", "20", isStrategy() ? "攻略" : "评测").map(new Func1<NewsListResultBean, List<NewsInfo>>() {
            @Override
            public List<NewsInfo> call(NewsListResultBean bean) {
                return toNewsInfos(bean);
            }
        });
    }
}
