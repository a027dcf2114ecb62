package com.solvirio.yjr.ui.base.callback;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvirio.yjr.view.ProgressDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A StringCallback that, when show is true, shows a progress dialog while the request runs and
 * closes it when the reply (or the error) has been handled.
 */
public abstract class StringDialogCallback extends StringCallback {
    private ProgressDialog dialog;

    public StringDialogCallback(Context context, boolean show) {
        if (show) {
            dialog = new ProgressDialog.Builder(context).create();
        }
    }

    @Override
    public void onBefore(PostRequest request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        dismiss();
    }

    @Override
    public void onAfter(String s, Exception e) {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
