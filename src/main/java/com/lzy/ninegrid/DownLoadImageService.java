/*
 * Downloads the image at url through Glide at its original size and reports the cached file, or a
 * failure, to the callback on the thread that calls run().
 */
package com.lzy.ninegrid;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class DownLoadImageService implements Runnable {

    private String url;
    private ImageDownLoadCallBack callBack;
    private Context context;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        File file = null;
        boolean isSuccess = true;
        try {
            // get() blocks until the download ends and throws on the main thread; that exception
            // is caught below and reported as a failure.
            file = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            // Both an exception and a null file end in onDownLoadFailed, so each run makes exactly
            // one callback call.
            if (isSuccess) {
                if (file != null) {
                    callBack.onDownLoadSuccess(file);
                } else {
                    callBack.onDownLoadFailed();
                }
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }
}
