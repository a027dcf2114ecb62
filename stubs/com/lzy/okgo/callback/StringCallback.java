// Small working replacement of the OkGo HTTP library (not served): the callback of a request, called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    /** Before the request is sent. */
    public void onBefore(PostRequest request) {
    }

    /** The body of a 2xx reply. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** A transport failure (response null) or a non-2xx reply. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess or onError; s is null on error. */
    public void onAfter(String s, Exception e) {
    }
}
