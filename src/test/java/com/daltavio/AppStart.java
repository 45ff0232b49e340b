package com.daltavio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.daltavio.FBSMarket.ui.SplashActivity;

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

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        StandIn.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(SplashActivity.class, launch);
        settle(3);
        show();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("\n>>> " + step);
            try {
                act(step);
            } catch (RuntimeException e) {
                System.out.println("!!! " + e);
            }
            settle(2);
            show();
        }
    }

    private void act(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click": Screens.find(root(), arg).performClick(); break;
            case "type":
                String[] kv = arg.split("=", 2);
                ((EditText) Screens.find(root(), kv[0])).setText(kv[1]);
                break;
            case "back":
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.onBackPressed(); else top().onBackPressed();
                break;
            case "route": Router.build(arg).go(top()); break;
            case "wait": settle(Integer.parseInt(arg)); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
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
            while ((next = shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity()) != null) {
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
