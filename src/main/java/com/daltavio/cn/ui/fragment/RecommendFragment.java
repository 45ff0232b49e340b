package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.AppRefinementApiResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The home tab: the apps the market recommends.
 */
public class RecommendFragment extends SoftListFragment {

    private final DataLayer dataLayer = new DataLayer();
    private boolean autoRefresh = true;

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        return dataLayer.getHomeList("0", "20").map(new Func1<AppRefinementApiResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(AppRefinementApiResultBean bean) {
                return bean.getmSoftList();
            }
        });
    }

    /** Whether the list is requested again each time the tab comes back. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoRefresh && adapter != null && adapter.getCount() > 0) {
            load();
        }
    }

    /** Loads the list: always when refresh is set, else only while none is shown. */
    public void loadData(boolean refresh) {
        if (adapter != null && (refresh || adapter.getCount() == 0)) {
            load();
        }
    }
}
