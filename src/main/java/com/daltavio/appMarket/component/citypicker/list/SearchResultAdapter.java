/*
 * Backs the city picker's search list. setmData swaps in the matched cities and redraws, and each
 * bound row forwards a tap to the CityPickerCallback set by setInnerListener. A null or empty list
 * is shown as a single row of TYPE_EMPTY. getItemCount and getItemViewType both derive that from
 * the same test, so they always agree.
 */
package com.daltavio.appMarket.component.citypicker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.CityData;

import java.util.List;

/**
 * Cities matching the search text; an empty result shows one "no city" row.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_CITY = 1;

    private List<CityData> mData;
    private final Context mContext;
    private CityPickerCallback mInnerListener;

    public SearchResultAdapter(List<CityData> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setmData(List<CityData> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setInnerListener(CityPickerCallback listener) {
        this.mInnerListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the list is either wholly empty or wholly
        // cities. For three cities, positions 0 to 2 are all TYPE_CITY.
        return mData == null || mData.isEmpty() ? TYPE_EMPTY : TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        return mData == null || mData.isEmpty() ? 1 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the one layout and the holder of CityListAdapter, and only the
        // binding differs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
        return new CityListAdapter.DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = ((CityListAdapter.DefaultViewHolder) holder).name;
        if (getItemViewType(position) == TYPE_EMPTY) {
            name.setText(R.string.cp_no_result);
            // Holders are recycled, so the listener a city row left behind is cleared to keep the
            // no-result row from picking anything.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final CityData city = mData.get(position);
        name.setText(city.getCityName());
        holder.itemView.setOnClickListener(v -> {
            if (mInnerListener != null) {
                // The position captured at bind time is passed as the state argument.
                mInnerListener.onCityPicked(position, city);
            }
        });
    }
}
