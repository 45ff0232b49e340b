/*
 * Shows a list of approval steps, one row per ApprovalInfosBean, and styles each row by its state.
 * onCreateViewHolder inflates item_erp_approval. onBindViewHolder sets the node name and the
 * approver line, then picks the marker drawable, text colors, background and idea text by
 * comparing the state string without regard to case. The list given to the constructor is kept as
 * is, setData appends to it and redraws every row, and getItemCount reports whatever that list
 * holds.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.ErpApprovalResultEntity;
import com.daltavio.base.utils.FileSizeFormatter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ErpApprovalAdapter extends RecyclerView.Adapter<ErpApprovalAdapter.MyViewHolder> {
    /**
     * The constructor's argument replaces this initial empty list. The caller's own list object is
     * therefore the one the adapter reads from and that setData adds to.
     */
    private List<ErpApprovalResultEntity.ResultBean.ApprovalInfoBean.ApprovalInfosBean> approvalInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ErpApprovalAdapter(Context context, List<ErpApprovalResultEntity.ResultBean.ApprovalInfoBean.ApprovalInfosBean> approvalInfos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.approvalInfos = approvalInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // When the list or the entry at this position is null, nothing in the holder is changed.
        if (approvalInfos != null) {
            if (approvalInfos.get(position) != null) {
                ErpApprovalResultEntity.ResultBean.ApprovalInfoBean.ApprovalInfosBean approvalInfosBean = approvalInfos.get(position);
                String nodeName = FileSizeFormatter.decodeUnicode(approvalInfosBean.getNodeName());
                holder.tvNodeName.setText(nodeName);
                // The approver line is hidden unless an approval exists with a non-empty raw user
                // name. The text is built from the decoded values. For example, user "A" and date
                // "D" give "[A  D]", an empty decoded date gives "[A]", and a name that decodes to
                // empty gives "[]".
                if (approvalInfosBean.getApproval() != null && !TextUtils.isEmpty(approvalInfosBean.getApproval().getUserName())) {
                    holder.tvApprovalName.setVisibility(View.VISIBLE);
                    String userName = FileSizeFormatter.decodeUnicode(approvalInfosBean.getApproval().getUserName());
                    String approvalDate = FileSizeFormatter.decodeUnicode(approvalInfosBean.getApproval().getApprovalDate());
                    String tempUserName = "";
                    if (!TextUtils.isEmpty(userName)) {
                        tempUserName = tempUserName + userName;
                        if (!TextUtils.isEmpty(approvalDate)) {
                            tempUserName = tempUserName + "  " + approvalDate;
                        }
                    }
                    holder.tvApprovalName.setText("[" + tempUserName + "]");
                } else {
                    holder.tvApprovalName.setVisibility(View.GONE);
                }

                // States are compared ignoring case, so "Complete" and "COMPLETE" also take this
                // branch. A state matching none of the six branches leaves the idea text, colors
                // and marker untouched.
                if ("complete".equalsIgnoreCase(approvalInfosBean.getState())) {
                    String tempIdea = "";
                    // With an empty raw node name, the idea text is set only when the approval has
                    // an idea. For example, idea "ok" with action info "sent" gives "ok  sent".
                    // With a non-empty node name, a missing idea falls back to the fixed
                    // approval-passed text.
                    if (TextUtils.isEmpty(approvalInfosBean.getNodeName())) {
                        if (approvalInfosBean.getApproval() != null && !TextUtils.isEmpty(approvalInfosBean.getApproval().getIdea())) {
                            tempIdea = tempIdea + approvalInfosBean.getApproval().getIdea();
                            if (!TextUtils.isEmpty(approvalInfosBean.getAction_info())) {
                                tempIdea = tempIdea + "  " + approvalInfosBean.getAction_info();
                            }
                            holder.tvIdea.setText(tempIdea + "");
                        }
                    } else {
                        if (approvalInfosBean.getApproval() != null && !TextUtils.isEmpty(approvalInfosBean.getApproval().getIdea())) {
                            tempIdea = tempIdea + approvalInfosBean.getApproval().getIdea();
                            if (!TextUtils.isEmpty(approvalInfosBean.getAction_info())) {
                                tempIdea = tempIdea + "  " + approvalInfosBean.getAction_info();
                            }
                        } else {
                            tempIdea = "审核通过！";
                        }
                        holder.tvIdea.setText(tempIdea + "");
                    }
                    holder.tvIdea.setTextColor(Color.parseColor("#000000"));
                    holder.tvNodeName.setTextColor(Color.parseColor("#007eff"));
                    holder.ivErpCyclo.setBackgroundResource(R.drawable.cyclo_bg_blue);
                    holder.lyIdea.setBackgroundColor(Color.parseColor("#f8f8f8"));
                } else if ("active".equalsIgnoreCase(approvalInfosBean.getState())) {
                    holder.ivErpCyclo.setBackgroundResource(R.drawable.cyclo_bg_gray);
                    holder.tvIdea.setText("待审核");
                    holder.tvIdea.setTextColor(Color.parseColor("#000000"));
                    holder.lyIdea.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    holder.tvNodeName.setTextColor(Color.parseColor("#bbbbbb"));
                } else if ("running".equalsIgnoreCase(approvalInfosBean.getState())) {
                    holder.ivErpCyclo.setBackgroundResource(R.drawable.cyclo_bg_orange);
                    holder.tvIdea.setText("待审核");
                    holder.tvIdea.setTextColor(Color.parseColor("#000000"));
                    holder.lyIdea.setBackgroundColor(Color.parseColor("#fff4ea"));
                    holder.tvNodeName.setTextColor(Color.parseColor("#ff7700"));
                } else if ("tocopyfor".equalsIgnoreCase(approvalInfosBean.getState())) {
                    holder.ivErpCyclo.setBackgroundResource(R.drawable.cyclo_bg_gray);
                    holder.tvIdea.setText("待抄送");
                    holder.tvIdea.setTextColor(Color.parseColor("#000000"));
                    holder.lyIdea.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    holder.tvNodeName.setTextColor(Color.parseColor("#bbbbbb"));
                } else if ("copyingfor".equalsIgnoreCase(approvalInfosBean.getState())) {
                    // Both copy states show the decoded getApprovalName() after the copied-to
                    // label. This is the bean's own field, not the nested approval's user name.
                    holder.tvIdea.setText("已抄送给：" + FileSizeFormatter.decodeUnicode(approvalInfosBean.getApprovalName()));
                    holder.ivErpCyclo.setBackgroundResource(R.drawable.cyclo_bg_orange);
                    holder.tvIdea.setTextColor(Color.parseColor("#000000"));
                    holder.lyIdea.setBackgroundColor(Color.parseColor("#fff4ea"));
                    holder.tvNodeName.setTextColor(Color.parseColor("#ff7700"));
                } else if ("copyedfor".equalsIgnoreCase(approvalInfosBean.getState())) {
                    holder.tvIdea.setText("已抄送给：" + FileSizeFormatter.decodeUnicode(approvalInfosBean.getApprovalName()));
                    holder.ivErpCyclo.setBackgroundResource(R.drawable.cyclo_bg_prink);
                    holder.tvIdea.setTextColor(Color.parseColor("#000000"));
                    holder.lyIdea.setBackgroundColor(Color.parseColor("#fff4ea"));
                    holder.tvNodeName.setTextColor(Color.parseColor("#ff008a"));

                    // Returning here skips only the approver-line rewrite below. The styling above
                    // is already applied, and tvApprovalName keeps the text and visibility set
                    // earlier in this bind.
                    if (approvalInfosBean.getApproval() == null) {
                        return;
                    }
                    String userName = FileSizeFormatter.decodeUnicode(approvalInfosBean.getApproval().getUserName());
                    String approvalDate = FileSizeFormatter.decodeUnicode(approvalInfosBean.getApproval().getApprovalDate());
                    String tempUserName = "";
                    if (!TextUtils.isEmpty(userName)) {
                        tempUserName = tempUserName + userName;
                        if (!TextUtils.isEmpty(approvalDate)) {
                            tempUserName = tempUserName + "  " + approvalDate;
                        }
                    }
                    // Visibility is not changed here. If the earlier check hid the line because
                    // the raw user name was empty, this new text stays hidden.
                    holder.tvApprovalName.setText("[" + tempUserName + "]");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return approvalInfos.size();
    }

    /**
     * Appends rather than replaces, so passing the same steps twice shows them twice. A null
     * argument is ignored and triggers no redraw. notifyDataSetChanged rebinds every row, not only
     * the new ones.
     */
    public void setData(List<ErpApprovalResultEntity.ResultBean.ApprovalInfoBean.ApprovalInfosBean> approvalInfos) {
        if (approvalInfos == null) {
            return;
        }
        this.approvalInfos.addAll(approvalInfos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View inflate = inflater.inflate(R.layout.item_erp_approval, parent, false);
        return new MyViewHolder(inflate);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivErpCyclo)
        ImageView ivErpCyclo;
        @BindView(R.id.tvNodeName)
        TextView tvNodeName;
        @BindView(R.id.tvApprovalName)
        TextView tvApprovalName;
        @BindView(R.id.tvIdea)
        TextView tvIdea;
        @BindView(R.id.lyIdea)
        View lyIdea;
        /**
         * Holds the same object as itemView.
         */
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // AutoUtils adjusts the row's sizes first. ButterKnife then fills the fields through
            // ErpApprovalAdapter$MyViewHolder_ViewBinding, which needs every @BindView id to be
            // present in item_erp_approval.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
