/*
 * Fills the apps tab by naming the "app" banner class and supplying the boutique list from
 * DataLayer. A null list from the bean is allowed, since AdSoftListFragment then shows the banner
 * apps alone.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The apps tab: the banners' apps and the boutique apps.
 */
public class AppFragment extends AdSoftListFragment {

    @Override
    protected String adClassKey() {
        return "app";
    }

    @Override
    protected Observable<List<FBSSoftInfo>> softList() {
        return dataLayer.getHomeBoutiqueList("0", "20").map(new Func1<SoftListApiResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(SoftListApiResultBean bean) {
                return bean.getSoftList();
            }
        });
    }
}
