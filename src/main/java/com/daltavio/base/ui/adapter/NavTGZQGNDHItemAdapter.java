/*
 * Shows a navigation entity's child entries as a RecyclerView list: each row gets the child's
 * name, an image loaded by Glide from a URL built with ApiUrls.toXFolderUrl, and a click handler.
 * A click first records an analytics event keyed by the child's name, then hands the child to
 * NavExtendParameterUtil for navigation. Both the row count and binding read navChilds.getChilds()
 * at call time, so the list follows whatever the entity holds when RecyclerView asks, and a null
 * entity or null child list yields zero rows.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

//推广中枢 ->导航
public class NavTGZQGNDHItemAdapter extends RecyclerView.Adapter<NavTGZQGNDHItemAdapter.NavViewHolder> {
    private Context context;
    private NavChildsEntity navChilds;

    public NavTGZQGNDHItemAdapter(Context context, NavChildsEntity navChilds) {
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder navViewHolder, int position) {
        // Guards against position running past the child list: with 3 children, positions 0 to 2
        // are bound and any other position leaves the row untouched.
        if (navChilds != null && navChilds.getChilds() != null && navChilds.getChilds().size() > position) {
            navViewHolder.tv_title.setText(navChilds.getChilds().get(position).getNavName());
            // The same gray drawable serves as the placeholder while loading and as the fallback
            // on error, and centerCrop fills the icon bounds.
            Glide.with(context).load(ApiUrls.toXFolderUrl(navChilds.getChilds().get(position).getNavPictureUri())).centerCrop().placeholder(R.drawable.default_image_gray_rectangle_bg).error(R.drawable.default_image_gray_rectangle_bg).into(navViewHolder.iv_icon);
            // The listener captures position, so the child lookup happens at click time against
            // the current child list.
            navViewHolder.itemView.setOnClickListener(view -> {
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.businessNameKey, navChilds.getChilds().get(position).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.promotionNavigationClick, map);
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChilds.getChilds().get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        // Agrees with the guard in onBindViewHolder: both treat a null entity or a null list as
        // empty.
        return navChilds != null && navChilds.getChilds() != null ? navChilds.getChilds().size() : 0;
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent still supplies layout params.
        NavViewHolder navViewHolder = new NavViewHolder(LayoutInflater.from(context).inflate(R.layout.tgzqgndh_item_layout, viewGroup, false));
        return navViewHolder;
    }

    static class NavViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_icon)
        AutoImage iv_icon;

        @BindView(R2.id.tv_title)
        TextView tv_title;


        public NavViewHolder(View itemView) {
            super(itemView);
            // AutoLayout sizing is applied to the row before ButterKnife binds its child views.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
