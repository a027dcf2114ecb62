/*
 * Logging shim whose i method accepts a message and does nothing.
 */
package com.solvirio.yjr.utils;

public class log {
    private static final String TAG = log.class.getSimpleName();
    private static final boolean isLog = false;

    public static void i(String msg){
    }
}
