package com.daltavio.base.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Map;

/**
 * A video of a banner: shows its cover picture until tapped, then plays the video (set up lazily,
 * loaded only on the first play); pauses and resumes with its screen.
 */
public class SampleCoverVideo extends FrameLayout {

    private final VideoView videoView;
    private final ImageView coverImage;
    private final ImageView backButton;
    private String url;
    private boolean prepared;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        coverImage.setOnClickListener(v -> play());
    }

    /**
     * Remembers the video; nothing loads until it is played.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.prepared = false;
        return true;
    }

    public View getBackButton() {
        return backButton;
    }

    public void loadCoverImage(String coverUrl, int placeholderRes) {
        Glide.with(getContext()).load(coverUrl).placeholder(placeholderRes).error(placeholderRes).centerCrop().into(coverImage);
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onVideoResume() {
        if (prepared && coverImage.getVisibility() != VISIBLE) {
            videoView.start();
        }
    }

    private void play() {
        if (url == null) {
            return;
        }
        if (!prepared) {
            videoView.setVideoURI(Uri.parse(url));
            prepared = true;
        }
        coverImage.setVisibility(GONE);
        videoView.start();
    }
}
