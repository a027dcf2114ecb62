/*
 * A callback that passes a String to either its url method or its phone method.
 */
package com.solvirio.yjr.view.RichText.listener;

public interface SpanUrlCallBack {
    void url(String url);
    void phone(String phone);
}
