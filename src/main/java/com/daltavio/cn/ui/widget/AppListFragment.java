/*
 * Lists the apps held in CategorySoftManager's category map without asking the server. Each load
 * copies the map's current values into a new list and emits it at once.
 */
package com.daltavio.cn.ui.widget;

import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.fragment.SoftListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The apps the user keeps in the favourites.
 */
public class AppListFragment extends SoftListFragment {

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        return Observable.<List<FBSSoftInfo>>just(new ArrayList<FBSSoftInfo>(
                CategorySoftManager.getInstance().getCategorySoftMap().values()));
    }
}
