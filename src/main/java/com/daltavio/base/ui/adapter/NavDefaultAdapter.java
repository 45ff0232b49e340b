/*
 * Inflates the nav_default_dbdh_item layout for a vlayout section and caches its views in a
 * holder. The holder has one CommonBanner plus three slots, each made of a container, a name, an
 * attached text and a picture. The bind step only calls the BaseNavAdapter bind, so this class
 * writes no data into those views.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.CommonBanner;
import com.zhy.autolayout.utils.AutoUtils;

public class NavDefaultAdapter extends BaseNavAdapter {
    private Context context;

    /**
     * Only the context is stored; it is used to inflate the item layout.
     */
    public NavDefaultAdapter(Context context, LayoutHelper layoutHelper, int i, NavChildsEntity navEntity) {
        super(context, layoutHelper, i);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavDefaultViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_default_dbdh_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's views are left as they were inflated.
        super.onBindViewHolder(holder, position);

    }

    /**
     * The fields in each numbered group belong to the same slot: layoutN, navNameN, navAttachN and
     * navPicN come from ids ending in the same number, 1 to 3.
     */
    static class NavDefaultViewHolder extends RecyclerView.ViewHolder {
        CommonBanner banner;
        View layout1;
        View layout2;
        View layout3;
        TextView navName1;
        TextView navName2;
        TextView navName3;
        TextView navAttach1;
        TextView navAttach2;
        TextView navAttach3;
        ImageView navPic1;
        ImageView navPic2;
        ImageView navPic3;
        public NavDefaultViewHolder(View itemView) {
            super(itemView);
            // AutoUtils adjusts the inflated view's sizes before its child views are looked up.
            AutoUtils.autoSize(itemView);
            // The banner is looked up by app_banner, not by the banner id the other banner
            // adapters use.
            this.banner = itemView.findViewById(R.id.app_banner);
            this.layout1 = itemView.findViewById(R.id.layout_1);
            this.layout2 = itemView.findViewById(R.id.layout_2);
            this.layout3 = itemView.findViewById(R.id.layout_3);
            this.navName1 = itemView.findViewById(R.id.tv_nav_name_1);
            this.navName2 = itemView.findViewById(R.id.tv_nav_name_2);
            this.navName3 = itemView.findViewById(R.id.tv_nav_name_3);
            this.navAttach1 = itemView.findViewById(R.id.tv_nav_attach_1);
            this.navAttach2 = itemView.findViewById(R.id.tv_nav_attach_2);
            this.navAttach3 = itemView.findViewById(R.id.tv_nav_attach_3);
            this.navPic1 = itemView.findViewById(R.id.iv_nav_pic_1);
            this.navPic2 = itemView.findViewById(R.id.iv_nav_pic_2);
            this.navPic3 = itemView.findViewById(R.id.iv_nav_pic_3);
        }
    }
}
