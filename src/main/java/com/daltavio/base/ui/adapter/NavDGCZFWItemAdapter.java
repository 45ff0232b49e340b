/*
 * Shows the children of one navigation entity as a RecyclerView list, one item per child. Each
 * item has an image, a title, a subtitle and an optional discount, with colours taken from the
 * child's colour strings. onCreateViewHolder inflates the item layout, and MyViewHolder binds its
 * views into fields. onBindViewHolder then fills those views from the child at the same position
 * and attaches a click handler that logs an analytics event and navigates by that child. The item
 * count follows the size of the child list. The context and entity passed to the constructor are
 * the adapter's only state.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavDGCZFWItemAdapter extends RecyclerView.Adapter<NavDGCZFWItemAdapter.MyViewHolder> {

    /**
     * Used to inflate item layouts, to start image loads, to send the analytics event and as the
     * starting point for navigation.
     */
    private Context context;
    private NavChildsEntity navEntity;

    public NavDGCZFWItemAdapter(Context context, NavChildsEntity navEntity) {
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_dgczfw_detail_item, parent, false));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null entity or a null child list gives 0 items, so the list shows empty instead of
        // failing.
        return navEntity == null ? 0 : navEntity.getChilds() != null ? navEntity.getChilds().size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_goods_icon)
        AutoImage goods_icon;
        @BindView(R2.id.tv_goods_title)
        TextView goods_title;
        @BindView(R2.id.tv_goods_subTitle)
        TextView goods_subTitle;
        @BindView(R2.id.discount)
        TextView discount;
        @BindView(R2.id.tv_discountDescription)
        TextView tv_discountDescription;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Sizes are adjusted with AutoUtils on the whole item view before ButterKnife binds
            // the child views into the fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding, such as a position past the end of the child list, is only
        // logged, and the holder keeps whatever was set before the failure.
        try {
            // A null child at this position clears the holder's views and click listener.
            if (navEntity != null && navEntity.getChilds() != null && navEntity.getChilds().get(position) != null) {
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position).getNavPictureUri()))
                        .centerCrop()
                        .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg)
                        .into(holder.goods_icon);
                // The title is held in a final local so the click handler reports the name that
                // was shown when the item was bound.
                final String navName = navEntity.getChilds().get(position).getNavName();
                holder.goods_title.setText(navName);
                // The last argument is the colour string passed for use when the child's own
                // colour cannot be applied: black for the title, #999999 for the subtitle and
                // #fd1315 for the discount.
                AppEnvUtils.setTextColorWithFallback(holder.goods_title, navEntity.getChilds().get(position).getNavNameClr(), "#000000");
                holder.goods_subTitle.setText(navEntity.getChilds().get(position).getAttach());
                AppEnvUtils.setTextColorWithFallback(holder.goods_subTitle, navEntity.getChilds().get(position).getAttachClr(), "#999999");
                // With an empty discount the discount text is cleared.
                if (!TextUtils.isEmpty(navEntity.getChilds().get(position).getDiscount())) {
                    holder.discount.setText(navEntity.getChilds().get(position).getDiscount());
                    AppEnvUtils.setTextColorWithFallback(holder.discount, navEntity.getChilds().get(position).getDiscountClr(), "#fd1315");
                } else {
                    // Holders are recycled, so without this reset an earlier item's discount text
                    // would stay visible. The discount colour is not reset here.
                    holder.discount.setText("");
                }

                // The click handler reads the child again from navEntity at the position captured
                // at bind time.
                holder.itemView.setOnClickListener(v -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(StatEventKeys.businessNameKey, navName);
                    // The event carries the shown title under businessNameKey, so clicks can be
                    // counted per item.
                    MobclickAgent.onEvent(context, StatEventKeys.recommendDgczfwClick, map);
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navEntity.getChilds().get(position));
                });
            } else {
                // Loading a null model replaces any image left in the recycled view with the
                // placeholder drawable.
                Glide.with(context)
                        .load((String) null)
                        .centerCrop()
                        .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg)
                        .into(holder.goods_icon);
                holder.goods_title.setText("");
                holder.goods_subTitle.setText("");
                holder.discount.setText("");
                // Removing the listener stops a recycled holder from navigating by a previous
                // item.
                holder.itemView.setOnClickListener(null);
            }


        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }
}
