/*
 * Shows one page of navigation entries as an icon, a coloured name and an optional styled tag, and
 * routes each click. The page and pageSize given at construction let the click listener report
 * each entry's overall index, not just its position on this page. The click rules match a simpler
 * form of the box-navigation adapter. No bind value means direct navigation. Bind "true" needs a
 * logged-in user with a stored ssid, and then always passes the serial code and ssid as a URL-safe
 * Base64 JSON parameter. UserSession is read when the click happens.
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
import com.daltavio.base.utils.AppEnvUtils;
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

public class NavInfoAdapter extends RecyclerView.Adapter<NavInfoAdapter.NavInfoHolder>{

    private Context context;
    private List<NavChildsEntity> entities = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Used only to work out the overall click index: for page 2 with pageSize 8, position 3
     * reports index 2 * 8 + 3 = 19.
     */
    private int page,pageSize;

    static class NavInfoHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView nameView, tagView;
        View rootView;

        public NavInfoHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivNavInfo);
            nameView = (TextView) itemView.findViewById(R.id.tvNavName);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            rootView = itemView;
        }
    }


    public NavInfoAdapter(Context context, List<NavChildsEntity> entities,int page,int pageSize) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.page = page;
        this.pageSize = pageSize;
        // Null or empty input keeps the default empty list, so getItemCount returns 0.
        if (entities == null || entities.size()==0){
            return;
        }else {
            this.entities = entities;
        }
    }

    @Override
    public void onBindViewHolder(NavInfoHolder holder, int position) {
        try {
            // final so the click listener keeps this bind's item; position is captured the same
            // way for the index.
            final NavChildsEntity entity = entities.get(position);
            holder.nameView.setText(entity.getNavName());
            // "#666666" is passed as the fallback colour for the name.
            AppEnvUtils.setTextColorWithFallback(holder.nameView, entity.getNavNameClr(), "#666666");
            Glide.with(context)
                    .load(ApiUrls.toXFolderUrl(entity.getNavPictureUri()))
                    .placeholder(R.drawable.default_image_gray_corner_bg)
                    .error(R.drawable.default_image_gray_corner_bg)
                    .into(holder.icon);

            // An empty or null tag hides the view, which resets tags left on recycled rows. A
            // non-empty tag gets its text colour, with "#ffffff" as the fallback, and a background
            // built from the fill and stroke colours.
            if (TextUtils.isEmpty(entity.getTag())){
                holder.tagView.setVisibility(View.GONE);
            }else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(entity.getTag());
                AppEnvUtils.setTextColorWithFallback(holder.tagView, entity.getTagClr(),"#ffffff");
                AppEnvUtils.setTagBackground(holder.tagView, entity.getTagBgClr(), entity.getTagStrokeClr());
            }

            // Both analytics events fire before any branch, so clicks are counted even when the
            // user ends up at login or sees a toast.
            holder.rootView.setOnClickListener(v -> {

                //友盟统计，首页业务请求跳转
                int index = page * pageSize + position;
                // The indexed event name is built from navItemIndexClick and the overall index
                // worked out just above.
                MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.navItemIndexClick, index));
                HashMap<String, String> map = new HashMap<>();
                map.put(StatEventKeys.businessNameKey, entity.getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.navItemClick, map);

                // An empty bind value means the entry navigates with no login or box check.
                if (TextUtils.isEmpty(entity.getBind())){
                    NavExtendParameterUtil.INSTANCE.navigate(context, entity);
                }else {
                    if ("true".equalsIgnoreCase(entity.getBind())){
                        // A logged-out user is sent to the login route instead of the entry's
                        // target.
                        if (UserSession.getInstance().isLogin()){
                            //判断用户是否绑定了盒子
                            if (TextUtils.isEmpty(UserSession.getInstance().getSsid())){
                                //弹窗提示
                                ToastHelper.getInstance().showShortToast("请先绑定盒子");
                            }else {
                                // Each value is prefixed with "", so a null snCode or ssid becomes
                                // the text "null" instead of a missing key.
                                JSONObject params = new JSONObject();
                                try {
                                    params.put("snCode", "" + UserSession.getInstance().getSnCode());
                                    params.put("ssid", "" + UserSession.getInstance().getSsid());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Unlike the box adapter, there is no boxinfo check here: every
                                // bound entry with an ssid gets the parameter, encoded as one line
                                // using - and _ so it fits inside a URL.
                                NavExtendParameterUtil.INSTANCE.navigateWithParam(context, entity, Base64.encodeToString(params.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
                            }
                        }else {
                            //跳转至登录界面
                            Router.build("login").go(context);
                        }
                    }else {
                        // Any bind value other than "true", in any letter case, navigates without
                        // the login check.
                        NavExtendParameterUtil.INSTANCE.navigate(context, entity);
                    }
                }
            });
        }catch (Exception e){
            // Exceptions while binding are logged, and the row keeps what was set before the
            // failure.
            LogUtils.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public NavInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the inflater made in the constructor for every new row.
        View view = inflater.inflate(R.layout.nav_info_item, parent, false);
        return new NavInfoHolder(view);
    }
}
