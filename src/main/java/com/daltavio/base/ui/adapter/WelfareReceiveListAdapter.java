/*
 * Lists the schemes a box level offers, each as a Glide-loaded icon with its name. Unlike the
 * welfare picture adapter it owns its list: setData copies the given items in and refreshes the
 * whole RecyclerView. The constructor also goes through setData, so the adapter starts filled and
 * never holds the caller's list.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.box.BoxPlusLevelResultEntity;
import com.daltavio.base.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare a box level can receive, three a row: picture and name of each.
 */
public class WelfareReceiveListAdapter extends RecyclerView.Adapter<WelfareReceiveListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter and never null; only setData changes its contents.
     */
    private final List<BoxPlusLevelResultEntity.DatasBean.SchemeListBean> dataList = new ArrayList<>();

    public WelfareReceiveListAdapter(Context context, List<BoxPlusLevelResultEntity.DatasBean.SchemeListBean> dataList) {
        this.context = context;
        setData(dataList);
    }

    /**
     * A null list empties the adapter. Passing dataList itself skips the clear, which would
     * otherwise empty the source before addAll copied it. In every case the full refresh still
     * runs.
     */
    public void setData(List<BoxPlusLevelResultEntity.DatasBean.SchemeListBean> list) {
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BoxPlusLevelResultEntity.DatasBean.SchemeListBean scheme = dataList.get(position);
        holder.name.setText(scheme.getNavName());
        Glide.with(context).load(ApiUrls.toXFolderUrl(scheme.getNavPictureUri()))
                .placeholder(R.drawable.default_image_gray_rectangle_bg)
                .error(R.drawable.default_image_gray_rectangle_bg)
                .into(holder.icon);
    }

    @Override
    public int getItemCount() {
        // The size of the owned copy, so it reflects only what was last passed to setData.
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivWelfareIcon);
            name = itemView.findViewById(R.id.tvWelfareName);
        }
    }
}
