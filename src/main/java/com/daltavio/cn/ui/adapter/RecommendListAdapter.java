/*
 * Binds a replaceable list of invited users to rows of the news-list layout, putting the phone
 * number in the title view and the registration time in the summary view.
 */
package com.daltavio.cn.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.data.ReCommendListItem;

import java.util.List;

/**
 * The users the signed-in user invited: phone number and registration time.
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ItemHolder> {

    private final Context context;
    /**
     * Not final because setItems swaps the whole list; null is allowed and shows no rows.
     */
    private List<ReCommendListItem> items;

    public RecommendListAdapter(Context context, List<ReCommendListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ReCommendListItem> items) {
        this.items = items;
        // Every row is rebound because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.cn_news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ReCommendListItem item = items.get(position);
        holder.phone.setText(item.getPhoneNumber());
        holder.time.setText(item.getRegisterTime());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView phone;
        final TextView time;

        ItemHolder(View view) {
            super(view);
            // The news layout's ids are reused; only their text changes.
            phone = (TextView) view.findViewById(R.id.news_item_title);
            time = (TextView) view.findViewById(R.id.news_item_summary);
        }
    }
}
