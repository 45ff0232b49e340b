/*
 * Shows an article from a NewsInfo stored as JSON in the arguments. Its page loads in a WebView,
 * the scroll position is restored from the arguments, and DataLoader fetches the article's detail
 * to show its app in a one-row list. setArguments merges into existing arguments, so keys added
 * later join the article instead of replacing it. isAtTop lets the owner ask whether the scroll
 * view sits at its top.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.NewsInfo;
import com.daltavio.cn.pojo.ResultBean.NewsDetailedResultBean;
import com.daltavio.cn.ui.adapter.AppListAdapter;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.util.DataLoader;
import com.google.gson.Gson;

import java.util.Collections;

import observablescrollview.ObservableScrollView;
import rx.functions.Action1;

/**
 * An article: its page and, under it, the app it is about.
 */
public class NewsDetailFragment extends BaseFragment {

    private static final String ARG_NEWS = "newsInfo";

    /**
     * Its binding, made in onCreateView, is cleared in onDestroyView.
     */
    private final DataLoader loader = new DataLoader(this);
    private final DataLayer dataLayer = new DataLayer();
    private ObservableScrollView scrollView;

    public NewsDetailFragment() {
    }

    /**
     * The NewsInfo is stored as JSON and parsed back in onCreateView.
     */
    public NewsDetailFragment(NewsInfo newsInfo) {
        Bundle args = new Bundle();
        args.putString(ARG_NEWS, new Gson().toJson(newsInfo));
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        // the pager's adapter adds the scroll offset to the arguments set here
        if (getArguments() != null && args != null) {
            // Putting every key into the existing Bundle keeps ARG_NEWS when a later call only
            // adds other keys; a key present in both takes the new value.
            getArguments().putAll(args);
        } else {
            super.setArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_news_detail_fragment, container, false);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scroll);
        WebView webView = (WebView) view.findViewById(R.id.news_detail_webview);
        webView.setWebViewClient(new WebViewClient());
        final AppListAdapter adapter = new AppListAdapter(getActivity());
        ((ListView) view.findViewById(R.id.news_detail_app)).setAdapter(adapter);
        // Requires arguments holding ARG_NEWS; without them getArguments() or the parsed NewsInfo
        // is null, and this line or the next throws.
        NewsInfo newsInfo = new Gson().fromJson(getArguments().getString(ARG_NEWS), NewsInfo.class);
        if (newsInfo.getFileURL() != null) {
            webView.loadUrl(ServerSetting.rewrite(newsInfo.getFileURL()));
        }
        final int scrollY = getArguments().getInt("ARG_SCROLL_Y", 0);
        // The scroll is posted so it runs after the view is laid out, when the content has a
        // height to scroll within.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollY);
            }
        });
        loader.bind(dataLayer.getNewsDetailed(newsInfo.getId()), new Action1<NewsDetailedResultBean>() {
            @Override
            public void call(NewsDetailedResultBean bean) {
                // A missing bean or soft info leaves the app list empty.
                if (bean != null && bean.getSoftInfo() != null) {
                    adapter.setData(Collections.<FBSSoftInfo>singletonList(bean.getSoftInfo()));
                }
            }
        });
        return view;
    }

    /** Whether the article is scrolled to its top. */
    public boolean isAtTop() {
        // With no view created yet, the article counts as at its top.
        return scrollView == null || scrollView.getCurrentScrollY() == 0;
    }

    @Override
    public void onDestroyView() {
        loader.clear();
        super.onDestroyView();
    }
}
