/*
 * Receives the outcome of one image download: the local file, or failure.
 */
package com.lzy.ninegrid;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
