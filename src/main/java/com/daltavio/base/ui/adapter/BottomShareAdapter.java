/*
 * Lists share options in a RecyclerView, each showing a Glide-loaded icon and a title. A tap first
 * reports the index to the item listener and then picks an action by the item's title. "复制链接"
 * copies the short URL, or the long URL if there is no short one. "分享图片" opens the share picture
 * dialog, "分享口令" shares the keyword, and "保存图片" does nothing further. Any other title shares
 * through ShareHelper as an image or a web page.
 */
package com.daltavio.base.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.ShareInfoItem;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.ShareHelper;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.share.ShareCommissionDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomShareAdapter extends RecyclerView.Adapter<BottomShareAdapter.MyViewHolder> {

    /**
     * Starts as the adapter's own empty list; the constructor replaces it with the caller's list
     * when that list is non-empty, and setData then refills that same list in place.
     */
    private List<ShareInfoItem> shareItems = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    private ItemOnClickListener itemClickListener;
    private ShareBoardConfig shareBoardConfig;
    private UMShareListener shareListener;       // 分享操作回调
    private boolean isShareImageEnabled = true;


    public BottomShareAdapter(Activity activity, boolean isShareImageEnabled, List<ShareInfoItem> data,
                              UMShareListener shareListener, ItemOnClickListener itemClickListener) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.isShareImageEnabled = isShareImageEnabled;
        this.itemClickListener = itemClickListener;
        this.shareListener = shareListener;
        // For null or empty data the constructor stops here, keeping the empty list and leaving
        // shareBoardConfig null.
        if (data == null || data.size() == 0) {
            return;
        }
        this.shareItems = data;

        shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry binds nothing, so its row keeps whatever the recycled holder showed before.
        if (shareItems == null || shareItems.get(position) == null) {
            return;
        }
        Glide.with(activity).load(shareItems.get(position).getIcon()).fitCenter().
                placeholder(R.mipmap.ic_goods_default).into(holder.iv_icon);
        holder.tv_name.setText(shareItems.get(position).getTitle());
        // The click listener captures the position at bind time, so every lookup inside it uses
        // that index.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onIndexChanged(position);
            }
            // Actions are chosen by comparing the item title with fixed labels, ignoring case.
            if ("复制链接".equalsIgnoreCase(shareItems.get(position).getTitle())) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                String shortUrl = shareItems.get(position).getShareH5Info().getShareShortUrl();
                // The short URL is preferred; if it is null or empty, the long URL is copied
                // instead.
                ClipData mClipData = ClipData.newPlainText("Label", shortUrl == null ||
                        TextUtils.isEmpty(shortUrl) ? shareItems.get(position).getShareH5Info().getShareLongUrl() : shortUrl);
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(activity, "已经复制到剪贴板", Toast.LENGTH_LONG).show();
            } else if ("分享图片".equalsIgnoreCase(shareItems.get(position).getTitle())) {
                ShareCommissionDialog.Companion.getInstant().showSharePicDialog(activity, shareItems.get(position).getShareH5Info(), isShareImageEnabled);
            } else if ("分享口令".equalsIgnoreCase(shareItems.get(position).getTitle())) {
                // A keyword share needs a non-empty keyword; otherwise a retry toast is shown and
                // nothing is shared.
                if (!TextUtils.isEmpty(shareItems.get(position).getShareH5Info().getKeyWordStr())) {
                    ShareHelper.getInstance().shareKeyWord(activity, shareItems.get(position).getShareH5Info());
                } else {
                    ToastHelper.getInstance().showShortToast("口令获取失败，请稍后重试");
                }
            } else if (!"保存图片".equalsIgnoreCase(shareItems.get(position).getTitle())) {
                // isShareImage chooses between image and web sharing; both pass the item's media
                // and the adapter's share listener.
                if (shareItems.get(position).isShareImage()) {
                    ShareHelper.getInstance().shareImage(activity, shareItems.get(position).getShareH5Info(),
                            shareItems.get(position).getMedia(), shareListener);
                } else {
                    ShareHelper.getInstance().shareWeb(activity, shareItems.get(position).getShareH5Info(),
                            shareItems.get(position).getMedia(), shareListener);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return shareItems != null ? shareItems.size() : 0;
    }

    public void setData(List<ShareInfoItem> data) {
        if (data == null) {
            return;
        }
        // The held list is cleared and refilled rather than replaced, then every row is redrawn.
        shareItems.clear();
        shareItems.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it gives the row the RecyclerView's layout
        // params.
        View view = inflater.inflate(R.layout.bottom_share_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * The two fields are filled by the binding class through ButterKnife.bind in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        AutoImage iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            // The view's sizes are scaled before binding, so the bound views already have their
            // adjusted dimensions.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
