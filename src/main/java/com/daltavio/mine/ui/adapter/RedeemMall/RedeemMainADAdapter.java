/*
 * Drives the redeem mall header: a banner, the user's gold balance, and entry points to all goods,
 * gold detail, redeem records and the task center. Each bind stores its holder so that
 * updateGoldNum can later refresh the balance from UserSession without a rebind. Until a bind has
 * happened, that call does nothing. setBannerItems replaces the banner data and triggers a rebind,
 * which sets looping and indicators from the item count.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemDetailActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemMailAllGoodsActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemRecordActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class RedeemMainADAdapter extends BaseNavAdapter {

    private Context context;
    /**
     * The last holder bound; updateGoldNum writes the balance into it.
     */
    private RedeemMainADViewHolder viewHolder;

    /**
     * The adapter's own copy of the banner data; only setBannerItems changes it.
     */
    private ArrayList<BannerItemEntity> bannerItems = new ArrayList<>();

    public RedeemMainADAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
        this.context = context;
    }

    public void updateGoldNum() {
        if (viewHolder == null)
            return;
        FZSUserEntity user = UserSession.getInstance().getUserEntity();
        // A missing user or value object shows 0 instead of reading the gold field.
        if (user == null || user.getValueObject() == null) {
            viewHolder.goldNum.setText("0");
            return;
        }

        String gold_num = user.getUserGold();

        // An empty gold string also falls back to "0" before formatting.
        if (TextUtils.isEmpty(gold_num)) {
            gold_num = "0";
        }

        viewHolder.goldNum.setText(StringUtils.formatNumber(gold_num));

        LogUtils.d("redeem_dev", "updateGoldNum:" + gold_num);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        RedeemMainADViewHolder tempHolder = (RedeemMainADViewHolder) holder;
        viewHolder = tempHolder;
        // Two or more items loop with indicators, and exactly one turns both off. With no items
        // neither setting is touched, so the banner keeps its earlier state.
        if (bannerItems.size() > 1) {
            tempHolder.banner.setLoopEnabled(true);
            tempHolder.banner.setIndicatorShow(true);
        } else if (bannerItems.size() == 1) {
            tempHolder.banner.setIndicatorShow(false);
            tempHolder.banner.setLoopEnabled(false);
            BannerItemEntity item = bannerItems.get(0);
            String url = item.getDetailUrl();
            if ("01".equalsIgnoreCase(item.getObjType())) {
                if ("fzs_inside-e".equalsIgnoreCase(item.getDetailUrl())) {

                }
            }
        }

        // The source is set and scrolling started on every bind, even when the list is empty.
        tempHolder.banner.setSource(bannerItems).startScroll();
        tempHolder.tvAllGoods.setOnClickListener((view) -> {
            MobclickAgent.onEvent(context, StatEventKeys.honeyMallShowAllGoodsClick);
            Intent allGoodsIntent = new Intent(context, RedeemMailAllGoodsActivity.class);
            context.startActivity(allGoodsIntent);
        });

        // goldDetail
        tempHolder.tvGoldDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, StatEventKeys.honeyMallHoneyDetailClick);
                // Gold detail and redeem records need a logged-in user and send anyone else to the
                // login route; the earn-gold and all-goods links do not check.
                if (UserSession.getInstance().getUserEntity() == null) {
                    Router.build("login").go(context);
                } else {
                    Intent intent = new Intent(context, RedeemDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // 兑换记录
        tempHolder.tvRecordDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, StatEventKeys.honeyMallExchangeHistroyClick);
                if (UserSession.getInstance().getUserEntity() == null) {
                    Router.build("login").go(context);
                } else {
                    Intent intent = new Intent(context, RedeemRecordActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // earnGold
        tempHolder.btuEarnGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, StatEventKeys.honeyMallForHoneyClick);
                Router.build("TasksCenterActivity").go(context);
            }
        });

        // Runs last so the holder stored above is the one whose balance gets updated.
        updateGoldNum();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.act_redeem_item_ad, viewGroup, false);
        return new RedeemMainADViewHolder(view);
    }

    public void setBannerItems(ArrayList<BannerItemEntity> bannerItems) {
        // Null or empty input is ignored and the previous banners stay.
        if (bannerItems != null && bannerItems.size() > 0) {
            RedeemMainADAdapter.this.bannerItems.clear();
            RedeemMainADAdapter.this.bannerItems.addAll(bannerItems);
            notifyDataSetChanged();
        }
    }

    class RedeemMainADViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.banner)
        CommonBanner banner;
        @BindView(R2.id.tvAllGoods)
        TextView tvAllGoods;
        @BindView(R2.id.tvGoldDetail)
        TextView tvGoldDetail;
        @BindView(R2.id.tvRecordDetail)
        TextView tvRecordDetail;
        @BindView(R2.id.redeem_mail_gold_num)
        TextView goldNum;
        @BindView(R2.id.btuEarnGold)
        Button btuEarnGold;

        public RedeemMainADViewHolder(View itemView) {
            super(itemView);
            // Fields are bound before AutoUtils sizing here, the reverse of the order in the
            // goods-list holders.
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }


}
