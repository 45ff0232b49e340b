/*
 * Shows task records from QueryTaskIndetailsResultEntiy beans as rows with a logo, time, name,
 * commission total and coloured status label, and opens the task detail route on tap. The item
 * list is held by reference from the constructor. Each bind runs inside one try block, so a
 * failure at any step logs the stack trace and leaves the rest of that row unbound. The row layout
 * has count, commission-label and divider views that this adapter hides.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PopularizeTaskAdapter extends RecyclerView.Adapter<PopularizeTaskAdapter.PopularizeTaskViewHolder> {
    private Context context;
    /**
     * Held as given; null means zero rows.
     */
    private List<QueryTaskIndetailsResultEntiy.DatasBeanX.DatasBean> items;

    public PopularizeTaskAdapter(Context context, List<QueryTaskIndetailsResultEntiy.DatasBeanX.DatasBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public PopularizeTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the appMarket R while drawables use the imported base R, which is
        // why the full name is written out.
        return new PopularizeTaskViewHolder(LayoutInflater.from(context).inflate(com.daltavio.appMarket.R.layout.item_popularize_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopularizeTaskViewHolder holder, int position) {
        try {
            final QueryTaskIndetailsResultEntiy.DatasBeanX.DatasBean item = items.get(position);
            // The logo path passes through ApiUrls.toXFolderUrl, and the same rounded gray
            // drawable is shown while loading and on error.
            Glide.with(this.context).load(com.daltavio.base.utils.ApiUrls.toXFolderUrl(item.getTaskLogoUrl())).placeholder(R.drawable.default_image_gray_corner_bigger_bg).error(R.drawable.default_image_gray_corner_bigger_bg).into(holder.logoImage);
            holder.dateText.setText(item.getTaskTime());
            // Status "0" shows the red pending-settlement label, "1" the green settled label and
            // "9" the gray expired label; any other value, null included, shows the gray unknown
            // label.
            if ("0".equals(item.getStatus())) {
                holder.statusText.setText("待结算");
                holder.statusText.setTextColor(Color.parseColor("#ff0000"));
            } else if ("1".equals(item.getStatus())) {
                holder.statusText.setText("已结算");
                holder.statusText.setTextColor(Color.parseColor("#00c35b"));
            } else if ("9".equals(item.getStatus())) {
                holder.statusText.setText("失效");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.statusText.setText("未知");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
            }
            holder.nameText.setText(item.getTaskName());
            // INVISIBLE rather than GONE keeps the space of these views in the layout.
            holder.dividerLine.setVisibility(View.INVISIBLE);
            holder.numText.setVisibility(View.INVISIBLE);
            holder.commissionPayText.setVisibility(View.INVISIBLE);
            // The commission total is shown as the raw string, with no currency sign added.
            holder.priceText.setText(item.getSumCommissionAmount());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole bean goes into the Bundle as a Serializable under the key
                    // taskIndetailsItem.
                    bundle.putSerializable("taskIndetailsItem",item);
                    Router.build("TaskInDetailsActivity").with(bundle).go(context);
                }
            });
        } catch (Throwable e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
    }

    static class PopularizeTaskViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView dateText;
        TextView statusText;
        ImageView logoImage;
        TextView nameText;
        TextView skuText;
        TextView numText;
        TextView commissionPayText;
        TextView priceText;
        View dividerLine;

        public PopularizeTaskViewHolder(View itemView) {
            super(itemView);
            // rootView is the same view as itemView, and the click listener is set on it.
            rootView = itemView;
            AutoUtils.auto(itemView);
            dateText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_popularize_date);
            statusText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_popularize_status);
            logoImage = (ImageView) itemView.findViewById(com.daltavio.appMarket.R.id.iv_product_logo);
            nameText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_product_name);
            skuText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_product_sku);
            numText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_product_num);
            commissionPayText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_commission_pay);
            priceText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_commission_price);
            dividerLine = itemView.findViewById(com.daltavio.appMarket.R.id.view_line);
        }
    }
}
