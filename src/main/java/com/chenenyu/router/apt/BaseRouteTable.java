/*
 * Adds three route entries to the caller's map. The keys webView, ErpWebView and entitlementCard
 * differ from their class names, so lookups must use these keys, and any equal key already in the
 * map is overwritten.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.daltavio.base.ui.activity.EntitlementCardActivity;
import com.daltavio.base.ui.activity.ErpMainActivity;
import com.daltavio.base.ui.activity.X5BrowserActivity;

import java.util.Map;

public class BaseRouteTable implements RouteTable {

  @Override
  public void handle(Map<String, Class<?>> routes) {
    routes.put("entitlementCard", EntitlementCardActivity.class);
    routes.put("ErpWebView", ErpMainActivity.class);
    routes.put("webView", X5BrowserActivity.class);
  }

}
