/*
 * Always shows seven day cells labelled 第1天 to 第7天 and marks as selected the days already signed.
 * The signed count is read on each bind from the first action of the current task. setTask swaps
 * the task and redraws all seven cells.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 签到弹窗的七天列表：已签到的天数由任务第一个动作的 signinCount 决定。
 */
public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInDayHolder> {

    private static final int DAYS = 7;

    private Context context;
    private GetTasksResult.DatasBean.TaskListBean task;

    public SignInAdapter(Context context, GetTasksResult.DatasBean.TaskListBean task) {
        this.context = context;
        this.task = task;
    }

    public void setTask(GetTasksResult.DatasBean.TaskListBean task) {
        this.task = task;
        notifyDataSetChanged();
    }

    private int signedCount() {
        // A null task, a null action list or an empty action list all count as zero days signed.
        if (task != null && task.getActionList() != null && task.getActionList().size() > 0) {
            return task.getActionList().get(0).getSigninCount();
        }
        return 0;
    }

    @NonNull
    @Override
    public SignInDayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignInDayHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_in_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignInDayHolder holder, int position) {
        holder.tvDay.setText("第" + (position + 1) + "天");
        // Example: a signinCount of 3 selects days 1 to 3 (positions 0 to 2); a count of 7 or more
        // selects every cell.
        holder.tvDay.setSelected(position < signedCount());
    }

    @Override
    public int getItemCount() {
        // Fixed at seven, whatever the task holds.
        return DAYS;
    }

    static class SignInDayHolder extends RecyclerView.ViewHolder {
        TextView tvDay;

        public SignInDayHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tvSignInDay);
        }
    }
}
