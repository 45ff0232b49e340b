/*
 * Feeds an ExpandableListView of common problems. Each group shows one problem's title and has
 * exactly one child showing its content, and both are rendered from HTML. getGroupView records
 * each group's indicator ImageView in indicatorViews and rotates it to match the expanded state;
 * rotateIndicator can also be called from outside to animate the arrow. Expanding a group is
 * forwarded to an optional OnGroupExpandedListener, while setData replaces the problem list and
 * refreshes the view.
 */
package com.daltavio.appMarket.ui.adapter;

import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.mine.CommonProblemEntity;
import com.daltavio.base.utils.Interface.OnGroupExpandedListener;

import java.util.List;

/**
 * 自定义ExpandableListView，修改下提示符，添加动画效果
 */

public class ProblemExpandableAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "IndicatorExpandableList";
    private List<CommonProblemEntity> problems;
    /**
     * Maps each group position to the indicator last bound for it; entries are added in
     * getGroupView and never removed.
     */
    private SparseArray<ImageView> indicatorViews = new SparseArray<>();
    private OnGroupExpandedListener expandListener;

    public ProblemExpandableAdapter() {
    }

    /**
     * Expects a position whose group view has already been bound, since otherwise the map holds no
     * ImageView for it. Expanded turns the arrow to 180 degrees and collapsed turns it back to 0,
     * animating from its current rotation.
     */
    public void rotateIndicator(int _groupPosition, boolean isExpand) {
        if (isExpand) {
            indicatorViews.get(_groupPosition)
                    .animate()
                    .rotation(180f);
        } else {
            indicatorViews.get(_groupPosition)
                    .animate()
                    .rotation(0f);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group's single child is the problem's content, so childPosition is not used.
        return problems.get(groupPosition).getContent();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so they are not relied on across
        // data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        // Views are reused through the holder kept in the tag; only a fresh view is inflated.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_expand_child, viewGroup, false);
            holder = new ChildViewHolder();
            holder.label = (TextView) view.findViewById(R.id.label_expand_child);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // A null problem skips setText, so a recycled view keeps showing its previous content.
        if (problems != null && problems.get(groupPosition) != null) {
            holder.label.setText(Html.fromHtml(problems.get(groupPosition).getContent()));
        }
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group always has exactly one child.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return problems.get(i).getTitle();
    }

    @Override
    public int getGroupCount() {
        // Before setData, or after setting null, the list shows no groups.
        return problems == null ? 0 : problems.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_expand_group_indicator, viewGroup, false);
            holder = new GroupViewHolder();
            holder.label = (TextView) view.findViewById(R.id.label_group_indicator);
            holder.indicator = (ImageView) view.findViewById(R.id.iv_indicator);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        if (problems != null && problems.get(groupPosition) != null) {
            holder.label.setText(Html.fromHtml(problems.get(groupPosition).getTitle()));
        }
        // Registering on every bind keeps the map pointing at the view currently showing this
        // group. Rotating here also restores the arrow's angle when a view is reused for another
        // group.
        indicatorViews.put(groupPosition, holder.indicator);
        rotateIndicator(groupPosition, isExpanded);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        Log.d(TAG, "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
        if (expandListener != null) {
            expandListener.onGroupExpanded(groupPosition);
        }
    }

    public void setData(List<CommonProblemEntity> data) {
        this.problems = data;
        notifyDataSetChanged();
    }

    private static class GroupViewHolder {
        TextView label;
        ImageView indicator;

        public GroupViewHolder() {
        }
    }


    private static class ChildViewHolder {
        TextView label;
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener listener) {
        this.expandListener = listener;
    }
}
