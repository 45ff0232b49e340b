/*
 * Adapter base whose rows can also serve as pinned headers: header holders go through the normal
 * create and bind paths, and subclasses mark which positions are headers.
 */
package com.daltavio.base.ui.widget.pinnedheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void bindHeaderViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    public abstract boolean isHeaderPosition(int position);
}
