/*
 * Fetches the update list off the main thread through OptimizationManager, using the cache flag
 * fixed at construction. Back on the main thread, it clears the fragment's downloading flag and
 * replaces its softList with the result. The list is replaced even when the fragment is no longer
 * added; only the view calls wait for isAdded.
 */
package com.daltavio.cn.ui.fragment;

import android.os.AsyncTask;

import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

/**
 * Loads the updatable apps for a SoftUpdateFragment in the background and shows them.
 */
class LoadUpdateListTask extends AsyncTask<Integer, Void, List<FBSSoftInfo>> {

    private final SoftUpdateFragment fragment;
    private final boolean useCache;

    LoadUpdateListTask(SoftUpdateFragment fragment, boolean useCache) {
        this.fragment = fragment;
        this.useCache = useCache;
    }

    @Override
    protected List<FBSSoftInfo> doInBackground(Integer... params) {
        // The Integer parameters are ignored; only useCache steers the call.
        return OptimizationManager.getInstance().getUpdateList(useCache);
    }

    @Override
    protected void onPostExecute(List<FBSSoftInfo> result) {
        fragment.downloading = false;
        fragment.softList.clear();
        if (result != null) {
            fragment.softList.addAll(result);
        }
        if (fragment.isAdded()) {
            fragment.showLoading(true);
            fragment.refreshButtons();
        }
    }
}
