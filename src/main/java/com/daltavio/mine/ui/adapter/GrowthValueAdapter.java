/*
 * Lists growth-value records, one row per VIPRecord, showing the event name, the signed value and
 * the creation time. The constructor keeps the caller's list itself rather than a copy, so changes
 * to that list are read here and need a notify call to redraw. onCreateViewHolder inflates the
 * row, and onBindViewHolder casts the untyped holder back to GrowthValueHolder.
 */
package com.daltavio.mine.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.base.entity.mine.VIPRecord;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends the raw adapter type, so onBindViewHolder receives a plain ViewHolder and must cast it.
 */
public class GrowthValueAdapter extends RecyclerView.Adapter {

    private List<VIPRecord> records = new ArrayList<>();
    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone. For
     * example, 0 ms prints 1970-01-01 08:00:00 in a UTC+8 zone.
     */
    public static String formatTime(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(milliseconds));
    }


    public GrowthValueAdapter(List<VIPRecord> vipRecordList) {
        this.records = vipRecordList;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrowthValueHolder growthValueHolder = ((GrowthValueHolder) holder);
        growthValueHolder.growth_title.setText(records.get(position).getEventName());
        // Positive values get a leading plus sign and the first color constant. Zero and negative
        // values print as they are with the second one. For example, 5 shows "+5", 0 shows "0" and
        // -3 shows "-3".
        if (records.get(position).getValue() > 0) {
            growthValueHolder.growth_integral.setText("+" + records.get(position).getValue());
            growthValueHolder.growth_integral.setTextColor(0xFFFF7700);
        } else {
            growthValueHolder.growth_integral.setText(records.get(position).getValue()+"");
            growthValueHolder.growth_integral.setTextColor(0xFF999999);

        }

        // getCreateTime is passed as epoch milliseconds.
        growthValueHolder.growth_time.setText(formatTime(records.get(position).getCreateTime()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.growth_detail_item, parent, false);
        return new GrowthValueHolder(view);
    }


    static class GrowthValueHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_growth_title)
        TextView growth_title;
        @BindView(R2.id.tv_growth_time)
        TextView growth_time;
        @BindView(R2.id.tv_growth_integral)
        TextView growth_integral;

        public GrowthValueHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
