/*
 * Shows navigation entries as a card of rows; each row opens its entity's target and logs a click
 * event. setNavData copies the given entries, removes ERP-flagged entries the current session may
 * not see, and then redraws. Binding reads the filtered list, so positions refer to it and not to
 * the caller's list. Row backgrounds depend on position, so the first and last rows form the
 * card's rounded top and bottom.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MineNavAdapter extends RecyclerView.Adapter<MineNavAdapter.MineNAVHolder> {

    private List<NavChildsEntity> navList = new ArrayList<>();
    private Context context;

    public MineNavAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is copied, so filtering never changes it. A null argument throws at
     * addAll.
     */
    public void setNavData(List<NavChildsEntity> navList) {
        this.navList.clear();
        this.navList.addAll(navList);
        removeUnavailableItems();
        notifyDataSetChanged();
    }

    // 需要ERP权限的入口只对OA用户显示
    private void removeUnavailableItems() {
        // An empty list needs no filtering.
        if (this.navList == null || this.navList.size() <= 0) {
            return;
        }

        Iterator<NavChildsEntity> iterator = this.navList.iterator();
        while (iterator.hasNext()) {
            NavChildsEntity entity = iterator.next();
            // Only entries whose ERP flag is "true", in any letter case, are filtered. Such an
            // entry stays only when the session has a user entity, that entity has a value object,
            // and its OA-user flag equals "1". For example, no user entity, a null value object or
            // a flag of "0" each remove it.
            if ("true".equalsIgnoreCase(entity.getErp())) {
                if (UserSession.getInstance().getUserEntity() == null) {
                    // Removal goes through the iterator so the list can shrink while it is walked.
                    iterator.remove();
                } else if (UserSession.getInstance().getUserEntity().getValueObject() != null) {
                    if (!"1".equals(UserSession.getInstance().getUserEntity().getValueObject().getOaUser())) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(MineNAVHolder holder, final int position) {
        try {
            holder.tv_title.setText(navList.get(position).getNavName());

            // The handler reads navList at click time with the bound position. It navigates
            // through NavExtendParameterUtil and then sends myCardNavListClick to MobclickAgent
            // with the entry's name.
            holder.itemView.setOnClickListener(view -> {
                NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navList.get(position));

                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.businessNameKey, navList.get(position).getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.myCardNavListClick, map);
            });
            // The last-row check comes first, so a single-entry list gets only the bottom-rounded
            // background and no divider. Middle rows get the plain background and a visible
            // divider.
            if (position == navList.size() - 1) {//最后一条不显示分割线
                holder.line.setVisibility(View.GONE);
                holder.layout_item.setBackgroundResource(R.drawable.corner_left_right_bottom_bg_white);
            } else if (position == 0) {
                holder.layout_item.setBackgroundResource(R.drawable.corner_left_right_top_bg_white);
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.layout_item.setBackgroundResource(R.drawable.item_white_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.h("MineNavAdapter", "e:" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return navList.size();
    }

    @Override
    public MineNAVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_nav_item, parent, false);
        return new MineNAVHolder(view);
    }

    static class MineNAVHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_title)
        TextView tv_title;
        @BindView(R2.id.line)
        View line;
        @BindView(R2.id.layout_item)
        View layout_item;

        public MineNAVHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Needs the item view to already hold RecyclerView layout params. A hidden row is GONE
         * with zero width and height so it takes no room. A shown row gets full width and a height
         * that AutoUtils scales from 140.
         */
        public void setItemVisible(boolean itemVisible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (itemVisible) {
                layoutParams.height = AutoUtils.getPercentWidthSize(140);
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Setting the params back is what applies the new size.
            itemView.setLayoutParams(layoutParams);

        }
    }
}
