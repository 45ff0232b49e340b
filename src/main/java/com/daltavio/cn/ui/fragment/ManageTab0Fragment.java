/*
 * Supplies SoftListFragment with the update list. It reads the list from OptimizationManager
 * inside fromCallable, so the call happens only when the Observable is subscribed, passing true,
 * the same flag LoadUpdateListTask passes as useCache.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The installed apps that have a newer version in the market.
 */
public class ManageTab0Fragment extends SoftListFragment {

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        return Observable.fromCallable(new Callable<List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call() {
                return OptimizationManager.getInstance().getUpdateList(true);
            }
        });
    }
}
