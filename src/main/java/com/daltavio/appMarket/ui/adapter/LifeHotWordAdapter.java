/*
 * Shows a list of strings as tappable text rows and reports the tapped row's index through an
 * ItemOnClickListener. setData copies the given words into the adapter's own list and redraws
 * every row. Each bind sets the text and attaches a click listener that forwards the position.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 生活的adapter
 * <p>
 **/
public class LifeHotWordAdapter extends RecyclerView.Adapter<LifeHotWordAdapter.LifeHotWordViewHolder> {

    private Context context;

    /**
     * Owned by the adapter; setData refills this list instead of replacing it.
     */
    private List<String> words = new ArrayList<>();

    private ItemOnClickListener itemClickListener;

    public LifeHotWordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    public void setData(List<String> list) {
        // A null list is ignored and keeps the current words, while an empty list clears them.
        if (list == null) return;
        words.clear();
        words.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public LifeHotWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_life_hot_word, parent, false);
        return new LifeHotWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LifeHotWordViewHolder holder, final int position) {
        String str = words.get(position);
        holder.lifeNameText.setText(str);
        // Only taps on the text view are reported, and the index sent is the position at bind
        // time.
        holder.lifeNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    class LifeHotWordViewHolder extends RecyclerView.ViewHolder {
        private TextView lifeNameText;

        public LifeHotWordViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize adjusts the inflated row's sizes before the text view is looked
            // up.
            AutoUtils.autoSize(itemView);
            lifeNameText = (TextView) itemView.findViewById(R.id.tv_life_name);
        }
    }
}
