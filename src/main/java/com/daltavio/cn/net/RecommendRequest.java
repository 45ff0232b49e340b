package com.daltavio.cn.net;

import com.daltavio.cn.data.ReCommendListItem;
import com.daltavio.cn.data.RecommendListResult;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the users the signed-in user invited. Blocks: run it off the main thread.
 */
public class RecommendRequest {

    private int page = 1;
    private int pageSize = 10;
    private boolean refresh;
    private boolean error;
    private List<ReCommendListItem> items = new ArrayList<ReCommendListItem>();

    public RecommendRequest setPage(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        return this;
    }

    /** True when the page replaces the list shown, false when it is appended to it. */
    public RecommendRequest setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public void execute() {
        String token = LoginManager.GetInstance().getUserInfo() == null ? "" : LoginManager.GetInstance().getUserInfo().getmAuthToken();
        String reply = HttpUtil.doGet(UrlConfig.getRecommendListUrl() + "?authToken=" + token + "&page=" + page + "&pageSize=" + pageSize);
        RecommendListResult result;
        try {
            result = reply == null ? null : new Gson().fromJson(reply, RecommendListResult.class);
        } catch (JsonParseException e) {
            result = null;
        }
        error = result == null || !"SUCCESS".equals(result.getResult());
        items = error || result.getReCommendListItemList() == null ? new ArrayList<ReCommendListItem>() : result.getReCommendListItemList();
    }

    public boolean hasError() {
        return error;
    }

    /** Whether a further page may follow: this page came back full. */
    public boolean hasMore() {
        return !error && items.size() >= pageSize;
    }

    public List<ReCommendListItem> getItems() {
        return items;
    }
}
