/*
 * Binds a list of activity entries to recycler rows. Each row loads its thumbnail with Glide and,
 * on a click, opens LotteryActivity with the entry's detail URL and title. Lists are swapped in
 * with setItems and shown only after refresh, which redraws every row.
 */
package com.daltavio.cn.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;
import com.daltavio.cn.ui.activity.LotteryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The market's activities: a picture and a title each; a click opens the activity's page.
 */
public class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.ActionHolder> {

    private final Context context;
    /**
     * Starts empty, so the count is 0 before any data arrives; setItems must not pass null, since
     * getItemCount reads the list's size.
     */
    private List<ADApiResultBean.ValueObjectEntity.ItemsEntity> items = new ArrayList<ADApiResultBean.ValueObjectEntity.ItemsEntity>();

    public ActionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and tells the view nothing; call refresh afterwards to
     * redraw.
     */
    public void setItems(List<ADApiResultBean.ValueObjectEntity.ItemsEntity> items) {
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(context).inflate(R.layout.cn_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {
        final ADApiResultBean.ValueObjectEntity.ItemsEntity item = items.get(position);
        // The placeholder image shows while the thumbnail loads.
        Glide.with(context).load(item.getThumbnail()).placeholder(R.drawable.action_image).into(holder.image);
        holder.title.setText(item.getTitle());
        // The listener is set again on every bind, because a recycled holder still carries the
        // listener of its earlier entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LotteryActivity.class);
                // The detail page address travels under the key "pushUrl", with the entry's title
                // alongside it.
                intent.putExtra("pushUrl", item.getDetailUrl());
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the image and title views once per holder, so binding does not search the layout
     * again.
     */
    static class ActionHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ActionHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.action_item_image);
            title = (TextView) view.findViewById(R.id.action_item_title);
        }
    }
}
