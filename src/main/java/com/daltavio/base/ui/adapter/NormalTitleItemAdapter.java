/*
 * Draws a title row for a task scheme in a vlayout page, with BaseNavAdapter receiving the
 * LayoutHelper and count. Each bind copies the scheme's name and description from the given
 * DatasBean into the two text views, and a null taskData leaves whatever text the row already had.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.zhy.autolayout.utils.AutoUtils;

//普通标题栏
public class NormalTitleItemAdapter extends BaseNavAdapter {
    private Context context;
    private GetTasksResult.DatasBean taskData;

    public NormalTitleItemAdapter(Context context, LayoutHelper layoutHelper, int count, GetTasksResult.DatasBean taskData) {
        super(context, layoutHelper, count);
        this.context = context;
        this.taskData = taskData;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // Without data the holder keeps its inflated or previously bound text; nothing is cleared.
        if (taskData != null) {
            ((TitleItemHolder) viewHolder).tv_title.setText(taskData.getSchemeName());
            ((TitleItemHolder) viewHolder).tv_subTitle.setText(taskData.getSchemeDesc());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TitleItemHolder viewHolder = new TitleItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_title_item, viewGroup, false));
        return viewHolder;
    }

    static class TitleItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_title)
        TextView tv_title;

        @BindView(R2.id.tv_subTitle)
        TextView tv_subTitle;

        public TitleItemHolder(View itemView) {
            super(itemView);
            // AutoLayout adjustment is applied to the row before ButterKnife binds the two text
            // views.
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
