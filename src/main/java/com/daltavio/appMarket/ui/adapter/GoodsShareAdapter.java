/*
 * Lists share targets as icon-and-name cells and runs the chosen action when a cell is tapped.
 * Each ShareInfoItem is matched by its title. The copy-link title puts a URL on the clipboard, and
 * the share-image title posts a ShareInfoEvent on the default EventBus for another component to
 * handle. Any other title hands the item's share info and media to ShareHelper as an image or
 * web-page share, which reports back through the listener given to the constructor.
 */
package com.daltavio.appMarket.ui.adapter;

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
import com.daltavio.base.event.ShareInfoEvent;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsShareAdapter extends RecyclerView.Adapter<GoodsShareAdapter.MyViewHolder> {

    private Activity activity;

    private LayoutInflater inflater;

    private List<ShareInfoItem> shareItems = new ArrayList<>();

    private ShareBoardConfig shareBoardConfig;
    private UMShareListener shareListener;

    public GoodsShareAdapter(Activity activity, List<ShareInfoItem> shareItems, UMShareListener shareListener){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.shareListener = shareListener;
        // With a null or empty list the constructor stops here, so the adapter keeps its own empty
        // list and shareBoardConfig stays null.
        if (shareItems == null || shareItems.size() == 0)
            return;
        // A non-empty list is kept by reference, not copied, so a later setData call appends to
        // the caller's own list.
        this.shareItems = shareItems;
        shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.bottom_share_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(shareItems == null || shareItems.get(position) == null)
            return;
        // Glide treats an Integer model as an Android resource id, so getIcon is expected to hold
        // a resource id value.
        Glide.with(activity).load(Integer.valueOf(shareItems.get(position).getIcon()))
                .fitCenter()
                .placeholder(R.mipmap.ic_goods_default)
                .into(holder.iv_icon);
        holder.tv_name.setText(shareItems.get(position).getTitle());
        // Each tap looks the item up again in shareItems, using the position this row was bound
        // with.
        holder.itemView.setOnClickListener(v -> {
            if("复制链接".equalsIgnoreCase(shareItems.get(position).getTitle())){
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                String mShareShortUrl = shareItems.get(position).getShareH5Info().getShareShortUrl();
                // A null or empty short URL falls back to the long URL, so an item with only a
                // long URL still copies something.
                if(mShareShortUrl == null || TextUtils.isEmpty(mShareShortUrl))
                {
                    mShareShortUrl = shareItems.get(position).getShareH5Info().getShareLongUrl();
                }
                cm.setPrimaryClip(ClipData.newPlainText("Label", mShareShortUrl));
                Toast.makeText(activity, "已经复制到剪贴板", Toast.LENGTH_LONG).show();
            }
            else if("分享图片".equalsIgnoreCase(shareItems.get(position).getTitle())){
                EventBus.getDefault().post(new ShareInfoEvent(shareItems.get(position).getShareH5Info()));
            }
            else {
                // isShareImage chooses between ShareHelper's image share and web-link share; both
                // receive the same share info, media and listener.
                if (shareItems.get(position).isShareImage()) {
                    ShareHelper.getInstance().shareImage(activity,
                            shareItems.get(position).getShareH5Info(),
                            shareItems.get(position).getMedia(),
                            shareListener);
                }
                else {
                    ShareHelper.getInstance().shareWeb(activity,
                            shareItems.get(position).getShareH5Info(),
                            shareItems.get(position).getMedia(),
                            shareListener);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareItems.size();
    }

    public void setData(List<ShareInfoItem> list){
        if(list == null)
            return;
        // Items are appended, not replaced, so calling setData twice with the same list shows each
        // item twice.
        shareItems.addAll(list);
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        AutoImage iv_icon;

        @BindView(R.id.tv_name)
        TextView tv_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
