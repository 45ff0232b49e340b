/*
 * Lists the children of one navigation entity as cards. Each card shows the child's title,
 * subtitle and picture, plus a left and a right slot filled from the child's first two children.
 * The class extends BaseNavAdapter, which receives the layout helper and count. getItemCount is
 * not overridden here, so BaseNavAdapter decides the number of cards, and onBindViewHolder only
 * reads the child at the given position. A position past the end of the child list throws inside
 * the try block and is only logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

public class NavSPYPAdapter extends BaseNavAdapter {

    private Context context;
    /**
     * The entity whose children supply the cards, read again on every bind.
     */
    private NavChildsEntity navEntity;


    public NavSPYPAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navEntity = entity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_spyp_item, parent, false);
        return new NavSPYPViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Any exception while binding is logged instead of crashing the list, and views set before
        // the failure keep their new values.
        try {
            // With a null entity, an empty or null child list, or a null child, nothing is reset,
            // so a recycled holder keeps its previous content.
            if (navEntity != null && navEntity.getChilds() != null && navEntity.getChilds().size() > 0 && navEntity.getChilds().get(position) != null) {
                ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_item_title.setText(navEntity.getChilds().get(position).getNavName());
                ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_item_subTitle.setText(navEntity.getChilds().get(position).getAttach());
                //图片展示
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position).getNavPictureUri()))
                        .centerCrop()
                        .placeholder(R.mipmap.default_pic_bg)
                        .into(((NavSPYPViewHolder) holder).iv_item_title);
                // The first grandchild fills the left slot; with none, both slots are cleared.
                if (navEntity.getChilds().get(position).getChilds() != null && navEntity.getChilds().get(position).getChilds().size() >= 1) {
                    // Slot images go through ApiUrls.toXFolderUrl like the main picture and show
                    // default_pic_bg while they load.
                    Glide.with(context)
                            .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position).getChilds().get(0).getNavPictureUri()))
                            .centerCrop()
                            .placeholder(R.mipmap.default_pic_bg)
                            .into(((NavSPYPAdapter.NavSPYPViewHolder) holder).iv_left_Image);
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_left_labe.setText(navEntity.getChilds().get(position).getChilds().get(0).getAttach());
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_left_title.setText(navEntity.getChilds().get(position).getChilds().get(0).getNavName());
                } else {
                    // Loading a null model puts the placeholder into the recycled left image view
                    // in place of an earlier card's image.
                    Glide.with(context)
                            .load((String) null)
                            .placeholder(R.mipmap.default_pic_bg)
                            .into(((NavSPYPAdapter.NavSPYPViewHolder) holder).iv_left_Image);
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_left_labe.setText("");
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_left_title.setText("");
                }
                // The second grandchild fills the right slot; with fewer, the right slot is
                // cleared. Grandchildren past the second are not shown.
                if (navEntity.getChilds().get(position).getChilds() != null && navEntity.getChilds().get(position).getChilds().size() >= 2) {
                    // With three grandchildren, index 0 fills the left slot, index 1 fills the
                    // right slot and index 2 is not shown. With exactly one grandchild, the left
                    // slot is filled and this branch is skipped, so the right slot is cleared.
                    Glide.with(context)
                            .load(ApiUrls.toXFolderUrl(navEntity.getChilds().get(position).getChilds().get(1).getNavPictureUri()))
                            .centerCrop()
                            .placeholder(R.mipmap.default_pic_bg)
                            .into(((NavSPYPAdapter.NavSPYPViewHolder) holder).iv_right_Image);
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_right_labe.setText(navEntity.getChilds().get(position).getChilds().get(1).getAttach());
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_right_title.setText(navEntity.getChilds().get(position).getChilds().get(1).getNavName());
                } else {
                    // As on the left, the right image and both text views are reset so a recycled
                    // holder shows nothing from an earlier card.
                    Glide.with(context)
                            .load((String) null)
                            .placeholder(R.mipmap.default_pic_bg)
                            .into(((NavSPYPAdapter.NavSPYPViewHolder) holder).iv_right_Image);
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_right_labe.setText("");
                    ((NavSPYPAdapter.NavSPYPViewHolder) holder).tv_right_title.setText("");
                }

            }
        } catch (Exception e) {
            // Only the stack trace is logged. The bind is not retried and the card stays as far as
            // it was filled.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }


    /**
     * Holds the card's nine views, bound by id from the inflated nav_spyp_item layout.
     */
    static class NavSPYPViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_item_title)
        TextView tv_item_title;
        @BindView(R2.id.tv_item_subTitle)
        TextView tv_item_subTitle;
        @BindView(R2.id.iv_item_title)
        AutoImage iv_item_title;
        @BindView(R2.id.iv_left_Image)
        AutoImage iv_left_Image;
        @BindView(R2.id.tv_left_labe)
        TextView tv_left_labe;
        @BindView(R2.id.tv_left_title)
        TextView tv_left_title;
        @BindView(R2.id.iv_right_Image)
        AutoImage iv_right_Image;
        @BindView(R2.id.tv_right_labe)
        TextView tv_right_labe;
        @BindView(R2.id.tv_right_title)
        TextView tv_right_title;


        public NavSPYPViewHolder(View itemView) {
            super(itemView);
            // Sizes are adjusted with AutoUtils on the whole card before ButterKnife binds the
            // child views into the fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
