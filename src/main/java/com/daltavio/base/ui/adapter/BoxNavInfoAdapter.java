/*
 * Shows navigation entries as an icon, a name and an optional tag, and decides on click where each
 * one leads. The list is fixed at construction. Each bind loads the icon with Glide, shows or
 * hides the tag and installs a click listener. The listener first records an analytics event and
 * then applies the bind rules. Entries without a bind flag navigate directly. Bound entries need a
 * logged-in user with a stored ssid. Of those, only entries whose boxinfo is "true" receive the
 * serial code and ssid as a URL-safe Base64 JSON parameter. UserSession is read at click time, not
 * at bind time.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxNavInfoAdapter extends RecyclerView.Adapter<BoxNavInfoAdapter.BoxNavInfoHolder>{

    private Context context;
    /**
     * Replaced only by a non-empty constructor argument; null or empty input keeps this empty
     * list, so getItemCount returns 0.
     */
    private List<NavChildsEntity> entities = new ArrayList<>();
    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    static class BoxNavInfoHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView nameView, tagView;
        View rootView;

        public BoxNavInfoHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivNavInfo);
            nameView = (TextView) itemView.findViewById(R.id.tvNavName);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            rootView = itemView;
        }
    }


    public BoxNavInfoAdapter(Context context, List<NavChildsEntity> entities, String locationOrigin) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (entities == null || entities.size()==0){
            return;
        }else {
            // The caller's list reference is kept, so later edits to it show up on the next bind.
            this.entities = entities;
        }
    }

    @Override
    public void onBindViewHolder(BoxNavInfoHolder holder, int position) {
        try {
            // entity is final so the click listener keeps the item from this bind; a recycled
            // holder gets a new listener on its next bind.
            final NavChildsEntity entity = entities.get(position);
            holder.nameView.setText(entity.getNavName());
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(entity.getNavPictureUri()))
                    .placeholder(R.drawable.default_image_gray_circle_bg)
                    .error(R.drawable.default_image_gray_circle_bg)
                    .into(holder.icon);

            // An empty or null tag hides the tag view, which also clears a tag left over from a
            // recycled row.
            if (TextUtils.isEmpty(entity.getTag())) {
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(entity.getTag());
            }
            // The analytics event fires before any branch, so clicks are counted even when the
            // user is sent to login or shown a toast.
            holder.rootView.setOnClickListener(v -> {

                //友盟统计，首页业务请求跳转
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.businessNameKey, entity.getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.boxNavItemClick, map);

                    // An empty bind value means the entry needs no login or box and navigates
                    // directly.
                    if (TextUtils.isEmpty(entity.getBind())) {
                        NavExtendParameterUtil.INSTANCE.navigate(context, entity);
                    } else {
                        if ("true".equalsIgnoreCase(entity.getBind())) {
                            // A logged-in user without a stored ssid only sees a short toast, and
                            // nothing navigates.
                            if (UserSession.getInstance().isLogin()) {
                                //判断用户是否绑定了盒子
                                if (TextUtils.isEmpty(UserSession.getInstance().getSsid())) {
                                    //弹窗提示
                                    ToastHelper.getInstance().showShortToast("请先绑定盒子");
                                } else {
                                    // Each value is prefixed with "", so a null snCode or ssid is
                                    // written as the text "null" instead of being dropped.
                                    JSONObject params = new JSONObject();
                                    try {
                                        params.put("snCode", "" + UserSession.getInstance().getSnCode());
                                        params.put("ssid", "" + UserSession.getInstance().getSsid());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Only boxinfo "true" adds the parameter. URL_SAFE uses - and
                                    // _ in place of + and /, and NO_WRAP keeps the result on one
                                    // line, so it can travel inside a URL.
                                    if ("true".equalsIgnoreCase(entity.getBoxinfo())) {
                                        NavExtendParameterUtil.INSTANCE.navigateWithParam(context, entity, Base64.encodeToString(params.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
                                    } else {
                                        NavExtendParameterUtil.INSTANCE.navigate(context, entity);
                                    }
                                }
                            } else {
                                //跳转至登录界面
                                Router.build("login").go(context);
                            }
                        } else {
                            // Any bind value other than "true", in any letter case, navigates
                            // without the login check.
                            NavExtendParameterUtil.INSTANCE.navigate(context, entity);
                        }
                    }
            });
        }catch (Exception e){
            // Exceptions while binding are logged, and the row keeps whatever was set before the
            // failure.
            LogUtils.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public BoxNavInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built in the constructor, so the parent's context is not used for
        // inflation.
        View view = inflater.inflate(R.layout.box_nav_info_item, parent, false);
        return new BoxNavInfoHolder(view);
    }
}
