/*
 * Inflates a static bottom layout for a video ad area as a single row. Binding does nothing beyond
 * the base adapter's own bind, and the holder keeps no view references.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;

/**
 * 视频广告底部
 */
public class VideoAdBottomAdapter extends BaseNavAdapter  {

    /**
     * Used only to inflate the row.
     */
    private Context context;

    public VideoAdBottomAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdBottomViewHolder(LayoutInflater.from(context).inflate(R.layout.video_title_ad_bootom_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the base class bind runs; the layout's content is fixed.
        super.onBindViewHolder(holder, position);
    }

    static class AdBottomViewHolder extends RecyclerView.ViewHolder {

        /**
         * No views are looked up and autoSize is not called, unlike the sibling holders.
         */
        public AdBottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
