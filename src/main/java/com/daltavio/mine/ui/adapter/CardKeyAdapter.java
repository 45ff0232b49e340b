/*
 * Shows purchased card entries, each with a card number and a masked secret, and lets the user
 * copy either value or reveal the secret. setData stores the latest result and key and rebuilds
 * the list only when the entries differ. onBindViewHolder wires each row's buttons and checkbox.
 * The secret is decrypted with the stored key only at the moment it is shown or copied. While
 * isPasswordResetRequired holds, both of those actions are refused and the user is routed to
 * "modifyPsd".
 */
package com.daltavio.mine.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.daltavio.base.entity.mine.CardData;
import com.daltavio.base.entity.mine.OrderCardResultEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AesUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.ViewUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CardKeyAdapter extends RecyclerView.Adapter<CardKeyAdapter.CardHolder> {
    private List<CardData> cards = new ArrayList<>();
    /**
     * Kept for its error code. isPasswordResetRequired reads it at click time.
     */
    private OrderCardResultEntity cardResult;//带错误码结构体
    /**
     * Key passed with each card secret to AesUtils.decryptBase64ToString. It is replaced on every
     * setData call.
     */
    private String secretKey;
    private Context context;

    public CardKeyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Result and key are stored before the comparison. A call that skips the refresh therefore
     * still updates the error-code check and the key that existing row listeners read when
     * clicked.
     */
    public void setData(OrderCardResultEntity cardResult, String secretKey) {
        this.cardResult = cardResult;
        this.secretKey = secretKey;
        // 数据条数相同且全部已存在时不刷新
        boolean dataChanged = true;
        // The refresh is skipped only when the sizes match and every current card is found in the
        // new list by CardData.equals. For example, current [A,B] with new [B,A] skips, while new
        // [A,C] refreshes. A null result or null list always refreshes, which empties the list.
        if (cardResult != null && cardResult.getDatas() != null
                && cards.size() == cardResult.getDatas().size()) {
            dataChanged = false;
            for (int i = 0; i< cards.size(); i++) {
                if (cardResult.getDatas().contains(cards.get(i)) == false) {
                    dataChanged = true;
                    break;
                }
            }
        }

        // cards is cleared and refilled in place, and the whole list is redrawn.
        if (dataChanged) {
            cards.clear();
            if (cardResult != null && cardResult.getDatas() != null
                    && cardResult.getDatas().size() > 0) {
                cards.addAll(cardResult.getDatas());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardHolder(view);
    }

    /**
     * Compares the stored error code with the string "4002". It is false while no result has been
     * set.
     */
    private boolean isPasswordResetRequired() {
        return cardResult != null && "4002".equals(cardResult.getErrorCode());
    }

    /**
     * All binding sits in one try block, so an exception is only logged and can leave the row
     * partly bound.
     */
    @Override
    public void onBindViewHolder(CardHolder holder, final int position) {
        try {
            // The zero-based position is turned into a count so the last row hides its divider.
            // For example, position 2 of 3 cards gives 3. INVISIBLE keeps the divider's space.
            int nowIndex = position + 1;
            if (nowIndex == cards.size()) {//最后一条不显示分割线
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.accountTV.setText(cards.get(position).getCardNo());//卡号
            ViewUtils.setMiddleBoldText(holder.accountTV); //设置加粗
            // The handler reads cards.get(position) when clicked, not when bound.
            holder.copyAccountBtn.setOnClickListener((v) -> { //复制账号
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", cards.get(position).getCardNo());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastHelper.getInstance().showShortToast("复制成功");
            });

            // Every bind resets the mask and unchecks the box because a recycled holder may still
            // show another row's secret. The old listener is still attached during setChecked, but
            // it ignores changes not caused by a press.
            holder.keyTV.setText("********");
            ViewUtils.setMiddleBoldText(holder.keyTV); //设置加粗
            holder.keyTV.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            holder.showKeyCkb.setChecked(false);
            holder.showKeyCkb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!buttonView.isPressed()) {//非用户点击引起的状态变化不响应
                    return;
                }

                // When blocked, the box is put back to unchecked so the secret stays masked, and
                // then the user is routed to "modifyPsd".
                if (isPasswordResetRequired()) {
                    holder.showKeyCkb.setChecked(false);
                    ToastHelper.getInstance().showShortToast("请先修改密码才能进行操作");
                    Router.build("modifyPsd").go(context);
                    return;
                }

                if (isChecked) {
                    // The Base64 secret is decrypted with the current secretKey only when
                    // revealed.
                    holder.keyTV.setText(AesUtils.decryptBase64ToString(cards.get(position).getCardSecret(), secretKey));
                    holder.keyTV.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    holder.keyTV.setText("********");
                    holder.keyTV.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            });

            holder.copyKeyBtn.setOnClickListener(new View.OnClickListener() {//复制密码
                @Override
                public void onClick(View v) {
                    // Copying the secret is blocked by the same error-code check as revealing it,
                    // but here the checkbox is left as it is. Otherwise the decrypted secret goes
                    // to the system clipboard as plain text.
                    if (isPasswordResetRequired()) {
                        ToastHelper.getInstance().showShortToast("请先修改密码才能进行操作");
                        Router.build("modifyPsd").go(context);
                    } else {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", AesUtils.decryptBase64ToString(cards.get(position).getCardSecret(), secretKey));
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastHelper.getInstance().showShortToast("复制成功\n请注意卡密安全，不要泄露给其他人");
                    }
                }
            });


        } catch (Exception e) {
            LogUtils.h("MineNavAdapter", "e:" + e.getMessage());
        }
    }

    /**
     * Holds one row's views. The fields are package-private so the binding class can assign them.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.accountTV)
        TextView accountTV;
        @BindView(R2.id.copyAccountBtn)
        Button copyAccountBtn;
        @BindView(R2.id.showKeyCkb)
        CheckBox showKeyCkb;
        @BindView(R2.id.keyTV)
        TextView keyTV;
        @BindView(R2.id.copyKeyBtn)
        Button copyKeyBtn;
        @BindView(R2.id.line)
        View line;

        public CardHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            // AutoUtils.auto runs on the inflated row before ButterKnife.bind fills the fields
            // from it.
            ButterKnife.bind(this, itemView);
        }
    }
}
