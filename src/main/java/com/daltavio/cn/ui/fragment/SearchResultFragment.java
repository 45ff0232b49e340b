/*
 * Searches the server for a trimmed keyword and lists the matching apps through SoftListFragment's
 * loading. It also keeps the searched keywords in shared preferences as one newline-separated
 * string. search stores the keyword, records it in the history and, once onCreateView has made the
 * adapter, reloads. load sends no request while the keyword is empty. getHistory is
 * package-visible so other fragments in the package read the same list.
 */
package com.daltavio.cn.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltavio.cn.data.DataProcess;
import com.daltavio.cn.network.NetworkApi;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The apps found for a keyword. Each search is added to the search history.
 */
public class SearchResultFragment extends SoftListFragment {

    static final String HISTORY_PREFS = "cn_search";
    static final String HISTORY_KEY = "history";
    private static final int HISTORY_SIZE = 10;

    private final NetworkApi networkApi = new NetworkApi();
    private String keyword = "";

    @Override
    protected Observable<List<FBSSoftInfo>> request() {
        return networkApi.search(keyword, "0", "20").map(new Func1<SoftListApiResultBean, List<FBSSoftInfo>>() {
            @Override
            public List<FBSSoftInfo> call(SoftListApiResultBean bean) {
                // A response without a list becomes an empty list, so the adapter never receives
                // null.
                return bean.getList() == null ? new ArrayList<FBSSoftInfo>()
                        : DataProcess.getInstance().MakeSoftInfoFactory(bean.getList());
            }
        });
    }

    @Override
    protected void load() {
        // The keyword starts empty, so the first load from onViewCreated sends nothing until
        // search has been called.
        if (keyword.length() > 0) {
            super.load();
        }
    }

    public void search(String keyword) {
        this.keyword = keyword.trim();
        addToHistory(getContext(), this.keyword);
        if (adapter != null) {
            // adapter is made in onCreateView. Before the view exists only the keyword and the
            // history are stored, and the view's own first load then uses the stored keyword.
            load();
        }
    }

    /** The keywords searched for, the latest first. */
    static List<String> getHistory(Context context) {
        String stored = context.getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE).getString(HISTORY_KEY, "");
        List<String> list = new ArrayList<String>();
        // "".split("\n") would give one empty entry; the guard makes an empty stored value an
        // empty list.
        if (stored.length() > 0) {
            list.addAll(Arrays.asList(stored.split("\n")));
        }
        return list;
    }

    private static void addToHistory(Context context, String keyword) {
        if (context == null || keyword.length() == 0) {
            return;
        }
        List<String> history = getHistory(context);
        // Removing first moves a repeated keyword to the front instead of storing it twice:
        // history [b, a] plus a becomes [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        StringBuilder sb = new StringBuilder();
        // Only the first HISTORY_SIZE (10) entries are written. With ten stored, a new keyword
        // pushes out the oldest.
        for (int i = 0; i < history.size() && i < HISTORY_SIZE; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(history.get(i));
        }
        SharedPreferences prefs = context.getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(HISTORY_KEY, sb.toString()).apply();
    }
}
