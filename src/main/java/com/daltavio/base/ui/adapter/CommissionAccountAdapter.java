/*
 * Fills the commission-account card shown through a vlayout LayoutHelper and routes its taps.
 * onCreateViewHolder inflates the card layout into an AccountViewHolder. onBindViewHolder draws
 * the avatar and the withdraw-button label from the UserSession login state, fills four figures
 * from the CommissionAccountEntity given at construction, and attaches click handlers that open
 * routes or explanation dialogs. When a tap needs a login first, the login screen is started with
 * REQUEST_CODE_WITHDRAW or REQUEST_CODE_INVITEES, and onActivityResult uses that code to resume
 * the intended action.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.daltavio.base.BaseActivity;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.CommissionAccountEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.AvatarCircleTransform;
import com.daltavio.base.ui.widget.RefreshHeaders.MessageDialogFragment;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class CommissionAccountAdapter extends BaseNavAdapter {

    /**
     * Request codes passed to the login route. onActivityResult matches on them to decide which
     * action to resume, so the two must stay distinct.
     */
    public static final int REQUEST_CODE_INVITEES = 8;
    public static final int REQUEST_CODE_WITHDRAW = 9;

    private Context context;
    /**
     * Account figures, set only in the constructor, so showing new figures means building a new
     * adapter. Null means no data: all four text views show "---", and the withdraw and team-list
     * taps show a toast instead of navigating.
     */
    private CommissionAccountEntity accountEntity;

    public CommissionAccountAdapter(Context context, LayoutHelper helper, int count, CommissionAccountEntity accountEntity) {

        super(context, helper, count);

        this.context = context;
        this.accountEntity = accountEntity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        // Avatar and button label follow the login state read at bind time, so a login change
        // shows only after the item is bound again.
        if (UserSession.getInstance().isLoggedIn()){
            String hpCode = "";
            if (UserSession.getInstance().userInfo != null){
                hpCode = UserSession.getInstance().userInfo.getHpCode();
                // A relative avatar code gets ApiUrls.getPersonalXFolferUrl() in front of it. For
                // example, a code "a.png" becomes that folder URL followed by "a.png", while a
                // code starting with "http" is used unchanged.
                if (hpCode != null && !hpCode.startsWith("http")){
                    hpCode = ApiUrls.getPersonalXFolferUrl() + UserSession.getInstance().userInfo.getHpCode();
                }
            }
            Glide.with(context)
                    .load(hpCode)
                    .transform(new AvatarCircleTransform(context))
                    .placeholder(R.mipmap.user_default_head_image)
                    .error(R.mipmap.user_default_head_image)
                    .into(((AccountViewHolder) holder).iv_headImage);

            // Logged in, the button reads as withdraw. Logged out, the same button reads as login,
            // and its click handler sends the user to the login route.
            CharSequence loginText = "提现";
            ((AccountViewHolder) holder).btn_withdraw.setText(loginText);
        } else {
            CharSequence loginText = "登录";
            ((AccountViewHolder) holder).btn_withdraw.setText(loginText);
        }

        if (accountEntity != null){
            ((AccountViewHolder) holder).tv_ableWithdrawMoney.setText(accountEntity.getAbleWithdrawMoney());
            ((AccountViewHolder) holder).tv_waitEnterMoney.setText(accountEntity.getWaitEnterMoney());
            ((AccountViewHolder) holder).tv_sumWithdrawMoney.setText(accountEntity.getSumWithdrawMoney());
            ((AccountViewHolder) holder).tv_inviteesNum.setText(accountEntity.getInvitatedNum());
        } else {
            ((AccountViewHolder) holder).tv_ableWithdrawMoney.setText("---");
            ((AccountViewHolder) holder).tv_waitEnterMoney.setText("---");
            ((AccountViewHolder) holder).tv_sumWithdrawMoney.setText("---");
            ((AccountViewHolder) holder).tv_inviteesNum.setText("---");
        }

        ((AccountViewHolder) holder).iv_headImage.setOnClickListener(v -> {
            // Taps on the avatar do nothing for a user who is already logged in.
            if (!UserSession.getInstance().isLoggedIn()) {
                Router.build("login")
                        .go(context);
            }
        });

        ((AccountViewHolder) holder).btn_withdraw.setOnClickListener(v -> {
            // The analytics event is recorded on every tap, before any login or data check.
            MobclickAgent.onEvent(context, StatEventKeys.promotionWithdrawDepositClick);
            if (UserSession.getInstance().isLoggedIn()){
                if (accountEntity != null){
                    // Only a getBindBankCard() value of 1 opens ApplyWithDraw, passing the
                    // withdrawable amount under "AbleWithdrawMoney". Any other value, such as 0,
                    // opens the BindBandCard route instead.
                    if (accountEntity.getBindBankCard() == 1){
                        Bundle bundle = new Bundle();
                        bundle.putString("AbleWithdrawMoney",accountEntity.getAbleWithdrawMoney());

                        Router.build("ApplyWithDraw")
                                .with(bundle)
                                .go(context);
                    } else {
                        Router.build("BindBandCard")
                                .go(context);
                    }
                } else {
                    ToastHelper.getInstance().showShortToast("数据异常，请稍后再试");
                }
            } else {
                // The request code lets onActivityResult continue to the withdraw flow once login
                // reports back.
                Router.build("login")
                        .requestCode(REQUEST_CODE_WITHDRAW)
                        .go(context);
            }
        });

        ((AccountViewHolder) holder).layout_inviteesNum.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, StatEventKeys.promotionMyInvitationClick);
            if (UserSession.getInstance().isLoggedIn()){
                if (accountEntity != null){
                    Router.build("MyTeamListActivity")
                            .with("InviteesNum",accountEntity.getInvitatedNum())
                            .go(context);
                } else {
                    ToastHelper.getInstance().showShortToast("数据异常，请稍后再试");
                }
            } else {
                Router.build("login")
                        .requestCode(REQUEST_CODE_INVITEES)
                        .go(context);
            }
        });

        ((AccountViewHolder) holder).layout_waitEnterMoney.setOnClickListener(v -> {

            // Casting context to BaseActivity means this adapter must be built with a
            // BaseActivity, or the tap throws ClassCastException. Both explanation dialogs use the
            // same "MessageDialog" tag.
            MessageDialogFragment.newInstance("温馨提示","待结算金额是用户支付成功订单在结算周期内预估可得佣金，详情可查看结算明细")
                    .show(((BaseActivity)context).getSupportFragmentManager(),"MessageDialog");

        });

        ((AccountViewHolder) holder).layout_sumWithdrawMoney.setOnClickListener(v -> {

            MessageDialogFragment.newInstance("温馨提示","已提现金额是用户累计已提现成功的金额总和，详情可查看提现记录")
                    .show(((BaseActivity)context).getSupportFragmentManager(),"MessageDialog");

        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, so the RecyclerView adds the item view itself.
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.commission_account_layout,
                parent,
                false));
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_headImage)
        AutoImage iv_headImage;//头像

        @BindView(R.id.tv_ableWithdrawMoney)
        TextView tv_ableWithdrawMoney;//可提现金额

        @BindView(R.id.btn_withdraw)
        Button btn_withdraw;//提现、登录

        @BindView(R.id.layout_waitEnterMoney)
        AutoLinearLayout layout_waitEnterMoney;//待入账(待结算金额)布局

        @BindView(R.id.tv_waitEnterMoney)
        TextView tv_waitEnterMoney;//待入账(待结算金额)

        @BindView(R.id.layout_sumWithdrawMoney)
        AutoLinearLayout layout_sumWithdrawMoney;//累计提现布局

        @BindView(R.id.tv_sumWithdrawMoney)
        TextView tv_sumWithdrawMoney;//累计提现

        @BindView(R.id.layout_inviteesNum)
        AutoLinearLayout layout_inviteesNum;//邀请人数布局

        @BindView(R.id.tv_inviteesNum)
        TextView tv_inviteesNum;//邀请人数

        public AccountViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Resumes the action that a login request interrupted. Nothing happens unless resultCode is 10
     * and requestCode is one of the two codes above. The entity checked is the one given at
     * construction, so if it is null the login completes but no screen opens.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10){
            if (requestCode == REQUEST_CODE_INVITEES){//我的邀请

                if (accountEntity != null){
                    Router.build("MyTeamListActivity")
                            .with("InviteesNum",accountEntity.getInvitatedNum())
                            .go(context);
                }
            } else if (requestCode == REQUEST_CODE_WITHDRAW){//提现

                // Same rule as the withdraw tap: a bound-card value of 1 opens ApplyWithDraw, and
                // any other value opens BindBandCard. Unlike the tap handler, a null entity here
                // opens neither screen and shows no toast.
                if (accountEntity != null && accountEntity.getBindBankCard() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("AbleWithdrawMoney",accountEntity.getAbleWithdrawMoney());

                    Router.build("ApplyWithDraw")
                            .with(bundle)
                            .go(context);
                } else if (accountEntity != null){
                    Router.build("BindBandCard")
                            .go(context);
                }
            }
        }
    }

}
