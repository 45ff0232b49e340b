// Replacement for the Router library (com.chenenyu.router, not served by Maven): marks an Activity with
// the keys it is opened by. No processor runs; the tables in com.chenenyu.router.apt list the keys.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    String[] value();
}
