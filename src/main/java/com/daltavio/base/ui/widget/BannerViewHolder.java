/*
 * Holds the banner and the two layout views of one list item. AutoUtils scales the item view
 * first, then each child is looked up once by id and kept in a public field for binding.
 */
package com.daltavio.base.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public CommonBanner banner;
    public View  lifeQrLayout,lifeSearchLayout;

    public BannerViewHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        banner = itemView.findViewById(R.id.banner);
        lifeQrLayout = itemView.findViewById(R.id.llLifeQrLayout);
        lifeSearchLayout = itemView.findViewById(R.id.llLifeSearchLayout);

    }
}
