/*
 * Fills the caller's route map with 21 entries, each binding a string key to an activity class, so
 * a key can be resolved to the screen to start. Most keys are short lower-camel aliases such as
 * login, orderList and userSetting, while a few are full class names, so each key must be used
 * exactly as written. The table keeps no state of its own and only adds to the map it is given,
 * overwriting any equal key already present.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.daltavio.mine.ui.activity.ActivitySetting;
import com.daltavio.mine.ui.activity.AddAddressActivity;
import com.daltavio.mine.ui.activity.AddressActivity;
import com.daltavio.mine.ui.activity.AgreementActivity;
import com.daltavio.mine.ui.activity.BindMobileActivity;
import com.daltavio.mine.ui.activity.LoginActivity;
import com.daltavio.mine.ui.activity.ModifyPsdWordActivity;
import com.daltavio.mine.ui.activity.MyCardPackageActivity;
import com.daltavio.mine.ui.activity.MyRevenueActivity;
import com.daltavio.mine.ui.activity.MyWalletActivity;
import com.daltavio.mine.ui.activity.OrderDetailActivity;
import com.daltavio.mine.ui.activity.OrderListActivity;
import com.daltavio.mine.ui.activity.PayPsdForgetActivity;
import com.daltavio.mine.ui.activity.PayPsdModifyActivity;
import com.daltavio.mine.ui.activity.QRViewActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemDetailActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemMallActivity;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemProductDetailActivity;
import com.daltavio.mine.ui.activity.RegisterActivity;
import com.daltavio.mine.ui.activity.UserInfoActivity;
import com.daltavio.mine.ui.activity.UserServicesAgreementActivity;

import java.util.Map;

public class MineRouteTable implements RouteTable {

  /**
   * A null routes map fails at the first put. Repeated calls on one map change nothing, because
   * each put writes the same class under the same key again.
   */
  @Override
  public void handle(Map<String, Class<?>> routes) {
    // modifyPayPsd and modifyPsd below are distinct keys bound to distinct classes, and lookups
    // match these key strings rather than the class names.
    routes.put("modifyPayPsd", PayPsdModifyActivity.class);
    routes.put("AgreementActivity", AgreementActivity.class);
    routes.put("RedeemProductDetailActivity", RedeemProductDetailActivity.class);
    routes.put("orderDetail", OrderDetailActivity.class);
    routes.put("addressBook", AddressActivity.class);
    routes.put("redeemDetail", RedeemDetailActivity.class);
    routes.put("forgetPayPsd", PayPsdForgetActivity.class);
    routes.put("orderList", OrderListActivity.class);
    routes.put("MyCardPackageActivity", MyCardPackageActivity.class);
    routes.put("qrView", QRViewActivity.class);
    routes.put("register", RegisterActivity.class);
    routes.put("addAddressBook", AddAddressActivity.class);
    routes.put("MyWalletActivity", MyWalletActivity.class);
    routes.put("modifyPsd", ModifyPsdWordActivity.class);
    routes.put("login", LoginActivity.class);
    routes.put("UserServicesAgreementActivity", UserServicesAgreementActivity.class);
    routes.put("userInfo", UserInfoActivity.class);
    routes.put("redeemMall", RedeemMallActivity.class);
    routes.put("MyRevenueActivity", MyRevenueActivity.class);
    routes.put("bindMobile", BindMobileActivity.class);
    // The key has a different form from the class name ActivitySetting, so only the exact string
    // userSetting reaches this entry.
    routes.put("userSetting", ActivitySetting.class);
  }

}
