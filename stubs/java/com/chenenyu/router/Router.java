// Replacement for the Router library (com.chenenyu.router, not served by Maven): keys registered from
// the route tables map to Activity classes; build(key).with(..).requestCode(..).go(..) starts the
// mapped Activity with the extras, for a result when a request code is given.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.template.RouteTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final String TAG = "Router";
    private static final Map<String, Class<?>> routes = new HashMap<>();

    /** Adds the keys of a route table; the application registers each table at start-up. */
    public static synchronized void handleRouteTable(RouteTable table) {
        table.handle(routes);
    }

    public static Router build(String path) {
        return new Router(path);
    }

    private final String path;
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    private Router(String path) {
        this.path = path;
    }

    public Router with(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    /** One extra; Strings, numbers, booleans and other Serializable values keep their type. */
    public Router with(String key, Object value) {
        if (value == null || value instanceof Serializable) extras.putSerializable(key, (Serializable) value);
        else extras.putString(key, value.toString());
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    private Intent intent(Context context) {
        Class<?> target;
        synchronized (Router.class) {
            target = routes.get(path);
        }
        if (target == null) {
            Log.w(TAG, "no route for " + path);
            return null;
        }
        return new Intent(context, target).putExtras(extras);
    }

    public void go(Context context) {
        Intent intent = intent(context);
        if (intent == null) return;
        if (context instanceof Activity) {
            if (requestCode >= 0) ((Activity) context).startActivityForResult(intent, requestCode);
            else context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void go(Fragment fragment) {
        Intent intent = intent(fragment.requireContext());
        if (intent == null) return;
        if (requestCode >= 0) fragment.startActivityForResult(intent, requestCode);
        else fragment.startActivity(intent);
    }
}
