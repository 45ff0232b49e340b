/*
 * Adapts a list of FBSSoftInfo to list rows and owns the mapping from an app's download or install
 * status to the button's label and its click effect. actionText and onAction are public static so
 * other adapters reuse them and every list behaves the same way. onAction acts on the same status
 * groups that actionText labels, and for all other statuses adds a download task. A click on the
 * row turns the app into JSON and starts AppDetailedActivity with it.
 */
package com.daltavio.cn.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.AppControls;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.activity.AppDetailedActivity;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of apps: icon, name, size and downloads, and a button that downloads, installs or opens the
 * app according to its status. A click on the row opens the app's detail page.
 */
public class AppListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private copy: setData replaces its contents, so later changes to the caller's list do not
     * reach the rows.
     */
    private final List<FBSSoftInfo> softList = new ArrayList<FBSSoftInfo>();

    public AppListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FBSSoftInfo> list) {
        softList.clear();
        // A null list empties the rows instead of failing.
        if (list != null) {
            softList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return softList.size();
    }

    @Override
    public FBSSoftInfo getItem(int position) {
        return softList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; every text and listener is set again below, so
        // nothing from the row's earlier app remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cn_app_list_item, parent, false);
        }
        final FBSSoftInfo info = softList.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.app_item_icon);
        Glide.with(context).load(info.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon).into(icon);
        ((TextView) convertView.findViewById(R.id.app_item_name)).setText(info.getName());
        String size = info.getServer_FileSize() == null ? "" : info.getServer_FileSize();
        // A missing value shows as empty text: size "12M" with count "350" gives "12M  350次下载",
        // and size "12M" with no count gives "12M  ".
        String count = info.getDownloadCount() == null ? "" : info.getDownloadCount() + "次下载";
        ((TextView) convertView.findViewById(R.id.app_item_info)).setText(size + "  " + count);
        Button action = (Button) convertView.findViewById(R.id.app_item_action);
        action.setText(actionText(info.getStatus()));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(info);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppDetailedActivity.class);
                // Only the fields marked with Gson's @Expose go into the "info" extra.
                intent.putExtra("info", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(info));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /** The button's text for a status (see TaskStatus). */
    public static String actionText(int status) {
        // Any status not listed, including an app that was never downloaded, falls to the download
        // label.
        switch (status) {
            case TaskStatus.INSTALL_SUC:
                return "打开";
            case TaskStatus.DOWNLOAD_SUCCESS:
            case TaskStatus.INSTALL_FAIL:
            case TaskStatus.INSTALL_CANCEL:
                return "安装";
            // All in-progress states, from fetching data through waiting to downloading, share one
            // label and, in onAction, one effect: stopping the task.
            case TaskStatus.DOWNLOADING:
            case TaskStatus.GETTINGDATA:
            case TaskStatus.WAITTING_FOR_DOWNLOAD:
            case TaskStatus.GETDATASUC:
                return "下载中";
            // Cancelled and failed downloads read as continue; onAction sends them to its default
            // branch, which adds the task again.
            case TaskStatus.DOWNLOAD_CANCEL:
            case TaskStatus.DOWNLOAD_FAIL:
                return "继续";
            case TaskStatus.NEED_UPDATE:
                return "更新";
            default:
                return "下载";
        }
    }

    /**
     * Does what the button label from actionText shows. The status is read at click time, so a
     * change since the row was drawn decides the effect.
     */
    public static void onAction(FBSSoftInfo info) {
        switch (info.getStatus()) {
            case TaskStatus.INSTALL_SUC:
                AppControls.Open(info.getSoftId());
                break;
            case TaskStatus.DOWNLOAD_SUCCESS:
            case TaskStatus.INSTALL_FAIL:
            case TaskStatus.INSTALL_CANCEL:
                AppControls.Install(info);
                break;
            case TaskStatus.DOWNLOADING:
            case TaskStatus.GETTINGDATA:
            case TaskStatus.WAITTING_FOR_DOWNLOAD:
            case TaskStatus.GETDATASUC:
                DownloadTaskManager.getInstance().stop(info);
                break;
            // Every other status, including needing an update and cancelled or failed downloads,
            // starts the download again through addTask.
            default:
                DownloadTaskManager.getInstance().addTask(info);
                break;
        }
    }
}
