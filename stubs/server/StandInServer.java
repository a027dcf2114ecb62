// Stand-in backend server for the app (not the real service): routing, reply envelope, state store, Qiniu-style uploads and the CDN.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's API under /api (always HTTP 200 with {resultState, resultMsg, resultObj}), takes Qiniu form uploads
 * at "/" and serves seeded and uploaded files under /cdn/. All state is in memory, seeded from seed.json.
 * App settings: yjr.baseip = url(), yjr.cdn = cdn(), yjr.upload = upHost().
 */
public class StandInServer {
    interface Route {
        Object call(Req q);
    }

    /** A refused call: answered with resultState ERROR and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One call's params, and the message and radish reward of its reply. */
    static class Req {
        final Map<String, String> p;
        String msg = "操作成功";
        int turnip;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    final HttpServer http;
    final long t0 = System.currentTimeMillis();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, List<JSONObject>> db = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    JSONObject version;
    int nextId = 1000;
    final Accounts accounts;
    final Posts posts;

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        load();
        accounts = new Accounts(this);
        posts = new Posts(this);
        new Activities(this);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server: -Dyjr.baseip=" + s.url() + " -Dyjr.cdn=" + s.cdn() + " -Dyjr.upload=" + s.upHost());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public String cdn() {
        return url() + "/cdn/";
    }

    public String upHost() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Sets the version the update check announces: number, APK URL, notes. */
    public synchronized void version(String lastestVersion, String filePath, String updateSign) {
        version.put("lastestVersion", lastestVersion);
        version.put("filePath", filePath);
        version.put("updateSign", updateSign);
    }

    private void load() throws IOException {
        JSONObject seed = JSON.parseObject(new String(read(getClass().getResourceAsStream("seed.json")), StandardCharsets.UTF_8).replace("{cdn}", cdn()));
        version = seed.getJSONObject("version");
        for (String k : seed.keySet()) {
            if (!(seed.get(k) instanceof JSONArray)) continue;
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : seed.getJSONArray(k)) {
                if (o instanceof JSONArray) { // short rows: follows [userId, followUserId], courses [classId, weekday, name, room, sections, teacher]
                    JSONArray a = (JSONArray) o;
                    o = k.equals("follows") ? obj("userId", a.get(0), "followUserId", a.get(1))
                            : obj("classId", a.get(0), "weekday", a.get(1), "coursename", a.get(2), "classroom", a.get(3), "sections", a.get(4), "teacher", a.get(5));
                }
                JSONObject r = (JSONObject) o;
                if (r.containsKey("ago")) r.put("createTime", t0 - (Integer) r.remove("ago") * 60000L);
                if (r.containsKey("startH")) {
                    r.put("startTime", t0 + r.getLongValue("startH") * 3600000L);
                    r.put("endTime", t0 + r.getLongValue("endH") * 3600000L);
                }
                rows.add(r);
            }
            db.put(k, rows);
        }
    }

    // ---- store helpers (callers hold the lock) ----

    List<JSONObject> t(String table) {
        return db.get(table);
    }

    List<JSONObject> all(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : t(table)) if (f.test(o)) l.add(o);
        return l;
    }

    JSONObject first(String table, Predicate<JSONObject> f) {
        for (JSONObject o : t(table)) if (f.test(o)) return o;
        return null;
    }

    /** The row whose key equals v (compared as text), or null. */
    JSONObject get(String table, String key, Object v) {
        return first(table, o -> String.valueOf(o.get(key)).equals(String.valueOf(v)));
    }

    int id() {
        return ++nextId;
    }

    long now() {
        return System.currentTimeMillis();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Page pageNo (1-based) of size pageSize (default 10). */
    static <T> List<T> page(List<T> l, Req q) {
        int n = q.i("pageSize") > 0 ? q.i("pageSize") : 10, from = (Math.max(q.i("pageNo"), 1) - 1) * n;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    static List<JSONObject> newestFirst(List<JSONObject> l) {
        l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        return l;
    }

    /** "3, 7" -> [3, 7] */
    static List<Integer> ints(String s) {
        List<Integer> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(Integer.parseInt(x.trim()));
        return l;
    }

    static boolean has(JSONObject o, String listKey, int id) {
        JSONArray a = o.getJSONArray(listKey);
        return a != null && a.contains(id);
    }

    static JSONArray list(JSONObject o, String listKey) {
        if (o.getJSONArray(listKey) == null) o.put(listKey, new JSONArray());
        return o.getJSONArray(listKey);
    }

    /** Gives the radish reward of a call to user u. */
    static void reward(Req q, JSONObject u, int n) {
        q.turnip = n;
        u.put("turnip", u.getIntValue("turnip") + n);
    }

    void on(String path, Route r) {
        routes.put("/api" + path, r);
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = read(x.getRequestBody());
            if (path.startsWith("/cdn/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(5));
                }
                InputStream in = f == null ? getClass().getResourceAsStream("files/" + path.substring(5)) : null;
                if (in != null) f = read(in);
                String type = URLConnection.guessContentTypeFromName(path);
                send(x, f == null ? 404 : 200, type == null ? "application/octet-stream" : type, f == null ? new byte[0] : f);
                return;
            }
            Map<String, byte[]> form = form(x, body);
            if (path.equals("/")) { // Qiniu form upload: token, key (optional), file
                byte[] f = form.get("file");
                // The upload checks only that a token field is present, whereas Qiniu verifies the
                // token's signature and deadline and refuses a bad token with 401.
                if (f == null || !form.containsKey("token")) {
                    send(x, 401, "application/json", "{\"error\":\"token or file missing\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // The hash here is the hex MD5 of the file, while Qiniu returns its own
                // SHA-1-based etag, so hash values differ from the real service. As on Qiniu, a
                // file sent without a key is stored under its hash.
                String hash = md5(f), key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
                synchronized (this) {
                    files.put(key, f);
                }
                x.getResponseHeaders().set("X-Reqid", "standin-" + hash);
                send(x, 200, "application/json", JSON.toJSONBytes(obj("key", key, "hash", hash)));
                return;
            }
            Route r = routes.get(path);
            if (r == null) {
                send(x, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, byte[]> e : form.entrySet()) p.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
            Req q = new Req(p);
            JSONObject out = obj("resultState", "SUCC");
            try {
                Object res;
                synchronized (this) {
                    res = r.call(q);
                }
                out.put("resultMsg", q.msg);
                out.put("resultObj", res == null ? new JSONObject() : res);
                if (q.turnip > 0) out.put("turnipCount", q.turnip);
            } catch (Fail f) {
                out.put("resultState", "ERROR");
                out.put("resultMsg", f.getMessage());
                out.put("resultObj", new JSONObject());
            }
            send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    /** Query string plus a form-urlencoded or multipart/form-data body, as name -> bytes. */
    private static Map<String, byte[]> form(HttpExchange x, byte[] body) throws IOException {
        Map<String, byte[]> m = new HashMap<>();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String q = x.getRequestURI().getRawQuery() == null ? "" : x.getRequestURI().getRawQuery();
        if (!type.contains("multipart/")) q += "&" + new String(body, StandardCharsets.UTF_8);
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
        }
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.contains("multipart/") && b.find()) {
            byte[] sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            for (int i = indexOf(body, sep, 0), next; i >= 0 && (next = indexOf(body, sep, i + sep.length)) > 0; i = next) {
                int h = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), i);
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(new String(body, i, h - i, StandardCharsets.UTF_8));
                if (n.find()) m.put(n.group(1), Arrays.copyOfRange(body, h + 4, next - 2));
            }
        }
        return m;
    }

    private static int indexOf(byte[] b, byte[] s, int from) {
        outer:
        for (int i = from; i <= b.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte c : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", c));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Qiniu-shaped upload token (access key : signature : url-safe base64 policy), which the SDK parses before uploading. */
    String token() {
        // The middle part is base64 of the policy's MD5 hex, not an HMAC-SHA1 signature made with
        // a secret key as Qiniu signs tokens, so only the token's shape matches a real one.
        Base64.Encoder b = Base64.getUrlEncoder();
        String policy = JSON.toJSONString(obj("scope", "yjr", "deadline", now() / 1000 + 3600));
        return "standin:" + b.encodeToString(md5(policy.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)) + ":"
                + b.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    }
}
