/*
 * Uploads one file to Qiniu storage with an upload token and reports the stored name through an
 * UploadListener. The constructor builds a progress dialog from the activity. upload shows that
 * dialog and sends the file at uri with a null key, so the stored name comes from the response. On
 * completion it closes the dialog and passes Constant.qiniuName plus the returned key to the
 * listener. setListener must be called before upload, since an empty uri reports success with an
 * empty name straight away.
 */
package com.solvirio.yjr.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.interf.UploadListener;
import com.solvirio.yjr.view.ProgressDialog;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class QiniuUploadUtils {
    private final static String TAG = QiniuUploadUtils.class.getSimpleName();
    private Integer imgPos = 0;
    private String[] imgArray;
    private ArrayList<String> imgList;
    private StringBuffer images;
    private UploadListener listener;
    private ProgressDialog progressDialog;
    private String token;
    private String uri;
    // Qiniu upload host ("host:port", plain http) from the setting yjr.upload; unset = the SDK's own zone over https
    private static final String upHost = System.getProperty("yjr.upload");

    static UploadManager newUploadManager() {
        return upHost == null ? new UploadManager(new Configuration.Builder().useHttps(true).build()) : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).build());
    }

    public QiniuUploadUtils(Activity act, String token, String uri) {
        this.progressDialog = new ProgressDialog.Builder(act).create();
        this.token = token;
        this.uri = uri;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }


    public void upload() {
        // A fresh manager is built for each upload, so a change to the host setting is not cached
        // here beyond the static upHost read.
        final UploadManager loadManager = newUploadManager();
        if (progressDialog.getContext() != null && progressDialog != null)
            progressDialog.show();
        if (TextUtils.isEmpty(uri)) {
            listener.loadSuccess("");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            loadManager.put(uri, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The dialog is closed before the result is reported, whether the upload
                    // worked or not.
                    if (progressDialog.getContext() != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null response body counts as failure; otherwise the key field is appended
                    // to Constant.qiniuName, so a key of abc yields qiniuName followed by abc.
                    if (res != null) {
                        String fileName = res.optString("key");
                        String uploadFileName = Constant.qiniuName + fileName;
                        if (listener != null)
                            listener.loadSuccess(uploadFileName);
                    } else {
                        if (listener != null)
                            listener.loadFail();
                    }
                }
            }, null);
        }

    }

}
