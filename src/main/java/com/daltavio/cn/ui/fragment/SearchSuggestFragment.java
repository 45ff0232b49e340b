/*
 * Turns each AssociateEvent posted on the default EventBus into the list of names shown. It
 * listens only between onStart and onStop, so events posted while stopped are not shown.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.event.AssociateEvent;
import com.daltavio.cn.pojo.SearcherData;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The words suggested for the input so far (SearchProvider's AssociateEvent).
 */
public class SearchSuggestFragment extends KeywordListFragment {

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void clearSuggestions() {
        setWords(new ArrayList<String>());
    }

    public void onEventMainThread(AssociateEvent event) {
        List<String> words = new ArrayList<String>();
        // A failed event, or one without a list, clears the words instead of leaving the previous
        // suggestions.
        if (event.isSuc() && event.getList() != null) {
            for (SearcherData data : event.getList()) {
                words.add(data.getName());
            }
        }
        setWords(words);
    }
}
