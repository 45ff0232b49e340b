package com.daltavio.cn.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.pojo.ResultBean.HotKeyWordResultBean;

import java.util.List;

/**
 * The words searched for before, followed by the hot search words.
 */
public class SearchHistoryFragment extends KeywordListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Shows the history again (after a search added to it). */
    public void refresh() {
        if (getContext() == null) {
            return;
        }
        List<String> words = SearchResultFragment.getHistory(getContext());
        List<HotKeyWordResultBean.Listitems> hot = CategorySoftManager.getInstance().getHotKeyWordList();
        if (hot != null) {
            for (HotKeyWordResultBean.Listitems item : hot) {
                if (!words.contains(item.getWordName())) {
                    words.add(item.getWordName());
                }
            }
        }
        setWords(words);
    }
}
