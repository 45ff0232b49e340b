/*
 * Registers a group of activity screens with the router by filling a caller-supplied map from
 * route-key strings to activity classes, so that a key can later be resolved to the class of the
 * screen to start. The map is the only state involved, and the caller owns it and passes it in.
 * This table only adds entries and never reads, removes or clears any. Keys follow no single
 * naming scheme: some are the class's simple name and others are shorter or lower-camel aliases,
 * so a caller must use each key exactly as written. When several route tables fill one map,
 * Map.put lets a later registration of an equal key replace an earlier one.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.daltavio.appMarket.ui.activity.AllWelfareActivity;
import com.daltavio.appMarket.ui.activity.ApplyDrawRecordDetailActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawRecordActivity;
import com.daltavio.appMarket.ui.activity.ApplyWithDrawSucActivity;
import com.daltavio.appMarket.ui.activity.BindBankCardActivity;
import com.daltavio.appMarket.ui.activity.BindBoxActivity;
import com.daltavio.appMarket.ui.activity.BindBoxResultActivity;
import com.daltavio.appMarket.ui.activity.Box.BoxFlowReceiveActivity;
import com.daltavio.appMarket.ui.activity.Box.BoxNetworkOptimizationActivity;
import com.daltavio.appMarket.ui.activity.Box.BoxOrderListActivity;
import com.daltavio.appMarket.ui.activity.Box.ControlBoxListActivity;
import com.daltavio.appMarket.ui.activity.Box.ReceiveBoxVideoVipActivity;
import com.daltavio.appMarket.ui.activity.Box.RemoteControlActivity;
import com.daltavio.appMarket.ui.activity.Box.WelfareReceiveRecordActivity;
import com.daltavio.appMarket.ui.activity.BoxBaseInfoActivity;
import com.daltavio.appMarket.ui.activity.BoxFlowListActivity;
import com.daltavio.appMarket.ui.activity.BoxHomeActivity;
import com.daltavio.appMarket.ui.activity.BoxInfoActivity;
import com.daltavio.appMarket.ui.activity.BoxPaymentActivity;
import com.daltavio.appMarket.ui.activity.BoxQueryPayLogsActivity;
import com.daltavio.appMarket.ui.activity.BoxRechargeHomeActivity;
import com.daltavio.appMarket.ui.activity.CategoriesActivity;
import com.daltavio.appMarket.ui.activity.CommonProblemActivity;
import com.daltavio.appMarket.ui.activity.GlobalSearchActivity;
import com.daltavio.appMarket.ui.activity.GoldApplyWithDrawActivity;
import com.daltavio.appMarket.ui.activity.GoldApplyWithDrawSucActivity;
import com.daltavio.appMarket.ui.activity.HongBaoActivity;
import com.daltavio.appMarket.ui.activity.HongbaoShoppingActivity;
import com.daltavio.appMarket.ui.activity.LifeNewsDetailsActivity;
import com.daltavio.appMarket.ui.activity.LifeNewsListActivity;
import com.daltavio.appMarket.ui.activity.MobileServiceActivity;
import com.daltavio.appMarket.ui.activity.Model.ModelOrderDetailActivity;
import com.daltavio.appMarket.ui.activity.Model.ModelVirtualDetailActivity;
import com.daltavio.appMarket.ui.activity.MyPlusMemberActivity;
import com.daltavio.appMarket.ui.activity.MyTaskListActivity;
import com.daltavio.appMarket.ui.activity.MyTeamListActivity;
import com.daltavio.appMarket.ui.activity.MyVipActivity;
import com.daltavio.appMarket.ui.activity.NewBindBoxZooActivity;
import com.daltavio.appMarket.ui.activity.NoBindBankCardActivity;
import com.daltavio.appMarket.ui.activity.PlusDetailActivity;
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity;
import com.daltavio.appMarket.ui.activity.PlusMemberPayResultActivity;
import com.daltavio.appMarket.ui.activity.PlusPrivilegeExchangeActivity;
import com.daltavio.appMarket.ui.activity.PopularizeDetailsActivity;
import com.daltavio.appMarket.ui.activity.PopularizeListActivity;
import com.daltavio.appMarket.ui.activity.PopularizeMainActivity;
import com.daltavio.appMarket.ui.activity.PromotionPaid.CommissionsInviteesActivity;
import com.daltavio.appMarket.ui.activity.PromotionPaid.JoinGroupActivity;
import com.daltavio.appMarket.ui.activity.PromotionPaid.PromotionHomeActivity;
import com.daltavio.appMarket.ui.activity.ReceivePaymentResultActivity;
import com.daltavio.appMarket.ui.activity.SearchActivity;
import com.daltavio.appMarket.ui.activity.TaokeCommissionDetailActivity;
import com.daltavio.appMarket.ui.activity.TaskInDetailsActivity;
import com.daltavio.appMarket.ui.activity.TasksCenterActivity;
import com.daltavio.appMarket.ui.activity.TasksCenterActivityOld;
import com.daltavio.appMarket.ui.activity.TravelPayResultActivity;
import com.daltavio.appMarket.ui.activity.VirtualProductActivity;
import com.daltavio.appMarket.ui.activity.goods.GoodsDetailActivity;
import com.daltavio.appMarket.ui.activity.goods.GoodsListActivity;
import com.daltavio.appMarket.ui.activity.goods.ModelGoodsPayResultActivity;
import com.daltavio.appMarket.ui.activity.goods.NewGoodsDetailActivity;
import com.daltavio.appMarket.ui.activity.goods.VideoGoodsDetailActivity;
import com.daltavio.appMarket.ui.activity.goods.WellFareActivity;

import java.util.Map;

/**
 * Has no fields, so one instance can fill any number of maps, and every call to handle adds the
 * same 64 entries with distinct keys.
 */
public class AppMarketRouteTable implements RouteTable {

  /**
   * The routes map must be non-null and writable. A null map fails at the first put with a
   * NullPointerException, and an unmodifiable map throws UnsupportedOperationException. Because no
   * key repeats within this method, the order of the puts has no effect on the result, and calling
   * handle twice on one map leaves it unchanged.
   */
  @Override
  public void handle(Map<String, Class<?>> routes) {
    // The key is a free string and is not derived from the class. Here the key is modelVirtural
    // while the class is ModelVirtualDetailActivity, so a lookup by the class's simple name does
    // not match this entry.
    routes.put("modelVirtural", ModelVirtualDetailActivity.class);
    routes.put("NewBindBoxZooActivity", NewBindBoxZooActivity.class);
    routes.put("GoldApplyWithDrawActivity", GoldApplyWithDrawActivity.class);
    routes.put("lifeNewsList", LifeNewsListActivity.class);
    routes.put("NewGoodsDetailActivity", NewGoodsDetailActivity.class);
    routes.put("VirtualProductActivity", VirtualProductActivity.class);
    routes.put("MyTeamListActivity", MyTeamListActivity.class);
    // Several keys drop the Activity suffix (ApplyWithDrawSuc, ApplyWithDraw, JoinGroup,
    // ControlBoxList), while the lines around them keep it, so each key has to be copied verbatim
    // rather than built from the class name.
    routes.put("ApplyWithDrawSuc", ApplyWithDrawSucActivity.class);
    routes.put("MyTaskListActivity", MyTaskListActivity.class);
    routes.put("ApplyWithDraw", ApplyWithDrawActivity.class);
    routes.put("BoxQueryPayLogsActivity", BoxQueryPayLogsActivity.class);
    routes.put("JoinGroup", JoinGroupActivity.class);
    routes.put("ControlBoxList", ControlBoxListActivity.class);
    routes.put("PromotionHomeActivity", PromotionHomeActivity.class);
    routes.put("receivePaymentResult", ReceivePaymentResultActivity.class);
    routes.put("CommonProblemActivity", CommonProblemActivity.class);
    // The key and the class name differ here, and lookups match only the key BindBandCard as
    // written.
    routes.put("BindBandCard", BindBankCardActivity.class);
    routes.put("TasksCenterActivity", TasksCenterActivity.class);
    routes.put("ModelOrderDetailActivity", ModelOrderDetailActivity.class);
    routes.put("MyVipActivity", MyVipActivity.class);
    // Keys are matched case-sensitively. This one is myPlusMember with a lowercase m, while
    // MyVipActivity just above starts with a capital letter.
    routes.put("myPlusMember", MyPlusMemberActivity.class);
    routes.put("BoxHomeActivity", BoxHomeActivity.class);
    routes.put("BoxBaseInfoActivity", BoxBaseInfoActivity.class);
    routes.put("MobileServiceActivity", MobileServiceActivity.class);
    routes.put("TaskInDetailsActivity", TaskInDetailsActivity.class);
    routes.put("WellFareActivity", WellFareActivity.class);
    routes.put("GoodsDetailActivity", GoodsDetailActivity.class);
    routes.put("GoodsListActivity", GoodsListActivity.class);
    routes.put("BoxOrderListActivity", BoxOrderListActivity.class);
    routes.put("HongbaoShoppingActivity", HongbaoShoppingActivity.class);
    routes.put("HongBaoActivity", HongBaoActivity.class);
    routes.put("remoteControl", RemoteControlActivity.class);
    routes.put("GoldApplyWithDrawSucActivity", GoldApplyWithDrawSucActivity.class);
    routes.put("ApplyWithDrawRecord", ApplyWithDrawRecordActivity.class);
    routes.put("BindBoxActivity", BindBoxActivity.class);
    routes.put("popularizeMain", PopularizeMainActivity.class);
    // TasksCenterActivity and TasksCenterActivityOld are separate keys bound to separate classes,
    // so both screens stay reachable under their own names.
    routes.put("TasksCenterActivityOld", TasksCenterActivityOld.class);
    routes.put("NoBindBankCard", NoBindBankCardActivity.class);
    routes.put("boxPayment", BoxPaymentActivity.class);
    routes.put("popularizeDetails", PopularizeDetailsActivity.class);
    // The key globalSearch resolves to SearchActivity. GlobalSearchActivity is reachable in this
    // table only through the key globalSearchOld a few lines below.
    routes.put("globalSearch", SearchActivity.class);
    routes.put("welfareReceiveRecord", WelfareReceiveRecordActivity.class);
    routes.put("plusMemberPayResult", PlusMemberPayResultActivity.class);
    routes.put("BoxInfoActivity", BoxInfoActivity.class);
    routes.put("globalSearchOld", GlobalSearchActivity.class);
    routes.put("categories", CategoriesActivity.class);
    routes.put("PlusFamilyOpenActivity", PlusFamilyOpenActivity.class);
    routes.put("CommissionsInviteesActivity", CommissionsInviteesActivity.class);
    routes.put("receiveBoxVideoVip", ReceiveBoxVideoVipActivity.class);
    // This entry keeps the class name as its key, while the related boxFlowReceive entry uses a
    // lower-camel alias for a class in the Box subpackage. Keys therefore can't be inferred from
    // either the package or the class name.
    routes.put("BoxFlowListActivity", BoxFlowListActivity.class);
    routes.put("AllWelfareActivity", AllWelfareActivity.class);
    routes.put("boxFlowReceive", BoxFlowReceiveActivity.class);
    routes.put("VideoGoodsDetailActivity", VideoGoodsDetailActivity.class);
    routes.put("popularizeList", PopularizeListActivity.class);
    routes.put("ApplyDrawRecordDetail", ApplyDrawRecordDetailActivity.class);
    routes.put("TravelPayResultActivity", TravelPayResultActivity.class);
    routes.put("lifeNewsDetails", LifeNewsDetailsActivity.class);
    routes.put("BoxRechargeHomeActivity", BoxRechargeHomeActivity.class);
    routes.put("ModelGoodsPayResult", ModelGoodsPayResultActivity.class);
    routes.put("BindBoxResultActivity", BindBoxResultActivity.class);
    routes.put("plusPrivilegeExchange", PlusPrivilegeExchangeActivity.class);
    routes.put("BoxNetworkOptimizationActivity", BoxNetworkOptimizationActivity.class);
    routes.put("TaokeCommissionDetailActivity", TaokeCommissionDetailActivity.class);
    // To add a screen, add one more put here whose key is unique across every table that fills the
    // same map. A duplicate key anywhere silently replaces the class registered earlier.
    routes.put("PlusDetailActivity", PlusDetailActivity.class);
  }

}
