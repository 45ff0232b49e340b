/*
 * Binds a navigation tile, with image and name, from the first child of the NavChildsEntity given
 * to the constructor, on top of whatever BaseNavAdapter binds. A tap records an analytics event
 * with the tile's name. It then navigates, shows a toast or opens the login route, depending on
 * the child's bind flag and whether the user is logged in.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavBoxAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Every bound row reads child index 0 of this entity.
     */
    private NavChildsEntity navChild;

    public NavBoxAdapter(Context context, LayoutHelper mlayoutHelper, int currentGroup, NavChildsEntity entity) {
        super(context, mlayoutHelper, currentGroup);
        this.context = context;
        this.navChild =entity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavBoxViewHolder(LayoutInflater.from(context).inflate(com.daltavio.appMarket.R.layout.nav_box_1_nav,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Lets the base adapter do its own binding first.
        super.onBindViewHolder(holder,position);
        // Any failure while binding, such as an empty child list, is logged and the row is left
        // partly bound; the click lambda runs later and is outside this try.
        try {
            // The picture path goes through ApiUrls.toXFolderUrl, and the same gray drawable is
            // shown while loading and on error.
            Glide.with(this.context).load(com.daltavio.base.utils.ApiUrls.toXFolderUrl(this.navChild.getChilds().get(0).getNavPictureUri())).placeholder(R.drawable.default_image_gray_rectangle_bg).error(R.drawable.default_image_gray_rectangle_bg).into( ((NavBoxViewHolder) holder).navImage);
            ((NavBoxViewHolder) holder).navNameText.setText(this.navChild.getChilds().get(0).getNavName());
            ((NavBoxViewHolder) holder).itemView.setOnClickListener(v -> {
                HashMap<String,String> map = new HashMap<>();
                map.put(StatEventKeys.businessNameKey,this.navChild.getChilds().get(0).getNavName());
                MobclickAgent.onEvent(context,StatEventKeys.v550BoxHdggClick,map);
                // If the bind flag is empty or null, the tap navigates straight away. If it is
                // "true" in any letter case, a logged-in user gets a toast asking to bind first
                // and anyone else goes to login. Any other value navigates.
                if (TextUtils.isEmpty(navChild.getChilds().get(0).getBind())){
                    NavExtendParameterUtil.Navigator.navigateByEntity(context,navChild.getChilds().get(0));
                } else if ("true".equalsIgnoreCase(navChild.getChilds().get(0).getBind())) {
                    if (UserSession.getInstance().isLoggedIn()){
                        ToastHelper.getInstance().showShortToast("请先绑定盒子");
                    } else {
                        Router.build("login").go(context);
                    }
                } else {
                    NavExtendParameterUtil.Navigator.navigateByEntity(context,navChild.getChilds().get(0));
                }
            });
        } catch (Exception e) {
            LogUtils.logError(Log.getStackTraceString(e));
        }
    }

    static class NavBoxViewHolder extends RecyclerView.ViewHolder{
        TextView navNameText;
        AutoImage navImage;

        public NavBoxViewHolder (View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            navNameText = (TextView) itemView.findViewById(com.daltavio.appMarket.R.id.tv_navName);
            navImage = (AutoImage) itemView.findViewById(com.daltavio.appMarket.R.id.iv_ad);
        }
    }
}
