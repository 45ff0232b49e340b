/*
 * Shows a row of channel buttons, one per GoodsListResult, with the button at selectedPosition
 * highlighted. selectedPosition starts at 0 and changes only on a tap. The tap tells the listener
 * the new index and redraws all buttons, so the old selection loses its highlight. setData copies
 * the given entries into the adapter's own list.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoHorizontalTitleAdapter extends RecyclerView.Adapter<VideoHorizontalTitleAdapter.VideoTitleViewHolder> {
    private Context context;
    /**
     * The adapter's own list, filled by copying in setData, so later changes to the caller's list
     * don't reach the adapter.
     */
    private List<GoodsListResult> channels = new ArrayList<>();
    private ItemOnClickListener listener;
    /**
     * Not reset by setData, so a new list keeps the old index. If that index is past the end, no
     * button shows as selected.
     */
    private int selectedPosition = 0 ;// 默认为0

    public VideoHorizontalTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * datas must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<GoodsListResult> datas){
        channels.clear();
        channels.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemOnClickListener listener){
        this.listener = listener;
    }

    @Override
    public VideoTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_title_video_horizontal, parent, false);
        return new VideoTitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoTitleViewHolder holder, final int position) {
        // channels is never null here, so this only skips binding when the list is empty.
        if(channels != null && channels.size() > 0){
            if(position == selectedPosition) {
                holder.btn_channel.setBackgroundResource(R.drawable.selector_tasks_singin_button);
                holder.btn_channel.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.btn_channel.setBackgroundResource(R.drawable.selector_corner_gray_enable_button);
                holder.btn_channel.setTextColor(context.getResources().getColor(R.color.black_titletext));
            }
            holder.btn_channel.setText(channels.get(position).getCategoryName());
            holder.btn_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind-time position is used. It names the tapped row as long as the list
                    // hasn't changed since bind.
                    selectedPosition = position;
                    if(listener != null){
                        listener.onIndexChanged(position);
                    }
                    // The tapped button is restyled at once. notifyDataSetChanged then rebinds
                    // every row, so the previously selected one goes back to the gray style.
                    holder.btn_channel.setBackgroundResource(R.drawable.selector_tasks_singin_button);
                    holder.btn_channel.setTextColor(context.getResources().getColor(R.color.white));
                    notifyDataSetChanged();
                }
            });
        }
    }

    static class VideoTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.btn_channel)
        Button btn_channel;

        public VideoTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
