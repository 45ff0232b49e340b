/*
 * Renders one header item from the user session plus the figures and settings its owner pushes in
 * through the setters. Most setters store a value and call notifyDataSetChanged, and
 * onBindViewHolder rereads everything. Who is signed in comes from UserSession on every bind, so a
 * logged-out bind shows "-" whatever the fields still hold. Click handlers are reinstalled on each
 * bind and read the fields when tapped, which is why setSchemeNo and setNavChildsEntity need no
 * rebind. Every handler except the approvals entry goes through loginFirst before opening its
 * page.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.mine.UserCountOrderResult;
import com.daltavio.base.entity.mine.UserInfo;
import com.daltavio.base.global.GlobalVariables;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * The top of the Mine tab: the user (avatar, name, account and level badge, or the login prompt),
 * the wallet figures the tab loads (withdrawable money, gold, coupons, payment coupons, cards and
 * the WeChat discount count) and the order counts by status. Figures not loaded yet show "-";
 * every entry asks for a login first when nobody is signed in.
 */
public class MineHeaderAdapter extends SubAdapter {

    /** The order statuses counted in the header, in the order of the order list's tabs. */
    private static final String[] ORDER_STATUS = {"TO_BE_PAY", "TO_BE_SHIP", "SHIPPING", "AFTER_SALE,REFUNDOK"};

    /**
     * Indexed by rank; the bind shows a badge only for a rank inside this array, so the default -1
     * hides it.
     */
    private static final int[] LEVEL_ICONS = {R.mipmap.mine_copper_icon, R.mipmap.mine_silver_icon,
            R.mipmap.mine_gold_icon, R.mipmap.mine_drill_icon};

    private final Context context;
    /**
     * Display strings, shown exactly as given; resetUserInfo returns each one to "-".
     */
    private String userGold = "-";
    private String ableWithdrawMoney = "-";
    private String couponCount = "-";
    private String paymentCouponCount = "-";
    private String cardPackageCount = "-";
    private String wxCount = "-";
    /**
     * Shown whether or not someone is signed in, and not cleared by resetUserInfo.
     */
    private String myWalletTag = "";
    /**
     * Target of the approvals entry; while it is null or empty the entry stays hidden even for OA
     * users.
     */
    private String erpNativeParam;
    private String schemeNo;
    private NavChildsEntity wxNavEntity;
    /**
     * Null until loaded and again after resetUserInfo; orderCount then shows "-".
     */
    private UserCountOrderResult orderCountResult;
    /**
     * -1 means no level is known; the user settings page receives it clamped to 0.
     */
    private int rank = -1;

    public MineHeaderAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
        // Kept for inflating, image loading and routing.
        this.context = context;
    }

    public void setUserGold(String userGold) {
        this.userGold = userGold;
        notifyDataSetChanged();
    }

    public void setAbleWithdrawMoney(String ableWithdrawMoney) {
        this.ableWithdrawMoney = ableWithdrawMoney;
        notifyDataSetChanged();
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
        notifyDataSetChanged();
    }

    public void setPaymentCouponCount(String paymentCouponCount) {
        this.paymentCouponCount = paymentCouponCount;
        notifyDataSetChanged();
    }

    public void setCardPackageCount(String cardPackageCount) {
        this.cardPackageCount = cardPackageCount;
        notifyDataSetChanged();
    }

    public void setWxCount(String wxCount) {
        this.wxCount = wxCount;
        notifyDataSetChanged();
    }

    public void setUserCountOrderResult(UserCountOrderResult orderCountResult) {
        this.orderCountResult = orderCountResult;
        notifyDataSetChanged();
    }

    /** The level index (0 copper to 3 diamond) of the badge. */
    public void setRank(int rank) {
        this.rank = rank;
        notifyDataSetChanged();
    }

    public void setMyWalletTag(String myWalletTag) {
        this.myWalletTag = myWalletTag;
        notifyDataSetChanged();
    }

    /** The WeChat discount task the wallet's count belongs to. */
    public void setSchemeNo(String schemeNo) {
        // No notify, since only the wallet click reads it, at tap time.
        this.schemeNo = schemeNo;
    }

    /** The navigation entry (css WXLJJ) the WeChat discount count opens. */
    public void setNavChildsEntity(NavChildsEntity wxNavEntity) {
        // Read at tap time by the wallet and WeChat handlers, so no rebind is needed.
        this.wxNavEntity = wxNavEntity;
    }

    /** The target of the approvals entry that OA users get. */
    public void setERPConfig(String erpNativeParam) {
        this.erpNativeParam = erpNativeParam;
        notifyDataSetChanged();
    }

    /** Back to the logged-out figures. */
    public void resetUserInfo() {
        // Clears the user-dependent figures, the order counts and the rank; the wallet tag,
        // scheme, WeChat entry and approvals target stay as they are.
        userGold = "-";
        ableWithdrawMoney = "-";
        couponCount = "-";
        paymentCouponCount = "-";
        cardPackageCount = "-";
        wxCount = "-";
        orderCountResult = null;
        rank = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.mine_header_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        HeaderHolder holder = (HeaderHolder) viewHolder;
        // A non-null user entity is the only sign-in test here, the same one loginFirst uses.
        FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
        boolean loggedIn = userEntity != null;
        if (loggedIn) {
            String account = "";
            String nickName = "";
            // Any level of the nested user object may be missing; account and nickname then stay
            // empty.
            if (userEntity.getValueObject() != null && userEntity.getValueObject().getUserInfo() != null
                    && userEntity.getValueObject().getUserInfo().getUser() != null) {
                account = userEntity.getValueObject().getUserInfo().getUser().getStaffCode();
                nickName = userEntity.getValueObject().getUserInfo().getUser().getNickName();
            }
            UserInfo userInfo = GlobalVariables.getInstance().getMUserInfo();
            // A non-empty nickname from the global user info wins over the session's, and the name
            // falls back to the account. Example: with no nickname anywhere and staff code A1, A1
            // shows as both name and account.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
                nickName = userInfo.getNickName();
            }
            holder.tvName.setText(TextUtils.isEmpty(nickName) ? account : nickName);
            holder.tvAccount.setText(account);
            holder.tvAccount.setVisibility(View.VISIBLE);
            String hpCode = userInfo != null ? userInfo.getHpCode() : null;
            if (!TextUtils.isEmpty(hpCode)) {
                // Relative avatar paths get the personal-file base URL in front; http and https
                // URLs both pass unchanged, as each starts with "http".
                if (!hpCode.startsWith("http")) {
                    hpCode = ApiUrls.getPersonalXFolferUrl() + hpCode;
                }
                // The default avatar shows until the load finishes.
                Glide.with(context).load(hpCode).placeholder(R.mipmap.mine_default_user_icon).into(holder.ivAvatar);
            } else {
                holder.ivAvatar.setImageResource(R.mipmap.mine_default_user_icon);
            }
            // Example: rank 2 shows the gold icon, while rank 4 or -1 hides the badge.
            if (rank >= 0 && rank < LEVEL_ICONS.length) {
                holder.ivLevel.setVisibility(View.VISIBLE);
                holder.ivLevel.setImageResource(LEVEL_ICONS[rank]);
            } else {
                holder.ivLevel.setVisibility(View.GONE);
            }
            // OA status is the string "1"; the approvals entry needs it together with a non-empty
            // target.
            boolean oaUser = userEntity.getValueObject() != null && "1".equals(userEntity.getValueObject().getOaUser());
            holder.tvErp.setVisibility(oaUser && !TextUtils.isEmpty(erpNativeParam) ? View.VISIBLE : View.GONE);
        } else {
            // This branch sets every view the signed-in branch touches, so a holder bound before a
            // logout shows no leftover name, avatar, badge or approvals entry.
            holder.tvName.setText("登录/注册");
            holder.tvAccount.setVisibility(View.GONE);
            holder.ivAvatar.setImageResource(R.mipmap.mine_comm_user_not_login);
            holder.ivLevel.setVisibility(View.GONE);
            holder.tvErp.setVisibility(View.GONE);
        }
        holder.tvWalletTag.setText(myWalletTag);
        // Logged out, every figure shows "-" even if a field still holds the previous user's
        // value.
        holder.tvWithdrawMoney.setText(loggedIn ? ableWithdrawMoney : "-");
        holder.tvGold.setText(loggedIn ? userGold : "-");
        holder.tvCoupon.setText(loggedIn ? couponCount : "-");
        holder.tvPaymentCoupon.setText(loggedIn ? paymentCouponCount : "-");
        holder.tvCardPackage.setText(loggedIn ? cardPackageCount : "-");
        holder.tvWxCount.setText(loggedIn ? wxCount : "-");
        // Index i pairs a status entry with the holder's count view at the same index.
        for (int i = 0; i < ORDER_STATUS.length; i++) {
            // Each status gets its own sum from orderCount; the last entry covers two codes.
            holder.tvOrderCounts[i].setText(loggedIn ? orderCount(ORDER_STATUS[i]) : "-");
        }

        holder.layoutUser.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Clamped so an unknown rank of -1 goes out as 0.
            bundle.putInt("rank", Math.max(rank, 0));
            Router.build("userSetting").with(bundle).go(context);
        });
        holder.tvWalletAll.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Extras are added only when set, and the WeChat entry travels in its JSON form.
            if (schemeNo != null) {
                bundle.putString("schemeNo", schemeNo);
            }
            if (wxNavEntity != null) {
                bundle.putString("entity", JsonUtils.toJson(wxNavEntity));
            }
            Router.build("MyWalletActivity").with(bundle).go(context);
        });
        holder.layoutWithdrawMoney.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Withdrawable money and gold open the same revenue page, on tab 0 and tab 1.
            bundle.putInt("selectedTab", 0);
            Router.build("MyRevenueActivity").with(bundle).go(context);
        });
        holder.layoutGold.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("selectedTab", 1);
            Router.build("MyRevenueActivity").with(bundle).go(context);
        });
        holder.layoutCoupon.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("pushUrl", ApiUrls.getMyPromotionUrl());
            bundle.putString("title", "加载中");
            Router.build("webView").with(bundle).go(context);
        });
        holder.layoutPaymentCoupon.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("pushUrl", ApiUrls.getMyPaymentCouponUrl());
            bundle.putString("title", "加载中");
            Router.build("webView").with(bundle).go(context);
        });
        holder.layoutCardPackage.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            Router.build("MyCardPackageActivity").go(context);
        });
        holder.layoutWx.setOnClickListener(v -> {
            if (loginFirst()) {
                return;
            }
            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, wxNavEntity);
        });
        holder.tvOrderAll.setOnClickListener(v -> openOrders(""));
        for (int i = 0; i < ORDER_STATUS.length; i++) {
            // Copied on each pass because the lambda can capture only an effectively final local,
            // not i.
            String status = ORDER_STATUS[i];
            holder.layoutOrders[i].setOnClickListener(v -> openOrders(status));
        }
        // No login check here, because the entry is visible only to a signed-in OA user.
        holder.tvErp.setOnClickListener(v -> {
            NavChildsEntity erpEntity = new NavChildsEntity();
            // A fresh entity with only the approvals target set goes to the same navigation helper
            // as the WeChat entry.
            erpEntity.setNativeParam(erpNativeParam);
            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, erpEntity);
        });
    }

    /**
     * Shared by the all-orders link, which passes an empty code, and the four status entries.
     * statusCode reaches the list as given, comma list included.
     */
    private void openOrders(String statusCode) {
        if (loginFirst()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("statusCode", statusCode);
        Router.build("orderList").with(bundle).go(context);
    }

    /** Opens login when nobody is signed in, and tells so. */
    private boolean loginFirst() {
        if (UserSession.getInstance().getUserEntity() == null) {
            Router.build("login").go(context);
            return true;
        }
        return false;
    }

    /** The count of one status (or of several, comma-separated, added up); "0" when none. */
    private String orderCount(String statusCodes) {
        // Returns "-" rather than "0" while counts are not loaded, so missing data is not shown as
        // zero.
        if (orderCountResult == null || orderCountResult.getDatas() == null) {
            return "-";
        }
        int count = 0;
        // Example: "AFTER_SALE,REFUNDOK" with items AFTER_SALE "2" and REFUNDOK "1" gives "3". A
        // status with no item adds 0, and repeated items for one status all add up.
        for (String statusCode : statusCodes.split(",")) {
            for (UserCountOrderResult.DatasBean item : orderCountResult.getDatas()) {
                if (statusCode.equals(item.getStatusCode())) {
                    try {
                        // Integer.parseInt also throws NumberFormatException for a null count, so
                        // a missing count adds nothing as well.
                        count += Integer.parseInt(item.getCount());
                    } catch (NumberFormatException e) {
                        // a count that is no number adds nothing
                    }
                }
            }
        }
        return String.valueOf(count);
    }

    /**
     * Looks up every view once per holder. The order arrays are sized from ORDER_STATUS and filled
     * in its order, so a new status needs matching view lookups added here.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        View layoutUser;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvAccount;
        ImageView ivLevel;
        TextView tvErp;
        TextView tvWalletTag;
        TextView tvWalletAll;
        View layoutWithdrawMoney;
        View layoutGold;
        View layoutCoupon;
        View layoutPaymentCoupon;
        View layoutCardPackage;
        View layoutWx;
        TextView tvWithdrawMoney;
        TextView tvGold;
        TextView tvCoupon;
        TextView tvPaymentCoupon;
        TextView tvCardPackage;
        TextView tvWxCount;
        TextView tvOrderAll;
        View[] layoutOrders = new View[ORDER_STATUS.length];
        TextView[] tvOrderCounts = new TextView[ORDER_STATUS.length];

        HeaderHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            layoutUser = itemView.findViewById(R.id.layoutMineUser);
            ivAvatar = itemView.findViewById(R.id.ivMineAvatar);
            tvName = itemView.findViewById(R.id.tvMineName);
            tvAccount = itemView.findViewById(R.id.tvMineAccount);
            ivLevel = itemView.findViewById(R.id.ivMineLevel);
            tvErp = itemView.findViewById(R.id.tvMineErp);
            tvWalletTag = itemView.findViewById(R.id.tvMineWalletTag);
            tvWalletAll = itemView.findViewById(R.id.tvMineWalletAll);
            layoutWithdrawMoney = itemView.findViewById(R.id.layoutMineWithdrawMoney);
            layoutGold = itemView.findViewById(R.id.layoutMineGold);
            layoutCoupon = itemView.findViewById(R.id.layoutMineCoupon);
            layoutPaymentCoupon = itemView.findViewById(R.id.layoutMinePaymentCoupon);
            layoutCardPackage = itemView.findViewById(R.id.layoutMineCardPackage);
            layoutWx = itemView.findViewById(R.id.layoutMineWx);
            tvWithdrawMoney = itemView.findViewById(R.id.tvMineWithdrawMoney);
            tvGold = itemView.findViewById(R.id.tvMineGold);
            tvCoupon = itemView.findViewById(R.id.tvMineCoupon);
            tvPaymentCoupon = itemView.findViewById(R.id.tvMinePaymentCoupon);
            tvCardPackage = itemView.findViewById(R.id.tvMineCardPackage);
            tvWxCount = itemView.findViewById(R.id.tvMineWxCount);
            tvOrderAll = itemView.findViewById(R.id.tvMineOrderAll);
            layoutOrders[0] = itemView.findViewById(R.id.layoutMineOrderToPay);
            layoutOrders[1] = itemView.findViewById(R.id.layoutMineOrderToShip);
            layoutOrders[2] = itemView.findViewById(R.id.layoutMineOrderShipping);
            layoutOrders[3] = itemView.findViewById(R.id.layoutMineOrderAfterSale);
            tvOrderCounts[0] = itemView.findViewById(R.id.tvMineOrderToPay);
            tvOrderCounts[1] = itemView.findViewById(R.id.tvMineOrderToShip);
            tvOrderCounts[2] = itemView.findViewById(R.id.tvMineOrderShipping);
            tvOrderCounts[3] = itemView.findViewById(R.id.tvMineOrderAfterSale);
        }
    }
}
