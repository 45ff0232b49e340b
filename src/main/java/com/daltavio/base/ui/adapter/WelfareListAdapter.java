/*
 * Shows one picture per WelfareEntity in a RecyclerView. Each bind loads the entity's picture
 * through Glide and makes the whole item open the entity's jump URL when tapped. The constructor
 * keeps the caller's list itself rather than a copy, so the caller's later changes show only after
 * the adapter is notified.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.mine.WelfareEntity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;

import java.util.List;

/**
 * The welfare pictures of the number-welfare section, in a row; a tap opens the welfare's page.
 */
public class WelfareListAdapter extends RecyclerView.Adapter<WelfareListAdapter.ViewHolder> {

    private final Context context;
    /**
     * May be null, and getItemCount then reports zero so nothing is bound.
     */
    private final List<WelfareEntity> welfareList;

    public WelfareListAdapter(Context context, List<WelfareEntity> welfareList) {
        this.context = context;
        this.welfareList = welfareList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WelfareEntity welfare = welfareList.get(position);
        // The path goes through ApiUrls.toXFolderUrl first. Placeholder and error share one
        // drawable, so a failed load looks the same as one still loading.
        Glide.with(context).load(ApiUrls.toXFolderUrl(welfare.getPic()))
                .placeholder(R.drawable.default_image_gray_rectangle_bg)
                .error(R.drawable.default_image_gray_rectangle_bg)
                .into(holder.pic);
        // Set again on every bind, so a recycled holder opens the welfare now at its position, not
        // the one it showed before.
        holder.itemView.setOnClickListener(v -> NavExtendParameterUtil.INSTANCE.navigateByNative(context, welfare.getJumpUrl()));
    }

    @Override
    public int getItemCount() {
        return welfareList == null ? 0 : welfareList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.ivWelfarePic);
        }
    }
}
