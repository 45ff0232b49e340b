/*
 * Backs a ListView of updatable apps, building each row from cn_app_list_item with an icon, a
 * name, a line holding the new version and file size, and an action button. The button's label and
 * click both come from AppListAdapter, so updating works here as in the other app lists.
 */
package com.daltavio.cn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

/**
 * The apps that can be updated (the list is shared with its owner): icon, name, the new version
 * and size, and the update button.
 */
public class SoftUpdateAdapter extends BaseAdapter {

    private final Context context;
    private final List<FBSSoftInfo> softList;

    public SoftUpdateAdapter(Context context, List<FBSSoftInfo> softList) {
        this.context = context;
        this.softList = softList;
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
        // Positions serve as ids, so an id does not stay with its app when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every view below is set again so nothing from its
        // previous app remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cn_app_list_item, parent, false);
        }
        // Captured as final so the click listener acts on this row's app.
        final FBSSoftInfo info = softList.get(position);
        Glide.with(context).load(info.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon)
                .into((ImageView) convertView.findViewById(R.id.app_item_icon));
        ((TextView) convertView.findViewById(R.id.app_item_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.app_item_info)).setText("新版本：" + info.getVersion() + "  "
                + (info.getServer_FileSize() == null ? "" : info.getServer_FileSize()));
        Button action = (Button) convertView.findViewById(R.id.app_item_action);
        // The label follows the app's status at bind time; a later status change shows only after
        // the list is refreshed.
        action.setText(AppListAdapter.actionText(info.getStatus()));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListAdapter.onAction(info);
            }
        });
        return convertView;
    }
}
