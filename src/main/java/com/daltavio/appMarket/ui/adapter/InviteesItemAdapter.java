/*
 * Shows the people a user has invited, one row per CommissionsInviteesEntity with avatar,
 * registration time, user name, total purchases and commission earned. setData replaces the
 * adapter's list with a copy of the given one and redraws all rows. onBindViewHolder then fills
 * each row from the entity at that position and loads the avatar over the network through Glide.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.CommissionsInviteesEntity;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.AvatarCircleTransform;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InviteesItemAdapter extends RecyclerView.Adapter<InviteesItemAdapter.InviteesHolder> {
    private Context context;
    private  List<CommissionsInviteesEntity> inviteesList=new ArrayList<>();
    private DecimalFormat decimalFormat ;

    public InviteesItemAdapter(Context context) {
        this.context = context;
        // The pattern always shows two decimals and at least one integer digit, e.g. 12 becomes
        // "12.00" and 0.5 becomes "0.50".
        decimalFormat = new DecimalFormat("######0.00");//保留两位小数
    }

    @NonNull
    @Override
    public InviteesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.invitees_item_layout,viewGroup,false);
        return new InviteesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteesHolder inviteesHolder, int i) {
        // The avatar URL is the ApiUrls base plus a getfile query carrying the head picture path,
        // and the circle transform crops it round. The default head image covers both loading and
        // failure. Below, the purchase total is shown as its raw value while the commission goes
        // through decimalFormat.
        Glide.with(context)
                .load(ApiUrls.getPersonalXFolferUrl() + "/api/getfile?path="+inviteesList.get(i).getHeadPicPath())//加载网络图片
                .transform(new BitmapTransformation[]{new AvatarCircleTransform(context)})
                .placeholder(R.mipmap.user_default_head_image)
                .error(R.mipmap.user_default_head_image)    //加载失败显示默认图片
                .into(inviteesHolder.iv_invitees_headImage);
        //被邀请人注册时间；
        inviteesHolder.tv_inviteesDate.setText("注册时间："+inviteesList.get(i).getRegisterTime());
        //被邀请人用户名；
        inviteesHolder.tv_invitees_userName.setText(inviteesList.get(i).getStaffCode());
        //累计购物金额；
        inviteesHolder.tv_sumBuy.setText("累计购物金额：¥"+inviteesList.get(i).getOrderPaySum());
        //我获得的佣金
        inviteesHolder.tv_commissions.setText(""+decimalFormat.format(inviteesList.get(i).getSumEnterMoney()));

    }

    @Override
    public int getItemCount() {
        return inviteesList.isEmpty()?0:inviteesList.size();
    }

    public void setData(List<CommissionsInviteesEntity> list){
         // The list must not be null, since addAll is called on it; its items are copied, so the
         // caller's list itself is not kept.
         inviteesList.clear();
         inviteesList.addAll(list);
         notifyDataSetChanged();
    }

    class InviteesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_invitees_headImage)
        AutoImage iv_invitees_headImage;
        @BindView(R.id.tv_inviteesDate)
        TextView tv_inviteesDate;
        @BindView(R.id.tv_commissions)
        TextView tv_commissions;
        @BindView(R.id.tv_sumBuy)
        TextView tv_sumBuy;
        @BindView(R.id.tv_invitees_userName)
        TextView tv_invitees_userName;
        public InviteesHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
