/*
 * Shows one row holding two horizontal lists: a strip of titles and a body. The adapter creates
 * one layout manager and one adapter for each list in its constructor and reattaches them on every
 * bind. setData copies the results, shows the first one in the body and gives the whole list to
 * the title strip. The adapter registers itself as the title strip's click listener, and
 * onIndexChanged puts the result at the given index into the body. Both lists are driven by the
 * results list held here.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.utils.Interface.ItemOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class NavVideoAdapter extends BaseNavAdapter implements ItemOnClickListener {

    private Context context;
    /**
     * These managers and adapters are created once and reused on each bind. A LayoutManager can
     * belong to only one RecyclerView at a time, so they suit a single visible row.
     */
    private LinearLayoutManager bodyLayoutManager;
    private VideoHorizontalBodyAdapter bodyAdapter;
    private VideoHorizontalTitleAdapter titleAdapter;
    private LinearLayoutManager titleLayoutManager;
    /**
     * Index i in the title strip matches results.get(i), which onIndexChanged relies on.
     */
    List<GoodsListResult> results = new ArrayList<>();

    public NavVideoAdapter(Context context, LayoutHelper layoutHelper, int dataSize) {
        super(context, layoutHelper, dataSize);
        this.context = context;
        this.bodyLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.bodyAdapter = new VideoHorizontalBodyAdapter(context);
        this.titleLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.titleAdapter = new VideoHorizontalTitleAdapter(context);
    }

    @Override
    public void onIndexChanged(int i) {
        // There is no bounds check, so an index outside results throws here.
        bodyAdapter.setData(results.get(i));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VideoRowViewHolder videoRowViewHolder = (VideoRowViewHolder) holder;
        videoRowViewHolder.bodyRecycler.setLayoutManager(bodyLayoutManager);
        videoRowViewHolder.bodyRecycler.setNestedScrollingEnabled(false);
        videoRowViewHolder.bodyRecycler.setAdapter(bodyAdapter);
        videoRowViewHolder.titleRecycler.setLayoutManager(titleLayoutManager);
        videoRowViewHolder.titleRecycler.setNestedScrollingEnabled(false);
        videoRowViewHolder.titleRecycler.setAdapter(titleAdapter);
        // Registers this adapter as the title strip's click listener, which connects the titles to
        // onIndexChanged.
        titleAdapter.setOnItemClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoRowViewHolder(LayoutInflater.from(context).inflate(R.layout.video_horizontal_layout,parent,false));
    }

    static class VideoRowViewHolder extends RecyclerView.ViewHolder {

        RecyclerView titleRecycler;
        RecyclerView bodyRecycler;

        public VideoRowViewHolder(View itemView) {
            super(itemView);

            titleRecycler = itemView.findViewById(R.id.rv_title);
            bodyRecycler = itemView.findViewById(R.id.rv_body);
        }

    }

    /**
     * The list is copied into results, not kept by reference. For example, with three results the
     * body shows the first one and the title strip shows all three. A null list throws in addAll
     * after results has already been cleared.
     */
    public void setData(List<GoodsListResult> list) {
        results.clear();
        results.addAll(list);
        // For an empty list the body is emptied along with the title strip.
        bodyAdapter.setData(results.isEmpty() ? null : results.get(0));
        titleAdapter.setData(results);
    }
}
