/*
 * Binds a block whose first position uses a taller three-item vertical layout and whose later
 * positions use a two-item layout. Each position shows the image, name and attach text of the
 * child at that same index. onBindViewHolder also sets 1-pixel margins on the first and third
 * items to draw thin gaps between them. A click reports an analytics event and hands the child to
 * NavExtendParameterUtil for navigation.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavVerticalAdapter extends BaseNavAdapter{

    private Context context;
    private NavChildsEntity entity;

    /**
     * Private view type values for the two layouts, used only between getItemViewType and
     * onCreateViewHolder.
     */
    private final static int VIEW_TYPE_VERTICAL_3 = 10;
    private final static int VIEW_TYPE_VERTICAL_2 = 11;

    public NavVerticalAdapter(Context context, LayoutHelper layoutHelper, int dataSize, NavChildsEntity entity) {
        super(context, layoutHelper, dataSize);
        // trimItemCount runs before the fields are assigned, so it can work only from its
        // argument.
        trimItemCount(entity);
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The cast requires the item to be laid out by VirtualLayoutManager. Margins are plain
        // pixels, so the gaps stay one physical pixel on every screen density.
        VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        // 1px gaps between the items
        switch (position) {
            // Position 0 gets a right margin that separates it from its neighbour, and position 2
            // gets a top margin that separates it from the item above. Other positions are left
            // unchanged. This switch runs before the try, so a failed cast is not caught.
            case 0:
                layoutParams.rightMargin = 1;
                break;
            case 1:
                break;
            case 2:
                layoutParams.topMargin = 1;
                break;
            default:
                break;
        }

        try {

            // Only position 0 gets a three-item holder, so every other position takes the two-item
            // branch.
            if (holder instanceof Vertical3ViewHolder) { // 3个项

                Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(entity.getChilds().get(position).getNavPictureUri()))
                    .centerCrop()
                    .placeholder(R.mipmap.default_pic_bg)
                    .into(((Vertical3ViewHolder) holder).imageView);

                ((Vertical3ViewHolder) holder).nameText.setText(entity.getChilds().get(position).getNavName());
                ((Vertical3ViewHolder) holder).attachText.setText(entity.getChilds().get(position).getAttach());

                ((Vertical3ViewHolder) holder).rootView.setOnClickListener(v -> {

                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put(StatEventKeys.navNameKey, entity.getChilds().get(position).getNavName());
                    MobclickAgent.onEvent(context, StatEventKeys.navVerticalClickEvent, eventMap);

                    NavExtendParameterUtil.INSTANCE.navigate(context, entity.getChilds().get(position));
                });

            } else { // 2个项

                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(entity.getChilds().get(position).getNavPictureUri()))
                        .centerCrop()
                        .placeholder(R.mipmap.default_pic_bg)
                        .into(((Vertical2ViewHolder) holder).imageView);

                ((Vertical2ViewHolder) holder).nameText.setText(entity.getChilds().get(position).getNavName());
                ((Vertical2ViewHolder) holder).attachText.setText(entity.getChilds().get(position).getAttach());

                ((Vertical2ViewHolder) holder).rootView.setOnClickListener(v -> {

                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put(StatEventKeys.navNameKey, entity.getChilds().get(position).getNavName());
                    MobclickAgent.onEvent(context, StatEventKeys.navVerticalClickEvent, eventMap);

                    NavExtendParameterUtil.INSTANCE.navigate(context, entity.getChilds().get(position));
                });

            }



        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the three-item value gets the two-item layout.
        if(viewType == VIEW_TYPE_VERTICAL_3){
            return new Vertical3ViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_3_vertical_item, parent, false));
        }else{
            return new Vertical2ViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_2_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the three-item item, and every later position uses the two-item
        // layout.
        return position == 0 ? VIEW_TYPE_VERTICAL_3 : VIEW_TYPE_VERTICAL_2;
    }

    /**
     * 垂直排列3个item
     */
    static class Vertical3ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        ImageView imageView;
        TextView nameText;
        TextView attachText;

        public Vertical3ViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            rootView = itemView;

            imageView = itemView.findViewById(R.id.ivGFWDF_3Pic);
            nameText = itemView.findViewById(R.id.tvGFWDFName_3);
            attachText = itemView.findViewById(R.id.tvGFWDFAttach_3);

        }

    }

    /**
     * 垂直排列2个item
     */
    static class Vertical2ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        ImageView imageView;
        TextView nameText;
        TextView attachText;

        public Vertical2ViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            rootView = itemView;

            imageView = itemView.findViewById(R.id.ivGFWDF_2Pic);
            nameText = itemView.findViewById(R.id.tvGFWDFName_2);
            attachText = itemView.findViewById(R.id.tvGFWDFAttach_2);

        }

    }

}
