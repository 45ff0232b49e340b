/*
 * Shows a list of words in a plain ArrayAdapter and runs a search in the host activity when one is
 * tapped. Subclasses supply the words through setWords, which replaces the adapter's contents.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.activity.SearchActivity;
import com.daltavio.cn.ui.base.BaseFragment;

import java.util.List;

/**
 * A page of the search screen listing words; a click searches for the word.
 */
public abstract class KeywordListFragment extends BaseFragment {

    protected ArrayAdapter<String> adapter;
    protected TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_fragment_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.fragment_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_list_empty);
        // The empty view shows no text, so an empty list leaves the page blank.
        emptyView.setText("");
        list.setEmptyView(emptyView);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The host must be a SearchActivity; the cast fails otherwise.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((SearchActivity) getActivity()).search(adapter.getItem(position));
            }
        });
        return view;
    }

    protected void setWords(List<String> words) {
        // Words given before onCreateView has built the adapter are dropped.
        if (adapter != null) {
            // Clearing first makes each call replace the list rather than extend it.
            adapter.clear();
            adapter.addAll(words);
        }
    }
}
