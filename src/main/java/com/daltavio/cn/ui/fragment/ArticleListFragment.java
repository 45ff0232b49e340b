/*
 * Emits the favourite articles at once, without a network call, as a new list copied from the
 * values of CategorySoftManager's news map, in that map's iteration order.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.pojo.NewsInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The articles the user keeps in the favourites.
 */
public class ArticleListFragment extends NewsListFragment {

    @Override
    protected Observable<List<NewsInfo>> request() {
        return Observable.<List<NewsInfo>>just(new ArrayList<NewsInfo>(
                CategorySoftManager.getInstance().getCategoryNewsMap().values()));
    }
}
