/*
 * Shows navigation entries as product tiles with a picture, a name line and a price line. The name
 * comes from the entry's keyword and the price line from its attach field. A tap sends an
 * analytics event with the entry's nav name and then navigates by the entry. setItemList swaps the
 * list without notifying the adapter, so the caller must refresh it.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优选好物适配器
 */
public class YXHWItemAdapter extends RecyclerView.Adapter<YXHWItemAdapter.YXHWViewHolder> {

    /**
     * Starts empty, so nothing is shown until setItemList is called.
     */
    private List<NavChildsEntity> items = new ArrayList<>();
    private Context context;

    public YXHWItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public YXHWViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_yxhw, parent, false);
        return new YXHWViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YXHWViewHolder holder, int position) {
        // The url goes through ApiUrls.toXFolderUrl, and the gray placeholder covers both loading
        // and error.
        Glide.with(context).load(ApiUrls.toXFolderUrl(items.get(position).getNavPictureUri()))
                .centerCrop()
                .placeholder(R.drawable.default_image_gray_rectangle_bg)
                .error(R.drawable.default_image_gray_rectangle_bg)
                .into(holder.ivRRFL);
        // Both texts are shown exactly as stored in the entry, with no formatting.
        holder.tvNameYXHWItem.setText(items.get(position).getKeyword());
        holder.tvPriceYXHWItem.setText(items.get(position).getAttach());
        // Set again on every bind so a recycled tile acts for the row it now shows; the event is
        // recorded before navigation starts.
        holder.rootView.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put(StatEventKeys.businessNameKey, items.get(position).getNavName());
            // Uses the material-click event id, which separates these taps from the welfare tiles.
            MobclickAgent.onEvent(context, StatEventKeys.prefectureMaterialClick, map);
            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify; call notifyDataSetChanged
     * afterwards.
     */
    public void setItemList(List<NavChildsEntity> itemList) {
        items = itemList;
    }

    static class YXHWViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivYXHWItem)
        ImageView ivRRFL;

        @BindView(R.id.tvNameYXHWItem)
        TextView tvNameYXHWItem;
        @BindView(R.id.tvPriceYXHWItem)
        TextView tvPriceYXHWItem;

        View rootView;

        public YXHWViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
            // Kept so onBindViewHolder can put the click listener on the whole tile.
            rootView = itemView;
        }
    }
}
