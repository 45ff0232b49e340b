/*
 * Base page for the manage lists. Each row shows an Entry's icon, title and info, plus a button
 * labelled by buttonText() that calls onButton with that row's Entry. Subclasses supply load(),
 * which runs once the view exists, and hand their rows to show(). show() may be called from any
 * thread and replaces the adapter's contents on the main thread.
 */
package com.daltavio.cn.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseFragment;

import java.util.List;

/**
 * A page of the manage screens listing entries of the phone (apps or apk files), each with a
 * button.
 */
public abstract class ManageListFragment extends BaseFragment {

    /** One row: icon, title, second line and the value the button acts on. */
    protected static class Entry {
        final Drawable icon;
        final String title;
        final String info;
        /**
         * key is handed back unchanged to onButton; the subclasses store a package name or an apk
         * file path in it.
         */
        final String key;

        Entry(Drawable icon, String title, String info, String key) {
            this.icon = icon;
            this.title = title;
            this.info = info;
            this.key = key;
        }
    }

    /**
     * Both stay null until onCreateView runs, and show() checks adapter for null to drop rows that
     * arrive before the view is built.
     */
    protected ArrayAdapter<Entry> adapter;
    protected TextView emptyView;

    /** The button's text. */
    protected abstract String buttonText();

    /** What the button does with the row's key. */
    protected abstract void onButton(Entry entry);

    /** Starts filling the list. */
    protected abstract void load();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_fragment_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.fragment_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_list_empty);
        // The empty view shows while the adapter holds no rows; it keeps the layout's text until
        // show() first runs.
        list.setEmptyView(emptyView);
        adapter = new ArrayAdapter<Entry>(getActivity(), R.layout.cn_app_list_item, R.id.app_item_name) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                final Entry entry = getItem(position);
                ((ImageView) row.findViewById(R.id.app_item_icon)).setImageDrawable(entry.icon);
                ((TextView) row.findViewById(R.id.app_item_name)).setText(entry.title);
                ((TextView) row.findViewById(R.id.app_item_info)).setText(entry.info);
                Button button = (Button) row.findViewById(R.id.app_item_action);
                button.setText(buttonText());
                // A new listener is set each time a row is bound, because a recycled row view
                // would otherwise keep the listener of the Entry it showed before.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButton(entry);
                    }
                });
                return row;
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // load() is called here, after onCreateView, so adapter and emptyView exist when rows come
        // back.
        load();
    }

    /** Shows the rows (on the main thread). */
    protected void show(final List<Entry> entries) {
        // Without an activity there is no runOnUiThread to post to, so the rows are dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                // The empty text is set only when a result arrives, so the empty view shows it
                // only after a load has completed with no rows.
                emptyView.setText("没有内容");
                adapter.clear();
                adapter.addAll(entries);
            }
        });
    }
}
