/*
 * Base page listing articles. Subclasses give request(), which is bound through DataLoader once
 * the view exists, and each result replaces the adapter's rows. Rows show title and summary, and a
 * tap opens NewsDetailedActivity with the article as JSON and whether its type name is 攻略.
 * toNewsInfos turns the server's list beans into NewsInfo for subclasses to use in their request
 * mapping.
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
import com.daltavio.cn.pojo.NewsInfo;
import com.daltavio.cn.pojo.ResultBean.NewsListResultBean;
import com.daltavio.cn.ui.activity.NewsDetailedActivity;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.UrlConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * A page listing articles (title and summary); a click opens the article.
 */
public abstract class NewsListFragment extends BaseFragment {

    private final DataLoader loader = new DataLoader(this);
    private ArrayAdapter<NewsInfo> adapter;
    private TextView emptyView;

    /** The request of this page's articles. */
    protected abstract Observable<List<NewsInfo>> request();

    /** Whether the articles are strategies (攻略) rather than reviews. */
    protected boolean isStrategy() {
        return false;
    }

    /** The server's news list as articles; the page address is made absolute. */
    protected static List<NewsInfo> toNewsInfos(NewsListResultBean bean) {
        // A null bean or null list gives an empty list, never null, so the caller can add it
        // directly.
        List<NewsInfo> list = new ArrayList<NewsInfo>();
        if (bean == null || bean.getList() == null) {
            return list;
        }
        for (NewsListResultBean.NewsInfo item : bean.getList()) {
            NewsInfo news = new NewsInfo();
            // The id is stored as a string, the form NewsDetailFragment later passes to
            // getNewsDetailed.
            news.setId(String.valueOf(item.getId()));
            news.setTitle(item.getTitle());
            news.setSummary(item.getSummary());
            news.setMsgTypeName(item.getMsgTypeName());
            news.setDataDownloadInfo(item.getDataDownloadInfo());
            // The page address comes from the fileURL key of the item's download-info JSON. When
            // present, the base URL is prefixed with no separator added, e.g. "/a.html" becomes
            // the base followed by "/a.html".
            String fileUrl = NetworkUtils.getJsonString(HttpUtil.parseJson(item.getDataDownloadInfo()), "fileURL");
            if (fileUrl != null) {
                news.setFileURL(UrlConfig.getBaseUrl() + fileUrl);
            }
            list.add(news);
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_fragment_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.fragment_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_list_empty);
        list.setEmptyView(emptyView);
        adapter = new ArrayAdapter<NewsInfo>(getActivity(), R.layout.cn_news_list_item, R.id.news_item_title) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                NewsInfo news = getItem(position);
                ((TextView) row.findViewById(R.id.news_item_title)).setText(news.getTitle());
                ((TextView) row.findViewById(R.id.news_item_summary)).setText(news.getSummary());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetailedActivity.class);
                // The whole NewsInfo travels as JSON under "Newsinfo", and the detail screen must
                // read that exact key.
                intent.putExtra("Newsinfo", new Gson().toJson(adapter.getItem(position)));
                // The flag compares the type name exactly, so a null or differently written name
                // gives false.
                intent.putExtra("IsGongLue", "攻略".equals(adapter.getItem(position).getMsgTypeName()));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // request() is called here, after onCreateView, so the adapter and emptyView exist when
        // results arrive.
        loader.bind(request(), new Action1<List<NewsInfo>>() {
            @Override
            public void call(List<NewsInfo> news) {
                // The empty text is set with every result, so the network message shows whenever a
                // response yields no rows, including a null list.
                emptyView.setText(R.string.network_exception);
                adapter.clear();
                if (news != null) {
                    adapter.addAll(news);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the binding made in onViewCreated before the view is destroyed.
        loader.clear();
        super.onDestroyView();
    }
}
