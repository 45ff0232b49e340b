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
    private final List<FBSSoftInfo> softList = new ArrayList<FBSSoftInfo>();

    public AppListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FBSSoftInfo> list) {
        softList.clear();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cn_app_list_item, parent, false);
        }
        final FBSSoftInfo info = softList.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.app_item_icon);
        Glide.with(context).load(info.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon).into(icon);
        ((TextView) convertView.findViewById(R.id.app_item_name)).setText(info.getName());
        String size = info.getServer_FileSize() == null ? "" : info.getServer_FileSize();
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
                intent.putExtra("info", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(info));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /** The button's text for a status (see FBSSoftInfo: 8 installed, 5 downloaded, 4 downloading). */
    public static String actionText(int status) {
        switch (status) {
            case 8:
                return "打开";
            case 5:
            case 9:
            case 10:
                return "安装";
            case 4:
            case -1:
            case -2:
            case 0:
                return "下载中";
            case 2:
            case 3:
                return "继续";
            case 12:
                return "更新";
            default:
                return "下载";
        }
    }

    public static void onAction(FBSSoftInfo info) {
        switch (info.getStatus()) {
            case 8:
                AppControls.Open(info.getSoftId());
                break;
            case 5:
            case 9:
            case 10:
                AppControls.Install(info);
                break;
            case 4:
            case -1:
            case -2:
            case 0:
                DownloadTaskManager.getInstance().stop(info);
                break;
            default:
                DownloadTaskManager.getInstance().addTask(info);
                break;
        }
    }
}
