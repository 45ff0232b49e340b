package com.daltavio;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltavio.appMarket.presenter.ControlBoxListPresenter;
import com.daltavio.base.utils.CheckUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): starts the stand-in server, then the launcher activity under
 * Robolectric, prints each screen it shows, and carries out the steps of -Dsteps="step;step;...":
 * click:ID-or-text, type:ID=text, ime:ID, swipe:ID, back, route:KEY, wait:SECONDS, and what the system or another app
 * does: start, start:CLASS?key=value&... or start:LINK, send:ACTION?key=value&..., network:off|on, alarm, clip:TEXT.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The screens of the app's task, the one shown first: it is resumed, the others are stopped. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The services running, by class name, and the number of starts given to them. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;

    /** The screen that started each screen, and the intent it started it with (a result goes back to it). */
    private final Map<Activity, Object[]> starters = new HashMap<>();

    /** The network the phone has when the run starts (network:on gives it back). */
    private NetworkInfo network;

    /** The number of toasts shown when the screen was printed last. */
    private int toasts;

    /** The app has ended its process: what the system does next for it starts a new one. */
    private boolean ended;

    @Test
    public void run() throws Exception {
        StandIn.start();
        Phone.start();
        System.setProperty("fzs.location", System.getProperty("fzs.location", "113.33,23.13,CN,中国,257,广州市,天河区,天河路,天河路 385 号,广东省"));
        // a service the app binds to runs, as on a device (Robolectric's own bound services)
        System.setProperty("robolectric.bindRealServices", "true");
        // the phone's storage is mounted and has room, as on a device (the update download checks it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // the phone plays the app's sounds (the scanners' beep), as a device does; Robolectric's player knows none
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        // the TV box search asks the stand-in box, as fzs.server points the requests at the stand-in server
        System.setProperty(ControlBoxListPresenter.BOX_HOST_PROPERTY, "127.0.0.1:" + StandIn.start().boxPort());
        act("start");
        settle(3, false);
        show();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("\n>>> " + step);
            try {
                act(step);
            } catch (Exception | LinkageError e) {
                System.out.println("!!! " + e);
            }
            settle(2, false);
            show();
        }
    }

    private void act(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Application app = RuntimeEnvironment.getApplication();
        if (stack.isEmpty() && Arrays.asList("click", "type", "back", "route", "swipe", "scroll").contains(verb)) {
            System.out.println("(the app is closed: `start` taps its icon)");
            return;
        }
        if ("start".equals(step) && app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
            System.out.println("(the app is not installed: the phone has no icon of it)");
            return;
        }
        if (ended && Arrays.asList("start", "send", "alarm", "install").contains(verb)) {
            // the system starts the app's process again: a new process has its statics afresh and creates its application
            ended = false;
            ReflectionHelpers.setStaticField(CheckUpdateManager.class, "instance", null);
            ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
            app.onCreate();
        }
        switch (verb) {
            case "click": click(Screens.find(root(), arg)); break;
            case "type":
                // the user taps the field, which takes the focus, and types; a disabled or non-editable one takes no text
                String[] kv = arg.split("=", 2);
                TextView typed = (TextView) Screens.find(root(), kv[0]);
                if (typed.isEnabled() && typed.onCheckIsTextEditor() && focus(typed)) typed.setText(kv[1]);
                else System.out.println("(it is disabled or not editable: typing does nothing)");
                break;
            case "ime":
                // the user presses the keyboard's action key (search, go, done...), the one the field asks the keyboard for
                EditorInfo editor = new EditorInfo();
                TextView field = (TextView) Screens.find(root(), arg);
                field.onCreateInputConnection(editor).performEditorAction(editor.imeOptions & EditorInfo.IME_MASK_ACTION);
                break;
            case "back":
                if (popup() != null && popup().isFocusable()) popup().dismiss();
                else if (dialog() != null) dialog().onBackPressed(); else top().onBackPressed();
                break;
            case "route": route(arg); break;
            case "swipe":
                // the user swipes the pager (ViewPager of androidx or android.support, ViewPager2), or the one inside that view
                // (a banner's), to its next page
                View pager = pager(Screens.find(root(), arg));
                if (pager == null) throw new IllegalArgumentException("no pager in " + arg);
                int page = (Integer) pager.getClass().getMethod("getCurrentItem").invoke(pager);
                pager.getClass().getMethod("setCurrentItem", int.class).invoke(pager, page + 1);
                break;
            case "scroll":
                // the user scrolls that list or scroll view down by its own height (a list recycles its rows as it goes)
                View list = Screens.find(root(), arg);
                if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight());
                else if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight());
                else drag(list);
                break;
            case "wait": settle(Integer.parseInt(arg), true); break;
            // what the phone's own parts do (Phone): a page's script, the gallery or camera, the scanner, the installer
            case "js": Phone.js(top(), arg); break;
            case "pick": Phone.pick(arg); break;
            case "scan": Phone.scan(top(), Uri.decode(arg)); break;
            case "install": Phone.install(arg); break;
            case "start":
                // alone: the user taps the app's icon, and the launcher starts the activity the manifest names for it
                open(arg.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        : intent(arg, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "send":
                Intent broadcast = intent(arg, false);
                app.sendBroadcast(broadcast);
                // Robolectric registers the manifest's receivers without the data of their filters, so none of them gets a
                // broadcast with data (e.g. package:NAME): the system's match is asked, and the broadcast addressed to it
                for (ResolveInfo r : broadcast.getData() == null ? new ArrayList<ResolveInfo>() : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
                    app.sendBroadcast(new Intent(broadcast).setClassName(app, r.activityInfo.name));
                }
                break;
            case "network":
                // the phone loses (off) or gets back (on) its network, and the system sends its broadcast, since Android 7 only
                // to the receivers registered while the app runs (not to those of the manifest)
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (network == null) network = cm.getActiveNetworkInfo();
                shadowOf(cm).setActiveNetworkInfo("on".equals(arg) ? network : null);
                Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !"on".equals(arg));
                List<String> declared = new ArrayList<>();
                for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(change, 0)) declared.add(r.activityInfo.name);
                for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                    if (w.intentFilter.hasAction(change.getAction()) && !declared.contains(w.broadcastReceiver.getClass().getName())) w.broadcastReceiver.onReceive(w.context, change);
                }
                break;
            case "alarm":
                ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
                if (alarms.getScheduledAlarms().isEmpty()) System.out.println("(no alarm set)");
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
                break;
            case "clip":
                // the user leaves the app, copies the text in another app and comes back
                ActivityController<? extends Activity> shown = stack.peek();
                if (shown != null) shown.pause().stop();
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", arg));
                if (shown != null) shown.restart().resume();
                break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The intent of a start or send step: CLASS (start) or ACTION (send), then ?key=value&... as String extras
     * (key:int=, key:long=, key:boolean=, key:double= for other kinds; data=URI sets a broadcast's data;
     * %26 and %3B stand for & and ;). A start of a link (scheme:...) is a view intent for the app's screen that takes it.
     */
    private static Intent intent(String spec, boolean start) {
        int q = spec.indexOf('?');
        String name = q < 0 ? spec : spec.substring(0, q);
        if (start && name.contains(":")) return new Intent(Intent.ACTION_VIEW, Uri.parse(spec));
        Intent intent = start ? new Intent().setClassName(RuntimeEnvironment.getApplication(), name) : new Intent(name);
        for (String pair : q < 0 ? new String[0] : spec.substring(q + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            String[] keyKind = kv[0].split(":", 2);
            String value = Uri.decode(kv.length > 1 ? kv[1] : "");
            switch (keyKind.length > 1 ? keyKind[1] : "") {
                case "int": intent.putExtra(keyKind[0], Integer.parseInt(value)); break;
                case "long": intent.putExtra(keyKind[0], Long.parseLong(value)); break;
                case "boolean": intent.putExtra(keyKind[0], Boolean.parseBoolean(value)); break;
                case "double": intent.putExtra(keyKind[0], Double.parseDouble(value)); break;
                default:
                    if (!start && "data".equals(keyKind[0])) intent.setData(Uri.parse(value));
                    else intent.putExtra(keyKind[0], value);
            }
        }
        return intent;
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

    /**
     * The user's tap on a view: it goes to the view or the nearest parent that takes clicks (a row of a list that isn't
     * clickable itself is the list's item click); a disabled one takes it and does nothing.
     */
    private static void click(View v) {
        for (View c = v; !c.isClickable() && c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View c = clickable(v);
        if (!c.isClickable()) System.out.println("(nothing there takes the tap)");
        else if (!c.isEnabled()) System.out.println("(it is disabled: the tap does nothing)");
        // a field that takes the focus on a touch takes it, and is clicked only once it has it (as View.onTouchEvent)
        else if (!(c.isFocusableInTouchMode() && !c.isFocused() && focus(c))) c.performClick();
    }

    /** The view takes the focus, and in its screen's window it is the screen's current focus (which Robolectric keeps apart). */
    private static boolean focus(View v) {
        if (!v.requestFocus()) return false;
        Context screen = owner(v.getContext());
        if (screen instanceof Activity && ((Activity) screen).getWindow().getDecorView() == v.getRootView()) shadowOf((Activity) screen).setCurrentFocus(v);
        return true;
    }

    /** The pager itself, or the first one inside the view. */
    private static View pager(View v) {
        try {
            v.getClass().getMethod("getCurrentItem");
            return v;
        } catch (NoSuchMethodException e) {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
            return null;
        }
    }

    private static View clickable(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c.isClickable() ? c : v;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private View root() {
        if (popup() != null) return popup().getContentView().getRootView();
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The dialog showing on the top screen, if any: one of a screen below is hidden behind the top screen. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) return shown.get(i);
        }
        return null;
    }

    /** The popup window showing on the top screen (over its dialog), if any. */
    private PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && !stack.isEmpty() && owner(p.getContentView().getContext()) == top() ? p : null;
    }

    private static Context owner(Context owner) {
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return owner;
    }

    /**
     * Starts the screen of the app that the intent names, or that the manifest names for it, as the system would:
     * on top of the one shown, which is paused and stopped; a singleTask screen, or one started with
     * FLAG_ACTIVITY_CLEAR_TOP, closes those above it, and a singleTask or single-top one takes the intent itself.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // the system's permission dialog over the screen that asked: the user allows, and the answer goes back to it
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(app).grantPermissions(asked);
            receiveResult(stack.peek().get(), intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
            return;
        }
        ActivityInfo info = new Intent(intent).setPackage(app.getPackageName()).resolveActivityInfo(app.getPackageManager(), 0);
        if (info == null && Phone.answers(stack.peek(), intent)) return;
        if (info == null) {
            boolean ours = intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName());
            System.out.println(ours ? "!!! no such activity in the manifest: " + intent.getComponent().getClassName() : "(leaves the app: " + intent + ")");
            return;
        }
        ActivityController<? extends Activity> same = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (same == null && !c.get().isFinishing() && c.get().getClass().getName().equals(info.name)) same = c;
        }
        boolean task = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (same != null && (task || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || single && same == stack.peek())) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c == same) break;
                c.get().finish();
            }
            if (task || single) {
                if (close()) same.restart(); else same.pause();
                same.newIntent(intent).resume();
                return;
            }
            same.get().finish();
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        // the first screen of the app's task is its root (Robolectric answers true for every screen)
        boolean root = true;
        for (ActivityController<? extends Activity> c : stack) root &= c.get().isFinishing();
        try {
            ActivityController<? extends Activity> made = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent);
            shadowOf(made.get()).setIsTaskRoot(root);
            made.create();
            // a phone draws the screen's first frame long before a server answers
            View content = made.get().findViewById(android.R.id.content);
            layout(content);
            stack.push(made.start().postCreate(null).resume().visible());
            // and lays it out again, every view afresh, once its window is attached (a pager fills its pages only then)
            forceLayout(content);
            layout(content);
        } catch (RuntimeException | LinkageError | ClassNotFoundException e) {
            System.out.println("!!! " + info.name + " failed to start: " + e);
            e.printStackTrace(System.out);
            if (below != null) below.resume();
            return;
        }
        if (below != null) below.stop();
    }

    /** Measures and lays out the screen's content at the display's size. */
    private static void layout(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(content.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(content.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
    }

    /** Marks the view and every view in it to be measured afresh, as in an attached window's first pass. */
    private static void forceLayout(View v) {
        v.forceLayout();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
    }

    /** Closes the screens that have finished; true when a stopped one comes back on top (the caller resumes it). */
    private boolean close() {
        ActivityController<? extends Activity> shown = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing() && !c.get().isDestroyed()) continue;
            it.remove();
            giveResult(c.get());
            if (c.get().isDestroyed()) continue;
            if (c == shown) c.pause().stop();
            c.destroy();
        }
        return !stack.isEmpty() && stack.peek() != shown;
    }

    /** Hands what a closed screen set with setResult to the screen that started it for a result, as the system does. */
    private void giveResult(Activity closed) {
        Object[] from = starters.remove(closed);
        if (from == null || !stack.contains(from[0])) return;
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Object asked = ((Map<?, ?>) ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap")).get(new Intent.FilterComparison((Intent) from[1]));
        if (asked == null || (Integer) ReflectionHelpers.getField(asked, "requestCode") < 0) return;
        receiveResult(((ActivityController<?>) from[0]).get(), (Intent) from[1], shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** The screen's result handler gets the result; a crash in it is printed, and the run goes on. */
    static void receiveResult(Activity starter, Intent asked, int code, Intent result) {
        try {
            shadowOf(starter).receiveResult(asked, code, result);
        } catch (RuntimeException | LinkageError e) {
            System.out.println("!!! the app crashed: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Runs a service the app started, as the system would: created on its first start, then given each start. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(new Intent(intent).setPackage(app.getPackageName()), 0);
        if (info == null) {
            System.out.println("!!! no such service in the manifest: " + intent);
            return;
        }
        String name = info.serviceInfo.name;
        ServiceController<? extends Service> running = services.get(name);
        try {
            if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                if (running != null) running.destroy();
                running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, running);
            }
            running.withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (RuntimeException | LinkageError | ClassNotFoundException e) {
            System.out.println("!!! service " + name + " failed: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** The user's finger drags the view (e.g. a wheel picker) up by a third of its height. */
    private static void drag(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, from = v.getHeight() * 2 / 3f, to = v.getHeight() / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * Runs the main looper for the given app time, following started and finished activities; with wall, the phone's
     * other clocks move along (the wall clock, the timers of the app's threads): that much real time passes too.
     */
    private void settle(int seconds, boolean wall) throws Exception {
        long begun = System.currentTimeMillis();
        for (int i = 0; i < seconds * 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Phone.pages();
                // the display draws the screen each frame (a pager's page scroll moves only as it is drawn)
                if (!stack.isEmpty()) root().draw(new android.graphics.Canvas());
            } catch (RuntimeException | LinkageError e) {
                // on a device the app would stop here; the run goes on, so the steps after it still show
                System.out.println("!!! the app crashed: " + e);
                e.printStackTrace(System.out);
            }
            Thread.sleep(wall ? Math.max(20, begun + (i + 1) * 100L - System.currentTimeMillis()) : 20);
            // Robolectric hands the started activities back last first; they open in the order the app started them
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(0, next);
            for (Intent intent : started) {
                ActivityController<? extends Activity> starter = stack.peek();
                open(intent);
                if (starter != null && stack.peek() != starter) starters.put(stack.peek().get(), new Object[] {starter, intent});
            }
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) startService(service);
            if (close()) stack.peek().restart().resume();
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) endProcess();
        }
    }

    /** The app has ended its process (AppManager.exitApp, or the installer replacing the app): its screens and services are gone. */
    private void endProcess() {
        ShadowProcess.clearKilledProcesses();
        for (ActivityController<? extends Activity> c : stack) {
            if (c == stack.peek()) c.pause().stop();
            c.destroy();
        }
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        stack.clear();
        services.clear();
        starters.clear();
        ended = true;
    }

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("=== the app has closed");
        } else {
            System.out.println("=== " + top().getClass().getName());
            System.out.print(Screens.dump(top().getWindow().getDecorView()));
            Dialog d = dialog();
            if (d != null) {
                System.out.println("=== dialog " + d.getClass().getName());
                System.out.print(Screens.dump(d.getWindow().getDecorView()));
            }
            if (popup() != null) {
                System.out.println("=== popup " + popup().getClass().getName());
                System.out.print(Screens.dump(popup().getContentView().getRootView()));
            }
        }
        // a toast shows for a moment: it is printed once
        if (ShadowToast.shownToastCount() > toasts) System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }
}
