/*
 * Inflates a layout holding one image view and binds nothing beyond what BaseNavAdapter does, so
 * the image stays as the layout inflated it. The holder only keeps a reference to that image view.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

public class BannerImageAdapter extends BaseNavAdapter {


    private Context context;

    public BannerImageAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        super(context, layoutHelper, itemCount);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Adds nothing, so the item shows its inflated content unchanged.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.default_banner_image, parent, false));
    }


    /**
     * Looks up the image view once per created holder, after AutoUtils scaling of the item.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            image = itemView.findViewById(R.id.iv);
        }

    }

}
