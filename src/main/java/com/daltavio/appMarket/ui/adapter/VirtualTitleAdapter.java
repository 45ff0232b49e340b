/*
 * Shows a row of tab titles in which one position, fixed when the adapter is built, is marked as
 * selected by a visible underline image and bold text. The titles and the selected index are set
 * only in the constructor and nothing here changes them later.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟页头部tab适配器
 */
public class VirtualTitleAdapter extends RecyclerView.Adapter<VirtualTitleAdapter.TitleViewHolder> {


    /**
     * Replaced by the constructor's list, which stays shared by reference with the caller.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Compared with each bound position, so a value outside 0..size-1 leaves every tab unselected.
     */
    private int selectedPosition = 0;
    private Context context;

    public VirtualTitleAdapter(Context context,List<String> titles,int selectedPosition) {
        this.context = context;
        this.titles = titles;
        this.selectedPosition = selectedPosition;
    }


    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        // Both branches set underline, bold and colour, so a recycled holder never keeps the
        // previous tab's look. Only the underline and bold differ, because both branches use
        // title_text.
        if(position == selectedPosition){
            holder.lineView.setVisibility(View.VISIBLE);
            // Fake bold thickens the strokes of the current typeface and does not switch to a bold
            // typeface.
            holder.titleView.getPaint().setFakeBoldText(true);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));

        }else{
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.lineView.setVisibility(View.GONE);
            holder.titleView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.model_virtual_title_itemview, parent, false);
        return new TitleViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter; its two views are
     * looked up once per holder.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView lineView;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_btn);
            lineView = itemView.findViewById(R.id.title_line);
        }
    }
}
