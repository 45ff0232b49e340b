/*
 * Shows one header item with two entries. One opens the system image picker and the other routes
 * to a video screen. The picked image comes back through the hosting activity's result with the
 * request code REQUEST_PICK_IMAGE, which that activity must match. Each bind also records the
 * video entry's top offset, and getVideoTop returns it to callers.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class NavProjectionHeadAdapter extends BaseNavAdapter {
    /**
     * The request code passed to startActivityForResult, so the activity's result handling can
     * recognise the image pick.
     */
    public static final int REQUEST_PICK_IMAGE = 11111;

    private Context context;
    /**
     * Top offset of the video layout inside its parent, recorded at the last bind and 0 before any
     * bind.
     */
    private int videoTop = 0;

    public NavProjectionHeadAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
        this.context = context;

    }

    public int getVideoTop() {
        return videoTop;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_projection_head_item, parent, false);
        return new NavProjectionHeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NavProjectionHeadViewHolder viewHolder = (NavProjectionHeadViewHolder) holder;
        // getTop is read during binding, before the new item has been laid out, so it can still be
        // 0 or reflect an earlier layout pass.
        this.videoTop = viewHolder.layout_projection_video.getTop();
        viewHolder.layout_projection_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent albumIntent = new
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                albumIntent.setType("image/*");
                ((BaseActivity) context).startActivityForResult(albumIntent, REQUEST_PICK_IMAGE);
            }
        });
        viewHolder.layout_projection_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is found by name, so this string must match the name the video screen
                // is registered under.
                Router.build("ProjectionVideoActivity").go(context);
            }
        });
    }


    static class NavProjectionHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.layout_projection_picture)
        AutoLinearLayout layout_projection_picture;
        @BindView(R2.id.layout_projection_video)
        AutoLinearLayout layout_projection_video;

        public NavProjectionHeadViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
