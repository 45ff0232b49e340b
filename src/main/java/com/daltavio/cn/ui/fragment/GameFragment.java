/*
 * Fills the games tab by naming the "game" banner class and supplying a class game list from
 * DataLayer with fixed arguments. A null list from the bean leaves the banner games alone in the
 * tab.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The games tab: the banners' games and the games by class.
 */
public class GameFragment extends AdSoftListFragment {

    @Override
    protected String adClassKey() {
        return "game";
    }

    @Override
    protected Observable<List<FBSSoftInfo>> softList() {
        return dataLayer.getClassGameList("1", "20", "303").map(new Func1<SoftListApiResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(SoftListApiResultBean bean) {
                return bean.getSoftList();
            }
        });
    }
}
