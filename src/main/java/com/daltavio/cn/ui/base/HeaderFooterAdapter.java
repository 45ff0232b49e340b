/*
 * Presents header views, the wrapped adapter's rows, footer views and extra views as one adapter.
 * Fixed views get a view type of TYPE_FIXED_BASE plus their position, so onCreateViewHolder can
 * map the type back to the view. Other positions are passed to the wrapped adapter with the header
 * count subtracted, and other view types go to its onCreateViewHolder unchanged.
 */
package com.daltavio.cn.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps an adapter of a WrapRecyclerView: its header views first, then the wrapped adapter's rows,
 * then the footer views and the extra views.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Half of Integer.MIN_VALUE leaves room to add a position without overflow. The wrapped
     * adapter's types must stay outside this range, or they may be taken for fixed views.
     */
    private static final int TYPE_FIXED_BASE = Integer.MIN_VALUE / 2;

    private final ArrayList<View> headerViews;
    private final ArrayList<View> footerViews;
    private final ArrayList<View> extraViews;
    private final RecyclerView.Adapter adapter;

    public HeaderFooterAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, ArrayList<View> extraViews,
                               RecyclerView.Adapter adapter) {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.extraViews = extraViews;
        this.adapter = adapter;
    }

    private int innerCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerCount() + footerViews.size() + extraViews.size();
    }

    /** The fixed view at the position, or null for a row of the wrapped adapter. */
    private View fixedView(int position) {
        if (position < headerViews.size()) {
            return headerViews.get(position);
        }
        // Example with two headers, three inner rows, one footer and one extra: position 3 gives
        // rest -2, an inner row; position 5 gives 0, the footer; position 6 gives 1, extra view 0.
        int rest = position - headerViews.size() - innerCount();
        if (rest < 0) {
            return null;
        }
        return rest < footerViews.size() ? footerViews.get(rest) : extraViews.get(rest - footerViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (fixedView(position) != null) {
            return TYPE_FIXED_BASE + position;
        }
        return adapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FIXED_BASE && viewType < TYPE_FIXED_BASE + getItemCount()) {
            View view = fixedView(viewType - TYPE_FIXED_BASE);
            if (view != null) {
                return new RecyclerView.ViewHolder(view) {
                };
            }
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed views are shown as given, so only inner rows are bound.
        if (fixedView(position) == null) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}
