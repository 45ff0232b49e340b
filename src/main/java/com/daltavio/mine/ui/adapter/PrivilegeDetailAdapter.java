/*
 * Lists privilege descriptions followed by a Q&A section in one RecyclerView. With d descriptions,
 * positions 0 to d-1 are description rows, position d is a header, and later positions are Q&A
 * rows. The header and Q&A rows exist only while the Q&A list is non-empty. getItemViewType picks
 * a row type from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder renders the title and content as HTML. Both lists stay empty until setData
 * copies them in.
 */
package com.daltavio.mine.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.base.entity.mine.PrivelegeDescribeResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 特权模块详情页适配器
 */

public class PrivilegeDetailAdapter extends RecyclerView.Adapter {
    /**
     * Copied in by setData; each item fills one description row, indexed directly by position.
     */
    private List<PrivelegeDescribeResult> describeResults = new ArrayList<>();
    /**
     * Q&A items, shown after the header; the item for adapter position p is at index p - d - 1.
     */
    private List<PrivelegeDescribeResult> qaResults = new ArrayList<>();

    /**
     * Both lists are replaced together, and a single full redraw follows. A null argument throws
     * at addAll, after that list was already cleared.
     */
    public void setData(List<PrivelegeDescribeResult> describeList, List<PrivelegeDescribeResult> qaList) {
        this.describeResults.clear();
        this.describeResults.addAll(describeList);

        this.qaResults.clear();
        this.qaResults.addAll(qaList);
        notifyDataSetChanged();
    }

    /**
     * The type values are only compared with each other; a header gets 3 so that it differs from
     * both row types.
     */
    private static final int TYPE_DETAIL = 0; //详情
    private static final int TYPE_QA_HEADER = 3;
    private static final int TYPE_QA = 1; //Q&A

    @Override
    public int getItemCount() {
        // Example: 2 descriptions and 3 Q&A items give 2 + 1 + 3 = 6 rows. With no Q&A items, the
        // header is dropped too and the count is 2.
        if (qaResults.size() > 0) {
            return describeResults.size() + 1 + qaResults.size();
        } else {
            return describeResults.size();
        }
    }

    @Override
    public int getItemViewType(int position) {


        // Example with d = 2: positions 0 and 1 are descriptions, 2 is the header, and 3 to 5 are
        // Q&A rows. With d = 0, position 0 is the header.
        if (describeResults.size() > 0 && position < describeResults.size()) {
            return TYPE_DETAIL;
        } else if (position == describeResults.size()) {
            return TYPE_QA_HEADER;
        } else {
            return TYPE_QA;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows are dispatched by holder class, which onCreateViewHolder chose from the view type
        // of the same position.
        if (holder instanceof PrivilegeDetailHolder) {
            PrivilegeDetailHolder privilegeDetailHolder = (PrivilegeDetailHolder) holder;
            // Any exception while rendering the HTML is logged, and the fields not yet
            // rendered are left empty.
            privilegeDetailHolder.detail_title.setText("");
            privilegeDetailHolder.detail_content.setText("");
            try {
                privilegeDetailHolder.detail_title.setText(Html.fromHtml(describeResults.get(position).getTitle()));
                privilegeDetailHolder.detail_content.setText(Html.fromHtml(describeResults.get(position).getContent()));
            } catch (Exception e) {
                LogUtils.d("exception:" + e.getMessage());
            }
        } else if (holder instanceof PrivilegeQaHeaderHolder) {
            // the Q&A header has nothing to bind
        } else {
            PrivilegeQADetailHolder privilegeQADetailHolder = (PrivilegeQADetailHolder) holder;
            privilegeQADetailHolder.detail_title.setText("");
            privilegeQADetailHolder.detail_content.setText("");
            try {
                // Example with d = 2: position 3 maps to Q&A index 3 - 2 - 1 = 0, the first item
                // after the header.
                privilegeQADetailHolder.detail_title.setText(Html.fromHtml(qaResults.get(position - describeResults.size() - 1).getTitle()));
                privilegeQADetailHolder.detail_content.setText(Html.fromHtml(qaResults.get(position - describeResults.size() - 1).getContent()));
            } catch (Exception e) {
                LogUtils.d("exception:" + e.getMessage());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the three view types gets its own layout, and any value other than detail or
        // header falls back to the Q&A row.
        if (viewType == TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mine_privilege_detail_item, parent, false);
            return new PrivilegeDetailHolder(view);
        } else if (viewType == TYPE_QA_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mine_privilege_qa_item, parent, false);
            return new PrivilegeQaHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mine_privilege_qanda_item, parent, false);
            return new PrivilegeQADetailHolder(view);
        }
    }

    static class PrivilegeDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_detail_title)
        TextView detail_title;
        @BindView(R2.id.tv_detail_content)
        TextView detail_content;

        public PrivilegeDetailHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header layout has no annotated fields, so there is nothing for onBindViewHolder to fill.
     */
    static class PrivilegeQaHeaderHolder extends RecyclerView.ViewHolder {
        public PrivilegeQaHeaderHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PrivilegeQADetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_qa_title)
        TextView detail_title;
        @BindView(R2.id.tv_qa_content)
        TextView detail_content;

        public PrivilegeQADetailHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
