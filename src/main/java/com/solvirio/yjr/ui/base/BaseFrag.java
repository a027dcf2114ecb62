/*
 * Fragment counterpart of BaseAct: it creates one HttpClient on first request, forwards POST calls
 * to it and receives results as its ResponseCallback, dismissing its progress dialog on either
 * outcome.
 */
package com.solvirio.yjr.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvirio.yjr.interf.ResponseCallback;
import com.solvirio.yjr.utils.RadishUtils;
import com.solvirio.yjr.view.ProgressDialog;
import com.solvirio.yjr.view.goodview.GoodView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BaseFrag extends Fragment implements ResponseCallback {
    private HttpClient httpClient;
    public ProgressDialog dialog;
    private GoodView goodView;

    /**
     * Returns no view, so a subclass that needs a UI must override this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }


    protected void loadJsonDataByPost(int flag, String url, Map<String, String> params, boolean show) {
        if (httpClient == null) {
            // The client captures getActivity() at first use, so the first request must be made
            // while the fragment is attached; later requests reuse that same activity.
            httpClient = new HttpClient(getActivity(), this);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        httpClient.doPost(flag, url, params, show);
    }

    protected void loadJsonDataByPostUp(int flag, String url,
                                        RequestParams params, boolean show) {
        if (httpClient == null) {
            httpClient = new HttpClient(getActivity(), this);
        }

        httpClient.doPostUp(flag, url, params, show);
        // Only this loader shows the dialog here; the other two pass show down to HttpClient.
        if(show){
            showDialog();
        }
    }

    protected void loadJsonDataByPostVolley(int flag, String url,
                                            Map<String, String> params, boolean show) {
        if (httpClient == null) {
            httpClient = new HttpClient(getActivity(), this);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        httpClient.doPostByVolley(flag, url, params, show);
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog.Builder(getActivity())
                    .create();
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void Success(int flag, JSONObject response) {
        dismissDialog();
        // Unlike BaseAct, no class is exempt: every successful response is passed to
        // RadishUtils.show.
        RadishUtils.show(getActivity(), response);
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        dismissDialog();
    }


}
