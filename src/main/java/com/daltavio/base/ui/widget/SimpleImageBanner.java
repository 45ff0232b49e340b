package com.daltavio.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.ADEntity;
import com.daltavio.base.log.LogUtils;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

/**
 * desc   :  只显示图片的Banner（商品图片轮播）
 */
public class SimpleImageBanner extends BaseIndicatorBanner<ADEntity, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.common_banner_image, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        if (mDatas != null && mDatas.size() != 0) {
            try {
                Glide.with(mContext).load(mDatas.get(position).getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                        .placeholder(R.mipmap.default_banner).into(imageView);
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
        return inflate;
    }

    @Override
    public void onTitleSelect(TextView tv, int position) {
    }
}
