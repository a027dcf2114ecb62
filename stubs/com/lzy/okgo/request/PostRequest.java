// Small working replacement of the OkGo HTTP library (not served): a form POST request.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Nothing is cached, so the key is not used. */
    public PostRequest cacheKey(String cacheKey) {
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Sends the common params, then this request's own (an own param replaces a common one of the
     * same name), as a form POST off the main thread; the callback runs on the main thread.
     */
    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        Map<String, String> all = new LinkedHashMap<>(okGo.getCommonParams().urlParamsMap);
        all.putAll(params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).tag(tag).post(form.build());
        for (Map.Entry<String, String> h : okGo.getCommonHeaders().headersMap.entrySet()) {
            // The form body sets its own content type.
            if (!h.getKey().equalsIgnoreCase("Content-Type")) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        callback.onBefore(this);
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    okGo.log(url + " -> " + response.code());
                    deliver(call, response, body, response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    deliver(call, response, null, e);
                }
            }

            private void deliver(final Call call, final Response response, final String body, final Exception e) {
                OkGo.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (e == null) {
                            callback.onSuccess(body, call, response);
                        } else {
                            callback.onError(call, response, e);
                        }
                        callback.onAfter(body, e);
                    }
                });
            }
        });
    }
}
