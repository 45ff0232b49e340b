/*
 * Shows labelled icons from parallel lists, where labels and iconUrls share each index, plus a map
 * from label text to an optional tag. Each bind loads the icon with Glide through
 * ApiUrls.toXFolderUrl and sets the label. It shows the tag only when the map holds non-empty text
 * for that label, and reports a tap to the ItemOnClickListener as the row position.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class VirtualListAdapter extends RecyclerView.Adapter<VirtualListAdapter.VirtualItemViewHolder> {
    /**
     * The row count comes from labels alone, so iconUrls needs at least as many entries.
     */
    private List<String> labels;
    private List<String> iconUrls;

    private Context context;
    private ItemOnClickListener listener;
    /**
     * Keyed by label text, not by position; must be non-null because every bind calls get on it.
     */
    private HashMap<String, String> tags;

    public VirtualListAdapter(Context context,List<String > labels,List<String > iconUrls,ItemOnClickListener listener,HashMap<String ,String > tags){
        this.labels = labels;
        this. iconUrls = iconUrls;
        this.context = context;
        this.listener=listener;
        this.tags=tags;

    }

    @Override
    public void onBindViewHolder(@NonNull final VirtualItemViewHolder holder, final int position) {
        Glide.with(context).load(ApiUrls.toXFolderUrl(iconUrls.get(position))).centerCrop()
                .placeholder(R.drawable.default_image_gray_rectangle_bg)
                .error(R.drawable.default_image_gray_rectangle_bg)
                .into(holder.iconView);
        holder.labelView.setText(labels.get(position));
        // TextUtils.isEmpty treats a missing key (null) and empty text alike and hides the tag;
        // both branches set visibility because holders are recycled.
        if(TextUtils.isEmpty(tags.get(labels.get(position)))){
            holder.tagView.setVisibility(View.GONE);

        }else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(tags.get(labels.get(position)));

        }
        // The lambda captures this bind's position and calls the listener without a null check, so
        // a listener is needed whenever rows can be tapped.
        holder.itemView.setOnClickListener(v->listener.onIndexChanged(position));


    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public VirtualItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item=LayoutInflater.from(context).inflate(R.layout.item_virtual_list,parent,false);
        return new VirtualItemViewHolder(item);
    }


    class VirtualItemViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        private ImageView iconView;
        private TextView tagView;

        public VirtualItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            labelView = itemView.findViewById(R.id.item_product_label);
            iconView = itemView.findViewById(R.id.item_product_icon);
            tagView=itemView.findViewById(R.id.item_tag);
        }
    }

}
