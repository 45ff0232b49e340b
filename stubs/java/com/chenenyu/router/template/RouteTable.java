// Replacement for the Router library (com.chenenyu.router): a table of route keys and the Activity
// classes they open, as the generated tables in com.chenenyu.router.apt implement it.
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> routes);
}
