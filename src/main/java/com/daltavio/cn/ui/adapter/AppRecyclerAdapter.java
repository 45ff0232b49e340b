/*
 * Binds FBSSoftInfo rows to recycler holders and reuses AppListAdapter's status labels and button
 * actions, so both kinds of list behave alike. Clicks on a row go to an optional listener. The
 * status button is wired separately by refreshItem, which callers can also use on a holder already
 * on screen to redraw just its button.
 */
package com.daltavio.cn.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.AppViewHolder;

import java.util.List;

/**
 * App rows in a recycler view: icon, name, size and downloads, and the download/install/open
 * button; a click on the row goes to the listener.
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<AppViewHolder> {

    /** Told of a click on a row: the row's view, its app and its position. */
    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    /**
     * Used only for its context when loading icons.
     */
    private final RecyclerView recyclerView;
    private List<FBSSoftInfo> softList;
    private OnItemClickListener listener;

    public AppRecyclerAdapter(RecyclerView recyclerView, List<FBSSoftInfo> softList) {
        this.recyclerView = recyclerView;
        // The list is kept as given, not copied, and may be null, which shows no rows.
        this.softList = softList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<FBSSoftInfo> softList) {
        this.softList = softList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return softList == null ? 0 : softList.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cn_app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final FBSSoftInfo info = softList.get(position);
        Glide.with(recyclerView.getContext()).load(info.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon).into(holder.icon);
        holder.name.setText(info.getName());
        String size = info.getServer_FileSize() == null ? "" : info.getServer_FileSize();
        String count = info.getDownloadCount() == null ? "" : info.getDownloadCount() + "次下载";
        holder.info.setText(size + "  " + count);
        refreshItem(holder, info);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time with getAdapterPosition, so it follows
                    // rows that moved after binding; it can be RecyclerView.NO_POSITION while the
                    // row is being removed.
                    listener.onItemClick(v, info, holder.getAdapterPosition());
                }
            }
        });
    }

    /** Shows the app's current status on the row's button. */
    public void refreshItem(AppViewHolder holder, final FBSSoftInfo info) {
        // The label shows the status at this moment, while the click reads the status again when
        // the button is pressed; call this again after the status changes.
        holder.action.setText(AppListAdapter.actionText(info.getStatus()));
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListAdapter.onAction(info);
            }
        });
    }
}
