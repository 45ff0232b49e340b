/*
 * Feeds a RecyclerView with rows built from the children of one NavChildsEntity, skipping the
 * first child and showing at most three. onCreateViewHolder inflates nav_4gfwddh_detail_item, and
 * MyViewHolder binds its icon, title and subtitle views. onBindViewHolder fills row n from child
 * n+1: the picture goes through Glide, and the text colours have fallbacks. A tap sends an
 * analytics event with the child's name and then navigates using that child entity. The child list
 * is read again on every bind and click, so it must stay in step with getItemCount.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class Nav4GFWDDHItemAdapter extends RecyclerView.Adapter<Nav4GFWDDHItemAdapter.MyViewHolder> {

    /**
     * Parent entry whose child list supplies the rows, looked up again through getChilds on every
     * count, bind and click.
     */
    private NavChildsEntity navChilds;
    private Context context;

    public Nav4GFWDDHItemAdapter(Context context, NavChildsEntity navChilds) {
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public int getItemCount() {
        // Capped at 3 rows. A null entity or null child list gives 0 rows. For example, 5 children
        // give 3 rows and 2 children give 1 row, since child 0 is not shown.
        int size = 0;
        if(navChilds != null && navChilds.getChilds()!= null) {
            // Exactly 4 children also give 3 rows, covering children 1 to 3, and a single child
            // gives 0 rows. With more than 4 children, those past index 3 are never bound.
            size = navChilds.getChilds().size() > 3 ? 3 : Math.max(navChilds.getChilds().size() - 1, 0);
        }
        return size;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (navChilds != null && navChilds.getChilds() != null) {
                List<NavChildsEntity> dataList = navChilds.getChilds();

                // Row n binds child n+1, so child 0 is never shown by this adapter. Any exception
                // is caught below and leaves the row's views as they were.
                if (dataList.get(position + 1) != null){
                    // The picture URI is passed through ApiUrls.toXFolderUrl first, and the same
                    // grey drawable serves as both placeholder and error image.
                    Glide.with(context).load(ApiUrls.toXFolderUrl(navChilds.getChilds().get(position + 1).getNavPictureUri())).centerCrop().placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                            .error(R.drawable.default_image_gray_corner_bigger_bg).into(holder.goods_icon);

                    String title = navChilds.getChilds().get(position + 1).getNavName();
                    holder.goods_title.setText(title);
                    // The title falls back to #000000 and the subtitle to #999999 through
                    // setTextColorWithFallback.
                    AppEnvUtils.setTextColorWithFallback(holder.goods_title, navChilds.getChilds().get(position + 1).getNavNameClr(), "#000000");

                    holder.goods_subTitle.setText(navChilds.getChilds().get(position + 1).getAttach());
                    AppEnvUtils.setTextColorWithFallback(holder.goods_subTitle, navChilds.getChilds().get(position + 1).getAttachClr(), "#999999");

                    // Each bind sets a new listener, which replaces the one left from the row's
                    // previous use. It captures position, so it reads child position+1 from the
                    // list as it stands at click time.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> businessNameMap = new HashMap<>();
                            businessNameMap.put(StatEventKeys.businessNameKey, navChilds.getChilds().get(position + 1).getNavName());
                            // The event carries the child's name under businessNameKey and is sent
                            // before navigation starts.
                            MobclickAgent.onEvent(context, StatEventKeys.recommend4gfwdhClick, businessNameMap);

                            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChilds.getChilds().get(position + 1));
                        }
                    });
                }
            }

        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_4gfwddh_detail_item,parent,false));
    }



    static class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.iv_goods_icon)
        AutoImage goods_icon;

        @BindView(R2.id.tv_goods_title)
        TextView goods_title;

        @BindView(R2.id.tv_goods_subTitle)
        TextView goods_subTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // autoSize rescales the row before ButterKnife.bind fills the three annotated fields
            // through the matching _ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }

}
