package com.daltavio;

import android.app.ActivityThread;

import com.daltavio.stubserver.Server;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/** Starts the stand-in back end (stubs/server) once per test run and points the app at it. */
public final class StandIn {

    private static Server server;

    private StandIn() {
    }

    public static synchronized Server start() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("fzs.server", server.url());
        }
        return server;
    }

    /** The stand-in accounts' tokens (10-start.json): each keeps its own orders. */
    private static final String[] TOKENS = {"AT-13800138000-STUB", "AT-13900139000-STUB", "AT-13600136000-STUB"};

    /** The orders the stand-in server holds now, each as "token number". */
    public static Set<String> orders() throws IOException {
        Set<String> numbers = new HashSet<>();
        for (String token : TOKENS) {
            for (JsonElement o : JsonParser.parseString(get("/fzs-order-api/order/api/clientuserorderlist?authToken=" + token)).getAsJsonObject().getAsJsonArray("datas")) {
                numbers.add(token + " " + o.getAsJsonObject().get("orderNo").getAsString());
            }
        }
        return numbers;
    }

    /** Removes the orders placed since before was taken: a test that buys undoes its orders for the others of the run. */
    public static void removeOrdersSince(Set<String> before) throws IOException {
        for (String order : orders()) {
            String[] tokenAndNumber = order.split(" ");
            if (!before.contains(order)) get("/fzs-order-api/order/api/remove-order?authToken=" + tokenAndNumber[0] + "&orderNo=" + tokenAndNumber[1]);
        }
    }

    /** What the stand-in answers to a GET of path. */
    public static String get(String path) throws IOException {
        try (InputStream in = new URL(start().url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The name prefixes of the app's worker threads (RxJava, Glide, OkHttp, AsyncTask, executors). */
    private static final String[] WORKERS = {"Rx", "fifo-pool-thread-", "OkHttp ", "AsyncTask #", "pool-"};

    /**
     * Before each test's set-up (META-INF/services): waits until the stand-in has answered the previous test's requests
     * and the app's worker threads have handed on their results, for a moment, so that no late answer lays out a
     * screen of the previous test while Robolectric sets up the next one and has no ActivityThread yet. It keeps that
     * test's application for SettingUpActivityThread.
     */
    public static final class Settle implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            Object thread = RuntimeEnvironment.getActivityThread();
            SettingUpActivityThread.previous = thread == null ? null : ((ActivityThread) thread).getApplication();
            Server running = server;
            long last = -2;
            for (int quiet = 0, round = 0; running != null && quiet < 3 && round < 60; round++) {
                long answered = busyWorker() ? -1 : running.answered();
                quiet = answered >= 0 && answered == last ? quiet + 1 : 0;
                last = answered;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        private static boolean busyWorker() {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (String worker : WORKERS) {
                    if (thread.getName().startsWith(worker) && thread.getState() == Thread.State.RUNNABLE) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
