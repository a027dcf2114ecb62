/*
 * Base activity that creates one HttpClient on first use, reuses it, owns a progress dialog and
 * serves as that client's ResponseCallback. Subclasses call a loadJsonDataByPost variant with a
 * request flag. The result comes back through Success or Fail with the same flag, and both dismiss
 * the dialog first.
 */
package com.solvirio.yjr.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvirio.yjr.interf.ResponseCallback;
import com.solvirio.yjr.utils.RadishUtils;
import com.solvirio.yjr.view.ProgressDialog;
import com.solvirio.yjr.view.goodview.GoodView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BaseAct extends AppCompatActivity implements ResponseCallback {
    private static final String TAG = "BaseAct";
    /**
     * Created on the first request and reused, so every request from this activity reports back to
     * these same callbacks.
     */
    private HttpClient httpClient;
    public ProgressDialog dialog;

    private GoodView goodView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog.Builder(this)
                    .create();
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void loadJsonDataByPost(int flag, String url,
                                      Map<String, String> params, boolean show) {
        if (httpClient == null) {
            httpClient = new HttpClient(this, this);
        }
        // A null map is replaced with an empty one, so HttpClient gets a non-null params map from
        // both Map-based loaders.
        if (params == null) {
            params = new HashMap<>();
        }
        httpClient.doPost(flag, url, params, show);
    }

    protected void loadJsonDataByPostVolley(int flag, String url,
                                            Map<String, String> params, boolean show) {
        if (httpClient == null) {
            httpClient = new HttpClient(this, this);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        httpClient.doPostByVolley(flag, url, params, show);
    }


    protected void loadJsonDataByPostUp(int flag, String url,
                                      RequestParams params, boolean show) {
        if (httpClient == null) {
            httpClient = new HttpClient(this, this);
        }

        httpClient.doPostUp(flag, url, params, show);
        // Unlike the other two loaders, this one shows the dialog itself after dispatching, when
        // show is true.
        if(show){
            showDialog();
        }
    }



    @Override
    public void Success(int flag, JSONObject response) {
        dismissDialog();
        // Matched against the runtime simple class name, ignoring case: these five activities skip
        // RadishUtils.show, so renaming any of them changes whether a success response is shown.
        if (!getClass().getSimpleName().equalsIgnoreCase("PublishAct")
                && !getClass().getSimpleName().equalsIgnoreCase("RegistAct")
                && !getClass().getSimpleName().equalsIgnoreCase("PerfectUserInfoAct")
                && !getClass().getSimpleName().equalsIgnoreCase("LoginAct")
                && !getClass().getSimpleName().equalsIgnoreCase("AddCurriculumAct")) {
            RadishUtils.show(this, response);
        }

    }

    @Override
    public void Fail(int flag, JSONObject response) {
        dismissDialog();
    }


}
