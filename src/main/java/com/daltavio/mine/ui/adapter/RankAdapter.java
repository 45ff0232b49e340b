/*
 * Draws a horizontal strip of rank levels, one item per icon. The item at largePosition uses the
 * large layout and every other item uses the small one. Connector lines join the items and are
 * hidden at the outer ends. It serves as a LocateListener for AutoLocateHorizontalView, supplying
 * a row view and filling in the growth value still needed for the next level. The caller supplies
 * largePosition, the next-level values and a ScrollOffsetListener, which receives the tapped
 * position.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.AutoLocateHorizontalView;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.callback.ScrollOffsetListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class RankAdapter extends RecyclerView.Adapter implements AutoLocateHorizontalView.LocateListener {
    private android.content.Context Context;
    /**
     * Replaced by the constructor's array, whose length sets the item count; descriptions must
     * have at least as many entries.
     */
    private int[] iconResIds = new int[4];
    /**
     * Indexed by the current rank level in bindNextLevel; it holds zeros until setNextLevel is
     * called.
     */
    private int[] nextLevelValues = new int[4];
    private String[] descriptions = new String[4];
    private int largePosition = 0;
    /**
     * The most recently inflated row, handed out by getRankView.
     */
    private View rankView;
    private ScrollOffsetListener itemClickListener;

    public RankAdapter(Context context, int[] iconResIds, String[] descriptions) {
        this.Context = context;
        this.iconResIds = iconResIds;
        this.descriptions = descriptions;
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    /**
     * Each row shows exactly one of its two layouts and hides the other, so a recycled row
     * switches cleanly between the large and small forms.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankHolder rankHolder = (RankHolder)holder;

        if (position == largePosition) {
            rankHolder.iv_rank_large.setBackgroundResource(iconResIds[position]);
            rankHolder.large_desc.setText(descriptions[position]);
            rankHolder.layout_small.setVisibility(View.GONE);
            rankHolder.layout_large.setVisibility(View.VISIBLE);
        } else {
            rankHolder.iv_rank_small.setBackgroundResource(iconResIds[position]);
            rankHolder.small_desc.setText(descriptions[position]);
            rankHolder.layout_small.setVisibility(View.VISIBLE);
            rankHolder.layout_large.setVisibility(View.GONE);
        }

        // The first item hides its left line and the last item hides its right line; with 4 icons,
        // positions 0 and 3 each get one transparent side, and positions 1 and 2 are white on both
        // sides.
        if (position == 0) {
            rankHolder.leftline.setBackgroundColor(Context.getResources().getColor(R.color.transparent));
            rankHolder.rightline.setBackgroundColor(Context.getResources().getColor(R.color.white));
        } else if (position == iconResIds.length - 1) {
            rankHolder.rightline.setBackgroundColor(Context.getResources().getColor(R.color.transparent));
            rankHolder.leftline.setBackgroundColor(Context.getResources().getColor(R.color.white));
        } else {
            rankHolder.leftline.setBackgroundColor(Context.getResources().getColor(R.color.white));
            rankHolder.rightline.setBackgroundColor(Context.getResources().getColor(R.color.white));
        }
        // setItemOnClickListener must be called before any row is tapped, because the listener is
        // used without a null check.
        rankHolder.itemView.setOnClickListener(v -> itemClickListener.onOffsetChanged(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rankView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_rank_item, parent, false);
        return new RankHolder(rankView);
    }

    public void setItemOnClickListener(ScrollOffsetListener listener){
        itemClickListener = listener;
    }

    /**
     * Only stored here; rows show the new large item after they are rebound.
     */
    public void setLargePosition(int position) {
        largePosition = position;
    }

    public void setNextLevel(int[] values){
        nextLevelValues = values;
    }

    @Override
    public View getRankView() {
        return rankView;
    }

    /**
     * Text appears only when hasNextLevel is true and the value for curRankLevel is positive; for
     * example, a value of 120 reads 还差120成长值. A value of zero or less, or no next level, clears
     * the text.
     */
    @Override
    public void bindNextLevel(boolean hasNextLevel, int curRankLevel, RecyclerView.ViewHolder viewHolder, int currentItem) {
        RankHolder rankHolder = (RankHolder)viewHolder;
        if (hasNextLevel) {
            if (nextLevelValues[curRankLevel] > 0) {
                rankHolder.tv_nextLevel.setText("还差" + nextLevelValues[curRankLevel] + "成长值");
            } else {
                rankHolder.tv_nextLevel.setText("");
            }
        } else {
            rankHolder.tv_nextLevel.setText("");
        }
    }


    /**
     * ButterKnife.bind fills these fields from the R2 IDs; they are package-visible so that the
     * binding class can assign them.
     */
    static class RankHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.layout_small)
        AutoLinearLayout layout_small;
        @BindView(R2.id.iv_rank_small_icon)
        AutoImage iv_rank_small;
        @BindView(R2.id.tv_small_desc)
        TextView small_desc;
        @BindView(R2.id.tv_nextLevel)
        TextView tv_nextLevel;
        @BindView(R2.id.layout_large)
        AutoLinearLayout layout_large;
        @BindView(R2.id.iv_rank_large_icon)
        AutoImage iv_rank_large;
        @BindView(R2.id.tv_large_desc)
        TextView large_desc;
        @BindView(R2.id.leftline)
        View leftline;
        @BindView(R2.id.rightline)
        View rightline;

        public RankHolder(View view) {
            super(view);
            // Scales the row with AutoLayout before the views are bound.
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
