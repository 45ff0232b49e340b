/*
 * Looks up the four views of an app row once, when the holder is created, so binding code can set
 * them directly; a layout lacking one of these ids leaves that field null.
 */
package com.daltavio.cn.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;

/**
 * The views of an app row (cn_app_list_item): icon, name, second line and action button.
 */
public class AppViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView name;
    public final TextView info;
    public final Button action;

    public AppViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.app_item_icon);
        name = (TextView) view.findViewById(R.id.app_item_name);
        info = (TextView) view.findViewById(R.id.app_item_info);
        action = (Button) view.findViewById(R.id.app_item_action);
    }
}
