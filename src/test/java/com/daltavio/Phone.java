package com.daltavio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daltavio.base.network.ServerSetting;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's own parts that Robolectric lacks, for the start command (AppStart) and the tests: the web engine
 * (a page loaded is reported to the web view's clients, a page's script calls the app's bridge), the media store
 * with two pictures, the gallery and the camera app (answering a pick or capture), the scanner's camera and decoder
 * (a decoded text handed to the scanning screen), the unknown-sources setting and the package installer.
 * What follows each of them is the app's own code.
 */
public final class Phone {

    private Phone() {
    }

    // ---- the web engine

    /** What the app asked of a web view: a page (url or data) to load, or a script to run in its page. */
    private static final class Load {
        final WebView view;
        final String url;
        final String html;

        Load(WebView view, String url, String html) {
            this.view = view;
            this.url = url;
            this.html = html;
        }
    }

    private static final List<Load> loads = new ArrayList<>();

    /** Robolectric's web view, which also notes each load the app asks for; {@link #pages()} does what the engine would. */
    @Implements(WebView.class)
    public static class Engine extends ShadowWebView {

        @RealObject
        private WebView self;

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            // the engine keeps each page loaded in the view's history (a script is run in the page on screen)
            if (!url.startsWith("javascript:")) pushEntryToHistory(url);
            note(url, null);
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            note(baseUrl == null ? "about:blank" : baseUrl, data == null ? "" : data);
        }

        @Override
        @Implementation
        protected void loadData(String data, String mimeType, String encoding) {
            super.loadData(data, mimeType, encoding);
            note("about:blank", data == null ? "" : data);
        }

        @Override
        @Implementation
        protected void goBack() {
            boolean back = canGoBack();
            super.goBack();
            // the engine shows the page before in the history again
            if (back) note(getUrl(), null);
        }

        @Override
        @Implementation
        protected void reload() {
            super.reload();
            if (getLastLoadedUrl() != null) note(getLastLoadedUrl(), null);
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            note("javascript:" + script, null);
        }

        private void note(String url, String html) {
            synchronized (loads) {
                loads.add(new Load(self, url, html));
            }
        }

        @Resetter
        public static void reset() {
            ShadowWebView.reset();
            synchronized (loads) {
                loads.clear();
            }
        }
    }

    /**
     * Does for each load the app asked for what the web engine would: a script into the page is printed (no script
     * runs here); a page is reported to the web view's clients as started, its title (the page's &lt;title&gt;, where
     * the stand-in server or the app's assets serve it), progress 100 and finished.
     */
    public static void pages() {
        List<Load> asked;
        synchronized (loads) {
            asked = new ArrayList<>(loads);
            loads.clear();
        }
        for (Load load : asked) {
            ShadowWebView web = shadowOf(load.view);
            if (web.wasDestroyCalled()) continue;
            if (load.url.startsWith("javascript:")) {
                System.out.println("(the app calls into the page: " + load.url + ")");
                continue;
            }
            String html = load.html != null ? load.html : fetch(load.url);
            Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html == null ? "" : html);
            if (web.getWebViewClient() != null) web.getWebViewClient().onPageStarted(load.view, load.url, null);
            if (web.getWebChromeClient() != null) {
                if (title.find()) web.getWebChromeClient().onReceivedTitle(load.view, title.group(1).trim());
                web.getWebChromeClient().onProgressChanged(load.view, 100);
            }
            if (web.getWebViewClient() != null) web.getWebViewClient().onPageFinished(load.view, load.url);
        }
    }

    /** The page at url as the stand-in server (http) or the app's assets (file:///android_asset/) serve it, else null. */
    private static String fetch(String url) {
        try {
            if (url.startsWith("file:///android_asset/")) {
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(22))) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            if (!url.startsWith("http")) return null;
            HttpURLConnection c = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
            c.setRequestProperty(ServerSetting.ORIGINAL_HOST_HEADER, ServerSetting.originalHost(url));
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The page's script calls NAME.METHOD(ARGS) (step js:NAME.METHOD(ARGS), ARGS as JSON values, an object standing
     * for its JSON text), on the bridge that the web view on screen registered under NAME: on the engine's own
     * thread, as a page's call runs. Prints what the method returns to the page.
     */
    public static Object js(Activity top, String call) throws Exception {
        Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)", Pattern.DOTALL).matcher(call);
        if (!m.matches()) throw new IllegalArgumentException("js:NAME.METHOD(ARGS) expected: " + call);
        Object bridge = null;
        for (WebView web : webViews(top)) {
            bridge = shadowOf(web).getJavascriptInterface(m.group(1));
            if (bridge != null) break;
        }
        if (bridge == null) throw new IllegalStateException("no web view on screen has a bridge named " + m.group(1));
        JsonArray args = JsonParser.parseString("[" + m.group(3) + "]").getAsJsonArray();
        Method method = null;
        for (Method c : bridge.getClass().getMethods()) {
            if (c.getName().equals(m.group(2)) && c.getParameterCount() == args.size() && c.isAnnotationPresent(JavascriptInterface.class)) method = c;
        }
        if (method == null) throw new IllegalArgumentException("the bridge " + m.group(1) + " offers no " + m.group(2) + " with " + args.size() + " arguments");
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) values[i] = value(args.get(i), method.getParameterTypes()[i]);
        Object[] answer = new Object[1];
        Throwable[] failure = new Throwable[1];
        // the engine calls the bridge's method also where its class isn't public
        method.setAccessible(true);
        Method target = method;
        Object object = bridge;
        Thread engine = new Thread(() -> {
            try {
                answer[0] = target.invoke(object, values);
            } catch (java.lang.reflect.InvocationTargetException e) {
                failure[0] = e.getCause();
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        engine.start();
        engine.join(10000);
        if (failure[0] != null) System.out.println("!!! the bridge threw " + failure[0]);
        else if (method.getReturnType() != void.class) System.out.println("(the page gets back: " + answer[0] + ")");
        return answer[0];
    }

    private static Object value(JsonElement e, Class<?> type) {
        if (e.isJsonNull()) return type.isPrimitive() ? (type == boolean.class ? (Object) false : 0) : null;
        if (type == String.class) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        if (type == boolean.class || type == Boolean.class) return e.getAsBoolean();
        if (type == int.class || type == Integer.class) return e.getAsInt();
        if (type == long.class || type == Long.class) return e.getAsLong();
        if (type == float.class || type == Float.class) return e.getAsFloat();
        if (type == double.class || type == Double.class) return e.getAsDouble();
        return null;
    }

    /** The web views on the top screen and its dialogs. */
    private static List<WebView> webViews(Activity top) {
        List<WebView> found = new ArrayList<>();
        if (top == null) return found;
        collect(top.getWindow().getDecorView(), found);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), found);
        }
        return found;
    }

    private static void collect(View v, List<WebView> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof WebView) found.add((WebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    // ---- the media store, the gallery and the camera

    /**
     * Lays out the phone's storage as a device does, the app's own folder (Android/data/PACKAGE) inside the shared
     * storage, and gives the media store its pictures: two photos in DCIM/Camera, served under content://media.
     */
    public static void start() throws IOException {
        String own = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        java.nio.file.Path shared = java.nio.file.Paths.get(own.substring(0, own.indexOf("/Android/data/")));
        ShadowEnvironment.setExternalStorageDirectory(shared);
        ShadowEnvironment.setExternalStoragePublicDirectory(shared);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (int i = 1; i <= 2; i++) {
            File f = photo(i);
            if (!f.exists()) Files.write(f.toPath(), jpeg(i == 1 ? new java.awt.Color(0x3F, 0x8E, 0xD8) : new java.awt.Color(0xE8, 0x7A, 0x2E)));
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static File photo(int id) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "IMG_2026121" + id + "_100000.jpg");
    }

    /** A photo as a camera takes it: a JPEG, 640 x 480, of a colour with a lighter square. */
    private static byte[] jpeg(java.awt.Color colour) throws IOException {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 640, 480);
        g.setColor(colour.brighter());
        g.fillRect(220, 140, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The media store's images (content://media/external/images/media/ID, also .../file/ID): rows of the columns asked for, and their files. */
    public static class Media extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        /** A query by arguments: its SQL limit ("N offset M", a page) taken as a limit at the end of the sort order. */
        @Override
        public Cursor query(Uri uri, String[] projection, android.os.Bundle args, android.os.CancellationSignal signal) {
            String limit = args == null ? null : args.getString(android.content.ContentResolver.QUERY_ARG_SQL_LIMIT);
            return query(uri, projection, null, null, (args == null ? "" : args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, ""))
                    + (limit == null ? "" : " limit " + limit));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // a page (limit N [offset M]) has the rows from M + 1 on, N at most
            Matcher page = Pattern.compile("(?i)limit (\\d+)(?: offset (\\d+))?").matcher(String.valueOf(sortOrder));
            int from = page.find() && page.group(2) != null ? Integer.parseInt(page.group(2)) + 1 : 1;
            int to = page.find(0) ? Math.min(2, from - 1 + Integer.parseInt(page.group(1))) : 2;
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "mime_type", "_size", "width", "height",
                    "date_added", "date_modified", "datetaken", "bucket_id", "bucket_display_name", "orientation", "media_type", "duration", "relative_path"};
            MatrixCursor rows = new MatrixCursor(columns);
            String last = uri.getLastPathSegment();
            for (int id = from; id <= to; id++) {
                if (last != null && last.matches("\\d+") && Integer.parseInt(last) != id) continue;
                File f = photo(id);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i].replaceAll(".* as ", "").trim()) {
                        case "_id": row[i] = id; break;
                        case "_data": row[i] = f.getPath(); break;
                        case "_display_name": case "title": row[i] = f.getName(); break;
                        case "mime_type": row[i] = "image/jpeg"; break;
                        case "_size": row[i] = f.length(); break;
                        case "width": row[i] = 640; break;
                        case "height": row[i] = 480; break;
                        case "date_added": case "date_modified": row[i] = f.lastModified() / 1000; break;
                        case "datetaken": row[i] = f.lastModified(); break;
                        case "bucket_id": row[i] = f.getParent().hashCode(); break;
                        case "bucket_display_name": row[i] = "Camera"; break;
                        case "relative_path": row[i] = "DCIM/Camera/"; break;
                        case "media_type": row[i] = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
                        case "orientation": case "duration": row[i] = 0; break;
                        default: row[i] = columns[i].toLowerCase().startsWith("count(") ? 2 : null;
                    }
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The gallery or camera app the app has asked for a picture (the step pick answers it), and the screen that asked. */
    private static ActivityController<? extends Activity> asker;
    private static Intent asked;

    /**
     * What the system does with an intent of the app that no screen of the app takes, where the phone has the part:
     * the gallery and the camera open (until a pick step), the unknown-sources setting allows and returns, the
     * installer installs an apk, the uninstaller removes an app. The screen shown (starter) is the one that asked. False for any other intent.
     */
    public static boolean answers(ActivityController<? extends Activity> starter, Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        String action = inner == null ? null : inner.getAction();
        String type = inner == null ? null : String.valueOf(inner.getType()) + inner.getData();
        if (starter != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) && type.contains("image"))) {
            asker = starter;
            asked = intent;
            starter.pause().stop();
            System.out.println(MediaStore.ACTION_IMAGE_CAPTURE.equals(action) ? "(the camera app shows: the step pick takes a photo)"
                    : "(the gallery shows 2 pictures: the step pick:1 or pick:2 picks one, pick:0 goes back)");
            return true;
        }
        if (starter != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(action)) {
            // the user allows the app to install apps and goes back
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            System.out.println("(the setting 'install unknown apps' is turned on for the app)");
            starter.pause().stop();
            starter.restart();
            AppStart.receiveResult(starter.get(), intent, Activity.RESULT_OK, null);
            starter.resume();
            return true;
        }
        if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_INSTALL_PACKAGE.equals(action))
                && "application/vnd.android.package-archive".equals(inner.getType())) {
            PackageInfo info = null;
            File apk = null;
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(inner.getData())) {
                apk = File.createTempFile("install", ".apk");
                apk.deleteOnExit();
                Files.copy(in, apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                info = RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
            } catch (IOException e) {
                System.out.println("(the installer can't read " + inner.getData() + ": " + e + ")");
            }
            if (info == null) {
                System.out.println("(the installer: there was a problem parsing the package " + inner.getData() + ")");
                return true;
            }
            install(info, apk);
            return true;
        }
        if (starter != null && (Intent.ACTION_DELETE.equals(action) || Intent.ACTION_UNINSTALL_PACKAGE.equals(action)) && inner.getData() != null) {
            // the system's uninstall dialog over the screen: the user answers OK, the app is removed and PACKAGE_REMOVED sent
            String name = inner.getData().getSchemeSpecificPart();
            starter.pause();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(name);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name), name);
            System.out.println("(the system uninstalls " + name + ")");
            // the app itself: its process ends; another app: PACKAGE_REMOVED
            if (name.equals(RuntimeEnvironment.getApplication().getPackageName())) android.os.Process.killProcess(android.os.Process.myPid());
            else broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, inner.getData()).putExtra(Intent.EXTRA_REPLACING, false));
            starter.resume();
            return true;
        }
        return false;
    }

    /**
     * The gallery or camera app answers the screen that asked: pick:N (the media store's picture N, default 1; a
     * photo for the camera, written where the app asked) or pick:0 (the user goes back without one).
     */
    public static void pick(String arg) throws IOException {
        if (asker == null) throw new IllegalStateException("no gallery or camera is open");
        ActivityController<? extends Activity> starter = asker;
        Intent intent = asked;
        asker = null;
        int n = arg.isEmpty() ? 1 : Integer.parseInt(arg);
        Intent result = null;
        if (n > 0) {
            result = new Intent();
            Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(inner.getAction())) {
                Uri output = inner.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output != null) {
                    try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                        out.write(Files.readAllBytes(photo(n).toPath()));
                    }
                } else {
                    result.putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
                }
            } else {
                result.setData(Uri.parse("content://media/external/images/media/" + n));
            }
        }
        starter.restart();
        AppStart.receiveResult(starter.get(), intent, n > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        starter.resume();
    }

    // ---- the scanner

    /**
     * The scanner's camera sees a QR code of the text and its decoder reads it: the scanning screen on top gets the
     * decoded result (handleDecode, handleDecodeResult or handleResult), on the main thread, where its decoder's
     * handler hands it over, with the code's picture where it takes one.
     */
    public static void scan(Activity top, String text) throws Exception {
        Result result = new Result(text, text.getBytes(StandardCharsets.UTF_8), null, BarcodeFormat.QR_CODE);
        System.out.println("(the scanner reads a QR code: " + text + ")");
        for (Class<?> c = top.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().matches("handleDecode|handleDecodeResult|handleResult") || m.getParameterCount() == 0
                        || m.getParameterTypes()[0] != Result.class) continue;
                m.setAccessible(true);
                m.invoke(top, m.getParameterCount() == 1 ? new Object[]{result} : new Object[]{result, code(text)});
                return;
            }
        }
        throw new IllegalStateException(top.getClass().getName() + " does not scan");
    }

    private static Bitmap code(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return bitmap;
    }

    // ---- the installer

    /** Step install:PACKAGE=VERSIONNAME/VERSIONCODE: the user installs that app from elsewhere (e.g. another store). */
    public static void install(String spec) {
        Matcher m = Pattern.compile("([\\w.]+)=([^/]*)/(\\d+)").matcher(spec);
        if (!m.matches()) throw new IllegalArgumentException("install:PACKAGE=VERSIONNAME/VERSIONCODE expected: " + spec);
        PackageInfo info = new PackageInfo();
        info.packageName = m.group(1);
        info.versionName = m.group(2);
        info.versionCode = Integer.parseInt(m.group(3));
        install(info, null);
    }

    /**
     * Installs the package into the phone's package manager, with an activity that the launcher starts, and sends
     * PACKAGE_ADDED (with EXTRA_REPLACING and then PACKAGE_REPLACED when it was installed before) to the receivers.
     */
    public static void install(PackageInfo info, File apk) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        if (info.packageName.equals(app.getPackageName())) {
            // the app's own update: its entry keeps all but the version, and the system ends the app's process
            PackageInfo own = shadowOf(pm).getInternalMutablePackageInfo(info.packageName);
            own.versionName = info.versionName;
            own.setLongVersionCode(info.getLongVersionCode());
            System.out.println("(the installer updates the app to " + info.versionName + " (" + info.versionCode + "); the app closes)");
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        boolean replacing;
        try {
            pm.getPackageInfo(info.packageName, 0);
            replacing = true;
        } catch (PackageManager.NameNotFoundException e) {
            replacing = false;
        }
        if (info.applicationInfo == null) info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk == null ? "/data/app/" + info.packageName + "/base.apk" : apk.getPath();
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = info.packageName + ".MainActivity";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName);
        if (!replacing) shadowOf(pm).addResolveInfoForIntent(main, launcher);
        System.out.println("(the installer installs " + info.packageName + " " + info.versionName + " (" + info.versionCode + "))");
        Uri data = Uri.parse("package:" + info.packageName);
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, data).putExtra(Intent.EXTRA_REPLACING, replacing));
        if (replacing) broadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, data).putExtra(Intent.EXTRA_REPLACING, true));
    }

    /** Sends the system's broadcast to the registered receivers and to the manifest's (Robolectric matches those without data). */
    private static void broadcast(Intent broadcast) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(broadcast);
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
            app.sendBroadcast(new Intent(broadcast).setClassName(app, r.activityInfo.name));
        }
    }
}
