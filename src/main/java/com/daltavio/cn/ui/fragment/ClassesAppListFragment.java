/*
 * Requests the apps of one class from DataLayer, reading the class key from the host activity's
 * intent each time the request is built.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The apps of a class (the activity's "classKey" extra; its "name" is the title).
 */
public class ClassesAppListFragment extends SoftListFragment {

    private final DataLayer dataLayer = new DataLayer();

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        // Null when the activity was started without a "classKey" extra; it is passed on
        // unchanged.
        String classKey = getActivity().getIntent().getStringExtra("classKey");
        return dataLayer.getGameAppList("", "0", "20", classKey, "").map(new Func1<SoftListApiResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(SoftListApiResultBean bean) {
                return bean.getSoftList();
            }
        });
    }
}
