/*
 * Feeds a RecyclerView from one flat list of CityData and picks each row's layout from the runtime
 * class of its item. A LocatedCity row shows the locate state, a HotCity row hosts a nested
 * three-column grid over a separate hot list, and every other item shows its name. The located row
 * is expected at index 0: updateLocateState writes there, and refreshLocationItem redraws only
 * position 0, and only once it is on screen. Taps reach the inner listener only after
 * setEnabled(true), and scrolling and deferred redraws need the layout manager from
 * setLayoutManager.
 */
package com.daltavio.appMarket.component.citypicker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.utils.citypicker.model.HotCity;
import com.daltavio.appMarket.utils.citypicker.model.LocatedCity;
import com.daltavio.base.entity.appMarket.CityData;

import java.util.List;

/**
 * The picker's city list: the located city first, then the hot-city grid, then every city under its
 * letter. Taps go to the CityPickerCallback; the located row asks to locate again while locating
 * failed.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 定位中 */
    public static final int LOCATING = 123;
    /** 定位成功 */
    public static final int SUCCESS = 132;
    /** 定位失败 */
    public static final int FAILURE = 321;

    /**
     * getItemViewType chooses these from the item's class. Only TYPE_HOT has its own layout; the
     * location and city rows share the default one.
     */
    private static final int TYPE_LOCATION = 10;
    private static final int TYPE_HOT = 11;
    private static final int TYPE_CITY = 12;

    private final Context mContext;
    /**
     * The list is held as passed in, not copied, so updateLocateState writes into the caller's
     * list, while updateData swaps the reference.
     */
    private List<CityData> mData;
    /**
     * Read only by HotAdapter. A null list gives an empty grid.
     */
    private final List<HotCity> mHotData;
    /**
     * Holds LOCATING, SUCCESS or FAILURE. Any other value is drawn as locating and makes the
     * located row ignore taps.
     */
    private int locateState;
    private CityPickerCallback mInnerListener;
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts false, so every tap on any row is ignored until setEnabled(true).
     */
    private boolean enabled;
    /**
     * Set by each updateLocateState and cleared only when row 0 is actually notified, so a change
     * made while row 0 was off screen stays pending for onScrollIdle.
     */
    private boolean stateChanged;

    public CityListAdapter(Context context, List<CityData> data, List<HotCity> hotData, int state) {
        this.mContext = context;
        this.mData = data;
        this.mHotData = hotData;
        this.locateState = state;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInnerListener(CityPickerCallback listener) {
        this.mInnerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.mLayoutManager = manager;
    }

    /**
     * Redraws every row. The locate state is kept, so the new list should again start with its
     * LocatedCity.
     */
    public void updateData(List<CityData> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Shows a new located city. While the list scrolls the row is left alone; onScrollIdle redraws it.
     */
    public void updateLocateState(LocatedCity location, int state) {
        // Only an existing LocatedCity at index 0 is replaced. With any other first item, only the
        // state changes.
        if (mData != null && !mData.isEmpty() && mData.get(0) instanceof LocatedCity) {
            mData.set(0, location);
        }
        stateChanged = true;
        locateState = state;
        refreshLocationItem();
    }

    public void onScrollIdle() {
        if (stateChanged) {
            refreshLocationItem();
        }
    }

    private void refreshLocationItem() {
        // Example: if the list is scrolled so that position 12 is first, nothing is notified and
        // stateChanged stays true. A later call that finds position 0 first rebinds row 0 with the
        // new state. An empty list gives position -1, and without a layout manager nothing is ever
        // redrawn here.
        if (mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    /**
     * Scrolls to the first city of the section (a letter, "定位城市" or "热门城市").
     */
    public void scrollToSection(String section) {
        if (mData == null || mData.isEmpty() || section == null) {
            return;
        }
        // A linear scan where the first item whose section equals the argument wins. An unknown
        // section scrolls nowhere.
        for (int i = 0; i < mData.size(); i++) {
            if (section.equals(mData.get(i).getSection())) {
                if (mLayoutManager != null) {
                    // Offset 0 puts the matched item at the top edge. Without a layout manager the
                    // match is found but nothing moves.
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so mData is non-null here.
        CityData city = mData.get(position);
        if (city instanceof LocatedCity) {
            return TYPE_LOCATION;
        }
        if (city instanceof HotCity) {
            return TYPE_HOT;
        }
        return TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_hot_layout, parent, false);
            return new HotViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CityData city = mData.get(position);
        if (holder instanceof HotViewHolder) {
            RecyclerView grid = ((HotViewHolder) holder).grid;
            // Each bind builds a new manager and HotAdapter, so the grid shows mHotData as it is
            // at bind time.
            grid.setLayoutManager(new GridLayoutManager(mContext, 3));
            grid.setAdapter(new HotAdapter());
            return;
        }
        TextView name = ((DefaultViewHolder) holder).name;
        if (city instanceof LocatedCity) {
            if (locateState == SUCCESS) {
                name.setText(city.getCityName());
            } else if (locateState == FAILURE) {
                name.setText(R.string.cp_locate_failed);
            } else {
                name.setText(R.string.cp_locating);
            }
            holder.itemView.setOnClickListener(v -> {
                if (!enabled || mInnerListener == null) {
                    return;
                }
                // SUCCESS picks the city, FAILURE retries locating, and LOCATING ignores the tap.
                if (locateState == SUCCESS) {
                    mInnerListener.onCityPicked(position, city);
                } else if (locateState == FAILURE) {
                    // Switching to LOCATING first redraws row 0 as locating and makes further taps
                    // on it do nothing until updateLocateState brings a new state. Notifying
                    // position 0 relies on the located row being at index 0.
                    locateState = LOCATING;
                    notifyItemChanged(0);
                    mInnerListener.onLocate();
                }
            });
            return;
        }
        name.setText(city.getCityName());
        // The position reported is the one bound, an index into mData.
        holder.itemView.setOnClickListener(v -> {
            if (enabled && mInnerListener != null) {
                mInnerListener.onCityPicked(position, city);
            }
        });
    }

    private class HotAdapter extends RecyclerView.Adapter<DefaultViewHolder> {

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cp_grid_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            final HotCity city = mHotData.get(position);
            holder.name.setText(city.getCityName());
            holder.itemView.setOnClickListener(v -> {
                if (enabled && mInnerListener != null) {
                    // Here the position is an index into mHotData, not into mData, so
                    // onCityPicked's position refers to a different list for hot cities.
                    mInnerListener.onCityPicked(position, city);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHotData == null ? 0 : mHotData.size();
        }
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        DefaultViewHolder(View itemView) {
            super(itemView);
            // cp_grid_item_layout must also contain this id, since HotAdapter builds its holders
            // from that layout.
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    static class HotViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView grid;

        HotViewHolder(View itemView) {
            super(itemView);
            grid = itemView.findViewById(R.id.cp_hot_list);
        }
    }
}
