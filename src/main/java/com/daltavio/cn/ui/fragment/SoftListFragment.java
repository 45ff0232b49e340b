/*
 * Base page that inflates a list with an empty-state text and fills an AppListAdapter from the
 * observable a subclass returns in request. It redraws the rows whenever DownloadTaskManager
 * reports download progress. The loader is cleared before each new request and when the view is
 * destroyed. load writes to emptyView and adapter, so it needs the view to exist first.
 */
package com.daltavio.cn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.adapter.AppListAdapter;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.util.DataLoader;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * A page listing apps from the server: it requests the list when its view is made and keeps the
 * rows' buttons in step with the downloads.
 */
public abstract class SoftListFragment extends BaseFragment implements DownloadListener {

    protected final DataLoader loader = new DataLoader(this);
    protected AppListAdapter adapter;
    private TextView emptyView;

    /** The request of this page's apps. */
    protected abstract Observable<List<FBSSoftInfo>> request();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_fragment_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.fragment_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_list_empty);
        list.setEmptyView(emptyView);
        adapter = new AppListAdapter(getActivity());
        list.setAdapter(adapter);
        // Registered with the view and removed in onDestroyView, so download callbacks arrive only
        // while the list exists.
        DownloadTaskManager.getInstance().addListenner(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    /** Requests the list again and shows it when it arrives. */
    protected void load() {
        loader.clear();
        // While the request runs and no rows are shown, the empty view reads as loading.
        emptyView.setText(R.string.loading);
        loader.bind(request(), new Action1<List<FBSSoftInfo>>() {
            @Override
            public void call(List<FBSSoftInfo> softInfos) {
                // Once a result arrives the text switches to the network-error message. It is
                // visible only if the list stays empty.
                emptyView.setText(R.string.network_exception);
                adapter.setData(softInfos);
            }
        });
    }

    @Override
    public void OnDownloadCallback(FBSSoftInfo info, int total, int mCurBytes, int status, String error) {
        // The redraw is posted to the UI thread through the activity. Once the fragment is
        // detached there is no activity and the update is skipped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        loader.clear();
        DownloadTaskManager.getInstance().removeListenner(this);
        super.onDestroyView();
    }
}
