package com.daltavio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): starts the stand-in server, then the launcher activity under
 * Robolectric, prints each screen it shows, and carries out the steps of -Dsteps="step;step;...":
 * click:ID-or-text, type:ID=text, back, route:KEY, wait:SECONDS.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The launcher activity of the manifest. */
    private static final String LAUNCHER = "com.daltavio.FBSMarket.ui.SplashActivity";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @SuppressWarnings("unchecked")
    @Test
    public void run() throws Exception {
        StandIn.start();
        System.setProperty("fzs.location", System.getProperty("fzs.location", "113.33,23.13,CN,中国,257,广州市,天河区,天河路,天河路 385 号,广东省"));
        // the user allows what the system's permission dialog asks for (Robolectric shows no such dialog)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open((Class<? extends Activity>) Class.forName(LAUNCHER), launch);
        settle(3);
        show();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("\n>>> " + step);
            try {
                act(step);
            } catch (Exception e) {
                System.out.println("!!! " + e);
            }
            settle(2);
            show();
        }
    }

    private void act(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click": clickable(Screens.find(root(), arg)).performClick(); break;
            case "type":
                String[] kv = arg.split("=", 2);
                ((EditText) Screens.find(root(), kv[0])).setText(kv[1]);
                break;
            case "back":
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.onBackPressed(); else top().onBackPressed();
                break;
            case "route": route(arg); break;
            case "wait": settle(Integer.parseInt(arg)); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Router.build(key).go(top activity), through the router the app registers its tables with. */
    private void route(String key) {
        try {
            Class<?> router = Class.forName("com.chenenyu.router.Router");
            Object request = router.getMethod("build", String.class).invoke(null, key);
            request.getClass().getMethod("go", android.content.Context.class).invoke(request, top());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route " + key, e);
        }
    }

    /** The view itself, or the nearest parent that takes clicks (a text inside a list row). */
    private static View clickable(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c.isClickable() ? c : v;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private void open(Class<? extends Activity> cls, Intent intent) {
        try {
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (RuntimeException e) {
            System.out.println("!!! " + cls.getName() + " failed to start: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Runs the main looper for the given app time, following started and finished activities. */
    @SuppressWarnings("unchecked")
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("(leaves the app: " + next + ")");
                    continue;
                }
                try {
                    open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                } catch (ClassNotFoundException e) {
                    System.out.println("!!! no such activity " + next.getComponent().getClassName());
                }
            }
            while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
                ActivityController<? extends Activity> done = stack.pop();
                if (!done.get().isDestroyed()) done.pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().resume();
            }
            if (stack.isEmpty()) return;
        }
    }

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("=== the app has closed");
            return;
        }
        System.out.println("=== " + top().getClass().getName());
        System.out.print(Screens.dump(top().getWindow().getDecorView()));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("=== dialog " + d.getClass().getName());
            System.out.print(Screens.dump(d.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast());
    }
}
