/*
 * Lists the apps of one theme. It reads the theme id from the hosting activity's intent each time
 * a request is built and converts the returned array into soft infos.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.data.DataProcess;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.ThemeAppListResultBean;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The apps of a theme (the activity's "pkgId" extra).
 */
public class ThemeAppListFragment extends SoftListFragment {

    private final DataLayer dataLayer = new DataLayer();

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        // ThemeListFragment puts this extra as the theme's id in string form. getActivity is used
        // unchecked, so request must run while the fragment is attached.
        String themeId = getActivity().getIntent().getStringExtra("pkgId");
        return dataLayer.getThemeAppList(themeId).map(new Func1<ThemeAppListResultBean[], List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(ThemeAppListResultBean[] beans) {
                return DataProcess.getInstance().MakeThemesAppList2SoftInfoFactory(beans);
            }
        });
    }
}
