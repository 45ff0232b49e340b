/*
 * Merges two ordered maps of tasks into one flat list and binds each task to a row with its icon,
 * progress, a status line and two buttons. The action button reuses AppListAdapter's status labels
 * and effects. The delete button removes the task through DownloadTaskManager, drops it from the
 * list and posts a DelDownTaskEvent. Single rows are redrawn through updateTask, which finds the
 * task by FBSSoftInfo equality.
 */
package com.daltavio.cn.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.event.DelDownTaskEvent;
import com.daltavio.cn.event.UninstallEvent;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.TaskStatus;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The download tasks: first those still downloading, then the finished ones. Each row shows the
 * progress and a button that pauses, continues, installs or opens the app, and one that deletes the
 * task with its file.
 */
public class DownloadTaskAdapter extends RecyclerView.Adapter<DownloadTaskAdapter.TaskHolder> {

    private final Context context;
    private final List<FBSSoftInfo> tasks = new ArrayList<FBSSoftInfo>();

    public DownloadTaskAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    /**
     * Each map's insertion order is kept, with in-progress tasks first; both maps must be
     * non-null.
     */
    public void setTaskData(LinkedHashMap<String, FBSSoftInfo> downing, LinkedHashMap<String, FBSSoftInfo> downed) {
        tasks.clear();
        tasks.addAll(downing.values());
        tasks.addAll(downed.values());
        notifyDataSetChanged();
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /** Redraws the row of the task. */
    public void updateTask(FBSSoftInfo info) {
        // The task is found with indexOf, so by FBSSoftInfo's equals, and a task not in the list
        // is ignored.
        int index = tasks.indexOf(info);
        if (index >= 0) {
            // The incoming object replaces the stored one, so later binds read its fresh values.
            tasks.set(index, info);
            notifyItemChanged(index);
        }
    }

    /** Redraws every row (statuses may have changed). */
    public void refreshStates() {
        notifyDataSetChanged();
    }

    /** Shows the uninstalled app's new status. */
    public void onUninstall(UninstallEvent event) {
        // Redraws only when the uninstalled app is among the tasks.
        updateTask(event.getSoftInfo());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(context).inflate(R.layout.cn_download_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        final FBSSoftInfo info = tasks.get(position);
        Glide.with(context).load(info.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon).into(holder.icon);
        holder.name.setText(info.getName());
        holder.progress.setProgress(info.getProgreePercent());
        // A downloading row shows the percent and the speed divided by 1024 as KB/s; every other
        // state shows the same label as the button.
        holder.state.setText(info.getStatus() == TaskStatus.DOWNLOADING ? info.getProgreePercent() + "%  " + info.getSpeed() / 1024 + "KB/s"
                : AppListAdapter.actionText(info.getStatus()));
        holder.action.setText(AppListAdapter.actionText(info.getStatus()));
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListAdapter.onAction(info);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is removed in the manager first and then from this list, which is fully
                // redrawn because the rows after it shift.
                DownloadTaskManager.getInstance().removeSoft(info, true);
                tasks.remove(info);
                notifyDataSetChanged();
                // Tells other subscribers on the default bus that a task was deleted.
                EventBus.getDefault().post(new DelDownTaskEvent(true));
            }
        });
    }

    /**
     * Finds the six row views once per holder.
     */
    static class TaskHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView state;
        final ProgressBar progress;
        final Button action;
        final Button delete;

        TaskHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.task_item_icon);
            name = (TextView) view.findViewById(R.id.task_item_name);
            state = (TextView) view.findViewById(R.id.task_item_state);
            progress = (ProgressBar) view.findViewById(R.id.task_item_progress);
            action = (Button) view.findViewById(R.id.task_item_action);
            delete = (Button) view.findViewById(R.id.task_item_delete);
        }
    }
}
