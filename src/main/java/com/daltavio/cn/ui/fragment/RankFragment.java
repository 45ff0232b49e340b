/*
 * Supplies SoftListFragment with a game chart. The int key from the arguments is sent as text to
 * DataLayer.getGameTopList with two fixed "0" arguments, and the response's soft list is passed on
 * unchanged.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.GameTopResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A game chart (its key: 2226 rising, 2227 most downloaded).
 */
public class RankFragment extends SoftListFragment {

    private static final String ARG_KEY = "rankKey";

    private final DataLayer dataLayer = new DataLayer();

    public RankFragment() {
    }

    public RankFragment(int rankKey) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, rankKey);
        setArguments(args);
    }

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        // Missing arguments, or a missing key, give 0, which is sent as "0".
        String key = String.valueOf(getArguments() == null ? 0 : getArguments().getInt(ARG_KEY));
        return dataLayer.getGameTopList(key, "0", "0").map(new Func1<GameTopResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(GameTopResultBean bean) {
                return bean.getmSoftList();
            }
        });
    }
}
