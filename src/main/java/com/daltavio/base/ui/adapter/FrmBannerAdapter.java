/*
 * Shows a ready-made list of banner items in one CommonBanner row that carries a welfare-banner
 * analytics id. Items come from the constructor or from setBanners. setBanners swaps the list and
 * calls notifyDataSetChanged so the row binds again. Each bind sets looping and the indicator from
 * the item count, then passes the current list to the banner and starts scrolling.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.StatEventKeys;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class FrmBannerAdapter extends BaseNavAdapter {

    private Context context;
    /**
     * Overwritten by the constructor argument, so this default list is replaced by the caller's
     * reference.
     */
    private ArrayList<BannerItemEntity> banners = new ArrayList<>();

    static class FrmBannerHolder extends RecyclerView.ViewHolder {
        View rootView;
        CommonBanner banner;

        public FrmBannerHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.rootView = itemView;
            banner = (CommonBanner) itemView.findViewById(R.id.banner);
        }
    }

    public FrmBannerAdapter(Context context, LayoutHelper layoutHelper, int count, ArrayList<BannerItemEntity> sectionInfo) {
        super(context, layoutHelper, count);
        this.context = context;
        this.banners = sectionInfo;
    }

    /**
     * Stores the reference as given; notifyDataSetChanged then makes RecyclerView bind the row
     * again with the new items.
     */
    public void setBanners(ArrayList<BannerItemEntity> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // More than one item turns on looping and the indicator; one or zero items turn both off.
        // The statistics id is set before setSource on every bind, then scrolling restarts with
        // the current list.
        if (banners.size() > 1){
            ((FrmBannerHolder) holder).banner.setLoopEnabled(true);
            ((FrmBannerHolder) holder).banner.setIndicatorShow(true);
        } else {
            ((FrmBannerHolder) holder).banner.setIndicatorShow(false);
            ((FrmBannerHolder) holder).banner.setLoopEnabled(false);
        }
        ((FrmBannerHolder) holder).banner.setUMStatisticsId(StatEventKeys.welfareBannerClick);
        ((FrmBannerHolder) holder).banner.setSource(banners).startScroll();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout that holds the view with id banner, which the holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.frm_nav_banner, parent, false);
        return new FrmBannerHolder(view);
    }
}
