/*
 * Single-method callback for a retry action, taking no arguments.
 */
package com.solvirio.yjr.view.manager;

public interface OnRetryListener {
    void onRetry();
}
