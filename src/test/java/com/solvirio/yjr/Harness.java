package com.solvirio.yjr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.LoginAct;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Shared test setup: the in-process stand-in server, the app's settings, and driving screens as a user does. */
public final class Harness {
    private static StandInServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static HttpServer canned;
    private static final Map<String, String> moved = new HashMap<>();

    private Harness() {
    }

    /** Starts the stand-in server once and points the app at it; call before the app's classes load (@BeforeClass). */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            // The app reads these settings once per sandbox: a second sandbox (another SDK or graphics mode)
            // would start a second server and point lazily read settings at it.
            if (System.getProperty("yjr.baseip") != null) {
                throw new IllegalStateException("one Robolectric sandbox per test run: keep robolectric.properties' modes");
            }
            server = StandInServer.start(0);
            System.setProperty("yjr.baseip", server.url());
            System.setProperty("yjr.cdn", server.cdn());
            System.setProperty("yjr.upload", server.upHost());
        }
        return server;
    }

    /** A call straight to the stand-in server (data another user makes, test set-up); returns the whole reply. */
    public static JSONObject api(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "/api" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int n; (n = in.read()) >= 0; ) {
                reply.write(n);
            }
        }
        return JSON.parseObject(reply.toString("UTF-8"));
    }

    /**
     * Points the app's call Url.field at a local address that always answers with code and body (a failing call:
     * 500 and ""; an odd reply: 200 and its JSON) until restore().
     */
    public static void answer(String field, int code, String body) throws Exception {
        if (canned == null) {
            canned = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            canned.start();
        }
        try {
            canned.removeContext("/" + field);
        } catch (IllegalArgumentException e) {
            // not answered yet
        }
        canned.createContext("/" + field, x -> {
            byte[] b = body.getBytes("UTF-8");
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
            if (b.length > 0) x.getResponseBody().write(b);
            x.close();
        });
        moved.putIfAbsent(field, ReflectionHelpers.getStaticField(Url.class, field));
        ReflectionHelpers.setStaticField(Url.class, field, "http://localhost:" + canned.getAddress().getPort() + "/" + field);
    }

    /** Points the calls that answer() moved back at the stand-in server. */
    public static void restore() {
        for (Map.Entry<String, String> e : moved.entrySet()) ReflectionHelpers.setStaticField(Url.class, e.getKey(), e.getValue());
        moved.clear();
    }

    /** Fails call once while first runs, then runs again with the call answered: done must come (a failed page is not skipped). */
    public static void failOnce(String call, Runnable first, Runnable again, Callable<Boolean> done) throws Exception {
        answer(call, 500, "");
        first.run();
        settle();
        restore();
        again.run();
        waitFor(done);
    }

    /** Runs the main looper, letting time pass, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Time also passes while the looper runs: a scroll that posts itself again (pull-to-refresh) ends.
        Thread clock = new Thread(() -> {
            while (!Thread.interrupted()) {
                SystemClock.sleep(16);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.setDaemon(true);
        clock.start();
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
            fail("timed out");
        } finally {
            clock.interrupt();
        }
    }

    /** Waits until the layout inside the field head of a, a list's header, is laid out as wide as the list in the field list. */
    public static void fullWidth(Activity a, String head, String list) throws Exception {
        View h = ReflectionHelpers.<ViewGroup>getField(a, head).getChildAt(0), l = ReflectionHelpers.getField(a, list);
        waitFor(() -> l.getWidth() > 0 && h.getWidth() == l.getWidth());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys the screens opened so far (@After), so their late replies and events don't reach the next test. */
    public static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        opened.clear();
    }

    /** Runs the looper for a while (@After), so replies still on their way arrive within the test that asked. */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the next activity the app starts, checks its class and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> cls) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(cls.getName())) {
            fail("started " + started[0].getComponent().getClassName() + ", not " + cls.getName());
        }
        return open(cls, started[0]);
    }

    /** Logs in through the login screen (seeded accounts: 13800000001..4, password 123456) and opens the main window. */
    public static MainActivity login(String phone) throws Exception {
        LoginAct login = open(LoginAct.class);
        type(login, R.id.login_account_text, phone);
        type(login, R.id.login_pwd_text, "123456");
        click(login, R.id.login);
        return next(MainActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The texts of the visible views under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible text view under root whose text contains text, or null. */
    public static TextView find(View v, String text) {
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits for text under root, then taps the view around it that takes taps, or its row in a list. */
    public static void tap(View root, String text) throws Exception {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.hasOnClickListeners()) {
            AdapterView<?> l = (AdapterView<?>) v.getParent();
            l.performItemClick(v, l.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    public static void screenshot(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
