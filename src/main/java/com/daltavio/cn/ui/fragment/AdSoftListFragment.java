/*
 * Builds a tab's list from two requests: the app infos attached to the tab's banners, and the
 * tab's own apps supplied by a subclass. A failed banner request is turned into an empty list, so
 * zip still combines it with the app list, and the banner apps come first. Subclasses give only
 * the class key and the app observable; loading and showing the result are left to
 * SoftListFragment.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * A tab listing the apps of its banners (the server's ad list of the tab's class) ahead of the
 * tab's own apps.
 */
public abstract class AdSoftListFragment extends SoftListFragment {

    protected final DataLayer dataLayer = new DataLayer();

    /** The class key of the tab's banners. */
    protected abstract String adClassKey();

    /** The tab's own apps. */
    protected abstract Observable<List<FBSSoftInfo>> softList();

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        // Banner entries without an app info are dropped, and a missing value object or item list
        // gives an empty list.
        Observable<List<FBSSoftInfo>> ads = dataLayer.getADList("0", "5", adClassKey())
                .map(new Func1<ADApiResultBean, List<FBSSoftInfo>>() {
                    @Override
                    public List<FBSSoftInfo> call(ADApiResultBean bean) {
                        List<FBSSoftInfo> list = new ArrayList<FBSSoftInfo>();
                        if (bean.getValueObject() != null && bean.getValueObject().getItems() != null) {
                            for (ADApiResultBean.ValueObjectEntity.ItemsEntity item : bean.getValueObject().getItems()) {
                                if (item.getSoftInfo() != null) {
                                    list.add(item.getSoftInfo());
                                }
                            }
                        }
                        return list;
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<FBSSoftInfo>>() {
                    @Override
                    public List<FBSSoftInfo> call(Throwable throwable) {
                        return new ArrayList<FBSSoftInfo>();
                    }
                });
        // zip waits for one result from each source; an error in softList() is not caught here and
        // ends the combined request.
        return Observable.zip(ads, softList(), new Func2<List<FBSSoftInfo>, List<FBSSoftInfo>, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(List<FBSSoftInfo> adSofts, List<FBSSoftInfo> softs) {
                List<FBSSoftInfo> all = new ArrayList<FBSSoftInfo>(adSofts);
                // A null app list leaves only the banner apps.
                if (softs != null) {
                    all.addAll(softs);
                }
                return all;
            }
        });
    }

    /** Requests the banners and the apps again. */
    public void reloadAD() {
        if (adapter != null) {
            load();
        }
    }
}
