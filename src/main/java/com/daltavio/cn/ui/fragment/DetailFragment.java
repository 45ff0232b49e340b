/*
 * Shows one app's details once DataLayer answers, and keeps its download button in step with
 * download progress. onCreateView finds the app id, registers the fragment with
 * DownloadTaskManager and binds the detail request through DataLoader. show fills the views and
 * the list of similar apps, and refreshButton sets the button from the app's status. Download
 * callbacks for the same app rebuild the button on the UI thread, and onDestroyView undoes both
 * the request binding and the listener registration.
 */
package com.daltavio.cn.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.data.DataLayer;
import com.daltavio.cn.model.DownloadListener;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.pojo.ResultBean.AppDetailedResultBean;
import com.daltavio.cn.ui.adapter.AppListAdapter;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.util.DataLoader;
import com.google.gson.GsonBuilder;

import rx.functions.Action1;

/**
 * An app's detail page: icon, name, size, version, description, the download button and the apps
 * users also like. The app comes from the activity's "info" (JSON) or "softID" extra.
 */
public class DetailFragment extends BaseFragment implements DownloadListener {

    private final DataLoader loader = new DataLoader(this);
    private final DataLayer dataLayer = new DataLayer();
    private FBSSoftInfo softInfo;
    /**
     * Stays false until a detail result with a match arrives.
     */
    private boolean ready;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cn_detail_fragment, container, false);
        Intent intent = getActivity().getIntent();
        String info = intent.getStringExtra("info");
        // A non-empty "info" extra wins: only its Expose-annotated fields are parsed, and just the
        // id is used. Otherwise the "softID" extra is read.
        String softId = info != null && info.length() > 0
                ? new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(info, FBSSoftInfo.class).getSoftId()
                : intent.getStringExtra("softID");
        // Paired with the removal in onDestroyView, so the manager holds no listener for a
        // destroyed view.
        DownloadTaskManager.getInstance().addListenner(this);
        loader.bind(dataLayer.getAppDetailedInfo(softId), new Action1<AppDetailedResultBean>() {
            @Override
            public void call(AppDetailedResultBean bean) {
                // A missing bean or match leaves the page as inflated.
                if (bean != null && bean.getMatchResultBean() != null) {
                    show(bean.getMatchResultBean().getSoftInfo());
                }
            }
        });
        return view;
    }

    private void show(FBSSoftInfo info) {
        softInfo = info;
        ready = true;
        Glide.with(this).load(info.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon)
                .into((ImageView) view.findViewById(R.id.detail_icon));
        ((TextView) view.findViewById(R.id.detail_name)).setText(info.getName());
        ((TextView) view.findViewById(R.id.detail_info)).setText("版本：" + info.getVersion() + "  大小："
                + info.getServer_FileSize() + "  下载：" + info.getDownloadCount());
        ((TextView) view.findViewById(R.id.detail_desc)).setText(info.getDetail() == null ? "" : Html.fromHtml(info.getDetail()));
        // A new adapter is made for each result and filled after it is attached to the list.
        AppListAdapter likes = new AppListAdapter(getActivity());
        ((ListView) view.findViewById(R.id.detail_likes)).setAdapter(likes);
        likes.setData(info.getLikesSoftList());
        refreshButton();
    }

    private void refreshButton() {
        Button action = (Button) view.findViewById(R.id.detail_action);
        action.setText(AppListAdapter.actionText(softInfo.getStatus()));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListAdapter.onAction(softInfo);
            }
        });
    }

    /** Whether the app's details have been shown. */
    public boolean isReady() {
        return ready;
    }

    @Override
    public void OnDownloadCallback(FBSSoftInfo info, int operation, int percent, int subCode, String msg) {
        // Callbacks for other apps, callbacks before the details arrive, and callbacks after the
        // fragment has left its activity are ignored.
        if (softInfo != null && info.equals(softInfo) && getActivity() != null) {
            // runOnUiThread runs the update at once when already on the UI thread and otherwise
            // posts it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshButton();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the binding made in onCreateView before the view goes away.
        loader.clear();
        DownloadTaskManager.getInstance().removeListenner(this);
        super.onDestroyView();
    }
}
