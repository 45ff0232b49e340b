/*
 * Lists the user's SIM cards in a RecyclerView and adds one extra row at the end for adding a
 * card. Card rows and the add row use separate layouts, chosen through getItemViewType. Clicking
 * the add row checks the bound mobile number held by UserSession: a valid number opens the
 * bind-SIM screen, otherwise a dialog prompts the user to bind a phone first. Clicks on card rows
 * do nothing.
 */
package com.daltavio.mine.ui.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.base.GetSimCardListResultBean;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.BindMobileActivity;
import com.daltavio.mine.ui.activity.BindSimCardActivity;
import com.daltavio.mine.ui.activity.MySimCardListActivity;

import java.util.List;

public class SimCardAdapter extends RecyclerView.Adapter <SimCardAdapter.SimCardViewHolder>{

    /**
     * View type of a card row; the trailing add row uses typeAddCard.
     */
    private int typeCard = 1;

    private int typeAddCard = 2;

    /**
     * Kept as the caller's own list object rather than a copy, so setDate clears and refills that
     * same object. It must not be null, since getItemCount calls size() on it.
     */
    private List<GetSimCardListResultBean.DataBean> simCards;

    private MySimCardListActivity activity;

    /**
     * Holds the most recently shown bind-mobile prompt; each showing replaces it.
     */
    private Dialog dialog;

    public SimCardAdapter(List<GetSimCardListResultBean.DataBean> simCards, MySimCardListActivity activity) {
        this.simCards = simCards;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One row per card plus the add row: three cards give four rows, with position 3 as the
        // add row.
        return simCards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last card, equal to the list size, is the add row.
        if(position == simCards.size()){
            return typeAddCard;
        }else{
            return typeCard;
        }
    }

    public void setDate(List<GetSimCardListResultBean.DataBean> list){
        simCards.clear();
        simCards.addAll(list);
        notifyDataSetChanged();
    }



    public class SimCardViewHolder extends RecyclerView.ViewHolder {
        public TextView simCardNoView;

        public SimCardViewHolder(View itemView) {
            super(itemView);
            simCardNoView = itemView.findViewById(R.id.sim_card_No);
        }
    }

    /**
     * Builds the bind-phone prompt from the shared msg_dialog layout and relabels its cancel and
     * confirm buttons. Confirm starts BindMobileActivity and then closes the dialog, while cancel
     * only closes it.
     */
    private void showBindMobileDialog() {
        dialog = new Dialog(this.activity ,R.style.myMarkDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.msg_dialog);

        Button btnCancel = dialog.findViewById(R.id.downlist_item_cancel);
        btnCancel.setText("稍后再说");
        TextView typeSize = dialog.findViewById(R.id.del_dialog_size);
        TextView msg = dialog.findViewById(R.id.del_dialog_title);
        msg.setText("请先绑定手机号码");
        typeSize.setText("绑定手机号码后,上网卡流量不足时会有短信通知");
        Button typeSure = dialog.findViewById(R.id.downlist_item_sure);
        typeSure.setText("立即绑定");
        typeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, BindMobileActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener( v ->{

            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onBindViewHolder(SimCardViewHolder holder, int position) {
        if (holder.simCardNoView != null) {
            // The card number is set only when the inflated layout contains sim_card_No; for the
            // add row the position equals simCards.size(), so this relies on the add layout not
            // having that view.
            holder.simCardNoView.setText(simCards.get(position).getMifiCardNo());
        }

        holder.itemView.setOnClickListener(view -> {
            // The row type is worked out from the position captured at bind time when the click
            // happens; only the add row reacts.
            if(getItemViewType(position) == typeAddCard) {
                    // The bound mobile number must be non-null, non-empty, not the literal "未绑定"
                    // placeholder, and accepted by StringUtils.isMobileNumber; otherwise the bind
                    // prompt is shown.
                    if(UserSession.getInstance().getUserEntity().getUserBindMobile() != null && UserSession.getInstance().getUserEntity().getUserBindMobile().length()>0 && !"未绑定".equals(UserSession.getInstance().getUserEntity().getUserBindMobile())){
                        if( StringUtils.isMobileNumber(UserSession.getInstance().getUserEntity().getUserBindMobile())){
                            Intent intent = new Intent(activity, BindSimCardActivity.class);
                            activity.startActivity(intent);
                        }else{
                            showBindMobileDialog();
                        }
                    }else{
                        showBindMobileDialog();
                    }
            }
        });
    }

    @Override
    public SimCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Inflates add_my_simcard_item for the trailing row and my_simcard_item for card rows,
        // with both wrapped in the same holder type.
        if(viewType == typeAddCard){
            itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.add_my_simcard_item, parent, false);
        }else{
            itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_simcard_item, parent, false);
        }

        return new SimCardViewHolder(itemView);
    }

}
