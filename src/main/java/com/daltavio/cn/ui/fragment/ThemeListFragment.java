/*
 * Loads the themes once the view is made and shows each one as a title and intro row. Clicking a
 * row opens ThemeAppListActivity with the theme's id and name as extras. It uses the same list
 * layout and empty-state text as SoftListFragment, but a plain ArrayAdapter of ThemeInfo. The
 * loader bound in onViewCreated is cleared when the view goes.
 */
package com.daltavio.cn.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.ResultBean.ThemeListResultBean;
import com.daltavio.cn.pojo.ThemeInfo;
import com.daltavio.cn.ui.activity.ThemeAppListActivity;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.util.DataLoader;

import rx.functions.Action1;

/**
 * The themes (collections of apps); a click opens the theme's apps.
 */
public class ThemeListFragment extends BaseFragment {

    private final DataLoader loader = new DataLoader(this);
    private final DataLayer dataLayer = new DataLayer();
    private ArrayAdapter<ThemeInfo> adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_fragment_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.fragment_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_list_empty);
        list.setEmptyView(emptyView);
        // ArrayAdapter's own binding writes the item's toString into the title view. getView then
        // overwrites the title with the name and fills the summary view of the same row.
        adapter = new ArrayAdapter<ThemeInfo>(getActivity(), R.layout.cn_news_list_item, R.id.news_item_title) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ThemeInfo theme = getItem(position);
                ((TextView) row.findViewById(R.id.news_item_title)).setText(theme.getName());
                ((TextView) row.findViewById(R.id.news_item_summary)).setText(theme.getIntro());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ThemeInfo theme = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ThemeAppListActivity.class);
                // Sent as a string because ThemeAppListFragment reads the id back with
                // getStringExtra.
                intent.putExtra("pkgId", String.valueOf(theme.getId()));
                intent.putExtra("pkgName", theme.getName());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested once per view, with "0" and "20" as the first two arguments.
        loader.bind(dataLayer.getThemeList("0", "20", "0"), new Action1<ThemeListResultBean>() {
            @Override
            public void call(ThemeListResultBean bean) {
                // After any response the empty text becomes the network-error message. It shows
                // only when no themes were added.
                emptyView.setText(R.string.network_exception);
                // Clearing first makes each response replace the rows instead of adding to them.
                adapter.clear();
                // A null bean or a missing list leaves the list empty.
                if (bean != null && bean.getList() != null) {
                    adapter.addAll(bean.getList());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        loader.clear();
        super.onDestroyView();
    }
}
