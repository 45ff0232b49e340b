/*
 * Banner of ad entries where each page shows either an image or a video player, chosen by the
 * entry's URL. The base banner calls onCreateItemView for each position, which stores that page's
 * player in videoViews and the newest player in videoView, and onTitleSelect records the current
 * position. setVideoPlay and getVideoViewVisibility read this shared state, so they do nothing
 * useful until pages have been built.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.ADEntity;
import com.daltavio.base.log.LogUtils;

public class TravelVideoImageBanner extends BaseIndicatorBanner<ADEntity, TravelVideoImageBanner> {

    private Context context;
    private SampleCoverVideo videoView;
    /**
     * Players keyed by item position. Building a position again replaces its entry.
     */
    private final SparseArray<SampleCoverVideo> videoViews = new SparseArray<>();
    /**
     * Stays -1 until onTitleSelect first reports a position.
     */
    private int selectedPosition = -1;
    /**
     * Suffixes are matched case-sensitively at the end of the URL, so a URL ending in ".MP4" is
     * loaded as an image.
     */
    private String mp4Suffix = ".mp4";
    private String aviSuffix = ".avi";

    public TravelVideoImageBanner(Context context) {
        // Each constructor reaches the three-argument one, which already stores context, so the
        // repeated assignment leaves it unchanged.
        this(context, null, 0);
        this.context = context;
    }

    public TravelVideoImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public TravelVideoImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public View onCreateItemView(int position) {

        View view = View.inflate(context, R.layout.adapter_video_image, null);
        ImageView iv = view.findViewById(R.id.iv);
        // videoView keeps the player of the most recently built page, for getVideoViewVisibility;
        // videoViews keeps each item's player, for setVideoPlay.
        videoView = view.findViewById(R.id.videoView);
        videoViews.put(position, videoView);

        // There are three cases. An empty URL shows the no-picture image and leaves the player's
        // visibility as the layout set it. A URL with a video suffix shows the player. Any other
        // URL is loaded into the image view with Glide.
        final String imageUrl = mDatas.get(position).getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_travel_sku_nopic));
        } else if (imageUrl.endsWith(mp4Suffix) || imageUrl.endsWith(aviSuffix)) {
            videoView.setVisibility(VISIBLE);
            iv.setVisibility(GONE);
            videoView.setUpLazy(imageUrl, true, null, null, "");
            videoView.getBackButton().setVisibility(View.GONE);
            // A cover frame is loaded only when the banner has more than one item. If loading it
            // throws, the error is logged and the page is still returned.
            if (mDatas.size() > 1) {
                try {
                    videoView.loadCoverImage(imageUrl, R.mipmap.default_banner);
                } catch (Exception ex) {
                    LogUtils.error(Log.getStackTraceString(ex));
                }
            }
        } else {
            videoView.setVisibility(GONE);
            iv.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The image is center-cropped to fill the page, and the no-picture image shows
                // while it loads and if the load fails.
                Glide.with(context)
                        .load(imageUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_travel_sku_nopic)
                        .error(R.mipmap.ic_travel_sku_nopic)
                        .into(iv);
            } else {
                iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_travel_sku_nopic));
            }
        }


        return view;
    }

    /**
     * 视频是否显示
     */
    public boolean getVideoViewVisibility() {
        // Looks only at the newest-built page's player, which need not be the page on screen.
        if (videoView == null) return false;
        return videoView.getVisibility() == VISIBLE;
    }

    /**
     * 视频继续播放或暂停
     */
    public void setVideoPlay(boolean play) {
        // Does nothing until at least one page has been built. Otherwise it resumes or pauses the
        // selected page's player, or the newest page's player until a page is selected.
        if (videoView == null) return;
        SampleCoverVideo player = selectedPosition < 0 ? videoView : videoViews.get(selectedPosition);
        if (player == null) return;
        if (play) {
            player.onVideoResume();
        } else {
            player.onVideoPause();
        }
    }

    @Override
    public void onTitleSelect(TextView tv, int position) {
        // The base banner calls this when a page is selected, and setVideoPlay uses the stored
        // position to pick that page's player.
        selectedPosition = position;
    }
}
