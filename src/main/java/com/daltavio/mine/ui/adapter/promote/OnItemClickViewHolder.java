/*
 * Base holder whose whole row reports taps to a ProgressView as onProgress(viewId,
 * adapterPosition). Subclasses fill the row in bind.
 */
package com.daltavio.mine.ui.adapter.promote;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.view.ProgressView;

public abstract class OnItemClickViewHolder<T> extends RecyclerView.ViewHolder{

    protected ProgressView listener;

    public OnItemClickViewHolder(View itemView, int viewType, ProgressView listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the row itself, so the id passed is the row's id.
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped
                // while the adapter has pending updates.
                OnItemClickViewHolder.this.listener.onProgress(view.getId(),getAdapterPosition());
            }
        });
    }

    public abstract void bind(T t, int position);
}
