/*
 * Requests the games of one list id from DataLayer, passing the id as both the first and the
 * fourth argument.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A page of games of one list (its id, e.g. 2222 online games featured, 2224 big games featured).
 */
public class GameListFragment extends SoftListFragment {

    private static final String ARG_LIST_ID = "listId";

    private final DataLayer dataLayer = new DataLayer();

    /**
     * Kept because the platform re-creates fragments through a no-argument constructor and
     * restores their arguments.
     */
    public GameListFragment() {
    }

    public GameListFragment(int listId) {
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field, so the id survives that re-creation.
        args.putInt(ARG_LIST_ID, listId);
        setArguments(args);
    }

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        // Without arguments the id is "0"; an id of 2224, for example, becomes "2224".
        String listId = String.valueOf(getArguments() == null ? 0 : getArguments().getInt(ARG_LIST_ID));
        return dataLayer.getGameAppList(listId, "0", "20", listId, "").map(new Func1<SoftListApiResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(SoftListApiResultBean bean) {
                return bean.getSoftList();
            }
        });
    }
}
