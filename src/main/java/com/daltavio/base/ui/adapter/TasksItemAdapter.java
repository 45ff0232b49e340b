/*
 * Binds a list of task entries into task rows, deciding for each row whether it shows, what its
 * action button says and what a tap does. onBindViewHolder reads the task at the row's position
 * and may hide one task's row, depending on a cached navigation list. It then fills the texts and
 * icon and picks one of three button states from the task result and voucher list. A tap opens the
 * login route when no user is signed in. Otherwise it calls the listener given to
 * setItemOnClickListener or opens the web view route.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.global.TrackingConstants;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.Interface.OnSignInClickListener;
import com.daltavio.base.utils.JsonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TasksItemAdapter extends BaseNavAdapter {
    private Context context;
    private OnSignInClickListener itemClickListener;
    /**
     * Kept by reference, not copied. Rows index into it by adapter position, and an index past its
     * end throws IndexOutOfBoundsException, which the handler in onBindViewHolder does not catch.
     */
    private List<GetTasksResult.DatasBean.TaskListBean> tasks;
    /**
     * Type tags handed to the listener. ITEM_TYPE goes with voucher claims through onTaskResult,
     * and the other four go with the task's first action through onActionSelected.
     */
    public final static String ITEM_TYPE = "TASKSITEMTYPE";
    public final static String SHARE_TYPE = "TASKSSHARETYPE";
    public final static String CLASS_TYPE = "TASKSCLASSTYPE";
    public final static String URL_TYPE = "TASKSURLYPE";
    public final static String SUPPORT_FZS_TYPE = "TASKSSUPPORTFZSYPE";
    /**
     * count goes to the base adapter. tasks may be null, in which case each bind does nothing
     * beyond the base class's own bind.
     */
    public TasksItemAdapter(Context context, LayoutHelper layoutHelper, int count,List<GetTasksResult.DatasBean.TaskListBean> tasks) {
        super(context, layoutHelper, count);
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            // A null list or null entry skips all the binding below, so the row keeps whatever its
            // previous bind set.
            if (tasks != null && tasks.get(position) != null) {
                // Visibility rule: with no cache entry every row shows, and with a cached
                // non-empty list every row shows. Only when the cached JSON parses to null or an
                // empty list is the row whose task number is TAS_CART_ID hidden.
                if(CacheManager.getInstance(context).contains("MAIN_BG_NAV_KEY")){
                    String json = (String) CacheManager.getInstance(context)
                            .get("MAIN_BG_NAV_KEY");
                    // The cache entry is read and parsed again on every bind of every row.
                    ArrayList<NavChildsEntity> entityList = new Gson().fromJson(json, new TypeToken<ArrayList<NavChildsEntity>>() {}.getType());
                    if(entityList != null && entityList.size()>0){
                        ((TasksItemHolder) holder).setItemVisible(true);
                    }else {
                        if(TrackingConstants.TAS_CART_ID.equals(tasks.get(position).getTaskNo())){
                            ((TasksItemHolder) holder).setItemVisible(false);
                        }else {
                            ((TasksItemHolder) holder).setItemVisible(true);
                        }
                    }
                }else {
                    ((TasksItemHolder) holder).setItemVisible(true);
                }
                ((TasksItemHolder) holder).tv_title.setText(tasks.get(position).getTaskName());
                // The subtitle comes from the customs entry's reward remark and is set only when
                // that entry exists.
                if (tasks.get(position).getCustomsList() != null) {
                    ((TasksItemHolder) holder).tv_subTitle.setText(tasks.get(position).getCustomsList().getRewardRemark());
                }
                ((TasksItemHolder) holder).tv_descript.setText(tasks.get(position).getTaskDesc());
                // The task's remark value is loaded as the icon image. The placeholder shows until
                // it arrives.
                Glide.with(context)
                        .load(tasks.get(position).getRemark())
                        .centerCrop()
                        .placeholder(R.mipmap.default_pic_bg)
                        .into(((TasksItemHolder) holder).iv_item_icon);
                // Button state: result "0" shows "去完成", enabled. Any other result, including null,
                // shows "去领取", enabled, when at least one voucher exists. Otherwise it shows
                // "已完成", disabled. For example, result "1" with an empty voucher list gives the
                // disabled state.
                if ("0".equals(tasks.get(position).getTaskResult())) {
                    ((TasksItemHolder) holder).tv_action.setText("去完成");
                    ((TasksItemHolder) holder).tv_action.setTextColor(context.getResources().getColor(R.color.tasks_subject_color));
                    ((TasksItemHolder) holder).tv_action.setBackgroundResource(R.drawable.selector_corner_do_tasks_button);
                    ((TasksItemHolder) holder).tv_action.setEnabled(true);
                } else {
                    if (tasks.get(position).getCVoucherList() != null && tasks.get(position).getCVoucherList().size() > 0) {
                        ((TasksItemHolder) holder).tv_action.setText("去领取");
                        ((TasksItemHolder) holder).tv_action.setTextColor(context.getResources().getColor(R.color.white));
                        ((TasksItemHolder) holder).tv_action.setBackgroundResource(R.drawable.selector_corner_reward_tasks_button);
                        ((TasksItemHolder) holder).tv_action.setEnabled(true);
                    } else {
                        ((TasksItemHolder) holder).tv_action.setText("已完成");
                        ((TasksItemHolder) holder).tv_action.setTextColor(context.getResources().getColor(R.color.white));
                        ((TasksItemHolder) holder).tv_action.setBackgroundResource(R.drawable.selector_corner_gray_enable_button);
                        ((TasksItemHolder) holder).tv_action.setEnabled(false);
                    }
                }
                ((TasksItemHolder) holder).tv_action.setOnClickListener(new View.OnClickListener() {
                    // The click handler captures the bind-time position and reads tasks again when
                    // tapped, so it acts on the entry at that index at tap time.
                    @Override
                    public void onClick(View view) {
                        // With no signed-in user, every tap goes to the login route instead of
                        // acting on the task.
                        if(UserSession.getInstance().getUserEntity() != null) {
                            // Uses the same result and voucher tests as the button state, so as
                            // long as the data hasn't changed since bind, the action matches the
                            // label shown.
                            if ("0".equals(tasks.get(position).getTaskResult())) {//去完成
                                // Nothing happens unless both a customs entry and a non-empty
                                // action list exist. Only the first action is passed on.
                                if (tasks.get(position).getCustomsList() != null) {
                                    GetTasksResult.DatasBean.TaskListBean.CustomsListBean customsList = tasks.get(position).getCustomsList();
                                    LogUtils.debug(JsonUtils.toJson(customsList));
                                    if (tasks.get(position).getActionList() != null && tasks.get(position).getActionList().size() > 0) {
                                        GetTasksResult.DatasBean.TaskListBean.ActionListBean actionListBean = tasks.get(position).getActionList().get(0);
                                        // The customs task type picks the tag: "share", "class"
                                        // and "supportFZS" get their own tags, and any other
                                        // value, null included, falls to URL_TYPE. Only CLASS_TYPE
                                        // also passes the customs index.
                                        if ("share".equals(customsList.getTaskType())) {
                                            itemClickListener.onActionSelected(actionListBean, SHARE_TYPE, customsList.getAndroidPath(), null);
                                        } else if ("class".equals(customsList.getTaskType())) {
                                            itemClickListener.onActionSelected(actionListBean, CLASS_TYPE, customsList.getAndroidPath(), customsList.getIndex());
                                        } else if ("supportFZS".equals(customsList.getTaskType())) {
                                            itemClickListener.onActionSelected(actionListBean, SUPPORT_FZS_TYPE, customsList.getAndroidPath(), null);
                                        } else {
                                            itemClickListener.onActionSelected(actionListBean, URL_TYPE, customsList.getAndroidPath(), null);
                                        }
                                    }
                                }
                            } else {
                                // A non-zero result with no vouchers does nothing on tap.
                                if (tasks.get(position).getCVoucherList() != null && tasks.get(position).getCVoucherList().size() > 0) {//去领取
                                    // The order task opens its Android path in the web view route,
                                    // titled "加载中", instead of claiming a voucher. It does so only
                                    // when a customs entry exists.
                                    if(TrackingConstants.TAS_ORDER_ID.equals(tasks.get(position).getTaskNo())){
                                        if (tasks.get(position).getCustomsList() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("pushUrl", tasks.get(position).getCustomsList().getAndroidPath());
                                            bundle.putString("title", "加载中");
                                            Router.build("webView").with(bundle).go(context);
                                        }
                                    }else {
                                        // Only the first voucher's number is passed on, tagged
                                        // ITEM_TYPE.
                                        GetTasksResult.DatasBean.TaskListBean.CVoucherListBean vouchersBean = tasks.get(position).getCVoucherList().get(0);
                                        itemClickListener.onTaskResult(vouchersBean.getCVoucherNo(), ITEM_TYPE);
                                    }
                                }
                            }
                        } else {
                            Router.build("login").go(context);
                        }
                    }
                });
            }
        } catch (Resources.NotFoundException e) {
            // Only Resources.NotFoundException, as from the colour lookups, is caught here. The
            // row is then left partly bound and the stack trace is logged.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same task layout. Inflating with parent but without attaching
        // gives the view RecyclerView layout params, which setItemVisible casts to.
        return new TasksItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_tasks_item, parent, false));
    }

    /**
     * Holds the row's views. ButterKnife fills the annotated fields through the matching
     * ViewBinding class when the constructor runs.
     */
    static class TasksItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_item_icon)
        AutoImage iv_item_icon;
        @BindView(R2.id.tv_title)
        TextView tv_title;
        @BindView(R2.id.tv_subTitle)
        TextView tv_subTitle;
        @BindView(R2.id.tv_descript)
        TextView tv_descript;
        @BindView(R2.id.tv_action)
        Button tv_action;

        public TasksItemHolder(View view) {
            super(view);
            // Fields are bound first, then AutoUtils scales the item view's dimensions.
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }

        /**
         * 控制item显示
         */
        public void setItemVisible(boolean visibility) {
            // The cast needs the RecyclerView layout params that inflating against the
            // RecyclerView parent supplies.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
            if (visibility) {
                // The shown height is recomputed from 210 through AutoUtils each time, so a row
                // that was hidden gets its size back when it is reused for a visible task.
                param.height = AutoUtils.getPercentWidthSize(210);
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                this.itemView.setVisibility(View.VISIBLE);
            } else {
                // Marked gone and sized zero, so the row takes no space in the list.
                this.itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            this.itemView.setLayoutParams(param);
        }
    }

    /**
     * Must be set before any action tap, since onClick calls the listener without a null check.
     */
    public void setItemOnClickListener(OnSignInClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
