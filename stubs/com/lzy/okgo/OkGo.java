// Small working replacement of the OkGo HTTP library (not served): only what the app calls.
package com.lzy.okgo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Holds the okhttp client, the common params and headers; requests are made with post(url). */
public class OkGo {
    private static OkGo instance;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkHttpClient client = new OkHttpClient();
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private Logger logger;
    private Level level;

    public static void init(Context context) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** T names the reply type at the call site; every reply is delivered as a String. */
    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request's url and reply code under tag at level. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        this.logger = Logger.getLogger(tag);
        this.level = level;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore store) {
        client = client.newBuilder().cookieJar(store).build();
        return this;
    }

    /** Replies are not cached: each request reaches the server and is answered once. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    /** Cancels the queued and running calls made with this tag; they get no callback. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public void log(String msg) {
        if (logger != null) {
            logger.log(level, msg);
        }
    }
}
