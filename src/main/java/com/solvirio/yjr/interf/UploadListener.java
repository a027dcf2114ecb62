/*
 * Callback told of an upload's resulting URL, or of its failure.
 */
package com.solvirio.yjr.interf;

public interface UploadListener {
    void loadSuccess(String url);

    void loadFail();
}
