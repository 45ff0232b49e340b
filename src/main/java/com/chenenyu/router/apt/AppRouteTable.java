/*
 * Adds a single route to the caller's map, binding the key MainActivity to that class and
 * replacing any earlier entry under the same key.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.daltavio.FBSMarket.MainActivity;

import java.util.Map;

public class AppRouteTable implements RouteTable {

  @Override
  public void handle(Map<String, Class<?>> routes) {
    routes.put("MainActivity", MainActivity.class);
  }

}
