/*
 * Sends POST requests through OkGo, xUtils or Volley and turns each reply into a JSONObject for
 * one ResponseCallback, tagged with the caller's flag so the caller can tell its requests apart. A
 * reply whose resultState is SUCC goes to Success. Failures go to Fail with the server's JSON,
 * with an ERROR object built by error, or with null on a Volley transport error. The public doPost
 * methods only forward to the private request methods, and each path first checks connectivity
 * using the stored activity.
 */
package com.solvirio.yjr.ui.base;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.context.App;
import com.solvirio.yjr.interf.ResponseCallback;
import com.solvirio.yjr.ui.base.callback.StringDialogCallback;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.utils.log;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Context
     */
    private Activity ctx;


    /**
     * 回调类
     */
    public ResponseCallback responseCallback;


    public HttpClient(Activity ctx, ResponseCallback responseCallback) {
        this.ctx = ctx;
        this.responseCallback = responseCallback;
    }

    public void doPost(int flag, String url, Map<String, String> params, boolean show) {
        doHttpRequestByPost(flag, url, params, show);
    }

    public void doPostByVolley(int flag, String url, Map<String, String> params, boolean show) {
        doHttpRequestByPostVolley(flag, url, params, show);
    }

    public void doPostUp(int flag, String url, RequestParams params, boolean show) {
        doHttpRequestByPostUp(flag, url, params, show);
    }

    /***
     *  okGo request
     * @param flag
     * @param params
     * @param show
     */
    private void doHttpRequestByPost(final int flag, String url, final Map<String, String> params, final boolean show) {
        if (!Utility.checkConnection(ctx)) {
            error(flag, 2);
            return;
        }

        // The tag is the activity's simple class name, so OkGo requests can be cancelled per
        // screen by tag; the cache key is the URL alone, so calls to one URL with different params
        // share a key.
        OkGo.post(url)
                .tag(ctx.getClass().getSimpleName())
                .cacheKey(url)
                .params(params)
                .execute(new StringDialogCallback(ctx, show) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A missing resultState gives an empty string from optString, which matches
                    // neither branch, so no callback runs; a body that is not JSON is only logged.
                    String result = json.optString("resultState");
                    if (result.equalsIgnoreCase("SUCC")) {
                        if (responseCallback != null) {
                            responseCallback.Success(flag, json);
                        }
                    } else if (result.equalsIgnoreCase("ERROR")) {
                        if (responseCallback != null) {
                            responseCallback.Fail(flag, json);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures are reported as type 1, the server-error message.
                error(flag, 1);
            }
        });
    }

    /**
     * type 1、服务器错误  2、网络无连接
     *
     * @param flag
     * @param type
     */
    private void error(int flag, int type) {
        // Builds an ERROR-state JSON with the same resultMsg, resultState and resultObj keys as a
        // server reply, so Fail handlers read both alike; any type other than 1 gets the
        // no-connection message.
        JSONObject json;
        try {
            if (type == 1) {
                json = new JSONObject("{\"resultMsg\":\"服务器异常,请稍后再试\",\"resultState\":\"ERROR\",\"resultObj\":\"\"}");
            } else {
                json = new JSONObject("{\"resultMsg\":\"网络无连接\",\"resultState\":\"ERROR\",\"resultObj\":\"\"}");
            }
            // Called without the null check used on the success paths, so a callback must be set
            // before any error is reported.
            responseCallback.Fail(flag, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /***
     * xutils request
     * @param flag
     * @param url
     * @param params
     * @param show
     */

    private void doHttpRequestByPostUp(final int flag, String url, RequestParams params, final boolean show) {
        // With no connection this path returns without any callback, whereas the OkGo and Volley
        // paths report type 2.
        if (!Utility.checkConnection(ctx)) {
            return;
        }
        // xUtils reads the request address from the RequestParams object.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("xutils==   test", s);
                JSONObject json;
                try {
                    json = new JSONObject(s);
                    String result = json.optString("resultState");
                    if (result.equalsIgnoreCase("SUCC")) {
                        if (responseCallback != null) {
                            responseCallback.Success(flag, json);
                        }
                    } else if (result.equalsIgnoreCase("ERROR")) {
                        if (responseCallback != null) {
                            responseCallback.Fail(flag, json);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                error(flag, 1);
            }

            // A cancelled request reaches the caller the same way as a server error.
            @Override
            public void onCancelled(CancelledException cex) {
                error(flag, 1);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Volley 网络请求，
     * 只限于post请求
     */

    private void doHttpRequestByPostVolley(final int flag, String url, final Map<String, String> params, final boolean show) {
        if (!Utility.checkConnection(ctx)) {
            error(flag, 2);
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        log.i("Volley===  " + response);
                        JSONObject json = null;
                        try {
                            // A body that is not JSON leaves json null, and no callback fires.
                            json = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            // Here any resultState other than SUCC, including a missing one, goes
                            // to Fail, whereas the OkGo and xUtils paths ignore values other than
                            // SUCC and ERROR.
                            if (json.optString("resultState").equalsIgnoreCase("SUCC")) {
                                if (responseCallback != null) {
                                    responseCallback.Success(flag, json);
                                }

                            } else {
                                if (responseCallback != null) {
                                    responseCallback.Fail(flag, json);
                                }

                            }
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("volley", "onErrorResponse: " + error);
                        if (responseCallback != null) {
                            // Fail receives null instead of a JSON object, so Fail implementations
                            // must accept a null response.
                            responseCallback.Fail(flag, null);
                        }

                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Relies on the shared queue App.mQueue having been created before any Volley request.
        App.mQueue.add(stringRequest);

    }

}
